/*
 * Carries one client mandate as mutable fields with plain getters and setters, with no validation
 * and no derived values. Every reference-typed field starts as null, the Boolean flags included,
 * so callers must tell null apart from false.
 */
package com.bp.rpueyo.common.historico.cliente.mandato;

import java.util.Date;

/** Mandato de un cliente (tabla mandatos_clientes). */
public class MandatoCliente {

	private Integer id;
	private String codCliente;
	private String codOrdenante;
	private String tipoMandato;
	private String referencia;
	private String ibanCliente;
	/**
	 * getFecha and setFecha pass the same mutable Date instance in and out, so changing it
	 * afterwards also changes this record.
	 */
	private Date fecha;
	private Boolean activo;
	private Boolean valido;
	/**
	 * The byte array is stored and returned without a copy, so writing into the array that
	 * getContent returns changes this object's content.
	 */
	private byte[] content;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}

	public String getCodOrdenante() {
		return codOrdenante;
	}

	public void setCodOrdenante(String codOrdenante) {
		this.codOrdenante = codOrdenante;
	}

	public String getTipoMandato() {
		return tipoMandato;
	}

	public void setTipoMandato(String tipoMandato) {
		this.tipoMandato = tipoMandato;
	}

	public String getReferencia() {
		return referencia;
	}

	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}

	public String getIbanCliente() {
		return ibanCliente;
	}

	public void setIbanCliente(String ibanCliente) {
		this.ibanCliente = ibanCliente;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Boolean getActivo() {
		return activo;
	}

	public void setActivo(Boolean activo) {
		this.activo = activo;
	}

	public Boolean getValido() {
		return valido;
	}

	public void setValido(Boolean valido) {
		this.valido = valido;
	}

	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}
}
