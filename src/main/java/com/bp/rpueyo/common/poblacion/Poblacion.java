/*
 * Holds one población as id, codigo, nombre and codigoProvincia with plain accessors.
 * codigoProvincia is a String code, not a Provincia object, so linking it to Provincia.codigo is
 * up to the caller.
 */
package com.bp.rpueyo.common.poblacion;

/** Población (tabla poblaciones). */
public class Poblacion {

	private Integer id;
	private String codigo;
	private String nombre;
	private String codigoProvincia;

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

	public String getCodigoProvincia() {
		return codigoProvincia;
	}

	public void setCodigoProvincia(String codigoProvincia) {
		this.codigoProvincia = codigoProvincia;
	}
}
