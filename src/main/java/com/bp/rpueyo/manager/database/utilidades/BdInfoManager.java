/*
 * Returns the column names of a named table by delegating to the injected ClienteDAO, rethrowing
 * its SQLException as a RuntimeException.
 */
package com.bp.rpueyo.manager.database.utilidades;

import com.bp.rpueyo.manager.database.cliente.ClienteDAO;

import java.sql.SQLException;

public class BdInfoManager {
	
	private ClienteDAO clienteManager;

	public BdInfoManager(){
		super();
	}
	
	public String[] getListColumnNames(String tabla) {
		try {
			// clienteManager must be set through the setter first, or this call throws
			// NullPointerException.
			return clienteManager.getNamesColumns(tabla);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/* Getters/Setters */
	
	public void setClienteManager(ClienteDAO clienteManager) {
		this.clienteManager = clienteManager;
	}

	public ClienteDAO getClienteManager() {
		return clienteManager;
	}
}
