package com.solridex.zumbi;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the game as the launcher would, in a landscape phone-sized screen, and replays the steps
 * given in -Dpassos, separated by ';': "x,y" taps there (screen pixels), "voltar" presses back,
 * "esperar N" lets N ms of the game run, and "zumbi" taps the nearest zombie the screen shows.
 * After each step it prints the Activity on screen and saves
 * what the screen shows to target/telas/NN-Activity.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi", shadows = ShadowSuperficie.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Hospedeiro {
	@Test
	public void jogar() throws Exception {
		Palco palco = new Palco();
		Intent lancador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		palco.iniciar(AtividadeMenu.class, lancador);
		palco.esperar(1500);
		mostrar(palco, 0, "início");
		// With no -Dpassos the split gives one blank step, which is skipped. Only the start screen
		// is saved.
		String[] passos = System.getProperty("passos", "").split(";");
		int numero = 1;
		for (String passo : passos) {
			passo = passo.trim();
			if (passo.isEmpty()) continue;
			// A step starting with "esperar" takes the number after those 7 letters: "esperar
			// 2000" waits 2000 ms. A bad number throws and ends the run.
			if (passo.equals("voltar")) palco.voltar();
			else if (passo.startsWith("esperar")) palco.esperar(Long.parseLong(passo.substring(7).trim()));
			else if (passo.equals("zumbi")) {
				// The game aims half an inch above the finger, so the finger goes that much below.
				float[] alvo = palco.acharZumbi();
				// At mdpi, densityDpi is 160, so the tap lands 80 pixels below the zombie.
				if (alvo != null) palco.tocar(alvo[0], alvo[1] + palco.getAtual().getResources().getDisplayMetrics().densityDpi / 2f);
			}
			else {
				// Any other step must be "x,y". Otherwise parsing throws.
				String[] xy = passo.split(",");
				palco.tocar(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			}
			// 300 ms lets the screen catch up before the screenshot.
			palco.esperar(300);
			mostrar(palco, numero++, passo);
		}
		palco.encerrar();
	}

	private static void mostrar(Palco palco, int numero, String passo) throws Exception {
		Activity atual = palco.getAtual();
		String nome = atual == null ? "nenhuma" : atual.getClass().getSimpleName();
		System.out.println(String.format("%02d %-12s -> %s", numero, passo, nome));
		// The screenshot is skipped when no Activity is showing. %02d keeps files in step order up
		// to 99.
		if (atual != null) palco.salvar(palco.fotografar(), new File(String.format("target/telas/%02d-%s.png", numero, nome)));
	}
}
