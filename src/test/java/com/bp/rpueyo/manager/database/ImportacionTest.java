/*
 * Builds the earlier version's Access files with UCanAccess under carpeta/anterior and checks the
 * import into the main database. Every table has a bean pair: "<name>ImporterDAO" reads the Access
 * table and "<name>DAO" writes entities; methods that are not on GenericDao are called by name
 * through llamar. Reference tables are emptied and reloaded whole; imported tables lose only their
 * imported rows, so a row created by hand (code "MANO") survives. Clients are read from one
 * "<ordenante>Recibos" file for each ordenante and get a default mandate, and
 * TablaImportadaActualizadaDAO reports when the import is complete. Datos.mdb must exist before
 * any importer DAO query, which is why it is built in @BeforeClass.
 */
package com.bp.rpueyo.manager.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.BeforeClass;
import org.junit.Test;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.bd.tabla.TablaImportadaActualizada;
import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.manager.database.bd.tabla.TablaImportadaActualizadaDAO;
import com.bp.rpueyo.manager.database.cliente.ClienteDAO;
import com.bp.rpueyo.manager.database.historico.cliente.mandato.MandatoClienteDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.util.GenericDao;

/**
 * Importacion de los datos de la version anterior (ficheros Access) a la base de datos principal.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class ImportacionTest extends ContextoPrueba {

	/** Tablas de referencia: bean, tabla Access, columnas Access, propiedades de la entidad principal y filas. */
	private static final String[][] REFERENCIA = {
		{ "banco", "Bancos", "Codigo,Nombre,Bic", "codigo,nombre,bic", "0049|Banco Dos|BSCHESMMXXX", "2100|Banco Uno|CAIXESBBXXX" },
		{ "oficina", "Oficinas", "CodOficina,CodBanco,Nombre,Domicilio,CP,CodINE,Telefono",
			"codOficina,codBanco,nombre,domicilio,codigoPostal,codIne,telefono",
			"0418|2100|Oficina Uno|Mayor 1|22001|22125|974000001", "1001|2100|Oficina Dos|Mayor 2|22002|22125|974000002" },
		{ "poblacion", "Poblaciones", "Codigo,Nombre,CodProvincia", "codigo,nombre,codigoProvincia", "22125|Huesca|22", "50297|Zaragoza|50" },
		{ "provincia", "Provincias", "Codigo,Nombre", "codigo,nombre", "22|HUESCA", "50|ZARAGOZA" },
		{ "tipoAdeudo", "TiposAdeudo", "Codigo,Descripcion", "codigo,descripcion", "01|Cuota", "11|Recibo" },
		{ "tipoPropositoPago", "TiposPropositoPago", "Codigo,Descripcion", "codigo,descripcion", "CASH|Efectivo", "SALA|Nomina" },
		{ "tipoTransferencia", "TiposTransferencia", "Codigo,Descripcion", "codigo,descripcion", "ORD|Ordinaria", "URG|Urgente" } };

	/** Tablas importadas: bean, tabla Access, columnas Access y filas (el codigo va primero). */
	private static final String[][] IMPORTADAS = {
		{ "presentador", "Presentadores", "Codigo,NifCif,Nombre,Domicilio,CodINE,CodBanco,CodOficina",
			"101|A22000001|Presentador Uno|Mayor 3|22125|2100|0418", "202|A22000002|Presentador Dos|Mayor 4|50297|0049|1001" },
		{ "ordenante", "Ordenantes", "Codigo,CodBanco,CodOficina,DC,CCC,NifCif,Nombre,Domicilio,CodINE,Telefono1,Telefono2,Residente,Transferencia",
			"101|2100|0418|45|0200051332|B22000001|Ordenante Uno|Mayor 5|22125|974000003||-1|0",
			"202|0049|1001||0000000001|B22000002|Ordenante Dos|Mayor 6|50297|976000004||0|-1" },
		{ "concepto", "Conceptos", "Codigo,Tipo,Descripcion,Importe", "C1|A|Cuota|12.50", "T2|T|Nomina|100" },
		{ "claveAgrupada", "ClavesAgrupadas", "Codigo,Tipo,Descripcion", "K1|A|Socios", "L2|T|Empleados" },
		{ "usuario", "Usuarios", "Codigo,Nombre,Clave,CodOrdenante,Donde,Activo,FechaRenovacion",
			"U1|Ana|clave1|101|Huesca|-1|2020-01-01", "V2|Luis|clave2|202|Jaca|0|2020-01-02" } };

	// ES91 followed by CodBanco 2100, CodOficina 0418, DC 45 and CCC 0200051332, the account of
	// ordenante 101 and of the imported clients.
	private static final String IBAN = "ES9121000418450200051332";

	/** Datos.mdb se crea antes de la primera consulta de los DAO de importacion (conectan al usarse). */
	@BeforeClass
	public static void crearDatosAnteriores() throws Exception {
		// The connection is closed after the tables are filled so that the importer DAOs can open
		// the file later.
		try (Connection c = access("Datos")) {
			for (String[][] grupo : new String[][][] { REFERENCIA, IMPORTADAS }) {
				for (String[] t : grupo) {
					// The last two entries of each row are the data rows; REFERENCIA rows also
					// carry the entity property names, which are not used here.
					tabla(c, t[1], t[2], t[t.length - 2], t[t.length - 1]);
				}
			}
		}
	}

	@Test
	public void tablasDeReferenciaSeVacianYSeCargan() throws Exception {
		for (String[] t : REFERENCIA) {
			GenericDao importador = bean(t[0] + "ImporterDAO"), dao = bean(t[0] + "DAO");
			List lista = importador.findAll();
			// Inserting, truncating and inserting again must leave exactly the two source rows; if
			// truncateTable left rows behind, the comparison below would see duplicates.
			llamar(dao, "insertAllImport", lista);
			llamar(dao, "truncateTable");
			llamar(dao, "insertAllImport", lista);
			// Turns the bean name into the entity name, e.g. "tipoAdeudo" becomes "TipoAdeudo".
			String entidad = Character.toUpperCase(t[0].charAt(0)) + t[0].substring(1);
			// Rebuilds each stored row as the source line: "codigo,nombre,bic" becomes
			// concat(codigo,'|',nombre,'|',bic), ordered by every property.
			List filas = dao.find("select concat(" + t[3].replace(",", ",'|',") + ") from " + entidad + " order by " + t[3]);
			assertEquals(entidad, Arrays.asList(t[4], t[5]), filas);
			buscadores(importador, t);
		}
	}

	@Test
	public void tablasImportadasSeSustituyenSinTocarLasHechasAMano() throws Exception {
		for (String[] t : IMPORTADAS) {
			GenericDao importador = bean(t[0] + "ImporterDAO"), dao = bean(t[0] + "DAO");
			// Creates an empty entity through its no-argument constructor and saves it with code
			// "MANO" through the main DAO, as a user would.
			Object aMano = dao.getBeanClass().getDeclaredConstructor().newInstance();
			aMano.getClass().getMethod("setCodigo", String.class).invoke(aMano, "MANO");
			dao.saveOrUpdate(aMano);
			String entidad = aMano.getClass().getSimpleName();
			// Only these three codes are selected, so rows left by other tests do not affect the
			// result.
			String codigos = "select codigo from " + entidad + " where codigo in ('MANO','" + codigo(t[3]) + "','" + codigo(t[4])
					+ "') order by codigo";
			List lista = importador.findAll();
			llamar(dao, "insertAllImport", lista);
			// deleteImportados must remove both imported codes and keep the row made by hand.
			llamar(dao, "deleteImportados");
			assertEquals(entidad, Arrays.asList("MANO"), dao.find(codigos));
			llamar(dao, "insertAllImport", lista);
			List<String> esperados = Arrays.asList(codigo(t[3]), codigo(t[4]), "MANO");
			// The query orders by codigo, e.g. "101", "202", "MANO", or "C1", "MANO", "T2" for
			// concepto.
			Collections.sort(esperados);
			assertEquals(entidad, esperados, dao.find(codigos));
			buscadores(importador, t);
		}
		// The IBAN is not an Access column; it must be built from bank, branch, DC and CCC.
		assertEquals(IBAN, ((GenericDao) bean("ordenanteDAO")).find("select iban from Ordenante where codigo='101'").get(0));
		// Importe is NUMERIC(12,2), and BigDecimal.equals compares scale, so the stored value must
		// keep two decimals.
		assertEquals(new BigDecimal("12.50"), ((GenericDao) bean("conceptoDAO")).find("select importe from Concepto where codigo='C1'").get(0));
	}

	@Test
	public void clientesDeCadaOrdenante() throws Exception {
		OrdenanteDAO ordenantes = bean("ordenanteDAO");
		// Native SQL on the ordenantes table leaves only the two ordenantes created below, whose
		// codes name the client files.
		ordenantes.executeSQLQuery("DELETE FROM ordenantes");
		for (String codigo : new String[] { "001", "002" }) {
			Ordenante o = new Ordenante();
			o.setCodigo(codigo);
			ordenantes.saveOrUpdate(o);
		}
		// Poblacion 99001 belongs to provincia 99, so clients with CodINE 99001 should show
		// "PROVINCIA PRUEBA".
		Poblacion poblacion = new Poblacion();
		poblacion.setCodigo("99001");
		poblacion.setCodigoProvincia("99");
		((GenericDao) bean("poblacionDAO")).saveOrUpdate(poblacion);
		Provincia provincia = new Provincia();
		provincia.setCodigo("99");
		provincia.setNombre("PROVINCIA PRUEBA");
		((GenericDao) bean("provinciaDAO")).saveOrUpdate(provincia);

		// The concept columns run CodCon01 to CodCon16.
		String columnas = "Codigo,Nombre,Nif,CodBanco,CodOficina,DC,CCC,ClaveAgrup,tiptransf,CodINE,"
				+ IntStream.rangeClosed(1, 16).mapToObj(i -> String.format("CodCon%02d", i)).collect(Collectors.joining(","))
				+ ",CP,Domicilio,inddirecto,Residente,Telefono1,Telefono2,TitularCCC,Utilizado";
		try (Connection c = access("001Recibos")) {
			// Values fill the columns in order, e.g. ClaveAgrup "K 1", empty tiptransf, CodINE
			// 99001, CodCon01 "7", empty CodCon02, CodCon03 "9"; client 347 has no CodBanco.
			tabla(c, "Clientes", columnas, "345|Cliente Uno|11111111H|2100|0418|45|0200051332|K 1||99001|7||9",
					"346|Cliente Dos|22222222J|2100|0418|45|0200051332|K 2|1|99001|8",
					"347|Sin Cuenta|33333333P||0418|45|0200051332|K 1||99001|7");
		}
		try (Connection c = access("002Recibos")) {
			// Only the first seven columns get values; tabla leaves the rest null.
			tabla(c, "Clientes", columnas, "345|Cliente Tres|44444444A|2100|0418|45|0200051332");
		}

		ClienteDAO clientes = bean("clienteDAO");
		// All four rows in both files are counted, the bankless client 347 included.
		assertEquals(4, clientes.getAllClientesToImport().size());
		assertTrue(clientes.findByCodOrdenante("001").isEmpty());
		clientes.importerAllClientesOrdenantes();
		// "K 1" becomes "AK1" and concepts 7 and 9 become "A7#A9#", skipping the empty column;
		// with tiptransf "1", client 346 gets prefix T and "SUPP".
		assertEquals(IBAN + " AK1 A7#A9#  PROVINCIA PRUEBA", datos(clientes, "000000000345", "001"));
		assertEquals(IBAN + " TK2 T8# SUPP PROVINCIA PRUEBA", datos(clientes, "000000000346", "001"));
		// The four empty fields must be empty strings, because a null would print as "null".
		assertEquals(IBAN + "    ", datos(clientes, "000000000345", "002"));

		MandatoClienteDAO mandatos = bean("mandatoClienteDAO");
		for (String[] cli : new String[][] { { "345", "001" }, { "346", "001" }, { "345", "002" } }) {
			// Codes are padded to 12 digits, e.g. "345" becomes "000000000345".
			String codigo = "000000000" + cli[0];
			List<MandatoCliente> lista = mandatos.findByCodClienteCodOrdenante(codigo, cli[1]);
			assertEquals(codigo + cli[1], 1, lista.size());
			MandatoCliente m = lista.get(0);
			assertEquals(true, m.getActivo());
			// Each imported client has one active mandate whose reference is its code followed by
			// twelve zeros, carrying the client IBAN.
			assertEquals(cli[0] + "000000000000 " + IBAN, m.getReferencia() + " " + m.getIbanCliente());
		}
		assertTrue(mandatos.findByCodClienteCodOrdenante("000000000347", "001").isEmpty());

		// una segunda pasada no anade clientes (los mandatos por defecto se vuelven a generar: no se prueba)
		clientes.importerAllClientesOrdenantes();
		// Client 347 was never imported, so the counts stay at two for 001 and one for 002.
		assertEquals(2, clientes.findByCodOrdenante("001").size());
		assertEquals(1, clientes.findByCodOrdenante("002").size());
	}

	@Test
	public void datosImportadosCuandoEstanLasTresTablas() {
		TablaImportadaActualizadaDAO dao = bean("tablaImportadaActualizadaDAO");
		// Cliente appears twice: first with no import date, then with a date.
		String[] tablas = { Cliente.tableName, Presentador.tableName, Ordenante.tableName, Cliente.tableName };
		for (int i = 0; i < tablas.length; i++) {
			// Checked before each save: after Cliente without a date, Presentador and Ordenante,
			// the result is still false; only the dated Cliente row makes it true.
			assertFalse(dao.datosImportados());
			TablaImportadaActualizada t = new TablaImportadaActualizada();
			t.setNombreTabla(tablas[i]);
			// la primera fila de clientes no tiene fecha de importacion
			t.setImportada(i == 0 ? null : new Date());
			dao.saveOrUpdate(t);
		}
		assertTrue(dao.datosImportados());
	}

	/** Iban, clave, conceptos, tipo de transferencia y provincia del cliente guardado. */
	private static String datos(ClienteDAO clientes, String codigo, String ordenante) {
		// Exactly one client must match the code and ordenante.
		List lista = clientes.findByCodigoAndOrdentante(codigo, ordenante);
		assertEquals(1, lista.size());
		Cliente c = (Cliente) lista.get(0);
		return c.getIban() + " " + c.getClavesAgrupacion() + " " + c.getCodigosConceptos() + " " + c.getTipoTransferencia() + " "
				+ c.getProvincia();
	}

	/** Buscadores del DAO de importacion sobre las dos filas de la tabla. */
	private static void buscadores(Object importador, String[] t) throws Exception {
		// Takes the codes of the two data rows, which are the last two entries of every row.
		String uno = codigo(t[t.length - 2]), dos = codigo(t[t.length - 1]);
		assertEquals(t[1], Arrays.asList(uno, dos), llamar(importador, "findCodigos"));
		// In each table the two codes start with different characters, so the first character of
		// the second code selects only that row.
		assertEquals(t[1], Arrays.asList(dos), llamar(importador, "findLikeByCodigo", dos.substring(0, 1)));
		assertEquals(t[1], 1, ((List) llamar(importador, "findByCodigo", uno)).size());
		// A code containing a quote must return an empty list rather than fail the query.
		assertTrue(t[1], ((List) llamar(importador, "findByCodigo", "D'ARO")).isEmpty());
	}

	private static String codigo(String fila) {
		// A row with no '|' throws here, since indexOf returns -1.
		return fila.substring(0, fila.indexOf('|'));
	}

	/** Fichero Access de la version anterior, creado si no existe y liberado al cerrar (el DAO abre luego con su usuario). */
	private static Connection access(String nombre) throws SQLException {
		// newdatabaseversion creates a missing file in Access 2003 format.
		return DriverManager.getConnection("jdbc:ucanaccess://" + new File(carpeta, "anterior/" + nombre + ".mdb")
				+ ";newdatabaseversion=V2003;immediatelyReleaseResources=true");
	}

	/** Crea la tabla (Id y las columnas dadas, de texto salvo Importe) e inserta las filas, valores separados por '|'. */
	private static void tabla(Connection c, String tabla, String columnas, String... filas) throws SQLException {
		String[] cols = columnas.split(",");
		// Id is an autonumber key left out of the INSERT; Importe is NUMERIC(12,2) and every other
		// column is VARCHAR(60).
		c.createStatement().execute("CREATE TABLE " + tabla + " (Id COUNTER PRIMARY KEY, " + Arrays.stream(cols)
				.map(col -> col + (col.equals("Importe") ? " NUMERIC(12,2)" : " VARCHAR(60)")).collect(Collectors.joining(", ")) + ")");
		PreparedStatement st = c.prepareStatement("INSERT INTO " + tabla + " (" + columnas + ") VALUES ("
				+ String.join(",", Collections.nCopies(cols.length, "?")) + ")");
		for (String fila : filas) {
			// The -1 limit keeps trailing empty values, so "a|" gives two values instead of one.
			String[] valores = fila.split("\\|", -1);
			for (int i = 0; i < cols.length; i++) {
				// Columns with no value in the row are set to null, while empty values stay empty
				// strings.
				st.setString(i + 1, i < valores.length ? valores[i] : null);
			}
			st.execute();
		}
	}
}
