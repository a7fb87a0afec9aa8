/*
 * Reads and writes ClaveAgrupada rows through GenericDao and keeps a lazily loaded cache of all of
 * them, which each single save or delete refills. Imports use a separate JDBC connection built
 * from the URL, user and password setters, which must run first: insertAllImport writes rows
 * marked as imported, and deleteImportados removes rows by the importado column. The query methods
 * search by code and tipo, build an optional filter, or find the highest code per tipo.
 */
package com.bp.rpueyo.manager.database.claveagrupada;

import com.bp.rpueyo.common.claveagrupada.ClaveAgrupada;
import com.bp.rpueyo.common.claveagrupada.importer.ClaveAgrupadaImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ClaveAgrupadaDAO extends GenericDao<ClaveAgrupada> {
	
	/**
	 * JDBC connection settings for deleteImportados and insertAllImport; they stay null until
	 * their setters run.
	 */
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;

	public ClaveAgrupadaDAO() {
		super.setBeanClass(ClaveAgrupada.class);
	}

	/**
	 * Cached result of findAll; null or empty means it is not loaded, and the next read reloads
	 * it.
	 */
	private List<ClaveAgrupada> clavesAgrupadasPreload;

	public List<ClaveAgrupada> getClavesAgrupadasPreload() {
		if (clavesAgrupadasPreload == null || clavesAgrupadasPreload.isEmpty()) {
			setClavesAgrupadasPreload(super.findAll());
		}
		return clavesAgrupadasPreload;
	}

	public void setClavesAgrupadasPreload(List<ClaveAgrupada> clavesAgrupadasPreload) {
		this.clavesAgrupadasPreload = clavesAgrupadasPreload;
	}

	@Override
	public void saveOrUpdate(ClaveAgrupada entity) {
		super.saveOrUpdate(entity);
		// Clearing the cache and reading it again reloads it, so the cache includes the write just
		// made.
		clavesAgrupadasPreload = null;
		getClavesAgrupadasPreload();
	}

	@Override
	public void delete(ClaveAgrupada entity) {
		super.delete(entity);
		clavesAgrupadasPreload = null;
		getClavesAgrupadasPreload();
	}

	public void deleteImportados() {
		try (Connection cn = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			cn.setAutoCommit(false);
			Statement st = cn.createStatement();
			
			// Removes only rows whose importado column equals the text 'true'. The cache is not
			// cleared here, so it may still hold the deleted rows.
			st.execute("DELETE FROM claves_agrupadas WHERE importado='true'");
			
			cn.commit();
			ConnectionBDUtils.closeConnection(cn); // ### Cerrar conexion.
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}	
	}

	public void deleteAll() {
		// The for-each keeps the list it got before the loop, while each overridden delete reloads
		// the cache, so n rows cost n deletes and n findAll calls.
		for (ClaveAgrupada claveAgrupada : getClavesAgrupadasPreload()) {
			delete(claveAgrupada);
		}
	}

	public void insertAllImport(List<ClaveAgrupadaImport> lista) {
		try (Connection cn = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			cn.setAutoCommit(false);

			String sql = "INSERT INTO claves_agrupadas (codigo,tipo,descripcion,importado) VALUES (?,?,?,?)";
			PreparedStatement st = cn.prepareStatement(sql);
			String tipo = "";
			
			for (ClaveAgrupadaImport item : lista) {
				// Any tipo other than TRANSFERECIA_COD is stored as ADEUDO_COD. A null tipo throws
				// NullPointerException here, which ends the import before commit.
				tipo = item.getTipo().equals(DataUtil.TRANSFERECIA_COD) ? DataUtil.TRANSFERECIA_COD : DataUtil.ADEUDO_COD;
				
				st.setString(1, DataUtil.isNullToEmpty(item.getCodigo()));
				st.setString(2, DataUtil.isNullToEmpty(tipo));
				st.setString(3, DataUtil.isNullToEmpty(item.getDescripcion()));
				// The importado column gets the text form of booleanToInteger(true).
				st.setString(4, String.valueOf(DataUtil.booleanToInteger(true)));
				st.execute();
			}
			
			cn.commit();
			ConnectionBDUtils.closeConnection(cn); // ### Cerrar conexion.
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}	
	}

	public List findById(Integer id) {
		StringBuilder sql = new StringBuilder();
		sql.append("from ClaveAgrupada where id='" + id + "'");
		return super.find(sql.toString());
	}

	public List findLikeByCodigo(String codigo) {
		StringBuilder sql = new StringBuilder();
		sql.append("select codigo from ClaveAgrupada where codigo like ? order by codigo");
		return super.find(sql.toString(), codigo + "%");
	}

	public List findLikeByTipo(String tipo) {
		StringBuilder sql = new StringBuilder();
		sql.append("from ClaveAgrupada where tipo=?");
		return super.find(sql.toString(), tipo);
	}

	public List findByCodigo(String codigo) {
		StringBuilder sql = new StringBuilder();
		sql.append("from ClaveAgrupada where codigo=? order by codigo");
		return super.find(sql.toString(), codigo);
	}

	public List findLikeByCodigoTipo(String codigo, String tipo) {
		StringBuilder sql = new StringBuilder();
		sql.append("from ClaveAgrupada where tipo=? AND codigo=?");
		return super.find(sql.toString(), tipo, codigo);
	}

	public List findCodigos() {
		StringBuilder sql = new StringBuilder();
		sql.append("select codigo from ClaveAgrupada order by codigo");
		return super.find(sql.toString());
	}

    /**
     * Retraemos el codigo maximo por tipo ("000" si no hay ninguno).
     */
    public String getMaxCodClaveAgrupadasByTipo(String tipo) {
        String codMax = "000";

        StringBuilder sql = new StringBuilder();
        sql.append("SELECT COUNT(*) FROM ClaveAgrupada WHERE tipo=?");
        List codigos = super.find(sql.toString(), tipo);
        
        // The MAX query runs only when the tipo has rows, so a tipo with no rows returns "000".
        if ((Integer) codigos.get(0) > 0) {
	        sql = new StringBuilder();
	        // MAX compares codigo as text, so "99" ranks above "100" unless the codes have equal
	        // length.
	        sql.append("SELECT MAX(codigo) FROM ClaveAgrupada WHERE tipo=?");
	        codigos = super.find(sql.toString(), tipo);
	
	        if (codigos != null && !codigos.isEmpty()) {
	            codMax = (String) codigos.get(0);
	        }
        }

        return codMax;
    }

	public List filterListClaves(String codigo, String descripcion, String tipo) {
		StringBuilder sql = new StringBuilder();
		sql.append("FROM ClaveAgrupada WHERE tipo=?");
		List<Object> valores = new ArrayList<Object>();
		valores.add(tipo);
		
		// A null or empty filter adds no condition. Otherwise % on both sides makes a substring
		// match: codigo "12" matches "012" and "120".
		if (codigo != null && !codigo.isEmpty()) {
			sql.append(" AND codigo like ?");
			valores.add("%" + codigo + "%");
		}
		
		if (descripcion != null && !descripcion.isEmpty()) {
			sql.append(" AND descripcion like ?");
			valores.add("%" + descripcion + "%");
		}
		
		// Each placeholder and its value are appended together, so the order of valores always
		// matches the order of the ? marks.
		return super.find(sql.toString(), valores.toArray());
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
