/*
 * Builds one SEPA direct-debit payment-information block (PaymentInstruction10) for one creditor
 * (Ordenante) and one date. buildInformacionPago is the entry point. It fills the block's id,
 * payment method DD, control sum, creditor party, payment type, scheme identifier, creditor
 * account and creditor agent by calling the private builders in turn. The creditor agent's BIC is
 * found by cutting a four-character code out of the stored IBAN and matching it against the
 * preloaded Banco list. All lookups scan the lists they are given, and the last match wins.
 * Transactions, their count and the collection date are not set here.
 */
package com.bp.rpueyo.manager.xml.adeudodirecto;

import com.bp.operacion.adeudo.xsdV04.AccountIdentification4Choice;
import com.bp.operacion.adeudo.xsdV04.BranchAndFinancialInstitutionIdentification5;
import com.bp.operacion.adeudo.xsdV04.CashAccount24;
import com.bp.operacion.adeudo.xsdV04.FinancialInstitutionIdentification8;
import com.bp.operacion.adeudo.xsdV04.GenericOrganisationIdentification1;
import com.bp.operacion.adeudo.xsdV04.GenericPersonIdentification1;
import com.bp.operacion.adeudo.xsdV04.LocalInstrument2Choice;
import com.bp.operacion.adeudo.xsdV04.OrganisationIdentification8;
import com.bp.operacion.adeudo.xsdV04.Party11Choice;
import com.bp.operacion.adeudo.xsdV04.PartyIdentification43;
import com.bp.operacion.adeudo.xsdV04.PaymentInstruction10;
import com.bp.operacion.adeudo.xsdV04.PaymentMethod2Code;
import com.bp.operacion.adeudo.xsdV04.PaymentTypeInformation24;
import com.bp.operacion.adeudo.xsdV04.PersonIdentification5;
import com.bp.operacion.adeudo.xsdV04.PostalAddress6;
import com.bp.operacion.adeudo.xsdV04.Priority2Code;
import com.bp.operacion.adeudo.xsdV04.ServiceLevel8Choice;
import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.validation.AdeudoSepaUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

public class InformacionPago1914XmlBuilder
{
	/**
	 * The Banco list must hold an entry whose codigo equals characters 4 to 7 of the stored IBAN.
	 * For ES9121000418450200051332 that code is 2100, and the BIC of the matching Banco becomes
	 * CdtrAgt. The creditor party and the scheme identifier carry the same Party11Choice
	 * identifier, but only Cdtr also gets the name and postal address.
	 */
	public static PaymentInstruction10 buildInformacionPago(String localInstrument, Ordenante ordenante, Date fecha, BigDecimal importeTotal, List<Banco> bancos, List<Poblacion> poblaciones) throws DatatypeConfigurationException, ParseException
	{
		PaymentInstruction10 paymentInstruction10 = new PaymentInstruction10();
		String codigoOrdenante = ordenante.getCodigo();
		// The id is the creditor code, left-padded with '0' to width 3, followed by the formatted
		// date. For example, code 7 gives the prefix 007.
		paymentInstruction10.setPmtInfId(buildIdMensaje(codigoOrdenante, DataUtil.dateToYYYYMMDD(fecha)));
		paymentInstruction10.setPmtMtd(PaymentMethod2Code.DD);
		paymentInstruction10.setCtrlSum( FormatUtil.scaleBigDecimal2Down(importeTotal) );
		paymentInstruction10.setCdtr(buildDatosAcreedor(ordenante, poblaciones));
		paymentInstruction10.setPmtTpInf(buildInformacionTipoPago(localInstrument));	
		paymentInstruction10.setCdtrSchmeId( buildIdentificacionAcreedor(ordenante)  );
		paymentInstruction10.setCdtrAcct(buildCuentaAcreedor(ordenante.getIban()));
		paymentInstruction10.setCdtrAgt(buildIdentificacionEntidad(getBancoByCodigo( ordenante.getIban().substring(4,8),  bancos ).getBic()));
		return paymentInstruction10;
	}
	
