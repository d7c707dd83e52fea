/*
 * Runs Mecanica's timed animations (fading, counting, rotating) and Fisica's collision and jump on
 * real time. Each test sleeps and then samples the object's state. The checks cover both the value
 * mid-run and the exact value once the animation ends.
 */
package com.solridex.mecanica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solridex.grafico.Texto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MecanicaTest {
	/**
	 * JUnit builds a new test object per method, so each test gets its own Mecanica.
	 */
	private final Mecanica mecanica = new Mecanica();

	private static void dormir(long ms) throws InterruptedException {
		Thread.sleep(ms);
	}

	@Test
	public void doisDesaparecimentosSeguidosTerminamTransparentes() throws Exception {
		Texto mira = new Texto("+", 20f);
		mira.setTransparencia(255);
		mecanica.desaparecer(mira, 200, 60);
		dormir(60);
		// The second fade starts 60 ms into the first, which may still be running; both must
		// settle at transparency 0, and the object must no longer count as fading.
		mira.setTransparencia(255);
		mecanica.desaparecer(mira, 200, 60);
		dormir(600);
		assertEquals(0f, mira.getTransparencia(), 0f);
		assertFalse(mecanica.isDesaparecendo(mira));
	}

	@Test
	public void contarComFramesNaoInteirosTerminaNoValorExato() throws Exception {
		Texto contador = new Texto("0", 20f);
		// 250 ms at 30 fps is 7.5 frames.
		mecanica.contar(contador, 0, 100, 250f, 30f);
		// The 700 ms sleep lies well past the 250 ms duration, so the label must reach exactly 100
		// even though the frames don't divide evenly.
		dormir(700);
		assertEquals("100", contador.getRotulo());
		assertFalse(mecanica.isContando(contador));
		// 0 to 150 at 100 units per second takes 1.5 s.
		mecanica.contar(contador, 0, 150, 100, 60f);
		// At 1250 ms the 1.5 s count must still be running; after another 800 ms, 2050 ms in all,
		// it must have stopped at exactly 150.
		dormir(1250);
		assertTrue(mecanica.isContando(contador));
		dormir(800);
		assertEquals("150", contador.getRotulo());
		assertFalse(mecanica.isContando(contador));
	}

	@Test
	public void rotacionarParteDoAnguloInicialNoSentidoDoFinal() throws Exception {
		Texto ponteiro = new Texto("|", 20f);
		mecanica.rotacionar(ponteiro, 180, 90, 300, 60);
		dormir(120);
		float meio = ponteiro.getAngulo();
		// A sample taken 120 ms into a 300-long turn from 180 to 90 must lie strictly between the
		// two angles.
		assertTrue("ângulo " + meio, meio > 90 && meio < 180);
		dormir(600);
		assertEquals(90f, ponteiro.getAngulo(), 0.01f);
	}

	@Test
	public void colisaoRetangularContaBordasQueSeTocamEPuloVoltaAoChao() throws Exception {
		Texto a = new Texto("a", 10f);
		Texto b = new Texto("b", 10f);
		a.setXY(0, 0);
		// b's corner sits exactly at a's width and height, so edges that only touch count as a
		// collision; one pixel past the width does not.
		b.setXY(a.getLargura(), a.getAltura());
		assertTrue(Fisica.verificarColisaoRetangular(a, b));
		b.setXY(a.getLargura() + 1, 0);
		assertFalse(Fisica.verificarColisaoRetangular(a, b));

		a.setXY(0, 100);
		// After 50 ms the jump must have raised a (smaller y); 1.5 s later it must be back at
		// exactly y 100.
		Fisica.pular(a, 40, 60);
		dormir(50);
		assertTrue(a.getY() < 100);
		dormir(1500);
		assertEquals(100f, a.getY(), 0f);
	}
}
