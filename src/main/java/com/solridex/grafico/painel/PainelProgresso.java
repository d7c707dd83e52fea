package com.solridex.grafico.painel;

import android.content.Context;
import android.graphics.Color;

import com.solridex.R;
import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.grafico.primitiva.Retangulo;
import com.solridex.som.EfeitoSonoro;

/**
 * Implementação de um painel simples que exibe no centro uma barra de progresso e uma imagem para representá-la, e o seu valor como uma porcentagem.
 */
public class PainelProgresso extends Painel
{
	
	private float progresso;
	
	private Imagem imgCaixa;
	private Retangulo barraProgresso;
	private Texto txtPctgBarra;
	
	
	/**
	 * Para ler mais acesse as referências de {@link Painel#Painel(Context, TipoDeFundo, Float, Float, int, int)}
	 *
	 * @param context 	contexto da aplicação.
	 * @param tipoFundo	modo em que o plano de fundo será exibido.
	 * @param tituloTexto 	descrição a ser usada como título da barra de progresso
	 * @param largura 	  	largura do painel. Nulo para que seja calculada automaticamente.
	 * @param altura 		altura do painel. Nulo para que seja calculada automaticamente.
	 */
	public PainelProgresso(Context context, TipoDeFundo tipoFundo, String tituloTexto, Float largura, Float altura) 
	{
		// One column by one row: the whole field area is a single cell that holds the box image.
		super(context, tipoFundo, largura, altura, 1, 1);
		
		this.inicializarValores();
		this.carregarImagens();
		this.carregarTextos(tituloTexto);
		
		this.cenario.add(this.txtTitulo);
		this.cenario.add(this.barraProgresso);
		this.cenario.add(this.imgCaixa);
		this.cenario.add(this.txtPctgBarra);
		
		this.habilitarDesenho();
	}
	
	
	@Override
	protected void inicializarValores() 
	{
		super.inicializarValores();		
		// The bar starts full, at 100, before any image or text exists. The image and text steps
		// below read this value.
		this.progresso = 100;
		
		this.atualizarValores();
	}

	/**
	 * Carrega e atualiza a posição as imagens e seus respectivos objetos.
	 */
	private void carregarImagens()
	{
		this.imgCaixa = new ImagemDrawable(this.context, R.drawable.painel_vida, this.larguraCampo, this.alturaCampo, false);
		
		// The bar is 82% of the box width and half its height. atualizarImgBarraProgresso repeats
		// these ratios, so change both places together.
		float larguraBarraProgresso = this.imgCaixa.getLargura() *0.82f;
		this.barraProgresso = new Retangulo(larguraBarraProgresso , this.imgCaixa.getAltura() * 0.5f , Color.rgb(255, 0, 0));
		
		this.atualizarImagens();
	}
	
	/**
	 * Carrega e atualiza a posição dos textos e seus respectivos objetos.
	 * 
	 * @param tituloTexto 	descrição a ser usada como título da barra de progresso
	 */
	private void carregarTextos(String tituloTexto)
	{
		final float alturaPctgBarra = this.altura * 0.25f;
		final int corTitulo = Color.rgb(94, 38, 0);
		final int corTxtPctgBarra = Color.rgb(255, 255, 255);

		this.txtTitulo = new Texto(tituloTexto, this.alturaTitulo);
        this.txtTitulo.setTipoDeFonte(this.context, "Abbey-Mdm.otf");
        this.txtTitulo.setCor(corTitulo);
        
        this.txtPctgBarra = new Texto("", alturaPctgBarra);
        this.txtPctgBarra.setTipoDeFonte(this.context, "HoboStd.otf");
        this.txtPctgBarra.setCor(corTxtPctgBarra);
		
		this.atualizarTextos();
	}
	
	

	@Override
	protected void atualizarValores() 
	{
		super.atualizarValores();
	}
	
	@Override
	protected void atualizarImagens()
	{
		super.atualizarImagens();

		// The box goes in the only cell (row 1, column 1). The bar is placed relative to it, so
		// the box must be positioned first.
		this.posicionarNoPainel(this.imgCaixa, 1, 1, true);		
		this.atualizarImgBarraProgresso();
	}
	
