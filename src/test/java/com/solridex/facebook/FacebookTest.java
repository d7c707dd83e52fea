package com.solridex.facebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
	private final FragmentActivity atividade = Robolectric.buildActivity(FacebookFragment.class).setup().get();

	private static void rodar() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Button botaoDoMarcador(View view) {
		if (view instanceof Button) return (Button) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				Button achado = botaoDoMarcador(((ViewGroup) view).getChildAt(i));
				if (achado != null) return achado;
			}
		return null;
	}

	private static String alerta() {
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(alerta).getTitle() + ": " + shadowOf(alerta).getMessage();
	}

	@Test
	public void conectaEPostaAAtualizacaoDeStatus() {
		Facebook facebook = new Facebook();
		facebook.onCreate(atividade);
		facebook.conectar();
		rodar();
		assertEquals(true, facebook.isConectado());
		facebook.postarAtualizacaoDeStatus();
		rodar();
		AlertDialog alerta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sucesso", shadowOf(alerta).getTitle().toString());
		String mensagem = shadowOf(alerta).getMessage().toString();
		assertEquals(true, mensagem.startsWith("Publicado: Jogador jogou Zumbi em "));
		facebook.onDestroy();
	}

	@Test
	public void marcadoresDeAmigosEDeLocalSemEscolhaAvisamQueNadaFoiSelecionado() {
		Facebook facebook = new Facebook();
		facebook.onCreate(atividade);
		facebook.selecionarAmigos();
		rodar();
		botaoDoMarcador(atividade.findViewById(R.id.fragment_container)).performClick();
		rodar();
		assertEquals("Você escolheu: Nenhum amigo selecionado", alerta());

		facebook.pegarLocalizacao(-23.5, -46.6);
		rodar();
		botaoDoMarcador(atividade.findViewById(R.id.fragment_container)).performClick();
		rodar();
		assertEquals("Você escolheu: Nenhum local selecionado", alerta());
		facebook.onDestroy();
	}
}
