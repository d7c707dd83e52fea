/*
 * Starts AtividadeModelo through Palco on an 800x480 landscape mdpi screen, with ShadowSuperficie
 * and native graphics. It lets the screen run half a second, then checks that the surface's frame
 * is white at its centre and that the window's TelaSurfaceView is monitoring FPS.
 */
package com.solridex.modelo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;

import com.solridex.hardware.Hardware;
import com.solridex.tela.TelaSurfaceView;
import com.solridex.zumbi.Palco;
import com.solridex.zumbi.ShadowSuperficie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowSuperficie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtividadeModeloTest {
	@Test
	public void telaModeloAbreComoAtividadeEDesenha() {
		// As in a new process: the screen size is read anew, so only continuar resumes the screen.
		ReflectionHelpers.setStaticField(Hardware.class, "variaveisInicializadas", false);
		Palco palco = new Palco();
		palco.iniciar(AtividadeModelo.class, new Intent());
		palco.esperar(500);
		// 400,240 is the middle of the 800x480 pixel screen, since at mdpi one dp is one pixel.
		assertEquals(Color.WHITE, palco.getSuperficie().getQuadro().getPixel(400, 240));
		assertTrue(Palco.procurar(palco.getAtual().getWindow().getDecorView(), TelaSurfaceView.class).isMonitorandoFPS());
		// Stops and destroys each screen Palco started and idles the looper.
		palco.encerrar();
	}
}
