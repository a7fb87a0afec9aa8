/*
 * Queries imported-user records through the inherited generic DAO. The supplied code is placed
 * inside a quoted literal, with its single quotes doubled first.
 */
package com.bp.rpueyo.manager.database.usuario.importer;

import com.bp.rpueyo.common.usuario.importer.UsuarioImport;
import com.bp.util.GenericDao;

import java.util.List;

/**
 * DAO UsuarioImport.
 */
public class UsuarioImporterDAO extends GenericDao<UsuarioImport>{

	public UsuarioImporterDAO(){
		super.setBeanClass(UsuarioImport.class);
	}
	
	public List findLikeByCodigo(String codigo){
		// This is a prefix match, so codigo "12" finds "12", "120" and "12A". A quote in the value
		// is doubled so that it stays inside the literal.
		String query = "select codigo from UsuarioImport where codigo like '" + escaparComillas(codigo) + "%'"
							+ " order by codigo,nombre" ;
		return super.find(query);
	}
	
	public List findByCodigo(String codigo){
		String query = "from UsuarioImport where codigo='" + escaparComillas(codigo) + "'"
							+ " order by codigo,nombre" ;
		return super.find(query);
	}
	
	public List findCodigos(){
		String query = "select codigo from UsuarioImport order by codigo";
		return super.find(query);
	}

	/**
	 * Duplicamos las comillas simples para usar el valor dentro de un literal de la consulta.
	 */
	private static String escaparComillas(String valor){
		// A null value stays null, and concatenation then puts the text null into the query.
		return valor == null ? null : valor.replace("'", "''");
	}
}
