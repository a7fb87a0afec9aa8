/*
 * Holds one ordenante as seventeen mutable fields with plain getters and setters, with no checks
 * between them, plus a public static table name. It differs from OrdenanteImport by keeping iban
 * and titularIban instead of separate bank, office, dc and ccc parts, and by typing residente and
 * transferencia as Boolean rather than String.
 */
package com.bp.rpueyo.common.ordenante;

/** Ordenante (tabla ordenantes). */
public class Ordenante {

	/**
	 * Being static and non-final, this one String is shared by every Ordenante and can be
	 * reassigned from anywhere; instances do not read it.
	 */
	public static String tableName = "ordenantes";

	private Integer id;
	private String codigo;
	private String nif;
	private String nombre;
	private String domicilio;
	private String codIne;
	private String codPostal;
	private String telefono1;
	private String telefono2;
	/**
	 * The Boolean flags from residente to anticipo are nullable objects, so a flag never set reads
	 * as null, not false. DataUtil.booleanToInteger maps both null and false to 0.
	 */
	private Boolean residente;
	private String iban;
	private String titularIban;
	private Boolean activo;
	private Boolean transferencia;
	private Boolean importado;
	/**
	 * codigoOficina is a plain String, not a reference to an Oficina object.
	 */
	private String codigoOficina;
	private Boolean anticipo;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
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

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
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

	public Boolean getResidente() {
		return residente;
	}

	public void setResidente(Boolean residente) {
		this.residente = residente;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getTitularIban() {
		return titularIban;
	}

	public void setTitularIban(String titularIban) {
		this.titularIban = titularIban;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Boolean getTransferencia() {
		return transferencia;
	}

	public void setTransferencia(Boolean transferencia) {
		this.transferencia = transferencia;
	}

	public Boolean getImportado() {
		return importado;
	}

	public void setImportado(Boolean importado) {
		this.importado = importado;
	}

	public String getCodigoOficina() {
		return codigoOficina;
	}

	public void setCodigoOficina(String codigoOficina) {
		this.codigoOficina = codigoOficina;
	}

	public Boolean getAnticipo() {
		return anticipo;
	}

	public void setAnticipo(Boolean anticipo) {
		this.anticipo = anticipo;
	}
}
