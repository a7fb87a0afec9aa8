/*
 * Queries TablaImportadaActualizada records for their nombreTabla values, with one query each
 * filtered on the importada, actualizada and testeada fields. datosImportados takes the imported
 * list and checks it for the table names of Presentador, Ordenante and Cliente.
 */
package com.bp.rpueyo.manager.database.bd.tabla;

import com.bp.rpueyo.common.bd.tabla.TablaImportadaActualizada;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.util.GenericDao;

import java.util.List;

public class TablaImportadaActualizadaDAO extends GenericDao<TablaImportadaActualizada> {

	public TablaImportadaActualizadaDAO() {
		super.setBeanClass(TablaImportadaActualizada.class);
	}

	public List listNombresTablasImportadas() {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT nombreTabla from TablaImportadaActualizada WHERE importada <>" + null);
		return super.find(sql.toString());
	}

	public List listNombresTablasActualizadas() {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT nombreTabla from TablaImportadaActualizada  WHERE actualizada <>" + null);
		return super.find(sql.toString());
	}

	public List listNombresTablasTesteadas() {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT nombreTabla from TablaImportadaActualizada  WHERE testeada <>" + null);
		return super.find(sql.toString());
	}

	/**
	 * Comprueba si han sido importadas las tres tablas posibles (presentador,ordenante,cliente).
	 */
	public boolean datosImportados() {
		// All three names must be present, and one missing name makes the result false. Duplicates
		// in the list do not matter, because only contains is used.
		List tablas = listNombresTablasImportadas();
		return tablas.contains(Presentador.tableName) && tablas.contains(Ordenante.tableName)
				&& tablas.contains(Cliente.tableName);
	}
}
