/*
 * Pins DataUtil's padding, boolean, date and accent-replacement helpers, plus two StringUtil
 * padding helpers, against fixed values; no context is needed.
 */
package com.bp.rpueyo.common.utils.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

import com.bancapueyo.utiles.string.StringUtil;

public class DataUtilTest {

	@Test
	public void rellenaSinCortar() {
		assertEquals("000000000345", DataUtil.rellenarIzquierda("345", 12, '0'));
		// Null pads like an empty string, and a length below the input's, even negative, returns
		// the input whole.
		assertEquals("   ", DataUtil.rellenarIzquierda(null, 3, ' '));
		assertEquals("12345", DataUtil.rellenarIzquierda("12345", 4, '0'));
		assertEquals("abc", DataUtil.rellenarIzquierda("abc", -5, ' '));
		// rellenaDerecha takes the fill as a String, rellenarIzquierda as a char.
		assertEquals("345000000000000", DataUtil.rellenaDerecha("345", 15, "0"));
		assertEquals("  ", DataUtil.rellenaDerecha(null, 2, " "));
		assertEquals("abcdef", DataUtil.rellenaDerecha("abcdef", 3, " "));
		// agregarCaracterIzquierda takes the fill character before the length;
		// quitarCaracterIzquierda below strips only leading zeros.
		assertEquals("0008", StringUtil.agregarCaracterIzquierda("8", '0', 4));
		assertEquals("12345", StringUtil.agregarCaracterIzquierda("12345", '0', 3));
		assertEquals("1230789", StringUtil.quitarCaracterIzquierda("001230789", "0"));
		assertEquals("", DataUtil.isNullToEmpty(null));
	}

	@Test
	public void booleanos() {
		assertTrue(DataUtil.stringToBoolean("TRUE"));
		assertTrue(DataUtil.stringToBoolean("1"));
		// -1 counts as true along with 1 and TRUE; a null Boolean below maps to 0 like false.
		assertTrue(DataUtil.stringToBoolean("-1"));
		assertFalse(DataUtil.stringToBoolean("false"));
		assertFalse(DataUtil.stringToBoolean("0"));
		assertFalse(DataUtil.stringToBoolean(""));
		assertFalse(DataUtil.stringToBoolean(null));
		assertEquals(Integer.valueOf(1), DataUtil.booleanToInteger(true));
		assertEquals(Integer.valueOf(0), DataUtil.booleanToInteger(false));
		assertEquals(Integer.valueOf(0), DataUtil.booleanToInteger(null));
	}

	@Test
	public void fechas() {
		// GregorianCalendar months start at 0, so 9 is October.
		GregorianCalendar cal = new GregorianCalendar(2009, 9, 31, 14, 5, 9);
		cal.set(GregorianCalendar.MILLISECOND, 7);
		Date fecha = cal.getTime();
		assertEquals("2009-10-31", DataUtil.dateToYYYYMMDD(fecha));
		// dateToYYYYMMDD also writes the dashes, like the guion variant.
		assertEquals("2009-10-31", DataUtil.dateToYYYYMMDDguion(fecha));
		assertEquals("311009", DataUtil.dateToDDMMYY(fecha));
		assertEquals("31102009", DataUtil.dateToDDMMYYYY(fecha));
		// The 7 milliseconds are written as five digits, 00007.
		assertEquals("2009103114050900007", DataUtil.dateToAAAAMMDDhhmmssnnnnn(fecha));
		Date dia = new GregorianCalendar(2009, 9, 31).getTime();
		// Parsing gives midnight of that day, and the round trip below drops the time.
		assertEquals(dia, DataUtil.stringToYYYYMMDD("2009-10-31"));
		assertEquals(dia, DataUtil.stringToYYYYMMDDguion(DataUtil.dateToYYYYMMDDguion(fecha)));
	}

	@Test
	public void reemplazaSoloLetrasAcentuadas() {
		String xml = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n<Nm a=\"x&amp;y\">Ñoño Gómez, Çà âü ª º ß ø €/#-</Nm>";
		// Accented letters, Ñ and Ç lose their marks; ª, º, ß, ø, € and the XML declaration,
		// entity and markup stay.
		assertEquals("<?xml version=\"1.0\" encoding=\"iso-8859-1\"?>\n<Nm a=\"x&amp;y\">Nono Gomez, Ca au ª º ß ø €/#-</Nm>",
				DataUtil.reemplazarCaracteresRaros(xml));
	}
}
