/*
 * Manages transfer type records in two ways: entity operations through GenericDao, and bulk upkeep
 * of the t_transferencias table over plain JDBC connections built from the URL, user and password
 * given to the setters. A list of all types is loaded lazily by getTiposTransferenciasPreload, and
 * saveOrUpdate and delete reset and reload it so it follows the table. The three connection
 * setters must be called before truncateTable or insertAllImport, since both hand those values
 * straight to DriverManager. Code lookups build string queries with quotes doubled by
 * escapeLiteral.
 */
package com.bp.rpueyo.manager.database.tipos.transferencias;

import com.bp.rpueyo.common.tipo.transferencia.TipoTransferencia;
import com.bp.rpueyo.common.tipo.transferencia.importer.TipoTransferenciaImport;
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
 * <p>
 * Implementación de los métodos de tipo de transferencia
 * </p>
 */
public class TipoTransferenciaDAO extends GenericDao<TipoTransferencia> {
    
    /**
     * Cached result of findAll; null or an empty list both count as not loaded and trigger a new
     * query on the next read.
     */
    private List<TipoTransferencia> tiposTransferenciasPreload;
    /**
     * URL, user and password for the direct JDBC connections; they stay null until the setters are
     * called.
     */
    private String urlDriverBd;
    private String userImportBd;
    private String passImportBd;
    /**
     * <p>
     * Constructor de la clase
     * Incialización a la clase bean de utilización.
     * </p>
     */
    public TipoTransferenciaDAO() {
       super.setBeanClass(TipoTransferencia.class);
    }

    
    @Override
    public void saveOrUpdate(TipoTransferencia tipoTransferencia) {
       super.saveOrUpdate(tipoTransferencia);
       // Clearing the field first makes the getter below run findAll again, so the cache includes
       // the row just written.
       setTiposTransferenciasPreload(null);
       getTiposTransferenciasPreload();
    }
    
    @Override
    public void delete(TipoTransferencia tipoTransferencia){
       super.delete(tipoTransferencia);
       // Same reset-and-reload as in saveOrUpdate, so the removed row drops out of the cache at
       // once.
       setTiposTransferenciasPreload(null);
       getTiposTransferenciasPreload();       
    }
    
    public void truncateTable(){
        // Opens its own JDBC connection instead of going through GenericDao. Auto-commit is off,
        // so the DELETE counts only after commit; an SQLException is rethrown unchecked before
        // commit.
        try (Connection conn = DriverManager.getConnection(getUrlDriverBd(),getUserImportBd(), getPassImportBd())) {
            conn.setAutoCommit(false);        
            Statement stmt = conn.createStatement();
            
            // Removes every row in one statement. Unlike deleteAll it does not call delete, so no
            // per-row cache reload happens here.
            stmt.execute("DELETE FROM t_transferencias");
            conn.commit();            
            ConnectionBDUtils.closeConnection(conn);
        }catch(SQLException sqle){
            throw new RuntimeException(sqle);
        }
    }
    
    public void insertAllImport(List<TipoTransferenciaImport> lImport){
        // All rows go in on one connection and are committed together at the end, so a failing
        // insert throws before any row is committed.
        try (Connection conn = DriverManager.getConnection(getUrlDriverBd(),getUserImportBd(), getPassImportBd())) {
            conn.setAutoCommit(false);        
            String sql = "INSERT INTO t_transferencias (codigo, descripcion) VALUES (?, ?)";
            PreparedStatement stmt = conn.prepareStatement(sql);
            
            for(TipoTransferenciaImport tti : lImport){
                // Code and description pass through DataUtil.isNullToEmpty before being bound to
                // the two placeholders in column order.
                stmt.setString(1, DataUtil.isNullToEmpty(tti.getCodigo()));
                stmt.setString(2, DataUtil.isNullToEmpty(tti.getDescripcion()));
                stmt.execute();
            }
            
            conn.commit();
            ConnectionBDUtils.closeConnection(conn);
        }catch(SQLException sqle){
            throw new RuntimeException(sqle);
        }
    
    }
    
    public void deleteAll(){
        // The loop walks the list fetched when it starts. Each delete sets the field to a new list
        // rather than changing this one, so N records cost N deletes and N reloads.
        for(TipoTransferencia tt : getTiposTransferenciasPreload()){
            delete(tt);
        }
    }
    
    /**
     * Dado el codigo parcial, obtiene los codigos
     * de todos los registros que empiecen con el criterio de consulta
     * @param sCodigoParcial Código parcial de búsqueda
     * @return Codigos
     */
    public List  findLikeByCodigo(String sCodigoParcial) {

        List list = null;
        String sql = null;

        // Prefix match on codigo, returning code values only. Example: "T1" matches "T1" and
        // "T10".
        sql = "select codigo from TipoTransferencia " +
              "where codigo like '" + escapeLiteral(sCodigoParcial) + "%' " +
              "order by codigo,descripcion";
        list = super.find(sql);

        return list;
    } // Fin findLikeByCodigo

    /**
     * Dado el codigo, obtiene los registros con ese codigo
     * @param sCodigo Codigo de búsqueda
     * @return Registros encontrados
     */
    
    public List  findByCodigo(String sCodigo) {

        List listado = null;
        String sql = null;

        // Returns whole TipoTransferencia entities with exactly this codigo.
        sql = "from TipoTransferencia " +
              "where codigo='" + escapeLiteral(sCodigo) + "' " +
              "order by codigo,descripcion";
        listado = super.find(sql);

        return listado;
    } // Fin findByCodigo

    /**
     * Obtiene todos los codigos ordenados
     * @return Codigos
     */
    
    public List  findCodigos() {

        List listado = null;
        String sql = null;

        sql = "select codigo from TipoTransferencia " +
              "order by codigo";
        listado = super.find(sql);
        

        return listado;
    } // Fin findCodigos

    /**
     * Duplica las comillas simples para incluir el valor como literal de la consulta.
     */
    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value stays one literal. Null passes through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * @return the tiposTransferenciasPreload
     */
    public List<TipoTransferencia> getTiposTransferenciasPreload() {
        // Because an empty list counts as not loaded, an empty table is queried again on every
        // call.
        if (tiposTransferenciasPreload == null || tiposTransferenciasPreload.isEmpty()) {
            setTiposTransferenciasPreload(super.findAll());
        }
        return tiposTransferenciasPreload;
    }


    /**
     * @param tiposTransferenciasPreload the tiposTransferenciasPreload to set
     */
    public void setTiposTransferenciasPreload(List<TipoTransferencia> tiposTransferenciasPreload) {
        this.tiposTransferenciasPreload = tiposTransferenciasPreload;
    }


    /**
     * @param urlDriverBd the urlDriverBd to set
     */
    public void setUrlDriverBd(String urlDriverBd) {
      this.urlDriverBd = urlDriverBd;
    }


    /**
     * @return the urlDriverBd
     */
    public String getUrlDriverBd() {
      return urlDriverBd;
    }


    /**
     * @param userImportBd the userImportBd to set
     */
    public void setUserImportBd(String userImportBd) {
      this.userImportBd = userImportBd;
    }


    /**
     * @return the userImportBd
     */
    public String getUserImportBd() {
      return userImportBd;
    }


    /**
     * @param passImportBd the passImportBd to set
     */
    public void setPassImportBd(String passImportBd) {
      this.passImportBd = passImportBd;
    }


    /**
     * @return the passImportBd
     */
    public String getPassImportBd() {
      return passImportBd;
    }
    
}
