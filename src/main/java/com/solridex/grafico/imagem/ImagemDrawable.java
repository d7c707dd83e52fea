/*
 * Draws a BitmapDrawable on a Canvas inside the box given by the inherited x, y, largura and
 * altura, rotating the canvas by angulo around the centre offset when it is non-zero. Resource
 * constructors decode and scale the bitmap through Imagem.alocarImagem, which also fills the
 * original and current sizes. Copy constructors take size and position from another instance and
 * may then resize proportionally from that instance's original dimensions. Transparency is pushed
 * into the drawable whenever it is set, while bounds are only applied at draw time, and desalocar
 * ends this instance's use of its drawable and bitmap.
 */
package com.solridex.grafico.imagem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Image backed by a Drawable. The copy constructors give each copy its own Drawable over its own
 * copy of the bitmap, so desalocar on one image does not recycle what another still draws.
 */
public class ImagemDrawable extends Imagem {

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// DADOS
	
	/** Objeto Drawable */
	private transient Drawable drawable;

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// CONSTRUTORES
	
	public ImagemDrawable(ImagemDrawable outraImagem) {
		this.larguraOriginal = outraImagem.getLarguraOriginal();
		this.alturaOriginal = outraImagem.getAlturaOriginal();
		setRotulo(outraImagem.getRotulo());
		setLargura(outraImagem.getLargura());
		setAltura(outraImagem.getAltura());
		setXY(outraImagem.getX(), outraImagem.getY());
		// The cast assumes the source holds a BitmapDrawable, which every constructor here
		// creates; the copied bitmap keeps the source bitmap's config and mutability.
		Bitmap bitmap = ((BitmapDrawable) outraImagem.getImagem()).getBitmap();
		this.drawable = new BitmapDrawable(null, bitmap.copy(bitmap.getConfig(), bitmap.isMutable()));
	}
	
	public ImagemDrawable(ImagemDrawable outraImagem, Float larguraPixels, Float alturaPixels) {
		this(outraImagem);
		// With one side null the other follows the source's original aspect ratio: original
		// 200x100 and alturaPixels 50 give largura 50 * 2 = 100; if both are null, unboxing
		// alturaPixels throws NullPointerException.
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

	public ImagemDrawable(ImagemDrawable outraImagem, float x, float y, Float larguraPixels, Float alturaPixels) {
		this(outraImagem, larguraPixels, alturaPixels);
		setXY(x, y);
	}
	
	public ImagemDrawable(ImagemDrawable outraImagem, float x, float y, Float larguraPixels, Float alturaPixels, String rotulo) {
		this(outraImagem, x, y, larguraPixels, alturaPixels);
		setRotulo(rotulo);
	}
	
	public ImagemDrawable(Context contexto, int idImagem, boolean mutavel) {
		drawable = new BitmapDrawable(contexto.getResources(), alocarImagem(contexto, idImagem, mutavel));
		setCentroXY(50, 50);
	}

	public ImagemDrawable(Context contexto, int idImagem, Float larguraNecessaria, Float alturaNecessaria, boolean mutavel) {
		drawable = new BitmapDrawable(contexto.getResources(), alocarImagem(contexto, idImagem, larguraNecessaria, alturaNecessaria, mutavel));
		setCentroXY(50, 50);
	}
	
	/**
	 * x and y are boxed Float here, so the overload below, which has float x and y, reaches this
	 * constructor by autoboxing them.
	 */
	public ImagemDrawable(Context contexto, int idImagem, Float x, Float y, Float larguraNecessaria, Float alturaNecessaria, String rotulo, boolean mutavel) {
		this(contexto, idImagem, larguraNecessaria, alturaNecessaria, mutavel);
		setX(x);
		setY(y);
		setRotulo(rotulo);
	}

	public ImagemDrawable(Context contexto, int idImagem, float x, float y, Float larguraNecessaria, Float alturaNecessaria, int transparencia, String rotulo, boolean mutavel) {
		this(contexto, idImagem, x, y, larguraNecessaria, alturaNecessaria, rotulo, mutavel);
		setTransparencia(transparencia);
	}
	
	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// MÉTODOS
	
	/** {@inheritDoc} */
	@Override
	public void setTransparencia(float transparencia) {
		super.setTransparencia(transparencia);
		// Drawable.setAlpha takes a value from 0 to 255; the value stored by the superclass is
		// truncated to int before it is passed.
		drawable.setAlpha((int) this.transparencia);
	}
	
	/** {@inheritDoc} Imagem desenhada a partir de (X,Y). */
	@Override
	public void desenhar(Canvas objetoCanvas) {
		// Bounds are set on every draw, from this image's position and size.
		drawable.setBounds((int) x, (int) y, (int)(x + largura), (int)(y + altura));
		// save and restore keep the rotation from reaching anything drawn on this canvas
		// afterwards.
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
		try {
			// Clearing the callback detaches the drawable before its bitmap is recycled; once
			// drawable is null, a second call throws at this line and the catch turns it into a
			// no-op.
			drawable.setCallback(null);
			((BitmapDrawable)drawable).getBitmap().recycle();
			drawable = null;
		} catch (NullPointerException e) {}
	}
	
}
