/*
 * Holds only a nullable Integer id, set and read through plain accessors.
 */
package com.bp.rpueyo.common.utilidades.copiaseguridad;

/** Copia de seguridad (tabla copias_seguridad). */
public class CopiaSeguridad {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
