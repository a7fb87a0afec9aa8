/*
 * Builds the fixed-width record with codes "56" and "76" that carries address data for a credit
 * advance. buildRegistroIndividual appends zone A and the same identifiers as the other advance
 * records. It then adds the client's locality, the client's street address with postal code, the
 * ordering party's locality with province code, and the advance's creation date, in that order.
 */
package com.bp.rpueyo.manager.plano.anticipos;

import com.bp.rpueyo.common.anticipo.AnticipoCredito;
import com.bp.rpueyo.common.utils.data.DataUtil;

import java.util.Date;

public class RegNoDomiciliadosACreditoPlanoBuilder {

	private static String CODREGISTRODEFAULT = "56"; 
	private static String CODDATODEFAULT = "76";

	

	public static String buildRegistroIndividual(AnticipoCredito anticipo, Date fechaActual) {
		String res = "";
		
		res+=buildZonaA(CODREGISTRODEFAULT,CODDATODEFAULT);
		res+=buildZonaB(anticipo.getSufijoOrdenante(), anticipo.getNifOrdenante(),anticipo.getCodigoCliente(), fechaActual);
		res+=buildZonaC(anticipo.getLocalidadCliente());
		res+=buildZonaD(anticipo.getDomicilioCliente(),anticipo.getCodigoPostalCliente());
		res+=buildZonaE(anticipo.getLocalidadOrdenante(),anticipo.getCodProvinciaOrdenante());		
		res+=buildZonaF(anticipo.getFechaCreacion());		
		return res;
	}
	

	private static String buildZonaA(String codRegistro, String codDato) {
		String res = "";
		res+=codRegistro;
		res+=codDato;
		return res;
	}


	private static String buildZonaB(String sufijoOrdenante,String nifOrdenante,String codCliente, Date fechaExportacion) {
		String res = "";
		res+=DataUtil.rellenarIzquierda(nifOrdenante+sufijoOrdenante, 12, '0');
		res+=DataUtil.rellenarIzquierda(codCliente, 12, '0');
		return res;
	}

	
	private static String buildZonaC(String localidadCli) {
		String res = "";
		// The locality is padded toward 40 and then cut to its first 40 characters, so a longer
		// one loses its tail.
		res+=DataUtil.rellenaDerecha(localidadCli, 40, " ").substring(0,40);
		return res;
	}
	
	private static String buildZonaD(String domicilio,String codPostal) {
		String res = "";
		// Domicilio (35) y codigo postal (5) suman 40, como las zonas C y E. Los textos largos se
		// cortan a su zona y el codigo postal lleva ceros a la izquierda.
		res+=DataUtil.rellenaDerecha(domicilio, 35, " ").substring(0,35);
		res+=DataUtil.rellenarIzquierda(codPostal, 5, '0');
		return res;
	}
	
	private static String buildZonaE(String localidadOrdenante,String codProv) {
		String res = "";
		// 38 characters of locality plus a 2-digit province code make 40, as in zones C and D; a
		// province code of 8 is written "08".
		res+=DataUtil.rellenaDerecha(localidadOrdenante, 38, " ").substring(0,38);
		res+=DataUtil.rellenarIzquierda(codProv, 2, '0');
		return res;
	}

	
	private static String buildZonaF(Date fecha) {
		String res = "";
		// The advance's creation date is written here rather than fechaActual, followed by eight
		// blanks.
		res+=DataUtil.dateToDDMMYY(fecha);
		res+=DataUtil.rellenarIzquierda("", 8,' ');
		return res;
	}

}
