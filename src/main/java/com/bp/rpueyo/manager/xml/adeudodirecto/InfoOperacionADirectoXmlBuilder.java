package com.bp.rpueyo.manager.xml.adeudodirecto;

import com.bp.operacion.adeudo.xsdV04.AccountIdentification4Choice;
import com.bp.operacion.adeudo.xsdV04.ActiveOrHistoricCurrencyAndAmount;
import com.bp.operacion.adeudo.xsdV04.BranchAndFinancialInstitutionIdentification5;
import com.bp.operacion.adeudo.xsdV04.CashAccount24;
import com.bp.operacion.adeudo.xsdV04.CategoryPurpose1Choice;
import com.bp.operacion.adeudo.xsdV04.DirectDebitTransaction7;
import com.bp.operacion.adeudo.xsdV04.DirectDebitTransactionInformation13;
import com.bp.operacion.adeudo.xsdV04.FinancialInstitutionIdentification8;
import com.bp.operacion.adeudo.xsdV04.GenericOrganisationIdentification1;
import com.bp.operacion.adeudo.xsdV04.GenericPersonIdentification1;
import com.bp.operacion.adeudo.xsdV04.MandateRelatedInformation8;
import com.bp.operacion.adeudo.xsdV04.OrganisationIdentification8;
import com.bp.operacion.adeudo.xsdV04.Party11Choice;
import com.bp.operacion.adeudo.xsdV04.PartyIdentification43;
import com.bp.operacion.adeudo.xsdV04.PaymentIdentification1;
import com.bp.operacion.adeudo.xsdV04.PaymentTypeInformation24;
import com.bp.operacion.adeudo.xsdV04.PersonIdentification5;
import com.bp.operacion.adeudo.xsdV04.PostalAddress6;
import com.bp.operacion.adeudo.xsdV04.Purpose2Choice;
import com.bp.operacion.adeudo.xsdV04.RemittanceInformation7;
import com.bp.operacion.adeudo.xsdV04.SequenceType3Code;
import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;

import java.math.BigDecimal;

import javax.xml.datatype.DatatypeConfigurationException;

/**
 * Constructor de ADeudoDirectoSepaInformation
 * 
 *
 */
public class InfoOperacionADirectoXmlBuilder {

	/**
	 * Width that refCliente is zero-padded to in the middle segment of InstrId.
	 */
	private static int TAMREFCLIENTE = 12;

