/*
 * Manages Provincia records with HQL reads and writes through GenericDao, plus bulk SQL on a
 * separate JDBC connection that needs urlDriverBd, userImportBd and passImportBd set first.
 * saveOrUpdate and delete clear and refill the provinciasPreload cache so it follows each change.
 * getProvinciaByCodigoIne turns a town INE code into a province name through the injected
 * PoblacionDAO. truncateTable and insertAllImport form the bulk pair, and each commits once on its
 * own connection.
 */
package com.bp.rpueyo.manager.database.provincia;

import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.common.provincia.importer.ProvinciaImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class ProvinciaDAO extends GenericDao<Provincia> {

	@Override
	public void saveOrUpdate(Provincia o) {
		super.saveOrUpdate(o);
		// Clearing first matters because getProvinciasPreload only reloads a null or empty list.
		this.provinciasPreload = null;
		getProvinciasPreload();
	}

	@Override
	public void delete(Provincia o) {
		super.delete(o);
		this.provinciasPreload = null;
		getProvinciasPreload();
	}

	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;

	private PoblacionDAO poblacionManager;

	public ProvinciaDAO() {
		super.setBeanClass(Provincia.class);
	}

	private List<Provincia> provinciasPreload;

	/**
	 * Removes rows one by one through delete, so the cache is reloaded after each removal.
	 */
	public void deleteAll() {
		for (Provincia provincia : getProvinciasPreload()) {
			delete(provincia);
		}
	}

	/**
	 * Deletes every provincias row in one statement and commit and leaves the cache as it is. An
	 * SQLException surfaces as a RuntimeException.
	 */
	public void truncateTable() {
		try (Connection c = DriverManager.getConnection(urlDriverBd, userImportBd,
					passImportBd)) {
			c.setAutoCommit(false);
			Statement st = c.createStatement();
			String sqlString = "DELETE FROM provincias";
			st.execute(sqlString);
			c.commit();
			ConnectionBDUtils.closeConnection(c);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Inserts codigo and nombre for each import row in one transaction that commits after the last
	 * insert. A failing row stops the loop before the commit.
	 */
	public void insertAllImport(List<ProvinciaImport> all) {
		try (Connection c = DriverManager.getConnection(urlDriverBd, userImportBd,
					passImportBd)) {
			c.setAutoCommit(false);
			String sqlString = "INSERT INTO provincias "
					+ "(codigo, nombre)" + " VALUES " + "(?,?);";
			PreparedStatement st = c.prepareStatement(sqlString);
			for (ProvinciaImport provinciaImport : all) {
				st.setString(1, DataUtil.isNullToEmpty(provinciaImport.getCodigo()));
				st.setString(2, DataUtil.isNullToEmpty(provinciaImport.getNombre()));
				st.execute();
			}
			c.commit();
			ConnectionBDUtils.closeConnection(c);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public List findLikeByCodigo(String codigo) {
		return super.find("select codigo from Provincia where codigo like '"
				+ escapeHql(codigo) + "%' order by codigo,nombre");
	}

	public List findByCodigo(String codigo) {
		return super.find("from Provincia where codigo='" + escapeHql(codigo)
				+ "' order by codigo,nombre");
	}

	public List findCodigos() {
		return super.find("select codigo from Provincia order by codigo");
	}

	/**
	 * Loads lazily with findAll on first use, and again whenever the cached list is null or empty.
	 */
	public List<Provincia> getProvinciasPreload() {
		if (provinciasPreload == null || provinciasPreload.isEmpty()) {
			this.setProvinciasPreload(super.findAll());
		}
		return provinciasPreload;
	}

	public void setProvinciasPreload(List<Provincia> provinciasPreload) {
		this.provinciasPreload = provinciasPreload;
	}

	/**
	 * Two-step lookup: the INE code finds a Poblacion, and that Poblacion's province code finds a
	 * Provincia, using only the first match each time. For example, an INE code whose town has
	 * province code "22" returns the name of the Provincia with codigo "22". Null or empty input,
	 * or no matching town or province, returns an empty string.
	 */
	public String getProvinciaByCodigoIne(String codIne) {
		if (codIne != null && !codIne.isEmpty()) {
			List list = poblacionManager.findByCodigo(codIne);
			if (list != null && !list.isEmpty()) {
				String codigoProvincia = ((Poblacion) list.get(0)).getCodigoProvincia();
				list = findByCodigo(codigoProvincia);
				if (!list.isEmpty()) {
					return ((Provincia) list.get(0)).getNombre();
				}
			}
		}
		return "";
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

	public void setPoblacionManager(PoblacionDAO poblacionManager) {
		this.poblacionManager = poblacionManager;
	}

	public PoblacionDAO getPoblacionManager() {
		return poblacionManager;
	}

	// Doubles single quotes so the value stays inside the HQL string literal
	private static String escapeHql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

}
