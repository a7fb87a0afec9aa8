/*
 * Builds and splits 24-character Spanish IBANs: calucularIBAN_ES pads each part, fills a missing
 * DC through calcularDCenCCC and its two digitoControl runs over ten-digit strings, then prefixes
 * mod 97 check digits; the get methods cut fixed positions through cortar.
 */
package com.bp.rpueyo.common.utils.iban;

import java.math.BigInteger;

import com.bp.rpueyo.common.utils.data.DataUtil;

/**
 * Utilidades de IBAN espanol y de cuenta (CCC).
 */
public class IbanUtil {

	private static final int[] PESOS = {1, 2, 4, 8, 5, 10, 9, 7, 3, 6};

	/**
	 * IBAN espanol compacto: "ES", digitos de control, entidad (4), oficina (4), DC (2) y
	 * cuenta (10). Un DC vacio o null se calcula.
	 */
	public static String calucularIBAN_ES(String codBanco, String codOficina, String dc, String ccc) {
		if (dc == null || dc.isEmpty()) {
			dc = calcularDCenCCC(ccc, codBanco, codOficina);
		}
		// Padding never shortens a part, as DataUtilTest shows, so an over-long code shifts every
		// later position.
		String bban = DataUtil.rellenarIzquierda(codBanco, 4, '0') + DataUtil.rellenarIzquierda(codOficina, 4, '0')
				+ DataUtil.rellenarIzquierda(dc, 2, '0') + DataUtil.rellenarIzquierda(ccc, 10, '0');
		// ISO 7064 mod 97: BBAN + "ES00" con las letras pasadas a numeros (E=14, S=28).
		int resto = new BigInteger(bban + "142800").mod(BigInteger.valueOf(97)).intValue();
		// 98 minus the remainder falls in 1 to 98 and is padded to two digits; the test account
		// leaves 7, giving 91.
		return "ES" + DataUtil.rellenarIzquierda(String.valueOf(98 - resto), 2, '0') + bban;
	}

	/**
	 * Entidad (posiciones 4 a 8) de un IBAN compacto.
	 */
	public static String getCodBancoFromIban(String iban) {
		return cortar(iban, 4, 8);
	}

	/**
	 * Oficina (posiciones 8 a 12) de un IBAN compacto.
	 */
	public static String getCodOficinaFromIban(String iban) {
		return cortar(iban, 8, 12);
	}

	/**
	 * Cuenta (posiciones 14 a 24) de un IBAN compacto.
	 */
	public static String getCccFromIban(String iban) {
		return cortar(iban, 14, 24);
	}

	/**
	 * Los dos digitos de control de una cuenta espanola: el primero sobre "00" + entidad +
	 * oficina, el segundo sobre la cuenta.
	 */
	public static String calcularDCenCCC(String ccc, String codBanco, String codOficina) {
		String entidadOficina = "00" + DataUtil.rellenarIzquierda(codBanco, 4, '0') + DataUtil.rellenarIzquierda(codOficina, 4, '0');
		return digitoControl(entidadOficina) + digitoControl(DataUtil.rellenarIzquierda(ccc, 10, '0'));
	}

	/**
	 * true para una cuenta de 10 digitos.
	 */
	public static boolean getCccValido(String ccc) {
		return ccc != null && ccc.matches("\\d{10}");
	}

	private static String digitoControl(String diez) {
		int suma = 0;
		for (int i = 0; i < 10; i++) {
			suma += (diez.charAt(i) - '0') * PESOS[i];
		}
		// For 0021000418 the weighted sum is 95 and 95 % 11 is 7, so the digit is 4; results of 11
		// and 10 become 0 and 1.
		int digito = 11 - suma % 11;
		return String.valueOf(digito == 11 ? 0 : digito == 10 ? 1 : digito);
	}

	private static String cortar(String iban, int desde, int hasta) {
		// Null or too-short input gives an empty string instead of an exception; the country
		// prefix is not checked.
		return iban == null || iban.length() < hasta ? "" : iban.substring(desde, hasta);
	}
}
