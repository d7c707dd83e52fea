/*
 * Static physics helpers for Grafico objects: a bounding-box overlap test, a pixel test that
 * narrows that overlap, and two jump animations. Each jump call starts its own thread that moves
 * the object vertically once per frame, shrinking the step by 0.7 while rising and growing it by
 * 1.3 while falling, then puts it back at its starting Y.
 */
package com.solridex.mecanica;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.solridex.grafico.Grafico;
import com.solridex.grafico.imagem.ImagemDrawable;

public abstract class Fisica {

	/**
	 * Uses >= and <=, so boxes that only share an edge collide; x 0 width 10 and x 10 width 5
	 * count as touching.
	 */
	public static boolean verificarColisaoRetangular(Grafico grafico1,
			Grafico grafico2) {
		if ((grafico1.getX() + grafico1.getLargura() >= grafico2.getX())
				&& (grafico1.getX() <= grafico2.getX() + grafico2.getLargura())
				&& (grafico1.getY() + grafico1.getAltura() >= grafico2.getY())
				&& (grafico1.getY() <= grafico2.getY() + grafico2.getAltura())) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean verificarColisaoPixelPerfect(
			ImagemDrawable imagemDrawable1, ImagemDrawable imagemDrawable2) {
		int contadorDePixels = 0;

		// The box test runs first, and pixels are read only on overlap; both images must be
		// BitmapDrawable or the cast throws.
		if (verificarColisaoRetangular(imagemDrawable1, imagemDrawable2)) {
			Bitmap bitmap1 = ((BitmapDrawable) imagemDrawable1.getImagem())
					.getBitmap();
			Bitmap bitmap2 = ((BitmapDrawable) imagemDrawable2.getImagem())
					.getBitmap();

			// These four bounds form the overlap rectangle, and the loops below visit it half-open
			// at the right and bottom.
			int topoDoRetanguloDeColisao = (int) Math.max(
					imagemDrawable1.getY(), imagemDrawable2.getY());
			int baixoDoRetanguloDeColisao = (int) Math.min(imagemDrawable1.getY()
					+ imagemDrawable1.getAltura(), imagemDrawable2.getY()
					+ imagemDrawable2.getAltura());

			int direitaDoRetanguloDeColisao = (int) Math.min(imagemDrawable1.getX()
					+ imagemDrawable1.getLargura(), imagemDrawable2.getX()
					+ imagemDrawable2.getLargura());
			int esquerdaDoRetanguloDeColisao = (int) Math.max(imagemDrawable1.getX(),
					imagemDrawable2.getX());

			// Each point is shifted into a bitmap's own coordinates by subtracting that image's
			// origin.
			for (int x = esquerdaDoRetanguloDeColisao; x < direitaDoRetanguloDeColisao; x++) {
				for (int y = topoDoRetanguloDeColisao; y < baixoDoRetanguloDeColisao; y++) {

					// px = 0 => Pixel transparente
					int px1 = bitmap1.getPixel(
							(int) (x - imagemDrawable1.getX()),
							(int) (y - imagemDrawable1.getY()));
					int px2 = bitmap2.getPixel(
							(int) (x - imagemDrawable2.getX()),
							(int) (y - imagemDrawable2.getY()));

					contadorDePixels++;
					contadorDePixels++;

					// A pixel is empty only when its whole ARGB value is zero; the first pair of
					// non-empty pixels returns true.
					if (px1 != 0 && px2 != 0) {

						Log.i("Px Perfect", "Px1 = " + px1);
						Log.i("Px Perfect", "Px2 = " + px2);
						Log.i("Px Perfect", "Pixels Verificados = "
								+ contadorDePixels);

						return true;
					}
				}
			}
		}

		Log.i("Px Perfect", "Pixels Verificados = " + contadorDePixels);
		return false;
	}

	public static void pular(final Grafico grafico,
			final float velocidadeInicial, final int FPS) {

		new Thread(new Runnable() {

			public void run() {

				// FPS must be non-zero, since 1000 / FPS is integer division giving the frame
				// length in milliseconds.
				final float TEMPO_DE_UM_FRAME = 1000 / FPS;
				float tempoGasto;

				float posicaoYInicial = grafico.getY();

				int sinal = -1;
				float variacao = velocidadeInicial;

				// The cast applies before the sign, so fractions drop; with speed 20 and height 60
				// the moves are -20, -14, -9, -6, -4, -3, then 3.36 is under 60/15 = 4 and falling
				// begins.
				grafico.moverY((int) variacao * sinal);

				while (grafico.getY() < posicaoYInicial) {

					tempoGasto = System.currentTimeMillis();

					if (sinal == -1) {
						variacao *= 0.7f; // Retardamento
					} else if (sinal == 1) {
						variacao *= 1.3f; // Aceleramento
					}

					grafico.moverY((int) variacao * sinal);

					if ((variacao < (grafico.getAltura() / 15f))
							&& (sinal == -1)) {
						sinal = 1;
					}

					tempoGasto = System.currentTimeMillis() - tempoGasto;

					if (tempoGasto < TEMPO_DE_UM_FRAME) {
						try {
							Thread.sleep((long) (TEMPO_DE_UM_FRAME - tempoGasto));
						} catch (InterruptedException e) {
						}
					}
				}

				// The last falling step can overshoot the start, so the exact starting Y is
				// restored.
				grafico.setY((int) posicaoYInicial);

			}
		}).start();
	}

	public static void pularEPingar(final Grafico grafico,
			final float velocidadeInicial, final int FPS) {

		new Thread(new Runnable() {

			public void run() {

				final float TEMPO_DE_UM_FRAME = 1000 / FPS;
				float tempoGasto;

				float posicaoYInicial = grafico.getY();

				int sinal = -1;
				float variacao = velocidadeInicial;

				boolean pousou = false;

				grafico.moverY((int) variacao * sinal);

				while (!pousou) {

					tempoGasto = System.currentTimeMillis();

					if (sinal == -1) {
						variacao *= 0.7f; // Retardamento
					} else if (sinal == 1) {
						variacao *= 1.3f; // Aceleramento
					}

					grafico.moverY((int) variacao * sinal);

					if ((variacao < (grafico.getAltura() / 15f))
							&& (sinal == -1)) {
						sinal = 1;
					}

					// Near the start while falling, a step of at least height/15 reverses
					// direction, so the object rises again with that step as its speed; a smaller
					// step ends the bounce.
					if ((grafico.getY() >= (posicaoYInicial - variacao))
							&& (sinal == 1)) {
						if (variacao < (grafico.getAltura() / 15f)) {
							pousou = true;
						} else {
							sinal = -1;
						}
					}

					tempoGasto = System.currentTimeMillis() - tempoGasto;

					if (tempoGasto < TEMPO_DE_UM_FRAME) {
						try {
							Thread.sleep((long) (TEMPO_DE_UM_FRAME - tempoGasto));
						} catch (InterruptedException e) {
						}
					}
				}

				grafico.setY((int) posicaoYInicial);

			}
		}).start();
	}
}
