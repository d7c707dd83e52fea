/*
 * Composes graphics into a bitmap. The constructor wraps the inherited bitmap in a Canvas, and
 * each add call sizes, places and paints one Grafico onto it.
 */
package com.solridex.grafico;

import android.graphics.Canvas;

import com.solridex.grafico.imagem.ImagemBitmap;

public class Gerador extends ImagemBitmap {

	private Canvas canvas;

	public Gerador(ImagemBitmap imagem) {
		super(imagem);
		this.canvas = new Canvas(this.bitmap);
	}

	/**
	 * Sizes are percentages of this image, and a null size keeps the graphic's aspect ratio. pctgX
	 * and pctgY place its center: on a width of 200, 50% and 50% give a width of 100 at x 50.
	 */
	public void add(Grafico grafico, Float pctgLargura, Float pctgAltura, float pctgX, float pctgY){
		if(pctgLargura == null){
			grafico.redimensionar(null, (this.altura * pctgAltura) / 100);
		} else if(pctgAltura == null){
			grafico.redimensionar((this.largura * pctgLargura) / 100, null);
		} else {
			grafico.redimensionar((this.largura * pctgLargura) / 100, (this.altura * pctgAltura) / 100);
		}

		grafico.setXY((this.largura * (pctgX / 100)) - (grafico.getLargura() / 2), (this.altura * (pctgY / 100)) - (grafico.getAltura() / 2));
		grafico.desenhar(canvas);
	}

	@Override
	public void desalocar() {
		super.desalocar();
		this.canvas = null;
	}

}
