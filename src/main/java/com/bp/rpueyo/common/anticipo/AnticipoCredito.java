/*
 * Carries the data of one credit advance for a client. That covers ordenante identifiers, client
 * identity and account, a total, sixteen numbered concept and amount pairs, due and creation
 * dates, and client and ordenante location fields. All members are plain accessors that store and
 * return a field with no validation, default or derived value. Callers fill it through the setters
 * and read it back through the getters; no call order is required.
 */
package com.bp.rpueyo.common.anticipo;

import java.math.BigDecimal;
import java.util.Date;

/** Anticipo de crédito de un cliente para el fichero del Cuaderno 58 (no se persiste). */
public class AnticipoCredito {

	/**
	 * Text fields keep any value given, including null; no trimming or padding is done in this
	 * class.
	 */
	private String sufijoOrdenante;
	private String nifOrdenante;
	private String codigoCliente;
	private String titularCreditoCliente;
	/**
	 * Held as a single string; this class does not check its length or content.
	 */
	private String ibanCliente;
	/**
	 * Independent of importe1 to importe16, since nothing recomputes or checks it. For amounts
	 * 10.00 and 5.50, a caller must set 15.50 itself.
	 */
	private BigDecimal importeTotal;
	/**
	 * Text rather than a number, so a value such as "007" keeps its leading zeros.
	 */
	private String numAnticipo;
	/**
	 * First of sixteen fixed concept and amount pairs, with no array or list. Code that walks them
	 * must call each numbered getter, and changing the number of slots means adding fields and
	 * accessors.
	 */
	private String concepto1;
	/**
	 * Null means the slot was not set. BigDecimal values are immutable, so handing one instance to
	 * several slots cannot make one slot change another.
	 */
	private BigDecimal importe1;
	private String concepto2;
	private BigDecimal importe2;
	private String concepto3;
	private BigDecimal importe3;
	private String concepto4;
	private BigDecimal importe4;
	private String concepto5;
	private BigDecimal importe5;
	private String concepto6;
	private BigDecimal importe6;
	private String concepto7;
	private BigDecimal importe7;
	private String concepto8;
	private BigDecimal importe8;
	private String concepto9;
	private BigDecimal importe9;
	private String concepto10;
	private BigDecimal importe10;
	private String concepto11;
	private BigDecimal importe11;
	private String concepto12;
	private BigDecimal importe12;
	private String concepto13;
	private BigDecimal importe13;
	private String concepto14;
	private BigDecimal importe14;
	private String concepto15;
	private BigDecimal importe15;
	private String concepto16;
	private BigDecimal importe16;
	/**
	 * java.util.Date is mutable and is stored by reference: getFechaVencimiento returns the very
	 * instance that was set.
	 */
	private Date fechaVencimiento;
	private String localidadCliente;
	private String domicilioCliente;
	private String codigoPostalCliente;
	private String localidadOrdenante;
	/**
	 * Kept as a string code, so a value such as "08" keeps its leading zero.
	 */
	private String codProvinciaOrdenante;
	/**
	 * Separate from fechaVencimiento; no ordering between the two dates is checked.
	 */
	private Date fechaCreacion;

	public String getSufijoOrdenante() {
		return sufijoOrdenante;
	}

	public void setSufijoOrdenante(String sufijoOrdenante) {
		this.sufijoOrdenante = sufijoOrdenante;
	}

	public String getNifOrdenante() {
		return nifOrdenante;
	}

	public void setNifOrdenante(String nifOrdenante) {
		this.nifOrdenante = nifOrdenante;
	}

	public String getCodigoCliente() {
		return codigoCliente;
	}

	public void setCodigoCliente(String codigoCliente) {
		this.codigoCliente = codigoCliente;
	}

	public String getTitularCreditoCliente() {
		return titularCreditoCliente;
	}

	public void setTitularCreditoCliente(String titularCreditoCliente) {
		this.titularCreditoCliente = titularCreditoCliente;
	}

	public String getIbanCliente() {
		return ibanCliente;
	}

	public void setIbanCliente(String ibanCliente) {
		this.ibanCliente = ibanCliente;
	}

	/**
	 * Returns the total exactly as it was set, never a value derived from the numbered amounts.
	 */
	public BigDecimal getImporteTotal() {
		return importeTotal;
	}

	public void setImporteTotal(BigDecimal importeTotal) {
		this.importeTotal = importeTotal;
	}

	public String getNumAnticipo() {
		return numAnticipo;
	}

	public void setNumAnticipo(String numAnticipo) {
		this.numAnticipo = numAnticipo;
	}

	public String getConcepto1() {
		return concepto1;
	}

	public void setConcepto1(String concepto1) {
		this.concepto1 = concepto1;
	}

	/**
	 * Returns null for an unset slot. Before summing, callers must skip or replace nulls, because
	 * BigDecimal.add throws NullPointerException on a null argument.
	 */
	public BigDecimal getImporte1() {
		return importe1;
	}

	public void setImporte1(BigDecimal importe1) {
		this.importe1 = importe1;
	}

	public String getConcepto2() {
		return concepto2;
	}

	public void setConcepto2(String concepto2) {
		this.concepto2 = concepto2;
	}

	public BigDecimal getImporte2() {
		return importe2;
	}

	public void setImporte2(BigDecimal importe2) {
		this.importe2 = importe2;
	}

	public String getConcepto3() {
		return concepto3;
	}

	public void setConcepto3(String concepto3) {
		this.concepto3 = concepto3;
	}

	public BigDecimal getImporte3() {
		return importe3;
	}

	public void setImporte3(BigDecimal importe3) {
		this.importe3 = importe3;
	}

