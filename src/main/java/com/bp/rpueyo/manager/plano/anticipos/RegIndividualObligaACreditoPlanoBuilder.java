/*
 * Builds one fixed-width text record for a credit advance, tagged with record code "56" and data
 * code "70". buildRegistroIndividual reads the ordering party, client, account, amounts, advance
 * number, first concept and due date from the AnticipoCredito. It appends zones A to H in that
 * fixed order, so each field's position depends on the widths of every zone before it. The helpers
 * share only the two constant codes.
 */
package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;

import java.math.BigDecimal;
import java.util.Date;

public class RegIndividualObligaACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "56"; 
	private static String CODDATODEFAULT = "70";

	

	public static String buildRegistroIndividual(AnticipoCredito anticipo, Date fechaActual) {
		String res = "";
		
		res+=buildZonaA(CODREGISTRODEFAULT,CODDATODEFAULT);
		res+=buildZonaB(anticipo.getSufijoOrdenante(), anticipo.getNifOrdenante(),anticipo.getCodigoCliente());
		res+=buildZonaC(anticipo.getTitularCreditoCliente());
		res+=buildZonaD(anticipo.getIbanCliente());
		res+=buildZonaE(anticipo.getImporteTotal());
		res+=buildZonaF(anticipo.getNumAnticipo());
		res+=buildZonaG(anticipo.getConcepto1(),anticipo.getImporte1());
		res+=buildZonaH(anticipo.getFechaVencimiento());		
		return res;
	}
	

	private static String buildZonaA(String codRegistro, String codDato) {
		String res = "";
		res+=codRegistro;
		res+=codDato;
		return res;
	}


	private static String buildZonaB(String sufijoOrdenante,String nifOrdenante,String codCliente) {
		String res = "";
		// NIF and suffix are joined before padding, so the 12 positions hold both together,
		// zero-filled on the left.
		res+=DataUtil.rellenarIzquierda(nifOrdenante+sufijoOrdenante, 12, '0');
		res+=DataUtil.rellenarIzquierda(codCliente, 12, '0');
		return res;
	}

	
	private static String buildZonaC(String titular) {
		String res = "";
		// Como en las cabeceras, un titular de mas de 40 caracteres se corta a su zona.
		res+=DataUtil.rellenaDerecha(titular, 40, " ").substring(0,40);
		return res;
	}


	
	private static String buildZonaD(String iban) {
		String res = "";
		// Bank, branch and account are taken from the IBAN, and the two check digits are
		// recomputed from them by calcularDCenCCC rather than copied from the IBAN; the 20
		// characters are written as bank, branch, check digits, account.
		String codigoBanco = IbanUtil.getCodBancoFromIban(iban);
		String codigoOficina = IbanUtil.getCodOficinaFromIban(iban);
		String cuenta = IbanUtil.getCccFromIban(iban);
		String dControl = IbanUtil.calcularDCenCCC(cuenta ,codigoBanco, codigoOficina);
		res+=DataUtil.rellenarIzquierda(codigoBanco, 4, '0');
		res+=DataUtil.rellenarIzquierda(codigoOficina, 4, '0');		
		res+=DataUtil.rellenarIzquierda(dControl, 2, '0');
		res+=DataUtil.rellenarIzquierda(cuenta, 10, '0');
		return res;
	}


	private static String buildZonaE(BigDecimal importeTotal) {
		String res = "";
		// setScale(2) with no rounding mode throws ArithmeticException when the amount would need
		// rounding; at scale 2 the string always has a point and no exponent. Example: 1234.5
		// becomes "1234.50", written as "00001234" then "50".
		importeTotal= importeTotal.setScale(2);
		String enteros = importeTotal.toString().substring(0,importeTotal.toString().indexOf("."));
		String decimales = importeTotal.toString().substring(importeTotal.toString().indexOf(".")+1,importeTotal.toString().length());		
		res+=DataUtil.rellenarIzquierda(enteros, 8, '0');
		res+=DataUtil.rellenarIzquierda(decimales, 2, '0');
		return res;
	}
	


	private static String buildZonaF(String numAnticipo) {
		String res = "";
		// Six zeros precede the advance number, which is zero-padded to ten, giving 16 characters.
		res+=DataUtil.rellenarIzquierda("", 6, '0');
		res+=DataUtil.rellenarIzquierda(numAnticipo, 10, '0');
		return res;
	}
	
	/**
	 * Campo libre de texto con el concepto, completado con espacios
	 * hasta 40 caracteres.
	 */
	private static String buildZonaG(String concepto1,BigDecimal importe) {
		String res = "";
		FormatUtil.formatBigDecimalDecimal(importe);
		// Un concepto1 nulo lanza excepcion. Uno de mas de 40 caracteres se corta a su zona.
		res+=concepto1.substring(0, Math.min(40, concepto1.length()));
		// Spaces complete the concept to 40 characters; a 4-character concept such as "PAGO" gets
		// 36.
		res+=DataUtil.rellenarIzquierda("", 40-concepto1.length(),' ');
		return res;
	}
	
	private static String buildZonaH(Date fechaVencimiento) {

		String res = "";	
		// The due date is written through dateToDDMMYY and followed by two blanks.
		res+=DataUtil.dateToDDMMYY(fechaVencimiento);
		res+=DataUtil.rellenarIzquierda("", 2,' ');
		return res;
	}

}
