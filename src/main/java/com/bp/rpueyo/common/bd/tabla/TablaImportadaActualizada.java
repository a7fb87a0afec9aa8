/*
 * Records a table name with three dates, importada, actualizada and testeada. Each is a nullable
 * Date, stored and returned as the same instance without copying.
 */
package com.bp.rpueyo.common.bd.tabla;

import java.util.Date;

/** Fechas en que una tabla se importó, actualizó y testeó (tabla tablas_importadas). */
public class TablaImportadaActualizada {

	private Integer id;
	private String nombreTabla;
	/**
	 * The three dates are independent; no order among them is checked, so testeada may be earlier
	 * than importada.
	 */
	private Date importada;
	private Date actualizada;
	private Date testeada;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getNombreTabla() {
		return nombreTabla;
	}

	public void setNombreTabla(String nombreTabla) {
		this.nombreTabla = nombreTabla;
	}

	public Date getImportada() {
		return importada;
	}

	public void setImportada(Date importada) {
		this.importada = importada;
	}

	public Date getActualizada() {
		return actualizada;
	}

	public void setActualizada(Date actualizada) {
		this.actualizada = actualizada;
	}

	public Date getTesteada() {
		return testeada;
	}

	public void setTesteada(Date testeada) {
		this.testeada = testeada;
	}
}
