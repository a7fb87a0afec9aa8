/*
 * Holds one SEPA direct-debit row as mutable properties: bank data, receipt and client codes,
 * ordenante, concept amounts and descriptions, account holder address, grouping and remesa codes,
 * mandate and sequence fields, and a financing flag. Every public getter and setter reads or
 * writes one field with no check or conversion. The creation date is the only value with two
 * views. There is the public Date pair and a private millisecond pair, both backed by
 * fechaCreacion, so whichever setter runs last decides what is stored.
 */
package com.bp.rpueyo.common.adeudo;

import java.math.BigDecimal;
import java.util.Date;

/** Adeudo directo SEPA (tabla adeudosdirectos_sepa). */
public class AdeudoDirectoSepa {

	/**
	 * Integer wrapper, so a freshly constructed object holds null here rather than 0.
	 */
	private Integer id;
	/**
	 * Backing field for both the Date accessors and the private millisecond accessors; null is
	 * allowed and maps to a null millisecond value.
	 */
	private Date fechaCreacion;
	private String bancoBic;
	private String bancoNombre;
	private String bancoOficina;
	private Integer numRecibo;
	private String codCliente;
	/**
	 * Stored as text, unlike fechaCreacion; this class does no parsing or format check, so
	 * whatever string is set is returned as is.
	 */
	private String fechaVencimiento;
	private String codigoOrdenante;
	private String nombreOrdenante;
	private String nombreCliente;
	private String nifCifCliente;
	/**
	 * Both concept fields are single strings. This class never splits them or checks them against
	 * totalConceptos, which is kept separately as a BigDecimal.
	 */
	private String importesConcepto;
	private String descripcionesConcepto;
	private BigDecimal totalConceptos;
	private String ibanCliente;
	private String nombreTitularCuenta;
	private String domicilioTitularCuenta;
	private String poblacionTitularCuenta;
	private String cpTitularCuenta;
	private String provinciaTitularCuenta;
	private String claveAgrupada;
	/**
	 * Same Integer type as RemesaAdeudoDirecto.codigoRemesa; nothing here ties the two together or
	 * checks that the value exists.
	 */
	private Integer codRemesa;
	private String codigoTipo;
	private String bicCliente;
	private String tipoEsquema;
	private String refMandato;
	private String fechaMandato;
	private String tipoSecuencia;
	private String categoriaProposito;
	/**
	 * Three states: true, false and null. Unboxing a null result of getFinanciado into a boolean
	 * throws NullPointerException.
	 */
	private Boolean financiado;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Returns the stored Date instance itself, not a copy, so changing it through the result also
	 * changes this object.
	 */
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

	public Integer getNumRecibo() {
		return numRecibo;
	}

	public void setNumRecibo(Integer numRecibo) {
		this.numRecibo = numRecibo;
	}

	public String getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(String codCliente) {
		this.codCliente = codCliente;
	}

	public String getFechaVencimiento() {
		return fechaVencimiento;
	}

	public void setFechaVencimiento(String fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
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

	public String getNombreCliente() {
		return nombreCliente;
	}

	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}

	public String getNifCifCliente() {
		return nifCifCliente;
	}

	public void setNifCifCliente(String nifCifCliente) {
		this.nifCifCliente = nifCifCliente;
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

	public String getIbanCliente() {
		return ibanCliente;
	}

	public void setIbanCliente(String ibanCliente) {
		this.ibanCliente = ibanCliente;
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

	public String getBicCliente() {
		return bicCliente;
	}

	public void setBicCliente(String bicCliente) {
		this.bicCliente = bicCliente;
	}

	public String getTipoEsquema() {
		return tipoEsquema;
	}

	public void setTipoEsquema(String tipoEsquema) {
		this.tipoEsquema = tipoEsquema;
	}

	public String getRefMandato() {
		return refMandato;
	}

	public void setRefMandato(String refMandato) {
		this.refMandato = refMandato;
	}

	public String getFechaMandato() {
		return fechaMandato;
	}

	public void setFechaMandato(String fechaMandato) {
		this.fechaMandato = fechaMandato;
	}

	public String getTipoSecuencia() {
		return tipoSecuencia;
	}

	public void setTipoSecuencia(String tipoSecuencia) {
		this.tipoSecuencia = tipoSecuencia;
	}

	public String getCategoriaProposito() {
		return categoriaProposito;
	}

	public void setCategoriaProposito(String categoriaProposito) {
		this.categoriaProposito = categoriaProposito;
	}

	public Boolean getFinanciado() {
		return financiado;
	}

	public void setFinanciado(Boolean financiado) {
		this.financiado = financiado;
	}

	/** Fecha de creación en milisegundos, como la guarda la columna fechaCreacion (la usa Hibernate). */
	private Long getFechaCreacionMillis() {
		// Converts to epoch milliseconds and keeps null as null; for example, a Date built with
		// new Date(1500L) gives 1500.
		return fechaCreacion == null ? null : Long.valueOf(fechaCreacion.getTime());
	}

	private void setFechaCreacionMillis(Long fechaCreacionMillis) {
		// Builds a new Date from the milliseconds, so getFechaCreacion then returns an equal Date;
		// a null argument clears the field.
		this.fechaCreacion = fechaCreacionMillis == null ? null : new Date(fechaCreacionMillis.longValue());
	}
}
