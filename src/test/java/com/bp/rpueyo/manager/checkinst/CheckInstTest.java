/*
 * Checks the mails CheckInst sends about a saved Presentador through an in-process GreenMail SMTP
 * server on a free port: the lists of updated and imported tables, a header-only mail when both
 * are null or empty, the new-presentador mail, and the exception when no server listens.
 */
package com.bp.rpueyo.manager.checkinst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;

import javax.mail.internet.MimeMessage;

import org.junit.Test;
import org.springframework.mail.MailException;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.bp.rpueyo.ContextoPrueba;
import com.bp.rpueyo.common.presentador.Presentador;
import com.bp.rpueyo.manager.database.presentador.PresentadorDAO;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * Correos de aviso de la instalacion.
 */
public class CheckInstTest extends ContextoPrueba {

	@Test
	public void enviaAvisosDelPresentador() throws Exception {
		PresentadorDAO dao = bean("presentadorDAO");
		Presentador p = new Presentador();
		p.setCodigo("P01");
		p.setNifCif("B11111111");
		p.setNombre("PRESENTADOR UNO");
		dao.saveOrUpdate(p);
		CheckInst checkInst = bean("checkInst");
		JavaMailSenderImpl sender = bean("mailSender");
		String cabecera = "EL PRESENTADOR: PRESENTADOR UNO(B11111111 - P01)";

		GreenMail correo = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
		correo.start();
		try {
			// Changes the shared mailSender bean, so the port stays set for the rest of this
			// class.
			sender.setPort(correo.getSmtp().getPort());
			checkInst.checkedInstall(dao, Arrays.asList("bancos", "oficinas"), Arrays.asList("clientes"));
			assertEquals(1, correo.getReceivedMessages().length);
			// The second message shows that null and empty lists add nothing after the header.
			checkInst.checkedInstall(dao, null, Collections.<String>emptyList());
			checkInst.nuevoPresentador(dao);
			MimeMessage[] m = correo.getReceivedMessages();
			assertEquals(3, m.length);
			assertEquals(cabecera + "\nTABLAS ACTUALIZADAS: \nbancos\noficinas\n\nTABLAS IMPORTADAS: \nclientes\n"
					+ "YA HA IMPORTADO LOS DATOS DE RPUEYO V2 a RPUEYO 3.0", texto(m[0]));
			assertEquals(cabecera, texto(m[1]));
			assertEquals(cabecera + "HA SIDO DADO DE ALTA EN  RPUEYO 3.0", texto(m[2]));
		} finally {
			correo.stop();
		}
		// Sin servidor SMTP escuchando
		try {
			// The sender still targets the stopped server's port, so this send fails; the
			// MailException must come wrapped in a plain RuntimeException.
			checkInst.nuevoPresentador(dao);
			fail();
		} catch (RuntimeException e) {
			assertEquals(RuntimeException.class, e.getClass());
			assertEquals(true, e.getCause() instanceof MailException);
		}
	}

	private static String texto(MimeMessage m) {
		// Bodies arrive with CRLF line ends; converting them lets the expected texts use plain LF.
		return GreenMailUtil.getBody(m).replace("\r\n", "\n");
	}
}
