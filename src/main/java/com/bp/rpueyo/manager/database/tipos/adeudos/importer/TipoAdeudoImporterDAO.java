/*
 * Data access for TipoAdeudoImport rows through GenericDao. The constructor registers the bean
 * class, and the queries return codes by prefix, whole rows for one exact code ordered by codigo
 * and descripcion, or all codes in order.
 */
package com.bp.rpueyo.manager.database.tipos.adeudos.importer;

import com.bp.rpueyo.common.tipo.adeudo.importer.TipoAdeudoImport;
import com.bp.util.GenericDao;

import java.util.List;

public class TipoAdeudoImporterDAO extends GenericDao<TipoAdeudoImport> {

	
	public TipoAdeudoImporterDAO(){
		super.setBeanClass(TipoAdeudoImport.class);
	}
	
	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		// The code gets "%" appended, so "01" matches "01" and "015".
		return find("select codigo from TipoAdeudoImport where codigo like ? order by codigo,descripcion", codigo+"%");
	}

	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return find("from TipoAdeudoImport where codigo=? order by codigo,descripcion", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return find("select codigo from TipoAdeudoImport order by codigo");
	}
}
