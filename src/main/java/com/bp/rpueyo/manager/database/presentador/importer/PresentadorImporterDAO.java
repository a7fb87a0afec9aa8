/*
 * Runs read-only HQL lookups on imported presentador rows through the generic DAO, quoting each
 * argument before splicing it into the query text. The lists hold either PresentadorImport
 * entities or just their codigo values.
 */
package com.bp.rpueyo.manager.database.presentador.importer;

import com.bp.rpueyo.common.presentador.importer.PresentadorImport;
import com.bp.util.GenericDao;

import java.util.List;

public class PresentadorImporterDAO extends GenericDao<PresentadorImport> {

	public PresentadorImporterDAO() {
		super.setBeanClass(PresentadorImport.class);
	}

	public List findLikeByCodigo(String codigo) {
		return super.find("select codigo from PresentadorImport where codigo like '"
				+ escapeHql(codigo) + "%' order by codigo,nombre");
	}

	/**
	 * Exact match on codigo. A null argument puts the text null into the query, so only a row with
	 * that literal code would match.
	 */
	public List findByCodigo(String codigo) {
		return super.find("from PresentadorImport where codigo='" + escapeHql(codigo)
				+ "' order by codigo,nombre");
	}

	public List findCodigos() {
		return super
				.find("select codigo from PresentadorImport order by codigo");
	}

	// Doubles single quotes so the value stays inside the HQL string literal
	private static String escapeHql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
