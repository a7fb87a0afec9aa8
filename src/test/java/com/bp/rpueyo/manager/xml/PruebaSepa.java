/*
 * Shared base for the SEPA file tests, built only from static helpers. In its setup a test calls
 * guardarReferencias and then ordenante, which store reference data and payers through the DAOs
 * obtained from bean(). A test then chains leer to read a generated file from the output folder,
 * descifrar when that file is encrypted, validar to check it against an XSD, and x to pull values
 * out with XPath. The helpers keep no state beyond the shared CLAVE.
 */
package com.bp.rpueyo.manager.xml;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;

/**
 * Base de las pruebas de los ficheros SEPA: datos de referencia y ordenantes guardados por sus DAO,
 * lectura, descifrado, validacion con el esquema (target/xsd) y consultas XPath del fichero.
 */
public abstract class PruebaSepa extends ContextoPrueba {

	/**
	 * Key passed to the managers when they build a file and reused by descifrar, so both sides
	 * derive the same AES key from it.
	 */
	protected static final String CLAVE = "clave secreta";

	/** Provincia 50 ZARAGOZA, poblacion 50067 CALATAYUD y los bancos 2100 y 0049 con su BIC. */
	protected static void guardarReferencias() {
		// The province code set here is the one the town below points to through
		// setCodigoProvincia, so the two must match.
		Provincia provincia = new Provincia();
		provincia.setCodigo("50");
		provincia.setNombre("ZARAGOZA");
		((ProvinciaDAO) bean("provinciaDAO")).saveOrUpdate(provincia);
		Poblacion poblacion = new Poblacion();
		poblacion.setCodigo("50067");
		poblacion.setNombre("CALATAYUD");
		poblacion.setCodigoProvincia("50");
		((PoblacionDAO) bean("poblacionDAO")).saveOrUpdate(poblacion);
		BancoDAO bancoDao = bean("bancoDAO");
		// Each pair is a bank code then a BIC; the loop stores one bank per pair, with a name
		// built from its code, e.g. "Banco 2100".
		for (String[] b : new String[][] { { "2100", "CAIXESBBXXX" }, { "0049", "BSCHESMMXXX" } }) {
			Banco banco = new Banco();
			banco.setCodigo(b[0]);
			banco.setNombre("Banco " + b[0]);
			banco.setBic(b[1]);
			bancoDao.saveOrUpdate(banco);
		}
	}

	/** Guarda un ordenante de Calatayud y lo devuelve leido de la base de datos. */
	protected static Ordenante ordenante(String codigo, String nif, String nombre, String iban) {
		// Every payer gets the same address, town code, postcode and office, so tests can expect
		// those values in the generated file; only code, NIF, name and IBAN vary.
		Ordenante o = new Ordenante();
		o.setCodigo(codigo);
		o.setNif(nif);
		o.setNombre(nombre);
		o.setDomicilio("Calle Mayor 1");
		o.setCodIne("50067");
		o.setCodPostal("50300");
		o.setIban(iban);
		o.setCodigoOficina("0001");
		o.setActivo(true);
		OrdenanteDAO dao = bean("ordenanteDAO");
		dao.saveOrUpdate(o);
		// Returns the row read back by code rather than the object just saved; an empty result
		// makes get(0) throw, and the setup fails.
		return (Ordenante) dao.findByCodigo(codigo).get(0);
	}

	/** Texto de un fichero de la carpeta de salida. */
	protected static String leer(String fichero) throws Exception {
		// ISO-8859-1 maps each byte to one char, so accented characters and Base64 text come back
		// unchanged whatever the platform default charset is.
		return new String(Files.readAllBytes(new File(carpeta, "salida/" + fichero).toPath()), StandardCharsets.ISO_8859_1);
	}

	/** Descifra un fichero cifrado con CLAVE (AES/ECB, clave = 16 primeros bytes del SHA-256). */
	protected static String descifrar(String base64) throws Exception {
		// The key is the SHA-256 of CLAVE in UTF-8, cut to its first 16 bytes, which gives an
		// AES-128 key.
		byte[] clave = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(CLAVE.getBytes(StandardCharsets.UTF_8)), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(clave, "AES"));
		// trim drops surrounding whitespace such as a trailing line break, which the basic Base64
		// decoder would reject; the plaintext bytes are then read as ISO-8859-1, as in leer.
		return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.ISO_8859_1);
	}

	/** Valida el XML con el esquema dado y lo devuelve leido (sin espacios de nombres, para XPath simple). */
	protected static Document validar(String xml, String esquema) throws Exception {
		// The schema path is relative to the working directory; an invalid document makes validate
		// throw, which fails the calling test before any XPath runs.
		SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new File("target/xsd/" + esquema))
				.newValidator().validate(new StreamSource(new StringReader(xml)));
		// The default factory is not namespace aware, so XPath expressions such as
		// /Document/CstmrDrctDbtInitn match without prefixes.
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/** Valores de las expresiones XPath, separados por " | ". */
	protected static String x(Document d, String prefijo, String... rutas) throws Exception {
		// Three paths give e.g. "a | b | c"; with an empty prefix a whole expression such as
		// count(//PmtInf) can be passed as a path.
		StringBuilder sb = new StringBuilder();
		for (String ruta : rutas) {
			// Each path is appended to the prefix and evaluated as a string, so a missing node
			// adds an empty string instead of failing.
			sb.append(sb.length() == 0 ? "" : " | ").append(XPathFactory.newInstance().newXPath().evaluate(prefijo + ruta, d));
		}
		return sb.toString();
	}
}
