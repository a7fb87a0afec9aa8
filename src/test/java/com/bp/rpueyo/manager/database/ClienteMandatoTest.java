/*
 * Exercises ClienteDAO and MandatoClienteDAO against the test database, using DAO beans taken from
 * ContextoPrueba. The helpers cliente and mandato fill an entity and persist it at once, and leer
 * reloads a client by id so that assertions check stored values rather than the caller's object.
 * Each test keeps to its own ordenante codes (J01, F01/F02, K01 to K03, M01), so tests do not see
 * each other's rows. buscaYFiltraClientes also calls deleteAll first, so its counts over all
 * ordenantes start from an empty table.
 */
package com.bp.rpueyo.manager.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.cliente.ClienteDAO;
import com.bp.rpueyo.manager.database.historico.cliente.mandato.MandatoClienteDAO;

/** Clientes (ClienteDAO) y sus mandatos (MandatoClienteDAO) sobre la base de datos. */
public class ClienteMandatoTest extends ContextoPrueba {

	/**
	 * Saves at once through saveOrUpdate and returns the same instance; callers later read its id
	 * to reload or compare the row.
	 */
	private static Cliente cliente(String ord, String codigo, String nombre, String nif, String clave, String conceptos) {
		Cliente c = new Cliente();
		c.setCodOrdenante(ord);
		c.setCodigo(codigo);
		c.setNombre(nombre);
		c.setNif(nif);
		c.setClavesAgrupacion(clave);
		c.setCodigosConceptos(conceptos);
		((ClienteDAO) bean("clienteDAO")).saveOrUpdate(c);
		return c;
	}

	/**
	 * findById returns a list and only its first element is taken, so an unknown id throws from
	 * get(0) instead of returning null.
	 */
	private static Cliente leer(Cliente c) {
		return (Cliente) ((ClienteDAO) bean("clienteDAO")).findById(c.getId()).get(0);
	}

	@Test
	public void clientesDeUnOrdenante() {
		ClienteDAO dao = bean("clienteDAO");
		// With no clients, the first free code is the first 12-digit code, and
		// getLastCodigoCliente returns the short "000".
		assertEquals("000000000001", dao.firstCodigoLibre("J01"));
		assertEquals("000", dao.getLastCodigoCliente("J01"));
		assertFalse(dao.tieneClientes("J01"));
		// Code 3 is saved before code 1, which leaves a gap at 2 and makes code 1 the row with the
		// highest id.
		cliente("J01", "000000000003", "TRES", null, null, null);
		cliente("J01", "000000000001", "UNO", null, null, null);
		assertTrue(dao.tieneClientes("J01"));
		assertEquals("000000000002", dao.firstCodigoLibre("J01"));
		// el del mayor id, no el mayor codigo
		assertEquals("000000000001", dao.getLastCodigoCliente("J01"));
		// An empty or null ordenante returns the same "000" result as an ordenante with no
		// clients.
		assertEquals("000", dao.getLastCodigoCliente(""));
		assertEquals("000", dao.getLastCodigoCliente(null));
	}

