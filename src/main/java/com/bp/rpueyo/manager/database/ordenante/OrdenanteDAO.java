/*
 * Stores and reads Ordenante records through GenericDao and keeps all of them in
 * ordenantesPreload, which saveOrUpdate and delete refresh after each write. The bulk import
 * paths, deleteImportados and insertAllImport, bypass GenericDao and open their own JDBC
 * connection from urlDriverBd, userImportBd and passImportBd, so those setters must be called
 * first. These import paths leave ordenantesPreload as it is. The code helpers build
 * three-character codes from the numbers 1 to 999.
 */
package com.bp.rpueyo.manager.database.ordenante;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.ordenante.importer.OrdenanteImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class OrdenanteDAO extends GenericDao<Ordenante> {

	/**
	 * Connection settings read only by deleteImportados and insertAllImport; they stay null until
	 * their setters are called.
	 */
	private String urlDriverBd;
	private String userImportBd;
	private String passImportBd;
	
	/**
	 * Cache of all Ordenante rows; null and an empty list both make getOrdenantesPreload query
	 * again.
	 */
	public List<Ordenante> ordenantesPreload;
	
	@Override
	public void saveOrUpdate(Ordenante obj) {
		super.saveOrUpdate(obj);
		// reload the cached list
		ordenantesPreload = null;
		// Clearing the field first is what makes getOrdenantesPreload query again; a non-empty
		// cache would be returned unchanged.
		this.getOrdenantesPreload();
	}
	
	@Override
	public void delete(Ordenante obj) {
		super.delete(obj);
		// reload the cached list
		ordenantesPreload = null;
		this.getOrdenantesPreload();
	}
	
	public OrdenanteDAO() {
		super.setBeanClass(Ordenante.class);
	}
	
	public void deleteImportados(){
		try (Connection connection = DriverManager.getConnection(urlDriverBd,userImportBd,passImportBd)) {
			connection.setAutoCommit(false);
			Statement stm = connection.createStatement();
			// Boolean.TRUE concatenates as the text true, so rows match importado='true'; the
			// delete is committed once on the next line.
			stm.execute("DELETE FROM ordenantes WHERE importado='"+Boolean.TRUE+"'");
			connection.commit();
			ConnectionBDUtils.closeConnection(connection);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void deleteAll(){
		// Each call goes through the overridden delete, so the cache is re-read once per row. The
		// for-each keeps the list reference it took at the start, even though delete reassigns the
		// field.
		for(Ordenante ord : this.getOrdenantesPreload()){
			this.delete(ord);
		}
	}
	
	public void insertAllImport(List<OrdenanteImport> ordenantes){
		try (Connection connection = DriverManager.getConnection(urlDriverBd,userImportBd,passImportBd)) {
			connection.setAutoCommit(false);
			// All rows share one transaction and are committed only after the loop, so an
			// SQLException part way through propagates as a RuntimeException before the commit
			// runs.
			String strInsert = "INSERT INTO ordenantes (codigo,nif,nombre,domicilio,codIne,codPostal,telefono1," +
						"\t\t\t\t\ttelefono2,residente,iban,titularIban,activo,transferencia,importado) VALUES " +
						"(?,?,?,?,?,?,?,?,?,?,?,?,?,?);";
			PreparedStatement stm = connection.prepareStatement(strInsert);
			for(OrdenanteImport o : ordenantes){
				String iban = IbanUtil.calucularIBAN_ES(o.getCodigoBanco(),o.getCodigoOficina(),o.getDc(),o.getCcc());
				stm.setString(1, DataUtil.isNullToEmpty(o.getCodigo()));
				stm.setString(2, DataUtil.isNullToEmpty(o.getNifcif()));
				stm.setString(3, DataUtil.isNullToEmpty(o.getNombre()));
				stm.setString(4, DataUtil.isNullToEmpty(o.getDomicilio()));
				stm.setString(5, DataUtil.isNullToEmpty(o.getCodIne()));
				stm.setString(6, "");//codigo postal
				stm.setString(7, DataUtil.isNullToEmpty(o.getTelefono1()));
				stm.setString(8, DataUtil.isNullToEmpty(o.getTelefono2()));
				stm.setString(9, String.valueOf(DataUtil.booleanToInteger(
								DataUtil.stringToBoolean(
										DataUtil.isNullToEmpty(o.getResidente())))));
				stm.setString(10, DataUtil.isNullToEmpty(iban));
				stm.setString(11, DataUtil.isNullToEmpty(o.getNombre()));
				// activo is set from false and importado from true for every row inserted here,
				// whatever the import data holds.
				stm.setString(12, String.valueOf(DataUtil.booleanToInteger(false)));
				stm.setString(13, String.valueOf(DataUtil.booleanToInteger(DataUtil.stringToBoolean(o.getTransferencia()))));
				stm.setString(14, String.valueOf(DataUtil.booleanToInteger(true)));
				stm.execute();
			}
			connection.commit();
			ConnectionBDUtils.closeConnection(connection);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	/**
	 * Returns the first row with activo=true, or null when there is none; the query has no
	 * ordering.
	 */
	public Ordenante getOrdenanteActivo(){
		@SuppressWarnings("unchecked")
		List<Ordenante> ords = super.find("from Ordenante where activo=true");
		if (ords != null && !ords.isEmpty()) {
			return ords.get(0);
		}
		return null;
	}
	
	public String nextCodigoOrdenante(){
		
		String nextCodigo = "001";
		// A null max means the table has no rows and leaves "001". Otherwise the max is parsed and
		// incremented, e.g. "041" becomes 42, which is passed to rellenarIzquierda with width 3
		// and '0'. A non-numeric max throws NumberFormatException.
		String maxCod = this.selectMaxCodigoOrdenante();
		if(maxCod != null){
			nextCodigo = DataUtil.rellenarIzquierda(String.valueOf(new Integer(maxCod)+1), 3, '0');	
		}
		return nextCodigo;	
	}
	
	@SuppressWarnings("unchecked")
	public String firstCodigoLibre() {
		List<String> listCodigos = super.find("SELECT codigo FROM com.bp.rpueyo.common.ordenante.Ordenante ORDER BY codigo ASC");
		String firstLibre = "";
		
		// Tries 1 to 999 in order and returns the first padded number missing from the codes: with
		// "001", "002" and "004" stored, it returns the value built from 3. Returns "" when the
		// list is null or all 999 codes are taken.
		int i=1;
		while(listCodigos!=null && i<1000){
			if(!listCodigos.contains(DataUtil.rellenarIzquierda(String.valueOf(i), 3, '0'))){
				firstLibre=DataUtil.rellenarIzquierda(String.valueOf(i), 3, '0');
				break;
			}
			i++;
		}
		
	    return firstLibre;
	}
	
	@SuppressWarnings("rawtypes")
	public List findById(Integer id) {
		return super.find("from Ordenante where id='"+id+"' order by codigo,nombre");
	}
	
	@SuppressWarnings("unchecked")
	public String selectMaxCodigoOrdenante(){
		// MAX compares codigo as text and the aggregate always yields one row, whose value is null
		// on an empty table.
		List<String> lista = super.find("SELECT MAX(codigo) FROM Ordenante");
		return lista.get(0);
	}
	
	public Integer getMaxId() {
		return (Integer) super.find("SELECT MAX(id) FROM Ordenante").get(0);
	}
	
	public Integer getMinId() {
		return (Integer) super.find("SELECT MIN(id) FROM Ordenante").get(0);
	}
	
	@SuppressWarnings("rawtypes")
	public List findLikeByCodigo(String codigo) {
		return super.find("select codigo from Ordenante where codigo like ? order by codigo,nombre", codigo + "%");
	}

	@SuppressWarnings("rawtypes")
	public List findByCodigo(String codigo) {
		return super.find("from Ordenante where codigo=? order by codigo,nombre", codigo);
	}

	@SuppressWarnings("rawtypes")
	public List findCodigos() {
		return super.find("select codigo from Ordenante order by codigo");
	}
	
	/**
	 * id=id holds for every row, so each optional filter can be appended with AND. codigo, nif and
	 * nombre are substring matches, and the last two are upper-cased. transferencia filters on
	 * either true or false, but anticipo filters only when true. Values are added in the order of
	 * the ? marks: codigo "5" and nombre "ana" bind "%5%" and "%ANA%".
	 */
	@SuppressWarnings("rawtypes")
	public List filterOrdenantes(String codigo, String nif,String nombre, Boolean transferencia,Boolean anticipo) {
		
		String where = "FROM com.bp.rpueyo.common.ordenante.Ordenante WHERE id=id";
		List<Object> valores = new ArrayList<Object>();
		
		if( codigo!= null && !codigo.isEmpty() ){
			where = where + " AND codigo like ?";
			valores.add("%"+ codigo +"%");
		}
		
		if( nif!= null && !nif.isEmpty()){
			where = where + " AND nif like ?";
			valores.add("%"+ nif.toUpperCase() +"%");
		}
		
		if(nombre!= null && !nombre.isEmpty()){
			where = where + " AND nombre like ?";
			valores.add("%"+ nombre.toUpperCase() +"%");
		}
		
		if(transferencia!= null){
			where = where + " AND transferencia="+ transferencia;
		}
		
		if(anticipo!= null && anticipo){
			where = where + " AND anticipo="+ anticipo;
		}
		
		return super.find(where, valores.toArray());
	}
	
	@SuppressWarnings("unchecked")
	public List<Ordenante> getOrdenantesPreload() {
		// An empty table returns an empty list, which counts as unloaded, so every call then
		// queries again.
		if(ordenantesPreload == null || ordenantesPreload.isEmpty()){
			this.setOrdenantesPreload(super.findAll());
		}
		return ordenantesPreload;
	}

	public void setOrdenantesPreload(List<Ordenante> ordenantesPreload) {
		this.ordenantesPreload = ordenantesPreload;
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
