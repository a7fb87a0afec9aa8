/*
 * Exercises AdeudoDirectoSepaDAO and RemesaAdeudoDirectoSepaDAO on the shared test context's
 * database. Helpers build adeudos with a fixed creation time, the name CLIENTE plus the client
 * code and a total of 12.50, save remesas with an ordenante range and an in-file flag, and reduce
 * results to space-separated client codes. The class's tests share one database, so each keeps to
 * its own ordenante codes and remesa numbers.
 */
package com.bp.rpueyo.manager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.adeudo.remesa.RemesaAdeudoDirecto;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.adeudodirecto.AdeudoDirectoSepaDAO;
import com.bp.rpueyo.manager.database.adeudodirecto.RemesaAdeudoDirectoSepaDAO;

/** Adeudos directos SEPA y sus remesas sobre la base de datos. */
public class AdeudoDirectoSepaTest extends ContextoPrueba {

	private static AdeudoDirectoSepa adeudo(String ord, String cli, String vto, int remesa, String clave, String esquema, boolean financiado) {
		AdeudoDirectoSepa a = new AdeudoDirectoSepa();
		// The 123 milliseconds are checked after reading back, so storage must keep them.
		a.setFechaCreacion(new Date(1700000000123L));
		a.setCodigoOrdenante(ord);
		a.setCodCliente(cli);
		a.setNombreCliente("CLIENTE " + cli);
		a.setFechaVencimiento(vto);
		a.setCodRemesa(remesa);
		a.setClaveAgrupada(clave);
		a.setTipoEsquema(esquema);
		a.setFinanciado(financiado);
		a.setTotalConceptos(new BigDecimal("12.50"));
		return a;
	}

	private static void remesa(int codigo, String ini, String fin, boolean enFichero) {
		RemesaAdeudoDirecto r = new RemesaAdeudoDirecto();
		r.setCodigoRemesa(codigo);
		r.setCodOrdenanteIni(ini);
		r.setCodOrdenanteFin(fin);
		r.setEnFichero(enFichero);
		((RemesaAdeudoDirectoSepaDAO) bean("remesaAdeudoDirectoSepaDAO")).saveOrUpdate(r);
	}

	private static String clientes(List adeudos) {
		String s = "";
		for (Object a : adeudos) {
			s += ((AdeudoDirectoSepa) a).getCodCliente() + " ";
		}
		// Codes follow the DAO's result order, so an expected string also checks order; an empty
		// list gives an empty string.
		return s.trim();
	}

	private static String buscar(Boolean financiado, Boolean enFichero, String ord, String esquema, String nombre, String cliIni, String cliFin,
			String clave, String fIni, String fFin, Integer remIni, Integer remFin) {
		AdeudoDirectoSepaDAO dao = bean("adeudoDirectoSepaDAO");
		// The DAO takes esquema before the ordenante pair, which ord fills at both ends; null date
		// strings stay null and add no date filter.
		return clientes(dao.findAdeudosDirectos(financiado, enFichero, esquema, ord, ord, nombre, cliIni, cliFin, clave,
				fIni == null ? null : DataUtil.stringToYYYYMMDD(fIni), fFin == null ? null : DataUtil.stringToYYYYMMDD(fFin), remIni, remFin));
	}

