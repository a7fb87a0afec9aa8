/*
 * Builds one credit-transfer transaction entry from a TransferenciaSepa and its ordering party.
 * buildInforTransIndiv fills the payment ids, the euro amount, the beneficiary bank's BIC and
 * IBAN, the beneficiary party, the category purpose and the free remittance text. Each of these
 * comes from a small helper that wraps one value in its schema object. The beneficiary party and
 * its postal address are optional: their helpers return null when the input fields are empty, and
 * the caller attaches only what is present.
 */
package com.bp.rpueyo.manager.xml.transferencia;

import com.bp.operacion.transferencia.xsdV05.AccountIdentification4Choice;
import com.bp.operacion.transferencia.xsdV05.ActiveOrHistoricCurrencyAndAmount;
import com.bp.operacion.transferencia.xsdV05.AmountType3Choice;
import com.bp.operacion.transferencia.xsdV05.BranchAndFinancialInstitutionIdentification5;
import com.bp.operacion.transferencia.xsdV05.CashAccount24;
import com.bp.operacion.transferencia.xsdV05.CategoryPurpose1Choice;
import com.bp.operacion.transferencia.xsdV05.CreditTransferTransaction6;
import com.bp.operacion.transferencia.xsdV05.FinancialInstitutionIdentification8;
import com.bp.operacion.transferencia.xsdV05.PartyIdentification43;
import com.bp.operacion.transferencia.xsdV05.PaymentIdentification1;
import com.bp.operacion.transferencia.xsdV05.PaymentTypeInformation19;
import com.bp.operacion.transferencia.xsdV05.PostalAddress6;
import com.bp.operacion.transferencia.xsdV05.RemittanceInformation7;
import com.bp.rpueyo.common.ordenante.Ordenante;
import com.bp.rpueyo.common.transferencia.TransferenciaSepa;
import com.bp.rpueyo.common.utils.data.DataUtil;

import java.math.BigDecimal;

public class InfoTransIndividual3414XmlBuilder {
    /**
     * Width to which the client reference is padded inside InstrId; the ordering-party code and
     * the transfer number use fixed widths of 3 and 15.
     */
    private static int TAMREFCLIENTE = 12;


    public static CreditTransferTransaction6 buildInforTransIndiv(Ordenante ordenante, TransferenciaSepa transferenciaSepa){
        CreditTransferTransaction6 retorno = new CreditTransferTransaction6();

        retorno.setPmtId(buildIdentificacionPago(ordenante.getCodigo(), transferenciaSepa.getCodCliente(), transferenciaSepa.getNumTransferencia().toString()));
        retorno.setAmt(buildImporteFondos(transferenciaSepa.getTotalConceptos()));
        retorno.setCdtrAgt(buildEntidadBeneficiario(transferenciaSepa));
        // Spaces are stripped from the IBAN before it is stored, e.g. "AB12 3456" becomes
        // "AB123456".
        retorno.setCdtrAcct(buildIbanBeneficiario(transferenciaSepa.getIbanBeneficiario().replace(" ","")));
        PartyIdentification43 partyIdentification43 = buildBeneficiario(transferenciaSepa.getNombreTitularCuenta());
        PostalAddress6 postalAddress6 = buildPostalAdress(transferenciaSepa);
        // An address is attached only when there is a party to hold it. If the name is empty, any
        // address data is dropped and no Cdtr is set at all.
        if(postalAddress6 !=null && partyIdentification43 != null){
            partyIdentification43.setPstlAdr(postalAddress6);
        }
        if(partyIdentification43 != null) {
            retorno.setCdtr(partyIdentification43);
        }
        // Each transaction gets its own PaymentTypeInformation19 carrying only the category
        // purpose; priority and service level are set at payment-information level by
        // InformacionPago3414XmlBuilder.
        PaymentTypeInformation19 paymentTypeInformation19 =new PaymentTypeInformation19();
        paymentTypeInformation19.setCtgyPurp(buildTipoTransferencia(transferenciaSepa.getCodigoTipo()));
        retorno.setPmtTpInf(paymentTypeInformation19);
        // Separators from DataUtil.SEPARATORFIELD in the stored concept descriptions become
        // spaces, so all concepts go into a single free-text line.
        retorno.setRmtInf(builConcepto(transferenciaSepa.getDescripcionesConcepto().replace(DataUtil.SEPARATORFIELD, " ")));

        return retorno;
    }

    //PaymentIdentification1
    private static  PaymentIdentification1 buildIdentificacionPago(String codigoOrdenante, String codCliente, String numTransferencia){
        PaymentIdentification1 retorno = new PaymentIdentification1();
        // InstrId joins three zero-padded parts with hyphens: the code to width 3, the client
        // reference to 12 and the transfer number to 15. If rellenarIzquierda pads on the left,
        // code "7", client "45" and number "123" give "007-000000000045-000000000000123".
        retorno.setInstrId(DataUtil.rellenarIzquierda(codigoOrdenante, 3, '0')+"-"+
                DataUtil.rellenarIzquierda(codCliente, TAMREFCLIENTE, '0')+"-"+
                DataUtil.rellenarIzquierda(numTransferencia, 15, '0'));
        // EndToEndId reuses only the padded transfer number, so it equals the last segment of
        // InstrId.
        retorno.setEndToEndId(DataUtil.rellenarIzquierda(numTransferencia, 15, '0'));
        return  retorno;
    }