	/**
	 * Builds the id by plain concatenation, with no separator between the padded code and the date
	 * string.
	 */
	private static String buildIdMensaje(String codigoOrdenante, String fecha)
	{
		String idMensaje = "";		
		idMensaje +=  DataUtil.rellenarIzquierda(codigoOrdenante, 3, '0');		
		idMensaje += fecha; //AAAA-MM-DD
		return idMensaje;
	}
	
	/**
	 * Removes ordinary spaces before storing the IBAN, so "ES91 2100 0418 ..." is written as
	 * "ES912100 0418..." without gaps. Other whitespace is kept.
	 */
	private static CashAccount24 buildCuentaAcreedor(String iban)
	{
		CashAccount24 cashAccount24 = new CashAccount24();		
		AccountIdentification4Choice id = new AccountIdentification4Choice();
		id.setIBAN(iban.replace(" ",""));
		cashAccount24.setId(id);
		return cashAccount24;
	}
	
	private static  BranchAndFinancialInstitutionIdentification5 buildIdentificacionEntidad(String bic)
	{
		BranchAndFinancialInstitutionIdentification5 identification5 = new BranchAndFinancialInstitutionIdentification5();
		FinancialInstitutionIdentification8 finInstnId = new FinancialInstitutionIdentification8();
		finInstnId.setBICFI(bic);
		identification5.setFinInstnId(finInstnId);
		return identification5;
	}
		
	/**
	 * Returns null when both the street and the town name are missing or empty, and then the
	 * creditor party has no PstlAdr. A postal code alone does not produce an address.
	 */
	private static PostalAddress6 buildPostalAdress(Ordenante ordenante, List<Poblacion> poblaciones)
	{
		String direccion = ordenante.getDomicilio();	
		// If no Poblacion matches the INE code, the town name becomes "". A null codIne also finds
		// no match, because equals(null) is false.
		Poblacion poblacion = getPoblacionByCodIne(ordenante.getCodIne(), poblaciones);
		String nombrePoblacion = poblacion!=null ? poblacion.getNombre() : "";
		if( (direccion!=null && !direccion.isEmpty()) || (nombrePoblacion!=null && !nombrePoblacion.isEmpty()))
		{
			PostalAddress6 postalAdress = new PostalAddress6();	
			if(direccion!=null && !direccion.isEmpty())
			{
				postalAdress.setStrtNm(direccion);
			}
			if(ordenante.getCodPostal()!=null && !ordenante.getCodPostal().isEmpty())
			{
				postalAdress.setPstCd(ordenante.getCodPostal());
			}
			if(nombrePoblacion!=null && !nombrePoblacion.isEmpty())
			{
				postalAdress.setTwnNm(nombrePoblacion);
			}
			// The country is set to ES every time an address is produced, whatever the other
			// fields hold.
			postalAdress.setCtry("ES");
			return postalAdress;
		}
		else
		{
			return null;
		}
	
	}
	/**
	 * Exactly one member of the choice is set. OrgId is set when ValidatorUtil.isCif accepts the
	 * NIF, and PrvtId otherwise. Both branches carry the same identifier, from
	 * AdeudoSepaUtil.buildIdentificAcreedor, as a single Othr entry.
	 */
	private static Party11Choice builOrgIdPrvId(String nif, String codigo)
	{
		String identificador = AdeudoSepaUtil.buildIdentificAcreedor(nif,codigo);
		Party11Choice party11Choice = new Party11Choice();
		
		if(ValidatorUtil.isCif(nif))
		{	
			OrganisationIdentification8 organisationIdentification8 = new OrganisationIdentification8();
			GenericOrganisationIdentification1 genericOrganisationIdentification1 = new GenericOrganisationIdentification1();
			genericOrganisationIdentification1.setId(identificador);
			organisationIdentification8.getOthr().add(genericOrganisationIdentification1);
			party11Choice.setOrgId(organisationIdentification8);			
		}
		else
		{	
			PersonIdentification5 personIdentification5 = new PersonIdentification5();
			GenericPersonIdentification1 genericPersonIdentification1 = new GenericPersonIdentification1();
			genericPersonIdentification1.setId(identificador);
			personIdentification5.getOthr().add(genericPersonIdentification1);
			party11Choice.setPrvtId(personIdentification5);
		}
		return party11Choice;	
	}
	