	/**
	 * Redesenha o retangulo que representa a barra de progresso.
	 */
    private void atualizarImgBarraProgresso()
    {
        final float larguraBarraProgresso = this.imgCaixa.getLargura() *0.82f;
        final float alturaBarraProgresso = this.imgCaixa.getAltura() *0.5f;
        // This centres the bar in the box, then moves it left by 1.8% of the box width. For a
        // 200-wide box, the bar is 164 wide and starts at x + 18 - 3.6 = x + 14.4.
        final float posXBarraProgresso = this.imgCaixa.getX() + ( (this.imgCaixa.getLargura() - larguraBarraProgresso) / 2) - (this.imgCaixa.getLargura() * 0.018f);
        // The width scales with progresso. At 50, a 164-wide bar is drawn 82 wide. The left edge
        // stays fixed, so the bar shrinks toward the left.
        this.barraProgresso.redimensionar(this.progresso * larguraBarraProgresso / 100, alturaBarraProgresso);
        this.barraProgresso.setXY(posXBarraProgresso, this.imgCaixa.getY() + ( (this.imgCaixa.getAltura() - this.barraProgresso.getAltura()) / 2));
        // The red channel goes from 155 at 0% to 255 at 100%. The bar gets darker as it empties.
        this.barraProgresso.setCor(Color.rgb( ((int)this.progresso+155), 0, 0));
        this.barraProgresso.setAngulo(this.angulo);
        this.barraProgresso.setTransparencia(this.transparencia);
	}

	@Override
	protected void atualizarTextos() 
	{
		super.atualizarTextos();
		
		this.txtTitulo.setXY(this.x + (this.largura-this.txtTitulo.getLargura())/2, this.y + this.margemSuperior);
		
        // The percentage text is 25% of the box height. This replaces the 25%-of-panel height set
        // in carregarTextos.
        final float alturaPctgBarra = this.imgCaixa.getAltura() * 0.25f;
        this.txtPctgBarra.setRotulo(""+(int)this.progresso);
		this.txtPctgBarra.redimensionar(null, alturaPctgBarra);
		// The number is centred on the bar's right end and sits just above the bar, so it follows
		// the fill level.
		this.txtPctgBarra.setXY(this.barraProgresso.getX()+this.barraProgresso.getLargura()-this.txtPctgBarra.getLargura()/2, this.barraProgresso.getY()-this.txtPctgBarra.getAltura());
		this.txtPctgBarra.setAngulo(this.angulo);
		this.txtPctgBarra.setTransparencia(this.transparencia);
	}
	
	/**
	 * Aumenta o o tamanho da barra de progresso.
	 * Caso a porcentagem ultrapasse 100 seu valor será automaticamente truncado em 100.<br><br>
	 * Caso seja passado um parâmetro de som então será emitido o efeito ao atingir 100. 
	 * 
	 * @param percentagem 	porcentagem a ser adicionada ao valor da barra de progresso.
	 * @param somAdicionar	efeito sonoro a ser emitido ao completar o progresso.
	 * @return true se a porcentagem de 100 for obtida e false caso contrário
	 */
	public synchronized boolean aumentarProgresso(float percentagem, EfeitoSonoro somAdicionar)
	{
		boolean progressoCompleto=false;
		
		this.progresso+= percentagem;
		// The value is clamped to 100. The sound plays on every call that reaches or stays at 100,
		// including calls when the bar is already full.
		if(this.progresso >= 100)
		{
			progressoCompleto = true;
			this.progresso = 100;
			if(somAdicionar != null)
				somAdicionar.executar(this.context, 1, 1, 1f, 0);
		}
		// The bar is resized before the texts because atualizarTextos reads the bar's new X and
		// width.
		this.atualizarImgBarraProgresso();
		this.atualizarTextos();

		return progressoCompleto;
	}
	
	/**
	 * Diminui o o tamanho da barra de progresso.
	 * Caso a porcentagem subtraída alcance o valor atual seu valor será automaticamente truncado em 0.<br><br>
	 * Caso seja passado um parâmetro de som e o progresso não seja zerado então será emitido o efeito. 
	 * 
	 * @param percentagem 	porcentagem a ser subtraído do valor da barra de progresso.
	 * @param somDiminuir	efeito sonoro a ser emitido na subtração.
	 * @return true se a porcentagem de 0 for obtida e false caso contrário
	 */
	public synchronized boolean diminuirProgresso(float percentagem, EfeitoSonoro somDiminuir)
	{
		boolean progressoZerado=false;
		
		// Removing exactly the current amount also zeroes the bar. Zeroing plays no sound and
		// starts no animation.
		if(percentagem >= this.progresso)
		{
			progressoZerado = true;
			this.progresso = 0;
		}
		else
		{
			this.progresso-= percentagem;
			
			// The reveal animation and the sound only happen on a partial decrease.
			this.mecanica.aparecer(this.barraProgresso, 510f, 300f, 60f);
			
			if(somDiminuir != null)
				somDiminuir.executar(this.context, 1, 1, 1f, 0);
		}
		this.atualizarImgBarraProgresso();
		this.atualizarTextos();
		
		return progressoZerado;
	}
}
