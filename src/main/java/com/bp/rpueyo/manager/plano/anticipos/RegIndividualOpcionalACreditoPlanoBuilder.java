package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Optional individual records "56" with data codes "71" to "75". Each one carries up to three
 * concept/amount pairs.
 */
public class RegIndividualOpcionalACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "56"; 
	private static String[] CODDATODEFAULT = new String[]{"71","72","73","74","75"};
	
	public static String buildRegistroIndividual(int numItem,AnticipoCredito anticipo,Date fechaActual,String concepto1,BigDecimal importe1,String concepto2,BigDecimal importe2,String concepto3,BigDecimal importe3) {
		String res = "";
		
		// numItem selects the data code and must be 0 to 4; any other value throws
		// ArrayIndexOutOfBoundsException.
		res+=buildZonaA(CODREGISTRODEFAULT,CODDATODEFAULT[numItem]);
		res+=buildZonaB(anticipo.getSufijoOrdenante(), anticipo.getNifOrdenante(),anticipo.getCodigoCliente(), fechaActual);
		res+=buildZonaC(concepto1, importe1);
		res+=buildZonaD(concepto2, importe2);
		res+=buildZonaE(concepto3, importe3);
		res+=buildZonaF();
		return res;
	}
	

	private static String buildZonaA(String codRegistro, String codDato) {
		String res = "";
		res+=codRegistro;
		res+=codDato;
		return res;
	}


	private static String buildZonaB(String sufijoOrdenante,String nifOrdenante,String codCliente, Date fechaExportacion) {
		String res = "";
		res+=DataUtil.rellenarIzquierda(nifOrdenante+sufijoOrdenante, 12, '0');
		res+=DataUtil.rellenarIzquierda(codCliente, 12, '0');
		return res;
	}

	
	/**
	 * Concepto a la izquierda, importe formateado a la derecha y espacios entre ambos: 40 caracteres.
	 * Un concepto o importe nulo se escribe vacio; si juntos pasan de 40, se corta el concepto.
	 * Las zonas D y E repiten esta forma.
	 */
	private static String buildZonaC(String el1,BigDecimal el2) {
		String res = "";
		String numEl1 =  "";
		String esp1 = "";
		String numEl2 =  "";
		if (el2!=null)
			numEl2=FormatUtil.formatBigDecimalDecimal(el2);
		if (el1!=null)
			numEl1=el1.substring(0, Math.min(el1.length(), 40-numEl2.length()));
		esp1 = DataUtil.rellenarIzquierda("", 40-(numEl1.length()+numEl2.length()), ' ');
			
		
		res+=numEl1+esp1+numEl2;
		return res;
	}
	
	private static String buildZonaD(String el1,BigDecimal el2) {
		String res = "";
		String numEl1 =  "";
		String esp1 = "";
		String numEl2 =  "";
		if (el2!=null)
			numEl2=FormatUtil.formatBigDecimalDecimal(el2);
		if (el1!=null)
			numEl1=el1.substring(0, Math.min(el1.length(), 40-numEl2.length()));
		esp1 = DataUtil.rellenarIzquierda("", 40-(numEl1.length()+numEl2.length()), ' ');
			
		
		res+=numEl1+esp1+numEl2;
		return res;
	}
	
	private static String buildZonaE(String el1,BigDecimal el2) {
		String res = "";
		String numEl1 =  "";
		String esp1 = "";
		String numEl2 =  "";
		if (el2!=null)
			numEl2=FormatUtil.formatBigDecimalDecimal(el2);
		if (el1!=null)
			numEl1=el1.substring(0, Math.min(el1.length(), 40-numEl2.length()));
		esp1 = DataUtil.rellenarIzquierda("", 40-(numEl1.length()+numEl2.length()), ' ');
			
		
		res+=numEl1+esp1+numEl2;
		return res;
	}

	
	private static String buildZonaF() {
		String res = "";
		res+=DataUtil.rellenarIzquierda("", 14,' ');
		return res;
	}

}
