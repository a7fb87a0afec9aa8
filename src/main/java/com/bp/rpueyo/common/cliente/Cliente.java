/*
 * Holds one client row: identity and contact data, an address with codIne and codPostal, bank
 * account data, grouping and concept code strings, transfer and debit settings, and status flags.
 * Every accessor reads or writes its field directly with no checks, so any combination of values,
 * nulls included, can be stored. The only shared state is the static tableName string, which
 * belongs to the class rather than to each client.
 */
package com.bp.rpueyo.common.cliente;

/** Cliente de un ordenante (tabla clientes). */
public class Cliente {

	/**
	 * Public, static and not final: any code can reassign it, and every user of the class then
	 * sees the new name.
	 */
	public static String tableName = "clientes";

	private Integer id;
	private String codigo;
	private String nif;
	private String codOrdenante;
	private String nombre;
	private String domicilio;
	private String codIne;
	private String codPostal;
	private String telefono1;
	private String telefono2;
	/**
	 * residente, importado and extranjero are Boolean wrappers, so each may be null; unboxing a
	 * null one into boolean throws NullPointerException.
	 */
	private Boolean residente;
	/**
	 * The iban and its holder name in titularIban are independent strings; no format or
	 * check-digit test is made here.
	 */
	private String iban;
	private String titularIban;
	/**
	 * Plural name but a single string, like codigosConceptos; this class never splits, counts or
	 * checks the codes inside.
	 */
	private String clavesAgrupacion;
	private String tipoTransferencia;
	private String indDirecto;
	private String codigosConceptos;
	private String tipoEsquemaAdeudo;
	/**
	 * Stored separately from extranjero; nothing here keeps the country and the flag consistent.
	 */
	private String pais;
	private Boolean importado;
	private Boolean extranjero;
	private String email;
	private String provincia;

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

	public String getNif() {
		return nif;
	}

	public void setNif(String nif) {
		this.nif = nif;
	}

	public String getCodOrdenante() {
		return codOrdenante;
	}

	public void setCodOrdenante(String codOrdenante) {
		this.codOrdenante = codOrdenante;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDomicilio() {
		return domicilio;
	}

	public void setDomicilio(String domicilio) {
		this.domicilio = domicilio;
	}

	public String getCodIne() {
		return codIne;
	}

	public void setCodIne(String codIne) {
		this.codIne = codIne;
	}

	public String getCodPostal() {
		return codPostal;
	}

	public void setCodPostal(String codPostal) {
		this.codPostal = codPostal;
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

	public Boolean getResidente() {
		return residente;
	}

	public void setResidente(Boolean residente) {
		this.residente = residente;
	}

	public String getIban() {
		return iban;
	}

	public void setIban(String iban) {
		this.iban = iban;
	}

	public String getTitularIban() {
		return titularIban;
	}

	public void setTitularIban(String titularIban) {
		this.titularIban = titularIban;
	}

	public String getClavesAgrupacion() {
		return clavesAgrupacion;
	}

	public void setClavesAgrupacion(String clavesAgrupacion) {
		this.clavesAgrupacion = clavesAgrupacion;
	}

	public String getTipoTransferencia() {
		return tipoTransferencia;
	}

	public void setTipoTransferencia(String tipoTransferencia) {
		this.tipoTransferencia = tipoTransferencia;
	}

	public String getIndDirecto() {
		return indDirecto;
	}

	public void setIndDirecto(String indDirecto) {
		this.indDirecto = indDirecto;
	}

	public String getCodigosConceptos() {
		return codigosConceptos;
	}

	public void setCodigosConceptos(String codigosConceptos) {
		this.codigosConceptos = codigosConceptos;
	}

	public String getTipoEsquemaAdeudo() {
		return tipoEsquemaAdeudo;
	}

	public void setTipoEsquemaAdeudo(String tipoEsquemaAdeudo) {
		this.tipoEsquemaAdeudo = tipoEsquemaAdeudo;
	}

	public String getPais() {
		return pais;
	}

	public void setPais(String pais) {
		this.pais = pais;
	}

	public Boolean getImportado() {
		return importado;
	}

	public void setImportado(Boolean importado) {
		this.importado = importado;
	}

	public Boolean getExtranjero() {
		return extranjero;
	}

	public void setExtranjero(Boolean extranjero) {
		this.extranjero = extranjero;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getProvincia() {
		return provincia;
	}

	public void setProvincia(String provincia) {
		this.provincia = provincia;
	}
}
