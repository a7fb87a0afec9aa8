/*
 * Encrypts a short XML string with FileEncrypterDecrypter and decrypts it here independently. This
 * checks that the class uses AES/ECB with PKCS5 padding, a key made of the first 16 SHA-256 bytes
 * of the passphrase, and Base64 output.
 */
package com.bp.rpueyo.manager.xml.encriptacion;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class FileEncrypterDecrypterTest {

	@Test
	public void cifraEnBase64QueSeDescifraConLaClave() throws Exception {
		// The ñ checks that a non-ASCII character survives the round trip when the plaintext is
		// read back as ISO-8859-1.
		String xml = "<?xml version=\"1.0\" encoding=\"iso-8859-1\"?><Nm>Peña</Nm>";
		String cifrado = FileEncrypterDecrypter.encriptUsingSecretKey(xml, "clave secreta");
		byte[] clave = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest("clave secreta".getBytes(StandardCharsets.UTF_8)), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(clave, "AES"));
		assertEquals(xml, new String(cipher.doFinal(Base64.getDecoder().decode(cifrado)), StandardCharsets.ISO_8859_1));
	}
}
