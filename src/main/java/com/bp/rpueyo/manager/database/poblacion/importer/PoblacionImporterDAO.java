/*
 * Runs read-only HQL lookups on imported poblacion rows through the generic DAO, splicing each
 * quoted argument into the query text. Results come back as untyped lists, holding either whole
 * PoblacionImport entities or just their codigo values.
 */
package com.bp.rpueyo.manager.database.poblacion.importer;

import com.bp.rpueyo.common.poblacion.importer.PoblacionImport;
import com.bp.util.GenericDao;

import java.util.List;

public class PoblacionImporterDAO extends GenericDao<PoblacionImport> {

	public PoblacionImporterDAO() {
		super.setBeanClass(PoblacionImport.class);
	}

	/**
	 * Prefix match on codigo. A null argument makes escapeHql return null, and concatenation
	 * writes the text null into the query.
	 */
	public List findLikeByCodigo(String codigo) {
		return super.find("select codigo from PoblacionImport where codigo like '"
				+ escapeHql(codigo) + "%' order by codigo,nombre");
	}

	public List findByCodigo(String codigo) {
		return super.find("from PoblacionImport where codigo='" + escapeHql(codigo)
				+ "' order by codigo,nombre");
	}

	public List findCodigos() {
		return super
				.find("select codigo from PoblacionImport order by codigo");
	}

	// Doubles single quotes so the value stays inside the HQL string literal
	private static String escapeHql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
