/*
 * Looks up direct-debit remittances (RemesaAdeudoDirecto) through GenericDao by code, id, file
 * status and ordenante range. Each remittance covers a span of ordenantes stored as
 * codOrdenanteIni and codOrdenanteFin, and the ordenante lookups test whether a code falls inside
 * that span. AdeudoDirectoSepaDAO calls findAllNumRemesasOrdenante to turn its enFichero flag into
 * a list of remittance codes.
 */
package com.bp.rpueyo.manager.database.adeudodirecto;

import com.bp.rpueyo.common.adeudo.remesa.RemesaAdeudoDirecto;
import com.bp.util.GenericDao;

import java.util.ArrayList;
import java.util.List;

public class RemesaAdeudoDirectoSepaDAO extends GenericDao<RemesaAdeudoDirecto>{
    
    public List<RemesaAdeudoDirecto> findAll(Boolean enFichero){
        
               String queryString = "FROM RemesaAdeudoDirecto WHERE id=id";
            
                  if(enFichero!=null){
                      
                           // The flag is written as the bare literal true or false; a null flag
                           // returns every remittance.
                           queryString += " AND enFichero="+enFichero;

                  }
                       
        return super.find(queryString);

    }
       
   
    public RemesaAdeudoDirectoSepaDAO(){super.setBeanClass(RemesaAdeudoDirecto.class);}

    public List findByCodRemesa(Integer codigoRemesa){
      
             return super.find("FROM RemesaAdeudoDirecto WHERE codigoRemesa='"+codigoRemesa+"'");
                   
     
     }
    
    public List findByCodRemesa(Integer codigoRemesa, String codOrdenanteIni){
        
      // The code is embedded quoted while the ordenante is bound to the single placeholder.
      return super.find("FROM RemesaAdeudoDirecto WHERE codigoRemesa='"+codigoRemesa+"'"+" AND codOrdenanteIni=?", codOrdenanteIni);
    }
    
    public List findById(Integer id){
      
             return super.find("FROM RemesaAdeudoDirecto WHERE id='"+id+"'");            
     
     }
    
    public List findRemesaPendientes(){
    
       // Pending means not yet in a file, that is enFichero false.
       return super.find("FROM RemesaAdeudoDirecto WHERE enFichero=false");
    
    }
    
     public List findByOrdenante(String codOrdenanteIni, String codOrdenanteFin){
         
                // Returns remittances whose whole span lies inside the given bounds: for "100" to
                // "300", a span of "150" to "200" matches but "050" to "200" does not.
                String queryString = "FROM RemesaAdeudoDirecto WHERE codOrdenanteIni >= ?"+" AND codOrdenanteFin <= ?";
                       
                
                return super.find(queryString, codOrdenanteIni, codOrdenanteFin);
    
    
    
    }
    
    public Integer getMaxNumRemesaAdeudoDirecto(String codigoOrdenante){
     
         Integer maxNumRemesa = new Integer(0);
        
         // Keeps remittances whose span contains the code (Ini <= code <= Fin) and takes the
         // highest code by descending order, or 0 when none matches.
         List codigosRemesas = super.find("SELECT codigoRemesa FROM RemesaAdeudoDirecto WHERE codOrdenanteIni <=?"+
                                                                                         " AND codOrdenanteFin >=?"
                                                                                         +" ORDER BY codigoRemesa DESC", codigoOrdenante, codigoOrdenante);
      
        if(codigosRemesas != null && !codigosRemesas.isEmpty())
              maxNumRemesa = (Integer) codigosRemesas.get(0);
        
        
          return maxNumRemesa;
        
    
    }
    
    public List<Integer> findAllNumRemesas(Boolean enFichero){
     
              String queryString = "SELECT codigoRemesa FROM RemesaAdeudoDirecto WHERE id=id";
            
                  if(enFichero!=null){
                      
                           // Same bare boolean literal as findAll; a null flag lists every
                           // remittance code.
                           queryString += " AND enFichero="+enFichero;

                  }
                       
        return super.find(queryString);
    
    }
    
     public List<Integer> findAllNumRemesasOrdenante(Boolean enFichero, String codOrdenante, Integer codRemesaIni, Integer codRemesaFin){
     
              String queryString = "SELECT codigoRemesa FROM RemesaAdeudoDirecto WHERE id=id";
              List<Object> valores = new ArrayList<Object>();
            
                  if(enFichero!=null){
                      
                           // Only a non-null flag narrows the list; null keeps filed and pending
                           // remittances alike.
                           queryString += " AND enFichero="+enFichero;

                  }
                  
                  
                  if(codOrdenante!=null && !codOrdenante.isEmpty()){
                  
                        // The containment test needs the same code twice, once for each
                        // placeholder, and a null or empty code skips it.
                        queryString += " AND codOrdenanteIni <=?";
                        queryString += " AND codOrdenanteFin >=?";
                        valores.add(codOrdenante);
                        valores.add(codOrdenante);
                  
                  }
                  
                  
                  if(codRemesaIni != null){
                  
                      // The remittance bounds are quoted literals and are not added to the bound
                      // values.
                      queryString += " AND codigoRemesa >='"+codRemesaIni+"'";
                  
                  }
                  
                  
                   if(codRemesaFin!=null){
                  
                      queryString += " AND codigoRemesa <='"+codRemesaFin+"'";
                  
                  }
                
                       
        return super.find(queryString, valores.toArray());
    
    }
   
}
