/*
 * Stateless helpers: amounts are rescaled to two decimals or written with a decimal comma, a Date
 * is formatted with a pattern and parsed back as an XMLGregorianCalendar, and separator-joined
 * concept codes are either rebuilt with a type prefix or collected as distinct codes.
 */
package com.bp.rpueyo.common.utils.format;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import com.bp.rpueyo.common.utils.data.DataUtil;

/**
 * Utilidades de formato: importes, fechas XML y listas de conceptos.
 */
public class FormatUtil {

	/**
	 * Escala 2 truncando (RoundingMode.DOWN).
	 */
	public static BigDecimal scaleBigDecimal2Down(BigDecimal importe) {
		// DOWN cuts toward zero, so 12.349 gives 12.34 and -1.239 gives -1.23.
		return importe.setScale(2, RoundingMode.DOWN);
	}

	/**
	 * Importe con dos decimales y coma decimal, sin separador de miles: "1234,50".
	 */
	public static String formatBigDecimalDecimal(BigDecimal importe) {
		// HALF_UP turns 1.005 into 1.01 before the point becomes a comma; a negative amount keeps
		// its sign, as in -1,50.
		return importe.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',');
	}

	/**
	 * Fecha y hora hasta el segundo, hora local sin zona horaria.
	 */
	public static XMLGregorianCalendar dateToXMLGregorianCalendar(Date fecha) throws DatatypeConfigurationException {
		return dateToXMLGregorianCalendarFormat(fecha, "yyyy-MM-dd'T'HH:mm:ss");
	}

	/**
	 * La fecha escrita con el patron y leida como fecha XML.
	 */
	public static XMLGregorianCalendar dateToXMLGregorianCalendarFormat(Date fecha, String patron) throws DatatypeConfigurationException {
		// The text uses the JVM default time zone but carries no offset, so the result has none,
		// and fields the pattern leaves out, such as milliseconds, are lost.
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(new SimpleDateFormat(patron).format(fecha));
	}

	/**
	 * Codigos separados por SEPARATORFIELD, cada uno terminado en el separador. Los codigos
	 * sin letra de tipo (ADEUDO_COD o TRANSFERECIA_COD) reciben el prefijo. null da "".
	 */
	public static String formatFieldConceptos(String prefijo, String codigosConceptos) {
		StringBuilder sb = new StringBuilder();
		if (codigosConceptos != null) {
			// split reads the separator as a regular expression; trailing empty pieces vanish and
			// inner ones, as in 1#T2##A3, are skipped below. Duplicates are kept.
			for (String codigo : codigosConceptos.split(DataUtil.SEPARATORFIELD)) {
				if (!codigo.isEmpty()) {
					if (!codigo.startsWith(DataUtil.ADEUDO_COD) && !codigo.startsWith(DataUtil.TRANSFERECIA_COD)) {
						sb.append(prefijo);
					}
					sb.append(codigo).append(DataUtil.SEPARATORFIELD);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Separa cada texto de la lista en codigos, sin vacios ni repetidos, en el orden
	 * en que aparecen.
	 */
	public static List<String> vectorSeparatedFieldToList(List valores) {
		Set<String> codigos = new LinkedHashSet<String>();
		// Null elements are skipped; a non-String element throws ClassCastException. The
		// LinkedHashSet keeps each code at its first position.
		for (Object valor : valores) {
			if (valor != null) {
				for (String codigo : ((String) valor).split(DataUtil.SEPARATORFIELD)) {
					if (!codigo.isEmpty()) {
						codigos.add(codigo);
					}
				}
			}
		}
		return new ArrayList<String>(codigos);
	}
}
