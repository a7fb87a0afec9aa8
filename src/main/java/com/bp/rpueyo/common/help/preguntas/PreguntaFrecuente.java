/*
 * Holds a single nullable Integer id behind a plain getter and setter.
 */
package com.bp.rpueyo.common.help.preguntas;

/** Pregunta frecuente de la ayuda (tabla preguntas_frecuentes). */
public class PreguntaFrecuente {

	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
