/*
 * Writes cuaderno 58 anticipo files through AnticipoCredito58PlanoManager and reads them back to
 * check fixed-width records. The manager receives the anticipos and an output folder, and it
 * writes one ACREDITO_<id>.dat file per ordenante. It returns an id naming one of those files, and
 * the tests derive the names of the others from it. The ordenantes are saved beforehand through
 * OrdenanteDAO with NIF, IBAN, office and INE code. Assertions are made on record codes and on
 * character positions.
 */
package com.bp.rpueyo.manager.plano;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.plano.anticipos.AnticipoCredito58PlanoManager;

/**
 * Fichero del cuaderno 58 de anticipos de credito.
 */
public class AnticipoCredito58Test extends ContextoPrueba {

	private static final String IBAN = "ES9121000418450200051332";

	@Test
	public void generaFicheroPorOrdenante() throws Exception {
		guardarOrdenante("581", "B12345678");
		guardarOrdenante("582", "C87654321");
		AnticipoCredito58PlanoManager manager = bean("anticipoCredito58PlanoManager");
		File salida = new File(carpeta, "salida");
		// An empty list yields an empty id and writes no file into the folder.
		assertEquals("", manager.generarFicheroCuaderno(new ArrayList<AnticipoCredito>(), salida.getPath()));
		assertEquals(0, salida.list().length);

		AnticipoCredito conConceptos = anticipo("581", "B12345678", IBAN, "1234.50");
		BeanWrapperImpl bw = new BeanWrapperImpl(conConceptos);
		// BeanWrapperImpl fills concepto2..concepto7 and importe2..importe7 by property name,
		// giving each concept Ci an amount of i.
		for (int i = 2; i <= 7; i++) {
			bw.setPropertyValue("concepto" + i, "C" + i);
			bw.setPropertyValue("importe" + i, new BigDecimal(i));
		}
		AnticipoCredito sinCuenta = anticipo("581", "B12345678", null, "100.25");
		sinCuenta.setLocalidadCliente("JACA");
		String id = manager.generarFicheroCuaderno(Arrays.asList(conConceptos, sinCuenta,
				anticipo("582", "C87654321", IBAN, "10")), salida.getPath());

		// The returned id names the file of ordenante 582; replacing its C87654321/0418/582 run
		// with B12345678/0418/581 gives the name of ordenante 581's file.
		List<String> l = leer(salida, id.replace("C876543210418582", "B123456780418581"));
		StringBuilder codigos = new StringBuilder();
		for (String linea : l) {
			// Every record is exactly 162 characters, and each one's first four characters are its
			// record code.
			assertEquals(162, linea.length());
			codigos.append(linea.substring(0, 4)).append(' ');
		}
		// Header 5170, ordenante 5370, then per anticipo 5670, with 5671 and 5672 holding the
		// extra concepts; the anticipo without an IBAN adds 5676. The file ends with totals 5870
		// and 5970.
		assertEquals("5170 5370 5670 5671 5672 5670 5676 5870 5970 ", codigos.toString());
		// Amounts are written as ten digits in cents, with no separator: 1234.50 gives 0000123450
		// and 100.25 gives 0000010025.
		assertEquals("0000123450", l.get(2).substring(88, 98));
		assertEquals("0000010025", l.get(5).substring(88, 98));
		// A concept zone is 40 characters: the text padded to 36, then the amount with a decimal
		// comma, as in C2 followed by 2,00.
		assertEquals(String.format("%-36s%s", "C2", "2,00"), l.get(3).substring(28, 68));
		assertEquals(String.format("%-36s%s", "C7", "7,00"), l.get(4).substring(108, 148));
		// The 5676 record carries the client locality from position 28.
		assertEquals("JACA", l.get(6).substring(28, 32));
		// 58: importe, anticipos y registros (53, 56/70-76 y el propio 58)
		assertEquals("0000133475      00000000020000000007", l.get(7).substring(88, 124));
		// 59: ordenantes, importe, anticipos y registros
		assertEquals("0002", l.get(8).substring(68, 72));
		// 133475 is 1234.50 plus 100.25, over 2 anticipos. The 9 records are the 7 counted in the
		// 58 plus the 5170 and 5970.
		assertEquals("0000133475      00000000020000000009", l.get(8).substring(88, 124));

		// El segundo ordenante cuenta solo lo suyo
		l = leer(salida, id);
		// Ordenante 582's file holds 5170, 5370, 5670, 5870 and 5970; its 58 counts 10.00 as
		// 0000001000, 1 anticipo and 3 records.
		assertEquals(5, l.size());
		assertEquals("5870", l.get(3).substring(0, 4));
		assertEquals("0000001000      00000000010000000003", l.get(3).substring(88, 124));
	}

