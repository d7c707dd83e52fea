package com.solridex.grafico;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Text whose height is the font size and whose width is the measured text, stretched horizontally
 * when the width is set.
 */
public class Texto extends Grafico {

	public enum TipoDeTexto {
		NORMAL, ITALICO, NEGRITO, NEGRITO_ITALICO
	}

	private Paint paint = new Paint();

	public Texto(String rotulo) {
		super();
		// Fonte padrão:
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
		paint.setAntiAlias(true);
		// Todos os textos recebem os valores padrão
		this.setTamanhoFonte(10);
		this.setCor(Color.BLACK);
		this.setTransparencia(255);
		this.setRotulo(rotulo);
		// Definir largura e altura
		super.setLargura(paint.measureText(getRotulo()));
		super.setAltura(paint.getTextSize());
		this.setCentroXY(50, 50);
	}

	/**
	 * Define o tamanho da fonte(em pixel) com seus outros valores padrão:
	 * Posição x, y inicial = 0, Tipo de Fonte = NORMAL, Cor = BLACK,
	 * Transparência = 255
	 *
	 * @param rotulo
	 *            Texto do objeto
	 * @param tamanho
	 *            Tamanho desta fonte em pixels
	 */
	public Texto(String rotulo, float tamanho) {
		this(rotulo);
		setTamanhoFonte(tamanho);
		// Measured again so the width matches the new font size.
		setRotulo(rotulo);
	}

