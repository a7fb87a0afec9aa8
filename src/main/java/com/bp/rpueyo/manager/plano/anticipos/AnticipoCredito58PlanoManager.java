package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;
import com.bp.rpueyo.manager.util.FileUtils;
import com.bp.rpueyo.manager.xml.adeudodirecto.ConstantesSepa1914;

import java.io.File;
import java.io.FileNotFoundException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Manager para generar el fichero de EFECTOS AL COBRO,
 * Cuaderno 58 para la remesa de dichos efectos(abonos en cta).
 */
public class AnticipoCredito58PlanoManager {

	/**
	 * Manager de los Ordenantes.
	 */
	private OrdenanteDAO ordenanteManager;
	/**
	 * Manager de los Presentadores.
	 */
	private PresentadorDAO presentadorManager;

	/**
	 * Codigo por defecto de BancaPueyo.
	 */
	public String codBancaPueyoDefualt = "";
	
	/**
	 * Ruta donde se almacenan los ficheros.
	 */
	public String pathFilePlano58Out = "";


	/**
	 * CIF de BancaPueyo.
	 */
	public String cifBancaPueyoDefualt = "";
	
	/**
	 * Nombre de los ficheros.
	 */
	private static String NAMEFILEANTICIPO = "ACREDITO";
	
	public AnticipoCredito58PlanoManager(){
		super();  
	}
	
	/**
	 * Generamos el fichero de anticipos.
	 */
	public String generarFicheroCuaderno(List<AnticipoCredito> anticipos,
											String rutaSalida){
		String resultado = "";
		try {
			// This returns the message id of the last file written, or "" when anticipos is empty
			// and no file is produced.
			resultado = generarCuaderno58(anticipos,rutaSalida);
		} catch (FileNotFoundException e) {
			// A file that can't be opened is rethrown unchecked.
			throw new RuntimeException(e);
		}
		return resultado;
	}
	

