/*
 * Holds one presentador row with every value but id as a String. It has codBanco and codOficina
 * where Presentador keeps entidadNombre, entidadBic and entidadOficina, and it has no activo or
 * importado flag and no poblacion.
 */
package com.bp.rpueyo.common.presentador.importer;

/** Presentador de la versión anterior (tabla Presentadores). */
public class PresentadorImport {

	private Integer id;
	private String codigo;
	private String nifCif;
	private String nombre;
	private String domicilio;
	private String codIne;
	/**
	 * codBanco and codOficina have the same names and types as in Oficina, so they can be compared
	 * directly with an Oficina's codes.
	 */
	private String codBanco;
	private String codOficina;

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

	public String getNifCif() {
		return nifCif;
	}

	public void setNifCif(String nifCif) {
		this.nifCif = nifCif;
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

	public String getCodBanco() {
		return codBanco;
	}

	public void setCodBanco(String codBanco) {
		this.codBanco = codBanco;
	}

	public String getCodOficina() {
		return codOficina;
	}

	public void setCodOficina(String codOficina) {
		this.codOficina = codOficina;
	}
}
