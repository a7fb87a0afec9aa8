/*
 * Tests the static FileUtils helpers on files in a temporary folder: writing and reading text,
 * filtered directory copy, existence checks and extension parsing, including the failures on a
 * missing file or an impossible path.
 */
package com.bp.rpueyo.manager.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Utilidades de ficheros.
 */
public class FileUtilsTest {

	/**
	 * JUnit creates a fresh folder before each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void escribeLeeYCopia() throws Exception {
		File origen = tmp.newFolder("origen");
		File destino = tmp.newFolder("destino");
		String ruta = new File(origen, "a.xml").getPath();
		FileUtils.writeFile(ruta, "uno\ndos");
		FileUtils.writeFile(new File(origen, "b.csv").getPath(), "x");
		// Reading back adds a newline after every line, including the last one.
		assertEquals("uno\ndos\n", FileUtils.readFile(ruta));
		assertEquals(Arrays.asList("uno", "dos"), FileUtils.leerFichero(ruta));

		// Only files with the given extension are copied, so b.csv stays behind.
		FileUtils.copyDirectory(origen, destino, "xml");
		assertArrayEquals(new String[] { "a.xml" }, destino.list());
		assertEquals("uno\ndos\n", FileUtils.readFile(new File(destino, "a.xml").getPath()));

		String falta = new File(origen, "falta.txt").getPath();
		assertFalse(FileUtils.existsFile(falta));
		assertThrows(RuntimeException.class, () -> FileUtils.leerFichero(falta));
		// Un fichero que no se puede escribir da error, no se da por escrito
		assertThrows(RuntimeException.class, () -> FileUtils.writeFile(new File(falta, "b.txt").getPath(), "x"));
	}

	@Test
	public void extension() {
		// The extension comes back in lower case.
		assertEquals("xml", FileUtils.getExtension("Report.XML"));
		// A name that starts or ends with its only dot, or has no dot at all, yields null.
		assertNull(FileUtils.getExtension(".cfg"));
		assertNull(FileUtils.getExtension("a."));
		assertNull(FileUtils.getExtension("noext"));
	}
}
