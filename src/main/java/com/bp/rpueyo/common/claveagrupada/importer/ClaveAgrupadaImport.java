/*
 * Holds the same id, codigo, tipo and descripcion as ClaveAgrupada but no importado flag.
 * Accessors only store and return the values, and no conversion between the two classes is done
 * here.
 */
package com.bp.rpueyo.common.claveagrupada.importer;

/** Clave agrupada de la versión anterior (tabla ClavesAgrupadas). */
public class ClaveAgrupadaImport {

	private Integer id;
	private String codigo;
	private String tipo;
	private String descripcion;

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
}
