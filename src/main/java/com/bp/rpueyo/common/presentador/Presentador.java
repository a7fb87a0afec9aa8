/*
 * Holds one presentador as mutable fields with plain accessors, plus a public static table name.
 * Compared with PresentadorImport it adds poblacion, the three entidad fields and the activo and
 * importado flags, and it has no codBanco or codOficina, so the two differ in shape and cannot be
 * copied field for field.
 */
package com.bp.rpueyo.common.presentador;

/** Presentador (tabla presentadores). */
public class Presentador {

	/**
	 * Static and non-final, so the one value is shared across all instances, and nothing in the
	 * class reads it.
	 */
	public static String tableName = "presentadores";

	private Integer id;
	private String codigo;
	private String nifCif;
	private String nombre;
	private String domicilio;
	private String poblacion;
	private String codIne;
	private String entidadNombre;
	private String entidadBic;
	private String entidadOficina;
	/**
	 * activo and importado are nullable Boolean objects, so an unset flag reads as null, and a
	 * caller that unboxes it to boolean gets a NullPointerException.
	 */
	private Boolean activo;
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

	public String getPoblacion() {
		return poblacion;
	}

	public void setPoblacion(String poblacion) {
		this.poblacion = poblacion;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getEntidadNombre() {
		return entidadNombre;
	}

	public void setEntidadNombre(String entidadNombre) {
		this.entidadNombre = entidadNombre;
	}

	public String getEntidadBic() {
		return entidadBic;
	}

	public void setEntidadBic(String entidadBic) {
		this.entidadBic = entidadBic;
	}

	public String getEntidadOficina() {
		return entidadOficina;
	}

	public void setEntidadOficina(String entidadOficina) {
		this.entidadOficina = entidadOficina;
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
}
