/*
 * Follows a license check from a game activity to the license screen.
 * LicenciamentoGooglePlay.executar must start ActivityLicenciamento with the public key in the
 * CHAVE_BASE_64 extra. That screen, built from the same intent, must then show the no-license
 * status and an alert with a buy button.
 */
package com.solridex.licenciamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LicenciamentoTest {
	@Test
	public void lancadorAbreAVerificacaoQueMostraOAvisoDeSemLicenca() {
		Activity jogo = Robolectric.buildActivity(Activity.class).setup().get();
		new LicenciamentoGooglePlay(jogo, "chave-publica").executar();
		// Robolectric records a started activity instead of launching it, so the intent is read
		// back here and the screen is built from it by hand below.
		Intent pedido = shadowOf(jogo).getNextStartedActivity();
		assertEquals(ActivityLicenciamento.class.getName(), pedido.getComponent().getClassName());
		assertEquals("chave-publica", pedido.getStringExtra("CHAVE_BASE_64"));

		ActivityLicenciamento licenca = Robolectric.buildActivity(ActivityLicenciamento.class, pedido).setup().get();
		// Work the screen posts to the main looper runs only when the looper is idled, so this
		// comes before the status text and the dialog are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Sem licença", ((TextView) licenca.findViewById(R.id.status_text)).getText().toString());
		AlertDialog aviso = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(aviso.isShowing());
		assertEquals("Aplicativo sem licença", shadowOf(aviso).getTitle().toString());
		assertEquals("Comprar", aviso.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}
}
