/*
 * Looks up OficinaImport records through GenericDao: all of them, or by codOficina as a prefix or
 * an exact match. Results with several rows are sorted by codBanco, then codOficina.
 */
package com.bp.rpueyo.manager.database.oficina.importer;

import com.bp.rpueyo.common.oficina.importer.OficinaImport;
import com.bp.util.GenericDao;

import java.util.List;

public class OficinaImporterDAO extends GenericDao<OficinaImport> {

	public OficinaImporterDAO() {
		super.setBeanClass(OficinaImport.class);
	}
	
	public List<OficinaImport> listAll(){
		return super.findAll();
	}
	
	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		// Returns only codOficina values: codigo "12" is bound as "12%", so every code that starts
		// with 12 matches.
		return super.find("select codOficina from OficinaImport where codOficina like ? order by codBanco,codOficina", codigo + "%");
	}
	
	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return super.find("from OficinaImport where codOficina=? order by codBanco,codOficina", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return super.find("select codOficina from OficinaImport order by codBanco,codOficina");
	}
}
