/*
 * Holds one remesa row: an id, a remesa code, two ordenante codes and a flag, with accessors that
 * only read and write fields.
 */
package com.bp.rpueyo.common.adeudo.remesa;

/** Remesa de adeudos directos (tabla remesas_adeudos). */
public class RemesaAdeudoDirecto {

	private Integer id;
	private Integer codigoRemesa;
	/**
	 * codOrdenanteIni and codOrdenanteFin are plain strings; no ordering between them is checked
	 * here.
	 */
	private String codOrdenanteIni;
	private String codOrdenanteFin;
	/**
	 * Boolean wrapper, so null is possible as well as true and false.
	 */
	private Boolean enFichero;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getCodigoRemesa() {
		return codigoRemesa;
	}

	public void setCodigoRemesa(Integer codigoRemesa) {
		this.codigoRemesa = codigoRemesa;
	}

	public String getCodOrdenanteIni() {
		return codOrdenanteIni;
	}

	public void setCodOrdenanteIni(String codOrdenanteIni) {
		this.codOrdenanteIni = codOrdenanteIni;
	}

	public String getCodOrdenanteFin() {
		return codOrdenanteFin;
	}

	public void setCodOrdenanteFin(String codOrdenanteFin) {
		this.codOrdenanteFin = codOrdenanteFin;
	}

	public Boolean getEnFichero() {
		return enFichero;
	}

	public void setEnFichero(Boolean enFichero) {
		this.enFichero = enFichero;
	}
}
