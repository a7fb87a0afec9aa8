/*
 * Mirrors Banco field for field (id, codigo, nombre, bic) with plain accessors. Neither class
 * copies values across, and nothing here is validated or converted.
 */
package com.bp.rpueyo.common.banco.importer;

/** Banco de la versión anterior (tabla Bancos). */
public class BancoImport {

	private Integer id;
	private String codigo;
	private String nombre;
	private String bic;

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

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getBic() {
		return bic;
	}

	public void setBic(String bic) {
		this.bic = bic;
	}
}
