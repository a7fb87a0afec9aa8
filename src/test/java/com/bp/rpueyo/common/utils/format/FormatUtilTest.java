/*
 * Checks FormatUtil's amount, XML date and concept-code helpers against fixed values.
 */
package com.bp.rpueyo.common.utils.format;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class FormatUtilTest {

	@Test
	public void importes() {
		assertEquals(new BigDecimal("12.34"), FormatUtil.scaleBigDecimal2Down(new BigDecimal("12.349")));
		assertEquals("1234,50", FormatUtil.formatBigDecimalDecimal(new BigDecimal("1234.5")));
		assertEquals("1234567,00", FormatUtil.formatBigDecimalDecimal(new BigDecimal("1234567")));
	}

	@Test
	public void fechasXml() throws Exception {
		// Month 2 is March; the 123 milliseconds vanish since the pattern stops at seconds.
		GregorianCalendar cal = new GregorianCalendar(2024, 2, 5, 14, 7, 9);
		cal.set(GregorianCalendar.MILLISECOND, 123);
		Date fecha = cal.getTime();
		assertEquals("2024-03-05T14:07:09", FormatUtil.dateToXMLGregorianCalendar(fecha).toXMLFormat());
		assertEquals("2024-03-05", FormatUtil.dateToXMLGregorianCalendarFormat(fecha, "yyyy-MM-dd").toXMLFormat());
	}

	@Test
	public void conceptos() {
		// The doubled separator adds no empty code, and T2 and A3 keep their own letter.
		assertEquals("A1#T2#A3#", FormatUtil.formatFieldConceptos("A", "1#T2##A3"));
		assertEquals("T7#T9#", FormatUtil.formatFieldConceptos("T", "7#9#"));
		// Null gives an empty string; since every code ends in the separator, the replace below
		// removes A2# without touching A1# or A3#.
		assertEquals("", FormatUtil.formatFieldConceptos("A", null));
		// Lo que hace ClienteDAO.removeAsignacionConcepto con el resultado.
		assertEquals("A1#A3#", FormatUtil.formatFieldConceptos("A", "1#2#3#").replace("A2#", ""));
		// Null and empty entries are skipped, and A1 and A2 keep their first positions.
		assertEquals(Arrays.asList("A1", "A2", "T5"),
				FormatUtil.vectorSeparatedFieldToList(Arrays.asList("A1#A2#", null, "A2#T5#", "", "A1#")));
	}
}
