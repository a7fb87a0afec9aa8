/*
 * Reads, filters, bulk-inserts, reassigns and deletes direct-debit records (AdeudoDirectoSepa)
 * through the GenericDao query helpers. The bulk insert instead uses a separate JDBC connection
 * built from the import URL, user and password fields. Listing, grouping and the due-date update
 * share buildFilterQuery, and delete repeats a variant of it inline. The filter appends clauses to
 * a query seeded with the always-true "id=id" and pushes positional values into a list in the same
 * order as its "?" placeholders. When a file-status flag is given, the filters ask
 * RemesaAdeudoDirectoSepaDAO for remittance codes, and ids and receipt numbers for new rows
 * continue from the table's current maxima.
 */
package com.bp.rpueyo.manager.database.adeudodirecto;

import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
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

public class AdeudoDirectoSepaDAO extends GenericDao<AdeudoDirectoSepa>{

    /**
     * Consulted whenever enFichero is non-null in buildFilterQuery or deleteAdeudosDirectos, so it
     * must be set through its setter before those calls.
     */
    private RemesaAdeudoDirectoSepaDAO remesaAdeudosManager;
    /**
     * Credentials and the URL below are read only by executeMultiInsert, which opens its own
     * DriverManager connection apart from the one GenericDao queries go through.
     */
    private String userImportBd;
    private String passImportBd;
    private String urlDriverBd;
    
    
    /**
     * Hands the entity class to GenericDao before any inherited query runs.
     */
    public AdeudoDirectoSepaDAO(){super.setBeanClass(AdeudoDirectoSepa.class);}
    
    @Override
    public List find(String queryString) {

        return super.find(queryString);
        
    }
    
    //Devuelve si hay algún adeudo de un codigoOrdenante para un codCliente
    public boolean tieneAdeudos(String codigoOrdenante, String codCliente){

          // Reuses the full filter with the same code as both ends of the ordenante range and of
          // the client range, so only exact matches count. The empty strings and nulls switch the
          // other filters off, and a null enFichero keeps the remittance lookup out of it.
          List <AdeudoDirectoSepa> adeudos =  findAdeudosDirectos(null,null, "",codigoOrdenante,codigoOrdenante,"",codCliente,codCliente, "", null,null,null,null);
          
          if(adeudos!=null && !adeudos.isEmpty()){
          
              return true;
          
          }
          
        return false;
    }
    
     public List findById(Integer id){
      
             // The id is embedded as a quoted literal, and the matches come back as a list rather
             // than as a single entity.
             return super.find("FROM AdeudoDirectoSepa WHERE id='"+id+"'");            
     
     }
     
    public List findByOrdenante(String codOrdenante){
      
             return super.find("FROM AdeudoDirectoSepa WHERE codigoOrdenante=?", codOrdenante);
                   
     
     }
    
    public List findByOrdenanteNumRecibo(String codOrdenante, Integer numRecibo){
      
             // The ordenante is bound as a positional parameter while numRecibo is written into
             // the query text in quotes.
             return super.find("FROM AdeudoDirectoSepa WHERE codigoOrdenante=? AND numRecibo='"+numRecibo+"'", codOrdenante);
                   
     
     }
    
    public List findByOrdenanteCliente(String codOrdenante, String codCliente){
        
        // Both codes are bound in order to the two placeholders.
        return super.find("FROM AdeudoDirectoSepa WHERE codigoOrdenante=? AND codCliente=?", codOrdenante, codCliente);        
    }
    
    
    
       /**
     * Devuelve el mayor número del recibo de la remesa que hay creada para el ordenante (Se puede dar el caso de crear un recibo en la remesa que anteriormente no existiera) 
     * @param codRemesa
     * @param codigoOrdenante
     * @return 
     */
    