	@Test
	public void insertaRecibosNumerados() {
		AdeudoDirectoSepaDAO dao = bean("adeudoDirectoSepaDAO");
		// Within one call C1 and C2 get recibos 1 and 2 of remesa 1.
		dao.executeMultiInsert(Arrays.asList(adeudo("A01", "C1", "2024-01-10", 1, "", "CORE", true), adeudo("A01", "C2", "2024-01-10", 1, "", "CORE", false)));
		// la numeracion sigue desde el maximo de la remesa y empieza en 1 en otra remesa
		dao.executeMultiInsert(Arrays.asList(adeudo("A01", "C3", "2024-01-10", 1, "", "CORE", false)));
		dao.executeMultiInsert(Arrays.asList(adeudo("A01", "C4", "2024-01-10", 2, "", "CORE", false)));
		// Remesa 1 now holds recibos 1 to 3 for C1 to C3, and remesa 2 holds C4 as 1.
		assertEquals(Integer.valueOf(3), dao.getMaxNumRecibo(1, "A01"));
		assertEquals(Integer.valueOf(1), dao.getMinNumRecibo(1, "A01"));
		assertEquals(Integer.valueOf(1), dao.getMaxNumRecibo(2, "A01"));
		// A remesa or ordenante without rows gives 0, not null, for max and min.
		assertEquals(Integer.valueOf(0), dao.getMaxNumRecibo(3, "A01"));
		assertEquals(Integer.valueOf(0), dao.getMinNumRecibo(3, "A01"));
		assertEquals(Integer.valueOf(2), dao.getMaxNumRemesa("A01"));
		assertEquals(Integer.valueOf(0), dao.getMaxNumRemesa("A99"));

		AdeudoDirectoSepa a = (AdeudoDirectoSepa) dao.findByOrdenanteNumRecibo("A01", 3).get(0);
		assertEquals("C3", a.getCodCliente());
		assertEquals(new Date(1700000000123L), a.getFechaCreacion());
		assertEquals("2024-01-10", a.getFechaVencimiento());
		// compareTo ignores scale; equals would tell 12.50 from 12.5.
		assertEquals(0, new BigDecimal("12.5").compareTo(a.getTotalConceptos()));
		assertFalse(a.getFinanciado());
		a = (AdeudoDirectoSepa) dao.findByOrdenanteCliente("A01", "C1").get(0);
		assertEquals(Integer.valueOf(1), a.getNumRecibo());
		assertTrue(a.getFinanciado());
		assertEquals("C1", ((AdeudoDirectoSepa) dao.findById(a.getId()).get(0)).getCodCliente());
		assertEquals("C1 C2 C3 C4", clientes(dao.findByOrdenante("A01")));
		assertTrue(dao.tieneAdeudos("A01", "C2"));
		assertFalse(dao.tieneAdeudos("A01", "C9"));
	}

	@Test
	public void buscaConFiltros() {
		// B01 owns remesas 5, in a file, and 6; B02 owns 8; no remesa 7 is saved, though C3 uses
		// it.
		remesa(5, "B01", "B01", true);
		remesa(6, "B01", "B01", false);
		remesa(8, "B02", "B02", false);
		AdeudoDirectoSepaDAO dao = bean("adeudoDirectoSepaDAO");
		// C1: remesa 5, AK1, January; C2: financed, B2B, remesa 6, AK2, February; C3: remesa 7,
		// AK2, March; C4: B02, remesa 8, AK2, March.
		dao.executeMultiInsert(Arrays.asList(adeudo("B01", "C1", "2024-01-10", 5, "AK1", "CORE", false)));
		dao.executeMultiInsert(Arrays.asList(adeudo("B01", "C2", "2024-02-10", 6, "AK2", "B2B", true)));
		dao.executeMultiInsert(Arrays.asList(adeudo("B01", "C3", "2024-03-10", 7, "AK2", "CORE", false)));
		dao.executeMultiInsert(Arrays.asList(adeudo("B02", "C4", "2024-03-10", 8, "AK2", "CORE", false)));

		// remesas en fichero o no
		assertEquals("C1", buscar(null, true, "B01", "", "", "", "", "", null, null, null, null));
		// C3's remesa 7 has no row and counts as not in a file; a null esquema below, like an
		// empty one, adds no filter.
		assertEquals("C2 C3", buscar(null, false, "B01", "", "", "", "", "", null, null, null, null));
		assertEquals("C1 C2 C3", buscar(null, null, "B01", null, "", "", "", "", null, null, null, null));
		// sin remesas en fichero
		assertEquals("", buscar(null, true, "B02", "", "", "", "", "", null, null, null, null));
		assertEquals("C4", buscar(null, false, "B02", "", "", "", "", "", null, null, null, null));

		assertEquals("C2", buscar(true, null, "B01", "", "", "", "", "", null, null, null, null));
		assertEquals("C1 C3", buscar(false, null, "B01", "", "", "", "", "", null, null, null, null));
		// The vencimiento set as text is compared with the date range; only C2 falls in February.
		assertEquals("C2", buscar(null, null, "B01", "", "", "", "", "", "2024-02-01", "2024-02-28", null, null));
		assertEquals("C2 C3", buscar(null, null, "B01", "", "", "", "", "AK2", null, null, null, null));
		assertEquals("C2", buscar(null, null, "B01", "B2B", "", "", "", "", null, null, null, null));
		// The name matches in part: NTE C3 lies inside CLIENTE C3.
		assertEquals("C3", buscar(null, null, "B01", "", "NTE C3", "", "", "", null, null, null, null));
		assertEquals("C2 C3", buscar(null, null, "B01", "", "", "C2", "C3", "", null, null, null, null));
		assertEquals("C2 C3", buscar(null, null, "B01", "", "", "", "", "", null, null, 6, 7));
		// Filters combine: remesa 6 alone and not in a file leaves C2.
		assertEquals("C2", buscar(null, false, "B01", "", "", "", "", "", null, null, 6, 6));

		// Each matching ordenante comes back once; the set comparison leaves order out.
		assertEquals(new HashSet<Object>(Arrays.asList("B01", "B02")),
				new HashSet<Object>(dao.groupByCodOrdenante(null, "", "B01", "B02", "", "", "", "", null, null, null, null)));
		// Client from C4 with no upper bound leaves only B02's C4.
		assertEquals(Arrays.asList("B02"), dao.groupByCodOrdenante(null, "", "B01", "B02", "", "C4", "", "", null, null, null, null));
		// An empty ordenante-from leaves the range open below; the leading true, as in the delete
		// and update calls, keeps only adeudos in in-file remesas: B01's remesa 5.
		assertEquals(Arrays.asList("B01"), dao.groupByCodOrdenante(true, "", "", "B02", "", "", "", "", null, null, null, null));
	}

