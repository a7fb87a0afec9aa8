/*
 * Exercises the DAOs of the reference tables against the database, each obtained by bean name
 * through bean() and mostly driven through the raw GenericDao type. Checks are generic where
 * tables share method names. comprobarPrecarga and comprobarCodigos take a bean name and an entity
 * class, and invoke the named finders through llamar. conCodigo and conTipo build rows by
 * reflection. Each test removes its own rows with deleteAll, because later assertions count rows
 * and expect the tables they use to start empty.
 */
package com.bp.rpueyo.manager.database;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.claveagrupada.ClaveAgrupada;
import com.bp.rpueyo.common.concepto.Concepto;
import com.bp.rpueyo.common.help.preguntas.PreguntaFrecuente;
import com.bp.rpueyo.common.oficina.Oficina;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.pais.Pais;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.common.tipo.adeudo.TipoAdeudo;
import com.bp.rpueyo.common.tipo.esquema.TipoEsquemaAdeudoSepa;
import com.bp.rpueyo.common.tipo.propositopago.TipoPropositoPago;
import com.bp.rpueyo.common.tipo.transferencia.TipoTransferencia;
import com.bp.rpueyo.common.usuario.Usuario;
import com.bp.rpueyo.common.utilidades.copiaseguridad.CopiaSeguridad;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.claveagrupada.ClaveAgrupadaDAO;
import com.bp.rpueyo.manager.database.concepto.ConceptoDAO;
import com.bp.rpueyo.manager.database.oficina.OficinaDAO;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;
import com.bp.rpueyo.manager.database.usuario.UsuarioDAO;
import com.bp.util.GenericDao;

