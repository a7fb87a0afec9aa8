/*
 * Turns totals already computed by the caller into one fixed-width closing record.
 * buildRegistroIndividual writes zone A with the constant codes, then the ordering party's NIF and
 * code, blank fill, the ordering party count, the amount, and the advance and record counts.
 * Because the zones always come in this order, the amount and counts land at positions fixed by
 * the widths before them. RegTotalOrdenanteACreditoPlanoBuilder builds the same layout with blanks
 * in place of the ordering party count.
 */
package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * General total record "59"/"70". It holds the ordering party's identity, the number of ordering
 * parties, the total amount and the advance and record counts, followed by blank fill.
 */
public class RegTotalGeneralACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "59"; 
	private static String CODDATODEFAULT = "70";
	
	
	public static String  buildRegistroIndividual(Ordenante ordenante,Date fecha,int numOrdenantes, BigDecimal importeTotal,int numAnticipos ,int numRegistros){
		String res = "";
		res+=buildZonaA(CODREGISTRODEFAULT, CODDATODEFAULT);
		res+=buildZonaB(ordenante.getNif(),ordenante.getCodigo(),fecha);
		res+=buildZonaC();
		res+=buildZonaD(numOrdenantes);
		res+=buildZonaE(importeTotal);
		res+=buildZonaF(numAnticipos,numRegistros);
		res+=buildZonaG();
		return res;
	}
	
	private static String buildZonaA(String codRegistro, String codDato) {
		String res = "";
		res+=codRegistro;
		res+=codDato;
		return res;
	}


	private static String buildZonaB(String nifOrdenante,String codigoOrdenante,Date fechaActual) {
		String res = "";
		// The NIF is zero-padded to 9, but the code after it is written as given, so the width of
		// zone B depends on the code's length.
		res+=DataUtil.rellenarIzquierda(nifOrdenante, 9, '0');
		res+=codigoOrdenante;
		res+=DataUtil.rellenarIzquierda("", 12,' ');
		
		return res;
	}

	
	private static String buildZonaC() {
		String res = "";
		res+=DataUtil.rellenarIzquierda("", 40,' ');
		return res;
	}


	
	private static String buildZonaD(int numOrdenantes) {
		String res = "";
		String numOrdenantesCad =  String.valueOf(numOrdenantes);
		// Example: 3 ordering parties become "0003", followed by 16 blanks.
		res+=DataUtil.rellenarIzquierda(numOrdenantesCad, 4, '0');
		res+=DataUtil.rellenarIzquierda("", 16,' ');
		return res;
	}


	private static String buildZonaE(BigDecimal importeTotal) {
		String res = "";
		// Same amount split as in the per-advance records: 1234.5 gives "00001234" and "50", and
		// an amount that would need rounding beyond two decimals makes setScale throw; six blanks
		// follow.
		importeTotal= importeTotal.setScale(2);
		String enteros = importeTotal.toString().substring(0,importeTotal.toString().indexOf("."));
		String decimales = importeTotal.toString().substring(importeTotal.toString().indexOf(".")+1,importeTotal.toString().length());		
		res+=DataUtil.rellenarIzquierda(enteros, 8, '0');
		res+=DataUtil.rellenarIzquierda(decimales, 2, '0');
		res+=DataUtil.rellenarIzquierda("", 6,' ');
		return res;
	}
	

	private static String buildZonaF(int numAnticipos,int numRegistros) {
		String res = "";
		String numAnticiposCad = String.valueOf(numAnticipos);
		String numRegistrosCad = String.valueOf(numRegistros);
		// Example: 5 advances and 12 records are written "0000000005" and "0000000012", then 20
		// blanks.
		res+=DataUtil.rellenarIzquierda(numAnticiposCad, 10, '0');
		res+=DataUtil.rellenarIzquierda(numRegistrosCad, 10, '0');
		res+=DataUtil.rellenarIzquierda("", 20,' ');
		return res;
	}
	
	private static String buildZonaG() {
		String res = "";
		// Eighteen blanks end the record.
		res+=DataUtil.rellenarIzquierda("", 18,' ');
		return res;
	}
	
	
	
}