	@Test
	public void cambiaVencimientoAsignaRemesaYBorra() {
		// Remesa 15 is in a file; 16 and 17 have no row.
		remesa(15, "D01", "D01", true);
		AdeudoDirectoSepaDAO dao = bean("adeudoDirectoSepaDAO");
		dao.executeMultiInsert(Arrays.asList(adeudo("D01", "C1", "2024-01-10", 15, "AK1", "CORE", false),
				adeudo("D01", "C2", "2024-01-20", 15, "AK2", "CORE", false)));
		dao.executeMultiInsert(Arrays.asList(adeudo("D01", "C3", "2024-02-10", 16, "AK1", "CORE", false),
				adeudo("D01", "C4", "2024-01-15", 16, "AK1", "CORE", false)));
		// D02's adeudo matches D01's C1 in date and C4 in remesa, yet the D01 calls must leave it
		// alone.
		dao.executeMultiInsert(Arrays.asList(adeudo("D02", "C1", "2024-01-10", 16, "AK1", "CORE", false)));

		// With false only January adeudos outside in-file remesas move: C4 in remesa 16, not C1
		// and C2 in 15.
		dao.updateFechaVtoAllAdeudos(DataUtil.stringToYYYYMMDD("2025-06-30"), false, "", "D01", "D01", "", "", "", "",
				DataUtil.stringToYYYYMMDD("2024-01-01"), DataUtil.stringToYYYYMMDD("2024-01-31"), null, null);
		assertEquals("C1 C2", buscar(null, null, "D01", "", "", "", "", "", "2024-01-01", "2024-01-31", null, null));
		assertEquals("C4", buscar(null, null, "D01", "", "", "", "", "", "2025-06-30", "2025-06-30", null, null));
		assertEquals("C1", buscar(null, null, "D02", "", "", "", "", "", "2024-01-10", "2024-01-10", null, null));

		List<AdeudoDirectoSepa> l = dao.findByOrdenanteCliente("D01", "C3");
		// C3 moves to remesa 17; C4 stays in 16.
		dao.updateRemesaAdeudo(l, 17);
		assertEquals("C3", buscar(null, null, "D01", "", "", "", "", "", null, null, 17, 17));
		assertEquals("C4", buscar(null, null, "D01", "", "", "", "", "", null, null, 16, 16));

		// con y sin remesa en fichero, y por rango de remesas
		dao.deleteAdeudosDirectos(false, "", "D01", "", "", "", "", null, null, null, 16);
		assertEquals("C1 C2 C3", buscar(null, null, "D01", "", "", "", "", "", null, null, null, null));
		// A null flag ignores the file status; remesas from 17 up remove C3.
		dao.deleteAdeudosDirectos(null, "", "D01", "", "", "", "", null, null, 17, null);
		assertEquals("C1 C2", buscar(null, null, "D01", "", "", "", "", "", null, null, null, null));
		// All filters must hold together: C1 fails the name and clave, so only C2 goes.
		dao.deleteAdeudosDirectos(true, "CORE", "D01", "CLIENTE C2", "C1", "C2", "AK2",
				DataUtil.stringToYYYYMMDD("2024-01-01"), DataUtil.stringToYYYYMMDD("2024-01-31"), 15, 15);
		assertEquals("C1", buscar(null, null, "D01", "", "", "", "", "", null, null, null, null));
		assertEquals("C1", buscar(null, null, "D02", "", "", "", "", "", null, null, null, null));
	}

