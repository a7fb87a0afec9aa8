/*
 * Checks the version DAOs, the column name reader and direct use of the HibernateTemplate taken
 * from bpDaoManager. The version test relies on empty version tables at start and follows a fresh
 * install being upgraded from none to 2.0 and then to 3.0.
 */
package com.bp.rpueyo.manager.database;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.springframework.orm.hibernate3.HibernateTemplate;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.version.LastBPVersion;
import com.bp.rpueyo.common.version.Version;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.utilidades.BdInfoManager;
import com.bp.rpueyo.manager.database.version.LastBPVersionDAO;
import com.bp.rpueyo.manager.database.version.VersionDAO;
import com.bp.rpueyo.manager.util.BpDaoManager;

/**
 * Versiones, nombres de columnas y acceso directo al HibernateTemplate.
 */
public class VersionYUtilidadesTest extends ContextoPrueba {

	@Test
	public void versionActualSeActualizaYSeComprueba() {
		LastBPVersionDAO ultimas = bean("lastBPVersionDAO");
		VersionDAO versiones = bean("versionDAO");
		assertNull(versiones.getCurrentVersion());
		// getLastVersion still returns an object when the table is empty; only its version is
		// null.
		assertNull(ultimas.getLastVersion().getVersion());
		// instalacion nueva: sin version registrada no se da por actualizada
		assertFalse(versiones.checkVersion());
		// GregorianCalendar months count from zero, so 0 is January and 2 is March; dates are
		// compared through getTime milliseconds.
		Date fecha2 = new GregorianCalendar(2020, 0, 10).getTime();
		Date fecha3 = new GregorianCalendar(2021, 2, 15, 9, 30).getTime();
		ultimas.saveOrUpdate(ultima("2.0", fecha2));
		ultimas.saveOrUpdate(ultima("3.0", fecha3));
		assertEquals("3.0", ultimas.getLastVersion().getVersion());
		assertEquals(fecha2.getTime(), ultimas.getVersion("2.0").getFechaVersion().getTime());

		// The current version takes its date from the saved LastBPVersion row with the same
		// version text.
		versiones.updateVersion("2.0");
		Version actual = versiones.getCurrentVersion();
		assertEquals("2.0", actual.getVersion());
		assertEquals(fecha2.getTime(), actual.getFechaVersion().getTime());
		// 2.0 is registered but 3.0 is the latest known version, so the check still fails until
		// updateVersion("3.0").
		assertFalse(versiones.checkVersion());

		versiones.updateVersion("3.0");
		actual = versiones.getCurrentVersion();
		assertEquals("3.0", actual.getVersion());
		assertEquals(fecha3.getTime(), actual.getFechaVersion().getTime());
		assertTrue(versiones.checkVersion());
	}

	@Test
	public void nombresDeColumnasDeUnaTabla() {
		BdInfoManager info = bean("bdInfoManager");
		// Column names of the bancos table come back in table order and in upper case.
		assertEquals(asList("ID", "CODIGO", "BANCO", "BIC"), asList(info.getListColumnNames("bancos")));
	}

	@Test
	public void plantillaHibernateDirecta() {
		// A bank saved through the template is seen by BancoDAO and by an HQL query with a
		// positional parameter, and deleting it through the template removes it for BancoDAO as
		// well.
		HibernateTemplate plantilla = ((BpDaoManager) bean("bpDaoManager")).getTemplate();
		Banco b = new Banco();
		b.setCodigo("2100");
		b.setNombre("DIRECTO");
		plantilla.save(b);
		BancoDAO bancos = bean("bancoDAO");
		assertEquals("DIRECTO", ((Banco) bancos.findByCodigo("2100").get(0)).getNombre());
		assertEquals(1, plantilla.find("from Banco where codigo=?", "2100").size());
		plantilla.delete(b);
		assertTrue(bancos.findByCodigo("2100").isEmpty());
	}

	private static LastBPVersion ultima(String version, Date fecha) {
		LastBPVersion v = new LastBPVersion();
		v.setVersion(version);
		v.setFechaVersion(fecha);
		return v;
	}
}
