/*
 * Checks ControleMedalhas and PainelMedalhas. Record arrays (level, kills, precision, score) are
 * turned into medal counts per field. Saving a run keeps the best value per field and returns only
 * the medals newly won. A touch point on a medal panel must give back the medal's image and name,
 * or null outside any medal and after the images are reset. Touch points are worked out from the
 * panel's default layout, so changing its margins or title height moves them.
 */
package com.solridex.zumbi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.solridex.grafico.painel.Painel;
import com.solridex.hardware.Hardware;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MedalhasTest {
	private final Activity atividade = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void medalhasSeguemOsLimitesEPrecisaoDependeDosMortos() {
		// Same precision 40 in both arrays: with 149 kills it yields 0 medals, with 310 it yields
		// 2.
		assertArrayEquals(new int[] {2, 0, 0, 3}, ControleMedalhas.getQtdsDeMedalhas(new int[] {7, 149, 40, 1200}));
		assertArrayEquals(new int[] {5, 2, 2, 5}, ControleMedalhas.getQtdsDeMedalhas(new int[] {12, 310, 40, 9000}));
	}

	@Test
	public void recordeGuardaOMelhorDeCadaQuesito() {
		ControleMedalhas.verificarGanhoDeNovasMedalhas(atividade, new int[] {6, 200, 30, 500});
		// The second call returns medalha_002 as the only medal newly won.
		int[] novas = ControleMedalhas.verificarGanhoDeNovasMedalhas(atividade, new int[] {4, 310, 20, 100});
		assertArrayEquals(new int[] {6, 310, 20, 500}, ControleMedalhas.carregarRecordes(atividade));
		assertArrayEquals(new int[] {R.drawable.medalha_002}, novas);
	}

	@Test
	public void quadroDeMedalhasRespondeAMedalhaTocada() {
		// Gives Hardware an 800x480 screen before the panel is built.
		Hardware.atualizarDimensoesDaTela(atividade, 800, 480);
		int[][] medalhas = ControleMedalhas.getImagensTodasMedalhas(new int[] {8, 0, 0, 300});
		PainelMedalhas quadro = new PainelMedalhas(atividade, Painel.TipoDeFundo.MOLDURA_PROFUNDIDADE, "Quadro", 560f, 300f,
				new String[] {"Nível 8", "Mortos 0", "Precisão 0%", "Pontuação 300"}, medalhas);
		// Touch points below are computed from this position; 121,11, just inside the panel's
		// corner, must hit no medal.
		quadro.setXY(120, 10);
		float[] terceira = centroDaMedalha(quadro, 0, 2);
		assertEquals(Integer.valueOf(R.drawable.medalha_003), quadro.getIdImagemTocada(terceira[0], terceira[1]));
		assertEquals("Ouro", quadro.getNomeMedalhaTocada(terceira[0], terceira[1]));
		float[] pontos = centroDaMedalha(quadro, 3, 0);
		assertEquals("Bronze", quadro.getNomeMedalhaTocada(pontos[0], pontos[1]));
		assertNull(quadro.getIdImagemTocada(121, 11));

		// With every record at 0 the images are replaced, and the former third-medal spot must no
		// longer answer.
		quadro.atualizarImagensMedalhas(ControleMedalhas.getImagensTodasMedalhas(new int[] {0, 0, 0, 0}));
		assertNull(quadro.getIdImagemTocada(terceira[0], terceira[1]));
	}

	/**
	 * The middle of a medal's cell with the panel's default margins (5 %) and title (13 %): the
	 * identifier takes two of the seven columns.
	 */
	private static float[] centroDaMedalha(PainelMedalhas quadro, int linha, int medalha) {
		float largura = quadro.getLargura(), altura = quadro.getAltura();
		float margemX = largura * 0.05f, margemY = altura * 0.05f;
		// Seven columns share the width with eight margins; four rows share the height with six
		// margins and the title. For a 560 by 300 panel at 120,10, a column is 48 and a row 42.75,
		// so medal 2 of row 0 is centred at 476, 100.375.
		float campo = (largura - margemX * 8) / 7;
		float alturaCampo = (altura - margemY * 6 - altura * 0.13f) / 4;
		return new float[] {quadro.getX() + margemX + (campo + margemX) * (2 + medalha) + campo / 2,
				quadro.getY() + margemY + altura * 0.13f + margemY + (alturaCampo + margemY) * linha + alturaCampo / 2};
	}
}