    public Integer getMaxNumRecibo(Integer codRemesa, String codigoOrdenante){
    
        Integer maxNumRecibo = new Integer(0);
        
        
       // COUNT runs first so MAX is queried only when the ordenante has rows in that remittance;
       // otherwise 0 is returned. Example: receipts 1 to 4 in remittance 7 give 4, and
       // executeMultiInsert then numbers the next debit 5.
       if((Integer)super.find("SELECT COUNT(*) FROM com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa WHERE codigoOrdenante=?"+" AND codRemesa='"+codRemesa+"'", codigoOrdenante).get(0)>0){
        
           List listaNumRecibo = super.find("SELECT MAX(numRecibo) FROM com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa WHERE codigoOrdenante=?"+" AND codRemesa='"+codRemesa+"'", codigoOrdenante);
           
           if(listaNumRecibo != null && !listaNumRecibo.isEmpty())
              maxNumRecibo = (Integer) listaNumRecibo.get(0);
         
       }
       
           
        return maxNumRecibo;
    
    }
    
     public Integer getMinNumRecibo(Integer codRemesa, String codigoOrdenante){
    
        Integer minNumRecibo = new Integer(0);
        
        
       // Mirror of getMaxNumRecibo using MIN; a remittance with no rows for the ordenante yields
       // 0.
       if((Integer)super.find("SELECT COUNT(*) FROM com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa "+" WHERE codigoOrdenante=?"+" AND codRemesa='"+codRemesa+"'", codigoOrdenante).get(0)>0){
        
           List listaNumRecibo = super.find("SELECT MIN(numRecibo) FROM com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa WHERE  codigoOrdenante=?"+" AND codRemesa='"+codRemesa+"'", codigoOrdenante);
           
           if(listaNumRecibo != null && !listaNumRecibo.isEmpty())
              minNumRecibo = (Integer) listaNumRecibo.get(0);
         
       }
      
           
        return minNumRecibo;
    
    }
     
     public Integer getMaxNumRemesa(String codigoOrdenante){

        Integer numRemesa = new Integer(0);
        
        // Sorting descending and taking the first row gives the highest remittance code among this
        // ordenante's debits, or 0 when it has none.
        List codigosRemesas = super.find("SELECT codRemesa FROM com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa WHERE codigoOrdenante=? ORDER BY codRemesa DESC", codigoOrdenante);
      
        if(codigosRemesas != null && !codigosRemesas.isEmpty())
              numRemesa = (Integer) codigosRemesas.get(0);
        
              return numRemesa;
     
     }
     
     public void updateFechaVtoAllAdeudos(Date fechaPropuesta,Boolean enFichero, String tipoEsquema, String codOrdenanteIni, String codOrdenanteFin, String nombreCliente, String codClienteIni, String codClienteFin, String claveAgrupada, Date fechaIni, Date fechaFin, Integer codRemesaIni, Integer codRemesaFin){
     
        List<Object> valores = new ArrayList<Object>();
        // A native UPDATE on the table, with the same filters appended; those clauses use the
        // entity's property names, so they must match the column names here. The financiado filter
        // is not available on this path.
        String queryString = "UPDATE adeudosdirectos_sepa SET fechaVencimiento='"+DataUtil.dateToYYYYMMDDguion(fechaPropuesta)+"'"+" WHERE id=id "+
              buildFilterQuery("", valores, enFichero,tipoEsquema,codOrdenanteIni,codOrdenanteFin,nombreCliente,codClienteIni,codClienteFin,claveAgrupada,fechaIni,fechaFin,codRemesaIni,codRemesaFin);
     
          try{
            
             // The values in valores bind to the placeholders in the order buildFilterQuery added
             // them; SQL errors are printed and swallowed, so the caller cannot tell whether any
             // row changed.
             super.executeSQLQuery(queryString, valores.toArray());
          
         }catch(SQLException e){
         e.printStackTrace();
         
     }
     
     
     }
    
