package com.solridex.grafico.painel;

import android.content.Context;
import android.graphics.Color;

import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;

/**
 * Implementação de um painel simples que exibe no centro uma lista reduzida de informações.
 *
 */
public class PainelResultadosImagem extends Painel 
{
	private String valoresDosItens[];
	
	private Texto txtValores[];
	private Imagem imgItens[];
	
	
	/**
	 * Para ler mais acesse as referências de {@link Painel#Painel(Context, TipoDeFundo, Float, Float, int, int)}
	 *
	 * @param contexto 	contexto da aplicação.
	 * @param tipoFundo	modo em que o plano de fundo será exibido.
	 * @param titulo		descrição a ser usada como título do painel.
	 * @param largura 	largura do painel. Nulo para que seja calculada automaticamente.
	 * @param altura 	altura do painel. Nulo para que seja calculada automaticamente.
	 * @param idsDasImagens		ids das imagens exibidas em cada linha.
	 * @param valoresDosItens		valores que serão incorporados aos itens selecionados.
	 */
	public PainelResultadosImagem(Context contexto, TipoDeFundo tipoFundo, String titulo, Float largura, Float altura, int idsDasImagens[], String valoresDosItens[]) 
	{
		// Two columns: the image in column 1 and the value in column 2. There is one row per image
		// id, so valoresDosItens needs at least that many entries.
		super(contexto, tipoFundo, largura, altura, 2, idsDasImagens.length);
		
		// This must be set before carregarTextos, which reads it. The array is held as given, so
		// atualizarValor writes into the caller's array.
		this.valoresDosItens = valoresDosItens;
		this.inicializarValores();
		this.carregarImagens(idsDasImagens);
		this.carregarTextos(titulo);
		
		this.cenario.add(this.txtTitulo);
		this.cenario.add(this.txtValores);
		this.cenario.add(this.imgItens);
		
		this.habilitarDesenho();
	}

	@Override
	protected void inicializarValores() 
	{
		super.inicializarValores();
		
		this.atualizarValores();
	}
	
	/**
	 * Carrega e posiciona as imagens, e também seus respectivos objetos.
	 */
	private void carregarImagens(int idsDasImagens[])
	{
		this.imgItens = new Imagem[idsDasImagens.length];
		for(int i=0; i< this.imgItens.length; i++)
			this.imgItens[i] = new ImagemDrawable(this.context, idsDasImagens[i], null, this.alturaCampo, false);

		this.atualizarImagens();
	}
	
	/**
	 * Carrega e posiciona os textos e seus respectivos objetos.
	 */
	private void carregarTextos(String titulo)
	{
		final int corTitulo = Color.rgb(94, 38, 0);
		final int corValores = Color.rgb(255, 255, 255);
		
		this.txtTitulo = new Texto(titulo, this.alturaTitulo, Texto.TipoDeTexto.NORMAL, corTitulo);  
        this.txtTitulo.setTipoDeFonte(this.context, "Abbey-Mdm.otf");
        
        this.txtValores = new Texto[this.qtdLinhas];
        for(int i=0; i< this.qtdLinhas; i++)
        {
        	// Concatenating with "" makes a null entry show as the text "null".
        	this.txtValores[i] = new Texto(this.valoresDosItens[i]+"", this.alturaCampo, Texto.TipoDeTexto.NORMAL, corValores); 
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
		
		for(int i=0; i< this.imgItens.length; i++)
		{
			// Rows are numbered from 1 in posicionarNoPainel, hence i+1.
			this.posicionarNoPainel(this.imgItens[i], i+1, 1, false);
		}
	}

	@Override
	protected void atualizarTextos() 
	{
		super.atualizarTextos();

		this.txtTitulo.setXY(this.x + (this.largura-this.txtTitulo.getLargura())/2, this.y + this.margemSuperior);
		
		for(int i=0; i< this.qtdLinhas; i++)
		{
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
		// An out-of-range index is ignored, but the texts are still repositioned.
		if(qualCampo >= 0 && qualCampo < this.qtdLinhas)
		{
			this.valoresDosItens[qualCampo] = valor;
		}
		
		this.atualizarTextos();
	}
	
	/**
	 * Inicia a animação no texto que mostra o valor.
	 * Esta animação "conta" o valor, ou seja, todos os números de 0 até o valor serão expostos em ordem.<br>
	 * O tempo máximo desta animação é definido pelo usuário.
	 * 
	 * @param tempoEmMili 	tempo para que o maior valor seja contado 
	 * @param valorMinimo	menor valor para que sua contagem seja iniciada.
	 */
	public void iniciarAnimContagem(long tempoEmMili, int valorMinimo)
	{
		for(int i=0; i<this.txtValores.length; i++)
		{
			try
			{
				// Values that do not parse as int are skipped silently. Only integers at or above
				// valorMinimo count up from 0.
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
	 * Inicia a animação no texto que mostra o valor.
	 * Esta animação "conta" o valor, ou seja, todos os números de 0 até o valor serão expostos em ordem.<br>
	 * A velocidade da contagem é definida pelo usuário.<br><br>
	 * 
	 * @param velocidade unidades por segundo.
	 * @param valorMinimo	menor valor para que sua contagem seja iniciada.
	 */
	public void iniciarAnimContagem(int velocidade, int valorMinimo)
	{
		for(int i=0; i<this.txtValores.length; i++)
		{
			try
			{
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
	 * Returns true while any value text is still counting. A NullPointerException is treated as
	 * not counting.
	 */
	public boolean isContando()
	{
		try
		{
			for(int i=0; i<this.txtValores.length; i++)
				if(this.mecanica.isContando(this.txtValores[i]))
					return true;
		}
		catch(NullPointerException e)
		{
			// A NullPointerException here is reported as no active counting.
			return false;
		}
		return false;
	}
}
