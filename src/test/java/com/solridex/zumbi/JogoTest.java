/*
 * Drives the game's screens through Palco on an 800x480 landscape mdpi screen with
 * ShadowSuperficie. Each test starts a screen, lets it run, and taps at fixed screen points. It
 * checks pixels of the surface's last frame, the buttons in the content view, intent extras, the
 * records saved by ControleMedalhas, dialogs and toasts. The @After method closes every screen and
 * clears Hardware's static flag, so one test's screens and screen size don't reach the next. Waits
 * run in real time, so timings are generous.
 */
package com.solridex.zumbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solridex.hardware.Hardware;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The game's screens started and played as Android would start them (see Palco).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowSuperficie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JogoTest {
	/**
	 * A new Palco per test object, whose constructor also sets the media player's info for every
	 * source.
	 */
	private final Palco palco = new Palco();

	@After
	public void encerrar() {
		// This runs after each test, failing or not, so no screen or game thread carries over.
		palco.encerrar();
		// Hardware keeps the last screen size it read; the next test reads its own.
		ReflectionHelpers.setStaticField(Hardware.class, "variaveisInicializadas", false);
	}

	/**
	 * Finds only buttons that are the first child of a direct child group of the content view; a
	 * button placed any other way is not collected.
	 */
	static List<Button> botoes(Activity atividade) {
		List<Button> botoes = new ArrayList<Button>();
		ViewGroup conteudo = atividade.findViewById(android.R.id.content);
		for (int i = 0; i < conteudo.getChildCount(); i++) {
			View filho = conteudo.getChildAt(i);
			if (filho instanceof ViewGroup && ((ViewGroup) filho).getChildAt(0) instanceof Button)
				botoes.add((Button) ((ViewGroup) filho).getChildAt(0));
		}
		return botoes;
	}

	static Button botao(Activity atividade, String texto) {
		for (Button botao : botoes(atividade))
			if (botao.getText().toString().equals(texto)) return botao;
		// A missing button fails the test with its label instead of returning null.
		throw new AssertionError("sem o botão " + texto);
	}

	/** The screen gets smaller, as in a window resize: its buttons, each with its listener. */
	private List<Button> redimensionar(Activity atividade) {
		// Laying the surface out at 640x480 instead of 800x480 is the resize; the 300 ms wait
		// gives the screen time to rebuild before its buttons are read.
		Palco.procurar(atividade.getWindow().getDecorView(), SurfaceView.class).layout(0, 0, 640, 480);
		palco.esperar(300);
		List<Button> botoes = botoes(atividade);
		for (Button botao : botoes) assertTrue(botao.hasOnClickListeners());
		return botoes;
	}

	private int pixel(int x, int y) {
		return palco.getSuperficie().getQuadro().getPixel(x, y);
	}

	private Activity esperarAtividade(Class<?> classe, long maximo) {
		// Polls every 200 ms through Palco.esperar, which also runs the looper and follows new
		// screens, until the top screen is of the class or the time runs out; it then asserts the
		// class.
		long fim = System.currentTimeMillis() + maximo;
		while (!classe.isInstance(palco.getAtual()) && System.currentTimeMillis() < fim) palco.esperar(200);
		assertTrue("esperava " + classe.getSimpleName(), classe.isInstance(palco.getAtual()));
		return palco.getAtual();
	}

	@Test
	public void menuMostraFundoBotoesMusicaEPropaganda() {
		Activity menu = palco.iniciar(AtividadeMenu.class, new Intent(Intent.ACTION_MAIN));
		palco.esperar(1500);
		// After 1.5 s, the menu must show its background colour near the top-left corner, four
		// buttons, its music playing and its interstitial loaded.
		assertEquals(Color.rgb(0x1e, 0x3a, 0x20), pixel(20, 20));
		assertEquals(4, botoes(menu).size());
		assertTrue(Recursos.musicaMenu.isEmExecucao());
		assertTrue(Recursos.interstMenu.isCarregado());
	}

	@Test
	public void rankingAvisaQueVemEmBreveEFecha() {
		palco.iniciar(AtividadeMenu.class, new Intent(Intent.ACTION_MAIN));
		palco.esperar(1000);
		// The test treats 400,384 as the ranking button; the dialog's neutral button must close
		// it.
		palco.tocar(400, 384);
		AlertDialog janela = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(janela.isShowing());
		assertEquals("O ranking mundial estará disponível em breve!", shadowOf(janela).getTitle().toString());
		janela.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		palco.esperar(100);
		assertFalse(janela.isShowing());
	}

	@Test
	public void rodadaComTirosChegaAoFimDeJogoEOsRecordesMostramOResultado() {
		palco.iniciar(AtividadeMenu.class, new Intent(Intent.ACTION_MAIN));
		palco.esperar(1000);
		// Tapping 400,288 must open the game screen within 2 s; 4.5 s more lets the round get
		// going before shooting starts.
		palco.tocar(400, 288);
		esperarAtividade(AtividadeJogo.class, 2000);
		palco.esperar(4500);
		int dpi = palco.getAtual().getResources().getDisplayMetrics().densityDpi;
		// A few seconds of shots, then the zombies that get through take the life.
		long fimDosTiros = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < fimDosTiros && palco.getAtual() instanceof AtividadeJogo) {
			float[] alvo = palco.acharZumbi();
			// The finger goes half an inch, densityDpi / 2 pixels, below the zombie's middle; at
			// mdpi densityDpi is 160, so 80 pixels.
			if (alvo != null) palco.tocar(alvo[0], alvo[1] + dpi / 2f);
			palco.esperar(600);
		}
		Activity fimDeJogo = esperarAtividade(AtividadeGameOver.class, 120000);
		int mortos = fimDeJogo.getIntent().getIntExtra("numAcertosInimigo", 0);
		int pontos = fimDeJogo.getIntent().getIntExtra("pontuacaoFinal", 0);
		assertTrue(mortos > 0);
		assertTrue(pontos > 0);
		palco.esperar(1000);
		// Index 1 of the saved records holds the kills and index 3 the score. After one round both
		// must equal the values the game over intent carried.
		assertEquals(mortos, ControleMedalhas.carregarRecordes(fimDeJogo)[1]);

		// Back from game over must return to the menu, where 309,384 opens the records screen.
		palco.voltar();
		esperarAtividade(AtividadeMenu.class, 1000);
		palco.esperar(500);
		palco.tocar(309, 384);
		Activity recordes = esperarAtividade(AtividadeRecordes.class, 1000);
		palco.esperar(500);
		assertEquals(pontos, ControleMedalhas.carregarRecordes(recordes)[3]);
		assertNotNull(palco.getSuperficie().getQuadro());
	}

	@Test
	public void pausaEscureceATelaEContinuarVolta() {
		palco.iniciar(AtividadeJogo.class, new Intent());
		palco.esperar(5000);
		// The wood at the left edge of the shots panel, where no cloud or body passes.
		int painel = pixel(235, 50);
		// 746,54 is tapped as pause: the panel pixel's blue must drop below half. After tapping
		// 539,240 it must return to exactly its earlier value.
		palco.tocar(746, 54);
		palco.esperar(300);
		assertTrue(Color.blue(pixel(235, 50)) < Color.blue(painel) / 2);
		palco.tocar(539, 240);
		palco.esperar(300);
		assertEquals(Color.blue(painel), Color.blue(pixel(235, 50)));
		// The game screen, after the resize, must have two buttons, each with a listener.
		assertEquals(2, redimensionar(palco.getAtual()).size());
	}

	@Test
	public void fimDeJogoGuardaORecordeEJogarDeNovoAbreOutraRodada() {
		// Each field has a distinct value, so each is checked at its own index; precision 50f must
		// come back as the int 50.
		Intent resultado = new Intent().putExtra("nivel", 7).putExtra("numAcertosInimigo", 12)
				.putExtra("precisao", 50f).putExtra("pontuacaoFinal", 320);
		Activity fimDeJogo = palco.iniciar(AtividadeGameOver.class, resultado);
		palco.esperar(2000);
		int[] recordes = ControleMedalhas.carregarRecordes(fimDeJogo);
		assertEquals(7, recordes[0]);
		assertEquals(12, recordes[1]);
		assertEquals(50, recordes[2]);
		assertEquals(320, recordes[3]);
		assertEquals(2, redimensionar(fimDeJogo).size());
		botao(fimDeJogo, "Tentar Novamente").performClick();
		esperarAtividade(AtividadeJogo.class, 1000);
		// Trying again must finish the game over screen, which Palco then destroys once the game
		// screen is on top.
		assertTrue(fimDeJogo.isDestroyed());
	}

	@Test
	public void recordesSeguemQuandoOutraTelaDeRecordesSaiDepoisERedimensionam() {
		// A finished records screen may be destroyed only after a new one shows.
		ActivityController<AtividadeRecordes> antiga = Robolectric.buildActivity(AtividadeRecordes.class).setup();
		ActivityController<AtividadeRecordes> nova = Robolectric.buildActivity(AtividadeRecordes.class).setup();
		// The old screen is fully destroyed while the new one is paused. The new one then saves
		// its state and resumes, and its buttons must still be there and wired after a resize.
		antiga.pause().stop().destroy();
		nova.pause().saveInstanceState(new Bundle()).resume();
		assertEquals(2, redimensionar(nova.get()).size());
		nova.pause().stop().destroy();
	}

	@Test
	public void fimDeJogoPostaOBannerNoFacebookPeloSubstituto() {
		Activity fimDeJogo = palco.iniciar(AtividadeGameOver.class, new Intent().putExtra("nivel", 3).putExtra("pontuacaoFinal", 40));
		palco.esperar(1000);
		botao(fimDeJogo, "Facebook").performClick();
		// The confirmation dialog may take a while to appear, so dialogs are polled for up to 5 s.
		long fim = System.currentTimeMillis() + 5000;
		while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < fim) palco.esperar(100);
		AlertDialog pergunta = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Deseja postar esta imagem no Facebook?", shadowOf(pergunta).getMessage().toString());
		pergunta.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		palco.esperar(300);
		assertEquals("Publicação em andamento…", ShadowToast.getTextOfLatestToast());
		// Posting must leave exactly one PNG in the app's files directory, and it must decode to
		// an image with a width.
		File[] fotos = fimDeJogo.getFilesDir().listFiles((pasta, nome) -> nome.endsWith(".png"));
		assertEquals(1, fotos.length);
		Bitmap banner = BitmapFactory.decodeFile(fotos[0].getPath());
		assertTrue(banner.getWidth() > 0);
	}

	@Test
	public void configuracoesDesligamAMusicaEGuardamAEscolha() {
		palco.iniciar(AtividadeMenu.class, new Intent(Intent.ACTION_MAIN));
		palco.esperar(1000);
		// 491,384 opens settings; the two toggles are pressed by their labels.
		palco.tocar(491, 384);
		Activity configuracoes = esperarAtividade(AtividadeConfiguracoes.class, 1000);
		palco.esperar(300);
		botao(configuracoes, "Música: Ligado").performClick();
		assertFalse(Recursos.isMusicaHabilitada());
		assertFalse(Recursos.musicaMenu.isEmExecucao());
		botao(configuracoes, "Vibração: Ligado").performClick();
		// Reloading the settings from storage shows the choices were saved and not only held in
		// memory. Music and vibration must stay off, while the untouched sound effects stay on.
		Recursos.carregarConfiguracoes(configuracoes);
		assertFalse(Recursos.isMusicaHabilitada());
		assertFalse(Recursos.isVibracaoHabilitada());
		assertTrue(Recursos.isEfeitoSonoroHabilitado());
		botao(configuracoes, "Voltar").performClick();
		esperarAtividade(AtividadeMenu.class, 1000);
	}
}
