/*
 * Stores and queries SEPA transfers. Reads go through GenericDao string queries: buildFilterQuery
 * appends the optional filters shared by findTransferencias and groupByCodOrdenante, and asks the
 * injected RemesaTransferenciaDAO which remesas are in a file. Bulk delete and insert skip the ORM
 * and use plain JDBC on the transferencias_sepa table, with the URL, user and password given to
 * the setters. executeMultiInsert assigns ids and consecutive transfer numbers from the current
 * maxima. setRemesaTransferenciaManager must be called before any filter with a non-null
 * enFichero, and the connection setters before deleteTransferencias or executeMultiInsert.
 */
package com.bp.rpueyo.manager.database.transferencia;

import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TransferenciaSepaDAO extends GenericDao<TransferenciaSepa> {

    /**
     * Supplies the remesa numbers for the enFichero filter. It is null until set and is only used
     * when enFichero is non-null.
     */
    private RemesaTransferenciaDAO remesaTransferenciaManager;

    /**
     * Connection user, password and URL, read each time a bulk method opens a connection.
     */
    private String userImportBd;

    private String passImportBd;

    private String urlDriverBd;

    /**
     * Constructor de la clase.
     */
    public TransferenciaSepaDAO() {
        super.setBeanClass(TransferenciaSepa.class);
    }

    /**
     * Duplica las comillas simples para incluir el valor como literal de la consulta.
     */
    private static String escapeLiteral(String value) {
        // Example: L'Alba becomes L''Alba. Null is returned unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Comprueba si existe alguna transferencia para un ordenante y un cliente dados
     * @param codOrdenante
     * @param codCliente
     * @return
     */
    public boolean tieneTransferencias(String codOrdenante, String codCliente) {
        // Passing each code as both bounds narrows the ranges to exactly this ordenante and
        // client. The empty strings and nulls switch off the other filters, and a null enFichero
        // skips the remesa lookup.
        List list = findTransferencias(null, codOrdenante, codOrdenante, "", codCliente, codCliente, "", null, null, null, null);
        return (list != null && !list.isEmpty());
    }

    public List findById(Integer id) {
        // The id is concatenated inside quotes. A null id becomes 'null'.
        String sql = "FROM TransferenciaSepa WHERE id='" + id + "'";

        return super.find(sql);
    }

    public List findByOrdenante(String codigoOrdenante) {
        String sql = "FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codigoOrdenante) + "'";

        return super.find(sql);
    }

    public List findByOrdenanteCliente(String codigoOrdenante, String codCliente) {
        String sql = "FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codigoOrdenante) + "'" +
                        " AND codCliente='" + escapeLiteral(codCliente) + "'";

        return super.find(sql);
    }

    /**
     * Exact match on the ordenante code plus the transfer number, the number written as a quoted
     * literal.
     */
    public List findByOrdenanteNumTransferencia(String codigoOrdenante, Integer numTransferencia) {
        String sql = "FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codigoOrdenante) + "'" +
                " AND numTransferencia='" + numTransferencia + "'";

        return super.find(sql);
    }

    /**
     * Obtiene el maximo número de remesa para un ordenante dado.
     * @return Maximo identificador número de remesa
     */
    public Integer getMaxNumRemesa(String codOrdenante) {
        Integer maxNumRemesa = new Integer(0);
        // With no rows for the ordenante this returns 0 without the MAX query. Example: codRemesa
        // values 1, 2 and 5 give 5.
        int numReg = (Integer) super.find("SELECT COUNT(*) FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codOrdenante) + "'").get(0);

        if (numReg > 0) {
            List list = super.find("SELECT MAX(codRemesa) FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codOrdenante) + "'");

            if ((list != null) && !list.isEmpty()) {
                maxNumRemesa = (Integer) list.get(0);
            }
        }

        return maxNumRemesa;
    }

    /**
     * Obtiene el maximo número de transferencia de un grupo (remesa, ordenante)
     * @param codRemesa
     * @param codOrdenante
     * @return
     */
    public Integer getMaxNumTransferencia(Integer codRemesa, String codOrdenante) {
        Integer maxNumTransferencia = new Integer(0);
        // The group is scoped by both ordenante and remesa. An empty group gives 0, so
        // executeMultiInsert, which adds 1, starts numbering at 1.
        int numReg = (Integer) super.find("SELECT COUNT(*) FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codOrdenante) + "'" +
                        " AND codRemesa='" + codRemesa + "'").get(0);

        if (numReg > 0) {
            List list = super.find("SELECT MAX(numTransferencia) FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codOrdenante) + "'" +
                    " AND codRemesa='" + codRemesa + "'");
            if ((list != null) && !list.isEmpty()) {
                maxNumTransferencia = (Integer) list.get(0);
            }
        }

        return maxNumTransferencia;
    }

    /**
     * Obtiene el minimo número de transferencia de un grupo (remesa, ordenante)
     * @param codRemesa
     * @param codOrdenante
     * @return
     */
    public Integer getMinNumTransferencia(Integer codRemesa, String codOrdenante) {
        Integer minNumTransferencia = new Integer(0);
        // Same shape as getMaxNumTransferencia, using MIN. An empty group also returns the default
        // 0.
        int numReg = (Integer) super.find("SELECT COUNT(*) FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codOrdenante) + "'" +
                        " AND codRemesa='" + codRemesa + "'").get(0);

        if (numReg > 0) {
            List list = super.find("SELECT MIN(numTransferencia) FROM TransferenciaSepa WHERE codigoOrdenante='" + escapeLiteral(codOrdenante) + "'" +
                    " AND codRemesa='" + codRemesa + "'");
            if ((list != null) && !list.isEmpty()) {
                minNumTransferencia = (Integer) list.get(0);
            }
        }

        return minNumTransferencia;
    }

    /**
     * Obtiene la lista de transferencias pertenecientes a un rango de ordenante,
     * a un rango cliente y cuya remesa ha sido enviada / no enviada.
     * @param enFichero
     * @param codOrdenanteIni
     * @param codOrdenanteFin
     * @param nombreBeneficiario
     * @param codClienteIni
     * @param codClienteFin
     * @param claveAgrupada
     * @param fechaAbonoIni
     * @param fechaAbonoFin
     * @param codRemesaIni
     * @param codRemesaFin
     * @return
     */
    public List findTransferencias(Boolean enFichero, String codOrdenanteIni, String codOrdenanteFin, String nombreBeneficiario, String codClienteIni,
            String codClienteFin, String claveAgrupada, Date fechaAbonoIni, Date fechaAbonoFin, Integer codRemesaIni, Integer codRemesaFin) {
        //Obtenemos la consulta con los filtros oportunos
        String sql = buildFilterQuery("FROM TransferenciaSepa WHERE id=id", enFichero, codOrdenanteIni, codOrdenanteFin, nombreBeneficiario, codClienteIni,
                codClienteFin, claveAgrupada, fechaAbonoIni, fechaAbonoFin, codRemesaIni, codRemesaFin);

        //Ordenamos los registros devueltos por codRemesa y numTransferencia
        sql += " ORDER BY codRemesa ASC, numTransferencia ASC";
        // Rows of one remesa come back together, in numTransferencia order.
        return super.find(sql);
    }

    /**
     * Obtiene los codigos de ordenante, agrupados, de las transferencias pertenecientes
     * a un rango de ordenante, a un rango cliente y cuya remesa ha sido enviada / no enviada.
     * @param enFichero
     * @param codOrdenanteIni
     * @param codOrdenanteFin
     * @param nombreBeneficiario
     * @param codClienteIni
     * @param codClienteFin
     * @param claveAgrupada
     * @param fechaAbonoIni
     * @param fechaAbonoFin
     * @param codRemesaIni
     * @param codRemesaFin
     * @return
     */
    public List groupByCodOrdenante(Boolean enFichero, String codOrdenanteIni, String codOrdenanteFin, String nombreBeneficiario, String codClienteIni,
            String codClienteFin, String claveAgrupada, Date fechaAbonoIni, Date fechaAbonoFin, Integer codRemesaIni, Integer codRemesaFin) {
        //Obtenemos la consulta con los filtros oportunos
        String sql = buildFilterQuery("SELECT codigoOrdenante from TransferenciaSepa WHERE id=id ", enFichero, codOrdenanteIni, codOrdenanteFin,
                nombreBeneficiario, codClienteIni, codClienteFin, claveAgrupada, fechaAbonoIni, fechaAbonoFin, codRemesaIni, codRemesaFin);

        //Agrupamos por codigo ordenante
        sql += " GROUP BY (codigoOrdenante)";
        // Grouping on codigoOrdenante alone yields one code value per ordenante that has matching
        // transfers.
        return super.find(sql);
    }

    /**
     * Genera la consulta con los filtros oportunos para obtener las transferencias y
     * las transferencias agrupadas por codigo ordenante
     * @param sql
     * @param enFichero
     * @param codOrdenanteIni
     * @param codOrdenanteFin
     * @param nombreBeneficiario
     * @param codClienteIni
     * @param codClienteFin
     * @param claveAgrupada
     * @param fechaAbonoIni
     * @param fechaAbonoFin
     * @param codRemesaIni
     * @param codRemesaFin
     * @return
     */
    public String buildFilterQuery(String sql, Boolean enFichero, String codOrdenanteIni, String codOrdenanteFin, String nombreBeneficiario, String codClienteIni,
            String codClienteFin, String claveAgrupada, Date fechaAbonoIni, Date fechaAbonoFin, Integer codRemesaIni, Integer codRemesaFin) {
        // All five text filters must be non-null and empty to disable them, because isEmpty is
        // called on each one directly. A null argument throws NullPointerException.
        if (!codOrdenanteIni.isEmpty()) {
            sql += " AND codigoOrdenante >= '" + escapeLiteral(codOrdenanteIni) + "'";
        }
        if (!codOrdenanteFin.isEmpty()) {
            sql += " AND codigoOrdenante <= '" + escapeLiteral(codOrdenanteFin) + "'";
        }

        if (!nombreBeneficiario.isEmpty()) {
            // Wrapping the name in % on both sides makes this a substring match. Example: "ana"
            // matches "Juana" and "Mariana".
            sql += " AND nombreBeneficiario LIKE '%" + escapeLiteral(nombreBeneficiario) + "%'";
        }
        if (!codClienteIni.isEmpty()) {
            sql += " AND codCliente >= '" + escapeLiteral(codClienteIni) + "'";
        }
        if (!codClienteFin.isEmpty()) {
            sql += " AND codCliente <= '" + escapeLiteral(codClienteFin) + "'";
        }

        //Rango remesas
        if (codRemesaIni != null) {
            // Remesa bounds are inclusive and written as quoted numbers.
            sql += " AND codRemesa >= '" + codRemesaIni + "'";
        }
        if (codRemesaFin != null) {
            sql += " AND codRemesa <= '" + codRemesaFin + "'";
        }

        if (!claveAgrupada.isEmpty()) {
            sql += " AND claveAgrupada = '" + escapeLiteral(claveAgrupada) + "'";
        }
        if (fechaAbonoIni != null) {
            // Dates are turned into text with DataUtil.dateToYYYYMMDD and compared with inclusive
            // bounds.
            sql += " AND fechaAbono >= '" + DataUtil.dateToYYYYMMDD(fechaAbonoIni) + "'";
        }
        if (fechaAbonoFin != null) {
            sql += " AND fechaAbono <= '" + DataUtil.dateToYYYYMMDD(fechaAbonoFin) + "'";
        }
        //Formamos la lista de todas las remesas en que las transferencias tiene que estar. Esta lista podrá ser 
        // o en fichero o no en fichero. En función de ese parámetro creamos la query correspondiente.
        if (enFichero != null) {
            // The lookup always asks for remesas with enFichero true. The caller's flag only
            // decides whether codRemesa must be IN or NOT IN that list. codOrdenanteIni is the
            // code passed on, and the remesa lookup ignores it when it is empty.
            List remesas = remesaTransferenciaManager.findAllNumRemesasOrdenante(true, codOrdenanteIni, codRemesaIni, codRemesaFin);
            if (remesas != null && !remesas.isEmpty()) {
                if(enFichero){
                    // The list's toString gives text like "[3, 7, null]". Stripping the brackets
                    // and ", null" leaves "3, 7", which becomes the IN list.
                    String listaRemesas = remesas.toString().replace("[", "").replace("]", "").replace(", null", "");
                    sql += " AND codRemesa IN (" + listaRemesas + ")";
                }else if(!enFichero){
                    String listaRemesas = remesas.toString().replace("[", "").replace("]", "").replace(", null", "");
                    sql += " AND codRemesa NOT IN (" + listaRemesas + ")";
                }
            }else {
                // No remesa is in a file here. In that case true adds IN (0), which keeps only
                // rows whose codRemesa is 0, and false adds nothing, so every remesa passes.
                List remesasNoEnFichero = remesaTransferenciaManager.findAllNumRemesasOrdenante(false, codOrdenanteIni, codRemesaIni, codRemesaFin);
                if(enFichero){
                    String listaRemesas = remesasNoEnFichero.toString().replace("[", "").replace("]", "").replace(", null", "");
                    sql += " AND codRemesa IN (0)";
                }
            }
        }
        
        if (codRemesaIni != null) {
            sql += " AND codRemesa >='" + codRemesaIni + "'";
        }
        if (codRemesaFin != null) {
            sql += " AND codRemesa <='" + codRemesaFin + "'";
        }
        return sql;
    }

    /**
     * Deletes rows directly in transferencias_sepa. Text filters are bound as parameters, while
     * the remesa bounds and the IN list are written into the SQL. params must stay in the same
     * order as the ? marks, because entry i is bound to position i+1. The leading
     * codigoOrdenante=? means each call only removes rows of that one ordenante.
     */
    public void deleteTransferencias(Boolean enFichero, String codOrdenante, String nombreBeneficiario, String codClienteIni, String codClienteFin,
            String claveAgrupada, Date fechaAbonoIni, Date fechaAbonoFin, Integer codRemesaIni, Integer codRemesaFin) {
        List<String> params = new ArrayList<String>();
        String sql = "DELETE FROM transferencias_sepa WHERE codigoOrdenante=?";
        params.add(codOrdenante);
        if (!codOrdenante.isEmpty()) {
            sql += " AND codigoOrdenante = ?";
            params.add(codOrdenante);
        }
        if (!nombreBeneficiario.isEmpty()) {
            // Exact equality here, unlike the substring LIKE that buildFilterQuery uses for the
            // same field.
            sql += " AND nombreBeneficiario=?";
            params.add(nombreBeneficiario);
        }
        if (!codClienteIni.isEmpty()) {
            sql += " AND codCliente >= ?";
            params.add(codClienteIni);
        }
        if (!codClienteFin.isEmpty()) {
            sql += " AND codCliente <= ?";
            params.add(codClienteFin);
        }

        //Rango remesas
        if (codRemesaIni != null) {
            sql += " AND codRemesa >= '" + codRemesaIni + "'";
        }
        if (codRemesaFin != null) {
            sql += " AND codRemesa <= '" + codRemesaFin + "'";
        }

        if (!claveAgrupada.isEmpty()) {
            sql += " AND claveAgrupada = ?";
            params.add(claveAgrupada);
        }
        if (fechaAbonoIni != null) {
            sql += " AND fechaAbono >= ?";
            // Bound as the text from DataUtil.dateToYYYYMMDD, the same form the read filters use.
            params.add(DataUtil.dateToYYYYMMDD(fechaAbonoIni));
        }
        if (fechaAbonoFin != null) {
            sql += " AND fechaAbono <= ?";
            params.add(DataUtil.dateToYYYYMMDD(fechaAbonoFin));
        }
        //Formamos la lista de todas las remesas en que las transferencias tiene que estar. Esta lista podrá ser 
        // o en fichero o no en fichero. En función de ese parámetro creamos la query correspondiente.
        if (enFichero != null) {
            // Same remesa lookup as in buildFilterQuery, with codOrdenante as the ordenante.
            List remesas = remesaTransferenciaManager.findAllNumRemesasOrdenante(true, codOrdenante, codRemesaIni, codRemesaFin);
            if (remesas != null && !remesas.isEmpty()) {
                if(enFichero){
                    String listaRemesas = remesas.toString().replace("[", "").replace("]", "").replace(", null", "");
                    sql += " AND codRemesa IN (" + listaRemesas + ")";
                }else if(!enFichero){
                    String listaRemesas = remesas.toString().replace("[", "").replace("]", "").replace(", null", "");
                    sql += " AND codRemesa NOT IN (" + listaRemesas + ")";
                }
            }else {
                List remesasNoEnFichero = remesaTransferenciaManager.findAllNumRemesasOrdenante(false, codOrdenante, codRemesaIni, codRemesaFin);
                if(enFichero){
                    String listaRemesas = remesasNoEnFichero.toString().replace("[", "").replace("]", "").replace(", null", "");
                    sql += " AND codRemesa IN (0)";
                }
            }
        }
        
        if (codRemesaIni != null) {
            sql += " AND codRemesa >='" + codRemesaIni + "'";
        }
        if (codRemesaFin != null) {
            sql += " AND codRemesa <='" + codRemesaFin + "'";
        }

        // This connection keeps JDBC's default auto-commit, so the delete is committed when
        // executeUpdate returns. An SQLException is rethrown unchecked.
        try (Connection conn = DriverManager.getConnection(getUrlDriverBd(), getUserImportBd(), getPassImportBd())) {
            PreparedStatement stmt = conn.prepareStatement(sql);
            for (int i = 0; i < params.size(); i++) {
                stmt.setString(i + 1, params.get(i));
            }
            stmt.executeUpdate();
            stmt.close();

            ConnectionBDUtils.closeConnection(conn);

        } catch (SQLException sqle) {
            throw new RuntimeException(sqle);
        }
    }

    /**
     * Inserts transfers in one transaction. Ids start at maxId()+1, and numbers continue from the
     * maximum of the first element's remesa and ordenante. Example: a largest id of 120, a group
     * maximum of 4 and three transfers give ids 121, 122, 123 and numbers 5, 6, 7.
     */
    public void executeMultiInsert(List<TransferenciaSepa> transferencias) {
        PreparedStatement stmt = null;

        try (Connection conn = DriverManager.getConnection(getUrlDriverBd(), getUserImportBd(), getPassImportBd())) {
            //id,fechaCreacion,bancoBic,bancoNombre,bancoOficina
            String sql = "INSERT INTO transferencias_sepa(id,fechaCreacion,bancoBic,bancoNombre,bancoOficina," +
                    //numTransferencia,codCliente,fechaAbono,codigoOrdenante,nombreOrdenante
                    "numTransferencia,codCliente,fechaAbono,codigoOrdenante,nombreOrdenante," +
                    //nombreBeneficiario,nifCifBeneficiario,importesConcepto, descripcionesConcepto, totalConceptos
                    "nombreBeneficiario,nifCifBeneficiario,importesConcepto, descripcionesConcepto, totalConceptos," +
                    //ibanBeneficiario, nombreTitularCuenta, domicilioTitularCuenta, poblacionTitularCuenta, cpTitularCuenta
                    "ibanBeneficiario, nombreTitularCuenta, domicilioTitularCuenta, poblacionTitularCuenta, cpTitularCuenta," +
                    //provinciaTitularCuenta, claveAgrupada, codRemesa, codigoTipo, bicBeneficiario
                    "provinciaTitularCuenta, claveAgrupada, codRemesa, codigoTipo, bicBeneficiario) VALUES" +
                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

            stmt = conn.prepareStatement(sql);
            // With auto-commit off, every insert stays pending until the commit after the loop. An
            // exception skips that commit.
            conn.setAutoCommit(false);

            // Both starting values are read before any insert on this connection, and each row
            // then takes the next one.
            int id = maxId() + 1;
            int numTransferencia = 1;

            if (transferencias != null && !transferencias.isEmpty()) {
                // Only the first element's group sets the starting number. Later elements continue
                // the same sequence whatever their own remesa or ordenante.
                numTransferencia = getMaxNumTransferencia(transferencias.get(0).getCodRemesa(),
                                                            transferencias.get(0).getCodigoOrdenante()) + 1;
            }
            

            for (TransferenciaSepa tr : transferencias) {
                // Todos los valores se envían como texto
                int col = 1;
                // col++ binds the values in the order the 25 columns are listed in the INSERT.
                // Adding a column needs a name, a ? and a setString at the same position.
                stmt.setString(col++, String.valueOf(id));
                // fechaCreacion is stored as String.valueOf of its getTime() value, and the total
                // and remesa are also stored as their string form.
                stmt.setString(col++, String.valueOf(tr.getFechaCreacion().getTime()));
                stmt.setString(col++, tr.getBancoBic());
                stmt.setString(col++, tr.getBancoNombre());
                stmt.setString(col++, tr.getBancoOficina());
                stmt.setString(col++, String.valueOf(numTransferencia));
                stmt.setString(col++, tr.getCodCliente());
                stmt.setString(col++, tr.getFechaAbono());
                stmt.setString(col++, tr.getCodigoOrdenante());
                stmt.setString(col++, tr.getNombreOrdenante());
                stmt.setString(col++, tr.getNombreBeneficiario());
                stmt.setString(col++, tr.getNifCifBeneficiario());
                stmt.setString(col++, tr.getImportesConcepto());
                stmt.setString(col++, tr.getDescripcionesConcepto());
                stmt.setString(col++, String.valueOf(tr.getTotalConceptos()));
                stmt.setString(col++, tr.getIbanBeneficiario());
                stmt.setString(col++, tr.getNombreTitularCuenta());
                stmt.setString(col++, tr.getDomicilioTitularCuenta());
                stmt.setString(col++, tr.getPoblacionTitularCuenta());
                stmt.setString(col++, tr.getCpTitularCuenta());
                stmt.setString(col++, tr.getProvinciaTitularCuenta());
                stmt.setString(col++, tr.getClaveAgrupada());
                stmt.setString(col++, String.valueOf(tr.getCodRemesa()));
                stmt.setString(col++, tr.getCodigoTipo());
                stmt.setString(col++, tr.getBicBeneficiario());

                // Both counters move on each row, so every row gets a new id and the next transfer
                // number.
                id++;
                numTransferencia++;

                stmt.execute();
            }

            conn.commit();

            ConnectionBDUtils.closeConnection(conn);

        } catch (SQLException sqle) {
            throw new RuntimeException(sqle);
        }

    }

    /**
     * Obtiene el maximo identificador de la tabla de transferencias.
     * @return Maximo identificador, o 0 si no hay ninguno
     */
    private int maxId() {
        // The COUNT query returns one row even for an empty table, and MAX(id) is then null. The
        // null check on listMax.get(0) keeps the result at 0 in that case. Example: ids 1 to 120
        // give 120.
        int numId = 0;

        // The entity is named by its fully qualified class name here, whereas the other queries
        // use the short name.
        List list = super.find("SELECT COUNT(*) FROM com.bp.rpueyo.common.transferencia.TransferenciaSepa");

        if ((list != null) && !list.isEmpty()) {
            List listMax = super.find("SELECT MAX(id) FROM com.bp.rpueyo.common.transferencia.TransferenciaSepa");

            if ((listMax != null) && !listMax.isEmpty() && listMax.get(0) != null) {
                numId = (Integer) listMax.get(0);
            }
        }

        return numId;
    }

    /**
     * @return the remesaTransferenciaManager
     */
    public RemesaTransferenciaDAO getRemesaTransferenciaManager() {
        return remesaTransferenciaManager;
    }

    /**
     * @param remesaTransferenciaManager the remesaTransferenciaManager to set
     */
    public void setRemesaTransferenciaManager(RemesaTransferenciaDAO remesaTransferenciaManager) {
        // Without this set, any filter with a non-null enFichero fails when the remesa lookup
        // runs.
        this.remesaTransferenciaManager = remesaTransferenciaManager;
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

    public void setUrlDriverBd(String urlDriverBd) {
        // Read each time deleteTransferencias or executeMultiInsert opens a connection, so a new
        // value takes effect on the next call.
        this.urlDriverBd = urlDriverBd;
    }

    public String getUrlDriverBd() {
        return urlDriverBd;
    }
}
