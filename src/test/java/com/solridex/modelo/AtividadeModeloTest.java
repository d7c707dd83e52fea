package com.solridex.modelo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Color;

import com.solridex.zumbi.Palco;
import com.solridex.zumbi.ShadowSuperficie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowSuperficie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AtividadeModeloTest {
	@Test
	public void telaModeloAbreComoAtividadeEDesenha() {
		Palco palco = new Palco();
		palco.iniciar(AtividadeModelo.class, new Intent());
		palco.esperar(500);
		assertEquals(Color.WHITE, palco.getSuperficie().getQuadro().getPixel(400, 240));
		palco.encerrar();
	}
}
