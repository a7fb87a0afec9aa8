package com.bp.rpueyo.manager.xml.adeudodirecto;

import com.bancapueyo.utiles.string.StringUtil;
import com.bp.operacion.adeudo.xsdV04.GenericOrganisationIdentification1;
import com.bp.operacion.adeudo.xsdV04.GenericPersonIdentification1;
import com.bp.operacion.adeudo.xsdV04.GroupHeader55;
import com.bp.operacion.adeudo.xsdV04.OrganisationIdentification8;
import com.bp.operacion.adeudo.xsdV04.Party11Choice;
import com.bp.operacion.adeudo.xsdV04.PartyIdentification43;
import com.bp.operacion.adeudo.xsdV04.PersonIdentification5;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.validation.AdeudoSepaUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;

/**
 * 
 * Bloque Cabecera del XML
 * 
 */
public class Cabecera1914XmlBuider {

	/**
	 * Construir el bloque de la cebecera del XMl
	 * 
	 * @return GroupHeader55
	 * @throws DatatypeConfigurationException 
	 */
	public static GroupHeader55 buildCabecera(final Presentador presentador,
			                                  final int numeroADeudosDirectos, 
			                                  final BigDecimal importeTotal,
			                                  final Boolean adeudoFinanciado) throws DatatypeConfigurationException {
	
		GroupHeader55 groupHeader = new GroupHeader55();
		// A single Date feeds both MsgId and CreDtTm, so the two timestamps agree.
		Date hoy = new Date();
		// MessageIdentification (Prefijo+Fecha+Nif+Entidad/Oficina)
		groupHeader.setMsgId(buildMensageID(hoy, presentador.getNifCif(), presentador.getEntidadOficina(), adeudoFinanciado));
		//CreationDateTime gYYYY-MMDDThhmmss
		groupHeader.setCreDtTm(FormatUtil.dateToXMLGregorianCalendar(hoy));
		//NumberOfTransactions
		groupHeader.setNbOfTxs(String.valueOf(numeroADeudosDirectos));
		//ControlSum
		groupHeader.setCtrlSum(FormatUtil.scaleBigDecimal2Down(importeTotal));
		//InitiatingParty -> Nombre de la entidad remitente
		groupHeader.setInitgPty(buildParteIniciadora(presentador));

		return groupHeader;
	}

	/**
	 * Construir (PRE o FSDD)+AAAAMMDDhhmmssnnnnn+NIFPresentador+Entidad+Oficina,
	 * truncado a 35 caracteres
	 * 
	 * @param hoy fecha de creacion
	 * @param nifCif Nif del presentador
	 * @param entidadOficina Entidad + oficina del presentador
	 * @param adeudoFinanciado indica si el adeudo es financiado
	 * @return
	 */
	private static String buildMensageID(final Date hoy, final String nifCif,
			final String entidadOficina, final Boolean adeudoFinanciado) {
		String mensajeId;
		// adeudoFinanciado is unboxed here, so a null Boolean throws NullPointerException.
		if (adeudoFinanciado) {
			mensajeId = ConstantesSepa1914.INITMSGIDADEUDOFINANCIADO;	
		}else {
			mensajeId = ConstantesSepa1914.INITMSGIDADEUDODIRECTO;
		}
		

		// AAAAMMDDhhmmssnnnnn -> A año, M mes, D día, h hora, m minuto, n
		// milisegundo
		mensajeId = mensajeId + DataUtil.dateToAAAAMMDDhhmmssnnnnn(hoy);

		// NIFPresentador
		mensajeId = mensajeId + nifCif;

		// Entidad + Oficina del banco 0123+0789
		String entidadOficinaSinCeros = StringUtil.quitarCaracterIzquierda(entidadOficina, "0");
		if (adeudoFinanciado) {	
            mensajeId = mensajeId + StringUtil.agregarCaracterIzquierda(entidadOficinaSinCeros, '0', 3);
		}else {
			mensajeId = mensajeId + StringUtil.agregarCaracterIzquierda(entidadOficinaSinCeros, '0', 4);
		}
		// With a 9-character NIF the parts add up to exactly 35 characters: 3+19+9+4 for PRE and
		// 4+19+9+3 for FSDD. A shorter result makes substring throw
		// StringIndexOutOfBoundsException, and longer parts are cut from the end.
		return mensajeId.substring(0, 35);
	}

	
	/**
	 * Datos identifiacion del presentador
	 * @param presentador
	 * @return
	 */
	private static PartyIdentification43 buildParteIniciadora(final Presentador presentador) {
		PartyIdentification43 initgPty = new PartyIdentification43();
		initgPty.setNm(presentador.getNombre());
		// The presenter's codigo is passed as the IEE client code for the creditor identifier.
		initgPty.setId(builOrgIdPrvId(presentador.getNifCif(), presentador.getCodigo()));
		return initgPty;

	}

	/**
	 * Identificacion del presentador. 
	 * @param nifCif NIF o CIF del presentador
	 * @param codigoClienteIEE Codigo de cliente IEE del presentador
	 * @return
	 */
	public static Party11Choice builOrgIdPrvId(String nifCif, String codigoClienteIEE) {
		// The id written is the creditor identifier built from NIF and code, not the raw NIF.
		// isCif only chooses organisation versus private identification.
		String identificador = AdeudoSepaUtil.buildIdentificAcreedor(nifCif, codigoClienteIEE);
		Party11Choice orgIdPrvId = new Party11Choice();
		if (ValidatorUtil.isCif(nifCif)) {
			OrganisationIdentification8 orgId = new OrganisationIdentification8();
			GenericOrganisationIdentification1 gen = new GenericOrganisationIdentification1();
			gen.setId(identificador);
			orgId.getOthr().add(gen);
			orgIdPrvId.setOrgId(orgId);
		} else {
			PersonIdentification5 prvId = new PersonIdentification5();
			GenericPersonIdentification1 gen = new GenericPersonIdentification1();
			gen.setId(identificador);
			prvId.getOthr().add(gen);
			orgIdPrvId.setPrvtId(prvId);
		}
		return orgIdPrvId;

	}

}
