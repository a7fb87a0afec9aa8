/*
 * Stores and queries Concepto records in two ways. Entity queries and saves go through GenericDao;
 * bulk deletes and inserts of imported rows use direct JDBC connections built from urlDriverBd,
 * userImportBd and passImportBd, which must be set before those methods are called. A lazily
 * loaded list of every Concepto is kept in conceptosPreload. saveOrUpdate and delete drop and
 * reload it, but the JDBC methods leave it as it was.
 */
package com.bp.rpueyo.manager.database.concepto;

import com.bp.rpueyo.common.concepto.Concepto;
import com.bp.rpueyo.common.concepto.importer.ConceptoImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConceptoDAO extends GenericDao<Concepto> {
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;
	/**
	 * Written into the tipoAdeudoTransferencia column of every row that insertAllImport inserts,
	 * unless replaced through setDefaultConcepto.
	 */
	private String defaultConcepto="RCPT";
	/**
	 * Cache filled by getConceptosPreload; an empty list counts as not loaded and triggers another
	 * findAll.
	 */
	private List<Concepto> conceptosPreload;
	
	public ConceptoDAO(){
		super.setBeanClass(Concepto.class);
	}

	@Override
	public void saveOrUpdate(Concepto obj) {
		super.saveOrUpdate(obj);
		// Clearing the field forces getConceptosPreload to query again, so the cache shows the
		// saved row straight away.
		conceptosPreload=null;
		getConceptosPreload();
	}
	
	@Override
	public void delete(Concepto obj) {
		super.delete(obj);
		conceptosPreload=null;
		getConceptosPreload();
	}
	
	public void deleteImportados(){
		// Runs on its own connection, outside the entity layer and its cache. It removes only rows
		// whose importado column holds the text 'true', in one committed transaction.
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			String query = "DELETE FROM conceptos WHERE importado='true'";

			con.createStatement().execute(query);
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void deleteAll(){
		// Each delete below reassigns the cache field with a full reload, while the loop keeps
		// walking the list fetched here; deleting N rows costs N reloads.
		List<Concepto> lista= getConceptosPreload();
		for(Concepto concepto:lista){
			delete(concepto);
		}
	}
	
	public void insertAllImport(List<ConceptoImport> list) {
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(false);
			// A single prepared statement is reused for every row, and one transaction is
			// committed after the loop. An SQLException is rethrown unchecked before the commit is
			// reached.
			PreparedStatement stmt = con.prepareStatement("INSERT INTO conceptos (codigo,tipo,descripcion,importe,tipoAdeudoTransferencia,importado) "+
												"VALUES (?,?,?,?,?,?)");
			String tipo="";
			for(ConceptoImport conceptoImport:list){
				// Any tipo other than TRANSFERECIA_COD is stored as ADEUDO_COD. A null tipo throws
				// a NullPointerException at this comparison.
				tipo=conceptoImport.getTipo().equals(DataUtil.TRANSFERECIA_COD)?DataUtil.TRANSFERECIA_COD:DataUtil.ADEUDO_COD;
				stmt.setString(1, DataUtil.isNullToEmpty(conceptoImport.getCodigo()));
				stmt.setString(2, DataUtil.isNullToEmpty(tipo));
				stmt.setString(3, DataUtil.isNullToEmpty(conceptoImport.getDescripcion()));
				// The importe is bound as its String.valueOf text.
				stmt.setString(4, String.valueOf(conceptoImport.getImporte()));
				stmt.setString(5, String.valueOf(defaultConcepto));
				// Every inserted row is marked as imported through
				// DataUtil.booleanToInteger(true).
				stmt.setString(6, String.valueOf(DataUtil.booleanToInteger(true)));

				stmt.execute();
			}
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public List findById(Integer id) {
		return super.find("from Concepto where id='"+id+"'");
	}
	
	/**
	 * Matches codigo and tipo exactly and returns the first row, or null when nothing matches.
	 */
	public Concepto findLikeByCodigoTipo(String codigo, String tipo) {
		List<Concepto> list= super.find("FROM Concepto WHERE codigo=? AND tipo=?", codigo, tipo);
		Concepto concepto=null;
		if(list!=null && !list.isEmpty()){
			concepto=list.get(0);
		}
		return concepto;
	}
	
	public List listConceptosTransferencias() {
		return super.find("FROM Concepto WHERE tipo='"+DataUtil.TRANSFERECIA_COD+"' order by codigo");
	}
	
	public List listConceptosAdeudos() {
		return super.find("FROM Concepto WHERE tipo='"+DataUtil.ADEUDO_COD+"' order by codigo");
	}
	
	public List findLikeByCodigo(final String codigo) {
		List result= super.find("select "+
						"codigo "+
					"from Concepto "+
					"where codigo like ? "+
					"order by codigo", codigo+"%"
					);
		return result;
	}

	public List findByCodigo(final String codigo) {
		List result= super.find("from Concepto "+
						"where codigo=? "+
						"order by codigo", codigo
						);
		return result;
	}
	
	public List findCodigos() {
		return super.find("select codigo from Concepto order by codigo");
	}
	
	/**
	 * Returns the greatest codigo for the tipo, or "000" when COUNT finds no rows; the count
	 * result is cast to Integer. MAX compares codigo as text, so "010" beats "009", but "9" would
	 * beat "10".
	 */
	public String getMaxCodConceptosByTipo(String tipo) {
		String maxCodigo="000";
		List countlist= super.find("SELECT COUNT(*) FROM Concepto WHERE tipo=?", tipo);
		Integer count=(Integer)countlist.get(0);
		if(count>0){
			List list= super.find("SELECT MAX(codigo) FROM Concepto WHERE tipo=?", tipo);
			if(list!=null && !list.isEmpty()){
				maxCodigo=(String)list.get(0);
			}
		}
		return maxCodigo;
	}
	
	public List filterListConceptos(String codigo, String descripcion, String tipo) {
		// The always-true id=id seed lets each optional filter be appended with " AND". With only
		// codigo "12", the query ends in "codigo like ?" bound to "%12%". With no filters at all,
		// every Concepto is returned.
		String query="FROM Concepto WHERE id=id";
		List<Object> valores = new ArrayList<Object>();
		if(codigo!=null && !codigo.isEmpty()){
			query+=" AND codigo like ?";
			valores.add("%"+codigo+"%");
		}
		if(descripcion!=null && !descripcion.isEmpty()){
			query+=" AND descripcion like ?";
			valores.add("%"+descripcion+"%");
		}
		if(tipo!=null && !tipo.isEmpty()){
			query+=" AND tipo=?";
			valores.add(tipo);
		}
		return super.find(query, valores.toArray());
	}
	
	public List<Concepto> getConceptosPreload() {
		// A null or empty cache is reloaded, so an empty table is queried again on every call.
		if(conceptosPreload==null || conceptosPreload.isEmpty()){
			setConceptosPreload(super.findAll());
		} 
		return conceptosPreload;
	}

	public void setConceptosPreload(List<Concepto> conceptosPreload) {
		this.conceptosPreload = conceptosPreload;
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

	public void setDefaultConcepto(String defaultConcepto) {
		this.defaultConcepto = defaultConcepto;
	}

	public String getDefaultConcepto() {
		return defaultConcepto;
	}

}
