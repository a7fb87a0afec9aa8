/*
 * Manages Presentador records in two ways: HQL reads and writes through GenericDao, and bulk
 * import SQL sent over a separate JDBC connection that needs urlDriverBd, userImportBd and
 * passImportBd set first. saveOrUpdate and delete clear and refill the presentadoresPreload cache
 * so later reads see the change. insertAllImport adds a town name from PoblacionDAO and a bank
 * name and BIC from BancoDAO to each imported row, so both DAOs must be injected before it runs.
 * nextCodigoPresentador derives the next code from the highest stored one.
 */
package com.bp.rpueyo.manager.database.presentador;

import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.presentador.importer.PresentadorImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class PresentadorDAO extends GenericDao<Presentador> {

	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;
	private BancoDAO bancoDao;
	private PoblacionDAO poblacionDao;

	/**
	 * Shared list of all Presentador entities, iterated by deleteAll and refreshed after every
	 * save or delete made through this class.
	 */
	private List<Presentador> presentadoresPreload;

	public PresentadorDAO() {
		super.setBeanClass(Presentador.class);
	}

	@Override
	public void saveOrUpdate(Presentador o) {
		super.saveOrUpdate(o);
		// The field is cleared first because getPresentadoresPreload only reloads when the list is
		// null or empty.
		this.presentadoresPreload = null;
		getPresentadoresPreload();
	}

	@Override
	public void delete(Presentador o) {
		super.delete(o);
		this.presentadoresPreload = null;
		getPresentadoresPreload();
	}

	/**
	 * Removes only rows flagged importado, in one committed statement on its own connection. An
	 * SQLException is rethrown as a RuntimeException.
	 */
	public void deleteImportados() {
		try (Connection c = DriverManager.getConnection(urlDriverBd, userImportBd,
					passImportBd)) {
			c.setAutoCommit(false);
			Statement st = c.createStatement();
			String sqlString = "DELETE FROM presentadores WHERE importado='true'";
			st.execute(sqlString);
			c.commit();
			ConnectionBDUtils.closeConnection(c);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * All inserts share one transaction and commit only after the loop ends. A failing row throws
	 * before the commit, so none of the rows are committed.
	 */
	public void insertAllImport(List<PresentadorImport> all) {
		try (Connection c = DriverManager.getConnection(urlDriverBd, userImportBd,
					passImportBd)) {
			c.setAutoCommit(false);
			String sqlString = "INSERT INTO presentadores "
					+ "(codigo, nifCif, nombre,domicilio,poblacion,codIne,entidadNombre,"
					+ "\t\t\t\t\tentidadBic,entidadOficina,activo,importado)" + " VALUES "
					+ "(?,?,?,?,?,?,?,?,?,?,?);";
			PreparedStatement st = c.prepareStatement(sqlString);
			for (PresentadorImport presentadorImport : all) {

				// Town and bank come from the first match on the row's INE and bank codes. With no
				// match, the town, bank and bic stay empty strings.
				List poblaciones = poblacionDao.findByCodigo(presentadorImport.getCodIne());
				String poblacion = "";
				if (poblaciones != null && !poblaciones.isEmpty()) {
					poblacion = ((Poblacion) poblaciones.get(0)).getNombre();
				}

				List bancos = bancoDao.findByCodigo(presentadorImport.getCodBanco());
				String banco = "";
				String bic = "";
				if (bancos != null && !bancos.isEmpty()) {
					banco = ((Banco) bancos.get(0)).getNombre();
					bic = ((Banco) bancos.get(0)).getBic();
				}

				st.setString(1, DataUtil.isNullToEmpty(presentadorImport.getCodigo()));
				st.setString(2, DataUtil.isNullToEmpty(presentadorImport.getNifCif()));
				// The stored name joins nombre and the town with a space. For example, nombre
				// "Cooperativa" and town "Huesca" give "Cooperativa Huesca", and with no town the
				// name ends in a space.
				st.setString(3, DataUtil.isNullToEmpty(presentadorImport.getNombre() + " " + poblacion));
				st.setString(4, DataUtil.isNullToEmpty(presentadorImport.getDomicilio()));
				st.setString(5, DataUtil.isNullToEmpty(poblacion));
				st.setString(6, DataUtil.isNullToEmpty(presentadorImport.getCodIne()));
				st.setString(7, DataUtil.isNullToEmpty(banco));
				st.setString(8, DataUtil.isNullToEmpty(bic));
				st.setString(9, DataUtil.isNullToEmpty(presentadorImport.getCodOficina()));
				// Each imported row is written inactive and flagged as imported, using the integer
				// form of each boolean written as a string.
				st.setString(10, String.valueOf(DataUtil.booleanToInteger(false)));
				st.setString(11, String.valueOf(DataUtil.booleanToInteger(true)));
				st.execute();
			}
			c.commit();
			ConnectionBDUtils.closeConnection(c);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each delete clears and reloads the cache, so one findAll runs for every removed row.
	 */
	public void deleteAll() {
		for (Presentador presentador : getPresentadoresPreload()) {
			delete(presentador);
		}
	}

	/**
	 * Returns the first entity with activo true, or null when there is none. The query has no
	 * ordering, so it does not fix which entity comes first when several are active.
	 */
	public Presentador getPresentadorActivo() {
		List result = super.find("from Presentador where activo=true");
		if (result != null && !result.isEmpty()) {
			Presentador presentador = (Presentador) result.get(0);
			return presentador;
		} else {
			return null;
		}
	}

	/**
	 * Example: a maximum codigo of "041" parses to 41 and becomes "42", which is then passed to
	 * rellenarIzquierda with width 3 and pad '0'. With no stored maximum the result is "001". A
	 * non-numeric maximum makes the Integer constructor throw NumberFormatException.
	 */
	public String nextCodigoPresentador() {
		String codPresentador = selectMaxCodigoPresentador();
		if (codPresentador != null) {
			Integer cod = new Integer(codPresentador);
			String cadena = String.valueOf(cod.intValue() + 1);
			cadena = DataUtil.rellenarIzquierda(cadena, 3, '0');
			return cadena;
		} else {
			return "001";
		}
	}

	/**
	 * MAX on a text column compares strings, so "99" ranks above "100". An empty table gives a
	 * null maximum, which nextCodigoPresentador handles.
	 */
	public String selectMaxCodigoPresentador() {
		String hql = "SELECT MAX(codigo) FROM Presentador";
		return (String) super.find(hql).get(0);
	}

	/**
	 * Prefix match that returns only codigo values. Only quotes are escaped, so % and _ in the
	 * argument still act as LIKE wildcards.
	 */
	public List findLikeByCodigo(String codigo) {
		return super.find("select codigo from Presentador where codigo like '"
				+ escapeHql(codigo) + "%' order by codigo,nombre");
	}

	public List findByCodigo(String codigo) {
		return super.find("from Presentador where codigo='" + escapeHql(codigo)
				+ "' order by codigo,nombre");
	}

	public List findCodigos() {
		return super
				.find("select codigo from Presentador order by codigo");
	}

	/**
	 * Loads lazily with findAll on first use, and again whenever the cached list is null or empty.
	 */
	public List<Presentador> getPresentadoresPreload() {
		if (presentadoresPreload == null || presentadoresPreload.isEmpty()) {
			this.setPresentadoresPreload(super.findAll());
		}
		return presentadoresPreload;
	}

	public void setPresentadoresPreload(List<Presentador> presentadoresPreload) {
		this.presentadoresPreload = presentadoresPreload;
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

	public void setBancoDao(BancoDAO bancoDao) {
		this.bancoDao = bancoDao;
	}

	public BancoDAO getBancoDao() {
		return bancoDao;
	}

	public void setPoblacionDao(PoblacionDAO poblacionDao) {
		this.poblacionDao = poblacionDao;
	}

	public PoblacionDAO getPoblacionDao() {
		return poblacionDao;
	}

	// Doubles single quotes so the value stays inside the HQL string literal
	private static String escapeHql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
}
