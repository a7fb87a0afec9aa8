/*
 * Binds the inherited generic DAO to CopiaSeguridad beans and adds no queries of its own.
 */
package com.bp.rpueyo.manager.database.utilidades.copiaseguridad;

import com.bp.rpueyo.common.utilidades.copiaseguridad.CopiaSeguridad;
import com.bp.util.GenericDao;

public class CopiaSeguridadDAO extends GenericDao<CopiaSeguridad>{

	public CopiaSeguridadDAO(){
		super.setBeanClass(CopiaSeguridad.class);
	}
}
