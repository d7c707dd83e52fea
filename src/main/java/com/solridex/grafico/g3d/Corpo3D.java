package com.solridex.grafico.g3d;

import com.solridex.grafico.Animacao;
import com.solridex.grafico.Corpo;
import com.solridex.grafico.imagem.Imagem;

/**
 * Abstract body that keeps a second, independent 3D position and size in a Grafico3D next to the
 * 2D fields inherited from Corpo. The two sets are never synchronized after construction.
 */
public abstract class Corpo3D extends Corpo {

	/** Classe que gerencia as propriedades referentes a escala 3D de um corpo 3D. */
	protected Grafico3D grafico3D = new Grafico3D();
	
	/**
	 * <p>Instancia um novo objeto do tipo Corpo3D especificando a sua imagem e tag (identificação).</p>
	 * @param rotulo {@link String} que representa a tag (identificação) do grafico.
	 * @param imagem {@link Imagem} que representa a imagem do grafico.
	 * */
	public Corpo3D(String rotulo, Imagem imagem) {
		// The 3D values are seeded from the inherited x, y, largura and altura, so this must run
		// after super() has set them.
		super(rotulo, imagem);
		setX3D(x);
		setY3D(y);
		// setLargura3D and setAltura3D ignore values that are not greater than zero, so a 2D size
		// of 0 leaves the 3D size at 0. A later proportional redimensionar3D would then divide by
		// zero.
		setLargura3D(largura);
		setAltura3D(altura);
		
	}
	
	/**
	 * <p>Instancia um novo objeto do tipo Corpo3D especificando a sua imagem, tag (identificação) e dimensoes 3D.</p>
	 * @param rotulo {@link String} que representa a tag (identificação) do grafico.
	 * @param imagem {@link Imagem} que representa a imagem do grafico.
	 * @param largura3D {@link Float} tamanho inicial da largura (eixo X) do corpo em 3D.
	 * @param altura3D {@link Float} tamanho inicial da altura (eixo Y) do corpo em 3D.
	 * */
	public Corpo3D(String rotulo, Imagem imagem, Float largura3D, Float altura3D) {
		this(rotulo, imagem);
		// Runs after the 3D size was copied from the 2D size, so a null argument is derived from
		// the 2D aspect ratio. For example, a 2D size of 100x50 with largura3D=200 and
		// altura3D=null gives altura3D=100.
		grafico3D.redimensionar3D(largura3D, altura3D);
	}
	
	/**
	 * <p>Instancia um novo objeto do tipo Corpo3D especificando a sua imagem, tag (identificação), dimensoes 3D
	 * e posição 3D (X,Y,Z).</p>
	 * @param rotulo {@link String} que representa a tag (identificação) do grafico.
	 * @param imagem {@link Imagem} que representa a imagem do grafico.
	 * @param largura3D {@link Float} tamanho inicial da largura (eixo X) do corpo em 3D.
	 * @param altura3D {@link Float} tamanho inicial da altura (eixo Y) do corpo em 3D.
	 * @param x3D {@link Float} posição inicial no eixo X do corpo em 3D.
	 * @param y3D {@link Float} posição inicial no eixo Y do corpo em 3D.
	 * @param z3D {@link Float} posição inicial no eixo Z do corpo em 3D.
	 * */
	public Corpo3D(String rotulo, Imagem imagem, Float largura3D, Float altura3D, float x3D, float y3D, float z3D) {
		this(rotulo, imagem, largura3D, altura3D);
		// The position is applied after resizing and overwrites the x3D and y3D taken from the 2D
		// position.
		grafico3D.setXYZ3D(x3D, y3D, z3D);
	}
	
	/**
	 * <p>Instancia um novo objeto do tipo Corpo3D especificando a sua animação e tag (identificação).</p>
	 * @param rotulo {@link String} que representa a tag (identificação) do grafico.
	 * @param animacao {@link Animacao} que representa a animacao do grafico.
	 * */
	public Corpo3D(String rotulo, Animacao animacao) {
		// Same seeding order as the Imagem constructor: the 2D fields must already hold the
		// animation's values before they are copied to 3D.
		super(rotulo, animacao);
		setX3D(x);
		setY3D(y);
		setLargura3D(largura);
		setAltura3D(altura);
		
	}
	
