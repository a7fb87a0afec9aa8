package com.bp.rpueyo.manager.database.version;

import com.bp.rpueyo.common.version.LastBPVersion;
import com.bp.util.GenericDao;

import java.util.List;

public class LastBPVersionDAO extends GenericDao<LastBPVersion>{

	public LastBPVersionDAO(){
		super.setBeanClass(LastBPVersion.class);
	}
	
	/**
	 * Obtenemos la informacion de la ultima version.
	 */
	public LastBPVersion getLastVersion(){
		LastBPVersion version = new LastBPVersion();
		List lista = super.findAll();
		if (lista != null && !lista.isEmpty()){
			// This takes the last element of findAll, so it depends on that order. An empty table
			// yields a fresh LastBPVersion, never null.
			version = (LastBPVersion)lista.get(lista.size()-1);
		}
		return version;
	}

	/**
	 * Obtenemos la informacion de la version indicada.
	 */
	public LastBPVersion getVersion(String version){
		String query = "FROM LastBPVersion"
						+ " WHERE version='" + escaparComillas(version) + "'";

		// This throws IndexOutOfBoundsException when no row matches; with duplicates the first
		// match is returned.
		return (LastBPVersion)find(query).get(0);
	}

	/**
	 * Duplicamos las comillas simples para usar el valor dentro de un literal de la consulta.
	 */
	private static String escaparComillas(String valor){
		return valor == null ? null : valor.replace("'", "''");
	}
	
}
