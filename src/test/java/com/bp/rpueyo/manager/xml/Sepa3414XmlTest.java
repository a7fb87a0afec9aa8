/*
 * Checks the 34.14 transfer file that Sepa3414XmlManager produces. The class setup stores
 * reference data and two transfers for payer code 201, then loads them back. Each test creates a
 * payer, builds the file for a fixed execution date and reads it. With payer 201 (NIF A99999999,
 * office 0001) the file is expected as plain XML; with payer 202 it must be Base64 ciphertext that
 * decrypts to a valid document. Both tests pass the same transfer list, so the counts and sums
 * match.
 */
package com.bp.rpueyo.manager.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.transferencia.TransferenciaSepaDAO;
import com.bp.rpueyo.manager.xml.transferencia.Sepa3414XmlManager;

/** Fichero 34.14 de transferencias (pain.001.001.05). */
public class Sepa3414XmlTest extends PruebaSepa {

	private static final String ESQUEMA = "pain.001.001.05.xsd";
	/**
	 * 150.10 + 49.90 = 200.00, the header CtrlSum.
	 */
	private static final BigDecimal TOTAL = new BigDecimal("200.00");
	/**
	 * A fixed date, so that the block id and ReqdExctnDt can be asserted as "2025-03-14".
	 */
	private static final Date FECHA = DataUtil.stringToYYYYMMDDguion("2025-03-14");

	private static Sepa3414XmlManager manager;
	private static List<TransferenciaSepa> transferencias;

	@BeforeClass
	public static void datos() {
		guardarReferencias();
		TransferenciaSepaDAO dao = bean("transferenciaSepaDAO");
		List<TransferenciaSepa> lista = new ArrayList<TransferenciaSepa>();
		// One creditor has an accented name, a street and a '#' in the concept; the second has no
		// address, so its postal fields stay empty.
		lista.add(transferencia("T1", "Construcciones Ánfora S.A.", "Calle Alta 2", "150.10", "Factura 7#Marzo", "ES3700810003000000000003"));
		lista.add(transferencia("T2", "Luis Gil", "", "49.90", "Nomina", "ES1000810003000000000004"));
		dao.executeMultiInsert(lista);
		// Loaded before any payer row exists; the payers are created inside each test.
		transferencias = dao.findByOrdenante("201");
		manager = bean("sepa3414XmlManager");
	}

	@Test
	public void ficheroPlanoDeUnOrdenanteDelBanco() throws Exception {
		Ordenante ordenante = ordenante("201", "A99999999", "Ganaderos Unidos", "ES1500780001000000000006");
		String id = manager.buildXmlTransferenciaXsdV05(ordenante, TOTAL, transferencias, FECHA, CLAVE);
		assertEquals(35, id.length());
		assertEquals("TRF", id.substring(0, 3));
		// The id ends with the payer NIF plus its office code: "A99999999" + "0001".
		assertEquals("A999999990001", id.substring(22));
		Document d = validar(leer("TRANSFER_" + id + ".dat"), ESQUEMA);
		assertEquals(id + " | 2 | 200.00 | Ganaderos Unidos", x(d, "/Document/CstmrCdtTrfInitn/GrpHdr/", "MsgId", "NbOfTxs", "CtrlSum", "InitgPty/Nm"));
		// The block id is the payer code plus the date, "201" + "2025-03-14"; the debtor id is the
		// NIF plus the code; the street is the payer address followed by ", " and an empty second
		// part.
		assertEquals("2012025-03-14 | 2025-03-14 | Ganaderos Unidos | A99999999201 | Calle Mayor 1,  | ZARAGOZA | 50300 | CALATAYUD"
				+ " | ES1500780001000000000006 | BAPUES22XXX | 00780001",
				x(d, "//PmtInf/", "PmtInfId", "ReqdExctnDt", "Dbtr/Nm", "Dbtr/Id//Id", "Dbtr/PstlAdr/StrtNm", "Dbtr/PstlAdr/CtrySubDvsn",
						"Dbtr/PstlAdr/PstCd", "Dbtr/PstlAdr/TwnNm", "DbtrAcct/Id/IBAN", "DbtrAgt/FinInstnId/BICFI",
						"DbtrAgt/FinInstnId/ClrSysMmbId/MmbId"));
		String[] campos = { "PmtId/InstrId", "Amt/InstdAmt", "PmtTpInf/CtgyPurp/Cd", "CdtrAgt/FinInstnId/BICFI", "CdtrAcct/Id/IBAN",
				"Cdtr/Nm", "Cdtr/PstlAdr/StrtNm", "Cdtr/PstlAdr/CtrySubDvsn", "Cdtr/PstlAdr/PstCd", "Cdtr/PstlAdr/TwnNm", "RmtInf/Ustrd" };
		// InstrId joins the payer code, the client code zero-padded to 12 characters and the
		// 15-digit EndToEndId; the name loses its accent, and the '#' in the concept becomes a
		// space.
		assertEquals("201-0000000000T1-000000000000001 | 150.10 | SUPP | BSABESBBXXX | ES3700810003000000000003 | Construcciones Anfora S.A."
				+ " | Calle Alta 2,  | ZARAGOZA | 50300 | CALATAYUD | Factura 7 Marzo",
				x(d, "//CdtTrfTxInf[PmtId/EndToEndId='000000000000001']/", campos));
		// Without an address, every postal field evaluates to an empty string.
		assertEquals("201-0000000000T2-000000000000002 | 49.90 | SUPP | BSABESBBXXX | ES1000810003000000000004 | Luis Gil |  |  |  |  | Nomina",
				x(d, "//CdtTrfTxInf[PmtId/EndToEndId='000000000000002']/", campos));
	}

