package com.solridex.grafico;

/**
 * Base for drawable objects with position, size, rotation, pivot point, alpha and a text label.
 */
public abstract class Grafico implements Desalocavel, Desenhavel {

	protected float x, y;
	protected float largura, altura;
	protected float angulo;
	protected float centroX, centroY;
	protected float porcentagemCentroX, porcentagemCentroY;
	protected float transparencia;
	protected StringBuilder rotulo = new StringBuilder();

	public Grafico() {
		super();
		// Alpha on a 0 to 255 scale, where 255 means fully opaque.
		this.transparencia = 255; //Opaco
	}

	public float getX() {
		return x;
	}
	public void setX(float x) {
		this.x = x;
	}
	public float getY() {
		return y;
	}
	public void setY(float y) {
		this.y = y;
	}
	public void setXY(float x, float y){
		setX(x);
		setY(y);
	}
	public void moverX(float valor){
		setX(x + valor);
	}
	public void moverY(float valor){
		setY(y + valor);
	}
	public float getLargura() {
		return largura;
	}
	/**
	 * Widths of zero or below become 1, so later divisions by width or height never divide by
	 * zero; the pivot point is recomputed from its stored percentage.
	 */
	public void setLargura(float largura) {
		if(largura > 0){
			this.largura = largura;
		} else {
			this.largura = 1;
		}
		setCentroX(porcentagemCentroX);
	}
	public void aumentarLargura(float valor){
		setLargura(largura + valor);
	}
	public void diminuirLargura(float valor){
		setLargura(largura - valor);
	}
	public float getAltura() {
		return altura;
	}
	public void setAltura(float altura) {
		if(altura > 0){
			this.altura = altura;
		} else {
			this.altura = 1;
		}
		setCentroY(porcentagemCentroY);
	}
	public void aumentarAltura(float valor){
		setAltura(altura + valor);
	}
	public void diminuirAltura(float valor){
		setAltura(altura - valor);
	}
	/**
	 * With one side null the current aspect ratio is kept, e.g. 100x50 resized to height 20
	 * becomes 40x20; the new width is set before the height.
	 */
	public void redimensionar(Float largura, Float altura){
		if(largura == null){
			setLargura(altura * (this.largura / this.altura));
			setAltura(altura);
		} else if(altura == null){
			setAltura(largura / (this.largura / this.altura));
			setLargura(largura);
		} else {
			setLargura(largura);
			setAltura(altura);
		}
	}
	public float getProporcao() {
		return largura / altura;
	}
	public float getAngulo() {
		return angulo;
	}
	public void setAngulo(float angulo) {
		// Java's remainder keeps the sign, so -30 stays -30 and 370 becomes 10.
		this.angulo = angulo % 360;
	}
	public void aumentarAngulo(int valor){
		setAngulo(angulo + valor);
	}
	public void diminuirAngulo(int valor){
		setAngulo(angulo - valor);
	}
	public float getCentroX() {
		return centroX;
	}
	/**
	 * The pivot is a percentage of the width; values outside 0 to 100 set the pivot to 0 but keep
	 * the previous percentage for later resizes.
	 */
	public void setCentroX(float pctgCentroX) {
		if((pctgCentroX >= 0) && (pctgCentroX <= 100)){
			this.centroX = (largura * pctgCentroX) / 100;
			this.porcentagemCentroX = pctgCentroX;
		} else {
			this.centroX = 0;
		}
	}
	public void setCentroX(int pctgCentroX) {
		setCentroX((float)pctgCentroX);
	}
	public float getCentroY() {
		return centroY;
	}
	public void setCentroY(float pctgCentroY) {
		if((pctgCentroY >= 0) && (pctgCentroY <= 100)){
			this.centroY = (altura * pctgCentroY) / 100;
			this.porcentagemCentroY = pctgCentroY;
		} else {
			this.centroY = 0;
		}
	}
	public void setCentroY(int pctgCentroY) {
		setCentroY((float)pctgCentroY);
	}
	public void setCentroXY(float pctgCentroX, float pctgCentroY) {
		setCentroX(pctgCentroX);
		setCentroY(pctgCentroY);
	}

