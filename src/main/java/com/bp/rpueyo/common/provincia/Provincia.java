/*
 * Holds one provincia as a nullable id plus codigo and nombre Strings, all set and read through
 * plain accessors with no checks.
 */
package com.bp.rpueyo.common.provincia;

/** Provincia (tabla provincias). */
public class Provincia {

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