	@Test
	public void textosConComillasYDatosSinInformar() {
		AdeudoDirectoSepaDAO dao = bean("adeudoDirectoSepaDAO");
		AdeudoDirectoSepa a = adeudo("E01", "C1", "2024-01-10", 20, "", "CORE", false);
		// The apostrophe has to pass through insert, search, grouping, update and delete below.
		a.setNombreCliente("CLIENTE D'ARO");
		dao.executeMultiInsert(Arrays.asList(a, adeudo("E01", "C2", "2024-01-10", 20, "", "CORE", false)));
		// lo que no se informa queda nulo, no el texto "null"
		assertNull(((AdeudoDirectoSepa) dao.findByOrdenanteCliente("E01", "C1").get(0)).getBicCliente());
		assertEquals("C1", buscar(null, null, "E01", "", "D'ARO", "", "", "", null, null, null, null));
		assertEquals(Arrays.asList("E01"), dao.groupByCodOrdenante(null, "", "E01", "E01", "D'ARO", "", "", "", null, null, null, null));
		// A null flag with the name filter moves only C1.
		dao.updateFechaVtoAllAdeudos(DataUtil.stringToYYYYMMDD("2025-06-30"), null, "", "E01", "E01", "D'ARO", "", "", "", null, null, null, null);
		assertEquals("C1", buscar(null, null, "E01", "", "", "", "", "", "2025-06-30", "2025-06-30", null, null));
		// The full name matches too, deleting C1 and leaving C2.
		dao.deleteAdeudosDirectos(null, "", "E01", "CLIENTE D'ARO", "", "", "", null, null, null, null);
		assertEquals("C2", buscar(null, null, "E01", "", "", "", "", "", null, null, null, null));
	}

	@Test
	public void remesasDeAdeudos() {
		RemesaAdeudoDirectoSepaDAO dao = bean("remesaAdeudoDirectoSepaDAO");
		// findAll(null) returns remesas saved by every test of the class, so deleting them first
		// makes the counts below exact.
		dao.deleteAll(dao.findAll(null));
		remesa(10, "R01", "R01", true);
		remesa(11, "R01", "R01", false);
		remesa(12, "R02", "R05", false);
		assertEquals(3, dao.findAll(null).size());
		assertEquals(1, dao.findAll(true).size());
		// Pending means not in a file: 11 and 12.
		assertEquals(2, dao.findRemesaPendientes().size());
		assertEquals(Arrays.asList(10), dao.findAllNumRemesas(true));
		assertEquals(new HashSet<Integer>(Arrays.asList(11, 12)), new HashSet<Integer>(dao.findAllNumRemesas(false)));
		// R03 lies inside remesa 12's range, and that is enough to match.
		assertEquals(Arrays.asList(12), dao.findAllNumRemesasOrdenante(false, "R03", null, null));
		// The two integers bound the remesa number: 11 as lower bound drops 10, and 10 as upper
		// bound drops 11.
		assertEquals(Arrays.asList(11), dao.findAllNumRemesasOrdenante(null, "R01", 11, null));
		assertEquals(Arrays.asList(10), dao.findAllNumRemesasOrdenante(null, "R01", null, 10));
		RemesaAdeudoDirecto r = (RemesaAdeudoDirecto) dao.findByCodRemesa(11).get(0);
		assertEquals(Integer.valueOf(11), ((RemesaAdeudoDirecto) dao.findById(r.getId()).get(0)).getCodigoRemesa());
		// Remesa 11 belongs only to R01; R02 falls in 12's range, not 11's.
		assertEquals(1, dao.findByCodRemesa(11, "R01").size());
		assertEquals(0, dao.findByCodRemesa(11, "R02").size());
		assertEquals(2, dao.findByOrdenante("R01", "R01").size());
		assertEquals(Integer.valueOf(11), dao.getMaxNumRemesaAdeudoDirecto("R01"));
		// solo las remesas de ese ordenante, aunque otro tenga un numero de remesa mayor
		remesa(13, "R01", "R01", false);
		List remesas = dao.findByOrdenante("R02", "R05");
		assertEquals(1, remesas.size());
		assertEquals(Integer.valueOf(12), ((RemesaAdeudoDirecto) remesas.get(0)).getCodigoRemesa());
		assertEquals(Integer.valueOf(12), dao.getMaxNumRemesaAdeudoDirecto("R03"));
	}
}
