/*
 * Sends plain-text notification mails about the first preloaded presentador through a Spring
 * MailSender. One mail reports which tables were updated and imported; the other reports a new
 * registration. Both methods read the presentador from the PresentadorDAO they receive, build the
 * body by string concatenation and wrap any send failure in a RuntimeException. The sender lives
 * in a field that must be set through setMailSender before either method runs.
 */
package com.bp.rpueyo.manager.checkinst;

import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;

import java.util.List;

import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

public class CheckInst {

      /**
       * Shared by both notification methods and null until setMailSender is called; a send
       * attempted before then fails inside the try and reaches the caller as a RuntimeException.
       */
      private MailSender mailSender;
    
      public void checkedInstall(PresentadorDAO presentadorDAO, List <String> tablasActualizadas, List <String> tablasImportadas) {
          
          List<Presentador> presentadores = presentadorDAO.getPresentadoresPreload();      
          // Only the first preloaded presentador is reported, so the list must be non-empty or
          // get(0) throws; the header comes out as "EL PRESENTADOR: name(nif - code)".
          String textoMail =  "EL PRESENTADOR: "+presentadores.get(0).getNombre()+"("+presentadores.get(0).getNifCif()+" - "+presentadores.get(0).getCodigo()+")";
         
          
          
          // Each section is skipped when its list is null or empty; for tablasActualizadas
          // ["A","B"] the body gains "\nTABLAS ACTUALIZADAS: \nA\nB\n".
          if(tablasActualizadas!=null && !tablasActualizadas.isEmpty()){
            
                textoMail = textoMail +"\n"+"TABLAS ACTUALIZADAS: "+"\n";
                
                for(String tabla : tablasActualizadas){
                
                        textoMail = textoMail + tabla + "\n";
                
                }
            
            
          }
          
          
          if(tablasImportadas != null && !tablasImportadas.isEmpty()){
          
              textoMail = textoMail +"\n"+"TABLAS IMPORTADAS: "+"\n";
              
                for(String tabla : tablasImportadas){
                
                    textoMail = textoMail + tabla + "\n";
                
                }
              
              
              
              // The completion sentence is appended only inside the imported-tables branch, so a
              // run that only updated tables sends no such line.
              textoMail = textoMail + "YA HA IMPORTADO LOS DATOS DE RPUEYO V2 a RPUEYO 3.0";
          
          
          }
               
         
          
            try {

                    SimpleMailMessage message = new SimpleMailMessage();

                    message.setTo("notificaciones@aviso.example");

                    message.setSubject("RPUEYO 3.0 IMPORTADO");

                    message.setText(textoMail);

                    // Any failure from the sender is rethrown unchecked, so the caller's flow
                    // stops if the mail cannot go out.
                    mailSender.send(message);

            } catch (Exception ex) {

                    throw new RuntimeException(ex);

            }
            
            
      
      }

    public void nuevoPresentador(PresentadorDAO presentadorDAO) {
    
              List<Presentador> presentadores = presentadorDAO.getPresentadoresPreload();      
              // Same header format and the same non-empty precondition as checkedInstall; the
              // registration sentence is appended straight after the closing parenthesis.
              String textoMail =  "EL PRESENTADOR: "+presentadores.get(0).getNombre()+"("+presentadores.get(0).getNifCif()+" - "+presentadores.get(0).getCodigo()+")";

              textoMail = textoMail + "HA SIDO DADO DE ALTA EN  RPUEYO 3.0";


            try {

                    SimpleMailMessage message = new SimpleMailMessage();

                    message.setTo("notificaciones@aviso.example");

                    message.setSubject("RPUEYO 3.0 ALTA DE PRESENTADOR");

                    message.setText(textoMail);

                    mailSender.send(message);

            } catch (Exception ex) {

                    throw new RuntimeException(ex);

            }
            

    
    }

    public void setMailSender(MailSender mailSender) {
        this.mailSender = mailSender;
    }

    public MailSender getMailSender() {
        return mailSender;
    }
     
     
}
