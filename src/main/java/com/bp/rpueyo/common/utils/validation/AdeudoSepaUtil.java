/*
 * Builds a Spanish SEPA creditor identifier; the padded code is placed after the check digits but
 * left out of the mod 97 sum.
 */
package com.bp.rpueyo.common.utils.validation;

import java.math.BigInteger;

import com.bp.rpueyo.common.utils.data.DataUtil;

/**
 * Utilidades de los adeudos SEPA.
 */
public class AdeudoSepaUtil {

	/**
	 * Identificador de acreedor SEPA espanol: "ES", dos digitos de control (mod 97 sobre el
	 * NIF seguido de "ES00", letras A=10..Z=35), el codigo relleno con "0" a 3 y el NIF.
	 */
	public static String buildIdentificAcreedor(String nifCif, String codigo) {
		StringBuilder numero = new StringBuilder();
		for (char c : (nifCif + "ES00").toCharArray()) {
			// Base-36 digits keep 0 to 9 and turn letters of either case into 10 to 35, so B adds
			// 11.
			numero.append(Character.digit(c, 36));
		}
		int control = 98 - new BigInteger(numero.toString()).mod(BigInteger.valueOf(97)).intValue();
		return "ES" + DataUtil.rellenarIzquierda(String.valueOf(control), 2, '0')
				+ DataUtil.rellenarIzquierda(codigo, 3, '0') + nifCif;
	}
}
