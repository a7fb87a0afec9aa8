/*
 * Reads and writes Banco rows through the GenericDao base and keeps an in-memory list of all
 * banks. getBancosPreload loads that list lazily, and every single save or delete refills it. Bulk
 * import skips the base class: truncateTable and insertAllImport open their own JDBC connection
 * from the URL, user and password fields, so all three setters must run before either method is
 * called. The query methods hand query strings with positional parameters to the base find, and
 * getNamesBancos builds its names from the cached list.
 */
package com.bp.rpueyo.manager.database.banco;

import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.banco.importer.BancoImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class BancoDAO extends GenericDao<Banco> {

	/**
	 * JDBC connection settings, used in this class only by truncateTable and insertAllImport; they
	 * stay null until their setters run.
	 */
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;

	public BancoDAO() {
		super.setBeanClass(Banco.class);
	}

	/**
	 * Cached result of findAll; null or empty means it is not loaded, and the next read reloads
	 * it.
	 */
	private List<Banco> bancosPreload;

	public List<Banco> getBancosPreload() {
		// An empty list counts as not loaded, so while the table has no banks every call runs
		// findAll again.
		if (bancosPreload == null || bancosPreload.isEmpty()) {
			setBancosPreload(findAll());
		}
		return bancosPreload;
	}

	public void setBancosPreload(List<Banco> bancosPreload) {
		this.bancosPreload = bancosPreload;
	}

	@Override
	public void saveOrUpdate(Banco entity) {
		super.saveOrUpdate(entity);
		// Clearing the cache before the read forces getBancosPreload to reload, so the cache
		// includes the write just made.
		bancosPreload = null;
		getBancosPreload();
	}

	@Override
	public void delete(Banco entity) {
		super.delete(entity);
		bancosPreload = null;
		getBancosPreload();
	}

	public void truncateTable() {
		// Try-with-resources closes the connection even when the delete fails; the explicit close
		// inside the block is reached only on success.
		try (Connection cn = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			// With auto-commit off, the delete takes effect only at commit; an SQLException skips
			// the commit and is rethrown unchecked.
			cn.setAutoCommit(false);
			Statement st = cn.createStatement();
			
			// This plain JDBC delete does not touch bancosPreload, so the cache keeps the old
			// banks until it is cleared or reset.
			st.execute("DELETE FROM bancos");
			
			cn.commit();
			ConnectionBDUtils.closeConnection(cn); // ### Cerrar conexion.
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}	
	}
	
	public void insertAllImport(List<BancoImport> lista) {
		try (Connection cn = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			cn.setAutoCommit(false);

			String sql = "INSERT INTO bancos (Codigo, Banco, Bic) VALUES (?,?,?)";
			PreparedStatement st = cn.prepareStatement(sql);
			
			// All rows share one prepared statement and one transaction; a null codigo, nombre or
			// bic is stored as an empty string, which findBancosNoSepa matches through bic = ''.
			for (BancoImport item : lista) {
				st.setString(1, DataUtil.isNullToEmpty(item.getCodigo()));
				st.setString(2, DataUtil.isNullToEmpty(item.getNombre()));
				st.setString(3, DataUtil.isNullToEmpty(item.getBic()));
				st.execute();
			}
			
			cn.commit();
			ConnectionBDUtils.closeConnection(cn); // ### Cerrar conexion.
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}	
	}

	public void deleteAll() {
		// Deletes the cached entities, loading them first if the cache is empty, and then drops
		// the cache so the next read reloads it.
		super.deleteAll(getBancosPreload());
		bancosPreload = null;
	}

	public List findLikeByBic(String bic) {
		StringBuilder sql = new StringBuilder();
		sql.append("select bic from Banco where bic like ? order by bic,nombre");
		// The trailing % turns the argument into a prefix match: "AB" returns every bic starting
		// with "AB".
		return super.find(sql.toString(), bic + "%");
	}

	public List findByCodigo(String codigo) {
		StringBuilder sql = new StringBuilder();
		sql.append("from Banco where codigo=? order by codigo,nombre");
		return super.find(sql.toString(), codigo);
	}

	public List findLikeByCodigo(String codigo) {
		StringBuilder sql = new StringBuilder();
		sql.append("select codigo from Banco where codigo like ? order by codigo,nombre");
		return super.find(sql.toString(), codigo + "%");
	}

	public List findByBic(String bic) {
		StringBuilder sql = new StringBuilder();
		sql.append("from Banco where bic=? order by bic,nombre");
		return super.find(sql.toString(), bic);
	}

	public List findByNombre(String nombre) {
		StringBuilder sql = new StringBuilder();
		sql.append("from Banco where nombre=? order by bic,nombre");
		return super.find(sql.toString(), nombre);
	}

	public List findBics() {
		StringBuilder sql = new StringBuilder();
		sql.append("select bic from Banco order by bic");
		return super.find(sql.toString());
	}

	public List findCodigosBancosSepa() {
		StringBuilder sql = new StringBuilder();
		// Rows with a null bic are left out as well, because comparing null with '' is never true
		// in SQL.
		sql.append("SELECT codigo from Banco where bic <> '' order by bic,nombre");
		return super.find(sql.toString());
	}

	public List findBancosSepa() {
		StringBuilder sql = new StringBuilder();
		sql.append("from Banco where bic <> '' order by bic,nombre");
		return super.find(sql.toString());
	}

	public List findBancosNoSepa() {
		StringBuilder sql = new StringBuilder();
		sql.append("from Banco where bic is null or bic = '' order by bic,nombre");
		return super.find(sql.toString());
	}

	/**
	 * Each cached name appears twice, as stored and then lowercased, so two banks "Alfa" and
	 * "Beta" give ["Alfa", "alfa", "Beta", "beta"]. A null name throws NullPointerException at
	 * toLowerCase.
	 */
	public String[] getNamesBancos() {
		List<Banco> listaBancos = getBancosPreload();
		String[] names = new String[listaBancos.size()*2];
		int i = 0;
		for (Banco banco : listaBancos) {
			names[i] = banco.getNombre();
			names[i + 1] = banco.getNombre().toLowerCase();
			i = i + 2;
		}
		return names;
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