	@Test
	public void cifradoSiElOrdenanteNoEsElBanco() throws Exception {
		Ordenante ordenante = ordenante("202", "B12345674", "Riegos del Ebro S.L.", "ES4021000001000000000001");
		String id = manager.buildXmlTransferenciaXsdV05(ordenante, TOTAL, transferencias, FECHA, CLAVE);
		String cifrado = leer("TRANSFER_" + id + ".dat");
		// Encrypted output is Base64, so it contains no '<'.
		assertFalse(cifrado.contains("<"));
		Document d = validar(descifrar(cifrado), ESQUEMA);
		// The debtor id is the NIF plus the payer code, "B12345674" + "202", while the transfers
		// still come from payer 201's list.
		assertEquals(id + " | 2 | 200.00 | B12345674202", x(d, "/Document/CstmrCdtTrfInitn/", "GrpHdr/MsgId", "GrpHdr/NbOfTxs", "PmtInf/CtrlSum",
				"PmtInf/Dbtr/Id/OrgId/Othr/Id"));
		assertEquals("Construcciones Anfora S.A.", x(d, "", "//CdtTrfTxInf[Amt/InstdAmt='150.10']/Cdtr/Nm"));
	}

	private static TransferenciaSepa transferencia(String cliente, String titular, String domicilio, String importe, String concepto, String iban) {
		TransferenciaSepa t = new TransferenciaSepa();
		t.setFechaCreacion(new Date());
		t.setCodigoOrdenante("201");
		t.setCodCliente(cliente);
		t.setNombreBeneficiario(titular);
		t.setNombreTitularCuenta(titular);
		t.setDomicilioTitularCuenta(domicilio);
		// Town, province and postcode are filled only when a street is given, so each transfer has
		// either a full address or none.
		boolean conDireccion = !domicilio.isEmpty();
		t.setPoblacionTitularCuenta(conDireccion ? "CALATAYUD" : "");
		t.setProvinciaTitularCuenta(conDireccion ? "ZARAGOZA" : "");
		t.setCpTitularCuenta(conDireccion ? "50300" : "");
		t.setTotalConceptos(new BigDecimal(importe));
		t.setDescripcionesConcepto(concepto);
		t.setIbanBeneficiario(iban);
		t.setBicBeneficiario("BSABESBBXXX");
		t.setCodRemesa(1);
		// SUPP is expected back as CtgyPurp/Cd on each transfer.
		t.setCodigoTipo("SUPP");
		return t;
	}
}
