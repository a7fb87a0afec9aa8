/*
 * Looks up imported transfer type records through the inherited GenericDao find, with queries
 * built as strings over the TipoTransferenciaImport entity. Caller-supplied codes go through
 * escapeLiteral first, so a single quote inside a code is doubled instead of ending the literal.
 */
package com.bp.rpueyo.manager.database.tipos.transferencias.importer;

import com.bp.rpueyo.common.tipo.transferencia.importer.TipoTransferenciaImport;
import com.bp.util.GenericDao;

import java.util.List;

/**
 * <p>
 * Implementación de los métodos de acceso a los tipos de transferencia importados.
 * </p>
 */
public class TipoTransferenciaImporterDAO extends GenericDao<TipoTransferenciaImport> {
    /**
     * <p>
     * Constructor de la clase
     * Incialización a la clase bean de utilización.
     * </p>
     */
    public TipoTransferenciaImporterDAO() {
        // Gives the GenericDao base the entity class that its inherited operations are set up
        // with.
        super.setBeanClass(TipoTransferenciaImport.class);
    }

    /**
     * Dado el codigo parcial, obtiene los codigos
     * de todos los registros que empiecen con el criterio de consulta
     * @param sCodigoParcial Codigo parcial de búsqueda
     * @return Codigos
     */
    public List findLikeByCodigo(String sCodigoParcial) {

        List list = null;
        String sql = null;

        // The appended % turns this into a prefix search on codigo. Example: "0" matches "01" and
        // "09". Only the code column comes back, not whole entities.
        sql = "select codigo from TipoTransferenciaImport " +
                "where codigo like '" + escapeLiteral(sCodigoParcial) + "%' " +
                "order by codigo,descripcion";
        list = super.find(sql);


        return list;
    }

    /**
     * Dado el codigo, obtiene los registros con ese codigo
     * @param sCodigo Codigo de búsqueda
     * @return Registros encontrados
     */
    public List findByCodigo(String sCodigo) {

        List listado = null;
        String sql = null;

        // Exact match on codigo. With no select clause, the query returns full
        // TipoTransferenciaImport entities.
        sql = "from TipoTransferenciaImport " +
                "where codigo='" + escapeLiteral(sCodigo) + "' " +
                "order by codigo,descripcion";
        listado = super.find(sql);

        return listado;
    }

    /**
     * Obtiene todos los codigos ordenados
     * @return Codigos
     */
    public List findCodigos() {

        List listado = null;
        String sql = null;

        sql = "select codigo from TipoTransferenciaImport " +
                "order by codigo";
        listado = super.find(sql);
        

        return listado;
    }

    /**
     * Duplica las comillas simples para incluir el valor como literal de la consulta.
     */
    private static String escapeLiteral(String value) {
        // Example: D'Or becomes D''Or. Null is returned as is, and concatenation then writes it
        // into the query as the text null.
        return value == null ? null : value.replace("'", "''");
    }

} // Fin TipoTransferenciaImporterDAO