	/** Textos largos cortados a su zona, ceros a la izquierda y un fichero por ordenante en la carpeta dada. */
	@Test
	public void zonasFijasYFicheroPorOrdenanteEnLaCarpetaDada() throws Exception {
		guardarOrdenante("583", "D11111111");
		guardarOrdenante("584", "D11111111");
		// 48 characters, longer than every 40-character zone it is written to.
		String largo = "NOMBRE DE MAS DE CUARENTA CARACTERES PARA CORTAR";
		AnticipoCredito a = anticipo("583", "D11111111", null, "5");
		a.setTitularCreditoCliente(largo);
		a.setConcepto1(largo);
		a.setConcepto2(largo);
		a.setImporte2(BigDecimal.ONE);
		a.setDomicilioCliente(largo);
		// The one-digit province and four-digit postal code check zero padding on the left: 8
		// becomes 08 and 8001 becomes 08001.
		a.setCodigoPostalCliente("8001");
		a.setCodProvinciaOrdenante("8");
		File otra = new File(carpeta, "otra");
		otra.mkdirs();
		AnticipoCredito58PlanoManager manager = bean("anticipoCredito58PlanoManager");
		String id = manager.generarFicheroCuaderno(Arrays.asList(a, anticipo("584", "D11111111", IBAN, "5")), otra.getPath());
		assertEquals(2, otra.list().length);
		// Both ordenantes share NIF D11111111, so their file names differ only in the trailing
		// suffix, and replacing 584 at the end gives 583's file.
		List<String> l = leer(otra, id.replaceAll("584$", "583"));
		for (String linea : l) {
			assertEquals(162, linea.length());
		}
		assertEquals(largo.substring(0, 40), l.get(2).substring(28, 68));
		assertEquals(largo.substring(0, 40), l.get(2).substring(114, 154));
		// In a concept zone the text is cut to 36 characters, so the amount 1,00 still fits in the
		// 40.
		assertEquals(largo.substring(0, 36) + "1,00", l.get(3).substring(28, 68));
		assertEquals("08001", l.get(4).substring(103, 108));
		assertEquals("08", l.get(4).substring(146, 148));
	}

	/**
	 * Files are read as ISO-8859-1 text, one list entry per record.
	 */
	private static List<String> leer(File salida, String id) throws Exception {
		return Files.readAllLines(new File(salida, "ACREDITO_" + id + ".dat").toPath(), StandardCharsets.ISO_8859_1);
	}

	private static void guardarOrdenante(String codigo, String nif) {
		Ordenante o = new Ordenante();
		o.setCodigo(codigo);
		o.setNif(nif);
		o.setNombre("ORDENANTE " + codigo);
		o.setIban(IBAN);
		o.setCodigoOficina("0418");
		o.setCodIne("22125");
		OrdenanteDAO dao = bean("ordenanteDAO");
		dao.saveOrUpdate(o);
	}

	/**
	 * Builds an anticipo with a single concept whose amount equals the total; a null iban leaves
	 * the client without an account.
	 */
	private static AnticipoCredito anticipo(String sufijo, String nif, String iban, String importe) {
		AnticipoCredito a = new AnticipoCredito();
		a.setSufijoOrdenante(sufijo);
		a.setNifOrdenante(nif);
		a.setCodigoCliente("7");
		a.setTitularCreditoCliente("TITULAR");
		a.setIbanCliente(iban);
		a.setImporteTotal(new BigDecimal(importe));
		a.setNumAnticipo("1");
		a.setConcepto1("CONCEPTO");
		a.setImporte1(new BigDecimal(importe));
		a.setFechaVencimiento(new Date());
		a.setFechaCreacion(new Date());
		return a;
	}
}
