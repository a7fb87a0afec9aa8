/*
 * Checks the 19.14 direct debit file that Sepa1914XmlManager produces. The class setup stores
 * reference data, two payers, two presenters and four debits, then loads the debits once through
 * the DAO. The first test builds a plain file with the presenter "001" and checks the header, one
 * payment block per payer and due date, and single debits. The second builds the same remittance
 * with another presenter, then checks that the file is encrypted and that, once decrypted, it
 * matches the plain one after the header. Both tests share the static manager, presenters and
 * debit list.
 */
package com.bp.rpueyo.manager.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.adeudodirecto.AdeudoDirectoSepaDAO;
import com.bp.rpueyo.manager.database.historico.cliente.mandato.MandatoClienteDAO;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;
import com.bp.rpueyo.manager.xml.adeudodirecto.Sepa1914XmlManager;

/** Fichero 19.14 de adeudos directos (pain.008.001.04). */
public class Sepa1914XmlTest extends PruebaSepa {

	/**
	 * Schema file looked up under target/xsd by validar.
	 */
	private static final String ESQUEMA = "pain.008.001.04.xsd";
	/**
	 * Sum of the four debit amounts: 10.25 + 20.50 + 30.00 + 39.25 = 100.00, which the header
	 * CtrlSum must show.
	 */
	private static final BigDecimal TOTAL = new BigDecimal("100.00");
	/**
	 * XPath prefix of the group header in a pain.008 document.
	 */
	private static final String CABECERA = "/Document/CstmrDrctDbtInitn/GrpHdr/";

	private static Sepa1914XmlManager manager;
	private static Presentador banco;
	private static Presentador otro;
	private static List<AdeudoDirectoSepa> adeudos;

	/** Dos ordenantes; el 101 con adeudos a dos vencimientos. */
	@BeforeClass
	public static void datos() {
		guardarReferencias();
		ordenante("101", "B12345674", "Riegos del Ebro S.L.", "ES4021000001000000000001");
		ordenante("102", "12345678Z", "Ana Gil", "ES8000490002000000000002");
		// Both presenters share office 0078; the first has NIF A99999999, and the second reuses
		// the NIF of payer 101.
		banco = presentador("001", "A99999999");
		otro = presentador("002", "B12345674");
		AdeudoDirectoSepaDAO dao = bean("adeudoDirectoSepaDAO");
		List<AdeudoDirectoSepa> lista = new ArrayList<AdeudoDirectoSepa>();
		// Client C1 appears twice for payer 101, on two due dates, so payer 101 yields two payment
		// blocks and C1 keeps one shared mandate.
		lista.add(adeudo("101", "C1", "José Muñoz", "2025-03-10", "10.25", "FRST", "ES3700810003000000000003"));
		lista.add(adeudo("101", "C2", "Luis Gil", "2025-03-10", "20.50", "RCUR", "ES1000810003000000000004"));
		lista.add(adeudo("101", "C1", "José Muñoz", "2025-04-10", "30.00", "RCUR", "ES3700810003000000000003"));
		// Payer 101's debits are inserted as one batch; the list is then cleared and reused, so
		// payer 102 goes in a second batch.
		dao.executeMultiInsert(lista);
		lista.clear();
		lista.add(adeudo("102", "C3", "Eva Sanz", "2025-03-10", "39.25", "OOFF", "ES8000810003000000000005"));
		dao.executeMultiInsert(lista);
		// Reloads the stored debits, with payer codes 101 and 102 passed as arguments, so the
		// tests work on rows as read from the database.
		adeudos = dao.findAdeudosDirectos(null, null, "", "101", "102", "", "", "", "", null, null, null, null);
		manager = bean("sepa1914XmlManager");
	}

