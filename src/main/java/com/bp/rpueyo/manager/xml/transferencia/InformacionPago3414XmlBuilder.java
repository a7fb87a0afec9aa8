/*
 * Builds the payment-information block for one ordering party and one execution date.
 * buildInformacionPago sets the id, the TRF method, the control sum, normal priority with the SEPA
 * service level, the requested execution date, and the debtor's party, account and bank. The
 * debtor's postal address is looked up through the two DAOs. The ordering party's codIne finds a
 * town, the town's province code finds a province, and their names fill the address. The debtor id
 * follows the same rule as Cabecera3414XmlBuilder.builOrgIdPrvId.
 */
package com.bp.rpueyo.manager.xml.transferencia;

import com.bp.operacion.transferencia.xsdV05.AccountIdentification4Choice;
import com.bp.operacion.transferencia.xsdV05.BranchAndFinancialInstitutionIdentification5;
import com.bp.operacion.transferencia.xsdV05.CashAccount24;
import com.bp.operacion.transferencia.xsdV05.ClearingSystemMemberIdentification2;
import com.bp.operacion.transferencia.xsdV05.FinancialInstitutionIdentification8;
import com.bp.operacion.transferencia.xsdV05.GenericOrganisationIdentification1;
import com.bp.operacion.transferencia.xsdV05.GenericPersonIdentification1;
import com.bp.operacion.transferencia.xsdV05.OrganisationIdentification8;
import com.bp.operacion.transferencia.xsdV05.Party11Choice;
import com.bp.operacion.transferencia.xsdV05.PartyIdentification43;
import com.bp.operacion.transferencia.xsdV05.PaymentInstruction9;
import com.bp.operacion.transferencia.xsdV05.PaymentMethod3Code;
import com.bp.operacion.transferencia.xsdV05.PaymentTypeInformation19;
import com.bp.operacion.transferencia.xsdV05.PersonIdentification5;
import com.bp.operacion.transferencia.xsdV05.PostalAddress6;
import com.bp.operacion.transferencia.xsdV05.Priority2Code;
import com.bp.operacion.transferencia.xsdV05.ServiceLevel8Choice;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.poblacion.Poblacion;
import com.bp.rpueyo.common.provincia.Provincia;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;
import com.bp.rpueyo.manager.database.poblacion.PoblacionDAO;
import com.bp.rpueyo.manager.database.provincia.ProvinciaDAO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

import javax.xml.datatype.DatatypeConfigurationException;

public class InformacionPago3414XmlBuilder {


    public static PaymentInstruction9 buildInformacionPago(Date fecha, Ordenante ordenante, BigDecimal sumImportesPorOrdenante, PoblacionDAO poblacionDAO, ProvinciaDAO provinciaDAO ) throws DatatypeConfigurationException, ParseException {
        PaymentInstruction9 retorno = new PaymentInstruction9();

        // PmtInfId is the ordering-party code followed directly by the date as
        // DataUtil.dateToYYYYMMDD formats it, with no separator. Two blocks for the same party and
        // day therefore get the same id.
        retorno.setPmtInfId(buildIdMensaje(ordenante.getCodigo(), DataUtil.dateToYYYYMMDD(fecha)));
        // Set from the enum directly; ConstantesSepa3414.METODOPAGOTRANSFERENCIA holds the same
        // TRF code as text for the header's message id.
        retorno.setPmtMtd(PaymentMethod3Code.TRF);
        retorno.setCtrlSum(FormatUtil.scaleBigDecimal2Down(sumImportesPorOrdenante));
        retorno.setPmtTpInf(buildInformacionTipoPago());
        // The same fecha feeds both PmtInfId and the execution date, which is formatted with the
        // yyyy-MM-dd pattern from ConstantesSepa3414.
        retorno.setReqdExctnDt(FormatUtil.dateToXMLGregorianCalendarFormat(fecha, ConstantesSepa3414.FORMATDATEEJECUCIONREQExctnDtDefualt));
        retorno.setDbtr(buildOrdenante(ordenante, poblacionDAO, provinciaDAO));
        retorno.setDbtrAcct(buildCuentaOrdenante(ordenante));
        retorno.setDbtrAgt(buildEntidadOrdenante(ordenante));

        return retorno;
    }

    //PaymentInstruction9
    private static String buildIdMensaje(String codigoOrdenante, String fecha){
        String retorno = "";
        retorno += codigoOrdenante;
        retorno += fecha;
        return retorno;
    }

    //PaymentTypeInformation19
    private static PaymentTypeInformation19 buildInformacionTipoPago(){
        PaymentTypeInformation19 retorno = new PaymentTypeInformation19();

        // Priority NORM and the SEPA service-level code are fixed for every payment block; neither
        // is taken from the ordering party.
        retorno.setInstrPrty(Priority2Code.NORM);
        ServiceLevel8Choice service = new ServiceLevel8Choice();

        service.setCd(ConstantesSepa3414.CODIGOSERVICIONORMASEPA);
        retorno.setSvcLvl(service);

        return retorno;
    }

    //PartyIdentification43
    private static PartyIdentification43 buildOrdenante (Ordenante ordenante, PoblacionDAO poblacionDAO,ProvinciaDAO provinciaDAO){
        PartyIdentification43 retorno = new PartyIdentification43();
        retorno.setNm(ordenante.getNombre());
        retorno.setId(builOrgIdPrvId(ordenante.getNif(), ordenante.getCodigo()));
        PostalAddress6 postalAddress6 = buildPostalAdress(ordenante, poblacionDAO, provinciaDAO);
        // PstlAdr is set only when buildPostalAdress returns an address, which happens only when
        // the ordering party has a non-empty codIne.
        if(postalAddress6!=null){
            retorno.setPstlAdr(postalAddress6);
        }

        return retorno;
    }


