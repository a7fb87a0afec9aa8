/*
 * Looks up MandatoCliente mandates through GenericDao queries: by id, by client and ordenante
 * pair, by reference, and by the activo or valido flags. Single-result methods return the first
 * match or null. List methods sort by fecha, oldest first.
 */
package com.bp.rpueyo.manager.database.historico.cliente.mandato;

import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;
import com.bp.util.GenericDao;

import java.util.List;

public class MandatoClienteDAO extends GenericDao<MandatoCliente> {

	public MandatoClienteDAO() {
		super.setBeanClass(MandatoCliente.class);
	}

	public MandatoCliente findById(Integer id) {
		MandatoCliente result= null;
		// The id is inlined as a quoted literal. A null id becomes the text 'null'.
		List<MandatoCliente> list=super.find("from MandatoCliente where id='"+id+"'");
		if(list!=null && !list.isEmpty())
			result=list.get(0);
		return result;
	}
	
	public MandatoCliente getMandatoClienteActivoNoContent(String codCliente, String codOrdenante, String tipoMandato) {
		MandatoCliente result= null;
		// The concatenation renders as "activo=true". If several active mandates share the key,
		// only the first one returned is used.
		List<MandatoCliente> list=super.find("from MandatoCliente "+
				"where codCliente=? "+
				"AND codOrdenante=?"+
				" AND tipoMandato=?"+
				" AND activo="+true, codCliente, codOrdenante, tipoMandato);
		if (list!=null && !list.isEmpty()) {
			result= list.get(0);
			// Content is set to null on the returned object, so callers get the mandate without
			// it.
			result.setContent(null);
		}
		return result;
	}

	/**
	 * Same active lookup without filtering on tipoMandato; content is kept.
	 */
	public MandatoCliente getMandatoClienteActivo(String codCliente, String codOrdenante) {
		MandatoCliente result= null;
		List<MandatoCliente> list=super.find("from MandatoCliente "+
				"where codCliente=? "+
				"AND codOrdenante=?"+
				" AND activo="+true, codCliente, codOrdenante);
		if (list!=null && !list.isEmpty()) {
			result= list.get(0);
		}
		return result;
	}

	public List <MandatoCliente> findMandatoByCodOrdenante(String codOrdenante) {
		List <MandatoCliente> list=super.find("from MandatoCliente where codOrdenante=? "+
				"order by fecha", codOrdenante
				);
		return list;
	}
	
	public List findByCodClienteCodOrdenante(String codCliente, String codOrdenante) {
		List result= super.find("from MandatoCliente "+
						"where codCliente=? "+
						"AND codOrdenante=? "+
						"order by fecha", codCliente, codOrdenante
						);
		return result;
	}
	
	public List findByCodClienteCodOrdenanteValido(String codCliente, String codOrdenante) {
		List result= super.find("from MandatoCliente "+
						"where valido="+true+" "+
						"AND codCliente=? "+
						"AND codOrdenante=? "+
						"order by fecha", codCliente, codOrdenante
						);
		return result;
	}

	public List findMandatoByCodClienteCodOrdenante(String codCliente, String codOrdenante, String referencia) {
		// Narrows the client and ordenante pair to one referencia, but still returns a list sorted
		// by fecha.
		List list= super.find("from MandatoCliente where codCliente=? "+
				"AND codOrdenante=?"+
				" AND referencia=?"+
				" order by fecha", codCliente, codOrdenante, referencia);
		return list;
	}

}
