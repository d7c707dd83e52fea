/*
 * Checks the notice helpers under Robolectric. Janela shows a dialog with a title, a message and a
 * positive button. Balao shows a toast, either through a one-line static call or as an instance
 * that takes a gravity and margins. The last part checks that freeing a Janela frees its bitmap
 * icon.
 */
package com.solridex.aviso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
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
		// The dialog is posted to the main looper, so the looper runs before the dialog is read.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Atenção", shadowOf(alerta).getTitle().toString());
		assertEquals("Zumbis à vista", shadowOf(alerta).getMessage().toString());
		// The positive button calls the listener and closes the dialog.
		alerta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(respondeu[0]);
		assertFalse(alerta.isShowing());

		// The static call shows the toast at once, with no instance kept.
		Balao.mostrar(atividade, "Publicação em andamento", Toast.LENGTH_SHORT);
		assertEquals("Publicação em andamento", ShadowToast.getTextOfLatestToast());
		Balao balao = new Balao(atividade, "Zumbis no topo", Toast.LENGTH_SHORT);
		balao.setGravidade(Gravity.TOP);
		balao.setMargem(0.1f, 0.2f);
		balao.mostrar();
		assertEquals("Zumbis no topo", ShadowToast.getTextOfLatestToast());
		assertEquals(Gravity.TOP, ShadowToast.getLatestToast().getGravity());

		// An icon that is no bitmap leaves the bitmap icons to be freed too.
		Bitmap imagem = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		janela.setIcone(new ColorDrawable(Color.RED));
		janela.setIcone(new BitmapDrawable(atividade.getResources(), imagem));
		janela.desalocar();
		assertTrue(imagem.isRecycled());
	}
}