	/**
	 * <p>Instancia um novo objeto do tipo Corpo3D especificando a sua animação, tag (identificação) e dimensoes 3D.</p>
	 * @param rotulo {@link String} que representa a tag (identificação) do grafico.
	 * @param animacao {@link Animacao} que representa a animacao do grafico.
	 * @param largura3D {@link Float} tamanho inicial da largura (eixo X) do corpo em 3D.
	 * @param altura3D {@link Float} tamanho inicial da altura (eixo Y) do corpo em 3D.
	 * */
	public Corpo3D(String rotulo, Animacao animacao, Float largura3D, Float altura3D) {
		this(rotulo, animacao);
		// A null dimension is derived from the 2D aspect ratio copied in this(rotulo, animacao).
		grafico3D.redimensionar3D(largura3D, altura3D);
	}
	
	/**
	 * <p>Instancia um novo objeto do tipo Corpo3D especificando a sua animação, tag (identificação), dimensoes 3D
	 * e posição 3D (X,Y,Z).</p>
	 * @param rotulo {@link String} que representa a tag (identificação) do grafico.
	 * @param animacao {@link Animacao} que representa a animacao do grafico.
	 * @param largura3D {@link Float} tamanho inicial da largura (eixo X) do corpo em 3D.
	 * @param altura3D {@link Float} tamanho inicial da altura (eixo Y) do corpo em 3D.
	 * @param x3D {@link Float} posição inicial no eixo X do corpo em 3D.
	 * @param y3D {@link Float} posição inicial no eixo Y do corpo em 3D.
	 * @param z3D {@link Float} posição inicial no eixo Z do corpo em 3D.
	 * */
	public Corpo3D(String rotulo, Animacao animacao, Float largura3D, Float altura3D, float x3D, float y3D, float z3D) {
		this(rotulo, animacao, largura3D, altura3D);
		// Overwrites the 3D position seeded from 2D; z3D otherwise stays 0.
		grafico3D.setXYZ3D(x3D, y3D, z3D);
	}
	
	/**
	 * @return {@link Grafico3D} que representa as propriedades 3D do grafico.
	 */
	public Grafico3D getGrafico3D() {
		// Returns the live instance, so changes made through it also change this body.
		return grafico3D;
	}
	
	/**
	 * @return {@link Float} o eixo X em terceira dimensão do grafico.
	 */
	public float getX3D() {
		return grafico3D.getX3D();
	}
	
	/**
	 * <p>Define o eixo X do grafico no modo 3D.</p>
	 * @param x3D {@link Float} o eixo X em terceira dimensão.
	 */
	public void setX3D(float x3D) {
		grafico3D.setX3D(x3D);
	}
	
	/**
	 * <p>Move o objeto em terceira dimensão do grafico no eixo X pela velocidade informada.</p>
	 * @param velocidade {@link Float} que indica a velocidade de movimento do grafico.
	 * */
	public void moverX3D(float velocidade) {
		grafico3D.moverX3D(velocidade);
	}
	
	/**
	 * @return {@link Float} o eixo Y em terceira dimensão do grafico.
	 */
	public float getY3D() {
		return grafico3D.getY3D();
	}
	
	/**
	 * <p>Define o eixo Y do grafico no modo 3D.</p>
	 * @param y3D {@link Float} o eixo Y em terceira dimensão.
	 */
	public void setY3D(float y3D) {
		grafico3D.setY3D(y3D);
	}
	
	/**
	 * <p>Move o objeto em terceira dimensão do grafico no eixo Y pela velocidade informada.</p>
	 * @param velocidade {@link Float} que indica a velocidade de movimento do grafico.
	 * */
	public void moverY3D(float velocidade) {
		grafico3D.moverY3D(velocidade);
	}
	
	/**
	 * @return {@link Float} o eixo Z em terceira dimensão do grafico.
	 */
	public float getZ3D() {
		return grafico3D.getZ3D();
	}
	
	/**
	 * <p>Define o eixo Z do grafico no modo 3D.</p>
	 * @param z3D {@link Float} o eixo Z em terceira dimensão.
	 */
	public void setZ3D(float z3D) {
		grafico3D.setZ3D(z3D);
	}
	
