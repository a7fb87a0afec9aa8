/*
 * Holds one client as read in the older layout. The account comes in four pieces (codBanco,
 * codOficina, dc, ccc), concept codes sit in sixteen separate fields, and every value except
 * residente is a String. Accessors store and return each field unchanged, and no method here
 * builds a Cliente or joins the pieces. The one piece of shared state is TIPOTRASNS, which is
 * public, static and not final, so any code can replace the array or its elements. A lookup needs
 * an int from 0 to 3; for example 2 gives "SALA", and any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package com.bp.rpueyo.common.cliente.importer;

/** Cliente leído de la tabla Clientes de la versión anterior (no se persiste). */
public class ClienteImport {

	/** Tipo de transferencia por código de la versión anterior: 0 = cliente de adeudos; el resto, categoría de propósito. */
	public static String[] TIPOTRASNS = {"", "SUPP", "SALA", "PENS"};

	/**
	 * ccc, codBanco, codOficina and dc are kept as separate strings, while Cliente holds a single
	 * iban. Nothing here concatenates or validates them.
	 */
	private String ccc;
	/**
	 * Singular here, while Cliente has clavesAgrupacion; this class does no mapping between the
	 * two.
	 */
	private String claveAgrupada;
	private String codBanco;
	/**
	 * First of sixteen concept code slots, the same count as AnticipoCredito's numbered pairs.
	 * Cliente keeps its codes in one codigosConceptos string, and nothing here joins these slots
	 * into it.
	 */
	private String codCon01;
	private String codCon02;
	private String codCon03;
	private String codCon04;
	private String codCon05;
	private String codCon06;
	private String codCon07;
	private String codCon08;
	private String codCon09;
	private String codCon10;
	private String codCon11;
	private String codCon12;
	private String codCon13;
	private String codCon14;
	private String codCon15;
	private String codCon16;
	private String codigo;
	private String codIne;
	private String codOficina;
	private String codPostal;
	private String dc;
	private String domicilio;
	private String indDirecto;
	private String nif;
	private String nombre;
	/**
	 * The only non-String field. As a Boolean wrapper it may be null, and unboxing null into
	 * boolean throws NullPointerException.
	 */
	private Boolean residente;
	private String telefono1;
	private String telefono2;
	/**
	 * Kept as text, while TIPOTRASNS is indexed by int, so a caller must convert it first. For
	 * instance, "3" parsed to 3 picks "PENS", and a value above 3 has no entry.
	 */
	private String tipoTransferencia;
	private String titularCcc;
	/**
	 * Stored as a String, not a Boolean, so any text can appear; this class gives no meaning to
	 * its values.
	 */
	private String utilizado;

	public String getCcc() {
		return ccc;
	}

	public void setCcc(String ccc) {
		this.ccc = ccc;
	}

	public String getClaveAgrupada() {
		return claveAgrupada;
	}

	public void setClaveAgrupada(String claveAgrupada) {
		this.claveAgrupada = claveAgrupada;
	}

	public String getCodBanco() {
		return codBanco;
	}

	public void setCodBanco(String codBanco) {
		this.codBanco = codBanco;
	}

	public String getCodCon01() {
		return codCon01;
	}

	public void setCodCon01(String codCon01) {
		this.codCon01 = codCon01;
	}

	public String getCodCon02() {
		return codCon02;
	}

	public void setCodCon02(String codCon02) {
		this.codCon02 = codCon02;
	}

	public String getCodCon03() {
		return codCon03;
	}

	public void setCodCon03(String codCon03) {
		this.codCon03 = codCon03;
	}

	public String getCodCon04() {
		return codCon04;
	}

	public void setCodCon04(String codCon04) {
		this.codCon04 = codCon04;
	}

	public String getCodCon05() {
		return codCon05;
	}

	public void setCodCon05(String codCon05) {
		this.codCon05 = codCon05;
	}

	public String getCodCon06() {
		return codCon06;
	}

	public void setCodCon06(String codCon06) {
		this.codCon06 = codCon06;
	}

	public String getCodCon07() {
		return codCon07;
	}

	public void setCodCon07(String codCon07) {
		this.codCon07 = codCon07;
	}

	public String getCodCon08() {
		return codCon08;
	}

	public void setCodCon08(String codCon08) {
		this.codCon08 = codCon08;
	}

	public String getCodCon09() {
		return codCon09;
	}

	public void setCodCon09(String codCon09) {
		this.codCon09 = codCon09;
	}

	public String getCodCon10() {
		return codCon10;
	}

	public void setCodCon10(String codCon10) {
		this.codCon10 = codCon10;
	}

	public String getCodCon11() {
		return codCon11;
	}

	public void setCodCon11(String codCon11) {
		this.codCon11 = codCon11;
	}

	public String getCodCon12() {
		return codCon12;
	}

	public void setCodCon12(String codCon12) {
		this.codCon12 = codCon12;
	}

	public String getCodCon13() {
		return codCon13;
	}

	public void setCodCon13(String codCon13) {
		this.codCon13 = codCon13;
	}

	public String getCodCon14() {
		return codCon14;
	}

	public void setCodCon14(String codCon14) {
		this.codCon14 = codCon14;
	}

	public String getCodCon15() {
		return codCon15;
	}

	public void setCodCon15(String codCon15) {
		this.codCon15 = codCon15;
	}

	public String getCodCon16() {
		return codCon16;
	}

	public void setCodCon16(String codCon16) {
		this.codCon16 = codCon16;
	}

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getCodOficina() {
		return codOficina;
	}

	public void setCodOficina(String codOficina) {
		this.codOficina = codOficina;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
	}

	public String getDc() {
		return dc;
	}

	public void setDc(String dc) {
		this.dc = dc;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getIndDirecto() {
		return indDirecto;
	}

	public void setIndDirecto(String indDirecto) {
		this.indDirecto = indDirecto;
	}

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public Boolean getResidente() {
		return residente;
	}

	public void setResidente(Boolean residente) {
		this.residente = residente;
	}

	public String getTelefono1() {
		return telefono1;
	}

	public void setTelefono1(String telefono1) {
		this.telefono1 = telefono1;
	}

	public String getTelefono2() {
		return telefono2;
	}

	public void setTelefono2(String telefono2) {
		this.telefono2 = telefono2;
	}

	public String getTipoTransferencia() {
		return tipoTransferencia;
	}

	public void setTipoTransferencia(String tipoTransferencia) {
		this.tipoTransferencia = tipoTransferencia;
	}

	public String getTitularCcc() {
		return titularCcc;
	}

	public void setTitularCcc(String titularCcc) {
		this.titularCcc = titularCcc;
	}

	public String getUtilizado() {
		return utilizado;
	}

	public void setUtilizado(String utilizado) {
		this.utilizado = utilizado;
	}
}
