/*
 * Produces an ISO 20022 CustomerDirectDebitInitiationV04 document as a .dat file and returns its
 * message id. buildXmlAdeudoDirectoXsdV04 builds the Document and marshals it with JAXB. It then
 * reads the file back, cleans it with DataUtil.reemplazarCaracteresRaros, and overwrites it either
 * encrypted or as plain text. buildDocument groups the debits by creditor code and due date,
 * adding one payment block for each pair that has debits. The output path and the DAOs are
 * injected through setters, and must be set before building.
 */
package com.bp.rpueyo.manager.xml.adeudodirecto;

import com.bp.operacion.adeudo.xsdV04.CustomerDirectDebitInitiationV04;
import com.bp.operacion.adeudo.xsdV04.Document;
import com.bp.operacion.adeudo.xsdV04.GenericOrganisationIdentification1;
import com.bp.operacion.adeudo.xsdV04.GenericPersonIdentification1;
import com.bp.operacion.adeudo.xsdV04.GroupHeader55;
import com.bp.operacion.adeudo.xsdV04.OrganisationIdentification8;
import com.bp.operacion.adeudo.xsdV04.Party11Choice;
import com.bp.operacion.adeudo.xsdV04.PaymentInstruction10;
import com.bp.operacion.adeudo.xsdV04.PersonIdentification5;
import com.bp.rpueyo.common.adeudo.AdeudoDirectoSepa;
import com.bp.rpueyo.common.banco.Banco;
import com.bp.rpueyo.common.historico.cliente.mandato.MandatoCliente;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.validation.AdeudoSepaUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;
import com.bp.rpueyo.manager.database.banco.BancoDAO;
import com.bp.rpueyo.manager.database.historico.cliente.mandato.MandatoClienteDAO;
import com.bp.rpueyo.manager.database.ordenante.OrdenanteDAO;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;
import com.bp.rpueyo.manager.util.FileUtils;
import com.bp.rpueyo.manager.xml.encriptacion.FileEncrypterDecrypter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;

public class Sepa1914XmlManager
{
	/**
	 * Prepended to "RECIBOS_" as written. A directory must therefore end with a separator, and
	 * with the default "" the file is written relative to the working directory.
	 */
	private String pathFileXml1914Out = "";
	
	private OrdenanteDAO ordenanteManager;
	private PoblacionDAO poblacionManager;
	private ProvinciaDAO provinciaManager;
	private BancoDAO bancoManager;

	private MandatoClienteDAO mandatoManager;
	
	/**
	 * Compared with the presenter's NIF/CIF. Only an equal value leaves the output file
	 * unencrypted.
	 */
	public String cifBancaPueyoDefualt = "";

	/**
	 * Returns the GrpHdr message id, which also names the file. The file is written twice: first
	 * as raw marshalled XML, then as cleaned text, encrypted or not.
	 */
	public String buildXmlAdeudoDirectoXsdV04(Presentador presentador, String localInstrument, BigDecimal importeTotal, List<AdeudoDirectoSepa> adeudos, Date fecha, String secretKey, Boolean adeudoFinanciado) throws JAXBException, IOException, DatatypeConfigurationException, ParseException
	{
		JAXBContext jc = JAXBContext.newInstance(Document.class);
		Marshaller m = jc.createMarshaller();
		
		m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
		// The XML declaration and the bytes written both use ISO-8859-1.
		m.setProperty(Marshaller.JAXB_ENCODING, "iso-8859-1");

		Document doc = buildDocument(presentador, localInstrument, importeTotal, adeudos, fecha, adeudoFinanciado);
		
		String identificadorMensaje = doc.getCstmrDrctDbtInitn().getGrpHdr().getMsgId();
		
		// For example, message id ABC123 gives pathFileXml1914Out + "RECIBOS_ABC123.dat". An
		// existing file with that name is overwritten.
		String ficheroXml = pathFileXml1914Out+"RECIBOS_" +identificadorMensaje+".dat";
		
		// El fichero se cierra tambien si el marshal falla.
		try (FileOutputStream fos = new FileOutputStream(ficheroXml)) {
			m.marshal(doc, fos);
		}
		// The file is read back only after the try block has closed the stream, so all marshalled
		// bytes are on disk.
		String literalRecibos = DataUtil.reemplazarCaracteresRaros(FileUtils.readFile(ficheroXml));
		
		// Any presenter whose NIF/CIF differs from the configured default gets the content
		// encrypted with secretKey.
		if(!presentador.getNifCif().equals(cifBancaPueyoDefualt))
		{
			FileUtils.writeFile(ficheroXml, FileEncrypterDecrypter.encriptUsingSecretKey(literalRecibos, secretKey));
		}
		else
		{
			FileUtils.writeFile(ficheroXml, literalRecibos);
		}
				
		return identificadorMensaje;
	}
		
