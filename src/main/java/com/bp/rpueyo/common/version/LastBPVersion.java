/*
 * Mutable bean with an id, a version text and a date, and no logic beyond getters and setters; the
 * Date is stored as given, not copied.
 */
package com.bp.rpueyo.common.version;

import java.util.Date;

/** Última versión disponible del programa (tabla versiones_bp). */
public class LastBPVersion {

	private Integer id;
	private String version;
	private Date fechaVersion;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Date getFechaVersion() {
		return fechaVersion;
	}

	public void setFechaVersion(Date fechaVersion) {
		this.fechaVersion = fechaVersion;
	}
}
