/*
 * Builds the group header of a credit-transfer message. One timestamp feeds both the message id
 * and the creation date-time. The caller's count and amount total become NbOfTxs and CtrlSum. The
 * initiating party gets the ordering party's name and an id chosen by builOrgIdPrvId.
 */
package com.bp.rpueyo.manager.xml.transferencia;

import com.bp.operacion.transferencia.xsdV05.GenericOrganisationIdentification1;
import com.bp.operacion.transferencia.xsdV05.GenericPersonIdentification1;
import com.bp.operacion.transferencia.xsdV05.GroupHeader48;
import com.bp.operacion.transferencia.xsdV05.OrganisationIdentification8;
import com.bp.operacion.transferencia.xsdV05.Party11Choice;
import com.bp.operacion.transferencia.xsdV05.PartyIdentification43;
import com.bp.operacion.transferencia.xsdV05.PersonIdentification5;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.utils.data.DataUtil;
import com.bp.rpueyo.common.utils.format.FormatUtil;
import com.bp.rpueyo.common.utils.validation.ValidatorUtil;

import java.math.BigDecimal;
import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;

public class Cabecera3414XmlBuilder {

    public static GroupHeader48 buildCabecera( Ordenante ordenante, int numTransferencias, BigDecimal sumImportes) throws DatatypeConfigurationException{
        GroupHeader48 retorno = new GroupHeader48();
        // Read once so that MsgId and CreDtTm carry the same instant; two separate readings could
        // differ.
        Date ahora = new Date();

        retorno.setMsgId(buildMsgId(ahora, ordenante.getNif(), ordenante.getCodigoOficina() ));
        retorno.setCreDtTm(FormatUtil.dateToXMLGregorianCalendar(ahora));
        retorno.setNbOfTxs(String.valueOf(numTransferencias));
        retorno.setCtrlSum(FormatUtil.scaleBigDecimal2Down(sumImportes));
        retorno.setInitgPty(buildParteIniciadora(ordenante));

        return retorno;
    }

    private static String buildMsgId(Date ahora, String nif, String codigoOficinaOrdenante){
        // The id is plain concatenation with no separator: the TRF code, then the timestamp from
        // DataUtil.dateToAAAAMMDDhhmmssnnnnn, then nif, then the office code. A null nif or office
        // code is appended as the text "null".
        String retorno = ConstantesSepa3414.METODOPAGOTRANSFERENCIA;

        retorno += DataUtil.dateToAAAAMMDDhhmmssnnnnn(ahora);
        retorno += nif;
        retorno += codigoOficinaOrdenante;
        return retorno;
    }

    private static PartyIdentification43  buildParteIniciadora(Ordenante ordenante){
        PartyIdentification43 retorno = new PartyIdentification43();
        retorno.setNm(ordenante.getNombre());
        // Uses the same rule as InformacionPago3414XmlBuilder.builOrgIdPrvId, so the initiating
        // party here and the debtor there get identical ids.
        retorno.setId(builOrgIdPrvId(ordenante.getNif(), ordenante.getCodigo()));
        return retorno;
    }

    // Identificacion de organizacion si el NIF es un CIF, de persona fisica en otro caso
    public static Party11Choice builOrgIdPrvId(String nif, String codigoOrdenante){
        Party11Choice retorno = new Party11Choice();

        // Only one branch of the choice is filled. Both branches use the id nif+codigoOrdenante,
        // e.g. "X" and "7" give "X7", placed under OrgId for a CIF and under PrvtId otherwise.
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

}
