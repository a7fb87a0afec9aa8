/*
 * Mirrors Provincia field for field in name and type, so each value passes across through a
 * matching getter and setter call with no conversion.
 */
package com.bp.rpueyo.common.provincia.importer;

/** Provincia de la versión anterior (tabla Provincias). */
public class ProvinciaImport {

	private Integer id;
	private String codigo;
	private String nombre;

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

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
