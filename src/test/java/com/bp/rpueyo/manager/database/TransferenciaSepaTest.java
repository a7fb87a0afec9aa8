/*
 * Checks the DAOs of SEPA transfers and their remittances. Rows are built in memory by
 * transferencia and remesa and inserted through executeMultiInsert or saveOrUpdate. They are then
 * read back through findTransferencias, wrapped by buscar, and clientes flattens each result into
 * a space-separated list of client codes. The tests do not clear the transfer table; each one uses
 * its own ordenante codes (A01, B01/B02, D01/D02, R01/R02) and remesa numbers, so their rows do
 * not overlap.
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
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.transferencia.remesa.RemesaTransferencia;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.transferencia.RemesaTransferenciaDAO;
import com.bp.rpueyo.manager.database.transferencia.TransferenciaSepaDAO;

/** Transferencias SEPA y sus remesas sobre la base de datos. */
public class TransferenciaSepaTest extends ContextoPrueba {

	/**
	 * The creation time has a non-zero millisecond part (123), so reading it back equal proves
	 * milliseconds survive the round trip; every transfer carries a total of 7.25.
	 */
	private static TransferenciaSepa transferencia(String ord, String cli, String abono, int remesa, String clave) {
		TransferenciaSepa t = new TransferenciaSepa();
		t.setFechaCreacion(new Date(1700000000123L));
		t.setCodigoOrdenante(ord);
		t.setCodCliente(cli);
		t.setNombreBeneficiario("BENEF " + cli);
		t.setFechaAbono(abono);
		t.setCodRemesa(remesa);
		t.setClaveAgrupada(clave);
		t.setTotalConceptos(new BigDecimal("7.25"));
		return t;
	}

	/**
	 * Each call inserts its transfers in one batch; numbering continues across calls, as
	 * insertaTransferenciasNumeradas shows.
	 */
	private static void insertar(TransferenciaSepa... t) {
		((TransferenciaSepaDAO) bean("transferenciaSepaDAO")).executeMultiInsert(Arrays.asList(t));
	}

	/**
	 * Saves a remesa covering the ordenante range ini to fin, flagged as already written to a file
	 * or not.
	 */
	private static void remesa(int codigo, String ini, String fin, boolean enFichero) {
		RemesaTransferencia r = new RemesaTransferencia();
		r.setCodigoRemesa(codigo);
		r.setCodOrdenanteIni(ini);
		r.setCodOrdenanteFin(fin);
		r.setEnFichero(enFichero);
		((RemesaTransferenciaDAO) bean("remesaTransferenciaDAO")).saveOrUpdate(r);
	}

	/**
	 * Joins the client codes in the order returned, separated by spaces; an empty list gives "".
	 */
	private static String clientes(List transferencias) {
		String s = "";
		for (Object t : transferencias) {
			s += ((TransferenciaSepa) t).getCodCliente() + " ";
		}
		return s.trim();
	}

	/**
	 * A null date stays null, meaning no bound on that end of the range.
	 */
	private static Date fecha(String f) {
		return f == null ? null : DataUtil.stringToYYYYMMDD(f);
	}

	private static String buscar(Boolean enFichero, String ord, String nombre, String cliIni, String cliFin, String clave,
			String fIni, String fFin, Integer remIni, Integer remFin) {
		TransferenciaSepaDAO dao = bean("transferenciaSepaDAO");
		// The single ordenante code is passed as both ends of the ordenante range.
		return clientes(dao.findTransferencias(enFichero, ord, ord, nombre, cliIni, cliFin, clave, fecha(fIni), fecha(fFin), remIni, remFin));
	}

