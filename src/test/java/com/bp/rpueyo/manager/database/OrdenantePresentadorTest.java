/*
 * Tests OrdenanteDAO and PresentadorDAO on code numbering, the active record, id bounds, code
 * searches and, for ordenantes, filters. The helpers only build entities; each test saves them
 * itself. Both tests end with deleteAll and check that numbering starts again at "001".
 */
package com.bp.rpueyo.manager.database;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;

/**
 * Ordenantes y presentadores. Cada prueba deja vacia su tabla.
 */
public class OrdenantePresentadorTest extends ContextoPrueba {

	@Test
	public void ordenantesActivoCodigosFiltrosEIds() {
		OrdenanteDAO dao = bean("ordenanteDAO");
		// An empty table gives "001" both as the next code and as the first free one.
		assertEquals("001", dao.nextCodigoOrdenante());
		assertEquals("001", dao.firstCodigoLibre());
		assertNull(dao.getOrdenanteActivo());
		Ordenante primero = ordenante("001", "B12345678", "ALFA SL", false, true, false);
		dao.saveOrUpdate(primero);
		dao.saveOrUpdate(ordenante("002", "12345678Z", "BETA", true, false, true));
		Ordenante ultimo = ordenante("004", "X1234567L", "GAMMA", false, false, null);
		dao.saveOrUpdate(ultimo);
		// The next code is the highest plus one (004 gives 005), while firstCodigoLibre fills the
		// gap at 003.
		assertEquals("005", dao.nextCodigoOrdenante());
		assertEquals("003", dao.firstCodigoLibre());
		assertEquals("002", dao.getOrdenanteActivo().getCodigo());
		// The lowest and highest ids follow saving order.
		assertEquals(primero.getId(), dao.getMinId());
		assertEquals(ultimo.getId(), dao.getMaxId());
		assertEquals("004", ((Ordenante) dao.findById(ultimo.getId()).get(0)).getCodigo());
		assertEquals(asList("001", "002", "004"), dao.findCodigos());
		assertEquals(asList("001", "002", "004"), dao.findLikeByCodigo("00"));
		assertEquals(1, dao.findByCodigo("004").size());
		// nif y nombre se buscan en mayusculas; anticipo solo filtra cuando es true
		assertEquals("001", codigoUnico(dao.filterOrdenantes("", "b123", null, null, null)));
		assertEquals("002", codigoUnico(dao.filterOrdenantes(null, null, "beta", null, null)));
		// The fourth argument (transferencia) true matches only 001, and the fifth (anticipo) true
		// matches only 002.
		assertEquals("001", codigoUnico(dao.filterOrdenantes(null, null, null, true, null)));
		assertEquals("002", codigoUnico(dao.filterOrdenantes(null, null, null, null, true)));
		// Code fragment "4" leaves only 004, and false anticipo does not drop it even though its
		// anticipo is null.
		assertEquals("004", codigoUnico(dao.filterOrdenantes("4", null, null, false, false)));
		dao.deleteAll();
		assertTrue(dao.findAll().isEmpty());
		assertEquals("001", dao.nextCodigoOrdenante());
	}

	@Test
	public void presentadoresActivoYSiguienteCodigo() {
		PresentadorDAO dao = bean("presentadorDAO");
		assertEquals("001", dao.nextCodigoPresentador());
		assertNull(dao.getPresentadorActivo());
		dao.saveOrUpdate(presentador("007", true));
		dao.saveOrUpdate(presentador("003", false));
		// Only the highest code counts, so the gap below 007 is ignored.
		assertEquals("008", dao.nextCodigoPresentador());
		assertEquals("007", dao.getPresentadorActivo().getCodigo());
		// Codes come back sorted even though 007 was saved first.
		assertEquals(asList("003", "007"), dao.findCodigos());
		assertEquals(asList("003", "007"), dao.findLikeByCodigo("00"));
		assertEquals(1, dao.findByCodigo("003").size());
		dao.deleteAll();
		assertTrue(dao.findAll().isEmpty());
		assertEquals("001", dao.nextCodigoPresentador());
	}

	/**
	 * Fails unless exactly one ordenante matched, then returns its code.
	 */
	private static String codigoUnico(List<?> lista) {
		assertEquals(1, lista.size());
		return ((Ordenante) lista.get(0)).getCodigo();
	}

	/**
	 * anticipo is a Boolean, so it can be null as well as true or false.
	 */
	private static Ordenante ordenante(String codigo, String nif, String nombre, boolean activo, boolean transferencia,
			Boolean anticipo) {
		Ordenante o = new Ordenante();
		o.setCodigo(codigo);
		o.setNif(nif);
		o.setNombre(nombre);
		o.setActivo(activo);
		o.setTransferencia(transferencia);
		o.setAnticipo(anticipo);
		return o;
	}

	private static Presentador presentador(String codigo, boolean activo) {
		Presentador p = new Presentador();
		p.setCodigo(codigo);
		p.setActivo(activo);
		return p;
	}
}