	/**
	 * Generamos un fichero de cuaderno 58 por cada ordenante y
	 * devolvemos el identificador de mensaje del ultimo generado.
	 */
	private String generarCuaderno58(List<AnticipoCredito> anticipos,
										String rutaSalida) 
																	throws FileNotFoundException {
		
		String cuaderno = "";
		// One timestamp serves the whole run: every record and every message id share it.
		Date fecha = new Date();
		int numAnticipos = 0;
		int numRegistros = 0;
		int acumuladoAnticipos = 0;
		BigDecimal totalImporte = new BigDecimal(0); 
		// Ordenantes come in order of first appearance, without repeats. numOrdenantes goes into
		// every general total record.
		List<String> listOrdenantes = getListOrdenantes(anticipos);
		int numOrdenantes = listOrdenantes.size();
		
		
		String mensajeId = "";
		
		// Para cada codigo de ordenante sacamos los anticipos y realizamos el registro del fichero
		Ordenante ordenante;
		for (String codOrdenante : listOrdenantes){
			// Los contadores del registro 58 son de cada ordenante.
			numAnticipos = 0;
			numRegistros = 0;
			// The sufijo is looked up as an ordenante codigo; get(0) throws when none is found.
			ordenante = (Ordenante)ordenanteManager.findByCodigo(codOrdenante).get(0); 
			// Cabecera al presentador
			cuaderno = this.buildCabeceraCuaderno58(ordenante,fecha);
			cuaderno = cuaderno + "\n";
			// Cabecera al ordenante
			cuaderno = cuaderno + this.buildCabeceraOrdenante(ordenante,fecha);
			cuaderno = cuaderno + "\n";
			// numRegistros counts the ordenante header, each mandatory and optional record (the 56/76
			// included), and the total record. The presentador header is not counted.
			numRegistros++;

			// Obtenemos los anticipos de un mismo ordenante.
			List<AnticipoCredito> anticiposByOrdenante = getAnticiposByOrdenante(anticipos,codOrdenante);
			// Calculamos el total del importe para el totalOrdenante
			BigDecimal totalAnticipos = getTotalAnticipos(anticiposByOrdenante);
			// Acumulamos el importe total de todos los ordenantes.
			totalImporte = totalImporte.add(totalAnticipos);

			// Construimos los registros individuales para el cuaderno 58.
			for (AnticipoCredito anticipo : anticiposByOrdenante){
				// Registro obligatorio de anticipo
				cuaderno = cuaderno + RegIndividualObligaACreditoPlanoBuilder.buildRegistroIndividual(anticipo,fecha);
				cuaderno = cuaderno + "\n";
				numRegistros++;
				numAnticipos++;
				
				// Registros individuales OPCIONALES de anticipo 2o3
				if (!conceptoNull(anticipo.getConcepto2(),anticipo.getImporte2()) 
					|| !conceptoNull(anticipo.getConcepto3(),anticipo.getImporte3()) 
					|| !conceptoNull(anticipo.getConcepto4(),anticipo.getImporte4())){
					cuaderno = cuaderno + RegIndividualOpcionalACreditoPlanoBuilder.buildRegistroIndividual(0,anticipo,fecha,
																									anticipo.getConcepto2(),
																									anticipo.getImporte2(),
																									anticipo.getConcepto3(),
																									anticipo.getImporte3(),
																									anticipo.getConcepto4(),
																									anticipo.getImporte4());
					cuaderno = cuaderno + "\n";
					numRegistros++;
				}
				// Registros individuales OPCIONALES de anticipo 3o3
				if (!conceptoNull(anticipo.getConcepto5(),anticipo.getImporte5()) 
					|| !conceptoNull(anticipo.getConcepto6(),anticipo.getImporte6())
					|| !conceptoNull(anticipo.getConcepto7(),anticipo.getImporte7())){
					cuaderno = cuaderno + RegIndividualOpcionalACreditoPlanoBuilder.buildRegistroIndividual(1,anticipo,fecha,
																									anticipo.getConcepto5(),
																									anticipo.getImporte5(),
																									anticipo.getConcepto6(),
																									anticipo.getImporte6(),
																									anticipo.getConcepto7(),
																									anticipo.getImporte7());
					cuaderno = cuaderno + "\n";
					numRegistros++;
				}
				// Registros individuales OPCIONALES de anticipo 4o3
				if (!conceptoNull(anticipo.getConcepto8(),anticipo.getImporte8()) 
					|| !conceptoNull(anticipo.getConcepto9(),anticipo.getImporte9()) 
					|| !conceptoNull(anticipo.getConcepto10(),anticipo.getImporte10())){
					cuaderno = cuaderno + RegIndividualOpcionalACreditoPlanoBuilder.buildRegistroIndividual(2,anticipo,fecha,
																											anticipo.getConcepto8(),
																											anticipo.getImporte8(),
																											anticipo.getConcepto9(),
																											anticipo.getImporte9(),
																											anticipo.getConcepto10(),
																											anticipo.getImporte10());
					cuaderno = cuaderno + "\n";
					numRegistros++;
				}
				// Registros individuales OPCIONALES de anticipo 5o3
				if (!conceptoNull(anticipo.getConcepto11(),anticipo.getImporte11()) 
					|| !conceptoNull(anticipo.getConcepto12(),anticipo.getImporte12())
					|| !conceptoNull(anticipo.getConcepto13(),anticipo.getImporte13())){
					cuaderno = cuaderno + RegIndividualOpcionalACreditoPlanoBuilder.buildRegistroIndividual(3,anticipo,fecha,
																									anticipo.getConcepto11(),
																									anticipo.getImporte11(),
																									anticipo.getConcepto12(),
																									anticipo.getImporte12(),
																									anticipo.getConcepto13(),
																									anticipo.getImporte13());
					cuaderno = cuaderno + "\n";
					numRegistros++;
				}
				
				// Registros individuales OPCIONALES de anticipo 6o3
				if (!conceptoNull(anticipo.getConcepto14(),anticipo.getImporte14()) 
					|| !conceptoNull(anticipo.getConcepto15(),anticipo.getImporte15())
					|| !conceptoNull(anticipo.getConcepto16(),anticipo.getImporte16())){
					cuaderno = cuaderno + RegIndividualOpcionalACreditoPlanoBuilder.buildRegistroIndividual(4,anticipo,fecha,
																									anticipo.getConcepto14(),
																									anticipo.getImporte14(),
																									anticipo.getConcepto15(),
																									anticipo.getImporte15(),
																									anticipo.getConcepto16(),
																									anticipo.getImporte16());
					cuaderno = cuaderno + "\n";
					numRegistros++;
				}
				// Registro OPCIONAL para los NO domiciliados.
				String ccc = IbanUtil.getCccFromIban(anticipo.getIbanCliente());
				if (!IbanUtil.getCccValido(ccc)){
					cuaderno = cuaderno + RegNoDomiciliadosACreditoPlanoBuilder.buildRegistroIndividual(anticipo,fecha);
					cuaderno = cuaderno + "\n";
					numRegistros++;
				}

			} // fin de recorrer los anticipos y vencimientos
			
			// Registro de totales por ordenante (break)
			numRegistros++; // Contamos el registro de totales
			cuaderno = cuaderno + RegTotalOrdenanteACreditoPlanoBuilder.buildRegistroIndividual(ordenante,fecha,totalAnticipos,numAnticipos,numRegistros);
			cuaderno = cuaderno + "\n";
			//Preparamos para el registro General
			acumuladoAnticipos = acumuladoAnticipos + numAnticipos;
			
			// Registro de totales generales de todos los ordenantes
			cuaderno = cuaderno + RegTotalGeneralACreditoPlanoBuilder.buildRegistroIndividual(ordenante,fecha,
																											numOrdenantes,
																											totalImporte,
																											acumuladoAnticipos,
																											(numRegistros+numAnticipos));
			cuaderno = cuaderno + "\n";	
			// Construimos el MENSAJE ID
			mensajeId = this.buildMensageID(fecha,ordenante.getNif(),ordenante.getCodigoOficina(),ordenante.getCodigo());
			// Generamos el fichero
			buildFicheroAnticipo(cuaderno,mensajeId,ordenante,rutaSalida);
		} // Fin generacion del ordenante.
		
		return mensajeId;
	}

	
	/**
	 * Construimos las cabeceras del presentador
	 * del cuaderno 58.
	 */
	private String buildCabeceraCuaderno58(Ordenante ordenante,Date fecha){
		return CabPresentadorACreditoPlanoBuilder.buildRegistroCabeceraPresentador(ordenante,fecha);
	}
	
