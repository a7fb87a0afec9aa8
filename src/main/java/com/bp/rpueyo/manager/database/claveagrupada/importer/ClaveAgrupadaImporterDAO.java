/*
 * Reads ClaveAgrupadaImport rows through the inherited GenericDao queries. It can return the full
 * list, rows matched by code prefix, rows matched by exact code, or just the sorted codes.
 */
package com.bp.rpueyo.manager.database.claveagrupada.importer;

import com.bp.rpueyo.common.claveagrupada.importer.ClaveAgrupadaImport;
import com.bp.util.GenericDao;

import java.util.List;

public class ClaveAgrupadaImporterDAO extends GenericDao<ClaveAgrupadaImport>{
	
	public ClaveAgrupadaImporterDAO(){
		// The bean class must be set before any inherited find or findAll runs, so it is fixed
		// here at construction.
		super.setBeanClass(ClaveAgrupadaImport.class);
	}
	
	public List<ClaveAgrupadaImport> listAll(){
		return super.findAll();
	}
	
	/**
	 * Returns only the codigo values. For "AB" the bound parameter becomes "AB%", which matches
	 * "AB", "AB1" and "ABZ", sorted by code.
	 */
	public List findLikeByCodigo(final String codigo) {
		List result= super.find("select "+
						"codigo "+
					"from ClaveAgrupadaImport "+
					"where codigo like ? "+
					"order by codigo", codigo+"%"
					);
		return result;
	}

	public List findByCodigo(final String codigo) {
		List result= super.find("from ClaveAgrupadaImport "+
						"where codigo=? "+
						"order by codigo", codigo
						);
		return result;
	}
	
	public List findCodigos() {
		return super.find("select codigo from ClaveAgrupadaImport order by codigo");
	}

}
