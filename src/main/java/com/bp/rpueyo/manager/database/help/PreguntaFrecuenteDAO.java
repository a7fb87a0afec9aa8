/*
 * Loads every PreguntaFrecuente through GenericDao.findAll. It also holds a JDBC URL, user and
 * password, each set and read through plain accessors.
 */
package com.bp.rpueyo.manager.database.help;

import com.bp.rpueyo.common.help.preguntas.PreguntaFrecuente;
import com.bp.util.GenericDao;

import java.util.List;

public class PreguntaFrecuenteDAO extends GenericDao<PreguntaFrecuente> {
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;

	public PreguntaFrecuenteDAO(){
		// Sets the entity class that findAll in getAllPreguntas uses.
		super.setBeanClass(PreguntaFrecuente.class);
	}
	
	/**
	 * Returns all rows with no filter; the order is whatever findAll yields.
	 */
	public List<PreguntaFrecuente> getAllPreguntas() {
		List<PreguntaFrecuente> result=super.findAll();
		return result;
	}
	
	public String getUrlDriverBd() {
		return urlDriverBd;
	}

	public void setUrlDriverBd(String urlDriverBd) {
		this.urlDriverBd = urlDriverBd;
	}

	public String getUserImportBd() {
		return userImportBd;
	}

	public void setUserImportBd(String userImportBd) {
		this.userImportBd = userImportBd;
	}

	public String getPassImportBd() {
		return passImportBd;
	}

	public void setPassImportBd(String passImportBd) {
		this.passImportBd = passImportBd;
	}


}
