/*
 * Holds one SEPA transfer as about two dozen mutable fields with plain accessors, plus a private
 * pair that stores and restores the creation date as a millisecond count. The public getter and
 * setter for fechaCreacion and the private millisecond pair work on the same field, so a value set
 * through either side is seen by the other. No field is derived from another, and nothing ties the
 * concept strings to the total.
 */
package com.bp.rpueyo.common.transferencia;

import java.math.BigDecimal;
import java.util.Date;

/** Transferencia SEPA (tabla transferencias_sepa). */
public class TransferenciaSepa {

	private Integer id;
	/**
	 * fechaCreacion is a mutable Date passed in and out without a copy, so changing the instance
	 * after setFechaCreacion also changes this transfer.
	 */
	private Date fechaCreacion;
	private String bancoBic;
	private String bancoNombre;
	private String bancoOficina;
	/**
	 * numTransferencia and codRemesa are Integer objects, so an unset value is null, not zero.
	 */
	private Integer numTransferencia;
	private String codCliente;
	/**
	 * fechaAbono is kept as text, unlike fechaCreacion, and no conversion to or from Date happens
	 * in this class, so its format is whatever the caller stored.
	 */
	private String fechaAbono;
	private String codigoOrdenante;
	private String nombreOrdenante;
	private String nombreBeneficiario;
	private String nifCifBeneficiario;
	/**
	 * importesConcepto and descripcionesConcepto are single Strings, while totalConceptos is a
	 * separate BigDecimal. The class never parses the strings or recomputes the total, so whoever
	 * sets them must keep them consistent.
	 */
	private String importesConcepto;
	private String descripcionesConcepto;
	/**
	 * BigDecimal keeps the exact decimal scale, so 10.5 and 10.50 differ under equals but not
	 * under compareTo.
	 */
	private BigDecimal totalConceptos;
	private String ibanBeneficiario;
	private String nombreTitularCuenta;
	private String domicilioTitularCuenta;
	private String poblacionTitularCuenta;
	private String cpTitularCuenta;
	private String provinciaTitularCuenta;
	/**
	 * claveAgrupada is a free String; nothing here builds it from the other fields.
	 */
	private String claveAgrupada;
	private Integer codRemesa;
	private String codigoTipo;
	private String bicBeneficiario;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}

	public String getBancoBic() {
		return bancoBic;
	}

	public void setBancoBic(String bancoBic) {
		this.bancoBic = bancoBic;
	}

	public String getBancoNombre() {
		return bancoNombre;
	}

	public void setBancoNombre(String bancoNombre) {
		this.bancoNombre = bancoNombre;
	}

	public String getBancoOficina() {
		return bancoOficina;
	}

	public void setBancoOficina(String bancoOficina) {
		this.bancoOficina = bancoOficina;
	}

	public Integer getNumTransferencia() {
		return numTransferencia;
	}

	public void setNumTransferencia(Integer numTransferencia) {
		this.numTransferencia = numTransferencia;
	}

	public String getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}

	public String getFechaAbono() {
		return fechaAbono;
	}

	public void setFechaAbono(String fechaAbono) {
		this.fechaAbono = fechaAbono;
	}

	public String getCodigoOrdenante() {
		return codigoOrdenante;
	}

	public void setCodigoOrdenante(String codigoOrdenante) {
		this.codigoOrdenante = codigoOrdenante;
	}

	public String getNombreOrdenante() {
		return nombreOrdenante;
	}

	public void setNombreOrdenante(String nombreOrdenante) {
		this.nombreOrdenante = nombreOrdenante;
	}

	public String getNombreBeneficiario() {
		return nombreBeneficiario;
	}

	public void setNombreBeneficiario(String nombreBeneficiario) {
		this.nombreBeneficiario = nombreBeneficiario;
	}

	public String getNifCifBeneficiario() {
		return nifCifBeneficiario;
	}

	public void setNifCifBeneficiario(String nifCifBeneficiario) {
		this.nifCifBeneficiario = nifCifBeneficiario;
	}

	public String getImportesConcepto() {
		return importesConcepto;
	}

	public void setImportesConcepto(String importesConcepto) {
		this.importesConcepto = importesConcepto;
	}

	public String getDescripcionesConcepto() {
		return descripcionesConcepto;
	}

	public void setDescripcionesConcepto(String descripcionesConcepto) {
		this.descripcionesConcepto = descripcionesConcepto;
	}

	public BigDecimal getTotalConceptos() {
		return totalConceptos;
	}

	public void setTotalConceptos(BigDecimal totalConceptos) {
		this.totalConceptos = totalConceptos;
	}

	public String getIbanBeneficiario() {
		return ibanBeneficiario;
	}

	public void setIbanBeneficiario(String ibanBeneficiario) {
		this.ibanBeneficiario = ibanBeneficiario;
	}

	public String getNombreTitularCuenta() {
		return nombreTitularCuenta;
	}

	public void setNombreTitularCuenta(String nombreTitularCuenta) {
		this.nombreTitularCuenta = nombreTitularCuenta;
	}

	public String getDomicilioTitularCuenta() {
		return domicilioTitularCuenta;
	}

	public void setDomicilioTitularCuenta(String domicilioTitularCuenta) {
		this.domicilioTitularCuenta = domicilioTitularCuenta;
	}

	public String getPoblacionTitularCuenta() {
		return poblacionTitularCuenta;
	}

	public void setPoblacionTitularCuenta(String poblacionTitularCuenta) {
		this.poblacionTitularCuenta = poblacionTitularCuenta;
	}

	public String getCpTitularCuenta() {
		return cpTitularCuenta;
	}

	public void setCpTitularCuenta(String cpTitularCuenta) {
		this.cpTitularCuenta = cpTitularCuenta;
	}

	public String getProvinciaTitularCuenta() {
		return provinciaTitularCuenta;
	}

	public void setProvinciaTitularCuenta(String provinciaTitularCuenta) {
		this.provinciaTitularCuenta = provinciaTitularCuenta;
	}

	public String getClaveAgrupada() {
		return claveAgrupada;
	}

	public void setClaveAgrupada(String claveAgrupada) {
		this.claveAgrupada = claveAgrupada;
	}

	public Integer getCodRemesa() {
		return codRemesa;
	}

	public void setCodRemesa(Integer codRemesa) {
		this.codRemesa = codRemesa;
	}

	public String getCodigoTipo() {
		return codigoTipo;
	}

	public void setCodigoTipo(String codigoTipo) {
		this.codigoTipo = codigoTipo;
	}

	public String getBicBeneficiario() {
		return bicBeneficiario;
	}

	public void setBicBeneficiario(String bicBeneficiario) {
		this.bicBeneficiario = bicBeneficiario;
	}

	/** Fecha de creación en milisegundos, como la guarda la columna fechaCreacion (la usa Hibernate). */
	private Long getFechaCreacionMillis() {
		// A null date maps to null rather than 0, so an unset creation date stays distinguishable
		// from the epoch. A date one and a half seconds after the epoch gives 1500.
		return fechaCreacion == null ? null : Long.valueOf(fechaCreacion.getTime());
	}

	/**
	 * Inverse of getFechaCreacionMillis: null clears fechaCreacion, and 1500L becomes a new Date
	 * 1500 ms after the epoch, which reads back as 1500. Being private, it is reachable from
	 * outside the class only by reflection.
	 */
	private void setFechaCreacionMillis(Long fechaCreacionMillis) {
		this.fechaCreacion = fechaCreacionMillis == null ? null : new Date(fechaCreacionMillis.longValue());
	}
}