	/**
	 * Registro de cabecera por ordenante, en donde se devulven
	 * efectos al cobro de un ordenante.
	 */
	private String buildCabeceraOrdenante(Ordenante ordenante,Date fecha){
		return CabOrdenanteACreditoPlanoBuilder.buildRegistroOrdenante(ordenante,fecha);
	}
	
	/**
	 * Devolvemos los diferentes ordenantes
	 * relacionados con los anticipos.
	 */
	private List<String> getListOrdenantes(List<AnticipoCredito> anticipos){
		// contains relies on equals, so equal sufijos collapse into one entry.
		List<String> ordenantes = new ArrayList<String>();
		// Recorremos los anticipos y metemos en la lista los ordenantes
		for (AnticipoCredito anticipo : anticipos){
			// Si no esta cargado el cod. ordenante, lo metemos
			if (!ordenantes.contains(anticipo.getSufijoOrdenante())){
				ordenantes.add(anticipo.getSufijoOrdenante());
			}
		}
		return ordenantes;
	}
	
	/**
	 * Calculamos el total de los anticipos.
	 */
	private BigDecimal getTotalAnticipos(List<AnticipoCredito> anticipos){
		BigDecimal total = new BigDecimal(0);
		for (AnticipoCredito anticipo : anticipos){
			// This uses importeTotal, not the sum of the concept importes. An empty list gives 0.
			total = total.add(anticipo.getImporteTotal());
		}
		return total;
	}

