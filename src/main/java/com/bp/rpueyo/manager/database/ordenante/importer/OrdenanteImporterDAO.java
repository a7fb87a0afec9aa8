/*
 * Looks up OrdenanteImport records through GenericDao by codigo, as a prefix or an exact match, or
 * lists every codigo in order.
 */
package com.bp.rpueyo.manager.database.ordenante.importer;

import com.bp.rpueyo.common.ordenante.importer.OrdenanteImport;
import com.bp.util.GenericDao;

import java.util.List;

public class OrdenanteImporterDAO extends GenericDao<OrdenanteImport> {
	
	public OrdenanteImporterDAO() {
		super.setBeanClass(OrdenanteImport.class);
	}
	
	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		// Returns only codigo values; codigo "A" is bound as "A%", so every code that starts with
		// A matches.
		return super.find("select codigo from  OrdenanteImport where codigo like ? order by codigo,nombre", codigo + "%");
	}
	
	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return super.find("from OrdenanteImport where codigo=? order by codigo,nombre", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return super.find("select codigo from OrdenanteImport order by codigo");
	}
}
