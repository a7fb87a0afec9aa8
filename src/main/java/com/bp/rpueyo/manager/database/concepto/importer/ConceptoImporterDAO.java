/*
 * Reads ConceptoImport rows through the inherited GenericDao queries. It can return the full list,
 * rows matched by code prefix, rows matched by exact code, or just the sorted codes.
 */
package com.bp.rpueyo.manager.database.concepto.importer;

import com.bp.rpueyo.common.concepto.importer.ConceptoImport;
import com.bp.util.GenericDao;

import java.util.List;

public class ConceptoImporterDAO extends GenericDao<ConceptoImport>{
	
	public ConceptoImporterDAO(){
		// Sets the entity class that every inherited find and findAll works on, so it must run
		// before any query.
		super.setBeanClass(ConceptoImport.class);
	}
	
	public List<ConceptoImport> listAll(){
		return super.findAll();
	}
	
	/**
	 * Returns only codes. For "C1" the bound parameter is "C1%", which matches "C1" and "C10" in
	 * code order.
	 */
	public List findLikeByCodigo(final String codigo) {
		List result= super.find("select "+
						"codigo "+
					"from ConceptoImport "+
					"where codigo like ? "+
					"order by codigo", codigo+"%"
					);
		return result;
	}

	public List findByCodigo(final String codigo) {
		List result= super.find("from ConceptoImport "+
						"where codigo=? "+
						"order by codigo", codigo
						);
		return result;
	}
	
	public List findCodigos() {
		return super.find("select codigo from ConceptoImport order by codigo");
	}

}