    public List findAdeudosDirectos(Boolean financiado,Boolean enFichero, String tipoEsquema, String codOrdenanteIni, String codOrdenanteFin, String nombreCliente, String codClienteIni, String codClienteFin, String claveAgrupada, Date fechaIni, Date fechaFin, Integer codRemesaIni, Integer codRemesaFin){
    
        
                   // "id=id" is always true, so every optional filter can begin with " AND "
                   // whatever was added before it.
                   String queryString = "FROM AdeudoDirectoSepa WHERE id=id";
                   List<Object> valores = new ArrayList<Object>();
                          
            
                  if(financiado!=null){
                      
                           // The flag is written into the text twice, once quoted and once bare,
                           // and a row matching either form passes.
                           queryString += " AND (financiado='"+financiado+"' OR financiado="+financiado+")";

                  }

                  queryString = buildFilterQuery(queryString,valores,enFichero,tipoEsquema,codOrdenanteIni,codOrdenanteFin,nombreCliente,codClienteIni,codClienteFin,claveAgrupada,fechaIni,fechaFin,codRemesaIni,codRemesaFin);
                       
                  // Results are ordered by remittance and then by receipt number; the array
                  // supplies the "?" values in the order the filter builder added them.
                  return super.find(queryString+" ORDER BY codRemesa ASC, numRecibo ASC", valores.toArray());
        
    }
    
     public List groupByCodOrdenante(Boolean enFichero, String tipoEsquema, String codOrdenanteIni, String codOrdenanteFin, String nombreCliente, String codClienteIni, String codClienteFin, String claveAgrupada, Date fechaIni, Date fechaFin, Integer codRemesaIni, Integer codRemesaFin){
         
             List<Object> valores = new ArrayList<Object>();
             String queryString = buildFilterQuery("SELECT codigoOrdenante from AdeudoDirectoSepa WHERE id=id ",valores,enFichero,tipoEsquema,codOrdenanteIni,codOrdenanteFin,nombreCliente,codClienteIni,codClienteFin,claveAgrupada,fechaIni,fechaFin,codRemesaIni,codRemesaFin);
             
            // Grouping on the ordenante returns each matching ordenante code once.
            return super.find(queryString+" GROUP BY (codigoOrdenante)", valores.toArray()); 
    
    
     } 
    
