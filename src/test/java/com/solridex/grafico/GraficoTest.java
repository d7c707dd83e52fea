/*
 * Runs graphics and engine pieces under Robolectric with native drawing on an 800 x 480 landscape
 * screen. The tests cover hit-testing and the horizon formula in Cenario3D, level-ups in
 * PainelContadorProgresso, and drawing an animation as its frames are removed. They also cover
 * copies that outlive their originals, text measuring, animated resizing of a CaixaDeTexto,
 * screen-size change detection and slot reuse in ControleAnimacoes.
 */
package com.solridex.grafico;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;

import com.solridex.grafico.componente.CaixaDeTexto;
import com.solridex.grafico.g3d.Cenario3D;
import com.solridex.grafico.g3d.Corpo3D;
import com.solridex.grafico.g3d.Objeto3D;
import com.solridex.grafico.imagem.ImagemBitmap;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.grafico.painel.Painel;
import com.solridex.grafico.painel.PainelContadorProgresso;
import com.solridex.hardware.Hardware;
import com.solridex.mecanica.Mecanica;
import com.solridex.som.EfeitoSonoro;
import com.solridex.zumbi.ControleAnimacoes;
import com.solridex.zumbi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraficoTest {
	private final Activity atividade = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Builds a zombie sprite 200 high, sets its 3D height to 400 and places it at the given x3D
	 * and y3D with z3D 0.
	 */
	private Objeto3D corpo(float x3D, float y3D) {
		Objeto3D corpo = new Objeto3D("inimigo", new ImagemBitmap(atividade, R.drawable.zumbi_andando_0001, null, 200f, false));
		corpo.redimensionar3D(null, 400f);
		corpo.setX3D(x3D);
		corpo.setY3D(y3D);
		corpo.setZ3D(0);
		return corpo;
	}

	@Test
	public void tiroAcertaOCorpoMaisDistanteDesenhado() {
		Cenario3D cenario = new Cenario3D(800, 480, 50, 0.5f, 800 * 18, 480 * 12, Color.rgb(255, 200, 100));
		Corpo3D longe = corpo(6000, 40);
		cenario.add(longe);
		cenario.add(corpo(7600, 5));
		cenario.add(corpo(7200, 80));
		cenario.setCentroHorizontal(240);
		cenario.desenhar(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
		// After drawing, two of the three bodies are expected to be visible.
		assertEquals(2, cenario.getQtdElementosVisiveis());
		// On the ground, the base is below the horizon by the horizon's distance to the bottom over the depth.
		assertEquals(240 + (480 - 240) / 40f, longe.getY() + longe.getAltura(), 0.01f);
		int x = (int) (longe.getX() + longe.getLargura() / 2);
		int y = (int) (longe.getY() + longe.getAltura() / 2);
		// A touch at the centre of the far body must resolve to that body.
		assertEquals(cenario.getElementos().indexOf(longe), cenario.verificarElementoTocado(x, y));
	}

	@Test
	public void nivelSobeNoAbateQueEncheABarra() {
		Hardware.atualizarDimensoesDaTela(atividade, 800, 480);
		// The bar starts at level 1. Steps of 10 against 100 need ten calls to fill it: only the
		// tenth returns true, and the eleventh starts a new bar.
		PainelContadorProgresso nivel = new PainelContadorProgresso(atividade, Painel.TipoDeFundo.MADEIRA_CLARA, "Nível", 112f, 144f, 1, 40f);
		for (int i = 0; i < 9; i++)
			assertFalse(nivel.aumentarProgresso(10, 100, 100, null));
		assertTrue(nivel.aumentarProgresso(10, 100, 100, null));
		assertFalse(nivel.aumentarProgresso(10, 100, 100, null));

		// Starting at level 9, one level is left to pass.
		PainelContadorProgresso quaseNoFim = new PainelContadorProgresso(atividade, Painel.TipoDeFundo.MADEIRA_CLARA, "Nível", 112f, 144f, 9, 40f);
		// 100 completes the last level. The 170 that follows raises no further level.
		assertTrue(quaseNoFim.aumentarProgresso(100));
		assertFalse(quaseNoFim.aumentarProgresso(170));
	}

	@Test
	public void animacaoSemQuadrosOuSemOUltimoQuadroSegueDesenhavel() throws Exception {
		Canvas tela = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
		Animacao animacao = new Animacao(50f, 50f, "explosao");
		animacao.addImagem(atividade, R.drawable.explosao_001);
		animacao.addImagem(atividade, R.drawable.explosao_002);
		// After the sleep the animation must no longer be running. Each later draw checks that
		// removing a frame, then all of them, leaves it drawable.
		animacao.iniciar(100, 1, false, false);
		Thread.sleep(50);
		animacao.desenhar(tela);
		assertFalse(animacao.estaRodando());
		animacao.removerImagem(1);
		animacao.desenhar(tela);
		animacao.removerTudo();
		animacao.desenhar(tela);
	}

	@Test
	public void copiasSeguemUsaveisDepoisDeLiberadoOOriginal() {
		ImagemDrawable original = new ImagemDrawable(atividade, R.drawable.bola, 50f, 50f, false);
		ImagemDrawable copia = new ImagemDrawable(original);
		original.desalocar();
		// The copy still draws after the original has been freed.
		copia.desenhar(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));

		Animacao animacao = new Animacao(50f, 50f, "zumbi");
		animacao.addEfeitoSonoro(new EfeitoSonoro(atividade, R.raw.pop, "pop", 1));
		Animacao copiaDaAnimacao = new Animacao(atividade, animacao);
		animacao.desalocar();
		// The copied animation keeps a working SoundPool after the original is freed.
		assertNotNull(copiaDaAnimacao.getEfeitoSonoro().getSoundPool());
	}

	@Test
	public void textoVazioRedimensionadoMedeOTextoQueRecebe() {
		Texto texto = new Texto("");
		texto.setAltura(20f);
		texto.setRotulo("zumbi");
		// An empty Texto given a height and then a label measures like a Texto built with that
		// label and height.
		assertEquals(new Texto("zumbi", 20f).getLargura(), texto.getLargura(), 0.5f);
	}

	@Test
	public void caixaDeTextoMostraOTextoDadoERedimensiona() throws Exception {
		CaixaDeTexto caixa = new CaixaDeTexto(atividade, 200f, 50f, "olá", Color.BLUE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("olá", caixa.getRotulo());
		Mecanica mecanica = new Mecanica();
		mecanica.redimensionar(caixa, null, null, 300f, 80f, 100, 30);
		// Waits up to 40 x 10 ms for the resize to finish, running the looper each time so the
		// layout updates apply.
		for (int i = 0; i < 40 && mecanica.isRedimensionando(caixa); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// The view's layout width ends at the target width of 300.
		assertEquals(300, caixa.getComponente().getLayoutParams().width);
	}

	@Test
	public void dimensoesDaTelaMudamQuandoSoALarguraMuda() {
		Hardware.atualizarDimensoesDaTela(atividade, 800, 480);
		// Changing only the width counts as a change. The same size again does not.
		assertTrue(Hardware.atualizarDimensoesDaTela(atividade, 640, 480));
		assertEquals(640, (int) Hardware.getLarguraTela(atividade));
		assertFalse(Hardware.atualizarDimensoesDaTela(atividade, 640, 480));
	}

	@Test
	public void controleDeAnimacoesRespondeNuloForaDasVagasENaoRepeteUmaVagaEmUso() throws Exception {
		ControleAnimacoes controle = new ControleAnimacoes(atividade);
		// A slot that was never handed out gives null, not false.
		assertNull(controle.isEmExecucao(5));
		Integer curta = controle.mostrarTextos(new String[] {"3"}, new int[] {Color.RED}, new float[] {40f});
		Integer longa = controle.mostrarTextos(new String[] {"2", "1"}, new int[] {Color.RED, Color.RED}, new float[] {40f, 40f});
		while (controle.isEmExecucao(curta)) Thread.sleep(20);
		Integer nova = controle.mostrarTextos(new String[] {"vai"}, new int[] {Color.GREEN}, new float[] {40f});
		// The long animation still holds its slot, so the new text must get a different one.
		assertNotEquals(longa, nova);
		assertTrue(controle.isEmExecucao(longa));
		controle.desalocar();
	}
}
