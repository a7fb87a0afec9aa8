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
		List<MandatoCliente> list=super.find("from MandatoCliente where id='"+id+"'");
		if(list!=null && !list.isEmpty())
			result=list.get(0);
		return result;
	}
	
	public MandatoCliente getMandatoClienteActivoNoContent(String codCliente, String codOrdenante, String tipoMandato) {
		MandatoCliente result= null;
		List<MandatoCliente> list=super.find("from MandatoCliente "+
				"where codCliente='"+codCliente+"' "+
				"AND codOrdenante='"+codOrdenante+"'"+
				" AND tipoMandato='"+tipoMandato+"'"+
				" AND activo="+true);
		if (list!=null && !list.isEmpty()) {
			result= list.get(0);
			result.setContent(null);
		}
		return result;
	}

	public MandatoCliente getMandatoClienteActivo(String codCliente, String codOrdenante) {
		MandatoCliente result= null;
		List<MandatoCliente> list=super.find("from MandatoCliente "+
				"where codCliente='"+codCliente+"' "+
				"AND codOrdenante='"+codOrdenante+"'"+
				" AND activo="+true);
		if (list!=null && !list.isEmpty()) {
			result= list.get(0);
		}
		return result;
	}

	public List <MandatoCliente> findMandatoByCodOrdenante(String codOrdenante) {
		List <MandatoCliente> list=super.find("from MandatoCliente where codOrdenante='"+codOrdenante+"' "+
				"order by fecha"
				);
		return list;
	}
	
	public List findByCodClienteCodOrdenante(String codCliente, String codOrdenante) {
		List result= super.find("from MandatoCliente "+
						"where codCliente='"+codCliente+"' "+
						"AND codOrdenante='"+codOrdenante+"' "+
						"order by fecha"
						);
		return result;
	}
	
	public List findByCodClienteCodOrdenanteValido(String codCliente, String codOrdenante) {
		List result= super.find("from MandatoCliente "+
						"where valido="+true+" "+
						"AND codCliente='"+codCliente+"' "+
						"AND codOrdenante='"+codOrdenante+"' "+
						"order by fecha"
						);
		return result;
	}

	public List findMandatoByCodClienteCodOrdenante(String codCliente, String codOrdenante, String referencia) {
		List list= super.find("from MandatoCliente where codCliente='"+codCliente+"' "+
				"AND codOrdenante='"+codOrdenante+"'"+
				" AND referencia='"+referencia+"'"+
				" order by fecha");
		return list;
	}

}
