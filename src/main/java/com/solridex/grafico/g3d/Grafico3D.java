package com.solridex.grafico.g3d;

/**
 * Holds the 3D position and size. Sizes can only ever hold values greater than zero or their
 * initial 0.
 */
public class Grafico3D {

	// ------------------------------------------
	// X3D, Y3D, Z3D, Largura3D, Altura3D
	
	/** <p>Eixos (posicoes) em X, Y e Z referentes ao grafico. */
	private float x3D, y3D, z3D;
	
	/** <p>Posições que indicam a largura e altura do grafico. */
	private float largura3D, altura3D;
	
	// ------------------------------------------
	// setX3D, setY3D, setZ3D, setXYZ3D

	/**
	 * @return {@link Float} o eixo X em terceira dimensão do grafico.
	 */
	public float getX3D() {
		return x3D;
	}

	/**
	 * <p>Define o eixo X do grafico no modo 3D.</p>
	 * @param x3D {@link Float} o eixo X em terceira dimensão.
	 */
	public void setX3D(float x3D) {
		this.x3D = x3D;
	}
	
	/**
	 * <p>Move o objeto em terceira dimensão do grafico no eixo X pela velocidade informada.</p>
	 * @param velocidade {@link Float} que indica a velocidade de movimento do grafico.
	 * */
	public void moverX3D(float velocidade) {
		// No clamping: the position may become any float, including negative values.
		setX3D(x3D + velocidade);
	}
	
	/**
	 * @return {@link Float} o eixo Y em terceira dimensão do grafico.
	 */
	public float getY3D() {
		return y3D;
	}

	/**
	 * <p>Define o eixo Y do grafico no modo 3D.</p>
	 * @param y3D {@link Float} o eixo Y em terceira dimensão.
	 */
	public void setY3D(float y3D) {
		this.y3D = y3D;
	}
	
	/**
	 * <p>Move o objeto em terceira dimensão do grafico no eixo Y pela velocidade informada.</p>
	 * @param velocidade {@link Float} que indica a velocidade de movimento do grafico.
	 * */
	public void moverY3D(float velocidade) {
		setY3D(y3D + velocidade);
	}

	/**
	 * @return {@link Float} o eixo Z em terceira dimensão do grafico.
	 */
	public float getZ3D() {
		return z3D;
	}

	/**
	 * <p>Define o eixo Z do grafico no modo 3D.</p>
	 * @param z3D {@link Float} o eixo Z em terceira dimensão.
	 */
	public void setZ3D(float z3D) {
		this.z3D = z3D;
	}
	
	/**
	 * <p>Move o objeto em terceira dimensão do grafico no eixo Z pela velocidade informada.</p>
	 * @param velocidade {@link Float} que indica a velocidade de movimento do grafico.
	 * */
	public void moverZ3D(float velocidade) {
		setZ3D(z3D + velocidade);
	}
	
	/**
	 * <p>Define os eixos X, Y e Z 3D do objeto grafico.</p>
	 * @param x3D {@link Float} o eixo X em terceira dimensão.
	 * @param y3D {@link Float} o eixo Y em terceira dimensão.
	 * @param z3D {@link Float} o eixo Z em terceira dimensão.
	 * */
	public void setXYZ3D(float x3D, float y3D, float z3D) {
		setX3D(x3D);
		setY3D(y3D);
		setZ3D(z3D);
	}
	
	// ------------------------------------------
	// getLargura3D, setLargura3D, aumentarLargura3D, diminuirLargura3D
	
	/**
	 * @return {@link Float} largura 3D do corpo.
	 */
	public float getLargura3D() {
		return largura3D;
	}
	
	/**
	 * <p>Define a largura 3D do corpo, se a largura, porem, for um valor negativo ela não será setada.</p>
	 * @param larguraPixels {@link Float} largura 3D em pixels.
	 * */
	public void setLargura3D(float larguraPixels) {
		// Zero, negative and NaN are silently ignored and the previous width is kept. There is no
		// error, so callers cannot tell that the value was rejected.
		if (larguraPixels > 0f)
			largura3D = larguraPixels;
	}
	
	/**
	 * <p>Aumenta a largura 3D do grafico.</p>
	 * @param aumentoBrutoPx {@link Float} valor bruto para aumentar em pixels na largura 3D do corpo.
	 * */
	public void aumentarLargura3D(float aumentoBrutoPx) {
		// A negative increase that would bring the width to zero or below is ignored as a whole
		// and not clamped.
		setLargura3D(largura3D + aumentoBrutoPx);
	}
	
	/**
	 * <p>Diminui a largura 3D do grafico, se a diminuicao for muito grande (ou seja a largura ficar negativa
	 * a largura não é setada.</p>
	 * @param diminuicaoBrutaPx {@link Float} valor bruto para diminuir em pixels na largura 3D do corpo.
	 * */
	public void diminuirLargura3D(float diminuicaoBrutaPx) {
		// For example, 10 - 15 = -5 is rejected and the width stays 10.
		setLargura3D(largura3D - diminuicaoBrutaPx);
	}
	
	// ------------------------------------------
	// getAltura3D, setAltura3D, aumentarAltura3D, diminuirAltura3D
	
	/**
	 * @return {@link Float} altura 3D do corpo.
	 */
	public float getAltura3D() {
		return altura3D;
	}
	
	/**
	 * <p>Define a altura 3D do corpo, se a altura, porem, for um valor negativo ela não será setada.</p>
	 * @param alturaPixels {@link Float} altura 3D em pixels.
	 * */
	public void setAltura3D(float alturaPixels) {
		// Same rule as the width: only values greater than zero are stored.
		if (alturaPixels > 0f)
			altura3D = alturaPixels;
	}
	
	/**
	 * <p>Aumenta a altura 3D do grafico.</p>
	 * @param aumentoBrutoPx {@link Float} valor bruto para aumentar em pixels na altura 3D do corpo.
	 * */
	public void aumentarAltura3D(float aumentoBrutoPx) {
		setAltura3D(altura3D + aumentoBrutoPx);
	}
	
	/**
	 * <p>Diminui a altura 3D do grafico, se a diminuicao for muito grande (ou seja a altura ficar negativa
	 * a altura não é setada.</p>
	 * @param diminuicaoBrutaPx {@link Float} valor bruto para diminuir em pixels na altura 3D do corpo.
	 * */
	public void diminuirAltura3D(float diminuicaoBrutaPx) {
		setAltura3D(altura3D - diminuicaoBrutaPx);
	}
	
	// ------------------------------------------
	// redimensionar3D, getProporcao3D
	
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
		// Both arguments null throws NullPointerException when alturaPixels is unboxed.
		if (larguraPixels == null) {
			//Redimensionar altura
			setLargura3D(alturaPixels * (largura3D/altura3D) );
			setAltura3D(alturaPixels);
		} else if (alturaPixels == null) {
			//Redimensionar largura
			setAltura3D(larguraPixels / (largura3D/altura3D));
			setLargura3D(larguraPixels);
		} else {
			//Redimensionar normal
			setLargura3D(larguraPixels);
			setAltura3D(alturaPixels);
		}
	}
	
	/**
	 * @return {@link Float} fator de proporcionalidade do grafico.
	 */
	public float getProporcao3D() {
		// Gives Infinity or NaN while altura3D is 0.
		return largura3D / altura3D;
	}
	
}