/**
 * Tablas de referencia. Cada prueba deja vacias las tablas que usa.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class TablasReferenciaTest extends ContextoPrueba {

	// Two banks are saved, 0182 with a BIC and 0183 with an empty one, so the SEPA and non-SEPA
	// finders each have exactly one bank to return.
	@Test
	public void bancosGuardarBuscarNombresYVaciar() {
		BancoDAO dao = bean("bancoDAO");
		dao.saveOrUpdate(banco("0182", "BANCO UNO", "BANUESMM"));
		dao.saveOrUpdate(banco("0183", "Banco Dos", ""));
		assertEquals("BANCO UNO", ((Banco) dao.findByCodigo("0182").get(0)).getNombre());
		// A code prefix match returns the codes, in ascending order.
		assertEquals(asList("0182", "0183"), dao.findLikeByCodigo("018"));
		assertEquals(asList("BANUESMM"), dao.findLikeByBic("BANU"));
		assertEquals(1, dao.findByBic("BANUESMM").size());
		assertEquals(1, dao.findByNombre("Banco Dos").size());
		// The empty BIC of 0183 is listed too, and it sorts before BANUESMM.
		assertEquals(asList("", "BANUESMM"), dao.findBics());
		// Only the bank with a non-empty BIC counts as SEPA here, and 0183 shows up in
		// findBancosNoSepa instead.
		assertEquals(asList("0182"), dao.findCodigosBancosSepa());
		assertEquals("0182", ((Banco) dao.findBancosSepa().get(0)).getCodigo());
		assertEquals("0183", ((Banco) dao.findBancosNoSepa().get(0)).getCodigo());
		// Each name is followed by its lowercase copy, two entries per bank, so deleting 0183
		// leaves exactly the pair of 0182.
		assertEquals(asList("BANCO UNO", "banco uno", "Banco Dos", "banco dos"), asList(dao.getNamesBancos()));
		dao.delete((Banco) dao.findByCodigo("0183").get(0));
		assertEquals(asList("BANCO UNO", "banco uno"), asList(dao.getNamesBancos()));
		dao.deleteAll();
		assertTrue(dao.findAll().isEmpty());
	}

	/** Guardar, borrar y vaciar vuelven a cargar la lista precargada aunque ya tuviera filas. */
	@Test
	public void precargasSeRecarganAlGuardarYBorrar() throws Exception {
		// Each call names the DAO bean, the getter of its preloaded list and the entity class; the
		// class needs an accessible no-argument constructor because blank rows are created with
		// newInstance.
		comprobarPrecarga("bancoDAO", "getBancosPreload", Banco.class);
		comprobarPrecarga("oficinaDAO", "getOficinasPreload", Oficina.class);
		comprobarPrecarga("poblacionDAO", "getPoblacionesPreload", Poblacion.class);
		comprobarPrecarga("provinciaDAO", "getProvinciasPreload", Provincia.class);
		comprobarPrecarga("conceptoDAO", "getConceptosPreload", Concepto.class);
		comprobarPrecarga("claveAgrupadaDAO", "getClavesAgrupadasPreload", ClaveAgrupada.class);
		comprobarPrecarga("tipoAdeudoDAO", "getTiposAdeudosPreload", TipoAdeudo.class);
		comprobarPrecarga("tipoEsquemaAdeudoSepaDAO", "getTipoEsquepaAdeudoSepaPreload", TipoEsquemaAdeudoSepa.class);
		comprobarPrecarga("tipoPropositoPagoDAO", "getTiposPropositoPagoPreload", TipoPropositoPago.class);
		comprobarPrecarga("tipoTransferenciaDAO", "getTiposTransferenciasPreload", TipoTransferencia.class);
		comprobarPrecarga("ordenanteDAO", "getOrdenantesPreload", Ordenante.class);
		comprobarPrecarga("presentadorDAO", "getPresentadoresPreload", Presentador.class);
	}

	/** Los buscadores por codigo de cada tabla y el vaciado; ademas las tablas sin buscadores propios. */
	@Test
	public void buscadoresPorCodigoDeCadaTabla() throws Exception {
		comprobarCodigos("poblacionDAO", Poblacion.class);
		comprobarCodigos("provinciaDAO", Provincia.class);
		comprobarCodigos("conceptoDAO", Concepto.class);
		comprobarCodigos("claveAgrupadaDAO", ClaveAgrupada.class);
		comprobarCodigos("tipoAdeudoDAO", TipoAdeudo.class);
		comprobarCodigos("tipoEsquemaAdeudoSepaDAO", TipoEsquemaAdeudoSepa.class);
		comprobarCodigos("tipoPropositoPagoDAO", TipoPropositoPago.class);
		comprobarCodigos("tipoTransferenciaDAO", TipoTransferencia.class);
		// Each row holds a bean name, an entity class and the method that lists that table; a
		// blank entity is saved and exactly one row is expected, so these tables must be empty
		// when the test starts.
		for (Object[] t : new Object[][] { { "paisDAO", Pais.class, "getPaises" },
				{ "preguntaFrecuenteDAO", PreguntaFrecuente.class, "getAllPreguntas" },
				{ "copiaSeguridadDAO", CopiaSeguridad.class, "findAll" } }) {
			GenericDao dao = bean((String) t[0]);
			dao.saveOrUpdate(((Class) t[1]).newInstance());
			assertEquals((String) t[0], 1, ((List) llamar(dao, (String) t[2])).size());
		}
	}

	// Offices of two banks check the finders by code and by bank, and that selectAll maps bank,
	// postal code and INE code back onto the object.
	@Test
	public void oficinasPorBancoYLecturaSql() {
		OficinaDAO dao = bean("oficinaDAO");
		dao.saveOrUpdate(oficina("0182", "0100", "28001", "28079"));
		dao.saveOrUpdate(oficina("0049", "0101", "08001", "08019"));
		// Both finders return 0101 before 0100, so their order is not ascending office code.
		assertEquals(asList("0101", "0100"), dao.findLikeByCodigo("010"));
		assertEquals(asList("0101", "0100"), dao.findCodigos());
		assertEquals(1, dao.findByCodigo("0100").size());
		assertEquals("0100", ((Oficina) dao.findByCodigoBanco("0182").get(0)).getCodOficina());
		// The first argument is matched against the bank code: bank 0049 owns office 0101 but not
		// 0100.
		assertEquals(1, dao.findByBicCodigo("0049", "0101").size());
		assertEquals(0, dao.findByBicCodigo("0049", "0100").size());
		Oficina leida = null;
		// The loop keeps the office whose code is 0100; if that row were missing, leida would stay
		// null and the next line would fail.
		for (Oficina o : dao.selectAll()) {
			if (o.getCodOficina().equals("0100")) {
				leida = o;
			}
		}
		assertEquals("0182/28001/28079", leida.getCodBanco() + "/" + leida.getCodigoPostal() + "/" + leida.getCodIne());
		dao.deleteAll();
		assertTrue(dao.findAll().isEmpty());
	}

	@Test
	public void provinciaPorCodigoIneYNombresDePoblaciones() throws Exception {
		PoblacionDAO poblaciones = bean("poblacionDAO");
		ProvinciaDAO provincias = bean("provinciaDAO");
		Poblacion p = new Poblacion();
		p.setCodigo("28079");
		p.setNombre("MADRID");
		p.setCodigoProvincia("28");
		poblaciones.saveOrUpdate(p);
		provincias.saveOrUpdate(conCodigo(Provincia.class, "08", "BARCELONA"));
		provincias.saveOrUpdate(conCodigo(Provincia.class, "28", "MADRID PROV"));
		// INE code 28079 resolves to MADRID PROV, the provincia with code 28; an unknown, empty or
		// null code gives "" rather than null.
		assertEquals("MADRID PROV", provincias.getProvinciaByCodigoIne("28079"));
		assertEquals("", provincias.getProvinciaByCodigoIne("99999"));
		assertEquals("", provincias.getProvinciaByCodigoIne(""));
		assertEquals("", provincias.getProvinciaByCodigoIne(null));
		// Name lookups ignore case, so "Madrid" finds the row stored as MADRID and returns its
		// code; a missing name gives "".
		assertEquals("28079", poblaciones.findByName("Madrid"));
		assertEquals("", poblaciones.findByName("Lugo"));
		assertEquals("28", poblaciones.findObjByName("madrid").getCodigoProvincia());
		assertNull(poblaciones.findObjByName("Lugo"));
		assertEquals(1, poblaciones.listObjByName("Madrid").size());
		// With no match, listObjByName gives null, not an empty list.
		assertNull(poblaciones.listObjByName("Lugo"));
		assertEquals(asList("MADRID", "madrid"), asList(poblaciones.getNamesPoblaciones()));
		poblaciones.deleteAll();
		provincias.deleteAll();
		assertTrue(poblaciones.findAll().isEmpty() && provincias.findAll().isEmpty());
	}

	/** Codigo maximo por tipo ("000" sin filas de ese tipo), listas y filtros por tipo. */
	@Test
	public void codigosMaximosYFiltrosPorTipo() throws Exception {
		ConceptoDAO conceptos = bean("conceptoDAO");
		ClaveAgrupadaDAO claves = bean("claveAgrupadaDAO");
		assertEquals("000", conceptos.getMaxCodConceptosByTipo("A"));
		assertEquals("000", claves.getMaxCodClaveAgrupadasByTipo("A"));
		// Each row is {codigo, tipo, texto}, and the same three rows go into both tables; type A
		// gets 005 and 002, so its maximum is 005 whatever order they are saved in.
		for (String[] c : new String[][] { { "005", "A", "Cuota socio" }, { "009", "T", "Nomina" }, { "002", "A", "Cuota extra" } }) {
			conceptos.saveOrUpdate(conTipo(Concepto.class, c));
			claves.saveOrUpdate(conTipo(ClaveAgrupada.class, c));
		}
		assertEquals("005", conceptos.getMaxCodConceptosByTipo("A"));
		assertEquals("009", conceptos.getMaxCodConceptosByTipo("T"));
		assertEquals("005", claves.getMaxCodClaveAgrupadasByTipo("A"));
		assertEquals("009", claves.getMaxCodClaveAgrupadasByTipo("T"));

		// The first adeudo concept is 002, the lowest type A code; the single type T row is the
		// only transferencia.
		assertEquals("002", ((Concepto) conceptos.listConceptosAdeudos().get(0)).getCodigo());
		assertEquals(1, conceptos.listConceptosTransferencias().size());
		// The arguments are code, text and type: both type A descriptions contain "Cuota".
		assertEquals(2, conceptos.filterListConceptos("", "Cuota", "A").size());
		// "5" matches only code 005, and the null text and type add no condition.
		assertEquals(1, conceptos.filterListConceptos("5", null, null).size());
		// Null and "" both mean no filter, so all three rows come back.
		assertEquals(3, conceptos.filterListConceptos(null, "", "").size());
		assertEquals("Nomina", conceptos.findLikeByCodigoTipo("009", "T").getDescripcion());
		// For concepts this finder returns one object or null, while the clave version on 183–184
		// returns a list that may be empty.
		assertNull(conceptos.findLikeByCodigoTipo("009", "A"));
		Concepto c = (Concepto) conceptos.findByCodigo("005").get(0);
		assertEquals(1, conceptos.findById(c.getId()).size());

		assertEquals(2, claves.findLikeByTipo("A").size());
		assertEquals(1, claves.findLikeByCodigoTipo("002", "A").size());
		assertEquals(0, claves.findLikeByCodigoTipo("002", "T").size());
		assertEquals(1, claves.filterListClaves("", "extra", "A").size());
		// The only code containing 9 is 009, which is type T, so the type A filter leaves nothing.
		assertEquals(0, claves.filterListClaves("9", null, "A").size());
		ClaveAgrupada k = (ClaveAgrupada) claves.findByCodigo("009").get(0);
		assertEquals(1, claves.findById(k.getId()).size());
		conceptos.deleteAll();
		claves.deleteAll();
	}

	/** Un codigo o un nombre con apostrofo (D'ARO) se busca y se filtra como cualquier otro. */
	@Test
	public void buscadoresConApostrofo() throws Exception {
		// Same layout as the rows of codigosMaximosYFiltrosPorTipo: code D'A, type A, text D'ARO.
		String[] fila = { "D'A", "A", "D'ARO" };
		// Each row holds the bean name, the row to save, a finder name and the finder's arguments
		// from index 3 on; the tipo rows have no arguments and call findCodigos.
		for (Object[] t : new Object[][] { { "bancoDAO", banco("D'A", "D'ARO", ""), "findByNombre", "D'ARO" },
				{ "bancoDAO", banco("D'A", "D'ARO", "D'B"), "findLikeByBic", "D'" },
				{ "poblacionDAO", conCodigo(Poblacion.class, "D'A", "D'ARO"), "listObjByName", "d'aro" },
				{ "conceptoDAO", conTipo(Concepto.class, fila), "filterListConceptos", "D'", "'AR", "A" },
				{ "claveAgrupadaDAO", conTipo(ClaveAgrupada.class, fila), "filterListClaves", "D'", "'AR", "A" },
				{ "ordenanteDAO", conCodigo(Ordenante.class, "D'A", "D'ARO"), "filterOrdenantes", "D'", null, "d'aro", null, null },
				{ "tipoAdeudoDAO", conCodigo(TipoAdeudo.class, "D'A", "D'ARO"), "findCodigos" },
				{ "tipoEsquemaAdeudoSepaDAO", conCodigo(TipoEsquemaAdeudoSepa.class, "D'A", "D'ARO"), "findCodigos" },
				{ "tipoPropositoPagoDAO", conCodigo(TipoPropositoPago.class, "D'A", "D'ARO"), "findCodigos" } }) {
			GenericDao dao = bean((String) t[0]);
			dao.saveOrUpdate(t[1]);
			assertEquals((String) t[0], asList("D'A"), llamar(dao, "findLikeByCodigo", "D'"));
			assertEquals((String) t[0], 1, ((List) llamar(dao, "findByCodigo", "D'A")).size());
			// copyOfRange from index 3 yields the finder arguments, which is an empty array for
			// the three-element rows; every finder must return exactly the one saved row.
			assertEquals((String) t[2], 1, ((List) llamar(dao, (String) t[2], Arrays.copyOfRange(t, 3, t.length))).size());
			// Clearing after each row is needed because bancoDAO appears twice with the same code
			// D'A; otherwise findByCodigo would find two rows on the second pass.
			llamar(dao, "deleteAll");
		}
	}

	// The maximum user code is four digits, "0000" on an empty table and again after deleteAll;
	// the O'Brien row checks a name lookup with an apostrophe.
	@Test
	public void usuariosCodigoMaximoYBuscadores() {
		UsuarioDAO dao = bean("usuarioDAO");
		assertEquals("0000", dao.getMaxCodUsuario());
		dao.saveOrUpdate(usuario("0007", "O'Brien"));
		dao.saveOrUpdate(usuario("0012", "Ana"));
		assertEquals("0012", dao.getMaxCodUsuario());
		Usuario u = (Usuario) dao.findByNombre("O'Brien").get(0);
		assertEquals("0007", u.getCodigo());
		assertEquals(1, dao.findById(u.getId()).size());
		assertEquals(1, dao.findByCodigo("0012").size());
		assertEquals(asList("0012"), dao.findLikeByCodigo("001"));
		dao.deleteAll();
		assertEquals("0000", dao.getMaxCodUsuario());
	}

	// Saves a, loads the preloaded list, then saves b. Seeing b in the list proves that saving
	// refreshes a list that was already loaded, rather than only loading it the first time. Delete
	// and deleteAll must refresh it the same way.
	private static void comprobarPrecarga(String nombreDao, String precarga, Class<?> clase) throws Exception {
		GenericDao dao = bean(nombreDao);
		Object a = clase.newInstance(), b = clase.newInstance();
		dao.saveOrUpdate(a);
		llamar(dao, precarga);
		dao.saveOrUpdate(b);
		// The lists are compared by getId, so the check does not depend on the preloaded list
		// holding the same instances that were saved.
		assertTrue(nombreDao, ids(llamar(dao, precarga)).containsAll(ids(asList(a, b))));
		dao.delete(a);
		assertFalse(nombreDao, ids(llamar(dao, precarga)).contains(llamar(a, "getId")));
		// vaciar la tabla tambien deja vacia la lista precargada
		llamar(dao, "deleteAll");
		assertTrue(nombreDao, ((List) llamar(dao, precarga)).isEmpty());
	}

	// Code 130 is saved before 120, so the expected ["120", "130"] shows that findCodigos sorts,
	// while the prefix "12" matches only 120.
	private static void comprobarCodigos(String nombreDao, Class<?> clase) throws Exception {
		GenericDao dao = bean(nombreDao);
		dao.saveOrUpdate(conCodigo(clase, "130", "B"));
		dao.saveOrUpdate(conCodigo(clase, "120", "A"));
		assertEquals(nombreDao, asList("120", "130"), llamar(dao, "findCodigos"));
		assertEquals(nombreDao, asList("120"), llamar(dao, "findLikeByCodigo", "12"));
		assertEquals(nombreDao, 1, ((List) llamar(dao, "findByCodigo", "130")).size());
		llamar(dao, "deleteAll");
		assertTrue(nombreDao, dao.findAll().isEmpty());
	}

	// Maps a List (passed as Object so llamar results fit directly) to the getId values of its
	// elements, keeping their order.
	private static List<Object> ids(Object lista) throws Exception {
		List<Object> ids = new ArrayList<Object>();
		for (Object o : (List) lista) {
			ids.add(llamar(o, "getId"));
		}
		return ids;
	}

	// Sets the code, then the given text through setNombre or setDescripcion, whichever the class
	// has among its public methods; a class with neither keeps only the code.
	private static <T> T conCodigo(Class<T> clase, String codigo, String nombre) throws Exception {
		T o = clase.newInstance();
		llamar(o, "setCodigo", codigo);
		for (Method m : clase.getMethods()) {
			if (m.getName().equals("setNombre") || m.getName().equals("setDescripcion")) {
				m.invoke(o, nombre);
			}
		}
		return o;
	}

	// c follows the {codigo, tipo, texto} layout; the text becomes the name or description, and
	// the tipo is set afterwards.
	private static <T> T conTipo(Class<T> clase, String[] c) throws Exception {
		T o = conCodigo(clase, c[0], c[2]);
		llamar(o, "setTipo", c[1]);
		return o;
	}

	private static Banco banco(String codigo, String nombre, String bic) {
		Banco b = new Banco();
		b.setCodigo(codigo);
		b.setNombre(nombre);
		b.setBic(bic);
		return b;
	}

	// The arguments are bank code, office code, postal code and INE code, in that order.
	private static Oficina oficina(String banco, String codigo, String cp, String ine) {
		Oficina o = new Oficina();
		o.setCodBanco(banco);
		o.setCodOficina(codigo);
		o.setCodigoPostal(cp);
		o.setCodIne(ine);
		return o;
	}

	private static Usuario usuario(String codigo, String nombre) {
		Usuario u = new Usuario();
		u.setCodigo(codigo);
		u.setNombre(nombre);
		return u;
	}
}
