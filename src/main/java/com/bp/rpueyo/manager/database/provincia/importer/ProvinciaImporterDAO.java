/*
 * Data access for ProvinciaImport rows through the inherited GenericDao find helper. The
 * constructor registers the bean class, and the three queries return codes, either by prefix or in
 * full, or whole rows for one exact code.
 */
package com.bp.rpueyo.manager.database.provincia.importer;

import com.bp.rpueyo.common.provincia.importer.ProvinciaImport;
import com.bp.util.GenericDao;

import java.util.List;

public class ProvinciaImporterDAO extends GenericDao<ProvinciaImport> {

	public ProvinciaImporterDAO(){
		super.setBeanClass(ProvinciaImport.class);
	}
	
	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		// The code gets "%" appended, so this is a prefix match: "28" matches "28" and "280" but
		// not "128".
		return find("select codigo from ProvinciaImport where codigo like ? order by codigo,nombre", codigo+"%");
	}

	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return find("from ProvinciaImport where codigo=? order by codigo,nombre", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return find("select codigo from ProvinciaImport order by codigo");
	}

}