	@Test
	public void ficheroPlanoConUnBloquePorOrdenanteYVencimiento() throws Exception {
		// Three debits for payer 101 plus one for 102.
		assertEquals(4, adeudos.size());
		String id = manager.buildXmlAdeudoDirectoXsdV04(banco, "CORE", TOTAL, adeudos, new Date(), CLAVE, false);
		assertEquals(35, id.length());
		assertEquals("PRE", id.substring(0, 3));
		// The 35-character id is expected to start with "PRE" and to end with the presenter NIF
		// followed by its office: "A99999999" + "0078".
		assertEquals("A999999990078", id.substring(22));
		Document d = validar(leer("RECIBOS_" + id + ".dat"), ESQUEMA);
		assertEquals(id + " | 4 | 100.00 | ES11001A99999999", x(d, CABECERA, "MsgId", "NbOfTxs", "CtrlSum", "InitgPty/Id/PrvtId/Othr/Id"));
		// Three blocks are expected: payer 101 on 2025-03-10, payer 101 on 2025-04-10, and payer
		// 102 on 2025-03-10.
		assertEquals("3", x(d, "", "count(//PmtInf)"));
		String[] campos = { "NbOfTxs", "CtrlSum", "ReqdColltnDt", "Cdtr/Nm", "CdtrSchmeId/Id//Id", "CdtrAcct/Id/IBAN", "CdtrAgt/FinInstnId/BICFI" };
		// The block id is the payer code plus the due date, e.g. "101" + "2025-03-10"; its count
		// and sum cover C1 and C2: 10.25 + 20.50 = 30.75.
		assertEquals("2 | 30.75 | 2025-03-10 | Riegos del Ebro S.L. | ES11101B12345674 | ES4021000001000000000001 | CAIXESBBXXX",
				x(d, "//PmtInf[PmtInfId='1012025-03-10']/", campos));
		assertEquals("1 | 30.00 | 2025-04-10 | Riegos del Ebro S.L. | ES11101B12345674 | ES4021000001000000000001 | CAIXESBBXXX",
				x(d, "//PmtInf[PmtInfId='1012025-04-10']/", campos));
		assertEquals("1 | 39.25 | 2025-03-10 | Ana Gil | ES5810212345678Z | ES8000490002000000000002 | BSCHESMMXXX",
				x(d, "//PmtInf[PmtInfId='1022025-03-10']/", campos));
		// Adeudo con nombre acentuado, primero de su serie, y el de otro ordenante
		String[] adeudo = { "InstdAmt", "PmtTpInf/SeqTp", "DrctDbtTx/MndtRltdInf/MndtId", "DrctDbtTx/MndtRltdInf/DtOfSgntr",
				"DbtrAgt/FinInstnId/BICFI", "Dbtr/Nm", "DbtrAcct/Id/IBAN" };
		// The debtor name loses its accents in the file, and the mandate id "M101C1" and signature
		// date come from the mandate created by adeudo.
		assertEquals("10.25 | FRST | M101C1 | 2020-01-15 | BSABESBBXXX | Jose Munoz | ES3700810003000000000003",
				x(d, "//PmtInf[PmtInfId='1012025-03-10']/DrctDbtTxInf[PmtId/EndToEndId='000000000000001']/", adeudo));
		assertEquals("39.25 | OOFF | M102C3 | 2020-01-15 | BSABESBBXXX | Eva Sanz | ES8000810003000000000005",
				x(d, "//PmtInf[PmtInfId='1022025-03-10']/DrctDbtTxInf/", adeudo));
		// Remesa financiada
		String financiada = manager.buildXmlAdeudoDirectoXsdV04(banco, "CORE", TOTAL, adeudos, new Date(), CLAVE, true);
		// Passing true as the last argument asks for a financed remittance, whose id is expected
		// to start with "FSDD" and still have 35 characters.
		assertTrue(financiada, financiada.startsWith("FSDD") && financiada.length() == 35);
		assertTrue(new File(carpeta, "salida/RECIBOS_" + financiada + ".dat").exists());
	}

