/*
 * Validates a Spanish CIF: a regex fixes the shape, the seven-digit sum gives a control from 0 to
 * 9, and the first letter decides which last character is accepted.
 */
package com.bp.rpueyo.common.utils.validation;

/**
 * Validaciones de identificadores fiscales.
 */
public class ValidatorUtil {

	/**
	 * true para un CIF espanol: letra de organizacion, 7 digitos y caracter de control
	 * (digito o letra segun el tipo de organizacion).
	 */
	public static boolean isCif(String nifCif) {
		if (nifCif == null || !nifCif.matches("[ABCDEFGHJNPQRSUVW]\\d{7}[0-9A-J]")) {
			return false;
		}
		int suma = 0;
		for (int i = 1; i <= 7; i++) {
			int d = nifCif.charAt(i) - '0';
			// Las posiciones impares se doblan y se suman sus cifras.
			suma += i % 2 == 0 ? d : d * 2 / 10 + d * 2 % 10;
		}
		// B12345674 sums to 26, so control is 4; a sum ending in 0 gives 0, matched by 0 or J.
		int control = (10 - suma % 10) % 10;
		char organizacion = nifCif.charAt(0);
		char ultimo = nifCif.charAt(8);
		boolean esDigito = ultimo == (char) ('0' + control);
		boolean esLetra = ultimo == "JABCDEFGHI".charAt(control);
		if ("PQRSNW".indexOf(organizacion) >= 0) {
			return esLetra;
		}
		if ("ABEH".indexOf(organizacion) >= 0) {
			return esDigito;
		}
		return esDigito || esLetra;
	}
}