    //AmountType3Choice
    private static  AmountType3Choice buildImporteFondos(BigDecimal importe){
        AmountType3Choice retorno = new AmountType3Choice();
        ActiveOrHistoricCurrencyAndAmount activeOrHistoricCurrencyAndAmount = new ActiveOrHistoricCurrencyAndAmount();
        activeOrHistoricCurrencyAndAmount.setCcy(ConstantesSepa3414.DEFAULTMONEDA);
        // The amount goes in unchanged with the currency fixed to EUR; unlike the header and
        // payment-block control sums, it is not passed through scaleBigDecimal2Down.
        activeOrHistoricCurrencyAndAmount.setValue(importe);

        retorno.setInstdAmt(activeOrHistoricCurrencyAndAmount);
        return retorno;
    }

    //BranchAndFinancialInstitutionIdentification5 Entidad del beneficiario
    private static  BranchAndFinancialInstitutionIdentification5 buildEntidadBeneficiario(TransferenciaSepa transferenciaSepa){
        BranchAndFinancialInstitutionIdentification5 retorno = new BranchAndFinancialInstitutionIdentification5();
        FinancialInstitutionIdentification8 financialInstitutionIdentification8 =  new FinancialInstitutionIdentification8();
        financialInstitutionIdentification8.setBICFI(transferenciaSepa.getBicBeneficiario());
        retorno.setFinInstnId(financialInstitutionIdentification8);

        return retorno;
    }

    //CashAccount24
    private static CashAccount24 buildIbanBeneficiario(String ibanBeneficiario){
        CashAccount24 retorno = new CashAccount24();
        AccountIdentification4Choice id = new AccountIdentification4Choice();

        id.setIBAN(ibanBeneficiario);
        retorno.setId(id);

        return retorno;
    }
    //PartyIdentification43
    private static PartyIdentification43 buildBeneficiario(String nombreTitular){
        PartyIdentification43 retorno = null;

        // A null or empty name yields null rather than an empty party, which tells the caller to
        // omit the creditor.
        if(nombreTitular!=null && !nombreTitular.isEmpty()) {
            retorno = new PartyIdentification43();
            retorno.setNm(nombreTitular);
        }

        return retorno;
    }

    //RemittanceInformation7
    private static RemittanceInformation7 builConcepto(String concepto){
        RemittanceInformation7 retorno = new RemittanceInformation7();
        retorno.getUstrd().add(concepto);
        return retorno;
    }

    //PostalAddress6
    public static PostalAddress6 buildPostalAdress(TransferenciaSepa transferenciaSepa ){
        PostalAddress6 retorno = null;

        // An address is built only if street, town or province is non-empty; a postal code alone
        // yields null.
        if((transferenciaSepa.getDomicilioTitularCuenta() !=null && !transferenciaSepa.getDomicilioTitularCuenta().isEmpty()) || (transferenciaSepa.getPoblacionTitularCuenta() !=null && !transferenciaSepa.getPoblacionTitularCuenta().isEmpty()) || (transferenciaSepa.getProvinciaTitularCuenta() !=null && !transferenciaSepa.getProvinciaTitularCuenta().isEmpty())){
            String direccion = "";
            if(transferenciaSepa.getDomicilioTitularCuenta() !=null && !transferenciaSepa.getDomicilioTitularCuenta().isEmpty()) {
                // A non-empty street gets ", " appended, e.g. "Main St 1" becomes "Main St 1, ".
                // The character with code 186 is then removed before the value is set as StrtNm.
                // With no street, direccion stays empty and StrtNm is left unset.
                direccion = transferenciaSepa.getDomicilioTitularCuenta() + ", ";

            }

            retorno = new PostalAddress6();

            if (direccion!=null && !direccion.isEmpty()) {
                retorno.setStrtNm(direccion.replace(String.valueOf((char) 186), ""));
            }
            if(transferenciaSepa.getProvinciaTitularCuenta() !=null && !transferenciaSepa.getProvinciaTitularCuenta().isEmpty()) {
                retorno.setCtrySubDvsn(transferenciaSepa.getProvinciaTitularCuenta());
            }
            if(transferenciaSepa.getCpTitularCuenta() !=null && !transferenciaSepa.getCpTitularCuenta().isEmpty()) {
                retorno.setPstCd(transferenciaSepa.getCpTitularCuenta());
            }
            if(transferenciaSepa.getPoblacionTitularCuenta() !=null && !transferenciaSepa.getPoblacionTitularCuenta().isEmpty()) {
                retorno.setTwnNm(transferenciaSepa.getPoblacionTitularCuenta());
            }

            // Country is set to "ES" whenever an address object is created, whatever the other
            // fields hold.
            retorno.setCtry("ES");

        }

        return  retorno;
    }

    //CategoryPurpose1Choice
    private static CategoryPurpose1Choice buildTipoTransferencia(String codigoTipo){
        CategoryPurpose1Choice retorno = new CategoryPurpose1Choice();
        retorno.setCd(codigoTipo);
        return retorno;
    }


}
