/*
 * Carries the same fields as Concepto except tipoAdeudoTransferencia and importado. Accessors pass
 * values through unchanged, and nothing here converts one class to the other.
 */
package com.bp.rpueyo.common.concepto.importer;

import java.math.BigDecimal;

/** Concepto de la versión anterior (tabla Conceptos). */
public class ConceptoImport {

	private Integer id;
	private String codigo;
	private String tipo;
	private String descripcion;
	/**
	 * Exact decimal amount, kept with its scale; may be null.
	 */
	private BigDecimal importe;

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

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}
}
