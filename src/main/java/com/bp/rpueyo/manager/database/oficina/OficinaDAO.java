/*
 * Manages Oficina records holding bank code, office code, name, address, postal code, INE code and
 * phone. It works in two ways: GenericDao entity queries with per-row saves and deletes, and
 * direct JDBC connections from urlDriverBd, userImportBd and passImportBd for wiping, reading and
 * bulk inserting the oficinas table. The oficinasPreload cache holds findAll results. saveOrUpdate
 * and delete reset and reload it, while truncateTable, selectAll and insertAllImport leave it
 * alone. The connection settings must be set before any JDBC method runs.
 */
package com.bp.rpueyo.manager.database.oficina;

import com.bp.rpueyo.common.oficina.Oficina;
import com.bp.rpueyo.common.oficina.importer.OficinaImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class OficinaDAO extends GenericDao<Oficina> {
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;
	/**
	 * Cache of all offices; null or empty means the next getOficinasPreload queries again.
	 */
	private List<Oficina> oficinasPreload;

	public OficinaDAO(){
		super.setBeanClass(Oficina.class);
	}
	
	@Override
	public void saveOrUpdate(Oficina obj) {
		super.saveOrUpdate(obj);
		// Reset, then reload, so the cache includes the change straight away.
		oficinasPreload=null;
		getOficinasPreload();
	}
	
	@Override
	public void delete(Oficina obj) {
		super.delete(obj);
		oficinasPreload=null;
		getOficinasPreload();
	}
	
	public void truncateTable() {
		// Removes every row in one committed JDBC transaction without loading any entities. A
		// non-empty oficinasPreload still holds the removed offices afterwards.
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			String query = "DELETE FROM oficinas";

			con.createStatement().execute(query);
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public List<Oficina> selectAll() {
		List<Oficina> result= new ArrayList<Oficina>();
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			// CodBanco = CodBanco is true for every row except those whose CodBanco is NULL,
			// because NULL = NULL is not true in SQL, so such rows are left out.
			String query = "SELECT * FROM oficinas "+
							"where CodBanco = CodBanco";

			Statement stmt=con.createStatement();
			ResultSet rs= stmt.executeQuery(query);
			while (rs.next()) {
				Oficina oficinaAux= new Oficina();
				
				oficinaAux.setCodBanco(rs.getString("CodBanco"));
				oficinaAux.setCodOficina(rs.getString("CodOficina"));
				// Column and property names differ here: CP maps to codigoPostal and CodINE maps
				// to codIne.
				oficinaAux.setCodigoPostal(rs.getString("CP"));
				oficinaAux.setCodIne(rs.getString("CodINE"));
				oficinaAux.setDomicilio(rs.getString("Domicilio"));
				oficinaAux.setNombre(rs.getString("Nombre"));
				oficinaAux.setTelefono(rs.getString("Telefono"));
				
				result.add(oficinaAux);
			}
			
			rs.close();
			ConnectionBDUtils.closeConnection(con);	
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	
	public void insertAllImport(List<OficinaImport> list) {
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			// One prepared statement is reused for all rows, and one commit follows the loop. Each
			// field passes through DataUtil.isNullToEmpty before binding, and an SQLException is
			// rethrown unchecked before the commit.
			PreparedStatement stmt = con.prepareStatement("INSERT INTO oficinas (CodBanco, CodOficina, Nombre, Domicilio, CP, CodINE, Telefono) "+
												"VALUES (?,?,?,?,?,?,?)");
			for(OficinaImport oficinaImport:list){
				stmt.setString(1, DataUtil.isNullToEmpty(oficinaImport.getCodBanco()));
				stmt.setString(2, DataUtil.isNullToEmpty(oficinaImport.getCodOficina()));
				stmt.setString(3, DataUtil.isNullToEmpty(oficinaImport.getNombre()));
				stmt.setString(4, DataUtil.isNullToEmpty(oficinaImport.getDomicilio()));
				stmt.setString(5, DataUtil.isNullToEmpty(oficinaImport.getCodigoPostal()));
				stmt.setString(6, DataUtil.isNullToEmpty(oficinaImport.getCodIne()));
				stmt.setString(7, DataUtil.isNullToEmpty(oficinaImport.getTelefono()));

				stmt.execute();
			}
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void deleteAll(){
		// Unlike truncateTable, this deletes entity by entity. Each delete reloads the whole
		// cache, while the loop keeps walking the list fetched here.
		List<Oficina> lista= getOficinasPreload();
		for(Oficina oficina:lista){
			delete(oficina);
		}
	}
	
	public List findLikeByCodigo(final String codigo) {
		// Matches on codOficina prefix only, across all banks. For "01" the parameter is "01%",
		// and the same office code can appear once per bank.
		List result= super.find("select codOficina from Oficina "+
									"where codOficina like ? "+
									"order by codBanco,codOficina", codigo+"%");
		return result;
	}

	public List findByCodigo(final String codigo) {
		List result= super.find("from Oficina "+
						"where codOficina=? "+
						"order by codBanco,codOficina", codigo);
		return result;
	}
	
	/**
	 * All offices of one bank, in office code order.
	 */
	public List findByCodigoBanco(final String codBanco) {
		List result= super.find("from Oficina "+
						"where codBanco=? "+
						"order by codBanco,codOficina", codBanco
						);
		return result;
	}
	
	public List findCodigos() {
		return super.find("select codOficina from Oficina order by codBanco,codOficina");
	}

	public List findByBicCodigo(String codBanco, String codOficina) {
		// Exact bank and office pair; the list is empty when no office matches.
		List result= super.find("FROM Oficina where codBanco=? AND codOficina=? order by codBanco,codOficina", codBanco, codOficina);
		return result;
	}

	public List<Oficina> getOficinasPreload() {
		// A null or empty cache triggers findAll, so an empty table is queried on every call.
		if(oficinasPreload==null || oficinasPreload.isEmpty()){
			setOficinasPreload(super.findAll());
		} 
		return oficinasPreload;
	}

	public void setOficinasPreload(List<Oficina> oficinasPreload) {
		this.oficinasPreload = oficinasPreload;
	}

	public void setUrlDriverBd(String urlDriverBd) {
		this.urlDriverBd = urlDriverBd;
	}

	public String getUrlDriverBd() {
		return urlDriverBd;
	}

	public void setUserImportBd(String userImportBd) {
		this.userImportBd = userImportBd;
	}

	public String getUserImportBd() {
		return userImportBd;
	}

	public void setPassImportBd(String passImportBd) {
		this.passImportBd = passImportBd;
	}

	public String getPassImportBd() {
		return passImportBd;
	}

}
