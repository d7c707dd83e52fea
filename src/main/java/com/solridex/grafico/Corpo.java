/*
 * Holds several images and animations that all share the body's position and size, and draws
 * exactly one of them, the one selected last. The overridden setters pass each new x, y, width or
 * height on to every image and animation. addImagem and addAnimacao fit new entries to the current
 * bounds. mostrarImagem and executarAnimacao set the draw mode and index that desenhar, getPixel,
 * pausarAnimacao and continuarAnimacao read. Until one of those selectors succeeds, nothing is
 * drawn and getPixel returns -1.
 */
package com.solridex.grafico;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemBitmap;

import java.util.ArrayList;
import java.util.List;

public class Corpo extends Grafico {

	protected List<Imagem> aImagem = new ArrayList<>();
	protected List<Animacao> aAnimacao = new ArrayList<>();

	private enum TipoDeDesenhoAtual{
		ANIMACAO, IMAGEM
	}

	/**
	 * Stays null until a selector gets a valid index. Only the index that matches this mode
	 * (imagemAtual or animacaoAtual) is read.
	 */
	private TipoDeDesenhoAtual tipoDeDesenhoAtual;
	private Integer imagemAtual;
	private Integer animacaoAtual;

	public Corpo(String rotulo, Imagem imagem) {
		super();
		super.setRotulo(rotulo);
		super.setLargura(imagem.getLargura());
		super.setAltura(imagem.getAltura());
		// The body's x and y are still the defaults here, so the image is moved there. Nothing is
		// selected for drawing until mostrarImagem is called.
		addImagem(imagem);
	}
	public Corpo(String rotulo, Animacao animacao) {
		super();
		super.setRotulo(rotulo);
		super.setLargura(animacao.getLargura());
		super.setAltura(animacao.getAltura());
		addAnimacao(animacao);
	}
	public List<Imagem> getImagens() {
		return aImagem;
	}
	public List<Animacao> getAnimacoes() {
		return aAnimacao;
	}
	public int getQtdImagens(){
		return aImagem.size();
	}
	public int getQtdAnimacoes(){
		return aAnimacao.size();
	}

	@Override
	public void setX(float x) {
		super.setX(x);
		// Reads the value back through getX, so the children get whatever the superclass actually
		// stored.
		float novoX = getX();
		for(Imagem i : aImagem){
			i.setX(novoX);
		}
		for(Animacao a : aAnimacao){
			a.setX(novoX);
		}
	}
	@Override
	public void setY(float y) {
		super.setY(y);
		float novoY = getY();
		for(Imagem i : aImagem){
			i.setY(novoY);
		}
		for(Animacao a : aAnimacao){
			a.setY(novoY);
		}
	}
	@Override
	public void setLargura(float largura) {
		super.setLargura(largura);
		// Grafico turns a non-positive width into 1, so the children get the clamped value. For
		// example, setLargura(-5) gives every image and animation a width of 1.
		float novaLargura = getLargura();
		for(Imagem i : aImagem){
			i.setLargura(novaLargura);
		}
		for(Animacao a : aAnimacao){
			a.setLargura(novaLargura);
		}
	}
	@Override
	public void setAltura(float altura) {
		super.setAltura(altura);
		float novaAltura = getAltura();
		for(Imagem i : aImagem){
			i.setAltura(novaAltura);
		}
		for(Animacao a : aAnimacao){
			a.setAltura(novaAltura);
		}
	}
	/**
	 * Returns -1 when nothing is selected or when the selected image is not an ImagemBitmap. In
	 * animation mode it reads the pixel from that animation's current frame.
	 */
	public int getPixel(int x, int y){
		int pixel = -1;
		if(tipoDeDesenhoAtual != null){
			if(tipoDeDesenhoAtual == TipoDeDesenhoAtual.ANIMACAO){
				pixel = aAnimacao.get(animacaoAtual).getImagemAtual().getPixel(x, y);
			} else if(tipoDeDesenhoAtual == TipoDeDesenhoAtual.IMAGEM){
				if(aImagem.get(imagemAtual) instanceof ImagemBitmap){
					pixel = ((ImagemBitmap)aImagem.get(imagemAtual)).getPixel(x, y);
				} else {
					Log.e("Aviso", "Imagens do tipo Drawable não retornam pixel, por enquanto");
				}
			}
		}
		return pixel;
	}

