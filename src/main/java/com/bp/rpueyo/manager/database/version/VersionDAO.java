package com.bp.rpueyo.manager.database.version;

import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.version.LastBPVersion;
import com.bp.rpueyo.common.version.Version;
import com.bp.util.GenericDao;

import java.util.List;

import org.apache.log4j.Logger;

public class VersionDAO extends GenericDao<Version>{

	/**
	 * URL del driver para conectar con la base de datos.
	 */
	private String urlDriverBd;
	/**
	 * Usuario de acceso a la base de datos.
	 */
	private String userImportBd;
	/**
	 * Contraseña de acceso a la base de datos.
	 */
	private String passImportBd;

	/**
	 * Version del programa.
	 */
	private String thisVersion;
	
	/**
	 * Manager de la ultima version 
	 * disponible.
	 */
	private LastBPVersionDAO lastBPVersionManager;
	
	/**
	 * Logger.
	 */
	public static Logger logger = Logger.getLogger(VersionDAO.class.getName());

	public VersionDAO(){
		super.setBeanClass(Version.class);
	}
	
	/**
	 * Obtenemos la informacion de la version actual.
	 */
	public Version getCurrentVersion(){
		Version version = null;
		List lista = super.findAll();
		if (lista != null && !lista.isEmpty()){
			// The last element of findAll is treated as current. An empty table returns null,
			// unlike LastBPVersionDAO.getLastVersion.
			version = (Version)lista.get(lista.size()-1);
		}
		return version;

	}

	/**
	 * Registra la version indicada como version actual, con la fecha de esa version.
	 */
	public void updateVersion(String version){
		Version nueva = new Version();
		nueva.setVersion(version);
		nueva.setFechaVersion(lastBPVersionManager.getVersion(version).getFechaVersion());
		super.saveOrUpdate(nueva);
	}


	/**
	 * Comparamos entre la version instalada y la ultima. EL metodo devolvera 
	 * "true" si no hay necesidad de actualizacion, y "false" si esta desactulaizada.
	 */
	public boolean checkVersion(){
		
		LastBPVersion lastVersion = lastBPVersionManager.getLastVersion();
		Version currentVersion = getCurrentVersion();
		// Sin ninguna version registrada (instalacion nueva) se da por desactualizada.
		if (currentVersion == null) {
			return false;
		}
		
		boolean iguales = true;
		// Only the dates are compared, as text from dateToDDMMYYYY; version strings are ignored.
		// Matching formatted dates count as up to date.
		String fechaUltima = DataUtil.dateToDDMMYYYY(lastVersion.getFechaVersion());
		if (DataUtil.dateToDDMMYYYY(currentVersion.getFechaVersion()).compareTo(fechaUltima) != 0){
			iguales = false;
		}
		return iguales;

	}
	
	public void setUrlDriverBd(String urlDriverBd) {
		this.urlDriverBd = urlDriverBd;
	}

	public String getUrlDriverBd() {
		return urlDriverBd;
	}

	public void setUserImportBd(String userImportBd) {
		this.userImportBd = userImportBd;
	}

	public String getUserImportBd() {
		return userImportBd;
	}

	public void setPassImportBd(String passImportBd) {
		this.passImportBd = passImportBd;
	}

	public String getPassImportBd() {
		return passImportBd;
	}

	public void setThisVersion(String thisVersion) {
		this.thisVersion = thisVersion;
	}

	public String getThisVersion() {
		return thisVersion;
	}

	public void setLastBPVersionManager(LastBPVersionDAO lastBPVersionManager) {
		this.lastBPVersionManager = lastBPVersionManager;
	}

	public LastBPVersionDAO getLastBPVersionManager() {
		return lastBPVersionManager;
	}
}