	public String getConcepto4() {
		return concepto4;
	}

	public void setConcepto4(String concepto4) {
		this.concepto4 = concepto4;
	}

	public BigDecimal getImporte4() {
		return importe4;
	}

	public void setImporte4(BigDecimal importe4) {
		this.importe4 = importe4;
	}

	public String getConcepto5() {
		return concepto5;
	}

	public void setConcepto5(String concepto5) {
		this.concepto5 = concepto5;
	}

	public BigDecimal getImporte5() {
		return importe5;
	}

	public void setImporte5(BigDecimal importe5) {
		this.importe5 = importe5;
	}

	public String getConcepto6() {
		return concepto6;
	}

	public void setConcepto6(String concepto6) {
		this.concepto6 = concepto6;
	}

	public BigDecimal getImporte6() {
		return importe6;
	}

	public void setImporte6(BigDecimal importe6) {
		this.importe6 = importe6;
	}

	public String getConcepto7() {
		return concepto7;
	}

	public void setConcepto7(String concepto7) {
		this.concepto7 = concepto7;
	}

	public BigDecimal getImporte7() {
		return importe7;
	}

	public void setImporte7(BigDecimal importe7) {
		this.importe7 = importe7;
	}

	public String getConcepto8() {
		return concepto8;
	}

	public void setConcepto8(String concepto8) {
		this.concepto8 = concepto8;
	}

	public BigDecimal getImporte8() {
		return importe8;
	}

	public void setImporte8(BigDecimal importe8) {
		this.importe8 = importe8;
	}

	public String getConcepto9() {
		return concepto9;
	}

	public void setConcepto9(String concepto9) {
		this.concepto9 = concepto9;
	}

	public BigDecimal getImporte9() {
		return importe9;
	}

	public void setImporte9(BigDecimal importe9) {
		this.importe9 = importe9;
	}

	public String getConcepto10() {
		return concepto10;
	}

	public void setConcepto10(String concepto10) {
		this.concepto10 = concepto10;
	}

	public BigDecimal getImporte10() {
		return importe10;
	}

	public void setImporte10(BigDecimal importe10) {
		this.importe10 = importe10;
	}

	public String getConcepto11() {
		return concepto11;
	}

	public void setConcepto11(String concepto11) {
		this.concepto11 = concepto11;
	}

	public BigDecimal getImporte11() {
		return importe11;
	}

	public void setImporte11(BigDecimal importe11) {
		this.importe11 = importe11;
	}

	public String getConcepto12() {
		return concepto12;
	}

	public void setConcepto12(String concepto12) {
		this.concepto12 = concepto12;
	}

	public BigDecimal getImporte12() {
		return importe12;
	}

	public void setImporte12(BigDecimal importe12) {
		this.importe12 = importe12;
	}

	public String getConcepto13() {
		return concepto13;
	}

	public void setConcepto13(String concepto13) {
		this.concepto13 = concepto13;
	}

	public BigDecimal getImporte13() {
		return importe13;
	}

	public void setImporte13(BigDecimal importe13) {
		this.importe13 = importe13;
	}

	public String getConcepto14() {
		return concepto14;
	}

	public void setConcepto14(String concepto14) {
		this.concepto14 = concepto14;
	}

	public BigDecimal getImporte14() {
		return importe14;
	}

	public void setImporte14(BigDecimal importe14) {
		this.importe14 = importe14;
	}

	public String getConcepto15() {
		return concepto15;
	}

	public void setConcepto15(String concepto15) {
		this.concepto15 = concepto15;
	}

	public BigDecimal getImporte15() {
		return importe15;
	}

	public void setImporte15(BigDecimal importe15) {
		this.importe15 = importe15;
	}

	public String getConcepto16() {
		return concepto16;
	}

	public void setConcepto16(String concepto16) {
		this.concepto16 = concepto16;
	}

	/**
	 * Last slot; there is no seventeenth pair, so one object holds at most sixteen concepts.
	 */
	public BigDecimal getImporte16() {
		return importe16;
	}

	public void setImporte16(BigDecimal importe16) {
		this.importe16 = importe16;
	}

	public Date getFechaVencimiento() {
		return fechaVencimiento;
	}

	/**
	 * Stores the caller's Date without copying, so later changes the caller makes to that Date
	 * show through here.
	 */
	public void setFechaVencimiento(Date fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}

	public String getLocalidadCliente() {
		return localidadCliente;
	}

	public void setLocalidadCliente(String localidadCliente) {
		this.localidadCliente = localidadCliente;
	}

	public String getDomicilioCliente() {
		return domicilioCliente;
	}

	public void setDomicilioCliente(String domicilioCliente) {
		this.domicilioCliente = domicilioCliente;
	}

	public String getCodigoPostalCliente() {
		return codigoPostalCliente;
	}

	public void setCodigoPostalCliente(String codigoPostalCliente) {
		this.codigoPostalCliente = codigoPostalCliente;
	}

	public String getLocalidadOrdenante() {
		return localidadOrdenante;
	}

	public void setLocalidadOrdenante(String localidadOrdenante) {
		this.localidadOrdenante = localidadOrdenante;
	}

	public String getCodProvinciaOrdenante() {
		return codProvinciaOrdenante;
	}

	public void setCodProvinciaOrdenante(String codProvinciaOrdenante) {
		this.codProvinciaOrdenante = codProvinciaOrdenante;
	}

	/**
	 * Like the due date, returns the stored Date instance rather than a copy.
	 */
	public Date getFechaCreacion() {
		return fechaCreacion;
	}

	public void setFechaCreacion(Date fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
}
