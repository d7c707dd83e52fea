package com.solridex.grafico;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Group of graphics drawn in list order, so later elements are drawn over earlier ones.
 * qtdElementos must always equal the list size, because the loops use it as their bound.
 */
public class Cenario extends Grafico
{

	private List<Grafico>	aGrafico;
	private int				qtdElementos;

	public Cenario()
	{
		aGrafico = new ArrayList<Grafico>();
	}

	@Override
	public void setX(float x)
	{
		float oldX = this.x;
		super.setX(x);

		// Children move by the difference, not to the absolute value, so their offsets inside the
		// scene are kept. Example: x from 10 to 25 moves each child 15.
		float movimento = x - oldX;
		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).moverX(movimento);
		}
	}

	@Override
	public void setY(float y)
	{
		float oldY = this.y;
		super.setY(y);

		float movimento = y - oldY;
		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).moverY(movimento);
		}
	}

	@Override
	public void setAngulo(float umAngulo)
	{
		super.setAngulo(umAngulo);

		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).setAngulo(this.angulo);
		}
	}

	@Override
	public void setCentroX(float umCentroX)
	{
		super.setCentroX(umCentroX);

		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).setCentroX(this.centroX);
		}
	}

	@Override
	public void setCentroY(float umCentroY)
	{
		super.setCentroY(umCentroY);

		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).setCentroY(this.centroY);
		}
	}

	@Override
	public void setTransparencia(float umaTransparencia)
	{
		super.setTransparencia(umaTransparencia);

		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).setTransparencia(this.transparencia);
		}
	}

	/**************************************************************************
	 * Desenha todas as imagens deste cenario
	 *
	 * @param Canvas umCvs Canvas principal do programa
	 *
	 * @return void
	 *************************************************************************/
	@Override
	public void desenhar(Canvas umCvs)
	{
		// Draws under the list lock so add and remove on other threads do not change the list
		// mid-loop. The setters and conversions above iterate without the lock.
		synchronized(this.aGrafico)
		{
			for(int i = 0; i < qtdElementos; i++)
			{
				if(aGrafico.get(i) != null) aGrafico.get(i).desenhar(umCvs);
			}
		}
	}

	/**************************************************************************
	 * Desaloca todos os objetos deste cenário
	 *
	 * @return void
	 *************************************************************************/
	@Override
	public void desalocar()
	{
		super.desalocar();

		synchronized(aGrafico)
		{
			if(aGrafico != null)
			{
				// Every child is released, then the list is emptied. Children must not be used
				// after this.
				for(Grafico g : aGrafico) g.desalocar();
				aGrafico.clear();
			}

			qtdElementos = 0;
		}
	}

	/**************************************************************************
	 * Converte bitmaps e dados de uma tela para a outra
	 *
	 * @param int umaLargGlobal Largura global original
	 * @param int umaAltGlobal Altura global original
	 * @param int umaLargTela Largura da tela nova
	 * @param int umaAltTela Altura da tela nova
	 *************************************************************************/
	@Override
	public void converterTamanhoDaTela(int umaLargGlobal, int umaAltGlobal, int umaLargTela, int umaAltTela)
	{
		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).converterTamanhoDaTela(umaLargGlobal, umaAltGlobal, umaLargTela, umaAltTela);
		}
	}

	/**************************************************************************
	 * Espelha a posição deste gráfico na tela
	 *
	 * @param int umaLargTela
	 * @param int umaAltTela
	 * @param int umEixo Se for 0 será eixo X e 1 eixo Y
	 *************************************************************************/
	@Override
	public void espelharPosicaoNaTela(int umaLargTela, int umaAltTela, int umEixo)
	{
		for(int i = 0; i < qtdElementos; i++)
		{
			if(aGrafico.get(i) != null) aGrafico.get(i).espelharPosicaoNaTela(umaLargTela, umaAltTela, umEixo);
		}
	}

	/**************************************************************************
	 * Add um gráfico no vetor
	 *
	 * @Param Grafico umGrafico Instância da classe Grafico
	 * 
	 * @return void
	 * 
	 * Obs: Se o gráfico já estiver no vetor, ele é apenas substituído
	 *************************************************************************/
	public void add(Grafico umGrafico)
	{
		if(umGrafico != null)
		{
			synchronized(aGrafico)
			{
				// An element already present keeps its place and is not counted twice. The set
				// only replaces it with itself.
				if(aGrafico.contains(umGrafico)) aGrafico.set(aGrafico.indexOf(umGrafico), umGrafico);
				else
				{
					aGrafico.add(umGrafico);
					qtdElementos++;
				}
			}
		}
	}

	/**************************************************************************
	 * Add um gráfico no vetor
	 *
	 * @Param Grafico[] umGrafico Vetor de gráfico
	 * 
	 * @return void
	 * 
	 * Obs: A cada elemento do vetor chama o método add(Grafico umGrafico)
	 *************************************************************************/
	public void add(Grafico[] umGrafico)
	{
		for(int i = 0; i < umGrafico.length; i++)
		{
			add(umGrafico[i]);
		}
	}

	/**************************************************************************
	 * Add um gráfico no vetor
	 *
	 * @Param Grafico[][] umGrafico Matriz de gráfico
	 * 
	 * @return void
	 * 
	 * Obs: A cada elemento da matriz chama o método add(Grafico umGrafico)
	 *************************************************************************/
	public void add(Grafico[][] umGrafico)
	{
		for(int i = 0; i < umGrafico.length; i++)
		{
			for(int j = 0; j < umGrafico[i].length; j++)
			{
				add(umGrafico[i][j]);
			}
		}
	}

	/**************************************************************************
	 * Add um gráfico no vetor na posição indicada
	 *
	 * @Param int umIndice Posição no vetor (negativo vira 0)
	 * @Param Grafico umGrafico Instância da classe Grafico
	 * 
	 * @return void
	 *************************************************************************/
	public void add(int umIndice, Grafico umGrafico)
	{
		if(umGrafico != null)
		{
			// A negative index becomes 0, which puts the graphic first, so it is drawn under
			// everything. An index above the size throws from List.add.
			if(umIndice < 0) umIndice = 0;
			synchronized(aGrafico)
			{
				if(aGrafico.contains(umGrafico)) aGrafico.set(aGrafico.indexOf(umGrafico), umGrafico);
				else
				{
					// Inserting at an index puts the graphic at that draw depth.
					aGrafico.add(umIndice, umGrafico);
					qtdElementos++;
				}
			}
		}
	}

	public void addAcimaDe(Grafico umElemento, Grafico umGrafico)
	{
		if(umElemento != null && umGrafico != null)
		{
			synchronized(aGrafico)
			{
				// A missing reference gives indexOf -1, so the graphic goes to index 0. The lock
				// is reentrant, so calling add inside it is fine.
				int index = aGrafico.indexOf(umElemento);
				add(index + 1, umGrafico);
			}
		}
	}

	public void addAcimaDe(Grafico umElemento, Grafico[] umGrafico)
	{
		for(int i = 0; i < umGrafico.length; i++)
		{
			addAcimaDe(umElemento, umGrafico[i]);
			// Each new graphic becomes the reference for the next, so the array keeps its order
			// above umElemento; a null entry is skipped and keeps the reference.
			if(umGrafico[i] != null) umElemento = umGrafico[i];
		}
	}

	public void addAcimaDe(Grafico umElemento, Grafico[][] umGrafico)
	{
		for(int i = 0; i < umGrafico.length; i++)
		{
			for(int j = 0; j < umGrafico[i].length; j++)
			{
				addAcimaDe(umElemento, umGrafico[i][j]);
				if(umGrafico[i][j] != null) umElemento = umGrafico[i][j];
			}
		}
	}

	public void addAbaixoDe(Grafico umElemento, Grafico umGrafico)
	{
		if(umElemento != null && umGrafico != null)
		{
			synchronized(aGrafico)
			{
				int index = aGrafico.indexOf(umElemento);
				// Inserting at the reference's own index pushes the reference up, so the new
				// graphic is drawn below it. In the array overloads, each later item goes right
				// below umElemento, above the ones added before it.
				add(index, umGrafico);
			}
		}
	}

	public void addAbaixoDe(Grafico umElemento, Grafico[] umGrafico)
	{
		for(int i = 0; i < umGrafico.length; i++)
		{
			addAbaixoDe(umElemento, umGrafico[i]);
		}
	}

	public void addAbaixoDe(Grafico umElemento, Grafico[][] umGrafico)
	{
		for(int i = 0; i < umGrafico.length; i++)
		{
			for(int j = 0; j < umGrafico[i].length; j++)
			{
				addAbaixoDe(umElemento, umGrafico[i][j]);
			}
		}
	}

	public Grafico getElemento(int umIndice)
	{
		// Unlike remover, this does no bounds check and throws on an invalid index.
		return aGrafico.get(umIndice);
	}

	public List<Grafico> getElementos()
	{
		// Returns the live list. Changing it directly skips the lock and makes qtdElementos wrong.
		return aGrafico;
	}

	/**************************************************************************
	 * Verifica um gráfico para saber se ele está dentro da lista de gráficos
	 * do cenário. Se não estiver, será add
	 *
	 * @param Grafico umGrafico Gráfico que será verificado
	 *
	 * @return void
	 *************************************************************************/
	public void atualizar(Grafico umGrafico)
	{
		add(umGrafico);
	}

	/**************************************************************************
	 * Verifica um vetor de gráficos para saber se eles estão dentro da lista
	 * de gráficos do cenário. Se não estiverem, serão add
	 *
	 * @param Grafico[] umVetorDeGraficos Gráficos que serão verificados
	 *
	 * @return void
	 *************************************************************************/
	public void atualizar(Grafico[] umVetorDeGraficos)
	{
		for(Grafico g : umVetorDeGraficos)
		{
			add(g);
		}
	}

	/**************************************************************************
	 * Verifica uma matriz de gráficos para saber se eles estão dentro da lista
	 * de gráficos do cenário. Se não estiverem, serão add
	 *
	 * @param Grafico[][] umaMatrizDeGraficos Gráficos que serão verificados
	 *
	 * @return void
	 *************************************************************************/
	public void atualizar(Grafico[][] umaMatrizDeGraficos)
	{
		if(umaMatrizDeGraficos != null) for(Grafico[] vet : umaMatrizDeGraficos)
		{
			for(Grafico g : vet)
			{
				add(g);
			}
		}
	}

	/**************************************************************************
	 * Remove um objeto de acordo com seu índice passado
	 *
	 * @param int umIndice Índice a remover no vetor de gráficos
	 *
	 * @return Grafico Gráfico removido
	 *************************************************************************/
	public Grafico remover(int umIndice)
	{
		synchronized(aGrafico)
		{
			// The range check runs under the lock, so a concurrent removal cannot invalidate it.
			if(umIndice >= 0 && umIndice < qtdElementos)
			{
				qtdElementos--;
				return aGrafico.remove(umIndice);
			}
		}

		return null;
	}

	/**************************************************************************
	 * Remove o gráfico passado
	 *
	 * @param Grafico umGrafico Gráfico a remover no vetor de gráficos
	 *
	 * @return Grafico Gráfico removido, ou null se não estava no vetor
	 *************************************************************************/
	public Grafico remover(Grafico umGrafico)
	{
		if(umGrafico != null)
		{
			synchronized(aGrafico)
			{
				// Only the first equal occurrence is removed. The count drops only if something
				// was actually removed.
				if(aGrafico.remove(umGrafico))
				{
					qtdElementos--;
					return umGrafico;
				}
			}
		}

		return null;
	}

	/**************************************************************************
	 * Deleta todos os gráficos da lista de objetos
	 *************************************************************************/
	public void removerTudo()
	{
		synchronized(aGrafico)
		{
			// Unlike desalocar, children are not released here.
			aGrafico.clear();
			qtdElementos = 0;
		}
	}

	/**************************************************************************
	 * Informa a quantidade de Grafico
	 *
	 * @return int Quantidade de Gráficos
	 *************************************************************************/
	public int getQtdElementos()
	{
		return qtdElementos;
	}

	/**************************************************************************
	 * Informa o número de classes Grafico que possui o mesmo nome que o passo
	 * por parâmetro
	 *
	 * @parma String umNomeDeClasse Nome da classe exemplo (Nave.class.getSimpleName())
	 * @return int Número de classes
	 *************************************************************************/
	public int getNumeroDeClassesPorNome(String umNomeDeClasse)
	{
		int contador = 0;
		synchronized(aGrafico)
		{
			for(Grafico g : aGrafico)
			{
				// Compares simple names only, so classes with the same name in different packages
				// both count.
				if(g.getClass().getSimpleName().equals(umNomeDeClasse)) contador++;
			}
		}

		return contador;
	}

	/**************************************************************************
	 * Informa o número de classes Grafico que possui o mesmo rótulo que o passo
	 * por parâmetro
	 *
	 * @param String umRotulo Rótulo do gráfico (exemplo
	 *        Nave01.class.getSimpleName())
	 *
	 * @return int Número de gráficos com o mesmo rótulo
	 *************************************************************************/
	public int getNumeroDeClassesPorRotulo(String umRotulo)
	{
		int contador = 0;
		synchronized(aGrafico)
		{
			for(Grafico g : aGrafico)
			{
				// A null rotulo counts graphics whose rotulo is null.
				if(umRotulo == null ? g.getRotulo() == null : umRotulo.equals(g.getRotulo())) contador++;
			}
		}

		return contador;
	}
}
