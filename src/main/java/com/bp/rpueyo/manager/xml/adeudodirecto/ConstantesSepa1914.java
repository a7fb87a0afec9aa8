package com.bp.rpueyo.manager.xml.adeudodirecto;

/**
 * Constantes del SEPA
 *
 */
public class ConstantesSepa1914 {
	
	/**
	 * MsgId prefixes. Their lengths, 3 and 4, match the entity padding in buildMensageID so the
	 * MsgId stays at 35 characters.
	 */
	public static String INITMSGIDADEUDODIRECTO = "PRE";
	public static String INITMSGIDADEUDOFINANCIADO = "FSDD";
	public static String CODIGOSERVICIONORMASEPA = "SEPA"; 
	public static String ADEUDOPRIMEROSERIE = "PRIMERO";     //Primero de una serie
	public static String ADEUDOUNICOSINSERIE = "UNICO";      //Unico sin serie
	public static String ADEUDORECURRENTESERIE = "RECURRENTE"; //Recurrente de una serie
	public static String ADEUDOFINALSERIA = "FINAL";         //Ultimo de una serie
	public static String FORMATDATEEJECUCIONREQExctnDtDefualt = "yyyy-MM-dd";
	public static String DEFAULTMONEDA= "EUR";
	
}