	/**
	 * In remesa 1, C1 and C2 get numbers 1 and 2 and the later C3 gets 3. C4 in remesa 2 starts
	 * again at 1.
	 */
	@Test
	public void insertaTransferenciasNumeradas() {
		TransferenciaSepaDAO dao = bean("transferenciaSepaDAO");
		insertar(transferencia("A01", "C1", "2024-01-10", 1, ""), transferencia("A01", "C2", "2024-01-10", 1, ""));
		// la numeracion sigue desde el maximo de la remesa y empieza en 1 en otra remesa
		insertar(transferencia("A01", "C3", "2024-01-10", 1, ""));
		insertar(transferencia("A01", "C4", "2024-01-10", 2, ""));
		assertEquals(Integer.valueOf(3), dao.getMaxNumTransferencia(1, "A01"));
		assertEquals(Integer.valueOf(1), dao.getMinNumTransferencia(1, "A01"));
		assertEquals(Integer.valueOf(1), dao.getMaxNumTransferencia(2, "A01"));
		// A remesa with no transfers reports 0 for both maximum and minimum, not null.
		assertEquals(Integer.valueOf(0), dao.getMaxNumTransferencia(3, "A01"));
		assertEquals(Integer.valueOf(0), dao.getMinNumTransferencia(3, "A01"));
		// The highest remesa number among A01's transfers is 2; an ordenante with no rows gives 0.
		assertEquals(Integer.valueOf(2), dao.getMaxNumRemesa("A01"));
		assertEquals(Integer.valueOf(0), dao.getMaxNumRemesa("A99"));

		TransferenciaSepa t = (TransferenciaSepa) dao.findByOrdenanteNumTransferencia("A01", 3).get(0);
		assertEquals("C3", t.getCodCliente());
		assertEquals(new Date(1700000000123L), t.getFechaCreacion());
		assertEquals("2024-01-10", t.getFechaAbono());
		// compareTo is used because equals would also compare scale, which may differ after
		// storage.
		assertEquals(0, new BigDecimal("7.25").compareTo(t.getTotalConceptos()));
		// lo que no se informa queda nulo, no el texto "null"
		assertNull(t.getBicBeneficiario());
		t = (TransferenciaSepa) dao.findByOrdenanteCliente("A01", "C1").get(0);
		assertEquals(Integer.valueOf(1), t.getNumTransferencia());
		assertEquals("C1", ((TransferenciaSepa) dao.findById(t.getId()).get(0)).getCodCliente());
		assertEquals("C1 C2 C3 C4", clientes(dao.findByOrdenante("A01")));
		assertTrue(dao.tieneTransferencias("A01", "C2"));
		assertFalse(dao.tieneTransferencias("A01", "C9"));
	}

	/**
	 * B01 has transfers in remesa 5 (in a file), remesa 6 (not in a file) and remesa 7, which has
	 * no remesa row; B02 has one transfer in remesa 8, not in a file.
	 */
	@Test
	public void buscaConFiltros() {
		remesa(5, "B01", "B01", true);
		remesa(6, "B01", "B01", false);
		remesa(8, "B02", "B02", false);
		insertar(transferencia("B01", "C1", "2024-01-10", 5, "TK1"));
		insertar(transferencia("B01", "C2", "2024-02-10", 6, "TK2"));
		insertar(transferencia("B01", "C3", "2024-03-10", 7, "TK2"));
		insertar(transferencia("B02", "C4", "2024-03-10", 8, "TK2"));

		// remesas en fichero o no
		assertEquals("C1", buscar(true, "B01", "", "", "", "", null, null, null, null));
		// C3 belongs to remesa 7, which has no remesa row, yet it is returned under "not in a
		// file".
		assertEquals("C2 C3", buscar(false, "B01", "", "", "", "", null, null, null, null));
		assertEquals("C1 C2 C3", buscar(null, "B01", "", "", "", "", null, null, null, null));
		// sin remesas en fichero
		assertEquals("", buscar(true, "B02", "", "", "", "", null, null, null, null));
		assertEquals("C4", buscar(false, "B02", "", "", "", "", null, null, null, null));

		// The date range is compared with the fechaAbono values, so only C2 (2024-02-10) falls
		// within February.
		assertEquals("C2", buscar(null, "B01", "", "", "", "", "2024-02-01", "2024-02-28", null, null));
		assertEquals("C2 C3", buscar(null, "B01", "", "", "", "TK2", null, null, null, null));
		// The name filter matches part of a name: "EF C3" lies inside "BENEF C3".
		assertEquals("C3", buscar(null, "B01", "EF C3", "", "", "", null, null, null, null));
		assertEquals("C2 C3", buscar(null, "B01", "", "C2", "C3", "", null, null, null, null));
		// A remesa range of 6 to 7 takes C2 and C3; the range 6 to 6 combined with false on the
		// next line leaves only C2.
		assertEquals("C2 C3", buscar(null, "B01", "", "", "", "", null, null, 6, 7));
		assertEquals("C2", buscar(false, "B01", "", "", "", "", null, null, 6, 6));

		TransferenciaSepaDAO dao = bean("transferenciaSepaDAO");
		// The arguments are those of findTransferencias with an ordenante range B01 to B02; the
		// result is the distinct ordenante codes, compared as a set because no order is asserted.
		assertEquals(new HashSet<Object>(Arrays.asList("B01", "B02")),
				new HashSet<Object>(dao.groupByCodOrdenante(null, "B01", "B02", "", "", "", "", null, null, null, null)));
		// A client lower bound of C4 with an empty upper bound keeps only C4's ordenante, so an
		// empty end leaves that side open.
		assertEquals(Arrays.asList("B02"), dao.groupByCodOrdenante(null, "B01", "B02", "", "C4", "", "", null, null, null, null));
		// An empty lower ordenante bound is open too; with true only B01's remesa 5 is in a file,
		// so B02 is dropped.
		assertEquals(Arrays.asList("B01"), dao.groupByCodOrdenante(true, "", "B02", "", "", "", "", null, null, null, null));
	}

