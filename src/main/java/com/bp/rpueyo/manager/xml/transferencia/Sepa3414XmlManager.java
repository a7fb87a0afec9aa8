/*
 * Builds an ISO 20022 customer credit transfer initiation from a payer, a total amount and a list
 * of transfers, and writes it to a file named after the header's message id.
 * buildXmlTransferenciaXsdV05 calls buildDocument to assemble the JAXB tree, marshals it, reads
 * the text back and passes it through DataUtil.reemplazarCaracteresRaros. It then overwrites the
 * same file, encrypted with the given key or in plain text depending on the payer's NIF. The path
 * prefix, both DAOs and the default NIF come from setters and should be set before building.
 */
package com.bp.rpueyo.manager.xml.transferencia;

import com.bp.operacion.transferencia.xsdV05.CustomerCreditTransferInitiationV05;
import com.bp.operacion.transferencia.xsdV05.Document;
import com.bp.operacion.transferencia.xsdV05.GroupHeader48;
import com.bp.operacion.transferencia.xsdV05.PaymentInstruction9;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;
import com.bp.rpueyo.manager.util.FileUtils;
import com.bp.rpueyo.manager.xml.encriptacion.FileEncrypterDecrypter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.datatype.DatatypeConfigurationException;

/**
 * Sepa 3414 implementation manager
 *
 */
public class Sepa3414XmlManager {


    /**
     * output file path prefix
     */
    private String pathFile3914XmlOut="";

    /**
     * Handed, with provinciaManager, to the payment-information builder; it stays null until
     * setPoblacionManager is called.
     */
    private PoblacionDAO poblacionManager;

    private ProvinciaDAO provinciaManager;

    public String cifBancaPueyoDefualt="";

    /**
     * Returns the header's message id, which also names the output file, so a repeated id
     * overwrites the earlier file.
     */
    public  String buildXmlTransferenciaXsdV05(Ordenante ordenante, BigDecimal importeTotal, List<TransferenciaSepa> transferencias, Date fecha, String clave) throws JAXBException, IOException, DatatypeConfigurationException, ParseException {
        JAXBContext jc = JAXBContext.newInstance(Document.class);
        Marshaller m = jc.createMarshaller();
        m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
        m.setProperty(Marshaller.JAXB_ENCODING, "iso-8859-1");
        Document document = buildDocument(ordenante,importeTotal,transferencias,fecha);

        String msgId=document.getCstmrCdtTrfInitn().getGrpHdr().getMsgId();
        // The prefix is joined without a separator: prefix "/out/" and msgId "M1" give
        // "/out/TRANSFER_M1.dat".
        String rutaFichero=pathFile3914XmlOut + "TRANSFER_"+msgId+".dat";

        // El fichero se cierra tambien si el marshal falla.
        try (FileOutputStream fileOutputStream= new FileOutputStream(rutaFichero)) {
            m.marshal(document, fileOutputStream);
        }
        // Runs after the try block has closed the stream, so the whole marshalled document is read
        // back.
        String textoXml=FileUtils.readFile(rutaFichero);
        textoXml =  DataUtil.reemplazarCaracteresRaros(textoXml);

        // the file is written encrypted unless the payer's NIF is the default one
        if (!ordenante.getNif().equals(cifBancaPueyoDefualt)) {

            FileUtils.writeFile(rutaFichero, FileEncrypterDecrypter.encriptUsingSecretKey(textoXml, clave));

        }  else {

            FileUtils.writeFile(rutaFichero, textoXml);
        }

        return msgId;
    }

    private Document buildDocument(Ordenante ordenante,BigDecimal importeTotal,List<TransferenciaSepa> transferencias,Date fecha) throws DatatypeConfigurationException, ParseException {

        Document document = new Document();
        document.setCstmrCdtTrfInitn(new CustomerCreditTransferInitiationV05());
        // The header gets the transfer count from the list size, together with the total passed in
        // by the caller.
        GroupHeader48 cabecera=Cabecera3414XmlBuilder.buildCabecera(ordenante,transferencias.size(),importeTotal);
        document.getCstmrCdtTrfInitn().setGrpHdr(cabecera);
        // A single payment-information block receives every transfer.
        PaymentInstruction9 informacionPago=InformacionPago3414XmlBuilder.buildInformacionPago(fecha,ordenante,importeTotal,poblacionManager,provinciaManager);
        for (TransferenciaSepa transferencia:transferencias){
            // Adds one transaction entry per transfer, in list order.
            informacionPago.getCdtTrfTxInf().add(InfoTransIndividual3414XmlBuilder.buildInforTransIndiv(ordenante,transferencia));
        }

        document.getCstmrCdtTrfInitn().getPmtInf().add(informacionPago);

        return document;
    }


    /**
     * No separator is appended, so a directory prefix must end with one.
     */
    public void setPathFile3914XmlOut(String pathFile3914XmlOut) {
        this.pathFile3914XmlOut = pathFile3914XmlOut;
    }

    public String getPathFile3914XmlOut() {
        return pathFile3914XmlOut;
    }


    public void setPoblacionManager(PoblacionDAO poblacionManager) {
        this.poblacionManager = poblacionManager;
    }

    public void setProvinciaManager(ProvinciaDAO provinciaManager) {
        this.provinciaManager = provinciaManager;
    }

    public void setCifBancaPueyoDefualt(String cifBancaPueyoDefualt) {
        this.cifBancaPueyoDefualt = cifBancaPueyoDefualt;
    }

    public String getCifBancaPueyoDefualt() {
        return cifBancaPueyoDefualt;
    }
}