	@Test
	public void buscaYFiltraClientes() {
		ClienteDAO dao = bean("clienteDAO");
		// deleteAll clears rows left by the other tests, so findAll and the counts that span
		// ordenantes below only see these four clients.
		dao.deleteAll();
		assertTrue(dao.findAll().isEmpty());
		Cliente c1 = cliente("F01", "000000000001", "ANA PEREZ", "11111111H", "AK1", "A1#A2#");
		Cliente c2 = cliente("F01", "000000000002", "LUIS GOMEZ", "22222222J", "AK2", "A3#");
		Cliente c3 = cliente("F01", "000000000004", null, "33333333P", "AK1", null);
		cliente("F02", "000000000001", "ANA OTRA", "44444444A", "AK3", "A3#");

		// Each F01 client contributes its name and then its lowercase form, in saving order; c3
		// has no name and gives two nulls, and the F02 client is left out.
		assertArrayEquals(new String[] {"ANA PEREZ", "ana perez", "LUIS GOMEZ", "luis gomez", null, null}, dao.getNamesClientes("F01"));
		assertArrayEquals(new String[] {"ANA PEREZ"}, dao.getNamesClientesLike("PEREZ", "F01"));
		assertArrayEquals(new String[] {"LUIS GOMEZ"}, dao.getNamesClientesLikeCodigo("LUIS", "F01", ""));
		// Once a code fragment is given, it decides the match: "LUIS" with "0001" returns ANA
		// PEREZ, not LUIS GOMEZ.
		assertArrayEquals(new String[] {"ANA PEREZ"}, dao.getNamesClientesLikeCodigo("LUIS", "F01", "0001"));
		assertEquals(c2.getId(), ((Cliente) dao.getClientesLikeCodigo("", "F01", "0002").get(0)).getId());
		assertEquals(1, dao.findByCodOrdenanteNombreCli("F01", "LUIS GOMEZ").size());
		assertEquals(2, dao.findByCodOrdenanteClaveAgrupada("F01", "AK1").size());
		// Among the AK1 clients, only c1 holds one of the listed concepts (A2); A9 matches nobody
		// and c3 has no concepts.
		List l = dao.findByCodOrdenanteClaveAgrupadaConcepto("F01", "AK1", "A2#A9#");
		assertEquals(1, l.size());
		assertEquals(c1.getId(), ((Cliente) l.get(0)).getId());
		// An empty clave matches any clave, and the final "A1" counts even without its trailing
		// '#', so c1 (A1) and c2 (A3) match.
		assertEquals(2, dao.findByCodOrdenanteClaveAgrupadaConcepto("F01", "", "A3#A1").size());
		assertEquals(3, dao.findByCodOrdenanteClaveAgrupadaConcepto("F01", null, "").size());

		// Codes from every ordenante come back sorted, and duplicates are kept, so 000000000001
		// appears once for F01 and once for F02.
		assertEquals(Arrays.asList("000000000001", "000000000001", "000000000002", "000000000004"), dao.findLikeByCodigo("00000000000"));
		assertEquals(dao.findLikeByCodigo("0"), dao.findCodigos());
		assertEquals(2, dao.findByCodigo("000000000001").size());
		assertEquals("ANA OTRA", ((Cliente) dao.findByCodigoAndOrdentante("000000000001", "F02").get(0)).getNombre());
		assertEquals(2, dao.findByClaveAgrupada("AK1").size());
		// Searching by concept spans ordenantes: c2 and the F02 client both hold A3.
		assertEquals(2, dao.findByConcepto("A3").size());
		List todos = dao.findAllClientesOrderOrdenante();
		assertEquals("F02", ((Cliente) todos.get(3)).getCodOrdenante());
		// Max and min id follow saving order within F01; an ordenante with no clients gives null.
		assertEquals(c3.getId(), dao.getMaxId("F01"));
		assertEquals(c1.getId(), dao.getMinId("F01"));
		assertNull(dao.getMaxId("ZZZ"));

		// The arguments are code, nif, name, ordenante and clave; empty or null values do not
		// filter.
		assertEquals(3, dao.filterClientes("", "", "", "F01", "").size());
		assertEquals(1, dao.filterClientes("0001", null, null, "F01", null).size());
		// The lowercase "h" and "ana" still match "11111111H" and "ANA PEREZ".
		assertEquals(c1.getId(), ((Cliente) dao.filterClientes("", "h", "ana", "F01", "").get(0)).getId());
		assertEquals(2, dao.filterClientes("000", "", "", "F01", "AK1").size());

		// The concepts come back without their '#'. Passing AK1 both with and without '#' must not
		// change the result, and comparing as sets ignores order and duplicates.
		assertEquals(new HashSet<String>(Arrays.asList("A1", "A2", "A3")),
				new HashSet<String>(dao.findCodigoConceptoByClaveAgrupada(Arrays.asList("AK1#", "AK1", "AK2"), "F01")));
		assertEquals(Arrays.asList("A3"), dao.findCodigoConceptoByClaveAgrupada(Arrays.asList("AK2"), "F01"));
		// una clave contenida en otra ya anadida tambien cuenta
		assertEquals(Arrays.asList("A3"), dao.findCodigoConceptoByClaveAgrupada(Arrays.asList("AK22", "AK2"), "F01"));
		// A null clave list takes the concepts of every F01 client: A1 and A2 from c1 and A3 from
		// c2.
		assertEquals(3, dao.findCodigoConceptoByClaveAgrupada(null, "F01").size());
	}