	@Test
	public void borraConFiltros() {
		remesa(15, "D01", "D01", true);
		insertar(transferencia("D01", "C1", "2024-01-10", 15, "TK1"), transferencia("D01", "C2", "2024-01-20", 15, "TK2"));
		insertar(transferencia("D01", "C3", "2024-02-10", 16, "TK1"), transferencia("D01", "C4", "2024-01-15", 16, "TK1"));
		insertar(transferencia("D01", "C5", "2024-01-15", 17, "TK1"));
		insertar(transferencia("D02", "C1", "2024-01-10", 16, "TK1"));
		TransferenciaSepaDAO dao = bean("transferenciaSepaDAO");

		// con y sin remesa en fichero, y por rango de remesas
		dao.deleteTransferencias(false, "D01", "", "", "", "", null, null, null, 16);
		assertEquals("C1 C2 C5", buscar(null, "D01", "", "", "", "", null, null, null, null));
		// Only a lower remesa bound of 17 is given, so C5 is removed whatever its file status.
		dao.deleteTransferencias(null, "D01", "", "", "", "", null, null, 17, null);
		assertEquals("C1 C2", buscar(null, "D01", "", "", "", "", null, null, null, null));
		// Every filter is set at once, and only C2 matches all of them: name, client range, TK2,
		// January and remesa 15.
		dao.deleteTransferencias(true, "D01", "BENEF C2", "C1", "C2", "TK2", fecha("2024-01-01"), fecha("2024-01-31"), 15, 15);
		assertEquals("C1", buscar(null, "D01", "", "", "", "", null, null, null, null));
		// D02's C1 shares remesa 16 with deleted rows but survives, because each delete was
		// limited to ordenante D01.
		assertEquals("C1", buscar(null, "D02", "", "", "", "", null, null, null, null));
	}

	@Test
	public void remesasDeTransferencias() {
		RemesaTransferenciaDAO dao = bean("remesaTransferenciaDAO");
		// findAll(null) returns remesas regardless of file flag, so this removes every one,
		// including those saved by the other tests, before the counts below.
		dao.deleteAll(dao.findAll(null));
		remesa(10, "R01", "R01", true);
		remesa(11, "R01", "R01", false);
		remesa(12, "R02", "R02", false);
		assertEquals(3, dao.findAll(null).size());
		assertEquals(1, dao.findAll(true).size());
		// The two remesas not yet in a file count as pending.
		assertEquals(2, dao.findRemesaPendientes().size());
		assertEquals(Arrays.asList(10), dao.findAllNumRemesas(true));
		assertEquals(new HashSet<Integer>(Arrays.asList(11, 12)), new HashSet<Integer>(dao.findAllNumRemesas(false)));
		assertEquals(Arrays.asList(12), dao.findAllNumRemesasOrdenante(false, "R02", null, null));
		// The last two arguments bound the remesa number: a lower bound of 11 keeps only 11 of
		// R01's 10 and 11, and an upper bound of 10 keeps only 10.
		assertEquals(Arrays.asList(11), dao.findAllNumRemesasOrdenante(null, "R01", 11, null));
		assertEquals(Arrays.asList(10), dao.findAllNumRemesasOrdenante(null, "R01", null, 10));
		RemesaTransferencia r = (RemesaTransferencia) dao.findByCodRemesa(11).get(0);
		assertEquals(Integer.valueOf(11), ((RemesaTransferencia) dao.findById(r.getId()).get(0)).getCodigoRemesa());
		assertEquals(1, dao.findByCodRemesa(11, "R01").size());
		assertEquals(0, dao.findByCodRemesa(11, "R02").size());
		// Both arguments form an ordenante range, and R01 to R02 covers all three remesas.
		assertEquals(3, dao.findByOrdenante("R01", "R02").size());
		assertEquals(Integer.valueOf(11), dao.getMaxNumRemesaTransferenciaOrdenante("R01"));
		// An ordenante without remesas gives 0, not null.
		assertEquals(Integer.valueOf(0), dao.getMaxNumRemesaTransferenciaOrdenante("R09"));
	}
}
