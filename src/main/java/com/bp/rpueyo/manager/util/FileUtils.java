package com.bp.rpueyo.manager.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Utilidades para escribir ficheros.
 *
 */
public class FileUtils {

	/**
	 * Escribir texto al fichero
	 * @param rutaFichero
	 * @param texto
	 */
	public static void writeFile(String rutaFichero, String texto){
		try {
	           File fichero=new File(rutaFichero);
	           fichero.setWritable(true);
	           // FileWriter crea el fichero o vacia el que hay. El fichero se cierra tambien si la
	           // escritura falla, y un IOException llega al llamador como RuntimeException.
	           try (FileWriter ficheroFw = new FileWriter(fichero)) {
	        	   ficheroFw.write(texto);
	           }
 		} catch (IOException e) {
 	           throw new RuntimeException(e);
 		}	
	}
	
	/**
	 * Leer de un fichero
	 * @param rutaFichero
	 * @return texto fichero
	 * @throws IOException
	 */
    public static String readFile( String rutaFichero) throws IOException{
        BufferedReader reader = new BufferedReader(new FileReader (rutaFichero) );
        try {
            StringBuilder  stringBuilder = new StringBuilder();
            String         line = reader.readLine();

            while( line != null ) {
                stringBuilder.append( line );
                // Every line gets a trailing "\n", including the last one, and original line
                // endings become "\n". An empty file returns an empty string.
                stringBuilder.append( "\n" );
                line = reader.readLine(); 
            } 
            return stringBuilder.toString();
        } 
        finally {
            // Closed in finally so the file is released even when a read throws.
            reader.close(); 
        }
    } 
    
    /**
     * Copiar un fichero.
     * @param origen
     * @param destino
     */
    public static void copyFile(String origen, String destino){
   	 File srcfile = new File(origen);
 	 File dstfile = new File(destino);
 	 
 	 // Los dos ficheros se cierran tambien si la copia falla, y el fallo llega al llamador.
 	 try (InputStream in = new FileInputStream(srcfile);
 		 OutputStream out = new FileOutputStream(dstfile)) {

 		 byte[] buf = new byte[1024];
 		 int len;
 		 // read returns -1 at end of stream, which ends the 1024-byte chunked copy.
 		 while ((len = in.read(buf)) > 0) {
 			 out.write(buf, 0, len);
 		 }
 	 } catch (IOException e) {
 		throw new RuntimeException(e);
 	 }
    }

    /**
     * Copiar los ficheros de un directorio a otro cuyo nombre termina en el filtro.
     * @param origenF
     * @param destino
     * @param filtro ('', 'xml', 'csv','txt')
     */
    public static void copyDirectory(File origenF, File destino, String filtro) {
   	 
   	 //Paso1: ver si origen es un directorio
   	 try {
   		 // An origin that is not a directory is skipped without error.
   		 if(origenF.isDirectory()){
   			 String[] files = origenF.list(); 
   	 		 
   	 		 for(int i=0; i < files.length; i++) { 
   	 			// This is a plain case-sensitive suffix test on the name, so "xml" also matches a
   	 			// name such as "dataxml".
   	 			if (files[i].endsWith(filtro)) {
  	 	 			//Copiamos fichero en destino. 
  	 	 			 copyFile(origenF.getAbsolutePath()+ File.separator + files[i],destino.getAbsolutePath()+ File.separator + files[i]);
   	 				
   	 			}
   	 		 	}
   		 	}
   	 	}catch (Exception e) {
   	 		// Any failure, including a checked IOException, is rethrown unchecked.
   	 		throw new RuntimeException(e);
   	 	}     
    }
    
    /**
     * Comprobar si exite el fichero con el nombre indicado
     * @param ruta
     * @return
     */
    public static boolean existsFile(String ruta){    	
        File archivo = new File(ruta); 
        if (archivo.exists()) {
        	return true;
        }
        return false;
    }
    
    /**
     * Obtener la extensión de un fichero
     * @param fileNameWithExtension
     * @return extension
     */
    public static String getExtension(final String fileNameWithExtension){
    	 String ext = null;
         final int i = fileNameWithExtension.lastIndexOf('.');

         // i > 0 gives a name starting with a dot, such as ".cfg", no extension, and the upper
         // bound rejects a trailing dot. Examples: "Report.XML" gives "xml"; "a." and "noext" give
         // null.
         if (i > 0 &&  i < fileNameWithExtension.length() - 1) {
             ext = fileNameWithExtension.substring(i+1).toLowerCase();
         }
         return ext;
    }
    
    /**
     * Leer un fichero de texto, linea por linea
     * @param direc
     * @return
     */
	public static List<String> leerFichero(String direc){
		FileReader fr = null;
		List<String> lineas = new ArrayList<>();
	    try{
	      File archivo = new File (direc);
	      fr = new FileReader (archivo);
	      BufferedReader buffer = new BufferedReader(fr);
	      String linea;
	      while((linea = buffer.readLine()) != null){
	          // Each line is also echoed to standard output.
	          System.out.println(linea);
	          lineas.add(linea);
	      }
	    }
	    catch(Exception e){
	       // Un fichero que falta o no se puede leer llega al llamador como RuntimeException.
	       throw new RuntimeException(e);
	    }
	    finally{
	       try{                    
	          if( null != fr ){   
	             // Closing the underlying reader releases the file the BufferedReader wraps.
	             fr.close();     
	          }                  
	       }
	       catch (Exception e2){ 
	          e2.printStackTrace();
	       }
	    }
	    return lineas;
	}

}