	@Test
	public void asignaConceptosYClaves() {
		ClienteDAO dao = bean("clienteDAO");
		Cliente k1 = cliente("K01", "000000000001", "K UNO", null, null, null);
		// "7#" is a concept code with no letter, used below to check removal by the prefixed code.
		Cliente k2 = cliente("K01", "000000000002", "K DOS", null, null, "7#A8#");
		Cliente k3 = cliente("K01", "000000000003", "K TRES", null, "AK", "A5#");
		Cliente otro = cliente("K02", "000000000001", "OTRO", null, "AZ", "A5#");

		// un cliente: el codigo sin letra recibe el prefijo del concepto antes de quitarlo
		dao.addAsignacionConcepto(k1.getId(), "A5");
		dao.removeAsignacionConcepto(k2.getId(), "A7");
		assertEquals("A5#", leer(k1).getCodigosConceptos());
		// Removing "A7" from k2 turns "7#A8#" into "A8#".
		assertEquals("A8#", leer(k2).getCodigosConceptos());
		// una lista
		dao.addAllAsignacionConcepto("A9", Arrays.asList(leer(k1), leer(k2)));
		// A new concept is appended after the existing ones, not sorted.
		assertEquals("A5#A9#", leer(k1).getCodigosConceptos());
		assertEquals("A8#A9#", leer(k2).getCodigosConceptos());
		// The list holds all three K01 clients; k3 never had A9 and stays unchanged.
		dao.removeAllAsignacionConcepto("A9", dao.findByCodOrdenante("K01"));
		assertEquals("A8#", leer(k2).getCodigosConceptos());
		// todo el ordenante (SQL)
		dao.addAllAsignacionConcepto("A6", "K01");
		assertEquals("A8#A6#", leer(k2).getCodigosConceptos());
		// The removal is limited to K01: k1 and k3 go from "A5#A6#" to "A6#", while otro, under
		// K02, keeps "A5#".
		dao.removeAllAsignacionConcepto("A5", "K01");
		assertEquals("A6#", leer(k1).getCodigosConceptos());
		assertEquals("A8#A6#", leer(k2).getCodigosConceptos());
		assertEquals("A6#", leer(k3).getCodigosConceptos());
		assertEquals("A5#", leer(otro).getCodigosConceptos());
		// un cliente sin conceptos tambien lo recibe
		Cliente sinConceptos = cliente("K03", "000000000001", "K SIN", null, null, null);
		dao.addAllAsignacionConcepto("A6", "K03");
		assertEquals("A6#", leer(sinConceptos).getCodigosConceptos());

		// The clave is a single value with no '#' separator; removing it leaves an empty string,
		// not null.
		dao.addAsignacionClave(k1.getId(), "AX");
		assertEquals("AX", leer(k1).getClavesAgrupacion());
		dao.removeAsignacionClave(k1.getId(), "AX");
		assertEquals("", leer(k1).getClavesAgrupacion());
		// The list form touches only the clients passed in, so k3 keeps "AK".
		dao.addAllAsignacionClave("AY", Arrays.asList(leer(k1), leer(k2)));
		assertEquals("AY", leer(k2).getClavesAgrupacion());
		assertEquals("AK", leer(k3).getClavesAgrupacion());
		dao.removeAllAsignacionClave("AY", Arrays.asList(leer(k2)));
		assertEquals("", leer(k2).getClavesAgrupacion());
		assertEquals("AY", leer(k1).getClavesAgrupacion());
		// The ordenante-wide form overwrites every K01 clave, k3's "AK" included, so all three
		// match AZ.
		dao.addAllAsignacionClave("AZ", "K01");
		assertEquals(3, dao.findByCodOrdenanteClaveAgrupada("K01", "AZ").size());
		dao.removeAllAsignacionClave("AZ", "K01");
		// An empty clave matches any clave, so this counts all three K01 clients; otro shows that
		// the removal stayed within K01.
		assertEquals(3, dao.findByCodOrdenanteClaveAgrupada("K01", "").size());
		assertEquals("AZ", leer(otro).getClavesAgrupacion());
	}

