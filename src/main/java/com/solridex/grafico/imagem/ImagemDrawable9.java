/*
 * Draws a NinePatchDrawable stretched over the box given by the inherited x, y, largura and
 * altura, rotating the canvas by angulo around the centre offset when it is non-zero. Resource
 * constructors load the nine-patch straight from the app resources. Copy constructors reuse the
 * source's own drawable object, retarget its density to the device, and then take or recompute the
 * size. Because the drawable can be shared, bounds are set just before each draw so every sharer
 * draws in its own box, while alpha set by setTransparencia stays on the shared object until the
 * next call.
 */
package com.solridex.grafico.imagem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.solridex.hardware.Hardware;

public class ImagemDrawable9 extends Imagem {

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// DADOS
	
	/** Objeto Drawable */
	private transient Drawable drawable;

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// CONSTRUTORES
	
	public ImagemDrawable9(Context contexto, ImagemDrawable9 outraImagem) {
		this.larguraOriginal = outraImagem.getLarguraOriginal();
		this.alturaOriginal = outraImagem.getAlturaOriginal();
		setRotulo(outraImagem.getRotulo());
		setLargura(outraImagem.getLargura());
		setAltura(outraImagem.getAltura());
		setXY(outraImagem.getX(), outraImagem.getY());
		// The same drawable object as the source is kept, not a copy, so the density change below
		// and any later alpha change apply to every image sharing it.
		this.drawable = outraImagem.getImagem();
		((NinePatchDrawable)drawable).setTargetDensity(Hardware.getDensidadeDPI(contexto));
	}
	
	public ImagemDrawable9(Context contexto, ImagemDrawable9 outraImagem, Float larguraPixels, Float alturaPixels) {
		this(contexto, outraImagem);
		// With one side null the ratio comes from the source's original dimensions: original
		// 300x100 and only larguraPixels 90 give altura 90 / 3 = 30.
		if (larguraPixels == null) {
			//Redimensionar altura
			setLargura(alturaPixels * ((float) outraImagem.getLarguraOriginal()/outraImagem.getAlturaOriginal()));
			setAltura(alturaPixels);
		} else if (alturaPixels == null) {
			//Redimensionar largura
			setLargura(larguraPixels);
			setAltura(larguraPixels / ((float) outraImagem.getLarguraOriginal()/outraImagem.getAlturaOriginal()));
		} else {
			//Redimensionar normal
			setLargura(larguraPixels);
			setAltura(alturaPixels);
		}
	}

	public ImagemDrawable9(Context contexto, ImagemDrawable9 outraImagem, float x, float y, Float larguraPixels, Float alturaPixels) {
		this(contexto, outraImagem, larguraPixels, alturaPixels);
		setXY(x, y);
	}
	
	public ImagemDrawable9(Context contexto, ImagemDrawable9 outraImagem, float x, float y, Float larguraPixels, Float alturaPixels, String rotulo) {
		this(contexto, outraImagem, x, y, larguraPixels, alturaPixels);
		setRotulo(rotulo);
	}
	
	public ImagemDrawable9(Context contexto, int idImagem) {
		// The cast throws ClassCastException unless the resource is a nine-patch; this path does
		// not call alocarImagem, so these constructors never set larguraOriginal or
		// alturaOriginal.
		drawable = (NinePatchDrawable) contexto.getResources().getDrawable(idImagem);
		setCentroXY(50, 50);
	}

	public ImagemDrawable9(Context contexto, int idImagem, Float larguraNecessaria, Float alturaNecessaria) {
		drawable = (NinePatchDrawable) contexto.getResources().getDrawable(idImagem);
		redimensionar(larguraNecessaria, alturaNecessaria);
		setCentroXY(50, 50);
	}
	
	public ImagemDrawable9(Context contexto, int idImagem, float x, float y, Float larguraNecessaria, Float alturaNecessaria, String rotulo) {
		this(contexto, idImagem, larguraNecessaria, alturaNecessaria);
		setX(x);
		setY(y);
		setRotulo(rotulo);
	}

	public ImagemDrawable9(Context contexto, int idImagem, float x, float y, Float larguraNecessaria, Float alturaNecessaria, int transparencia, String rotulo) {
		this(contexto, idImagem, x, y, larguraNecessaria, alturaNecessaria, rotulo);
		setTransparencia(transparencia);
	}
	
	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// MÉTODOS
	
	/** {@inheritDoc} */
	@Override
	public void setTransparencia(float transparencia) {
		super.setTransparencia(transparencia);
		drawable.setAlpha((int) this.transparencia);
	}
	
	/** {@inheritDoc} Imagem desenhada a partir de (X,Y). */
	@Override
	public void desenhar(Canvas objetoCanvas) {
		// Bounds are truncated to int: x 10.7 and largura 20.5 give left 10 and right (int) 31.2 =
		// 31.
		drawable.setBounds((int) x, (int) y, (int)(x + largura), (int)(y + altura));
		if (angulo != 0) {
			objetoCanvas.save();
			objetoCanvas.rotate(angulo, x + centroX, y + centroY);
			drawable.draw(objetoCanvas);
			objetoCanvas.restore();
		} else {
			drawable.draw(objetoCanvas);
		}
	}
	
	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// MÉTODOS QUE ACESSAM DIRETAMENTE O DRAWABLE
	
	public Drawable getImagem() {
		return drawable;
	}	
	
	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// MÉTODOS QUE SOBREESCREVEM Grafico
	
	@Override
	public void desalocar() {
		super.desalocar();
		// Only this reference is dropped and nothing is recycled, so copies that share the
		// drawable can still draw it.
		drawable = null;
	}
	
}