	/**
	 * Devolvemos los anticipos de un mismo ordenante.
	 */
	private List<AnticipoCredito> getAnticiposByOrdenante(List<AnticipoCredito> anticipos, String codOrdenante){
		List<AnticipoCredito> resultado = new ArrayList<AnticipoCredito>();
		for (AnticipoCredito anticipo : anticipos){
			// Si pertenece al ordenante, lo metemos
			if (anticipo.getSufijoOrdenante().equals(codOrdenante)){
				resultado.add(anticipo);
			}
		}
		return resultado;
	}

	
	/**
	 * Escribimos el contenido en el fichero de anticipos y devolvemos su ruta.
	 */
	private String buildFicheroAnticipo(	String contenido,String mensajeId,
													Ordenante ordenante, 
													String rutaSalida) throws FileNotFoundException{
		// La carpeta es rutaSalida si el llamador la da; si no, pathFilePlano58Out, que debe terminar
		// en separador. El nombre es ACREDITO_ + mensajeId + .dat.
		String carpeta = (rutaSalida == null || rutaSalida.isEmpty()) ? pathFilePlano58Out : rutaSalida + File.separator;
		String rutaFichero = carpeta + NAMEFILEANTICIPO + "_" + mensajeId + ".dat";
		// Rutas al fichero final
		FileUtils.writeFile(rutaFichero, DataUtil.reemplazarCaracteresRaros(contenido));
		
		return rutaFichero;
	}

	/**
	 * Valida si el concepto tiene importe, se trata de un
	 * concepto nullo.
	 */
	private static boolean conceptoNull(String concepto,BigDecimal importe){
		// A concept counts as empty when its text is null or empty or its importe is null. A zero
		// importe still counts as present.
		boolean result = false;
		if (concepto == null 
				|| importe == null 
				|| concepto.isEmpty()){
			result = true;
		}
		return result;
	}
		
	/**
	 * Construimos un identificar de mensage unico para identificar los ficheros.
	 */
	private static String buildMensageID(Date fecha,String nif,String codOficina,String codOrdenante){
		// Prefijo, fecha y hora de fecha, nif, oficina y codigo del ordenante, sin rellenar. La fecha
		// es la misma en toda la ejecucion: el codigo separa los ordenantes que comparten nif y
		// oficina, que si no tendrian el mismo id y el mismo fichero.
		String mensagID = ConstantesSepa1914.INITMSGIDADEUDODIRECTO;
		mensagID = mensagID + DataUtil.dateToAAAAMMDDhhmmssnnnnn(fecha);
		mensagID = mensagID + nif;
		mensagID = mensagID + codOficina;
		mensagID = mensagID + codOrdenante;
		
		return mensagID;
	}
	

	
	/* Setters */
	
	public void setOrdenanteManager(OrdenanteDAO ordenanteManager) {
		this.ordenanteManager = ordenanteManager;
	}

	public void setPresentadorManager(PresentadorDAO presentadorManager) {
		this.presentadorManager = presentadorManager;
	}
	
	public void setCodBancaPueyoDefualt(String codBancaPueyoDefualt) {
		this.codBancaPueyoDefualt = codBancaPueyoDefualt;
	}

	public String getCodBancaPueyoDefualt() {
		return codBancaPueyoDefualt;
	}

	public void setPathFilePlano58Out(String pathFilePlano58Out) {
		this.pathFilePlano58Out = pathFilePlano58Out;
	}

	public String getPathFilePlano58Out() {
		return pathFilePlano58Out;
	}

	public void setCifBancaPueyoDefualt(String cifBancaPueyoDefualt) {
		this.cifBancaPueyoDefualt = cifBancaPueyoDefualt;
	}

	public String getCifBancaPueyoDefualt() {
		return cifBancaPueyoDefualt;
	}

}
