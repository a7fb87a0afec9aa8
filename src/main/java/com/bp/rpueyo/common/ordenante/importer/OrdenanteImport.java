/*
 * Every value except id is a String, including residente and transferencia, which Ordenante holds
 * as Boolean. In place of Ordenante's iban and titularIban it carries four separate fields
 * (codigoBanco, codigoOficina, dc and ccc), and nifcif takes the place of nif.
 */
package com.bp.rpueyo.common.ordenante.importer;

/** Ordenante de la versión anterior (tabla Ordenantes). */
public class OrdenanteImport {

	private Integer id;
	private String codigoBanco;
	private String codigoOficina;
	private String dc;
	private String ccc;
	private String codigo;
	/**
	 * The accessor pair is getNifcif/setNifcif, not getNifCif as in Presentador, so code that
	 * copies between them by property name has to map the two spellings.
	 */
	private String nifcif;
	private String nombre;
	private String domicilio;
	private String codIne;
	private String telefono1;
	private String telefono2;
	/**
	 * residente and transferencia are raw text, so turning them into Ordenante's Boolean flags
	 * takes a conversion such as DataUtil.stringToBoolean, under which an empty or null value
	 * becomes false.
	 */
	private String residente;
	private String transferencia;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCodigoBanco() {
		return codigoBanco;
	}

	public void setCodigoBanco(String codigoBanco) {
		this.codigoBanco = codigoBanco;
	}

	public String getCodigoOficina() {
		return codigoOficina;
	}

	public void setCodigoOficina(String codigoOficina) {
		this.codigoOficina = codigoOficina;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public String getCcc() {
		return ccc;
	}

	public void setCcc(String ccc) {
		this.ccc = ccc;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNifcif() {
		return nifcif;
	}

	public void setNifcif(String nifcif) {
		this.nifcif = nifcif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getTelefono1() {
		return telefono1;
	}

	public void setTelefono1(String telefono1) {
		this.telefono1 = telefono1;
	}

	public String getTelefono2() {
		return telefono2;
	}

	public void setTelefono2(String telefono2) {
		this.telefono2 = telefono2;
	}

	public String getResidente() {
		return residente;
	}

	public void setResidente(String residente) {
		this.residente = residente;
	}

	public String getTransferencia() {
		return transferencia;
	}

	public void setTransferencia(String transferencia) {
		this.transferencia = transferencia;
	}
}
