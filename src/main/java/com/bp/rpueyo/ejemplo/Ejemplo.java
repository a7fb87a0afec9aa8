/*
 * Runnable example: makes a temporary folder, points rpueyo.dir at it, builds the Spring context
 * from applicationContext.xml, saves one Banco and one Ordenante through their DAO beans and
 * prints what the finders return.
 */
package com.bp.rpueyo.ejemplo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.springframework.context.support.ClassPathXmlApplicationContext;

import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;

/**
 * Ejemplo: carga el contexto sobre una base de datos nueva, guarda unas filas con los DAO e
 * imprime lo que devuelven los buscadores.
 */
public class Ejemplo {

	public static void main(String[] args) throws Exception {
		File carpeta = Files.createTempDirectory("rpueyo-ejemplo").toFile();
		// Set before the context is constructed, so anything the context reads at startup already
		// sees the new folder.
		System.setProperty("rpueyo.dir", carpeta.getPath());
		ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("applicationContext.xml");
		try {
			BancoDAO bancoDao = (BancoDAO) ctx.getBean("bancoDAO");
			OrdenanteDAO ordenanteDao = (OrdenanteDAO) ctx.getBean("ordenanteDAO");

			Banco banco = new Banco();
			banco.setCodigo("2100");
			banco.setNombre("Banco de ejemplo");
			banco.setBic("CAIXESBBXXX");
			bancoDao.saveOrUpdate(banco);

			Ordenante ordenante = new Ordenante();
			ordenante.setCodigo("001");
			ordenante.setNombre("Ordenante de ejemplo");
			// A NIF that ValidatorUtil.isCif accepts, as IbanUtilTest checks.
			ordenante.setNif("B12345674");
			ordenante.setActivo(true);
			ordenanteDao.saveOrUpdate(ordenante);

			System.out.println("Base de datos: " + carpeta);
			// The finders return raw lists, so these casts are unchecked.
			for (Banco b : (List<Banco>) bancoDao.findByCodigo("2100")) {
				System.out.println("Banco " + b.getCodigo() + " " + b.getNombre() + " " + b.getBic());
			}
			System.out.println("Bancos SEPA: " + bancoDao.findCodigosBancosSepa());
			System.out.println("Siguiente codigo de ordenante: " + ordenanteDao.nextCodigoOrdenante());
			for (Ordenante o : (List<Ordenante>) ordenanteDao.findByCodigo("001")) {
				System.out.println("Ordenante " + o.getCodigo() + " " + o.getNombre() + " " + o.getNif());
			}
		} finally {
			// Runs even when a DAO call throws; the folder itself stays on disk.
			ctx.close();
		}
	}
}
