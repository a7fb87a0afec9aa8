/*
 * Looks up BancoImport rows through GenericDao: a full listing, an exact or prefix search on
 * codigo, and a sorted list of all codes.
 */
package com.bp.rpueyo.manager.database.banco.importer;

import com.bp.rpueyo.common.banco.importer.BancoImport;
import com.bp.util.GenericDao;

import java.util.List;

public class BancoImporterDAO extends GenericDao<BancoImport>{

	public BancoImporterDAO() {
		super.setBeanClass(BancoImport.class);
	}
	
	public List<BancoImport> listAll() {
		return super.findAll();
	}

	public List findLikeByCodigo(String codigo) {
		StringBuilder sql = new StringBuilder();
		sql.append("select codigo from BancoImport where codigo like ? order by codigo");
		// Appending % makes this a prefix search, so "01" returns every code starting with "01",
		// sorted by code.
		return super.find(sql.toString(), codigo + "%");
	}

	public List findByCodigo(String codigo) {
		StringBuilder sql = new StringBuilder();
		sql.append("from BancoImport where codigo=? order by codigo");
		return super.find(sql.toString(), codigo);
	}

	public List findCodigos() {
		StringBuilder sql = new StringBuilder();
		sql.append("select codigo from BancoImport order by codigo");
		return super.find(sql.toString());
	}
}
