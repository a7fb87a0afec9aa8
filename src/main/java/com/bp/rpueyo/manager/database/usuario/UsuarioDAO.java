package com.bp.rpueyo.manager.database.usuario;

import com.bp.rpueyo.common.usuario.Usuario;
import com.bp.rpueyo.common.usuario.importer.UsuarioImport;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

/**
 * DAO de Usuario.
 */
public class UsuarioDAO extends GenericDao<Usuario>{

	/**
	 * URL del driver para conectar con la base de datos.
	 */
	private String urlDriverBd;
	/**
	 * Usuario de acceso a la base de datos.
	 */
	private String userImportBd;
	/**
	 * Contraseña de acceso a la base de datos.
	 */
	private String passImportBd;
	
	/** 
	 * Indicamos de donde se realizará la lectura del fichero de "usuarios".
	 */
	private String pathFileImport;
	
	/**
	 * The inherited GenericDao queries work on Usuario, the bean class set here.
	 */
	public UsuarioDAO(){
		super.setBeanClass(Usuario.class);
	}
	
	/**
	 * This uses its own JDBC connection with the import credentials. Auto-commit is off, so the
	 * delete only takes effect at the explicit commit.
	 */
	public void deleteImportados() {
		try (Connection conexion = DriverManager.getConnection(urlDriverBd,userImportBd,passImportBd)) {
		conexion.setAutoCommit(false);
		Statement st = conexion.createStatement();
		
		// Only rows marked as imported (importado true) are removed.
		String query="DELETE FROM usuarios WHERE importado='true'";
		st.execute(query);
		conexion.commit();
		
		//Desconectamos de la base de datos
		ConnectionBDUtils.closeConnection(conexion);
		} catch (SQLException e) {
			// SQL failures reach callers as a RuntimeException wrapping the SQLException.
			throw new RuntimeException(e);
		}
	}

	/**
	 * All rows go in one transaction. Nothing is committed until every insert has run, and an
	 * SQLException skips the commit. An empty list commits nothing.
	 */
	public void insertAllImport(List<UsuarioImport> usuarios) {
		try (Connection conexion = DriverManager.getConnection(urlDriverBd,userImportBd,passImportBd)) {
			conexion.setAutoCommit(false);
			String query="INSERT INTO usuarios (codigo, nombre,clave,codOrdenanteActivo,donde,activo,importado,fechaRenovacion) VALUES (?,?,?,?,?,?,?,?)";
			PreparedStatement st = conexion.prepareStatement(query);
			for(UsuarioImport ui : usuarios){
				// Null fields become empty text before binding. Every column, the boolean ones
				// included, is bound as a string.
				st.setString(1, DataUtil.isNullToEmpty(ui.getCodigo()));
				st.setString(2, DataUtil.isNullToEmpty(ui.getNombre()));
				st.setString(3, DataUtil.isNullToEmpty(ui.getClave()));
				st.setString(4, DataUtil.isNullToEmpty(ui.getCodOrdenante()));
				st.setString(5, DataUtil.isNullToEmpty(ui.getDonde()));
				// The activo text goes to boolean, then to an integer, then back to text for
				// binding.
				st.setString(6, String.valueOf(DataUtil.booleanToInteger(DataUtil.stringToBoolean(ui.getActivo()))));
				// Every row inserted here is marked as imported.
				st.setString(7, String.valueOf(DataUtil.booleanToInteger(true)));
				st.setString(8, DataUtil.isNullToEmpty(ui.getFechaRenovacion()));
				st.execute();
			}
			conexion.commit();
			
			//Desconectamos de la base de datos
			ConnectionBDUtils.closeConnection(conexion);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteAll(){
		// This loads every Usuario and then deletes that list, so the whole table passes through
		// memory.
		super.deleteAll(super.findAll());
	}
	
	/**
	 * escaparComillas keeps O'Brien inside its literal as O''Brien. A null codigo becomes the text
	 * "null" through string concatenation.
	 */
	public List findByCodigo(String codigo){
		String query = "from Usuario where codigo='" + escaparComillas(codigo) + "'"
							+ " order by codigo,nombre" ;
		return super.find(query);
	}
	
	/**
	 * This is a prefix search: "12" matches "12", "120" and "12A". Quotes are doubled, but a % or
	 * _ inside the value still acts as a wildcard.
	 */
	public List findLikeByCodigo(String codigo){
		String query = "select codigo from Usuario where codigo like '" + escaparComillas(codigo) + "%'"
							+ " order by codigo,nombre" ;
		return super.find(query);
	}
	
	
	/**
	 * Buscamos todos los usuarios por id
	 */
	public List findById(Integer id){
		// The Integer is concatenated without quotes; a null id yields "id=null".
		String query = "from Usuario where id=" + id;
		return super.find(query);
	}
	
	public List findByNombre(String nombre){
		String query = "from Usuario where nombre='" + escaparComillas(nombre) + "'";
		return super.find(query);
	}
	
	/**
	 * This returns "0000" when the table is empty or MAX gives no row. MAX is only queried after
	 * COUNT shows rows exist.
	 */
	public String getMaxCodUsuario(){
		String maxCodigo = "0000";
		// Mostramos el usuario con codigo maximo
		String query = "SELECT COUNT(*) FROM Usuario";
		if ((Integer)super.find(query).get(0) > 0){
			query = "SELECT MAX(codigo) FROM Usuario";
			List lista = super.find(query);
			if (lista != null && !lista.isEmpty()){
				maxCodigo = (String)lista.get(0);
			}
		}
		return maxCodigo;
	}

	/**
	 * Duplicamos las comillas simples para usar el valor dentro de un literal de la consulta.
	 */
	private static String escaparComillas(String valor){
		// A null value passes through unchanged.
		return valor == null ? null : valor.replace("'", "''");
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

	public void setPathFileImport(String pathFileImport) {
		this.pathFileImport = pathFileImport;
	}

	public String getPathFileImport() {
		return pathFileImport;
	}
}
