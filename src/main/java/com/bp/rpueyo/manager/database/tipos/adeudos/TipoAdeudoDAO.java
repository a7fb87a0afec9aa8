/*
 * Data access for TipoAdeudo: it keeps an in-memory list of all rows and bulk-loads the t_adeudos
 * table from TipoAdeudoImport records. Single-row saves and deletes go through GenericDao and then
 * reload the cached list. truncateTable and insertAllImport skip GenericDao and open their own
 * JDBC connection with the URL, user and password set through the setters, so those three must be
 * set before either is called. A typical import calls truncateTable and then insertAllImport.
 */
package com.bp.rpueyo.manager.database.tipos.adeudos;

import com.bp.rpueyo.common.tipo.adeudo.TipoAdeudo;
import com.bp.rpueyo.common.tipo.adeudo.importer.TipoAdeudoImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class TipoAdeudoDAO extends GenericDao<TipoAdeudo> {

	/**
	 * The cache of all TipoAdeudo rows, filled lazily by getTiposAdeudosPreload; null or empty
	 * means it must be fetched again.
	 */
	private List<TipoAdeudo> tiposAdeudosPreload;
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;

	public TipoAdeudoDAO() {
		super.setBeanClass(TipoAdeudo.class);
	}

	@Override
	public void saveOrUpdate(TipoAdeudo bean) {
		super.saveOrUpdate(bean);
		// The cache is dropped and refetched at once, so the next read sees the saved row.
		this.tiposAdeudosPreload=null;
		getTiposAdeudosPreload();
	}

	@Override
	public void delete(TipoAdeudo bean) {
		super.delete(bean);
		this.tiposAdeudosPreload=null;
		getTiposAdeudosPreload();
	}

	public void truncateTable() {
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			// Auto-commit is off, so the delete only takes effect at the explicit commit below.
			con.setAutoCommit(false);
			Statement st = con.createStatement();
			st.execute("DELETE FROM t_adeudos");
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * All rows are inserted on one connection with one commit at the end. If any insert throws,
	 * the commit is never reached and the SQLException is rethrown unchecked. The cached list is
	 * not touched here.
	 */
	public void insertAllImport(List<TipoAdeudoImport> tiposImport) {
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			String insertSql = "INSERT INTO t_adeudos (codigo, descripcion) VALUES (?, ?)";
			PreparedStatement st = con.prepareStatement(insertSql);
			for (TipoAdeudoImport tipoImport : tiposImport) {
				// Both fields go through DataUtil.isNullToEmpty before binding, and the same
				// prepared statement is reused for every row.
				st.setString(1, DataUtil.isNullToEmpty(tipoImport.getCodigo()));
				st.setString(2, DataUtil.isNullToEmpty(tipoImport.getDescripcion()));
				st.execute();
			}
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteAll() {
		// super.delete is used, not this.delete, so the cache is not reloaded after every row. The
		// loop runs over the list that was cached at the start.
		for (TipoAdeudo tipo : getTiposAdeudosPreload()) {
			super.delete(tipo);
		}
		tiposAdeudosPreload = null;
	}

	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		return find("select codigo from TipoAdeudo where codigo like ? order by codigo,descripcion", codigo + "%");
	}

	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return find("from TipoAdeudo where codigo=? order by codigo,descripcion", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return find("select codigo from TipoAdeudo order by codigo");
	}

	public List<TipoAdeudo> getTiposAdeudosPreload() {
		// An empty list also triggers findAll. With an empty table, every call queries the
		// database again.
		if (tiposAdeudosPreload == null || tiposAdeudosPreload.isEmpty())
			setTiposAdeudosPreload(findAll());
		return tiposAdeudosPreload;
	}

	public void setTiposAdeudosPreload(List<TipoAdeudo> tiposAdeudosPreload) {
		this.tiposAdeudosPreload = tiposAdeudosPreload;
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
