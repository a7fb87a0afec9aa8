/*
 * Static helpers that strip a repeated prefix from the left of a string, or pad a string on the
 * left up to a length.
 */
package com.bancapueyo.utiles.string;

/**
 * Utilidades de texto.
 */
public class StringUtil {

	/**
	 * Quita las repeticiones iniciales del caracter.
	 */
	public static String quitarCaracterIzquierda(String valor, String caracter) {
		// Whole prefixes are removed one at a time: "000123" with "0" gives "123".
		while (valor.startsWith(caracter)) {
			valor = valor.substring(caracter.length());
		}
		return valor;
	}

	/**
	 * Rellena por la izquierda con el caracter hasta la longitud. Nunca corta.
	 */
	public static String agregarCaracterIzquierda(String valor, char caracter, int longitud) {
		StringBuilder sb = new StringBuilder(valor);
		// Example: "7", '0', 3 gives "007"; a value already that long is returned unchanged.
		while (sb.length() < longitud) {
			sb.insert(0, caracter);
		}
		return sb.toString();
	}
}
