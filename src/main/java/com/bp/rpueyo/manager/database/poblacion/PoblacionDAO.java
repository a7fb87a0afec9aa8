/*
 * Stores and reads Poblacion records through GenericDao and keeps all of them in
 * poblacionesPreload, which saveOrUpdate and delete refresh and getNamesPoblaciones reads. The
 * import path, truncateTable then insertAllImport, opens its own JDBC connection from urlDriverBd,
 * userImportBd and passImportBd, so those must be set first. This path leaves the cache as it is.
 * Name lookups upper-case their argument before matching nombre.
 */
package com.bp.rpueyo.manager.database.poblacion;

import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.poblacion.importer.PoblacionImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class PoblacionDAO extends GenericDao<Poblacion>  {
	
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;
	
	/**
	 * A null or empty list means getPoblacionesPreload loads again on the next read.
	 */
	private List<Poblacion> poblacionesPreload;
	
	public PoblacionDAO() {
		super.setBeanClass(Poblacion.class);
	}

	@Override
	public void saveOrUpdate(Poblacion obj) {
		super.saveOrUpdate(obj);
		// reload the cached list
		poblacionesPreload = null;
		// Clearing the field first forces the reload; a non-empty cache would otherwise be kept.
		this.getPoblacionesPreload();
	}
	
	@Override
	public void delete(Poblacion obj) {
		super.delete(obj);
		// reload the cached list
		poblacionesPreload = null;
		this.getPoblacionesPreload();
	}
	
	public String[] getNamesPoblaciones(){
		List<Poblacion> poblaciones = this.getPoblacionesPreload();
		// Two entries per record, its nombre and then its lower-case form, so "ABC" gives "ABC",
		// "abc". A null nombre throws NullPointerException.
		String[] arrayNames = new String[poblaciones.size()*2];
		int i=0;
		for(Poblacion pobl : poblaciones){
			arrayNames[i] = pobl.getNombre();
			arrayNames[i+1] = pobl.getNombre().toLowerCase();
			i=i+2;
		}
		return arrayNames;
	}
	
	public void truncateTable(){
		try (Connection connection = DriverManager.getConnection(urlDriverBd,userImportBd,passImportBd)) {
			connection.setAutoCommit(false);
			Statement stm = connection.createStatement();
			// Removes every row in one committed transaction; the cache is not cleared here.
			stm.execute("DELETE FROM poblaciones");
			connection.commit();
			ConnectionBDUtils.closeConnection(connection);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void insertAllImport(List<PoblacionImport> poblaciones){
		try (Connection connection = DriverManager.getConnection(urlDriverBd,userImportBd,passImportBd)) {
			connection.setAutoCommit(false);
			// Each import row is inserted in turn with nulls bound as empty text, and all rows are
			// committed together after the loop.
			String strInsert = "INSERT INTO poblaciones (codigo, poblacion, provincia) VALUES (?,?,?);";
			PreparedStatement stm = connection.prepareStatement(strInsert);
			for(PoblacionImport pi : poblaciones){
				stm.setString(1, DataUtil.isNullToEmpty(pi.getCodigo()));
				stm.setString(2, DataUtil.isNullToEmpty(pi.getNombre()));
				stm.setString(3, DataUtil.isNullToEmpty(pi.getCodigoProvincia()));
				stm.execute();
			}
			connection.commit();
			ConnectionBDUtils.closeConnection(connection);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	
	/**
	 * super.delete skips the overridden reload, so the cache is not re-read once per row; instead
	 * it is cleared once at the end.
	 */
	public void deleteAll(){
		for(Poblacion pobl : this.getPoblacionesPreload()){
			super.delete(pobl);
		}
		poblacionesPreload = null;
	}
	
	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		return super.find("select codigo from Poblacion where codigo like ? order by codigo,nombre", codigo + "%");
	}

	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return super.find("from Poblacion where codigo=? order by codigo,nombre", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return super.find("select codigo from Poblacion order by codigo");
	}

	public String findByName(String name) {
		@SuppressWarnings("rawtypes")
		List list = super.find("select codigo from Poblacion where nombre=?", name.toUpperCase());
		// Returns the first matching codigo, or "" when none matches; a null name throws
		// NullPointerException.
		String codigo = "";
		if(list != null && !list.isEmpty()){
			codigo = (String) list.get(0);
		}
		return codigo;
	}
	
	public Poblacion findObjByName(String name) {
		@SuppressWarnings("rawtypes")
		List list = super.find("FROM Poblacion WHERE nombre=?", name.toUpperCase());
		// Only the first match is returned, or null when none matches.
		Poblacion poblacion = null;
		if(list != null && !list.isEmpty()){
			poblacion = (Poblacion) list.get(0);
		}
		return poblacion;
	}
	
	@SuppressWarnings("unchecked")
	public List<Poblacion> listObjByName(String name) {
		List<Poblacion> poblaciones = super.find("FROM Poblacion WHERE nombre=?", name.toUpperCase());
		// An empty result is turned into null, so callers must check for null rather than for
		// emptiness.
		if(poblaciones == null || poblaciones.isEmpty()){
			poblaciones = null;
		}
		return poblaciones;
	}
	
	public List<Poblacion> getPoblacionesPreload() {
		// An empty table gives an empty list, which counts as unloaded, so each call queries
		// again.
		if(poblacionesPreload == null || poblacionesPreload.isEmpty()){
			this.setPoblacionesPreload(super.findAll());
		}
		return poblacionesPreload;
	}

	public void setPoblacionesPreload(List<Poblacion> poblacionesPreload) {
		this.poblacionesPreload = poblacionesPreload;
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
