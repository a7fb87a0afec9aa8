/*
 * Builds an optional fixed-width record with code "56" that carries up to three concept and amount
 * pairs for one credit advance. The caller picks the data code through numItem, an index into
 * CODDATODEFAULT, and passes the three pairs. The builder appends zone A, the ordering party and
 * client identifiers in zone B, one 40-character zone per pair in C, D and E, and trailing blanks.
 */
package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;

import java.math.BigDecimal;
import java.util.Date;

public class RegIndividualOpcionalACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "56"; 
	/**
	 * Indexed by numItem: 0 gives "71" and 4 gives "75"; an index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static String[] CODDATODEFAULT = new String[]{"71","72","73","74","75"};
	
	public static String buildRegistroIndividual(int numItem,AnticipoCredito anticipo,Date fechaActual,String concepto1,BigDecimal importe1,String concepto2,BigDecimal importe2,String concepto3,BigDecimal importe3) {
		String res = "";
		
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
		// Identical to zone B of RegIndividualObligaACreditoPlanoBuilder, so both records hold the
		// same identifiers at these positions.
		res+=DataUtil.rellenarIzquierda(nifOrdenante+sufijoOrdenante, 12, '0');
		res+=DataUtil.rellenarIzquierda(codCliente, 12, '0');
		return res;
	}

	
	/**
	 * Concepto a la izquierda, importe formateado a la derecha y espacios entre ambos: 40 caracteres.
	 * Un concepto o importe nulo se escribe vacio; si juntos pasan de 40, se corta el concepto.
	 * Las zonas D y E repiten esta forma.
	 */
	private static String buildZonaC(String concepto,BigDecimal importe) {
		String res = "";
		String textoConcepto =  "";
		String espacios = "";
		String textoImporte =  "";
		// The amount text is built first because its length decides how much room the concept
		// gets.
		if (importe!=null)
			textoImporte=FormatUtil.formatBigDecimalDecimal(importe);
		if (concepto!=null)
			textoConcepto=concepto.substring(0, Math.min(concepto.length(), 40-textoImporte.length()));
		// Example: a 10-character concept and an 8-character amount text leave 22 spaces; a
		// 35-character concept with the same amount is cut to 32 and gets no spaces.
		espacios = DataUtil.rellenarIzquierda("", 40-(textoConcepto.length()+textoImporte.length()), ' ');
			
		
		res+=textoConcepto+espacios+textoImporte;
		return res;
	}
	
	private static String buildZonaD(String concepto,BigDecimal importe) {
		String res = "";
		String textoConcepto =  "";
		String espacios = "";
		String textoImporte =  "";
		if (importe!=null)
			textoImporte=FormatUtil.formatBigDecimalDecimal(importe);
		if (concepto!=null)
			textoConcepto=concepto.substring(0, Math.min(concepto.length(), 40-textoImporte.length()));
		espacios = DataUtil.rellenarIzquierda("", 40-(textoConcepto.length()+textoImporte.length()), ' ');
			
		
		res+=textoConcepto+espacios+textoImporte;
		return res;
	}
	
	private static String buildZonaE(String concepto,BigDecimal importe) {
		String res = "";
		String textoConcepto =  "";
		String espacios = "";
		String textoImporte =  "";
		if (importe!=null)
			textoImporte=FormatUtil.formatBigDecimalDecimal(importe);
		if (concepto!=null)
			textoConcepto=concepto.substring(0, Math.min(concepto.length(), 40-textoImporte.length()));
		espacios = DataUtil.rellenarIzquierda("", 40-(textoConcepto.length()+textoImporte.length()), ' ');
			
		
		res+=textoConcepto+espacios+textoImporte;
		return res;
	}

	
	private static String buildZonaF() {
		String res = "";
		// Fourteen blanks close the record after the three pair zones.
		res+=DataUtil.rellenarIzquierda("", 14,' ');
		return res;
	}

}
