/*
 * Data access for TipoPropositoPago: it caches all rows in memory and bulk-loads t_propositos_pago
 * from TipoPropositoPagoImport records over a separate JDBC connection. saveOrUpdate and delete go
 * through GenericDao and then refetch the cache. truncateTable and insertAllImport need the URL,
 * user and password setters called first. An import usually runs truncateTable and then
 * insertAllImport.
 */
package com.bp.rpueyo.manager.database.tipos.propositopago;

import com.bp.rpueyo.common.tipo.propositopago.TipoPropositoPago;
import com.bp.rpueyo.common.tipo.propositopago.importer.TipoPropositoPagoImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class TipoPropositoPagoDAO extends GenericDao<TipoPropositoPago> {

	/**
	 * The lazily filled list of all rows; null or empty makes the getter call findAll.
	 */
	private List<TipoPropositoPago> tiposPropositoPagoPreload;
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;

	public TipoPropositoPagoDAO() {
		super.setBeanClass(TipoPropositoPago.class);
	}

	@Override
	public void saveOrUpdate(TipoPropositoPago bean) {
		super.saveOrUpdate(bean);
		// After each save, the cache is rebuilt from the database rather than patched in place.
		this.tiposPropositoPagoPreload = null;
		getTiposPropositoPagoPreload();
	}

	@Override
	public void delete(TipoPropositoPago bean) {
		super.delete(bean);
		this.tiposPropositoPagoPreload = null;
		getTiposPropositoPagoPreload();
	}

	/**
	 * This deletes every row on its own connection and commits once. The cached list is not
	 * cleared.
	 */
	public void truncateTable() {
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			Statement st = con.createStatement();
			st.execute("DELETE FROM t_propositos_pago");
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * All inserts share one prepared statement and one transaction, committed only after the last
	 * row.
	 */
	public void insertAllImport(List<TipoPropositoPagoImport> tiposImport) {
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			String insertSql = "INSERT INTO t_propositos_pago (codigo, descripcion) VALUES (?, ?)";
			PreparedStatement st = con.prepareStatement(insertSql);
			for (TipoPropositoPagoImport tipoImport : tiposImport) {
				// Each field is passed through DataUtil.isNullToEmpty before binding.
				st.setString(1, DataUtil.isNullToEmpty(tipoImport.getCodigo()));
				st.setString(2, DataUtil.isNullToEmpty(tipoImport.getDescripcion()));
				st.execute();
			}
			// This commit is reached only if every insert succeeded; otherwise the SQLException is
			// wrapped and rethrown.
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This calls this.delete, so each row clears and refetches the cache. The loop keeps going
	 * over the list it started with, because each refetch replaces the field with a new list. For
	 * three rows, that means three deletes and three findAll calls.
	 */
	public void deleteAll() {
		for (TipoPropositoPago tipo : getTiposPropositoPagoPreload()) {
			delete(tipo);
		}
	}

	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		return find("select codigo from TipoPropositoPago where codigo like ? order by codigo,descripcion", codigo + "%");
	}

	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return find("from TipoPropositoPago where codigo=? order by codigo,descripcion", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return find("select codigo from TipoPropositoPago order by codigo");
	}

	public List<TipoPropositoPago> getTiposPropositoPagoPreload() {
		// An empty list also forces a refetch, so an empty table is queried on every call.
		if (tiposPropositoPagoPreload == null || tiposPropositoPagoPreload.isEmpty())
			setTiposPropositoPagoPreload(findAll());
		return tiposPropositoPagoPreload;
	}

	public void setTiposPropositoPagoPreload(List<TipoPropositoPago> tiposPropositoPagoPreload) {
		this.tiposPropositoPagoPreload = tiposPropositoPagoPreload;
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
