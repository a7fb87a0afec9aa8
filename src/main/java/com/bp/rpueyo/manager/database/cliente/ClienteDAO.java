/*
 * Reads, imports and edits client records, each tied to an ordenante code. Most lookups pass
 * HQL-style query text to GenericDao.find, with single quotes doubled by literal(). Bulk updates
 * and the import open their own JDBC connections from urlDriverBd, userImportBd and passImportBd.
 * The import reads a per-ordenante .mdb file through selectAll and writes new rows in one
 * transaction with insertAllImport. importerAllClientesOrdenantes then creates a default
 * MandatoCliente through mandatoManager, so the setters for the three DAOs and the connection
 * fields must be called before any import.
 */
package com.bp.rpueyo.manager.database.cliente;

import com.bp.rpueyo.common.cliente.Cliente;
import com.bp.rpueyo.common.cliente.importer.ClienteImport;
import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;
import com.bp.rpueyo.manager.conexion.ConnectionBDUtils;
import com.bp.rpueyo.manager.database.historico.cliente.mandato.MandatoClienteDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;
import com.bp.util.GenericDao;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

public class ClienteDAO extends GenericDao<Cliente> {
	/**
	 * Folder part of the legacy database path; it sits between dbDefaultMsAccessUrl and the
	 * ordenante code when importarClientesOrdenantes builds its JDBC URL.
	 */
	private String oldVersionPath;
	private String dbDefaultMsAccessUrl;	
	/**
	 * The URL and user/password pair for the direct JDBC connections used by deleteImportados,
	 * insertAllImport and the bulk concept and key updates; GenericDao queries do not use them.
	 */
	private String userImportBd;
	private String passImportBd; 
	private String urlDriverBd;	
	/**
	 * Injected collaborators: ordenanteDao supplies the ordenantes to import, mandatoManager
	 * stores generated mandates and provinciaManager resolves a province from an INE code during
	 * insert.
	 */
	private OrdenanteDAO ordenanteDao;
	private MandatoClienteDAO mandatoManager;
	private ProvinciaDAO provinciaManager;
	
	/**
	 * Per-ordenante legacy file name, appended right after the ordenante code in the import URL.
	 */
	private static String NAMEFILEACCES =  "Recibos.mdb";
	/**
	 * Width of the default mandate reference built in generateMandatoDefault.
	 */
	private static int TAMREFERENCIADEFAULT = 15;
	/**
	 * Width that client codes are filled to with '0' before they are stored or compared, so
	 * imported codes longer than this are skipped by the import.
	 */
	private static int TAMREFCLIENTE = 12;
	
	public ClienteDAO() {
		// Tells GenericDao which entity class its generic find, delete and saveOrUpdate calls work
		// on.
		super.setBeanClass(Cliente.class);
	}
	