    //CashAccount24
    private static CashAccount24  buildCuentaOrdenante(Ordenante ordenante){
        CashAccount24 retorno = new CashAccount24();
        AccountIdentification4Choice accountIdentification4Choice  = new AccountIdentification4Choice();

        accountIdentification4Choice.setIBAN(ordenante.getIban());
        retorno.setId(accountIdentification4Choice);
        retorno.setCcy(ConstantesSepa3414.DEFAULTMONEDA);   //A la cuenta que toma por defecto es el Euro,

        return retorno;
    }



    //BranchAndFinancialInstitutionIdentification5
    private static BranchAndFinancialInstitutionIdentification5 buildEntidadOrdenante(Ordenante ordenante){
        BranchAndFinancialInstitutionIdentification5 retorno = new BranchAndFinancialInstitutionIdentification5();
        FinancialInstitutionIdentification8 finInstnId = new FinancialInstitutionIdentification8();
        // The debtor's bank is always the fixed BIC from ConstantesSepa3414. Its clearing member
        // id is the fixed bank code followed by the office code, e.g. office "1234" gives
        // "00781234".
        finInstnId.setBICFI(ConstantesSepa3414.BICBANCAPUEYO);
        ClearingSystemMemberIdentification2 clrSysMmbId = new ClearingSystemMemberIdentification2();
        clrSysMmbId.setMmbId(ConstantesSepa3414.CODIGOBANCAPUEYO + ordenante.getCodigoOficina());
        finInstnId.setClrSysMmbId(clrSysMmbId);

        retorno.setFinInstnId(finInstnId);
        return retorno;
    }


    // Identificacion de organizacion si el NIF es un CIF, de persona fisica en otro caso
    public static Party11Choice builOrgIdPrvId(String nif, String codigoOrdenante){
        Party11Choice retorno = new Party11Choice();

        // Exactly one of OrgId or PrvtId is filled. Both carry nif+codigoOrdenante, under OrgId
        // when ValidatorUtil.isCif accepts the nif and under PrvtId otherwise.
        if (ValidatorUtil.isCif(nif)) {
            OrganisationIdentification8 organisationIdentification = new OrganisationIdentification8();
            GenericOrganisationIdentification1 generic = new GenericOrganisationIdentification1();
            generic.setId(nif+codigoOrdenante);
            organisationIdentification.getOthr().add(generic);
            retorno.setOrgId(organisationIdentification);
        }else{
            PersonIdentification5 personIdentification5 = new PersonIdentification5();
            GenericPersonIdentification1 generic = new GenericPersonIdentification1();
            generic.setId(nif+codigoOrdenante);
            personIdentification5.getOthr().add(generic);
            retorno.setPrvtId(personIdentification5);
        }




        return retorno;
    }

    //PostalAddress6: calle, localidad, provincia y codigo postal del ordenante
    public static PostalAddress6 buildPostalAdress(Ordenante ordenante, PoblacionDAO poblacionDAO,ProvinciaDAO provinciaDAO ){
        // Without a codIne the method returns null and the debtor has no address at all, even when
        // the domicile or postal code are filled.
        if(ordenante.getCodIne()!=null  && !ordenante.getCodIne().isEmpty()) {
            List<Poblacion> listPob = poblacionDAO.findByCodigo(ordenante.getCodIne());
            // Only the first town matching the code is used. With no match, both the town and
            // province names fall back to empty strings.
            Poblacion poblacion = (listPob != null && !listPob.isEmpty()) ? listPob.get(0) : null;

            // The province comes from the first result of the lookup by the town's province code.
            Provincia provincia = (poblacion != null) ? (Provincia) provinciaDAO.findByCodigo(poblacion.getCodigoProvincia()).get(0) : null;

            String nombrePoblacion = (poblacion != null) ? poblacion.getNombre() : "";
            String nombreProvincia = (provincia != null) ? provincia.getNombre() : "";

            // A non-empty domicile loses every character with code 186 and then gets ", "
            // appended, e.g. "Main St 1" becomes "Main St 1, ". getDomicilio() is called directly,
            // so the domicile must be non-null.
            String direccion = (ordenante.getDomicilio().isEmpty() ? "" : ordenante.getDomicilio().replace(String.valueOf((char) 186), "") + ", ");
            String codPostal = ordenante.getCodPostal();

            PostalAddress6 retorno = new PostalAddress6();

            // Each field is set only when non-empty, so a missing street, province, postal code or
            // town leaves that element out.
            if (direccion != null && !direccion.isEmpty()) {
                retorno.setStrtNm(direccion);
            }
            if (nombreProvincia != null && !nombreProvincia.isEmpty()) {
                retorno.setCtrySubDvsn(nombreProvincia);
            }
            if (codPostal != null && !codPostal.isEmpty()) {
                retorno.setPstCd(codPostal);
            }
            if (nombrePoblacion != null && !nombrePoblacion.isEmpty()) {
                retorno.setTwnNm(nombrePoblacion);
            }

            // Country is fixed to "ES" for any address built here.
            retorno.setCtry("ES");

            return retorno;
        }
        return null;
    }

}
