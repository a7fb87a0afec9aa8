/*
 * Builds the presentador header line of the cuaderno 58 file, record 51 with data code 70, from an
 * ordenante and the remittance date. Zones A to G are concatenated in order, and most of them pad
 * or cut their value to a fixed width so that each field sits at a fixed position.
 */
package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;

import java.util.Date;

public class CabPresentadorACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "51";
	private static String CODDATODEFAULT = "70";
	/**
	 * Bank code written in zone E; the office code beside it comes from the ordenante.
	 */
	private static String BPCODIGO = "0078";
	
	public CabPresentadorACreditoPlanoBuilder(){
		super();
	}

	
	public static String buildRegistroCabeceraPresentador(Ordenante ordenante,Date fecha){
		
		String result = buildZonaA(CODREGISTRODEFAULT,CODDATODEFAULT);
		result = result + buildZonaB(ordenante.getNif(),ordenante.getCodigo(),fecha);
		result = result + buildZonaC(ordenante.getNombre());
		result = result + buildZonaD();
		result = result + buildZonaE(BPCODIGO,ordenante.getCodigoOficina());
		result = result + buildZonaF();
		result = result + buildZonaG();
		
		return result;
	}
	
	/**
	 * Zona A -- CODIGO DEL REGISTRO (2) ++ CODIGO DEL DATO (2)
	 * Registro = "51"
	 * Dato = "70".
	 */
	private static String buildZonaA(String codRegistro, String codDato){
		String result = codRegistro
						+ codDato;
		return result;
	}
	
	/**
	 * Zona B -- NIF - DENOMINACION SOCIAL CEDENTE (9)
	 * 			IDENTIFICACION - CONCEPTO (6)
	 * 			FECHA REMESA (6)
	 * 			ESPACIOS (6)
	 */
	private static String buildZonaB(String nif,String codigo,Date fecha){
		String result = DataUtil.rellenarIzquierda(nif, 9, '0');
		// The ordenante codigo is appended without padding, so the later fields stay at their
		// positions only when it has the six characters the zone allows.
		result = result + codigo;
		result = result + DataUtil.dateToDDMMYY(fecha);
		result = result + DataUtil.rellenarIzquierda("", 6, ' ');
		return result;
	}
	
	/**
	 * Zona C -- NOMBRE DEL ORDENANTE (40)
	 */
	private static String buildZonaC(String nombre){
		// The name is padded on the right to 40 characters and then cut with substring, so a
		// longer name keeps only its first 40 characters.
		String result = DataUtil.rellenaDerecha(nombre, 40, " ").substring(0,40);
		return result;
	}

	/**
	 * Zona D -- ESPACIOS (20)
	 */
	private static String buildZonaD(){
		String result = DataUtil.rellenarIzquierda("", 20, ' ');
		return result;
	}

	/**
	 * Zona E --  CODIGO BANCO (4)
	 *			  CODIGO OFICINA (4)
	 *			  ESPACIOS (12)
	 */
	private static String buildZonaE(String codBanco, String codOficina){
		// Bank and office codes take four characters each, filled with '0', and the 12 spaces
		// after them complete the 20-character zone.
		String result = DataUtil.rellenarIzquierda(codBanco, 4, '0');
		result = result + DataUtil.rellenarIzquierda(codOficina, 4, '0');
		result = result + DataUtil.rellenarIzquierda("", 12, ' ');
		return result;
	}

	/**
	 * Zona F --  ESPACIOS NUMÉRICOS (40)
	 */
	private static String buildZonaF(){
		String result = DataUtil.rellenarIzquierda("", 40, ' ');
		return result;
	}

	/**
	 * Zona G -- ESPACIOS NUMÉRICOS Y ALFABÉTICOS (14)
	 */
	private static String buildZonaG(){
		// Fourteen spaces of trailing filler end the line.
		String result = DataUtil.rellenarIzquierda("", 14, ' ');
		return result;
	}


}
