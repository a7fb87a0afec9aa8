/*
 * JUnit base class: before a subclass's tests it makes a fresh temporary folder with salida and
 * anterior, points rpueyo.dir at it and builds the Spring context, which it closes afterwards.
 */
package com.bp.rpueyo;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Base de las pruebas: el contexto de la aplicacion sobre una carpeta de trabajo nueva
 * (base de datos, version anterior y salida) por cada clase de prueba.
 */
public abstract class ContextoPrueba {

	/**
	 * Static, so all tests of one class share a context and its database; data one test saves is
	 * visible to the next.
	 */
	protected static ClassPathXmlApplicationContext ctx;
	protected static File carpeta;

	@BeforeClass
	public static void arrancarContexto() throws Exception {
		carpeta = Files.createTempDirectory("rpueyo").toFile();
		new File(carpeta, "salida").mkdirs();
		new File(carpeta, "anterior").mkdirs();
		System.setProperty("rpueyo.dir", carpeta.getPath());
		ctx = new ClassPathXmlApplicationContext("applicationContext.xml");
	}

	@AfterClass
	public static void pararContexto() {
		ctx.close();
	}

	@SuppressWarnings("unchecked")
	protected static <T> T bean(String nombre) {
		return (T) ctx.getBean(nombre);
	}

	/** Llama por reflexion a un metodo sin sobrecargas: los DAO comparten forma, no tipo. */
	protected static Object llamar(Object o, String metodo, Object... args) throws Exception {
		// getMethods has no set order, hence the rule of no overloads; exceptions from the call
		// arrive wrapped in InvocationTargetException.
		for (Method m : o.getClass().getMethods()) {
			if (m.getName().equals(metodo) && m.getParameterCount() == args.length) {
				return m.invoke(o, args);
			}
		}
		throw new NoSuchMethodException(metodo);
	}
}
