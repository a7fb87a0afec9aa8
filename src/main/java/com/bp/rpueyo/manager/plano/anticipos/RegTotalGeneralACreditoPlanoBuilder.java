package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;

import java.math.BigDecimal;
import java.util.Date;

/**
 * General total record "59"/"70". It holds the ordering party's identity, the total record count,
 * the total amount and the values par1 and par2, followed by blank fill.
 */
public class RegTotalGeneralACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "59"; 
	private static String CODDATODEFAULT = "70";
	
	
	public static String  buildRegistroIndividual(Ordenante ordenante,Date fecha,int numTotRegistros, BigDecimal importeTotal,int par1 ,int par2){
		String res = "";
		res+=buildZonaA(CODREGISTRODEFAULT, CODDATODEFAULT);
		res+=buildZonaB(ordenante.getNif(),ordenante.getCodigo(),fecha);
		res+=buildZonaC();
		res+=buildZonaD(numTotRegistros);
		res+=buildZonaE(importeTotal);
		res+=buildZonaF(par1,par2);
		res+=buildZonaG();
		return res;
	}
	
	private static String buildZonaA(String codRegistro, String codDato) {
		String res = "";
		res+=codRegistro;
		res+=codDato;
		return res;
	}


	private static String buildZonaB(String nifOrdenente,String codigoOrdenante,Date fechaActual) {
		String res = "";
		res+=DataUtil.rellenarIzquierda(nifOrdenente, 9, '0');
		// The ordering party code is appended unpadded, so its length moves every later field.
		res+=codigoOrdenante;
		res+=DataUtil.rellenarIzquierda("", 12,' ');
		
		return res;
	}

	
	private static String buildZonaC() {
		String res = "";
		res+=DataUtil.rellenarIzquierda("", 40,' ');
		return res;
	}


	
	private static String buildZonaD(int numReg) {
		String res = "";
		String numRegCad =  String.valueOf(numReg);
		// A count of 10000 or more needs more than the 4 requested digits.
		res+=DataUtil.rellenarIzquierda(numRegCad, 4, '0');
		res+=DataUtil.rellenarIzquierda("", 16,' ');
		return res;
	}


	private static String buildZonaE(BigDecimal importeTotal) {
		String res = "";
		// Same split as the individual record: 1234.5 gives "00001234" and "50". Nonzero decimals
		// beyond the second throw ArithmeticException.
		importeTotal= importeTotal.setScale(2);
		String enteros = importeTotal.toString().substring(0,importeTotal.toString().indexOf("."));
		String decimales = importeTotal.toString().substring(importeTotal.toString().indexOf(".")+1,importeTotal.toString().length());		
		res+=DataUtil.rellenarIzquierda(enteros, 8, '0');
		res+=DataUtil.rellenarIzquierda(decimales, 2, '0');
		res+=DataUtil.rellenarIzquierda("", 6,' ');
		return res;
	}
	

	private static String buildZonaF(int par1,int par2) {
		String res = "";
		String par1Cad = String.valueOf(par1);
		String par2Cad = String.valueOf(par2);
		res+=DataUtil.rellenarIzquierda(par1Cad, 10, '0');
		res+=DataUtil.rellenarIzquierda(par2Cad, 10, '0');
		res+=DataUtil.rellenarIzquierda("", 20,' ');
		return res;
	}
	
	private static String buildZonaG() {
		String res = "";
		res+=DataUtil.rellenarIzquierda("", 18,' ');
		return res;
	}
	
	
	
}
