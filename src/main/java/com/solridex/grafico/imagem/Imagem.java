package com.solridex.grafico.imagem;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.solridex.grafico.Grafico;
import com.solridex.hardware.Hardware;

/**
 * Base for images that records the source pixel size in larguraOriginal and alturaOriginal, used
 * to keep proportions when only one dimension is given.
 */
public abstract class Imagem extends Grafico {

	/** LARGURA e ALTURA originais da imagem carregada */
	protected int larguraOriginal, alturaOriginal;
	
	// --------------------------------------------------
	// alocarImagem
	
	protected Bitmap alocarImagem(Context contexto, int idImagem, boolean mutavel) {

		// Must run first: it fills larguraOriginal and alturaOriginal from the bounds-only decode.
		BitmapFactory.Options opcoes = obterConfiguracoesDaImagem(contexto, idImagem, mutavel);
		
		setLargura(larguraOriginal);
		setAltura(alturaOriginal);
		
		// The float size is truncated toward zero by the int cast.
		return criarImagemEscalada(contexto, idImagem, opcoes, (int) largura, (int) altura);
	}

	protected Bitmap alocarImagem(Context contexto, int idImagem, Float larguraNecessaria, Float alturaNecessaria, boolean mutavel) {

		BitmapFactory.Options opcoes = obterConfiguracoesDaImagem(contexto, idImagem, mutavel);
		
		// One null dimension is derived from the original aspect ratio. Both null throws
		// NullPointerException.
		setarDimensoesProporcionais(larguraNecessaria, alturaNecessaria);
	
		return criarImagemEscalada(contexto, idImagem, opcoes, (int) largura, (int) altura);
	}

	/**
	 * Returns null when imagemOriginal is null; the dimensions are then left untouched.
	 */
	protected Bitmap alocarImagem(Bitmap imagemOriginal, Float larguraPixels, Float alturaPixels) {
		Bitmap imagemEscalada = null;
		if (imagemOriginal != null) {
			
			larguraOriginal = imagemOriginal.getWidth();
			alturaOriginal = imagemOriginal.getHeight();
			
			setarDimensoesProporcionais(larguraPixels, alturaPixels);
			
			imagemEscalada = criarImagemEscalada(imagemOriginal, (int) largura, (int) altura);
		}
		return imagemEscalada;
	}

	// --------------------------------------------------
	// obterConfiguracoesDaImagem, criarImagemEscalada, setarDimensoesProporcionais

	@SuppressLint("NewApi")
	private BitmapFactory.Options obterConfiguracoesDaImagem(Context contexto, int idImagem, boolean mutavel) {
		
		// Instanciando um objeto com as opcoes da imagem
		BitmapFactory.Options opcoes = new BitmapFactory.Options();
		
		// Carregando apenas as medidas da imagem
		opcoes.inJustDecodeBounds = true;
		
		// Permitindo que os pixels da imagem sejam descartados pelo sistema
		opcoes.inPurgeable = true;
			
		// Configurando o compartilhamento entre buffer da imagem com a imagem escalada
		opcoes.inInputShareable = true;
		
		// Carregando a imagem utilizando a mesma densidade do dispositivo no android
		opcoes.inDensity = Hardware.getDensidadeDPI(contexto);
		
		// Formato preferido do bitmap
		opcoes.inPreferredConfig = Bitmap.Config.ALPHA_8;
		
		// Definindo o bitmap como alteravel
		if (mutavel && Hardware.getVersaoAPI() >= Build.VERSION_CODES.HONEYCOMB)
			opcoes.inMutable = true;
		
		// Carregando a imagem (para definicao das sua dimensoes originais/base)
		BitmapFactory.decodeResource(contexto.getResources(), idImagem, opcoes);
		
		// Definindo LARGURA e ALTURA originais da imagem carregada
		larguraOriginal = opcoes.outWidth;
		// These stay -1 or 0 if the resource cannot be decoded, which breaks the ratio in
		// setarDimensoesProporcionais.
		alturaOriginal = opcoes.outHeight;
		
		// Retirando a opcao de carregar apenas as dimensoes da imagem
		opcoes.inJustDecodeBounds = false;
		
		// inJustDecodeBounds is reset so the same options can decode real pixels in
		// criarImagemEscalada.
		return opcoes;
	}
	