	/**
	 * Elemento DrctDebtTxInf
	 * 
	 * @param adeudoDirectoSepa
	 * @return DirectDebitTransactionInformation13
	 * @throws DatatypeConfigurationException
	 */
	public static DirectDebitTransactionInformation13 buildInfoAdeudoDirecto(
			final AdeudoDirectoSepa adeudoDirectoSepa) throws DatatypeConfigurationException {

		DirectDebitTransactionInformation13 drctDbtTxInf = new DirectDebitTransactionInformation13();
		
		//PaymentIdentification InstrId --> Referencia del Ordentante + Referencia del Cliente
		//EndToEndId --> Incluir numero de recibo para luego realizar la conciliacion
		drctDbtTxInf.setPmtId(buildIdentificacionPago(adeudoDirectoSepa.getCodigoOrdenante(),
													  adeudoDirectoSepa.getCodCliente(),
													  adeudoDirectoSepa.getNumRecibo()));
		
        //PaymentTypeInformation: tipo de secuencia y categoria del proposito
		drctDbtTxInf.setPmtTpInf(buildInformacionCategoriaPropoposito(adeudoDirectoSepa.getCategoriaProposito(),
				                                                      adeudoDirectoSepa.getTipoSecuencia(),
				                                                      adeudoDirectoSepa.getTipoEsquema()));
		
		//impoteOrdenado InstdAmt
		drctDbtTxInf.setInstdAmt(buildImporteOrdenado(adeudoDirectoSepa.getTotalConceptos()));
		
		//Entidad del deudor
		drctDbtTxInf.setDbtrAgt(buldEntidadDeudor(adeudoDirectoSepa.getBicCliente()));
		
		//Informacino del deudeor
		drctDbtTxInf.setDbtr(buildInformacionDeudor(adeudoDirectoSepa));
		
		//Direct DebitTransaction
		//MandateRelatedInformation Mandato Firmado
		drctDbtTxInf.setDrctDbtTx(builMandatoAdeudoDirecto(adeudoDirectoSepa.getRefMandato(), adeudoDirectoSepa.getFechaMandato()));
        
		//Informacion de la cuenta del deudeor
	    drctDbtTxInf.setDbtrAcct(buildCuentaDeudor(adeudoDirectoSepa.getIbanCliente()));

		//RemittanceInormationt--> primera linea a 80 caracteres, segunda (opcional) a 60.
		String arrayLineasConcepto[] = adeudoDirectoSepa.getDescripcionesConcepto()
				.split(DataUtil.SEPARATORFIELD);
		String strLinea0 = DataUtil.rellenaDerecha(arrayLineasConcepto[0],80," ");
		String strLinea1 = "";
		if (arrayLineasConcepto.length == 2) {
			strLinea1 = DataUtil.rellenaDerecha(arrayLineasConcepto[1],60," ");
		}
	    // Both padded lines go into a single Ustrd entry.
	    drctDbtTxInf.setRmtInf(buildConcepto(strLinea0 + strLinea1));
		//Proposito del pago
		drctDbtTxInf.setPurp(buildTipoPropositoPago(adeudoDirectoSepa.getCodigoTipo()));
		return drctDbtTxInf;
	}

	
	/**
	 * Mandato del adeudo directo
	 * @param refMandato
	 * @param fechaMandato yyyy-MM-dd
	 * @return DirectDebitTransaction7
	 * @throws DatatypeConfigurationException 
	 */
	private static DirectDebitTransaction7 builMandatoAdeudoDirecto(String refMandato, String fechaMandato) throws DatatypeConfigurationException {
		DirectDebitTransaction7 drctDbtTx = new DirectDebitTransaction7();
		MandateRelatedInformation8 mndtRltdInf = new MandateRelatedInformation8();
		
		//MndtId --> --> Num referencia Mandato Firmado
		mndtRltdInf.setMndtId(refMandato);
		
		//DtOfSgntr --> yyyy-MM-dd
		mndtRltdInf.setDtOfSgntr(FormatUtil.dateToXMLGregorianCalendarFormat(DataUtil.stringToYYYYMMDD(fechaMandato), ConstantesSepa1914.FORMATDATEEJECUCIONREQExctnDtDefualt));
		drctDbtTx.setMndtRltdInf(mndtRltdInf);
		return drctDbtTx; 
	}

	
	/**
	 * Identificacion del pago
	 * 
	 * @param codigoOrdenante
	 *            Codigo del ordenante (acreedor)
	 * @param refCliente
	 *            Referencia del cliente. Maximo 12 caracters
	 * @param numRecibo
	 *            Numero del recibo. Maximo 15 caracteres
	 * @return PaymentIdentification1
	 */
	private static PaymentIdentification1 buildIdentificacionPago(final String codigoOrdenante,
			                                                      final String refCliente, 
			                                                      final Integer numRecibo) {

		PaymentIdentification1 pmtId = new PaymentIdentification1();
		// Layout is creditor code (3) - client ref (12) - receipt (15). Example: "7", "AB1", 42
		// gives "007-000000000AB1-000000000000042". A null numRecibo throws NullPointerException.
		pmtId.setInstrId(DataUtil.rellenarIzquierda(codigoOrdenante, 3, '0') + 
				         "-" + DataUtil.rellenarIzquierda(refCliente, TAMREFCLIENTE, '0') + "-" + 
				         DataUtil.rellenarIzquierda(numRecibo.toString(), 15, '0'));
		// EndToEndId holds only the padded receipt number, the same value as the last InstrId
		// segment.
		pmtId.setEndToEndId(DataUtil.rellenarIzquierda(numRecibo.toString(), 15, '0'));
		return pmtId;
	}

	
	/**
	 *  ImporteOrdenado
	 * @param importe
	 * @return ActiveOrHistoricCurrencyAndAmount
	 */
	private static ActiveOrHistoricCurrencyAndAmount buildImporteOrdenado(final BigDecimal importe) {

		ActiveOrHistoricCurrencyAndAmount activeOrHistoricCurrencyAndAmount = new ActiveOrHistoricCurrencyAndAmount();
		// The amount is set as given, with no scaling, unlike ControlSum in the header. The
		// currency is always EUR.
		activeOrHistoricCurrencyAndAmount.setValue(importe);
		activeOrHistoricCurrencyAndAmount.setCcy(ConstantesSepa1914.DEFAULTMONEDA);
		return activeOrHistoricCurrencyAndAmount;
	}

	
	/**
	 * Entidad debtora, en este caso, la del cliente
	 * 
	 * @param bicCliente
	 * @return BranchAndFinancialInstitutionIdentification5
	 */
	private static BranchAndFinancialInstitutionIdentification5 buldEntidadDeudor(final String bicCliente) {

		BranchAndFinancialInstitutionIdentification5 branchAndFinancialInstitutionIdentification5 = new BranchAndFinancialInstitutionIdentification5();
		FinancialInstitutionIdentification8 finInstdId = new FinancialInstitutionIdentification8();
		finInstdId.setBICFI(bicCliente);
		branchAndFinancialInstitutionIdentification5.setFinInstnId(finInstdId);
		return branchAndFinancialInstitutionIdentification5;
	}

	
	/**
	 * Informacion del Deudor: nombre, identificacion (si hay NIF/CIF) y
	 * direccion postal (si hay datos)
	 * 
	 * @param adeudoDirectoSepa
	 * @return PartyIdentification43
	 */
	private static PartyIdentification43 buildInformacionDeudor(final AdeudoDirectoSepa adeudoDirectoSepa) {

		PartyIdentification43 deb = new PartyIdentification43();
		deb.setNm(adeudoDirectoSepa.getNombreCliente());
		// Id is set only when a NIF/CIF exists. Unlike the presenter overload, the raw NIF/CIF is
		// used with no creditor-identifier transform.
		if ((adeudoDirectoSepa.getNifCifCliente() != null) && (!adeudoDirectoSepa.getNifCifCliente().isEmpty())){
		  deb.setId(builOrgIdPrvId(adeudoDirectoSepa.getNifCifCliente()));
		}
		
		//PostalAddress 
		PostalAddress6 postalAdress = buildPostalAdress(adeudoDirectoSepa);
		// Address is omitted when none of its fields carry data.
		if (postalAdress != null) {
		   deb.setPstlAdr(postalAdress);
		}
		
		return deb;
	}

	
	/**
	 * Cuenta del deudor de adeudo directo (IBAN del cliente)
	 * 
	 * @param ibanCliente
	 * @return
	 */
	private static CashAccount24 buildCuentaDeudor(String ibanCliente) {

		CashAccount24 dbtrAcct = new CashAccount24();
		AccountIdentification4Choice id = new AccountIdentification4Choice();
		id.setIBAN(ibanCliente);
		dbtrAcct.setId(id);
		return dbtrAcct;
	}

