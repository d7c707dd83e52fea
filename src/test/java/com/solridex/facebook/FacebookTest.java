/*
 * Drives the Facebook helper under Robolectric in a FragmentActivity, with native graphics so
 * bitmaps hold real pixels. Its results are read from the latest AlertDialog. The main looper runs
 * after each call because the work is posted there.
 */
package com.solridex.facebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.Button;

import com.solridex.zumbi.Palco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FacebookTest {
	private final FragmentActivity atividade = Robolectric.buildActivity(FragmentActivity.class).setup().get();

	private static void rodar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String alerta() {
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(alerta).getTitle() + ": " + shadowOf(alerta).getMessage();
	}

	@Test
	public void conectaEPostaAAtualizacaoDeStatusEImagens() {
		Facebook facebook = new Facebook();
		// OnCreate comes first; the later calls use the activity given here.
		facebook.onCreate(atividade);
		facebook.conectar();
		rodar();
		assertEquals(true, facebook.isConectado());
		facebook.postarAtualizacaoDeStatus();
		rodar();
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sucesso", shadowOf(alerta).getTitle().toString());
		String mensagem = shadowOf(alerta).getMessage().toString();
		// Only the prefix is fixed; the rest of the message varies.
		assertEquals(true, mensagem.startsWith("Publicado: Jogador jogou Zumbi em "));
		Bitmap imagem = Bitmap.createBitmap(new int[] {Color.RED}, 1, 1, Bitmap.Config.ARGB_8888);
		// The second post comes while the first upload is still queued.
		facebook.postarImagem(imagem);
		facebook.postarImagem(imagem);
		rodar();
		// Posting leaves the caller's bitmap usable.
		assertEquals(false, imagem.isRecycled());
		// Each post writes its own PNG to the files directory, so two posts leave two files.
		assertEquals(2, atividade.getFilesDir().list((pasta, nome) -> nome.endsWith(".png")).length);
		facebook.onDestroy();
	}

	@Test
	public void marcadoresDeAmigosEDeLocalSemEscolhaAvisamQueNadaFoiSelecionado() {
		Facebook facebook = new Facebook();
		facebook.onCreate(atividade);
		facebook.selecionarAmigos();
		rodar();
		// The picker is a fragment in fragment_container, not a new Activity. Pressing its button
		// with nothing chosen produces the alert.
		assertNull(shadowOf(atividade).getNextStartedActivity());
		Palco.procurar(atividade.findViewById(R.id.fragment_container), Button.class).performClick();
		rodar();
		assertEquals("Você escolheu: Nenhum amigo selecionado", alerta());

		// The location picker takes a latitude and a longitude.
		facebook.pegarLocalizacao(-23.5, -46.6);
		rodar();
		Palco.procurar(atividade.findViewById(R.id.fragment_container), Button.class).performClick();
		rodar();
		assertEquals("Você escolheu: Nenhum local selecionado", alerta());
		facebook.onDestroy();
	}
}