	private Document buildDocument(Presentador presentador, String localInstrument, BigDecimal importeTotal, List<AdeudoDirectoSepa> adeudos, Date fecha, boolean adeudoFinanciado) throws DatatypeConfigurationException, ParseException
	{
		Document doc = new Document();
		doc.setCstmrDrctDbtInitn(new CustomerDirectDebitInitiationV04());
		
		// The header's transaction count is adeudos.size(), and its total is the caller's
		// importeTotal. Neither value is recomputed from the payment blocks built below.
		GroupHeader55 groupHeader55 = Cabecera1914XmlBuider.buildCabecera(presentador,adeudos.size(), importeTotal, adeudoFinanciado);
		doc.getCstmrDrctDbtInitn().setGrpHdr(groupHeader55);
		
		Ordenante ordenante = null;

		// Both lists hold distinct values in first-seen order, so the blocks follow the order in
		// which creditors and dates first appear.
		List<String>  listOrdenantes = getListOrdenantes(adeudos);
		List<String>  listFechasVencimiento = getDistincFechasVencimiento(adeudos); 
		
		// Loaded once per document and shared by every payment block.
		List<Poblacion> poblaciones = poblacionManager.getPoblacionesPreload();
		List<Banco> bancos  = bancoManager.getBancosPreload();

		for (String codigoOrdenante : listOrdenantes)
		{
			// The first result of findByCodigo is used. The code must exist, or get(0) throws.
			ordenante = (Ordenante) ordenanteManager.findByCodigo(codigoOrdenante).get(0);
			
			for (String fechaVencimiento : listFechasVencimiento)
			{
				List<AdeudoDirectoSepa> adeudosPorOrdenante =  getAdeduosByOrdenante(adeudos,codigoOrdenante);
				List<AdeudoDirectoSepa> adeudosPorFecha =  getAdeudosFecha(fechaVencimiento, adeudosPorOrdenante);
				// Every creditor/date pair is tried. With debits A-d1 and B-d2, the pairs are
				// A-d1, A-d2, B-d1 and B-d2, and the block's control sum is the total of that
				// pair's debits only.
				PaymentInstruction10 paymentInstruction10 = InformacionPago1914XmlBuilder.buildInformacionPago(localInstrument, ordenante, DataUtil.stringToYYYYMMDDguion(fechaVencimiento), getTotalAdeudos(adeudosPorFecha), bancos, poblaciones);
						
				// Pairs with no debits are dropped, so in the example above only A-d1 and B-d2
				// become PmtInf entries.
				if(!adeudosPorFecha.isEmpty())
				{
					for (AdeudoDirectoSepa adeudo : adeudosPorFecha )
					{
						// The collection date is the pair's due date, so every transaction in the
						// block shares it.
						paymentInstruction10.setReqdColltnDt( FormatUtil.dateToXMLGregorianCalendarFormat(DataUtil.stringToYYYYMMDDguion(fechaVencimiento), ConstantesSepa1914.FORMATDATEEJECUCIONREQExctnDtDefualt));				
						paymentInstruction10.getDrctDbtTxInf().add(InfoOperacionADirectoXmlBuilder.buildInfoAdeudoDirecto(adeudo));
					}
					// NbOfTxs is the transaction count as text, for example "3" for three debits
					// on that date.
					paymentInstruction10.setNbOfTxs(String.valueOf(paymentInstruction10.getDrctDbtTxInf().size()));
					doc.getCstmrDrctDbtInitn().getPmtInf().add(paymentInstruction10);
				}
			
			}
			
		}	
		return doc;
	}
	
	/**
	 * Compares due dates as strings, so only identical text matches.
	 */
	private List<AdeudoDirectoSepa> getAdeudosFecha(String fecha, List<AdeudoDirectoSepa> adeudos)
	{
		List<AdeudoDirectoSepa> adeudosFecha = new ArrayList<AdeudoDirectoSepa>();
		for (AdeudoDirectoSepa item : adeudos)
		{
			if(item.getFechaVencimiento().equals(fecha))
			{
				adeudosFecha.add(item);
			}
		}
		return adeudosFecha;
	}
	
