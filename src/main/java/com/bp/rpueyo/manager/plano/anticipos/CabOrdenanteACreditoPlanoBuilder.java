package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.iban.IbanUtil;

import java.util.Date;

public class CabOrdenanteACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "53";
	private static String CODDATODEFAULT = "70";
	private static String TIPOPROCEDIMIENTO = "03";
	
	public CabOrdenanteACreditoPlanoBuilder(){
		super();
	}

	
	/**
	 * Zones A to G are concatenated in fixed order, so each zone must keep its width for later
	 * fields to stay in place.
	 */
	public static String buildRegistroOrdenante(Ordenante ordenante, Date fecha){
		
		String result = buildZonaA(CODREGISTRODEFAULT,CODDATODEFAULT);
		result = result + buildZonaB(ordenante.getNif(),ordenante.getCodigo(),fecha);
		result = result + buildZonaC(ordenante.getNombre());
		result = result + buildZonaD(ordenante.getIban());
		result = result + buildZonaE(TIPOPROCEDIMIENTO);
		result = result + buildZonaF();
		result = result + buildZonaG(ordenante.getCodIne());
		
		return result;
	}
	
	/**
	 * Zona A -- CODIGO DEL REGISTRO (2) ++ CODIGO DEL DATO (2)
	 * Registro = "53"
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
		// A nif shorter than 9 gets leading zeros, so 12345 becomes 000012345.
		String result = DataUtil.rellenarIzquierda(nif, 9, '0');
		// codigo is appended without padding, so it must already be 6 characters or every later
		// field shifts.
		result = result + codigo;
		result = result + DataUtil.dateToDDMMYY(fecha);
		result = result + DataUtil.rellenarIzquierda("", 6, ' ');
		return result;
	}
	
	/**
	 * Zona C -- NOMBRE DEL ORDENANTE (40)
	 */
	private static String buildZonaC(String nombre){
		// substring(0,40) keeps exactly 40 characters, so longer names are cut. It throws if the
		// padded text is still under 40.
		String result = DataUtil.rellenaDerecha(nombre, 40, " ").substring(0,40);
		return result;
	}

	/**
	 * Zona D -- CODIGO BANCO (4)
	 *			 CODIGO OFICINA (4)
	 *			 DIGITO CONTROL (2)
	 *			 CUENTA CORRIENTE (10)
	 */
	private static String buildZonaD(String iban){
		String codBanco = IbanUtil.getCodBancoFromIban(iban);
		String codOficina = IbanUtil.getCodOficinaFromIban(iban);
		String ccc = IbanUtil.getCccFromIban(iban);
		// The control digits are computed from bank, office and CCC, not read from the IBAN.
		String dc = IbanUtil.calcularDCenCCC(ccc, codBanco, codOficina);
		String result = DataUtil.rellenarIzquierda(codBanco, 4, '0');
		result = result + DataUtil.rellenarIzquierda(codOficina, 4, '0');
		result = result + DataUtil.rellenarIzquierda(dc, 2, '0');		
		// A CCC shorter than 10 gets leading zeros.
		result = result + DataUtil.rellenarIzquierda(ccc, 10, '0');		
		return result;
	}

	/**
	 * Zona E --  ESPACIOS NUMÉRICOS Y ALFABÉTICOS (8)
	 * 					COD. PROCEDIMIENTO (2)
	 *					ESPACIOS NUMÉRICOS Y ALFABÉTICOS (10)
	 */
	private static String buildZonaE(String tipoProcedimiento){
		String result = DataUtil.rellenarIzquierda("", 8, ' ');
		// TIPOPROCEDIMIENTO already has 2 digits, so padding leaves it unchanged.
		result = result + DataUtil.rellenarIzquierda(tipoProcedimiento, 2, '0');		
		result = result + DataUtil.rellenarIzquierda("", 10, ' ');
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
	 * Zona G -- ESPACIOS NUMÉRICOS Y ALFABÉTICOS (2) 
	 * 				COD. INE PROVINCIA (9)
	 * 				ESPACIOS NUMÉRICOS Y ALFABÉTICOS (3)
	 */
	private static String buildZonaG(String codIne){
		String result = DataUtil.rellenarIzquierda("", 2, ' ');
		// codIne is right-aligned in 9 characters with leading spaces.
		result = result + DataUtil.rellenarIzquierda(codIne, 9, ' ');		
		result = result + DataUtil.rellenarIzquierda("", 3, ' ');
		return result;
	}
	
}
