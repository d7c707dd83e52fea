package com.solridex.grafico.painel;

import android.content.Context;
import android.graphics.Color;

import com.solridex.grafico.Texto;

/**
 * Implementação de um painel simples que exibe no centro uma lista reduzida de informações.
 */
public class PainelResultadosTexto extends Painel
{
	private Texto txtItens[], txtValores[];
	private String valoresDosItens[];
	
	public PainelResultadosTexto(Context contexto, TipoDeFundo tipoFundo, String tituloTexto, Float largura, Float altura, String itens[], String valoresDosItens[])
	{
		// Column 1 holds the labels and column 2 the values. There is one row per label, so
		// valoresDosItens needs at least itens.length entries.
		super(contexto, tipoFundo, largura, altura, 2, itens.length);
		
		// This must be set before carregarTextos reads it. The array is held as given, so
		// atualizarValor changes the caller's array.
		this.valoresDosItens = valoresDosItens;
		this.inicializarValores();
		this.carregarImagens();
		this.carregarTextos(tituloTexto, itens);
		
		this.cenario.add(this.txtTitulo);
		this.cenario.add(this.txtItens);
		this.cenario.add(this.txtValores);
		
		this.habilitarDesenho();
	}
	
	@Override
	protected void inicializarValores() 
	{
		super.inicializarValores();
	}

	/**
	 * Atualiza as imagens do painel.
	 */
	private void carregarImagens()
	{
		this.atualizarImagens();
	}
	
	/**
	 * Carrega e atualiza a posição dos textos e seus respectivos objetos.
	 */
	private void carregarTextos(String tituloTexto, String itens[])
	{
		final int corDoTitulo = Color.rgb(94, 38, 0);
		final int corDosItens = Color.rgb(94, 38, 0);
		final int corValores = Color.rgb(255, 255, 255);

		this.txtTitulo = new Texto(tituloTexto, this.alturaTitulo, Texto.TipoDeTexto.NORMAL, corDoTitulo);
        this.txtTitulo.setTipoDeFonte(this.context, "Abbey-Mdm.otf");
        
        this.txtItens = new Texto[itens.length];
        this.txtValores = new Texto[itens.length];
        // The loop runs qtdLinhas times, which equals itens.length from the constructor.
        for(int i=0; i< this.qtdLinhas; i++)
        {
        	this.txtItens[i] = new Texto(itens[i], this.alturaTexto, Texto.TipoDeTexto.NORMAL, corDosItens);
        	this.txtItens[i].setTipoDeFonte(this.context, "Abbey-Mdm.otf");
        	// A null value shows as the text "null".
        	this.txtValores[i] = new Texto(this.valoresDosItens[i]+"", this.alturaTexto, Texto.TipoDeTexto.NORMAL, corValores); 
        	this.txtValores[i].setTipoDeFonte(this.context, "HoboStd.otf");
        }
		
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
	}
	
	@Override
	protected void atualizarTextos() 
	{
		super.atualizarTextos();

		this.txtTitulo.setXY(this.x + (this.largura-this.txtTitulo.getLargura())/2, this.y + this.margemSuperior);
		
		for(int i=0; i< this.qtdLinhas; i++)
		{
			// Rows are numbered from 1, hence i+1. Labels go in column 1 and values in column 2.
			this.posicionarNoPainel(this.txtItens[i], i+1, 1, false);

			this.txtValores[i].setRotulo(this.valoresDosItens[i]+"");
			this.posicionarNoPainel(this.txtValores[i], i+1, 2, false);
		}
	}
	
	/**
	 * Altera o valor de um dos campos de valor.
	 * 
	 * @param qualCampo		um dos itens que tem o seu campo de valor alterado.
	 * @param valor		novo valor do item;
	 */
	public void atualizarValor(int qualCampo, String valor)
	{
		// An out-of-range index is ignored, but the texts are still refreshed.
		if(qualCampo>=0 && qualCampo < this.qtdLinhas)
			this.valoresDosItens[qualCampo] = valor;
		
		this.atualizarTextos();
	}
	
	/**
	 * Inicia a animação no texto que mostra o valor.
	 * Esta animação "conta" o valor, ou seja, todos os números de 0 até o valor serão expostos em ordem.<br>
	 * A velocidade da contagem é definida pelo usuário, e o usuário também define o valor mínimo para que a animação entre em ação.
	 * 
	 * @param velocidade 	velocidade em que as unidades serão contadas em unidades / seg. 
	 * @param valorMinimo		menor valor para que sua contagem seja iniciada.
	 */
	public void iniciarAnimContagem(int velocidade, int valorMinimo)
	{
		for(int i=0; i<this.txtValores.length; i++)
		{
			try
			{
				// Non-integer values are skipped. Only integers at or above valorMinimo are
				// animated from 0.
				if(Integer.parseInt(this.valoresDosItens[i]) >= valorMinimo)
					this.mecanica.contar(this.txtValores[i], 0, Integer.parseInt(this.valoresDosItens[i]), velocidade, 60f);
			}
			catch(NumberFormatException e)
			{
				// quer dizer que não era um inteiro
			}
		}
	}
	
	/**
	 * Sobrecarga de {@code iniciarAnimContagem(int, int)} que recebe o tempo da contagem em milissegundos.
	 */
	public void iniciarAnimContagem(long tempoEmMili, int valorMinimo)
	{
		for(int i=0; i<this.txtValores.length; i++)
		{
			try
			{
				if(Integer.parseInt(this.valoresDosItens[i]) >= valorMinimo)
					this.mecanica.contar(this.txtValores[i], 0, Integer.parseInt(this.valoresDosItens[i]), tempoEmMili, 60f);
			}
			catch(NumberFormatException e)
			{
				// quer dizer que não era um inteiro
			}
		}
	}
	
	/**
	 * @return true caso algum dos campos esteja com uma animação ativa.
	 */
	public boolean isContando()
	{
		try
		{
			// This is true if any value text is still counting. A NullPointerException is reported
			// as not counting.
			for(int i=0; i<this.txtValores.length; i++)
				if(this.mecanica.isContando(this.txtValores[i]))
					return true;
		}
		catch(NullPointerException e)
		{
			return false;
		}
		return false;
	}
}