	public boolean tieneClientes(String codOrdenante) {
		// A null or empty result both count as no clients.
		List cliList = findByCodOrdenante(codOrdenante);
		if (cliList != null && !cliList.isEmpty()) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns two entries per client, the name as stored and its lower-case form, in name order;
	 * for example Ana and Luis give Ana, ana, Luis, luis. The array is sized for every client, but
	 * a client with a null name is skipped and its two slots stay null at the end.
	 */
	public String[] getNamesClientes(String codOrdenante) {		
		List<Cliente> cliList = findByCodOrdenante(codOrdenante);
		int i = 0;
		String[] valores = new String[cliList.size()*2];
		for (Cliente cli:cliList) {
			if (cli.getNombre() != null) {
				valores[i] = cli.getNombre();
				valores[i+1] = cli.getNombre().toLowerCase();
				i= i+2;
			}
		}
		return valores;
	}
	
	public String[] getNamesClientesLike(String nombre, String codOrdenante) {
		int i = 0;
		// The returned names follow the order by nombre of the underlying query.
		List<Cliente> cliList = findByCodOrdenanteLikeNombreCli(codOrdenante, nombre);
		String[] valores = new String[cliList.size()];
		for (Cliente cli:cliList) {
			valores[i] = cli.getNombre();
			i++;
		}
		return valores;
	}
	
	public String[] getNamesClientesLikeCodigo(String nombre, String codOrdenante, String codigo) {
		int i = 0;
		// When codigo is non-empty the match is on codigo only and nombre is ignored; otherwise it
		// is on nombre (see findByCodOrdenanteLikeNombreCodigoCli).
		List<Cliente> cliList = findByCodOrdenanteLikeNombreCodigoCli(codOrdenante, nombre, codigo);
		String[] valores = new String[cliList.size()];
		for (Cliente cli:cliList) {
			valores[i] = cli.getNombre();
			i++;
		}
		return valores;
	}
	
	public List<Cliente> getClientesLikeCodigo(String nombre, String codOrdenante, String codigo) {
		
		List cliList = findByCodOrdenanteLikeNombreCodigoCli(codOrdenante, nombre, codigo);
		return cliList;
	}
	
	/**
	 * Elimina todos los clientes importados 
	 */
	public void deleteImportados() {
		// Bulk SQL delete on a separate connection; unlike deleteAll it does not go through
		// GenericDao entity deletes.
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
					con.setAutoCommit(false);
					// Only rows marked as imported (importado true) are removed. The
					// delete runs in its own transaction.
					con.createStatement().execute("DELETE FROM clientes WHERE importado='true'");
					con.commit();
					ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public List<ClienteImport> getAllClientesToImport() {
		// Reads the clients of every preload ordenante from their legacy files without writing
		// anything, so callers can inspect what an import would bring.
		List<Ordenante> ordenantes = this.ordenanteDao.getOrdenantesPreload();
		List<ClienteImport> result = new ArrayList<ClienteImport>();	
		for (Ordenante ordenante: ordenantes) {
			result.addAll(this.importarClientesOrdenantes(ordenante.getCodigo()));
		}
		return result;
	}
	
	public void importerAllClientesOrdenantes() {
		// Import order per ordenante: read the legacy rows, insert the ones not yet present, then
		// create mandates. The mandate step runs after insertAllImport has committed, so the
		// lookup on the padded code finds the new rows.
		List<Ordenante> ordenantes = this.ordenanteDao.getOrdenantesPreload();
		List<ClienteImport> importa;
		for (Ordenante ordenante: ordenantes) {
			importa = this.importarClientesOrdenantes(ordenante.getCodigo());
			this.insertAllImport(importa,ordenante.getCodigo());
			// Generar los mandatos para cada cliente		
			for (ClienteImport ci:importa) {
				// Clients that already existed before this import also pass the lookup, so they
				// get a default mandate saved too; saveOrUpdate decides whether it is new.
				List cliList = this.findByCodigoAndOrdentante(DataUtil.rellenarIzquierda(ci.getCodigo(), TAMREFCLIENTE, '0'),ordenante.getCodigo());
				// The mandate needs the same conditions as the insert: a code no longer than
				// TAMREFCLIENTE and non-empty bank, office and CCC, which are the parts the IBAN
				// is computed from.
				if (cliList !=null && !cliList.isEmpty() && ci.getCodigo().length() <= TAMREFCLIENTE &&
						ci.getCodBanco() != null && !ci.getCodBanco().isEmpty() && ci.getCodOficina() != null && !ci.getCodOficina().isEmpty() &&				
						ci.getCcc() != null && !ci.getCcc().isEmpty()) {
					String iban = IbanUtil.calucularIBAN_ES(ci.getCodBanco(),ci.getCodOficina(),ci.getDc(),ci.getCcc());
					MandatoCliente mandato = this.generateMandatoDefault(ci.getCodigo(), ordenante.getCodigo(),ci.getNif(),iban); 
					mandatoManager.saveOrUpdate(mandato);			
				}
			}
		}
	}
	
	/**
	 * Builds an active, valid direct-debit mandate (DataUtil.ADEUDO_COD) with a fixed signing
	 * date. The client code is filled to TAMREFCLIENTE with '0' to match how imported clients are
	 * stored. The reference is the raw code passed through rellenaDerecha to TAMREFERENCIADEFAULT.
	 */
	public MandatoCliente generateMandatoDefault(String clienteCod, String ordenanteCod, String nifCliente, String iban) {		
		MandatoCliente mandato = new MandatoCliente();
		mandato.setActivo(true);
		mandato.setCodCliente(DataUtil.rellenarIzquierda(clienteCod, TAMREFCLIENTE, '0'));
		mandato.setCodOrdenante(ordenanteCod);
		mandato.setFecha(DataUtil.stringToYYYYMMDD("2009-10-31"));
		mandato.setTipoMandato(DataUtil.ADEUDO_COD);
		mandato.setReferencia(DataUtil.rellenaDerecha(clienteCod,TAMREFERENCIADEFAULT,"0"));
		mandato.setIbanCliente(iban);
		mandato.setValido(true);
		return mandato;				
	}
	
	public List<ClienteImport> importarClientesOrdenantes(String codOrdenante) {
		List<ClienteImport> clientes = new ArrayList<ClienteImport>();

		// Each ordenante has its own legacy file, located at dbDefaultMsAccessUrl + oldVersionPath
		// + code + "Recibos.mdb", and it is opened with empty user and password.
		try (Connection con = DriverManager.getConnection(this.dbDefaultMsAccessUrl + oldVersionPath + codOrdenante + NAMEFILEACCES, "", "")) {
				// selectAll reads every row through a statement on this connection; a SQLException
				// here or in the read is rethrown as RuntimeException.
				clientes = this.selectAll(con.createStatement());
				con.commit();
				ConnectionBDUtils.closeConnection(con);
		}
		catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return clientes;
	}
	
	/**
	 * Elimina todos los clientes
	 */
	public void deleteAll() {
		// Loads every client and deletes them one by one through GenericDao, so each delete is a
		// separate entity operation.
		List<Cliente> cliList = findAll();
		for (Cliente cli:cliList) {
			super.delete(cli);
		}
	}
	
	public List<ClienteImport> selectAll(Statement sttm) {
		List<ClienteImport> result = new ArrayList<ClienteImport>();
		// Comparing Codigo with itself is false for a NULL Codigo under SQL three-valued logic, so
		// rows without a code are left out.
		String query = "SELECT * FROM Clientes where Codigo = Codigo";
		ResultSet resultSet;
		try {
			resultSet = sttm.executeQuery(query);
			while (resultSet.next()) {
				ClienteImport cliente = new ClienteImport();
				cliente.setCcc(resultSet.getString("CCC"));
				cliente.setClaveAgrupada(resultSet.getString("ClaveAgrup"));
				cliente.setCodBanco(resultSet.getString("CodBanco"));
				cliente.setCodCon01(resultSet.getString("CodCon01"));
				cliente.setCodCon02(resultSet.getString("CodCon02"));
				cliente.setCodCon03(resultSet.getString("CodCon03"));
				cliente.setCodCon04(resultSet.getString("CodCon04"));
				cliente.setCodCon05(resultSet.getString("CodCon05"));
				cliente.setCodCon06(resultSet.getString("CodCon06"));
				cliente.setCodCon07(resultSet.getString("CodCon07"));
				cliente.setCodCon08(resultSet.getString("CodCon08"));
				cliente.setCodCon09(resultSet.getString("CodCon09"));
				cliente.setCodCon10(resultSet.getString("CodCon10"));
				cliente.setCodCon11(resultSet.getString("CodCon11"));
				cliente.setCodCon12(resultSet.getString("CodCon12"));
				cliente.setCodCon13(resultSet.getString("CodCon13"));
				cliente.setCodCon14(resultSet.getString("CodCon14"));
				cliente.setCodCon15(resultSet.getString("CodCon15"));
				cliente.setCodCon16(resultSet.getString("CodCon16"));
				cliente.setCodigo(resultSet.getString("Codigo"));
				cliente.setCodIne(resultSet.getString("CodINE"));
				cliente.setCodOficina(resultSet.getString("CodOficina"));
				cliente.setCodPostal(resultSet.getString("CP"));
				cliente.setDc(resultSet.getString("DC"));
				cliente.setDomicilio(resultSet.getString("Domicilio"));
				cliente.setIndDirecto(resultSet.getString("inddirecto"));
				cliente.setNif(resultSet.getString("Nif"));
				cliente.setNombre(resultSet.getString("Nombre"));
				// The Residente text is turned into a boolean by DataUtil.stringToBoolean; every
				// other column is copied as a string, possibly null.
				cliente.setResidente(new Boolean(DataUtil.stringToBoolean(resultSet.getString("Residente"))));
				cliente.setTelefono1(resultSet.getString("Telefono1"));
				cliente.setTelefono2(resultSet.getString("Telefono2"));
				cliente.setTipoTransferencia(resultSet.getString("tiptransf"));
				cliente.setTitularCcc(resultSet.getString("TitularCCC"));
				cliente.setUtilizado(resultSet.getString("Utilizado"));
				
				result.add(cliente);
			}
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
		return result;
	}
	
	public void insertAllImport(List<ClienteImport> clientes, String codOrdenante) {	
		List cliList;
		String iban;
		String conceptos;
		String claveAgrupada;
		String tipoTransferencia;
		String provincia;		
		// All inserts share one connection with auto-commit off and are committed together after
		// the loop; a SQLException before the commit is rethrown as RuntimeException, so the
		// commit is not reached.
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd))
		{		
			con.setAutoCommit(false);
			for (ClienteImport cli:clientes) {
				cliList=findByCodigoAndOrdentante(DataUtil.rellenarIzquierda(cli.getCodigo(), TAMREFCLIENTE, '0'), codOrdenante);
				// A row is inserted only when no client with the padded code exists for this
				// ordenante, its code fits TAMREFCLIENTE and bank, office and CCC are all present.
				// Rows failing any check are skipped silently.
				if ((cliList == null || cliList.isEmpty()) && cli.getCodigo().length() <= TAMREFCLIENTE &&
						cli.getCodBanco() != null && !cli.getCodBanco().isEmpty() && cli.getCodOficina() != null && !cli.getCodOficina().isEmpty() &&				
						cli.getCcc() != null && !cli.getCcc().isEmpty()) {
					
					if (cli.getCodBanco() != null && !cli.getCodBanco().isEmpty() && cli.getCodOficina() != null && !cli.getCodOficina().isEmpty() &&				
							cli.getCcc() != null && !cli.getCcc().isEmpty()) {
						// The Spanish IBAN is computed from bank, office, check digits and CCC;
						// the else branch is not reached because the outer condition already
						// requires those three fields.
						iban = IbanUtil.calucularIBAN_ES(cli.getCodBanco(),cli.getCodOficina(),cli.getDc(),cli.getCcc());
					}
					else {
						iban="";
					}
	
					claveAgrupada = this.getFormatClaveAgrupada(cli.getClaveAgrupada(), cli.getTipoTransferencia());
					// The imported transfer type is parsed as an integer and used as an index into
					// ClienteImport.TIPOTRASNS; an empty or null type gives "", which also makes
					// the concepts use the direct-debit prefix.
					tipoTransferencia = cli.getTipoTransferencia() != null && !cli.getTipoTransferencia().isEmpty() ? ClienteImport.TIPOTRASNS[Integer.valueOf(cli.getTipoTransferencia())] : "";
					conceptos = this.buildCodigosConceptos(cli, !tipoTransferencia.isEmpty());
					// The province is resolved from the client's INE code through
					// provinciaManager.
					provincia = provinciaManager.getProvinciaByCodigoIne(cli.getCodIne());									
					
					// Los textos importados se pasan como parámetros para admitir comillas
					String query = "INSERT INTO clientes (codigo,nif,codOrdenante,nombre,domicilio,codIne,codPostal,telefono1,telefono2,residente,iban,titularIban,clavesAgrupacion,tipoTransferencia,indDirecto,codigosConceptos,tipoEsquemaAdeudo,pais,importado,extranjero, email, provincia) VALUES (" +
							"?,?,?,?,?,?,?,?,?," +
							DataUtil.booleanToInteger(cli.getResidente())+ "," +
							"?,?,?,?,?,?," +
							"'" + "COR1" + "'," +
							"'" + "" + "'," +
							"'" + DataUtil.booleanToInteger(true) + "', " +
							"'" + DataUtil.booleanToInteger(false) + "'," +
							"'" + "" + "'," +
							"?)";
					PreparedStatement statement = con.prepareStatement(query);
					// The code is stored filled to TAMREFCLIENTE with '0', the same form used in
					// the existence check above.
					statement.setString(1, DataUtil.isNullToEmpty(DataUtil.rellenarIzquierda(cli.getCodigo(), TAMREFCLIENTE, '0')));
					statement.setString(2, DataUtil.isNullToEmpty(cli.getNif()));
					statement.setString(3, DataUtil.isNullToEmpty(codOrdenante));
					statement.setString(4, DataUtil.isNullToEmpty(cli.getNombre()));
					statement.setString(5, DataUtil.isNullToEmpty(cli.getDomicilio()));
					statement.setString(6, DataUtil.isNullToEmpty(cli.getCodIne()));
					statement.setString(7, DataUtil.isNullToEmpty(cli.getCodPostal()));
					statement.setString(8, DataUtil.isNullToEmpty(cli.getTelefono1()));
					statement.setString(9, DataUtil.isNullToEmpty(cli.getTelefono2()));
					statement.setString(10, DataUtil.isNullToEmpty(iban));
					statement.setString(11, DataUtil.isNullToEmpty(cli.getTitularCcc()));
					statement.setString(12, DataUtil.isNullToEmpty(claveAgrupada));
					statement.setString(13, DataUtil.isNullToEmpty(tipoTransferencia));
					statement.setString(14, DataUtil.isNullToEmpty(cli.getIndDirecto()));
					statement.setString(15, DataUtil.isNullToEmpty(conceptos));
					statement.setString(16, DataUtil.isNullToEmpty(provincia));
					statement.execute();
				}
			}
			con.commit();
			ConnectionBDUtils.closeConnection(con);
		}
		catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	private String getFormatClaveAgrupada(String claveAgrupada, String tipoTransferencia) {
		String formatClave = "";
		if (claveAgrupada != null && !claveAgrupada.isEmpty()) {
			claveAgrupada = claveAgrupada.replace(" ", "");
			// Spaces are removed and the key gets the transfer prefix when a transfer type is
			// present, otherwise the direct-debit prefix; for example " AB 1" with no type becomes
			// ADEUDO_COD + "AB1". A null or empty key gives "".
			formatClave = tipoTransferencia != null && !tipoTransferencia.isEmpty() ? DataUtil.TRANSFERECIA_COD + claveAgrupada : DataUtil.ADEUDO_COD + claveAgrupada;
		}
		return formatClave;
	}
	
	/**
	 * Each non-empty CodCon01..CodCon16 is appended in order as prefix + code + SEPARATORFIELD, so
	 * the result always ends with the separator. Example: only CodCon01="7" and CodCon03="9" give
	 * prefijo+"7"+SEP+prefijo+"9"+SEP. With no codes the result is "".
	 */
	private String buildCodigosConceptos(ClienteImport cliente, boolean transferencia) {
		String conceptos = "";
		// The flag comes from insertAllImport and is true only when the imported transfer type
		// mapped to a non-empty value.
		String prefijo = transferencia ? DataUtil.TRANSFERECIA_COD : DataUtil.ADEUDO_COD;		
		conceptos = cliente.getCodCon01() != null && !cliente.getCodCon01().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon01() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon02() != null && !cliente.getCodCon02().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon02() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon03() != null && !cliente.getCodCon03().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon03() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon04() != null && !cliente.getCodCon04().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon04() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon05() != null && !cliente.getCodCon05().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon05() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon06() != null && !cliente.getCodCon06().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon06() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon07() != null && !cliente.getCodCon07().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon07() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon08() != null && !cliente.getCodCon08().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon08() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon09() != null && !cliente.getCodCon09().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon09() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon10() != null && !cliente.getCodCon10().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon10() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon11() != null && !cliente.getCodCon11().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon11() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon12() != null && !cliente.getCodCon12().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon12() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon13() != null && !cliente.getCodCon13().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon13() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon14() != null && !cliente.getCodCon14().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon14() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon15() != null && !cliente.getCodCon15().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon15() + DataUtil.SEPARATORFIELD : conceptos;
		conceptos = cliente.getCodCon16() != null && !cliente.getCodCon16().isEmpty() ? 
				conceptos + prefijo + cliente.getCodCon16() + DataUtil.SEPARATORFIELD : conceptos;
	
		return conceptos;
	}
	
	private static String literal(String valor) {
		// Doubles each single quote so the value stays inside the quoted literal of the query
		// text; for example O'Neil becomes O''Neil. Null stays null, and the query text then reads
		// 'null'.
		return valor == null ? null : valor.replace("'", "''");
	}
	
	public List findByCodOrdenante(String codOrdenante) {	  
		  return super.find("from Cliente where codOrdenante='" + literal(codOrdenante) + "' order by nombre");
	}
	
	public List findByCodOrdenanteNombreCli(String codOrdenante, String nombre) {	  
		  return super.find("from Cliente where codOrdenante='" + literal(codOrdenante) + "' AND nombre='" + literal(nombre) + "' order by nombre");
	}
	
	public List findByCodOrdenanteClaveAgrupada(String codOrdenante, String claveAgrupada) {	  
		  return super.find("from Cliente where codOrdenante='" + literal(codOrdenante) + "' AND clavesAgrupacion='" + literal(claveAgrupada) + "'");
	}
	
	public List findByCodOrdenanteClaveAgrupadaConcepto(String codOrdenante, String claveAgrupada, String codigosConceptos) {	 
		// Builds an optional filter: the grouping key is added only if non-empty, and the concept
		// codes add one OR group.
		String query = "from Cliente where codOrdenante='" + literal(codOrdenante) + "'";
		if (claveAgrupada!=null && !claveAgrupada.isEmpty()) {
			query+=" AND clavesAgrupacion='" + literal(claveAgrupada) + "'";
		}
		if (codigosConceptos!= null && !codigosConceptos.isEmpty()) {
			query+=" AND (";
			// split reads SEPARATORFIELD as a regular expression and drops trailing empty pieces.
			// With codes X1 and X2 each followed by the separator, the loop adds " AND (
			// codigosConceptos LIKE '%X1%' OR codigosConceptos LIKE '%X2%')".
			for (String codCon : codigosConceptos.split(DataUtil.SEPARATORFIELD)) {
				// An OR is written before every term except the first, detected by the text still
				// ending in "AND (".
				if (!query.endsWith("AND (")) {
					query+=" OR"; 
				}
				query+=" codigosConceptos LIKE '%" + literal(codCon) + "%'";
			}
			query+=")";
		}
		
		return super.find(query);
	}
	
	public List findLikeByCodigo(String codigo) {
		// Prefix match on codigo that returns only the code values, not whole clients.
		return super.find("select codigo from Cliente where codigo like '" + literal(codigo) + "%' order by codigo,nombre");
	}
	
	public List findByCodigo(String codigo) {
		return super.find("from Cliente where codigo='" + literal(codigo) + "' order by codigo,nombre");
	}
	
	public List findByCodigoAndOrdentante(String codigo, String codigoOrd) {
		return super.find("from Cliente where codigo='" + literal(codigo) + "' AND codOrdenante='" + literal(codigoOrd) + "' order by codigo,nombre");
	}
	
	public List findCodigos() {
		return super.find("select codigo from Cliente order by codigo");
	}
	
	public List findById(Integer id) {
		// The id is an Integer concatenated straight into the query, so a null id produces the
		// text id=null.
		return super.find("from Cliente where id=" + id);
	}
		
	public void removeAsignacionConcepto(Integer id, String codigoConcepto) {
		// get(0) throws when no client has this id. The stored concepts are passed through
		// FormatUtil.formatFieldConceptos with the code's first character before the code and its
		// separator are removed; String.replace removes every literal occurrence.
		Cliente cliente = (Cliente)this.findById(id).get(0);		
		String formatCodigoConcepto = FormatUtil.formatFieldConceptos(codigoConcepto.substring(0,1), cliente.getCodigosConceptos());				
		formatCodigoConcepto = formatCodigoConcepto.replace(codigoConcepto + DataUtil.SEPARATORFIELD, "");	
		cliente.setCodigosConceptos(formatCodigoConcepto);		
		super.saveOrUpdate(cliente);		
	}
	
	public void addAsignacionConcepto(Integer id, String codigoConcepto) {
		Cliente cliente = (Cliente)this.findById(id).get(0);
		// A null concepts field is treated as empty, and the code is appended with its separator
		// without checking whether it is already there.
		String codigosConceptos = cliente.getCodigosConceptos() == null ? "" : cliente.getCodigosConceptos();
		codigosConceptos = codigosConceptos.concat(codigoConcepto + DataUtil.SEPARATORFIELD);
		cliente.setCodigosConceptos(codigosConceptos);					
		super.saveOrUpdate(cliente);
	}
	
	public void addAllAsignacionConcepto(String codigoConcepto, String codOrdenante) {
		// Appends the code plus separator to every client of the ordenante in one statement, with
		// COALESCE turning a NULL field into "" first. The connection is in auto-commit, so the
		// update takes effect at once.
		String query = "UPDATE clientes " +
						"SET codigosConceptos = COALESCE(codigosConceptos, '') || ?" +
						" WHERE codOrdenante=?";
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(true);
			PreparedStatement statement = con.prepareStatement(query);
			statement.setString(1, codigoConcepto + DataUtil.SEPARATORFIELD);
			statement.setString(2, codOrdenante);
			statement.execute();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void removeAllAsignacionConcepto(String codigoConcepto, String codOrdenante) {
		// Only rows whose concepts contain the code are touched, and REPLACE removes every
		// occurrence of code plus separator in them.
		String query = "UPDATE clientes " +
						"SET codigosConceptos = REPLACE(codigosConceptos, ?, '') " + 
						"WHERE codigosConceptos LIKE ? AND codOrdenante=?";
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(true);
			PreparedStatement statement = con.prepareStatement(query);
			statement.setString(1, codigoConcepto + DataUtil.SEPARATORFIELD);
			statement.setString(2, "%" + codigoConcepto + "%");
			statement.setString(3, codOrdenante);
			statement.execute();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void addAllAsignacionConcepto(String codigoConcepto, List<Cliente> clientes) {
		for (Cliente cliente:clientes) {
			// A client with null concepts starts from "", while others are first normalised by
			// FormatUtil.formatFieldConceptos; each client is saved separately.
			String codigosConceptos = cliente.getCodigosConceptos() == null ? "" : FormatUtil.formatFieldConceptos(codigoConcepto.substring(0,1), cliente.getCodigosConceptos());
			codigosConceptos = codigosConceptos.concat(codigoConcepto + DataUtil.SEPARATORFIELD);
			cliente.setCodigosConceptos(codigosConceptos);					
			super.saveOrUpdate(cliente);
		}
	}
	
	public void removeAllAsignacionConcepto(String codigoConcepto, List<Cliente> clientes) {
		for (Cliente cliente:clientes) {
			String formatCodigoConcepto = cliente.getCodigosConceptos() == null ? "" : FormatUtil.formatFieldConceptos(codigoConcepto.substring(0,1), cliente.getCodigosConceptos());
			// replaceAll reads the code plus separator as a regular expression, so characters that
			// are special in a regex change what is matched.
			formatCodigoConcepto = formatCodigoConcepto.replaceAll(codigoConcepto + DataUtil.SEPARATORFIELD, "");
			cliente.setCodigosConceptos(formatCodigoConcepto);
			super.saveOrUpdate(cliente);
		}
	}
	
	public void removeAsignacionClave(Integer id, String claveAgrupada) {
		Cliente cliente = (Cliente)this.findById(id).get(0);
		// Clears the client's grouping key to an empty string and saves it.
		cliente.setClavesAgrupacion("");					
		super.saveOrUpdate(cliente);
	}
	
	public void addAsignacionClave(Integer id, String claveAgrupada) {
		Cliente cliente = (Cliente)this.findById(id).get(0);
		// Overwrites any existing key; a client holds one grouping key, not a list.
		cliente.setClavesAgrupacion(claveAgrupada);
		super.saveOrUpdate(cliente);
	}
	
	public void addAllAsignacionClave(String claveAgrupada, List<Cliente> clientes) {
		for (Cliente cliente:clientes) {
			cliente.setClavesAgrupacion(claveAgrupada);					
			super.saveOrUpdate(cliente);
		}
	}
	
	public void addAllAsignacionClave(String claveAgrupada, String codOrdenante) {
		// Sets the same key on every client of the ordenante in one auto-committed statement.
		String query = "UPDATE clientes" +
						" SET clavesAgrupacion = ?" +
						" WHERE codOrdenante=?";
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(true);
			PreparedStatement statement = con.prepareStatement(query);
			statement.setString(1, claveAgrupada);
			statement.setString(2, codOrdenante);
			statement.execute();
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void removeAllAsignacionClave(String claveAgrupada, String codOrdenante) {
		String query = "UPDATE clientes" +
						" SET clavesAgrupacion = REPLACE(clavesAgrupacion, ?, '')" +
						" WHERE clavesAgrupacion =? AND codOrdenante=?";
		try (Connection con = DriverManager.getConnection(urlDriverBd, userImportBd, passImportBd)) {
			con.setAutoCommit(true);
			PreparedStatement statement = con.prepareStatement(query);
			statement.setString(1, claveAgrupada);
			statement.setString(2, claveAgrupada);
			statement.setString(3, codOrdenante);
			statement.execute();
			ConnectionBDUtils.closeConnection(con);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}
	
	public void removeAllAsignacionClave(String claveAgrupada, List<Cliente> clientes) {
		for (Cliente cliente:clientes) {
			cliente.setClavesAgrupacion("");					
			super.saveOrUpdate(cliente);
		}
	}
	
	public String getLastCodigoCliente(String codOrdenante) {
		List idsList = null;
		// "000" is returned when the ordenante is null or empty, has no clients, or the client
		// with the highest id cannot be reloaded.
		String codigoRef = "000";
		if (codOrdenante != null && !codOrdenante.isEmpty()) {
			// Takes the code of the client with the highest id, which is the most recently
			// inserted one only if ids grow with insertion; it is not the highest code.
			idsList = super.find("SELECT MAX(id) FROM Cliente WHERE codOrdenante='" + literal(codOrdenante)  + "'");
			Integer id = idsList != null && !idsList.isEmpty() && idsList.get(0) != null ? (Integer)idsList.get(0) : null;
			
			if (id != null && idsList != null && !idsList.isEmpty()) {
				List cliList = super.find("from Cliente where id='" + id + "' AND codOrdenante='" + literal(codOrdenante) + "'");
				if (cliList != null && !cliList.isEmpty()) {
					codigoRef = ((Cliente)cliList.get(0)).getCodigo();
				}
			}
		}
		return codigoRef;
	}
	
	public List findByCodOrdenanteLikeNombreCli(String codOrdenante, String nombre) {	  
		  return super.find("from Cliente where codOrdenante='" + literal(codOrdenante) + "' AND nombre like '%" + literal(nombre) + "%' order by nombre");
	}
	
	public List findByCodOrdenanteLikeNombreCodigoCli(String codOrdenante, String nombre, String codigo) {	  
		String query = "from Cliente where codOrdenante='" + literal(codOrdenante) + "'";
		if (codigo != null && !codigo.isEmpty()) {
			query += " AND codigo like '%" + literal(codigo) + "%'";
			return super.find(query);
		} else {
			query += " AND nombre like '%" + literal(nombre) + "%' order by nombre";
			return super.find(query);
		}
		
	}
	
	public String firstCodigoLibre(String codOrdenante) {
		// Loads all codes of the ordenante, then tries 1, 2, 3 and so on, each filled to
		// TAMREFCLIENTE with '0'. The first candidate not in the list is returned, so gaps are
		// reused; for example with codes for 1, 2 and 4 the candidate for 3 is returned.
		List codigos = super.find("SELECT codigo FROM Cliente WHERE codOrdenante='" + literal(codOrdenante) +"' ");
		String codigo;
		int i = 1;
		// buscar un codigo libre
		while (codigos != null && i<1000000) {
			codigo = DataUtil.rellenarIzquierda(String.valueOf(i),TAMREFCLIENTE,'0');
			
			if (!codigos.contains(codigo)) {
				return codigo;
			}
			i++;
		}		
		
		// Reached when the query returns null or all 999999 candidates are taken.
		return "";
	}
	
	public Integer getMaxId(String codOrdenante) {
		List maxList = super.find("SELECT MAX(id) FROM Cliente WHERE codOrdenante='" + literal(codOrdenante)  + "'");
		// With no clients for the ordenante MAX returns null, so the cast yields a null Integer;
		// getMinId behaves the same.
		return (Integer)maxList.get(0);
	}
	
	public Integer getMinId(String codOrdenante) {
		List minList = super.find("SELECT MIN(id) FROM Cliente WHERE codOrdenante='" + literal(codOrdenante)  + "'");
		return (Integer)minList.get(0);
	}

	public List filterClientes(String codigo, String nif, String nombre, String codOrdenante, String claveAgrup) {
		// The id=id term is always true, and each optional filter appends its own " AND" clause.
		// NIF and name terms are upper-cased before the partial match, so the result depends on
		// how stored values are cased.
		String query = "FROM Cliente WHERE id=id AND  codOrdenante='" + literal(codOrdenante) + "'";
		if (codigo != null && !codigo.isEmpty()) {
			query+=" AND codigo like '%" + literal(codigo) + "%'";
		}
		if (claveAgrup != null && !claveAgrup.isEmpty()) {
			query+=" AND clavesAgrupacion='" + literal(claveAgrup) + "'";
		}
		if (nif != null && !nif.isEmpty()) {
			query+=" AND nif like '%" + literal(nif.toUpperCase()) + "%'";
		}
		if (nombre != null && !nombre.isEmpty()) {
			query+=" AND nombre like '%" + literal(nombre.toUpperCase()) + "%'";
		}

		List cliList = super.find(query);
		return cliList;
	}
	
	public List findByClaveAgrupada(String claveAgrupada) {
		return super.find("FROM Cliente WHERE clavesAgrupacion='" + literal(claveAgrupada) + "'");
	}
	
	public List findByConcepto(String concepto) {
		// Substring match, so a short code also matches longer codes that contain it.
		return super.find("from Cliente where codigosConceptos like '%" + literal(concepto) + "%'");
	}

	public List<String> findCodigoConceptoByClaveAgrupada(List<String> clavesAgrupada, String codOrdenante) {
		String query = "SELECT DISTINCT codigosConceptos FROM Cliente WHERE codOrdenante='" + literal(codOrdenante) + "'";
		if (clavesAgrupada != null && !clavesAgrupada.isEmpty()) {
			String listaClaves = "(";
			for (String clave:clavesAgrupada) {	
				// Separators are stripped from each key before it is quoted, and empty keys are
				// skipped.
				clave = clave.replace(DataUtil.SEPARATORFIELD, "");	
				if (clave != null && !clave.isEmpty()) {
					// Duplicates are detected by looking for the quoted key in the text built so far.
					if (!listaClaves.contains("'" + literal(clave) + "'")) {
						listaClaves= listaClaves + "'" + literal(clave.replace(DataUtil.SEPARATORFIELD, "")) +"'" + ",";
					}
				}
			}
			listaClaves = listaClaves+")";
			// Removes the comma left after the last key.
			listaClaves = listaClaves.replace(",)",")");
			query +=" AND clavesAgrupacion IN " + listaClaves;
		}
		// Returns the distinct concepts strings of the matching clients as processed by
		// FormatUtil.vectorSeparatedFieldToList.
		List<String> result = FormatUtil.vectorSeparatedFieldToList(super.find(query));
		return result;
	}
	
	public List findAllClientesOrderOrdenante() {
		// All clients of all ordenantes, grouped by ordenante and then sorted by name.
		return super.find("from Cliente order by codOrdenante,nombre ASC");
	}

	public void setOldVersionPath(String oldVersionPath) {
		this.oldVersionPath = oldVersionPath;
	}

	public String getOldVersionPath() {
		return oldVersionPath;
	}

	public void setDbDefaultMsAccessUrl(String dbDefaultMsAccessUrl) {
		this.dbDefaultMsAccessUrl = dbDefaultMsAccessUrl;
	}

	public String getDbDefaultMsAccessUrl() {
		return dbDefaultMsAccessUrl;
	}

	public void setUserImportBd(String userImportBd) {
		this.userImportBd = userImportBd;
	}

	public String getUserImportBd() {
		return userImportBd;
	}

	public void setPassImportBd(String passImportBd) {
		this.passImportBd = passImportBd;
	}

	public String getPassImportBd() {
		return passImportBd;
	}

	public void setUrlDriverBd(String urlDriverBd) {
		this.urlDriverBd = urlDriverBd;
	}

	public String getUrlDriverBd() {
		return urlDriverBd;
	}

	public void setOrdenanteDao(OrdenanteDAO ordenanteDao) {
		this.ordenanteDao = ordenanteDao;
	}

	public OrdenanteDAO getOrdenanteDao() {
		return ordenanteDao;
	}

	public void setMandatoManager(MandatoClienteDAO mandatoManager) {
		this.mandatoManager = mandatoManager;
	}

	public MandatoClienteDAO getMandatoManager() {
		return mandatoManager;
	}

	public void setProvinciaManager(ProvinciaDAO provinciaManager) {
		this.provinciaManager = provinciaManager;
	}

	public ProvinciaDAO getProvinciaManager() {
		return provinciaManager;
	}
}
