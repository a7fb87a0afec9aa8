/*
 * Plain record of a clave agrupada with id, codigo, tipo, descripcion and an importado flag;
 * accessors store and return values unchanged.
 */
package com.bp.rpueyo.common.claveagrupada;

/** Clave agrupada (tabla claves_agrupadas). */
public class ClaveAgrupada {

	private Integer id;
	private String codigo;
	private String tipo;
	private String descripcion;
	/**
	 * The only field absent from ClaveAgrupadaImport; as a Boolean wrapper it may be null as well
	 * as true or false.
	 */
	private Boolean importado;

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

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Boolean getImportado() {
		return importado;
	}

	public void setImportado(Boolean importado) {
		this.importado = importado;
	}
}
