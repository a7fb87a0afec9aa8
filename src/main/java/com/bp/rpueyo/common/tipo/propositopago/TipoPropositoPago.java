/*
 * Holds one purpose type entry as a nullable id plus codigo and descripcion Strings, read and
 * written through plain accessors; TipoPropositoPagoImport holds the identical shape.
 */
package com.bp.rpueyo.common.tipo.propositopago;

/** Tipo de propósito de pago (tabla t_propositos_pago). */
public class TipoPropositoPago {

	private Integer id;
	private String codigo;
	private String descripcion;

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

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
