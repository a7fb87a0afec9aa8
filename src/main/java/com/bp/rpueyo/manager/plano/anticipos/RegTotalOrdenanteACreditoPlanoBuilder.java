/*
 * Builds the per-ordering-party total record with codes "58" and "70" from totals the caller
 * passes in: the party's NIF and code, blank fill, the amount, and the advance and record counts.
 * Its zones follow the same order and widths as the general total, except that zone D is all
 * blanks. Nothing here sums the advances; the caller provides each figure.
 */
package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;

import java.math.BigDecimal;
import java.util.Date;

public class RegTotalOrdenanteACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "58"; 
	private static String CODDATODEFAULT = "70";
	
	
	public static String  buildRegistroIndividual(Ordenante ordenante,Date fecha,BigDecimal importeTotal,int numAnticipos ,int numRegistros){
		String res = "";
		res+=buildZonaA(CODREGISTRODEFAULT, CODDATODEFAULT);
		res+=buildZonaB(ordenante.getNif(),ordenante.getCodigo(),fecha);
		res+=buildZonaC();
		res+=buildZonaD();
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
		// The NIF is zero-padded on the left to 9 characters.
		res+=DataUtil.rellenarIzquierda(nifOrdenante, 9, '0');
		// Appended without padding, so a code of a different length shifts the amount and the
		// advance and record counts.
		res+=codigoOrdenante;
		res+=DataUtil.rellenarIzquierda("", 12,' ');
		
		return res;
	}

	
	private static String buildZonaC() {
		String res = "";
		res+=DataUtil.rellenarIzquierda("", 40,' ');
		return res;
	}


	
	/**
	 * Twenty blanks where the general total writes a 4-digit ordering party count and 16 blanks. This
	 * keeps the later fields at the same offsets.
	 */
	private static String buildZonaD() {
		String res = "";
		res+=DataUtil.rellenarIzquierda("", 20,' ');
		return res;
	}


	private static String buildZonaE(BigDecimal importeTotal) {
		String res = "";
		// setScale(2) without a rounding mode throws ArithmeticException for an amount such as
		// 10.005; otherwise 7.1 becomes "7.10" and is written as "00000007" and "10", followed by
		// six blanks.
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
		// Each count is zero-padded to 10 digits, so 250 records become "0000000250"; 20 blanks
		// follow.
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
