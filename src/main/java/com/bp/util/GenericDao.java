/*
 * Base DAO that forwards to Spring's HibernateTemplate: HQL finds, load-all, save and delete, plus
 * two callbacks on the raw Session, one running native SQL updates and one reading column names
 * from JDBC metadata. beanClass is its only state and only findAll reads it.
 */
package com.bp.util;

import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * DAO generico sobre el HibernateTemplate de Spring. Cada DAO indica en su constructor la clase
 * de la entidad con setBeanClass. Sin transaccion abierta, cada llamada usa su propia sesion y
 * se confirma al terminar.
 */
public class GenericDao<T> extends HibernateDaoSupport {

	private Class<T> beanClass;

	public void setBeanClass(Class<T> beanClass) {
		this.beanClass = beanClass;
	}

	public Class<T> getBeanClass() {
		return beanClass;
	}

	/**
	 * Ejecuta una consulta HQL.
	 */
	public List find(String queryString) {
		return getHibernateTemplate().find(queryString);
	}

	/**
	 * Ejecuta una consulta HQL con parametros "?", que toman los valores en orden.
	 */
	public List find(String queryString, Object... valores) {
		// A call with just a query string binds to the one-argument overload; the '?' values bind
		// in order.
		return getHibernateTemplate().find(queryString, valores);
	}

	/**
	 * Todas las filas de la entidad.
	 */
	public List findAll() {
		return getHibernateTemplate().loadAll(beanClass);
	}

	public void saveOrUpdate(T entity) {
		getHibernateTemplate().saveOrUpdate(entity);
	}

	public void delete(T entity) {
		getHibernateTemplate().delete(entity);
	}

	public void deleteAll(Collection<T> entities) {
		getHibernateTemplate().deleteAll(entities);
	}

	/**
	 * Ejecuta una sentencia SQL nativa (UPDATE o DELETE); los valores van en los parametros "?" en orden.
	 */
	public void executeSQLQuery(final String sql, final Object... valores) throws SQLException {
		// The row count from executeUpdate goes back to the template and is discarded;
		// setParameter positions start at 0, matching the varargs index.
		getHibernateTemplate().execute(new HibernateCallback<Integer>() {
			public Integer doInHibernate(Session session) throws HibernateException {
				SQLQuery query = session.createSQLQuery(sql);
				for (int i = 0; i < valores.length; i++) {
					query.setParameter(i, valores[i]);
				}
				return query.executeUpdate();
			}
		});
	}

	/**
	 * Nombres de las columnas de una tabla, segun los metadatos JDBC.
	 */
	public String[] getNamesColumns(final String tableName) throws SQLException {
		return getHibernateTemplate().execute(new HibernateCallback<String[]>() {
			public String[] doInHibernate(Session session) throws HibernateException, SQLException {
				DatabaseMetaData metaData = session.connection().getMetaData();
				// Metadata matches the stored identifier case, so clientes is searched as CLIENTES
				// where names are folded to upper case.
				String tabla = metaData.storesUpperCaseIdentifiers() ? tableName.toUpperCase() : tableName;
				List<String> columnas = new ArrayList<String>();
				// Null catalog and schema search every schema, so same-named tables in several
				// schemas all add columns; an unknown table gives an empty array.
				ResultSet rs = metaData.getColumns(null, null, tabla, null);
				while (rs.next()) {
					columnas.add(rs.getString("COLUMN_NAME"));
				}
				rs.close();
				return columnas.toArray(new String[columnas.size()]);
			}
		});
	}
}
