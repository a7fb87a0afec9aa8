/*
 * Plain concept record with codigo, tipo, descripcion, an importe amount, a
 * tipoAdeudoTransferencia string and an importado flag; accessors store and return values with no
 * checks.
 */
package com.bp.rpueyo.common.concepto;

import java.math.BigDecimal;

/** Concepto (tabla conceptos). */
public class Concepto {

	private Integer id;
	private String codigo;
	private String tipo;
	private String descripcion;
	/**
	 * BigDecimal keeps the exact decimal amount as given, scale included, so 5.0 and 5.00 are not
	 * equal under equals; null is also possible.
	 */
	private BigDecimal importe;
	private String tipoAdeudoTransferencia;
	/**
	 * May be null as well as true or false.
	 */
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

	public String getTipoAdeudoTransferencia() {
		return tipoAdeudoTransferencia;
	}

	public void setTipoAdeudoTransferencia(String tipoAdeudoTransferencia) {
		this.tipoAdeudoTransferencia = tipoAdeudoTransferencia;
	}

	public Boolean getImportado() {
		return importado;
	}

	public void setImportado(Boolean importado) {
		this.importado = importado;
	}
}
