/*
 * Closes a JDBC connection without a commit or rollback first; a null connection throws
 * NullPointerException.
 */
package com.bp.rpueyo.manager.conexion;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Utilidades de conexion JDBC.
 */
public class ConnectionBDUtils {

	/**
	 * Cierra la conexion (sin confirmar ni deshacer).
	 */
	public static void closeConnection(Connection conexion) throws SQLException {
		conexion.close();
	}
}
