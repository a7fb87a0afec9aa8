/*
 * Holds only a nullable Integer id with a plain getter and setter.
 */
package com.bp.rpueyo.common.pais;

/** País (tabla paises). */
public class Pais {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