	/**
	 * Builds the full creditor party: identifier, name and postal address. The address may be
	 * null.
	 */
	private static PartyIdentification43 buildDatosAcreedor(Ordenante ordenante, List<Poblacion> poblaciones)
	{
		PartyIdentification43 partyIdentification43 = new PartyIdentification43();
		partyIdentification43.setId(builOrgIdPrvId(ordenante.getNif(), ordenante.getCodigo()));
		partyIdentification43.setNm(ordenante.getNombre());
		partyIdentification43.setPstlAdr(buildPostalAdress(ordenante, poblaciones));
		return partyIdentification43;
	}
	
	/**
	 * Builds the identifier only, with no name or address, for use as the creditor scheme id.
	 */
	private static PartyIdentification43 buildIdentificacionAcreedor(Ordenante ordenante)
	{
		PartyIdentification43 partyIdentification43 = new PartyIdentification43();
		partyIdentification43.setId(builOrgIdPrvId(ordenante.getNif(), ordenante.getCodigo()));
		return partyIdentification43;
	}
	
	/**
	 * Sets a fixed NORM priority, the service-level code from ConstantesSepa1914 and the caller's
	 * local instrument code.
	 */
	private static PaymentTypeInformation24 buildInformacionTipoPago(String localInstrument)
	{
		PaymentTypeInformation24 paymentTypeInformation24 = new PaymentTypeInformation24();
		paymentTypeInformation24.setInstrPrty(Priority2Code.NORM);
		ServiceLevel8Choice serviceLevel8Choice = new ServiceLevel8Choice();
		serviceLevel8Choice.setCd(ConstantesSepa1914.CODIGOSERVICIONORMASEPA);
		paymentTypeInformation24.setSvcLvl(serviceLevel8Choice);
		paymentTypeInformation24.setLclInstrm(buildInstrumentoLocal(localInstrument));
		return paymentTypeInformation24;
	}
	
	/**
	 * Stores the caller's code unchanged, with no check against allowed values.
	 */
	private static LocalInstrument2Choice buildInstrumentoLocal(String localInstrument)
	{
		LocalInstrument2Choice localInstrument2Choice = new LocalInstrument2Choice();
		localInstrument2Choice.setCd(localInstrument);
		return localInstrument2Choice;
	}
	
	/**
	 * Walks the whole list without stopping at the first hit, so a duplicate code resolves to the
	 * last entry. Returns null when nothing matches.
	 */
	private static Poblacion getPoblacionByCodIne(String codIne, List<Poblacion> poblaciones)
	{
		Poblacion poblacion = null;
		for (Poblacion item : poblaciones)
		{
			if(item.getCodigo().equals(codIne))
			{
				poblacion = item;
			}
		}
		return poblacion;
	}
	
	/**
	 * Uses the same scan as the Poblacion lookup: the last matching codigo wins, and the result is
	 * null when there is none.
	 */
	private static Provincia getProvinciaByCodigo(String codigo, List<Provincia> provincias)
	{
		Provincia provincia = null;
		for (Provincia item : provincias)
		{
			if(item.getCodigo().equals(codigo))
			{
				provincia = item;
			}
		}
		return provincia;
	}
	
	/**
	 * Uses the same scan again: the last Banco with an equal codigo is returned, or null if there
	 * is none.
	 */
	private static Banco getBancoByCodigo(String codigo, List<Banco> bancos)
	{
		Banco banco = null;
		for (Banco item : bancos)
		{
			if(item.getCodigo().equals(codigo))
			{
				banco = item;
			}
		}
		return banco;
	}
		
}