    /**
     * Appends one AND clause per active filter to queryString and returns the longer text. Every
     * "?" added here has its value added to valores in the same step, so the caller must bind that
     * same list without reordering it. The ordenante, client, name and claveAgrupada strings must
     * not be null because isEmpty is called on them; an empty string turns that filter off.
     */
    public String buildFilterQuery(String queryString,List<Object> valores,Boolean enFichero, String tipoEsquema, String codOrdenanteIni, String codOrdenanteFin, String nombreCliente, String codClienteIni, String codClienteFin, String claveAgrupada,Date fechaIni, Date fechaFin, Integer codRemesaIni, Integer codRemesaFin){
    
                  if(!codOrdenanteIni.isEmpty()){

                          queryString += " AND codigoOrdenante >= ?";
                          valores.add(codOrdenanteIni);

                  }

                  if(!codOrdenanteFin.isEmpty()){

                           queryString += " AND codigoOrdenante <= ?";
                           valores.add(codOrdenanteFin);

                  }

                  if(!nombreCliente.isEmpty()){

                           queryString += " AND nombreCliente LIKE ?";
                           // The client name matches as a substring: "ana" is bound as "%ana%".
                           valores.add("%"+nombreCliente+"%");

                  }

                 if(!codClienteIni.isEmpty()){

                      queryString += " AND codCliente >= ?";
                      valores.add(codClienteIni);

                  }

                 if(!codClienteFin.isEmpty()){

                     queryString += " AND codCliente <= ?";
                     valores.add(codClienteFin);

                  }
                 
                 
                 if(!claveAgrupada.isEmpty()){
                 
                 
                     queryString += " AND claveAgrupada = ?";
                     valores.add(claveAgrupada);
                 
                 
                 
                 }
                 
                 

                 if(fechaIni != null){

                     // Dates are written into the text as quoted dateToYYYYMMDD output rather than
                     // bound, so they add nothing to valores.
                     queryString += " AND fechaVencimiento >= '"+DataUtil.dateToYYYYMMDD(fechaIni)+"'";

                  }

                 if(fechaFin != null){

                     queryString += " AND fechaVencimiento <= '"+DataUtil.dateToYYYYMMDD(fechaFin)+"'";

                  }
                 
                if(tipoEsquema != null && !tipoEsquema.isEmpty()){
                   
                       queryString += " AND tipoEsquema=?";
                       valores.add(tipoEsquema);

                  }
                
                if(enFichero != null){ 
                     
                     
                     // The already-filed remittance codes are looked up for codOrdenanteIni only,
                     // because codOrdenanteFin is never passed, and are limited to the remittance
                     // range.
                     List remesasOrdenante = remesaAdeudosManager.findAllNumRemesasOrdenante(true, codOrdenanteIni, codRemesaIni,codRemesaFin);
                     
                     
                    if(remesasOrdenante!=null && !remesasOrdenante.isEmpty()) {
                        
                          
                         if(enFichero){ 
                         
                             // Turns the list's text into an SQL list: [3, 5, null] becomes "3, 5,
                             // null" and then "3, 5", giving " AND codRemesa IN (3, 5)".
                             String textoRemesas = remesasOrdenante.toString().replace("[", "");
                                    textoRemesas = textoRemesas.replace("]", "");
                                    textoRemesas = textoRemesas.replace(", null", "");
                         
                             queryString += " AND codRemesa IN ("+textoRemesas+")"; 
                         
                         }else if(!enFichero){
                             
                             String textoRemesas = remesasOrdenante.toString().replace("[", "");
                                    textoRemesas = textoRemesas.replace("]", "");
                                    textoRemesas = textoRemesas.replace(", null", "");
                             
                             // Not in file means excluding every filed remittance of that
                             // ordenante.
                             queryString += " AND codRemesa NOT IN ("+textoRemesas+")";
                                 
                         
                         }    
                    
                        
                    }else{
                        
                        
                        List remesasOrdenanteNoFichero = remesaAdeudosManager.findAllNumRemesasOrdenante(false, codOrdenanteIni, codRemesaIni,codRemesaFin);
                        
                        
                         if(enFichero){
                             
                              String textoRemesas = remesasOrdenanteNoFichero.toString().replace("[", "");
                                    textoRemesas = textoRemesas.replace("]", "");
                                    textoRemesas = textoRemesas.replace(", null", "");
                             
                              // When no filed remittance is found, a request for filed debits is
                              // narrowed to remittance code 0, and a request for unfiled debits
                              // gets no remittance clause.
                              queryString += " AND codRemesa IN (0)";                
                                 
                             
                         } 
                        
                    
                    }
                         
                 } 
                 
                 if(codRemesaIni!=null){
                 
                      // The remittance bounds are quoted literals that apply on top of any IN or
                      // NOT IN clause above.
                      queryString += " AND codRemesa >='"+codRemesaIni+"'";
                 
                 }
                 
                 if(codRemesaFin!=null){
                 
                      queryString += " AND codRemesa <='"+codRemesaFin+"'";
                 
                 
                 }
    
          return queryString;
    
    
    
    }
    