	private List<String> getDistincFechasVencimiento(List<AdeudoDirectoSepa> adeudos)
	{
		List<String> fechasVencimiento = new ArrayList<String>();
		for (AdeudoDirectoSepa adeudo : adeudos)
		{
			if(!fechasVencimiento.contains(adeudo.getFechaVencimiento()))
			{
				fechasVencimiento.add(adeudo.getFechaVencimiento());
			}
		}
		return fechasVencimiento;
	}
	
	private List<String> getListOrdenantes(List<AdeudoDirectoSepa> adeudos)
	{
		List<String> ordenantes = new ArrayList<String>();
		for (AdeudoDirectoSepa adeudo : adeudos)
		{
			if(!ordenantes.contains(adeudo.getCodigoOrdenante()))
			{
				ordenantes.add(adeudo.getCodigoOrdenante());
			}
		}
		return ordenantes;
		
	}
	
	/**
	 * Sums getTotalConceptos over the list, starting from zero. An empty list gives 0.
	 */
	private BigDecimal getTotalAdeudos(List<AdeudoDirectoSepa> adeudos)
	{
		BigDecimal totalAdeudos = new BigDecimal(0);
		for (AdeudoDirectoSepa adeudo : adeudos)
		{
			totalAdeudos = totalAdeudos.add(adeudo.getTotalConceptos());
		}
		return totalAdeudos ;
	}
	
	/**
	 * Keeps the caller's order of debits, filtered by exact creditor code.
	 */
	private List<AdeudoDirectoSepa> getAdeduosByOrdenante(List<AdeudoDirectoSepa> adeudos, String codigoOrdenante)
	{
		List<AdeudoDirectoSepa> adeudosOrdenante = new ArrayList<AdeudoDirectoSepa>();
		for (AdeudoDirectoSepa adeudo : adeudos)
		{
			if(adeudo.getCodigoOrdenante().equals(codigoOrdenante))
			{
				adeudosOrdenante.add(adeudo);
			}
		}
		return adeudosOrdenante;
	}
	
	/**
	 * Sets OrgId when ValidatorUtil.isCif accepts the NIF and PrvtId otherwise, each with one Othr
	 * entry holding the identifier from AdeudoSepaUtil.
	 */
	public Party11Choice builOrgIdPrvId(String nif, String codigo)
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
	 * Returns the first mandate found for the client/creditor pair, or null when the DAO returns
	 * null or an empty list.
	 */
	@SuppressWarnings("unused")
	private MandatoCliente getMandatoOrdenanteCliente(String codCliente, String codOrdenante)
	{
		MandatoCliente mandato = null;
		List<MandatoCliente> mandatos = mandatoManager.findByCodClienteCodOrdenante(codCliente, codOrdenante);
		if(mandatos!= null && !mandatos.isEmpty())
		{
			mandato = mandatos.get(0);
		}
		return mandato;
	}
	
	/**
	 * The value is used as a raw prefix of the output file name.
	 */
	public void setPathFileXml1914Out(String pathFileXml1914Out)
	{
		this.pathFileXml1914Out = pathFileXml1914Out;
	}
	
	public String getPathFileXml1914Out()
	{
		return pathFileXml1914Out;
	}
	
	public void setOrdenanteManager(OrdenanteDAO ordenanteManager)
	{
		this.ordenanteManager = ordenanteManager;
	}
	
	public void setPoblacionManager(PoblacionDAO poblacionManager)
	{
		this.poblacionManager = poblacionManager;
	}
	
	public void setProvinciaManager(ProvinciaDAO provinciaManager)
	{
		this.provinciaManager = provinciaManager;
	}
	
	public void setBancoManager(BancoDAO bancoManager)
	{
		this.bancoManager = bancoManager;
	}

	public void setMandatoManager(MandatoClienteDAO mandatoManager)
	{
		this.mandatoManager = mandatoManager;
	}
	
	public void setCifBancaPueyoDefualt(String cifBancaPueyoDefualt)
	{
		this.cifBancaPueyoDefualt = cifBancaPueyoDefualt;
	}
	
	public String getCifBancaPueyoDefualt()
	{
		return cifBancaPueyoDefualt;
	}
}