	private Bitmap criarImagemEscalada(Context contexto, int idImagem, BitmapFactory.Options opcoes, int larguraNecessaria, int alturaNecessaria) {
		Bitmap imagemRetorno;
		// Scales only when both requested dimensions fit inside the original. Otherwise the bitmap
		// keeps the original pixel size, but largura and altura keep the requested values.
		if (larguraNecessaria <= opcoes.outWidth && alturaNecessaria <= opcoes.outHeight) {
			// Decoding here uses inDensity, so the decoded size can differ from outWidth and
			// outHeight. createScaledBitmap then forces the requested size.
			Bitmap bmp = BitmapFactory.decodeResource(contexto.getResources(), idImagem, opcoes);
			imagemRetorno = Bitmap.createScaledBitmap(bmp, larguraNecessaria, alturaNecessaria, true);
		} else {
			// Nao amplia a imagem alem das dimensoes originais
			Bitmap bmp = BitmapFactory.decodeResource(contexto.getResources(), idImagem, opcoes);
			imagemRetorno = Bitmap.createScaledBitmap(bmp, opcoes.outWidth, opcoes.outHeight, true);
		}
		return imagemRetorno;
	}
	
	/**
	 * Filtering is off, giving nearest-neighbor scaling. A width or height of 0 makes
	 * createScaledBitmap throw IllegalArgumentException.
	 */
	private Bitmap criarImagemEscalada(Bitmap imagemOriginal, int larguraNecessaria, int alturaNecessaria) {
		// Podemos simplesmente instanciar o retorno sem validações
		return Bitmap.createScaledBitmap(imagemOriginal, larguraNecessaria, alturaNecessaria, false);
	}
	
	private void setarDimensoesProporcionais(Float larguraNecessaria, Float alturaNecessaria) {
		if (larguraNecessaria == null) {
			//Redimensionar altura
			setLargura(alturaNecessaria * ((float) larguraOriginal / alturaOriginal));
			setAltura(alturaNecessaria);
		} else if (alturaNecessaria == null) {
			//Redimensionar largura
			setLargura(larguraNecessaria);
			// For example, 400x200 with largura=100 gives altura=50.
			setAltura(larguraNecessaria / ((float) larguraOriginal / alturaOriginal));
		} else {
			//Redimensionar normal
			setLargura(larguraNecessaria);
			setAltura(alturaNecessaria);
		}
	}
	
	// --------------------------------------------------
	// Deprecated
	
	@Deprecated
	private int calcularTamanhoSimplificado(int larguraOriginal, int alturaOriginal, float larguraNecessaria, float alturaNecessaria) {
		// valor minimo seria usado para calcular reducao da imagem para evitar problemas 
		// como OutOfMemoryExecption caso a imagem seja maior que a memoria
		int proporcaoImgSimplificada = 1;
		// Finds the largest power of two that keeps both halves at or above the required size. For
		// example, 1000x1000 with 200x200 required gives 2.
		if (larguraOriginal > larguraNecessaria || alturaOriginal > alturaNecessaria) {
			int halfLargura = larguraOriginal / 2;
			int halfAltura = alturaOriginal / 2;

			while ((halfLargura / proporcaoImgSimplificada) >= larguraNecessaria 
					&& (halfAltura / proporcaoImgSimplificada) >= alturaNecessaria) {
				proporcaoImgSimplificada *= 2;
			}
		}
		return proporcaoImgSimplificada;
	}
	
	// --------------------------------------------------
	// Métodos standart
	
	/**
	 * @return {@link Integer} LARGURA ORIGINAL da imagem em PIXELS.
	 */
	public int getLarguraOriginal() {
		return larguraOriginal;
	}

	/**
	 * @return {@link Integer} ALTURA ORIGINAL da imagem em PIXELS.
	 */
	public int getAlturaOriginal() {
		return alturaOriginal;
	}
	
	// --------------------------------------------------
	// Métodos que sobrescrevem os originais
	
	@Override
	public void desalocar() {
		super.desalocar();
	}
	
}