	/**
	 * <p>Move o objeto em terceira dimensão do grafico no eixo Z pela velocidade informada.</p>
	 * @param velocidade {@link Float} que indica a velocidade de movimento do grafico.
	 * */
	public void moverZ3D(float velocidade) {
		grafico3D.moverZ3D(velocidade);
	}
	
	/**
	 * @return {@link Float} largura 3D do corpo.
	 */
	public float getLargura3D() {
		return grafico3D.getLargura3D();
	}
	
	/**
	 * <p>Define a largura 3D do corpo, se a largura, porem, for um valor negativo ela não será setada.</p>
	 * @param larguraPixels {@link Float} largura 3D em pixels.
	 * */
	public void setLargura3D(float larguraPixels) {
		grafico3D.setLargura3D(larguraPixels);
	}
	
	/**
	 * <p>Aumenta a largura 3D do grafico.</p>
	 * @param aumentoBrutoPx {@link Float} valor bruto para aumentar em pixels na largura 3D do corpo.
	 * */
	public void aumentarLargura3D(float aumentoBrutoPx) {
		grafico3D.aumentarLargura3D(aumentoBrutoPx);
	}
	
	/**
	 * <p>Diminui a largura 3D do grafico, se a diminuicao for muito grande (ou seja a largura ficar negativa
	 * a largura não é setada.</p>
	 * @param diminuicaoBrutaPx {@link Float} valor bruto para diminuir em pixels na largura 3D do corpo.
	 * */
	public void diminuirLargura3D(float diminuicaoBrutaPx) {
		grafico3D.diminuirLargura3D(diminuicaoBrutaPx);
	}
	
	/**
	 * @return {@link Float} altura 3D do corpo.
	 */
	public float getAltura3D() {
		return grafico3D.getAltura3D();
	}
	
	/**
	 * <p>Define a altura 3D do corpo, se a altura, porem, for um valor negativo ela não será setada.</p>
	 * @param alturaPixels {@link Float} altura 3D em pixels.
	 * */
	public void setAltura3D(float alturaPixels) {
		grafico3D.setAltura3D(alturaPixels);
	}
	
	/**
	 * <p>Aumenta a altura 3D do grafico.</p>
	 * @param aumentoBrutoPx {@link Float} valor bruto para aumentar em pixels na altura 3D do corpo.
	 * */
	public void aumentarAltura3D(float aumentoBrutoPx) {
		grafico3D.aumentarAltura3D(aumentoBrutoPx);
	}
	
	/**
	 * <p>Diminui a altura 3D do grafico, se a diminuicao for muito grande (ou seja a altura ficar negativa
	 * a altura não é setada.</p>
	 * @param diminuicaoBrutaPx {@link Float} valor bruto para diminuir em pixels na altura 3D do corpo.
	 * */
	public void diminuirAltura3D(float diminuicaoBrutaPx) {
		grafico3D.diminuirAltura3D(diminuicaoBrutaPx);
	}
	
	/**
	 * <p>Redimensiona o grafico colocando novas larguras e alturas. Se a largura OU altura
	 * for null o redimensionar ira calcular uma das dimensoes utilizando o fator de
	 * proporcionalidade (fator que multiplica largura e altura para obter a outra medida proporcional),
	 * assim, ao definir uma altura como null e definir uma largura a altura sera calculada; do mesmo 
	 * modo, ao definir uma largura como null e definir uma altura a largura sera calculada.</p>
	 * @param larguraPixels {@link Float} novo tamanho da largura em pixels.
	 * @param alturaPixels {@link Float} novo tamanho da altura em pixels.
	 * */
	public void redimensionar3D(Float larguraPixels, Float alturaPixels) {
		// Both values null throws NullPointerException on unboxing inside Grafico3D.
		grafico3D.redimensionar3D(larguraPixels, alturaPixels);
	}
	
	/**
	 * @return {@link Float} fator de proporcionalidade do grafico.
	 */
	public float getProporcao3D() {
		// With altura3D equal to 0 the float division gives Infinity or NaN, not an exception.
		return grafico3D.getProporcao3D();
	}
	
}
