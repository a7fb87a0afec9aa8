/*
 * Holds one program user as mutable fields with plain accessors. Unlike UsuarioImport, activo is a
 * Boolean, there is an importado flag, and the ordenante code field is named codOrdenanteActivo
 * rather than codOrdenante.
 */
package com.bp.rpueyo.common.usuario;

/** Usuario del programa (tabla usuarios). */
public class Usuario {

	private Integer id;
	private String codigo;
	private String nombre;
	/**
	 * clave is held as a plain String, and getClave hands it back exactly as it was set.
	 */
	private String clave;
	private String codOrdenanteActivo;
	private String donde;
	private Boolean activo;
	private Boolean importado;
	/**
	 * fechaRenovacion is text, not a Date, so no date parsing or range check happens here.
	 */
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

	public String getCodOrdenanteActivo() {
		return codOrdenanteActivo;
	}

	public void setCodOrdenanteActivo(String codOrdenanteActivo) {
		this.codOrdenanteActivo = codOrdenanteActivo;
	}

	public String getDonde() {
		return donde;
	}

	public void setDonde(String donde) {
		this.donde = donde;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Boolean getImportado() {
		return importado;
	}

	public void setImportado(Boolean importado) {
		this.importado = importado;
	}

	public String getFechaRenovacion() {
		return fechaRenovacion;
	}

	public void setFechaRenovacion(String fechaRenovacion) {
		this.fechaRenovacion = fechaRenovacion;
	}
}
