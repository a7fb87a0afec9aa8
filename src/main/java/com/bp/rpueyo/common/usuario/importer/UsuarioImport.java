/*
 * Holds one user row with every value but id as a String, activo included, where Usuario keeps a
 * Boolean. Getting a Boolean from this text needs a conversion step; DataUtil.stringToBoolean, for
 * one, turns "-1" into true and null into false.
 */
package com.bp.rpueyo.common.usuario.importer;

/** Usuario de la versión anterior (tabla Usuarios). */
public class UsuarioImport {

	private Integer id;
	private String codigo;
	private String nombre;
	private String clave;
	/**
	 * Usuario has no codOrdenante property, only codOrdenanteActivo, so copying by matching
	 * property names skips this field.
	 */
	private String codOrdenante;
	private String donde;
	private String activo;
	private String fechaRenovacion;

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

	public String getClave() {
		return clave;
	}

	public void setClave(String clave) {
		this.clave = clave;
	}

	public String getCodOrdenante() {
		return codOrdenante;
	}

	public void setCodOrdenante(String codOrdenante) {
		this.codOrdenante = codOrdenante;
	}

	public String getDonde() {
		return donde;
	}

	public void setDonde(String donde) {
		this.donde = donde;
	}

	public String getActivo() {
		return activo;
	}

	public void setActivo(String activo) {
		this.activo = activo;
	}

	public String getFechaRenovacion() {
		return fechaRenovacion;
	}

	public void setFechaRenovacion(String fechaRenovacion) {
		this.fechaRenovacion = fechaRenovacion;
	}
}
