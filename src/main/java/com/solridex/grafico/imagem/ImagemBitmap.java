package com.solridex.grafico.imagem;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Image backed by a Bitmap that may be shared with other instances created from it.
 */
public class ImagemBitmap extends Imagem {

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// DADOS
	
	/** Objeto que contem os atributos básicos de uma imagem */
	protected transient Bitmap bitmap;

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// CONSTRUTORES
	
	public ImagemBitmap(ImagemBitmap outraImagem) {
		this.larguraOriginal = outraImagem.getLarguraOriginal();
		this.alturaOriginal = outraImagem.getAlturaOriginal();
		setRotulo(outraImagem.getRotulo());
		setLargura(outraImagem.getLargura());
		setAltura(outraImagem.getAltura());
		setXY(outraImagem.getX(), outraImagem.getY());
		// The Bitmap is shared, not copied, so calling desalocar on either instance recycles it
		// for both.
		this.bitmap = outraImagem.getImagem();
	}
	
	public ImagemBitmap(ImagemBitmap outraImagem, Float larguraPixels, Float alturaPixels, boolean usarMemoria) {
		this(outraImagem);
		// Duplica a imagem em memoria ou apenas redimensiona a referencia compartilhada
		if (usarMemoria) {
			// A new scaled Bitmap is made, so the shared original is no longer referenced.
			bitmap = alocarImagem(outraImagem.getImagem(), larguraPixels, alturaPixels);
		} else {
			// Only the drawn size changes; the shared Bitmap is stretched when desenhar runs.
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
	}

	public ImagemBitmap(ImagemBitmap outraImagem, float x, float y, Float larguraPixels, Float alturaPixels, boolean usarMemoria) {
		this(outraImagem, larguraPixels, alturaPixels, usarMemoria);
		setXY(x, y);
	}
	
	public ImagemBitmap(ImagemBitmap outraImagem, float x, float y, Float larguraPixels, Float alturaPixels, String rotulo, boolean usarMemoria) {
		this(outraImagem, x, y, larguraPixels, alturaPixels, usarMemoria);
		setRotulo(rotulo);
	}
	
	public ImagemBitmap(Context contexto, int idImagem, boolean mutavel) {
		bitmap = alocarImagem(contexto, idImagem, mutavel);
		// Called after alocarImagem, so the center is set once the size is known.
		setCentroXY(50, 50);
	}

	public ImagemBitmap(Context contexto, int idImagem, Float larguraNecessaria, Float alturaNecessaria, boolean mutavel) {
		bitmap = alocarImagem(contexto, idImagem, larguraNecessaria, alturaNecessaria, mutavel);
		setCentroXY(50, 50);
	}
	
	public ImagemBitmap(Context contexto, int idImagem, float x, float y, Float larguraNecessaria, Float alturaNecessaria, String rotulo, boolean mutavel) {
		this(contexto, idImagem, larguraNecessaria, alturaNecessaria, mutavel);
		setX(x);
		setY(y);
		setRotulo(rotulo);
	}

	public ImagemBitmap(Context contexto, int idImagem, float x, float y, Float larguraNecessaria, Float alturaNecessaria, int transparencia, String rotulo, boolean mutavel) {
		this(contexto, idImagem, x, y, larguraNecessaria, alturaNecessaria, rotulo, mutavel);
		setTransparencia(transparencia);
	}

	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// MÉTODOS
	
	/**
	 * <p>Método que retorna o pixel em qualquer ponto do grafico.</p>
	 * @param x posicao do eixo x da tela.
	 * @param y posicao do eixo y da tela.
	 * @return cor do pixel, ou -1 se o ponto estiver fora da imagem.
	 */
	public int getPixel(float x, float y) {
		// Remapeando (reposicionando) X e Y da tela para a imagem
		float posX = ((x - this.x) * bitmap.getWidth()) / largura;
		// Maps screen coordinates to bitmap pixels through the drawn size. For example, a 100px
		// bitmap drawn 200 wide maps x offset 50 to pixel 25. The -1 sentinel collides with the
		// opaque white color value.
		float posY = ((y - this.y) * bitmap.getHeight()) / altura;
		int pixel;
		// Verificando se a imagem contem as (posX,posY) da imagem
		if (posX >= 0 && posX < bitmap.getWidth() && posY >= 0 && posY < bitmap.getHeight()) {
			pixel = bitmap.getPixel((int) posX, (int) posY);
		} else {
			pixel = -1;
		}
		return pixel;
	}
	
	/** {@inheritDoc} Imagem desenhada a partir de (X,Y). */
	@Override
	public void desenhar(Canvas objetoCanvas) {
		if (angulo != 0) {
			objetoCanvas.save();
			// Rotates around (x+centroX, y+centroY); save and restore keep the rotation from
			// leaking into later draws.
			objetoCanvas.rotate(angulo, x + centroX, y + centroY);
			objetoCanvas.drawBitmap(bitmap, null, new RectF(x, y, x + largura, y + altura), null);
			objetoCanvas.restore();
		} else {
			objetoCanvas.drawBitmap(bitmap, null, new RectF(x, y, x + largura, y + altura), null);
		}
	}
	
	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// MÉTODOS QUE ACESSAM DIRETAMENTE A BITMAP
	
	public Bitmap getImagem() {
		return bitmap;
	}	
	
	// --------------------------------------------------------------------------
	// --------------------------------------------------------------------------
	// MÉTODOS QUE SOBREESCREVEM Grafico
	
	@Override
	public void desalocar() {
		super.desalocar();
		try {
			// The catch only covers a bitmap that is already null, so a second call does nothing.
			bitmap.recycle();
			bitmap = null;
		} catch (NullPointerException e) {}
	}
	
}