	/**
	 * Concepto del adeudo
	 * 
	 * @param concepto (Informacaion sin estructurar)
	 * @return RemittanceInformation7
	 */
	private static RemittanceInformation7 buildConcepto(String concepto) {

		RemittanceInformation7 remitanceInformation7 = new RemittanceInformation7();
		
		//Unstructured
		remitanceInformation7.getUstrd().add(concepto);
	
		return remitanceInformation7;
	}

	
	/**
	 * Identificacion por NIF/CIF: organizacion si es CIF, persona en otro caso.
	 * 
	 * @param nifCif 
	 * @return Party11Choice
	 */
	public static Party11Choice builOrgIdPrvId(String nifCif) {

		// Same CIF test as the header overload, but the id is the NIF/CIF itself.
		Party11Choice orgIdPrvId = new Party11Choice();
	    if (ValidatorUtil.isCif(nifCif)) {
			OrganisationIdentification8 orgId = new OrganisationIdentification8();
			GenericOrganisationIdentification1 gen = new GenericOrganisationIdentification1();
			gen.setId(nifCif);
			orgId.getOthr().add(gen);
			orgIdPrvId.setOrgId(orgId);
		} else {
			PersonIdentification5 prvId = new PersonIdentification5();
			GenericPersonIdentification1 gen = new GenericPersonIdentification1();
			gen.setId(nifCif);
			prvId.getOthr().add(gen);
			orgIdPrvId.setPrvtId(prvId);
		}
		return orgIdPrvId;
	}

	
	
