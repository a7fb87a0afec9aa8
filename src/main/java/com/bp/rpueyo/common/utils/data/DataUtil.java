/*
 * Stateless static helpers for null-safe text, padding, boolean conversion, date formatting and
 * accent stripping. Each date method builds its own SimpleDateFormat, which is not thread-safe, so
 * concurrent calls never share one.
 */
package com.bp.rpueyo.common.utils.data;

import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utilidades de datos: textos, relleno, booleanos y fechas.
 */
public class DataUtil {

	/** Tipo de operacion adeudo directo (una letra, prefijo de conceptos y claves). */
	public static String ADEUDO_COD = "A";

	/** Tipo de operacion transferencia (una letra, prefijo de conceptos y claves). */
	public static String TRANSFERECIA_COD = "T";

	/** Separador de los campos multiples, como los codigos de conceptos. */
	public static String SEPARATORFIELD = "#";

	/**
	 * The pattern is shared by both yyyy-MM-dd pairs, so dateToYYYYMMDD and dateToYYYYMMDDguion
	 * give identical text, and so do their two parsing counterparts.
	 */
	private static final String FORMATO_GUION = "yyyy-MM-dd";

	/**
	 * Un null pasa a texto vacio.
	 */
	public static String isNullToEmpty(String valor) {
		return valor == null ? "" : valor;
	}

	/**
	 * Rellena por la izquierda hasta la longitud. Nunca corta: un valor mas largo
	 * (o una longitud negativa) lo deja como esta. Un null cuenta como "".
	 */
	public static String rellenarIzquierda(String valor, int longitud, char relleno) {
		StringBuilder sb = new StringBuilder();
		String texto = isNullToEmpty(valor);
		// For "42", longitud 5 and '0', the loop adds three zeros, giving "00042"; "123456" gets
		// none.
		for (int i = texto.length(); i < longitud; i++) {
			sb.append(relleno);
		}
		return sb.append(texto).toString();
	}

	/**
	 * Rellena por la derecha hasta la longitud. Nunca corta. Un null cuenta como "".
	 */
	public static String rellenaDerecha(String valor, int longitud, String relleno) {
		StringBuilder sb = new StringBuilder(isNullToEmpty(valor));
		// Whole copies of relleno are appended, so a multi-character relleno can overshoot: "ab"
		// with longitud 5 and "xy" gives "abxyxy", six characters.
		while (sb.length() < longitud) {
			sb.append(relleno);
		}
		return sb.toString();
	}

	/**
	 * true da 1; false o null dan 0.
	 */
	public static Integer booleanToInteger(Boolean valor) {
		return Boolean.TRUE.equals(valor) ? 1 : 0;
	}

	/**
	 * true para "true" (sin distinguir mayusculas), "1" y "-1" (el si de Access).
	 * Cualquier otro texto, null incluido, da false.
	 */
	public static boolean stringToBoolean(String valor) {
		// " 1" or "yes" give false; "TRUE" gives true.
		return "true".equalsIgnoreCase(valor) || "1".equals(valor) || "-1".equals(valor);
	}

	/**
	 * Fecha a texto yyyy-MM-dd.
	 */
	public static String dateToYYYYMMDD(Date fecha) {
		return new SimpleDateFormat(FORMATO_GUION).format(fecha);
	}

	/**
	 * Texto yyyy-MM-dd a fecha.
	 */
	public static Date stringToYYYYMMDD(String fecha) {
		return parsear(fecha, FORMATO_GUION);
	}

	/**
	 * Fecha a texto yyyy-MM-dd.
	 */
	public static String dateToYYYYMMDDguion(Date fecha) {
		return new SimpleDateFormat(FORMATO_GUION).format(fecha);
	}

	/**
	 * Texto yyyy-MM-dd a fecha.
	 */
	public static Date stringToYYYYMMDDguion(String fecha) {
		return parsear(fecha, FORMATO_GUION);
	}

	/**
	 * Fecha a texto ddMMyy (6 caracteres).
	 */
	public static String dateToDDMMYY(Date fecha) {
		return new SimpleDateFormat("ddMMyy").format(fecha);
	}

	/**
	 * Fecha a texto ddMMyyyy.
	 */
	public static String dateToDDMMYYYY(Date fecha) {
		return new SimpleDateFormat("ddMMyyyy").format(fecha);
	}

	/**
	 * Fecha a texto AAAAMMDDhhmmssnnnnn (19 caracteres): los milisegundos
	 * rellenos con ceros a 5.
	 */
	public static String dateToAAAAMMDDhhmmssnnnnn(Date fecha) {
		// '00' is literal text before the three-digit SSS, so 45 ms prints as 00045; 14 date-time
		// digits plus 5 make 19 characters.
		return new SimpleDateFormat("yyyyMMddHHmmss'00'SSS").format(fecha);
	}

	/**
	 * Cambia cada letra acentuada por su letra simple (á por a, Ñ por N, ç por c).
	 * El resto de caracteres queda igual.
	 */
	public static String reemplazarCaracteresRaros(String texto) {
		// texto must not be null, because texto.length() runs first.
		StringBuilder sb = new StringBuilder(texto.length());
		for (char c : texto.toCharArray()) {
			if (c > 127) {
				String descompuesto = Normalizer.normalize(String.valueOf(c), Normalizer.Form.NFD);
				String base = descompuesto.replaceAll("\\p{M}", "");
				// NFD turns á into a plus a combining accent, leaving one letter; ø, which has no
				// decomposition, stays as it is.
				if (descompuesto.length() > 1 && base.length() == 1 && Character.isLetter(base.charAt(0))) {
					sb.append(base);
					continue;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	private static Date parsear(String fecha, String formato) {
		try {
			// The parser is lenient by default, so it rolls out-of-range fields over and ignores
			// text after a valid date. Only input with no date at its start raises ParseException.
			return new SimpleDateFormat(formato).parse(fecha);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
