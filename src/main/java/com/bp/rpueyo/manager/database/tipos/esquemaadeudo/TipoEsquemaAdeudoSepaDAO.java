/*
 * Data access for TipoEsquemaAdeudoSepa, with an in-memory list of all rows. saveOrUpdate and
 * delete go through GenericDao and then refetch that list. truncateTable skips GenericDao and
 * opens its own JDBC connection from the URL, user and password setters, which must be set first.
 * There is no bulk insert here, only the delete-all paths.
 */
package com.bp.rpueyo.manager.database.tipos.esquemaadeudo;

import com.bp.rpueyo.common.tipo.esquema.TipoEsquemaAdeudoSepa;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

public class TipoEsquemaAdeudoSepaDAO extends GenericDao<TipoEsquemaAdeudoSepa> {

	/**
	 * The cache of all rows, filled lazily by getTipoEsquepaAdeudoSepaPreload; null or empty
	 * forces a fetch.
	 */
	private List<TipoEsquemaAdeudoSepa> tipoEsquepaAdeudoSepaPreload;
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;

	public TipoEsquemaAdeudoSepaDAO() {
		super.setBeanClass(TipoEsquemaAdeudoSepa.class);
	}

	@Override
	public void saveOrUpdate(TipoEsquemaAdeudoSepa bean) {
		super.saveOrUpdate(bean);
		// The cache is cleared and refetched so that later reads include the change.
		this.tipoEsquepaAdeudoSepaPreload = null;
		getTipoEsquepaAdeudoSepaPreload();
	}

	@Override
	public void delete(TipoEsquemaAdeudoSepa bean) {
		super.delete(bean);
		this.tipoEsquepaAdeudoSepaPreload = null;
		getTipoEsquepaAdeudoSepaPreload();
	}

	/**
	 * This runs a plain DELETE on its own connection with auto-commit off and commits once. The
	 * cached list is left as it was.
	 */
	public void truncateTable() {
		try (Connection con = DriverManager.getConnection(urlDriverBd,
					userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			Statement st = con.createStatement();
			st.execute("DELETE FROM t_esquemas_adeudos_sepa");
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteAll() {
		// super.delete skips the per-row cache reload; the cache is cleared once after the loop.
		for (TipoEsquemaAdeudoSepa tipo : getTipoEsquepaAdeudoSepaPreload()) {
			super.delete(tipo);
		}
		tipoEsquepaAdeudoSepaPreload = null;
	}

	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		return find("select codigo from TipoEsquemaAdeudoSepa where codigo like ?"
				+ " order by codigo,descripcion", codigo + "%");
	}

	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return find("from TipoEsquemaAdeudoSepa where codigo=?"
				+ " order by codigo,descripcion", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return find("select codigo from TipoEsquemaAdeudoSepa order by codigo");
	}

	public List<TipoEsquemaAdeudoSepa> getTipoEsquepaAdeudoSepaPreload() {
		// An empty list counts as not loaded, so an empty table is queried again on every call.
		if (tipoEsquepaAdeudoSepaPreload == null
				|| tipoEsquepaAdeudoSepaPreload.isEmpty())
			setTipoEsquepaAdeudoSepaPreload(findAll());
		return tipoEsquepaAdeudoSepaPreload;
	}

	public void setTipoEsquepaAdeudoSepaPreload(
			List<TipoEsquemaAdeudoSepa> tipoEsquepaAdeudoSepaPreload) {
		this.tipoEsquepaAdeudoSepaPreload = tipoEsquepaAdeudoSepaPreload;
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
