/*
 * Holds one transfer type entry as id, codigo and descripcion with plain accessors.
 * TipoTransferenciaImport has the same three fields, and nothing here checks that codigo is
 * unique.
 */
package com.bp.rpueyo.common.tipo.transferencia;

/** Tipo de transferencia (tabla t_transferencias). */
public class TipoTransferencia {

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
