/*
 * Queries remesa records of transfers through GenericDao, building each query as a string. Most
 * methods start from the always-true condition id=id so that optional filters on the enFichero
 * flag, the ordenante span and the codigoRemesa bounds can each be appended with AND. Text
 * arguments go through escapeLiteral, while numbers and booleans are concatenated directly.
 * findAllNumRemesasOrdenante is what TransferenciaSepaDAO uses to decide which remesas count as
 * being in a file.
 */
package com.bp.rpueyo.manager.database.transferencia;

import com.bp.rpueyo.common.transferencia.remesa.RemesaTransferencia;
import com.bp.util.GenericDao;

import java.util.List;

public class RemesaTransferenciaDAO extends GenericDao<RemesaTransferencia> {
    /**
     * Constructor de la clase.
     */
    public RemesaTransferenciaDAO() {
        super.setBeanClass(RemesaTransferencia.class);
    }

    /**
     * Duplica las comillas simples para incluir el valor como literal de la consulta.
     */
    private static String escapeLiteral(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public List<RemesaTransferencia> findAll(Boolean enFichero) {        
        // A null enFichero adds no filter, so every remesa is returned. true or false is written
        // as the literal true or false.
        String sql = "FROM RemesaTransferencia WHERE id=id";
        if(enFichero != null){
            sql += " AND enFichero=" + enFichero;
        }
        
        return super.find(sql);
    }

    public List findByCodRemesa(Integer codRemesa) {
        // The Integer is concatenated inside quotes. A null codRemesa becomes the text 'null'.
        String sql = "FROM RemesaTransferencia WHERE codigoRemesa='" + codRemesa + "'";

        return super.find(sql);
    }
    
    public List findByCodRemesa(Integer codRemesa, String codOrdenante) {
        String sql = "FROM RemesaTransferencia WHERE codigoRemesa='" + codRemesa + "'" + " AND codOrdenanteIni='" + escapeLiteral(codOrdenante) + "'";

        return super.find(sql);
    }
    
    public List findById(Integer id){
        String sql = "FROM RemesaTransferencia WHERE id='" + id + "'";

        return super.find(sql);
    }

    public List findRemesaPendientes(){
       String sql = "FROM RemesaTransferencia WHERE enFichero=false";    
    
       return super.find(sql);
    }
    
    public List findByOrdenante(String codOrdenanteIni, String codOrdenanteFin){
        // A record matches when its own span lies inside the given one. Example: ini "B" and fin
        // "D" give a match for arguments "A" and "E", but not for "C" and "E".
        String sql = "FROM RemesaTransferencia WHERE codOrdenanteIni >= '" + escapeLiteral(codOrdenanteIni) + "'" +
                        " AND codOrdenanteFin <= '" + escapeLiteral(codOrdenanteFin) + "'";            
    
       return super.find(sql);        
    }
    /**
     * Obtiene el maximo número de remesa de transferencia para un ordenante dado.
     * @return Maximo identificador número de remesa de transferencia.
     */
    public Integer getMaxNumRemesaTransferenciaOrdenante(String codOrdenante) {
        Integer maxNumRemesa = new Integer(0);
        // Counting first means an ordenante with no remesas returns 0 without running the MAX
        // query. Example: remesas 3 and 7 give 7; none gives 0.
        int numReg = (Integer) super.find("SELECT COUNT(*) FROM RemesaTransferencia WHERE codOrdenanteIni='" + escapeLiteral(codOrdenante) + "'").get(0);

        if (numReg > 0) {
            List list = super.find("SELECT MAX(codigoRemesa) FROM RemesaTransferencia WHERE codOrdenanteIni='" + escapeLiteral(codOrdenante) + "'");

            if ((list != null) && !list.isEmpty()) {
                maxNumRemesa = (Integer) list.get(0);
            }
        }

        return maxNumRemesa;
    }       
    
    public List<Integer> findAllNumRemesas(Boolean enFichero){
        // Returns only codigoRemesa values. A null enFichero means remesas both in and not in a
        // file.
        String sql = "SELECT codigoRemesa FROM RemesaTransferencia WHERE id=id";
        if(enFichero != null){
            sql += " AND enFichero=" + enFichero;
        }
        
        return super.find(sql);
    }
    
    public List<Integer> findAllNumRemesasOrdenante(Boolean enFichero, String codOrdenante, 
                    Integer codigoRemesaIni, Integer codigoRemesaFin){
        String sql = "SELECT codigoRemesa FROM RemesaTransferencia WHERE id=id";
        if(enFichero != null){
            sql += " AND enFichero=" + enFichero;
        }
        
        if((codOrdenante != null) && !codOrdenante.isEmpty()){
            // Using the same code for both bounds keeps records whose start is at or above it and
            // whose end is at or below it. With "B", a record running from "B" to "B" matches, but
            // one running from "A" to "C" does not.
            sql += " AND codOrdenanteIni >='" + escapeLiteral(codOrdenante) + "'";
            sql += " AND codOrdenanteFin <='" + escapeLiteral(codOrdenante) + "'";
        }
        
        if(codigoRemesaIni != null){
            // Inclusive bounds, each written in quotes. Either one can be null to leave that side
            // open.
            sql += " AND codigoRemesa >='" + codigoRemesaIni + "'";
        }
        if(codigoRemesaFin != null){
            sql += " AND codigoRemesa <='" + codigoRemesaFin + "'";
        }
        
        return super.find(sql);
    }
    
    
}