	/**
	 * The ordenante is always M01 and the content is always {1, 2}; the date string uses
	 * yyyy-MM-dd.
	 */
	private static MandatoCliente mandato(String cli, String tipo, String ref, String fecha, boolean activo, boolean valido) {
		MandatoCliente m = new MandatoCliente();
		m.setCodCliente(cli);
		m.setCodOrdenante("M01");
		m.setTipoMandato(tipo);
		m.setReferencia(ref);
		m.setFecha(DataUtil.stringToYYYYMMDD(fecha));
		m.setActivo(activo);
		m.setValido(valido);
		m.setContent(new byte[] {1, 2});
		((MandatoClienteDAO) bean("mandatoClienteDAO")).saveOrUpdate(m);
		return m;
	}

	/**
	 * Joins the references with spaces in list order, so the assertions also check the order of
	 * results; an empty list gives "".
	 */
	private static String refs(List mandatos) {
		String s = "";
		for (Object m : mandatos) {
			s += ((MandatoCliente) m).getReferencia() + " ";
		}
		return s.trim();
	}

	@Test
	public void mandatosDelCliente() {
		MandatoClienteDAO dao = bean("mandatoClienteDAO");
		// REF1 is inactive but valid, REF2 is active but not valid, and REF3 belongs to another
		// client with tipo T.
		MandatoCliente m1 = mandato("000000000001", "A", "REF1", "2020-01-01", false, true);
		mandato("000000000001", "A", "REF2", "2021-01-01", true, false);
		mandato("000000000002", "T", "REF3", "2019-01-01", true, true);

		// The active mandate is picked even though it is not valid, and its content is loaded.
		MandatoCliente activo = dao.getMandatoClienteActivo("000000000001", "M01");
		assertEquals("REF2", activo.getReferencia());
		assertArrayEquals(new byte[] {1, 2}, activo.getContent());
		// This variant also filters by tipo and leaves the content null; tipo T for this client
		// returns null.
		activo = dao.getMandatoClienteActivoNoContent("000000000001", "M01", "A");
		assertEquals("REF2", activo.getReferencia());
		assertNull(activo.getContent());
		assertNull(dao.getMandatoClienteActivoNoContent("000000000001", "M01", "T"));
		assertNull(dao.getMandatoClienteActivo("000000000001", "M02"));
		assertEquals("REF1", dao.findById(m1.getId()).getReferencia());
		// Unlike ClienteDAO, findById here returns the entity itself, or null for an unknown id.
		assertNull(dao.findById(99999));
		// REF3 comes first although it was saved last, so the order is not insertion order; read
		// this way, the dates run 2019, 2020, 2021.
		assertEquals("REF3 REF1 REF2", refs(dao.findMandatoByCodOrdenante("M01")));
		assertEquals("REF1 REF2", refs(dao.findByCodClienteCodOrdenante("000000000001", "M01")));
		// Only mandates marked valid are kept, so the active REF2 is dropped.
		assertEquals("REF1", refs(dao.findByCodClienteCodOrdenanteValido("000000000001", "M01")));
		assertEquals("REF2", refs(dao.findMandatoByCodClienteCodOrdenante("000000000001", "M01", "REF2")));
	}
}