    public void deleteAdeudosDirectos(Boolean enFichero, String tipoEsquema, String codOrdenanteIni, String nombreCliente, String codClienteIni, String codClienteFin, String claveAgrupada,Date fechaIni, Date fechaFin, Integer codRemesaIni, Integer codRemesaFin){
      
          
                // Repeats the filter logic inline for a native DELETE rather than calling
                // buildFilterQuery. The ordenante is an exact match on codOrdenanteIni with no
                // upper bound, and the client name is an exact match rather than LIKE.
                // nombreCliente, codClienteIni, codClienteFin and claveAgrupada must not be null.
                String sqlQueryString = "DELETE FROM adeudosdirectos_sepa WHERE codigoOrdenante=?";
                List<Object> valores = new ArrayList<Object>();
                // codOrdenanteIni is always the first bound value, matching the first placeholder;
                // every later filter appends its value after it.
                valores.add(codOrdenanteIni);
             
                
                 if(!nombreCliente.isEmpty()){

                           sqlQueryString += " AND nombreCliente=?";
                           valores.add(nombreCliente);

                  }

                 if(!codClienteIni.isEmpty()){

                      sqlQueryString += " AND codCliente >= ?";
                      valores.add(codClienteIni);

                  }

                 if(!codClienteFin.isEmpty()){

                     sqlQueryString += " AND codCliente <= ?";
                     valores.add(codClienteFin);

                  }
                 
                  if(!claveAgrupada.isEmpty()){

                      sqlQueryString += " AND claveAgrupada = ?";
                      valores.add(claveAgrupada);

                  }


                 if(fechaIni != null){

                     sqlQueryString += " AND fechaVencimiento >= '"+DataUtil.dateToYYYYMMDD(fechaIni)+"'";

                  }

                 if(fechaFin != null){

                     sqlQueryString += " AND fechaVencimiento <= '"+DataUtil.dateToYYYYMMDD(fechaFin)+"'";

                  }
                 
                 if(tipoEsquema != null && !tipoEsquema.isEmpty()){
                   
                       sqlQueryString += " AND tipoEsquema=?";
                       valores.add(tipoEsquema);

                  }
                 
                 
                 
                if(enFichero != null){ 
                     
                     
                     List remesasOrdenante = remesaAdeudosManager.findAllNumRemesasOrdenante(true, codOrdenanteIni, codRemesaIni,codRemesaFin);
                     
                     
                    if(remesasOrdenante!=null && !remesasOrdenante.isEmpty()) {
                        
                          
                         if(enFichero){ 
                         
                             String textoRemesas = remesasOrdenante.toString().replace("[", "");
                                    textoRemesas = textoRemesas.replace("]", "");
                                    textoRemesas = textoRemesas.replace(", null", "");
                                    // Unlike buildFilterQuery, any "null" text left after the
                                    // earlier replacements is also removed before the list is
                                    // spliced in.
                                    textoRemesas = textoRemesas.replace("null", "");
                         
                             sqlQueryString += " AND codRemesa IN ("+textoRemesas+")"; 
                         
                         }else if(!enFichero){
                             
                             String textoRemesas = remesasOrdenante.toString().replace("[", "");
                                    textoRemesas = textoRemesas.replace("]", "");
                                    textoRemesas = textoRemesas.replace(", null", "");
                                    textoRemesas = textoRemesas.replace("null", "");
                             
                             sqlQueryString += " AND codRemesa NOT IN ("+textoRemesas+")";
                                 
                         
                         }    
                    
                        
                    }else{
                        
                        
                          List remesasOrdenanteNoFichero = remesaAdeudosManager.findAllNumRemesasOrdenante(false, codOrdenanteIni, codRemesaIni,codRemesaFin);
                        
                        
                         if(enFichero){
                             
                              String textoRemesas = remesasOrdenanteNoFichero.toString().replace("[", "");
                                    textoRemesas = textoRemesas.replace("]", "");
                                    textoRemesas = textoRemesas.replace(", null", "");
                             
                              // As in buildFilterQuery, finding no filed remittance narrows a
                              // filed-only delete to remittance code 0, and adds nothing for
                              // enFichero false.
                              sqlQueryString += " AND codRemesa IN (0)";                
                                 
                             
                         } 
                        
                    
                    }
                    } 
              
                
                   if(codRemesaIni!=null){

                            sqlQueryString += " AND codRemesa >='"+codRemesaIni+"'";

                    }

                    if(codRemesaFin!=null){

                            sqlQueryString += " AND codRemesa <='"+codRemesaFin+"'";


                    }
                
                    
            
                    
             
              
              try{
            
                 super.executeSQLQuery(sqlQueryString, valores.toArray());
          
                 }catch(SQLException e){
                 // A failed delete is rethrown unchecked, while the update methods only print the
                 // error.
                 throw new RuntimeException(e);
         
              }  
      
    
      }
   
  
    
