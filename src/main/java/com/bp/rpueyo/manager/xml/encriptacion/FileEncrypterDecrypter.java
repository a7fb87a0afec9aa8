/*
 * Encrypts text with AES under a key hashed from a passphrase and returns Base64; with no IV, the
 * same text and passphrase always give the same output.
 */
package com.bp.rpueyo.manager.xml.encriptacion;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cifrado de los ficheros generados.
 */
public class FileEncrypterDecrypter {

	/**
	 * Cifra el texto (bytes ISO-8859-1) con AES/ECB/PKCS5Padding. La clave AES son los 16
	 * primeros bytes del SHA-256 de la clave (UTF-8). Devuelve el resultado en Base64.
	 */
	public static String encriptUsingSecretKey(String texto, String clave) {
		try {
			byte[] hash = MessageDigest.getInstance("SHA-256").digest(clave.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// Keeping 16 of the 32 hash bytes makes it an AES-128 key.
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
			// Characters outside ISO-8859-1 become '?' before encryption.
			return Base64.getEncoder().encodeToString(cipher.doFinal(texto.getBytes(StandardCharsets.ISO_8859_1)));
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