	/**
	 * Define o tamanho e o tipo de fonte com seus outros valores padrão:
	 * Posição x, y inicial = 0, Cor = BLACK, Transparência = 255
	 *
	 * @param rotulo
	 *            Texto do objeto
	 * @param tamanho
	 *            Tamanho desta fonte em pixels
	 * @param tipoDeTexto
	 *            Tipo de Fonte
	 */
	public Texto(String rotulo, float tamanho, TipoDeTexto tipoDeTexto) {
		this(rotulo, tamanho);
		switch (tipoDeTexto) {
		case NORMAL: {
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
			break;
		}
		case ITALICO: {
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.ITALIC));
			break;
		}
		case NEGRITO: {
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
			break;
		}
		case NEGRITO_ITALICO: {
			paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD_ITALIC));
			break;
		}
		}
	}

	/**
	 * Define cor com seus outros valores padrão: Posição x, y inicial = 0,
	 * Transparência = 255
	 *
	 * @param rotulo
	 *            Texto do objeto
	 * @param cor
	 *            Cór desta fonte em hexadecimal
	 */
	public Texto(String rotulo, float tamanho, TipoDeTexto tipoDeTexto, int cor) {
		this(rotulo, tamanho, tipoDeTexto);
		this.setCor(cor);
	}

	/**
	 * Define cor e fonte com seus outros valores padrão: Posição x, y inicial =
	 * 0, Transparência = 255
	 *
	 * @param rotulo
	 *            Texto do objeto
	 * @param cor
	 *            Cór desta fonte em hexadecimal
	 * @param nomeDaFonte
	 *            Nome da fonte q deve estar dentro do diretório assets.
	 */
	public Texto(Context context, String rotulo, float tamanho, TipoDeTexto tipoDeTexto, int cor, String nomeDaFonte) {
		this(rotulo, tamanho, tipoDeTexto);
		this.setCor(cor);
		this.setTipoDeFonte(context, nomeDaFonte);
	}

	/**
	 * Define cor e Transparência com seus outros valores padrão: Posição x, y
	 * inicial = 0
	 *
	 * @param rotulo
	 *            Texto do objeto
	 * @param cor
	 *            Cór desta fonte em hexadecimal
	 * @param transparencia
	 *            transparência aplicada.
	 */
	public Texto(String rotulo, float tamanho, TipoDeTexto tipoDeTexto, int cor, float transparencia) {
		this(rotulo, tamanho, tipoDeTexto, cor);
		this.setTransparencia(transparencia);
	}

	public Texto(String rotulo, float x, float y, float tamanho, TipoDeTexto tipoDeTexto, int cor, float transparencia) {
		this(rotulo, tamanho, tipoDeTexto, cor, transparencia);
		this.setX(x);
		this.setY(y);
	}

	public Texto(String rotulo, Texto texto) {
		// The source's height is used as the font size; the label comes from the argument rather
		// than the source.
		this(rotulo, texto.getAltura());
		this.setX(texto.getX());
		this.setY(texto.getY());
		this.setAngulo(texto.getAngulo());
		this.setTransparencia(texto.getTransparencia());
		this.setCor(texto.getCor());
		this.setTypeFace(texto.getTypeFace());
	}

	@Override
	public void setRotulo(String texto) {
		super.setRotulo(texto);
		// Every label change resets the width to the text's natural width at the current size.
		super.setLargura(paint.measureText(rotulo.toString()));
	}

	/**
	 * Aumenta a quantidade de caracteres do texto
	 *
	 * @param texto
	 */
	public void aumentarRotulo(String texto) {
		this.setRotulo(rotulo + texto);
	}

	/**
	 * Remove os últimos caracteres do texto
	 *
	 * @param qtdCaracteres
	 */
	public void diminuirRotulo(int qtdCaracteres) {
		// Removing the whole label or more is ignored, so at least one character always stays.
		if ((qtdCaracteres > 0) && (qtdCaracteres < rotulo.length())) {
			this.rotulo.delete(rotulo.length() - qtdCaracteres, rotulo.length());
			super.setLargura(paint.measureText(rotulo.toString()));
		}
	}

	/**
	 * Define o tamanho da fonte em pixel
	 *
	 * @param tamanho
	 */
	public void setTamanhoFonte(float tamanho) {
		// Height and text size change together and the width is reset to the natural one, undoing
		// any stretch.
		super.setAltura(tamanho);
		paint.setTextSize(altura);
		paint.setTextScaleX(1);
		super.setLargura(paint.measureText(rotulo.toString()));
	}

	@Override
	public void setLargura(float largura) {
		super.setLargura(largura);
		paint.setTextScaleX(1);
		float larguraNatural = paint.measureText(rotulo.toString());
		// An empty label has no width to stretch, so it keeps the natural scale.
		if (larguraNatural > 0) paint.setTextScaleX(this.largura / larguraNatural);
	}

	@Override
	public void setAltura(float altura) {
		// Reapplies the current width so the stretch keeps matching the new text size.
		super.setAltura(altura);
		paint.setTextSize(this.altura);
		this.setLargura(largura);
	}

	@Override
	public void redimensionar(Float largura, Float altura) {
		if (largura == null) {
			setTamanhoFonte(altura);
		} else if (altura == null) {
			setTamanhoFonte(largura / (this.largura / this.altura));
		} else {
			setLargura(largura);
			setAltura(altura);
		}
	}

	@Override
	public void setTransparencia(float transparencia) {
		super.setTransparencia(transparencia);
		paint.setAlpha((int) this.transparencia);
	}

	@Override
	public void converterTamanhoDaTela(int larguraAtual, int alturaAtual, int larguraNova, int alturaNova) {
		setX((x * larguraNova) / larguraAtual);
		setY((y * alturaNova) / alturaAtual);
		this.setLargura((largura * larguraNova) / larguraAtual);
		this.setAltura((altura * alturaNova) / alturaAtual);
	}

	public int getCor() {
		return paint.getColor();
	}

	public void setCor(int cor) {
		paint.setColor(cor);
	}

	public void setTipoDeFonte(Context context, String nome) {
		Typeface novaFonte = Typeface.createFromAsset(context.getAssets(), nome);
		paint.setTypeface(novaFonte);
	}

	public Typeface getTypeFace() {
		return paint.getTypeface();
	}

	/**
	 * Seta a fonte em que o texto deve ser exebido
	 *
	 * @param typeFace
	 */
	public void setTypeFace(Typeface typeFace) {
		paint.setTypeface(typeFace);
	}


	@Override
	public void desenhar(Canvas canvas) {
		if (angulo != 0) {
			canvas.save();
			canvas.rotate(angulo, x + centroX, y + centroY);
			// drawText places the baseline at y, so adding the height makes y the top of the text.
			canvas.drawText(getRotulo(), x, y + altura, paint);
			canvas.restore();
		} else {
			canvas.drawText(getRotulo(), x, y + altura, paint);
		}
	}

	/**
	 * Replaces the label and resets the width before drawing.
	 */
	public void desenhar(Canvas canvas, String texto) {
		this.setRotulo(texto);
		this.desenhar(canvas);
	}
	@Override
	public void desalocar() {
		super.desalocar();
		paint = null;
	}

}