    public void executeMultiInsert(List <AdeudoDirectoSepa> adeudos){
        
       
         PreparedStatement statement = null;
        
         
            // Auto-commit is switched off so the rows commit together at the end. If any statement
            // throws, the commit is never reached, the exception is rethrown unchecked, and
            // try-with-resources closes the connection either way.
            try (Connection connection = DriverManager.getConnection(this.urlDriverBd, this.userImportBd, this.passImportBd)) {
            
            
            connection.setAutoCommit(false);
            
            
           // Ids are assigned here rather than by the database and continue from the highest
           // existing id, read through GenericDao rather than this connection; on an empty table
           // the first id is 1.
           int idAdeudo = maxId()+1;
            
           // Los valores van como parametros: un texto con comillas no rompe la sentencia y un texto nulo se guarda como NULL
           String sql ="INSERT INTO adeudosdirectos_sepa (id,fechaCreacion ,bancoBic,bancoNombre,bancoOficina,numRecibo,codCliente,fechaVencimiento,codigoOrdenante,nombreOrdenante,nombreCliente,nifCifCliente,importesConcepto,descripcionesConcepto,totalConceptos,ibanCliente,nombreTitularCuenta,domicilioTitularCuenta,poblacionTitularCuenta,cpTitularCuenta,provinciaTitularCuenta,claveAgrupada,codRemesa,codigoTipo,bicCliente,tipoEsquema,refMandato,fechaMandato,tipoSecuencia,categoriaProposito,financiado) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
           statement = connection.prepareStatement(sql);
           
           int numRecibo = 1;
           
            if(adeudos != null && !adeudos.isEmpty()){
                        
            // Every row is numbered from the first debit's remittance and ordenante, so the list
            // is expected to share them; with a current maximum of 4, three debits get receipts 5,
            // 6 and 7. The list must not be null.
            numRecibo = getMaxNumRecibo(adeudos.get(0).getCodRemesa(),adeudos.get(0).getCodigoOrdenante())+1;
           }
           
           
           for(AdeudoDirectoSepa adeudo : adeudos){ 
               
                 // The Boolean flag is stored as the text "1" or "0".
                 String financiado = "0";
               
               if(adeudo.getFinanciado()){
               
                   financiado = "1";
               
               }else{
               
                   financiado = "0";
               
               }
               
               // col walks the 31 placeholders in the exact column order of the INSERT, so adding
               // or moving a column means moving its setString call in step.
               int col = 1;
               statement.setString(col++, String.valueOf(idAdeudo));
               // The creation date is stored as its epoch milliseconds in text form.
               statement.setString(col++, String.valueOf(adeudo.getFechaCreacion().getTime()));
               statement.setString(col++, adeudo.getBancoBic());
               statement.setString(col++, adeudo.getBancoNombre());
               statement.setString(col++, adeudo.getBancoOficina());
               statement.setString(col++, String.valueOf(numRecibo)); // --> Cogemos siempre el numRecibo para que no se dupliquen usando el valor maximo que se encuentra en esa remesa y ese ordenante
               statement.setString(col++, adeudo.getCodCliente());
               statement.setString(col++, adeudo.getFechaVencimiento());
               statement.setString(col++, adeudo.getCodigoOrdenante());
               statement.setString(col++, adeudo.getNombreOrdenante());
               statement.setString(col++, adeudo.getNombreCliente());
               statement.setString(col++, adeudo.getNifCifCliente());
               statement.setString(col++, adeudo.getImportesConcepto());
               statement.setString(col++, adeudo.getDescripcionesConcepto());
               statement.setString(col++, String.valueOf(adeudo.getTotalConceptos()));
               statement.setString(col++, adeudo.getIbanCliente());
               statement.setString(col++, adeudo.getNombreTitularCuenta());
               statement.setString(col++, adeudo.getDomicilioTitularCuenta());
               statement.setString(col++, adeudo.getPoblacionTitularCuenta());
               statement.setString(col++, adeudo.getCpTitularCuenta());
               statement.setString(col++, adeudo.getProvinciaTitularCuenta());
               statement.setString(col++, adeudo.getClaveAgrupada());
               statement.setString(col++, String.valueOf(adeudo.getCodRemesa()));
               statement.setString(col++, adeudo.getCodigoTipo());
               statement.setString(col++, adeudo.getBicCliente());
               statement.setString(col++, adeudo.getTipoEsquema());
               statement.setString(col++, adeudo.getRefMandato());
               statement.setString(col++, adeudo.getFechaMandato());
               statement.setString(col++, adeudo.getTipoSecuencia());
               statement.setString(col++, adeudo.getCategoriaProposito());
               statement.setString(col++, financiado);
               
             // Both counters advance once per row, so ids and receipt numbers stay consecutive and
             // distinct within the batch.
             idAdeudo++;
             numRecibo++;
               
               // Each row runs as its own statement and only becomes visible through the single
               // commit after the loop.
               statement.execute();
           
          }    
            
                 connection.commit();
            
                 ConnectionBDUtils.closeConnection(connection);
       
        } catch (SQLException e ) {
             throw new RuntimeException(e);
           }  
                
        
         
         
    
    
    }
    