	public void setCentroXY(int pctgCentroX, int pctgCentroY) {
		setCentroX((float)pctgCentroX);
		setCentroY((float)pctgCentroY);
	}
	public float getTransparencia() {
		return transparencia;
	}
	public void setTransparencia(float transparencia) {
		// The remainder wraps the value into the alpha range, so 256 becomes 0 and 300 becomes 44.
		this.transparencia = transparencia % 256;
	}

	/**
	 * Returns an empty string once desalocar has set the label to null.
	 */
	public String getRotulo() {
		StringBuilder string = new StringBuilder();
		try{
			string.append(rotulo.toString());
		} catch(NullPointerException e){
		}
		return string.toString();
	}
	/**
	 * Rebuilds the builder if desalocar has already set it to null.
	 */
	public void setRotulo(String rotulo) {
		try{
			if(this.rotulo.length() > 0){
				this.rotulo.setLength(0);
			}
			this.rotulo.append(rotulo);
		} catch(NullPointerException e){
			this.rotulo = new StringBuilder(rotulo);
		}
	}


	@Override
	public void desalocar(){
		try{
			rotulo.setLength(0);
			rotulo = null;
		} catch (NullPointerException e){
		}
	}

	/**
	 * Scales position and size proportionally from the old screen size to the new one; both
	 * current dimensions must be non-zero.
	 */
	public void converterTamanhoDaTela(int larguraAtual, int alturaAtual, int larguraNova, int alturaNova){
		setX((x * larguraNova) / larguraAtual);
		setY((y * alturaNova) / alturaAtual);
		setLargura((largura * larguraNova) / larguraAtual);
		setAltura((altura * alturaNova) / alturaAtual);
	}

	/**
	 * Espelha a posição de um objeto na tela.
	 * 
	 * @param larguraTela
	 *            Largura da tela em pixels.
	 * @param alturaTela
	 *            Altura da tela em pixels.
	 * @param eixo
	 *            1 = espelha na horizontal; 2 = espelha na vertical;
	 *            3 = espelha nas duas direções.
	 */
	public void espelharPosicaoNaTela(int larguraTela, int alturaTela, int eixo) {
		if (eixo == 1) {
			setX(larguraTela - x - largura);
		} else if (eixo == 2) {
			setY(alturaTela - y - altura);
		} else if (eixo == 3) {
			setX(larguraTela - x - largura);
			setY(alturaTela - y - altura);
		}
	}

	/**
	 * Verifica se este objeto foi tocado; <i>setX(), setY(), setLargura(), e
	 * setAltura() têm ser chamados antes para formar o objeto e sua
	 * colisão.</i>
	 * 
	 * @param x
	 *            Medida da esquerda para direita.
	 * @param y
	 *            Medida de cima para baixo.
	 * @return Se o toque na posição x e y está dentro do objeto.
	 */
	public boolean foiTocado(int x, int y) {
		return (x >= this.x && x <= (this.x + largura) && y >= this.y && y <= (this.y + altura));
	}

	/**
	 * @see foiTocado
	 */
	public boolean foiTocado(float x, float y) {
		return (x >= this.x && x <= (this.x + largura) && y >= this.y && y <= (this.y + altura));
	}

	/**
	 * Verifica se este objeto está dentro da tela que se está utilizando.
	 * 
	 * @param larguraTela
	 *            Largura desta tela em pixels.
	 * @param alturaTela
	 *            Altura desta tela em pixels.
	 * @return Se seu objeto está dentro dos limites da tela.
	 */
	public boolean isDentroDaTela(float larguraTela, float alturaTela) {
		return !(x + largura < 0) && !(x > larguraTela) && !(y + altura < 0) && !(y > alturaTela);
	}

}