	/**
	 * Direccion postal del ordenante
	 * 
	 * @param ordenante
	 * @param poblacionDao
	 * @param provinciaDao
	 * @return PostalAdress6
	 */
	private static PostalAddress6 buildPostalAdress(final Ordenante ordenante, 
			                                        final PoblacionDAO poblacionDao, 
			                                        final ProvinciaDAO provinciaDao) {

		String domicilio = ordenante.getDomicilio();
		// Requires findByCodigo to return at least one Poblacion for the INE code; get(0) on an
		// empty list throws IndexOutOfBoundsException.
		String poblacion = ((Poblacion) poblacionDao.findByCodigo(ordenante.getCodIne()).get(0)).getNombre();
	    // Returns null only when both street and town are empty, so a postal code alone does not
	    // produce an address.
	    if (((domicilio == null) || (domicilio.isEmpty())) && ((poblacion == null) || (poblacion.isEmpty()))) {
			return null;
		}
		
		PostalAddress6 postalAdress = new PostalAddress6();
		if ((domicilio != null) && (!domicilio.isEmpty())) {
			postalAdress.setStrtNm(domicilio);
		}

		if ((ordenante.getCodPostal() != null) && (!ordenante.getCodPostal().isEmpty())) {
			postalAdress.setPstCd(ordenante.getCodPostal());
		}

		if ((poblacion != null) && (!poblacion.isEmpty())) {
			postalAdress.setTwnNm(poblacion);
		}
		
		//Suponemos Pais ES
		postalAdress.setCtry("ES");
		return postalAdress;
	}

	
	/**
	 * Direccion del titular de la cuenta
	 * 
	 * @param adeudoDirectoSepa
	 * @return PostalAdress6
	 */
	public static PostalAddress6 buildPostalAdress(final AdeudoDirectoSepa adeudoDirectoSepa) {

		PostalAddress6 postalAdress = null;

		String domicilio = adeudoDirectoSepa.getDomicilioTitularCuenta();
		String poblacion = adeudoDirectoSepa.getPoblacionTitularCuenta();
		String provincia = adeudoDirectoSepa.getProvinciaTitularCuenta();
		String cp = adeudoDirectoSepa.getCpTitularCuenta();
	    // && binds tighter than ||, so the unparenthesised province test groups like the others.
	    // Any non-empty field creates the address, but the province is never written into it, so a
	    // province-only address carries just the country.
	    if (((domicilio != null) && (!domicilio.isEmpty())) || ((poblacion != null) && (!poblacion.isEmpty())) ||
	    	(provincia != null) && (!provincia.isEmpty()) || ((cp != null) && (!cp.isEmpty()))) {

			postalAdress = new PostalAddress6();
			if ((domicilio != null) && (!domicilio.isEmpty())) {
				postalAdress.setStrtNm(domicilio);
			}

	        if ((cp != null) && (!cp.isEmpty())) {
				postalAdress.setPstCd(cp);
			}

		    if ((poblacion != null) && (!poblacion.isEmpty())) {
				postalAdress.setTwnNm(poblacion);
			}
	        //Suponemos Pais ES
			postalAdress.setCtry("ES");
		}
		return postalAdress;
	}

	
	/**
	 * PaymentTypeInformation24: tipo de secuencia y, si se informa, categoria
	 * del proposito
	 * 
	 * @param categoria
	 *            Categoria del proposito (opcional)
	 * @param tipoSecuencia
	 *            Tipo de secuencia (FRST, OOFF, RCUR, FNAL)
	 * @param tipoEsquema
	 *            Tipo de esquema
	 * @return PaymentTypeInformation
	 */
	private static PaymentTypeInformation24 buildInformacionCategoriaPropoposito(String categoria, 
			                                                                     String tipoSecuencia,
				                                                                  String tipoEsquema) {

		PaymentTypeInformation24 pmtTpInf = new PaymentTypeInformation24();
		// Sequence type is always set; category is added only when non-empty.
		pmtTpInf.setSeqTp(buildTipoSequencia(tipoSecuencia));
		
		if ((categoria != null) && (!categoria.isEmpty())) {
			pmtTpInf.setCtgyPurp(buildCategoria(categoria));
		}
		return pmtTpInf;
	}

     
	/**
	 * Descripcion de la secuencia SEAPA AT-04
	 * - FRST First payment of a series of Direct Debits.
	 * - OOFF One-off payment.
	 * - RCUR Recurrent payment: the Direct Debit is part of a series.
	 * - FNAL Final payment of a series of Direct Debits
	 * @param tipoSecuencia
	 * @return SequenceType3Code
	 */
	private static SequenceType3Code buildTipoSequencia(String tipoSecuencia) {
		
		// RCUR is the default for null, empty or unrecognised codes. Matching is case-sensitive.
		// The null check comes first because switching on a null String throws
		// NullPointerException.
		SequenceType3Code sqncTpValor = SequenceType3Code.RCUR;
		
		if ((tipoSecuencia != null) && (!tipoSecuencia.isEmpty())) {
		   switch (tipoSecuencia) {
		        case "FRST": 
		        	sqncTpValor = SequenceType3Code.FRST;
		            break;
		        case "OOFF": 
		        	sqncTpValor = SequenceType3Code.OOFF;
		            break;
		        case "RCUR":
		        	sqncTpValor = SequenceType3Code.RCUR;
		            break;
		        case "FNAL": 
		        	sqncTpValor = SequenceType3Code.FNAL;
		     }
		}
		return sqncTpValor;
	}
	
	
	/**
	 * Tipo de propsito del pago
	 * @param codeType
	 * @return Purpose2Choice
	 */
	private static Purpose2Choice buildTipoPropositoPago(String codeType) {
		
		Purpose2Choice purpose2Choice = new Purpose2Choice();
		// codeType is set as given; no check is made on null or empty values.
		purpose2Choice.setCd(codeType);
		return purpose2Choice;
	}
	
	/**
	 * Categoria del proposito del pago
	 * @param categoria
	 * @return CategoryPurpose1Choice
	 */
	private static CategoryPurpose1Choice buildCategoria(String categoria) { 
		CategoryPurpose1Choice catPurpose = new CategoryPurpose1Choice();
		 catPurpose.setCd(categoria);
		 return catPurpose;
	}

}