    public void updateRemesaAdeudo(List <AdeudoDirectoSepa> adeudosIncorporados, int codRemesa){
    
         // Builds the id list as text: ids 12, 15 and 20 give "(12,15,20,)", and the replace turns
         // it into "(12,15,20)" for one native UPDATE.
         String listaIds="(";

             for(AdeudoDirectoSepa adeudo : adeudosIncorporados){

                   listaIds += adeudo.getId()+",";

                }
          String codIncorporados = (listaIds+")").replace(",)", ")");
          
          String queryString ="UPDATE adeudosdirectos_sepa SET codRemesa="+codRemesa+" WHERE id IN "+codIncorporados;
  
           
          try{
            
             // Errors are printed and swallowed, as in updateFechaVtoAllAdeudos.
             super.executeSQLQuery(queryString);
          
        }catch(SQLException e){
        e.printStackTrace();
         
       }
    
    
    }
    
    
  
    private int maxId(){
      
          int maxId = 0;
        
       // COUNT always returns one row, so MAX is queried; on an empty table MAX yields null, which
       // the check maps to 0.
       List listaCount = super.find("SELECT COUNT(*) FROM com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa");
        
       if(listaCount != null && !listaCount.isEmpty()){
        
           List listaId = super.find("SELECT MAX(id) FROM com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa");
           
           if(listaId != null && !listaId.isEmpty() && listaId.get(0)!= null)
              maxId = (Integer) listaId.get(0);
         
       }
       
           
        return maxId;
        
    
    }

    public void setRemesaAdeudosManager(RemesaAdeudoDirectoSepaDAO remesaAdeudosManager) {
        this.remesaAdeudosManager = remesaAdeudosManager;
    }

    public RemesaAdeudoDirectoSepaDAO getRemesaAdeudosManager() {
        return remesaAdeudosManager;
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
        this.urlDriverBd = urlDriverBd;
    }

    public String getUrlDriverBd() {
        return urlDriverBd;
    }

              
}