	/**
	 * Only the selected image or animation is painted. The other entries in both lists are
	 * skipped.
	 */
	@Override
	public void desenhar(Canvas canvas) {
		if(tipoDeDesenhoAtual != null){
			switch (tipoDeDesenhoAtual) {
                case ANIMACAO:
                    aAnimacao.get(animacaoAtual).desenhar(canvas);
                    break;
                case IMAGEM:
                    aImagem.get(imagemAtual).desenhar(canvas);
                    break;
            }
		}
	}
	/**
	 * Each child is released, but both lists keep their references.
	 */
	@Override
	public void desalocar() {
		super.desalocar();
		for(Imagem i : aImagem){
			i.desalocar();
		}
		for(Animacao a : aAnimacao){
			a.desalocar();
		}
	}

	/**
	 * Moves and resizes the image to the body's bounds before storing it, so every entry lines up.
	 * A null image is ignored.
	 */
	public void addImagem(Imagem imagem){
		if(imagem != null){
			imagem.setXY(getX(), getY());
			imagem.redimensionar(getLargura(), getAltura());
			aImagem.add(imagem);
		}
	}
	public void addAnimacao(Animacao animacao){
		if(animacao != null){
			animacao.setXY(getX(), getY());
			animacao.redimensionar(getLargura(), getAltura());
			aAnimacao.add(animacao);
		}
	}
	/**
	 * An index out of range leaves the current selection as it was. A valid one pauses every
	 * animation, including a running one.
	 */
	public void mostrarImagem(int qual){
		if((qual >= 0) && (qual < aImagem.size())){
			tipoDeDesenhoAtual = TipoDeDesenhoAtual.IMAGEM;
			imagemAtual = qual;
			for(Animacao a : aAnimacao){
				a.pausar();
			}
		}
	}
	/**
	 * An index out of range is ignored. Other animations are not paused here, but only the
	 * selected one is drawn.
	 */
	public void executarAnimacao(int qual, float fps, float velocidade, boolean execucaoContinua, boolean desaparecerFinal){
		if((qual >= 0) && (qual < aAnimacao.size())){
			tipoDeDesenhoAtual = TipoDeDesenhoAtual.ANIMACAO;
			animacaoAtual = qual;
			aAnimacao.get(animacaoAtual).iniciar(fps, velocidade, execucaoContinua, desaparecerFinal);
		}
	}
	/**
	 * Same selection rule, with sound settings passed to the animation's iniciar.
	 */
	public void executarAnimacao(Context context, int qual, float fps, float velocidadeAnimacao, boolean execucaoContinua, float volumeE, float volumeD, float velocidadeSom, int numRepeticoes, boolean desaparecerFinal){
		if((qual >= 0) && (qual < aAnimacao.size())){
			tipoDeDesenhoAtual = TipoDeDesenhoAtual.ANIMACAO;
			animacaoAtual = qual;
			aAnimacao.get(animacaoAtual).iniciar(context, fps, velocidadeAnimacao, execucaoContinua, volumeE, volumeD, velocidadeSom, numRepeticoes, desaparecerFinal);
		}
	}
	public void executarAnimacao(Context context, int qual, float fps, float velocidadeAnimacao, boolean execucaoContinua, float volume, float velocidadeSom, int numRepeticoes, float pontoDePercepcao, boolean desaparecerFinal){
		if((qual >= 0) && (qual < aAnimacao.size())){
			tipoDeDesenhoAtual = TipoDeDesenhoAtual.ANIMACAO;
			animacaoAtual = qual;
			aAnimacao.get(animacaoAtual).iniciar(context, fps, velocidadeAnimacao, execucaoContinua, volume, velocidadeSom, numRepeticoes, pontoDePercepcao, desaparecerFinal);
		}
	}
	/**
	 * Does nothing in image mode or before anything has been selected.
	 */
	public void pausarAnimacao(){
		if(tipoDeDesenhoAtual != null){
			if(tipoDeDesenhoAtual == TipoDeDesenhoAtual.ANIMACAO){
				aAnimacao.get(animacaoAtual).pausar();
			}
		}
	}
	public void continuarAnimacao(){
		if(tipoDeDesenhoAtual != null){
			if(tipoDeDesenhoAtual == TipoDeDesenhoAtual.ANIMACAO){
				aAnimacao.get(animacaoAtual).continuar();
			}
		}
	}
}
