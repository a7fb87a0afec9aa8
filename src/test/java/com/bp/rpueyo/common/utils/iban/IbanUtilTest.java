/*
 * Checks IBAN building and cutting, account check digits, CIF validation and SEPA creditor
 * identifiers against fixed values.
 */
package com.bp.rpueyo.common.utils.iban;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.bp.rpueyo.common.utils.validation.AdeudoSepaUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;

public class IbanUtilTest {

	private static final String IBAN = "ES9121000418450200051332";

	@Test
	public void ibanYDigitosDeControl() {
		assertEquals(IBAN, IbanUtil.calucularIBAN_ES("2100", "0418", "45", "0200051332"));
		// Short office and account codes are padded and the null DC computed, giving the same
		// IBAN.
		assertEquals(IBAN, IbanUtil.calucularIBAN_ES("2100", "418", null, "200051332"));
		assertEquals(IBAN, IbanUtil.calucularIBAN_ES("2100", "0418", "", "0200051332"));
		// From 0021000418 the sum is 95, 11 - 95 % 11 = 4; from the account it is 105, 11 - 6 = 5.
		assertEquals("45", IbanUtil.calcularDCenCCC("0200051332", "2100", "0418"));
		assertEquals("2100", IbanUtil.getCodBancoFromIban(IBAN));
		assertEquals("0418", IbanUtil.getCodOficinaFromIban(IBAN));
		assertEquals("0200051332", IbanUtil.getCccFromIban(IBAN));
		assertEquals("", IbanUtil.getCccFromIban("DE89370400440532013000"));
		assertEquals("", IbanUtil.getCodBancoFromIban(null));
		assertTrue(IbanUtil.getCccValido("0200051332"));
		assertFalse(IbanUtil.getCccValido(""));
		assertFalse(IbanUtil.getCccValido("02000513X2"));
	}

	@Test
	public void cif() {
		assertTrue(ValidatorUtil.isCif("B12345674"));
		// Q demands the letter: the sum is 22, control 8, letter H.
		assertTrue(ValidatorUtil.isCif("Q2826000H"));
		assertTrue(ValidatorUtil.isCif("G1234567D"));
		// G accepts the digit or its letter.
		assertTrue(ValidatorUtil.isCif("G12345674"));
		assertFalse(ValidatorUtil.isCif("B12345675"));
		// Same digits as B12345674, control 4, but B demands the digit, not D.
		assertFalse(ValidatorUtil.isCif("B1234567D"));
		assertFalse(ValidatorUtil.isCif("12345678Z"));
		assertFalse(ValidatorUtil.isCif(""));
		assertFalse(ValidatorUtil.isCif(null));
	}

	@Test
	public void identificadorAcreedor() {
		assertEquals("ES11000B12345674", AdeudoSepaUtil.buildIdentificAcreedor("B12345674", "0"));
		assertEquals("ES30001A58818501", AdeudoSepaUtil.buildIdentificAcreedor("A58818501", "001"));
	}
}
