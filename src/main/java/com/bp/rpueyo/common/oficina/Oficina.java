/*
 * Holds one bank office as eight independent fields with plain getters and setters, and mirrors
 * OficinaImport field for field, so copying between the two is a direct one-to-one assignment.
 */
package com.bp.rpueyo.common.oficina;

/** Oficina bancaria (tabla oficinas). */
public class Oficina {

	private Integer id;
	private String codBanco;
	private String codOficina;
	private String nombre;
	private String domicilio;
	/**
	 * Postal code, INE code and phone are kept as Strings, so leading zeros survive, and nothing
	 * here checks their length or format.
	 */
	private String codigoPostal;
	private String codIne;
	private String telefono;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public String getCodigoPostal() {
		return codigoPostal;
	}

	public void setCodigoPostal(String codigoPostal) {
		this.codigoPostal = codigoPostal;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getTelefono() {
		return telefono;
	}

	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
}
