/*
 * Binds GenericDao to Pais and returns every Pais record through getPaises.
 */
package com.bp.rpueyo.manager.database.pais;

import com.bp.rpueyo.common.pais.Pais;
import com.bp.util.GenericDao;

import java.util.List;

public class PaisDAO extends GenericDao<Pais>  {
	
	public PaisDAO() {
		super.setBeanClass(Pais.class);
	}

	@SuppressWarnings("unchecked")
	public List<Pais> getPaises() {
		return super.findAll();
	}
}
