/*
 * Holds values shared by the transfer XML builders: payment-method codes from PaymentMethod3Code,
 * the execution-date pattern, the service-level code, the default currency, and the bank's BIC and
 * code.
 */
package com.bp.rpueyo.manager.xml.transferencia;

import com.bp.operacion.transferencia.xsdV05.PaymentMethod3Code;

public class ConstantesSepa3414 {
    public static String METODOPAGOTRANSFERENCIA =  PaymentMethod3Code.TRF.toString();
    public static String METODOPAGOCHEQUE =  PaymentMethod3Code.CHK.toString();

    public static String FORMATDATEEJECUCIONREQExctnDtDefualt = "yyyy-MM-dd";
    public static String CODIGOSERVICIONORMASEPA = "SEPA";
    public static String DEFAULTMONEDA = "EUR";
    public static String BICBANCAPUEYO = "BAPUES22XXX";
    public static String CODIGOBANCAPUEYO = "0078";
}
