package com.solridex.aviso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AvisoTest {
	@Test
	public void janelaMostraTituloMensagemEBotaoQueResponde() {
		Activity atividade = Robolectric.buildActivity(Activity.class).setup().get();
		final boolean[] respondeu = new boolean[1];
		Janela janela = new Janela(atividade, "Atenção", "Zumbis à vista");
		janela.setBotaoPositivo(com.solridex.zumbi.R.string.sim, (dialogo, qual) -> respondeu[0] = true);
		janela.mostrar();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Atenção", shadowOf(alerta).getTitle().toString());
		assertEquals("Zumbis à vista", shadowOf(alerta).getMessage().toString());
		alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(respondeu[0]);
		assertFalse(alerta.isShowing());

		Balao.mostrar(atividade, "Publicação em andamento", Toast.LENGTH_SHORT);
		assertEquals("Publicação em andamento", ShadowToast.getTextOfLatestToast());
	}
}