	@Test
	public void cifradoSiElPresentadorNoEsElBanco() throws Exception {
		// Builds the plain file first so that its body can be compared with the decrypted one.
		String plano = leer("RECIBOS_" + manager.buildXmlAdeudoDirectoXsdV04(banco, "CORE", TOTAL, adeudos, new Date(), CLAVE, false) + ".dat");
		String id = manager.buildXmlAdeudoDirectoXsdV04(otro, "CORE", TOTAL, adeudos, new Date(), CLAVE, false);
		String cifrado = leer("RECIBOS_" + id + ".dat");
		// Plain XML always contains '<', and Base64 text never does, so this tells an encrypted
		// file from a plain one.
		assertFalse(cifrado.contains("<"));
		String xml = descifrar(cifrado);
		Document d = validar(xml, ESQUEMA);
		// The header must now identify the second presenter, as an organisation, with code 002 and
		// its NIF.
		assertEquals(id + " | 4 | ES11002B12345674", x(d, CABECERA, "MsgId", "NbOfTxs", "InitgPty/Id/OrgId/Othr/Id"));
		// Fuera de la cabecera (identificador, hora y presentador) es el fichero plano
		assertEquals(plano.substring(plano.indexOf("<PmtInf>")), xml.substring(xml.indexOf("<PmtInf>")));
	}

	/**
	 * Saves a presenter with office 0078 and returns the copy read back by code, as ordenante does
	 * for payers.
	 */
	private static Presentador presentador(String codigo, String nif) {
		Presentador p = new Presentador();
		p.setCodigo(codigo);
		p.setNifCif(nif);
		p.setNombre("Presentador " + codigo);
		p.setEntidadOficina("0078");
		p.setActivo(false);
		PresentadorDAO dao = bean("presentadorDAO");
		dao.saveOrUpdate(p);
		return (Presentador) dao.findByCodigo(codigo).get(0);
	}

	/** Adeudo con el mandato del cliente, guardado y leido por su DAO. */
	private static AdeudoDirectoSepa adeudo(String ordenante, String cliente, String nombre, String vencimiento, String importe,
			String secuencia, String iban) {
		MandatoClienteDAO mandatoDao = bean("mandatoClienteDAO");
		// A mandate is created only when the client has no active one with this payer, so a
		// repeated client reuses the first mandate and its reference.
		if (mandatoDao.getMandatoClienteActivo(cliente, ordenante) == null) {
			MandatoCliente m = new MandatoCliente();
			m.setCodCliente(cliente);
			m.setCodOrdenante(ordenante);
			m.setReferencia("M" + ordenante + cliente);
			m.setFecha(DataUtil.stringToYYYYMMDDguion("2020-01-15"));
			m.setActivo(true);
			mandatoDao.saveOrUpdate(m);
		}
		// The mandate is read again after the optional save, so the reference and date always come
		// from the stored mandate.
		MandatoCliente mandato = mandatoDao.getMandatoClienteActivo(cliente, ordenante);
		AdeudoDirectoSepa a = new AdeudoDirectoSepa();
		a.setFechaCreacion(new Date());
		a.setCodigoOrdenante(ordenante);
		a.setCodCliente(cliente);
		a.setNombreCliente(nombre);
		a.setNifCifCliente("");
		a.setFechaVencimiento(vencimiento);
		a.setTotalConceptos(new BigDecimal(importe));
		a.setDescripcionesConcepto("Cuota#Socio " + cliente);
		a.setIbanCliente(iban);
		a.setBicCliente("BSABESBBXXX");
		a.setDomicilioTitularCuenta("");
		a.setPoblacionTitularCuenta("");
		a.setCpTitularCuenta("");
		a.setProvinciaTitularCuenta("");
		a.setCodRemesa(1);
		a.setCodigoTipo("OTHR");
		a.setRefMandato(mandato.getReferencia());
		// The mandate date is passed on as a hyphenated string, which the file is expected to show
		// as DtOfSgntr 2020-01-15.
		a.setFechaMandato(DataUtil.dateToYYYYMMDDguion(mandato.getFecha()));
		// The sequence type is copied as given (FRST, RCUR or OOFF), and the test expects it
		// unchanged in PmtTpInf/SeqTp.
		a.setTipoSecuencia(secuencia);
		a.setCategoriaProposito("");
		// Every stored debit is unfinanced; the financed file in the first test is requested
		// through the manager's last argument instead.
		a.setFinanciado(false);
		return a;
	}
}
