/*
 * Turns four persisted records into medal counts and medal drawables, and composes a shareable
 * banner from them. The record indices, per the labels in gerarBitmapBanner, are nivel, mortos,
 * precisao and pontuacao. They are stored under keys "recorde0" to "recorde3" together with the
 * flag "recordesSalvos". verificarGanhoDeNovasMedalhas merges a round's results into the stored
 * bests, saves them, and returns images only for the values that improved. Each getImagens variant
 * and the banner go through getQtdsDeMedalhas, the single place where the tier thresholds live.
 */
package com.solridex.zumbi;

import android.content.Context;
import android.graphics.Color;

import com.solridex.armazenamento.Chave;
import com.solridex.grafico.Gerador;
import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.ImagemBitmap;

import java.util.ArrayList;
import java.util.List;

public class ControleMedalhas
{
	/**
	 * This is the number of tiers per category; each threshold array in getQtdsDeMedalhas has this
	 * length.
	 */
	private static final int QTD_MEDALHAS = 5;
	/**
	 * Record arrays passed to these methods must have at least this many entries.
	 */
	private static final int QTD_QUESITOS = 4;
	/**
	 * This holds the last banner built; a new gerarBitmapBanner call releases it before building
	 * the next one.
	 */
	private static Gerador gerador;
	
	public ControleMedalhas(Context context)
	{
	}
	
	public static int[] verificarGanhoDeNovasMedalhas(Context context,int[] recordes)
	{
		// Every slot starts at 0, so a category that does not improve yields no medals from
		// recordesNovos.
		int[] recordesAntigos = carregarRecordes(context);
		int[] recordesNovos = new int[QTD_QUESITOS];
		int[] recordesAtualizados = new int[QTD_QUESITOS];
		
		int cont = 0;
		for(cont = 0; cont < QTD_QUESITOS; cont++)
		{
			recordesNovos[cont] = 0;
			recordesAtualizados[cont] = 0;
		}
		
		for(cont = 0; cont < QTD_QUESITOS; cont++)
		{
			// Categories other than index 2 keep the larger of the new and stored values, and only
			// a strict improvement is copied into recordesNovos.
			if(cont != 2)
			{
				if(recordes[cont] > recordesAntigos[cont])
				{
					recordesAtualizados[cont] = recordes[cont];
					recordesNovos[cont] = recordes[cont];
				}
				else
				{
					recordesAtualizados[cont] = recordesAntigos[cont];
				}
			}
			else
			{
				// Precision is replaced whenever the kill count ties or beats the stored one, even
				// if the precision itself is lower. For example, with stored kills 300 and
				// precision 35, a round with kills 300 and precision 20 stores 20.
				if(recordes[cont - 1] >= recordesAntigos[cont - 1])
				{
					recordesAtualizados[cont] = recordes[cont];
					recordesNovos[cont] = recordes[cont];
				}
				else
				{
					recordesAtualizados[cont] = recordesAntigos[cont];
				}
			}
		}

		// The merged bests are saved before the medals are computed.
		salvarRecordes(context,recordesAtualizados);
		
		// Only the improved values are graded here. getQtdsDeMedalhas also checks kills for
		// precision, and a tied kill count sets recordesNovos[1] to 0, so precision then earns no
		// medal.
		return getImagensMelhoresMedalhas(recordesNovos);
	}
	
	public static int[] getImagensMelhoresMedalhas(Context context)
	{
		return getImagensMelhoresMedalhas(carregarRecordes(context));
	}

	/**
	 * Keeps only the top-tier image of each category and skips categories with zero medals. The
	 * result therefore holds 0 to 4 entries, and a position does not identify a category.
	 */
	public static int[] getImagensMelhoresMedalhas(int[] recordes)
	{
		int[] qtdMedalhas = getQtdsDeMedalhas(recordes);
		
		List<Integer> auxImgMedalhas = new ArrayList<Integer>();
		int cont;
		for(cont = 0; cont < QTD_QUESITOS; cont++)
		{
			if(qtdMedalhas[cont] == 1)
			{
				auxImgMedalhas.add(R.drawable.medalha_001);
			}
			else if(qtdMedalhas[cont] == 2)
			{
				auxImgMedalhas.add(R.drawable.medalha_002);
			}
			else if(qtdMedalhas[cont] == 3)
			{
				auxImgMedalhas.add(R.drawable.medalha_003);
			}
			else if(qtdMedalhas[cont] == 4)
			{
				auxImgMedalhas.add(R.drawable.medalha_004);
			}
			else if(qtdMedalhas[cont] == 5)
			{
				auxImgMedalhas.add(R.drawable.medalha_005);
			}
		}
		
		int[] imgsMedalhas = new int[auxImgMedalhas.size()];
		for(cont = 0; cont < imgsMedalhas.length; cont++)
		{
			// Removing the head each time copies the list in insertion order.
			imgsMedalhas[cont] = auxImgMedalhas.remove(0);
		}
		
		auxImgMedalhas.clear();
		
		return imgsMedalhas;
	}
	
	public static Integer[] getImagensMelhoresMedalhasFacebook(Context context)
	{
		return getImagensMelhoresMedalhasFacebook(carregarRecordes(context));
	}

	/**
	 * The array always has length four, with null where a category has no medal, so each position
	 * matches its category; gerarBitmapBanner relies on this.
	 */
	public static Integer[] getImagensMelhoresMedalhasFacebook(int[] recordes)
	{
		int[] qtdMedalhas = getQtdsDeMedalhas(recordes);
		
		Integer[] imgsMedalhas = new Integer[QTD_QUESITOS];
		for(int cont = 0; cont < QTD_QUESITOS; cont++)
		{
			if(qtdMedalhas[cont] <= 0)
			{
				imgsMedalhas[cont] = null;
			}
			else if(qtdMedalhas[cont] == 1)
			{
				imgsMedalhas[cont] = R.drawable.medalha_001;
			}
			else if(qtdMedalhas[cont] == 2)
			{
				imgsMedalhas[cont] = R.drawable.medalha_002;
			}
			else if(qtdMedalhas[cont] == 3)
			{
				imgsMedalhas[cont] = R.drawable.medalha_003;
			}
			else if(qtdMedalhas[cont] == 4)
			{
				imgsMedalhas[cont] = R.drawable.medalha_004;
			}
			else if(qtdMedalhas[cont] == 5)
			{
				imgsMedalhas[cont] = R.drawable.medalha_005;
			}
			else
			{
				imgsMedalhas[cont] = null;
			}
		}
				
		return imgsMedalhas;
	}
	
	public static int[][] getImagensTodasMedalhas(Context context)
	{
		return getImagensTodasMedalhas(carregarRecordes(context));
	}

	/**
	 * Row i holds the images for tiers 1 to n of category i in order; a category with zero medals
	 * gets an empty row.
	 */
	public static int[][] getImagensTodasMedalhas(int[] recordes)
	{
		int[][] imgMedalhas = new int[QTD_QUESITOS][];
		int[] qtdsMedalhas = getQtdsDeMedalhas(recordes);
		for(int cont = 0; cont < QTD_QUESITOS; cont++)
		{
			imgMedalhas[cont] = new int[qtdsMedalhas[cont]];
			if(imgMedalhas[cont].length == 1)
			{
				imgMedalhas[cont][0] = R.drawable.medalha_001;
			}
			else if(imgMedalhas[cont].length == 2)
			{
				imgMedalhas[cont][0] = R.drawable.medalha_001;
				imgMedalhas[cont][1] = R.drawable.medalha_002;
			}
			else if(imgMedalhas[cont].length == 3)
			{
				imgMedalhas[cont][0] = R.drawable.medalha_001;
				imgMedalhas[cont][1] = R.drawable.medalha_002;
				imgMedalhas[cont][2] = R.drawable.medalha_003;
			}
			else if(imgMedalhas[cont].length == 4)
			{
				imgMedalhas[cont][0] = R.drawable.medalha_001;
				imgMedalhas[cont][1] = R.drawable.medalha_002;
				imgMedalhas[cont][2] = R.drawable.medalha_003;
				imgMedalhas[cont][3] = R.drawable.medalha_004;
			}
			else if(imgMedalhas[cont].length == 5)
			{
				imgMedalhas[cont][0] = R.drawable.medalha_001;
				imgMedalhas[cont][1] = R.drawable.medalha_002;
				imgMedalhas[cont][2] = R.drawable.medalha_003;
				imgMedalhas[cont][3] = R.drawable.medalha_004;
				imgMedalhas[cont][4] = R.drawable.medalha_005;
			}
		}
		
		return imgMedalhas;
	}
	
	public static ImagemBitmap gerarBitmapBanner(Context context)
	{
		Integer[] medalhas = getImagensMelhoresMedalhasFacebook(context);
		
		String[] quesitos = new String[QTD_QUESITOS];
		quesitos[0] = context.getResources().getString(R.string.nivel);
		quesitos[1] = context.getResources().getString(R.string.mortos);
		quesitos[2] = context.getResources().getString(R.string.precisao);
		quesitos[3] = context.getResources().getString(R.string.pontuacao);

		// On the first call gerador is still null, and the resulting NullPointerException is
		// swallowed.
		try
		{
			gerador.desalocar();
		}
		catch(NullPointerException ex)
		{
			
		}
		
		gerador = new Gerador(new ImagemBitmap(context,R.drawable.fundo_postagem,true));

		// The title text is 30% of the banner height; the two lines that follow use 20%.
		Texto txtFrases = new Texto(context.getResources().getString(R.string.app_name),gerador.getAltura() * 0.3f,Texto.TipoDeTexto.NORMAL,Color.rgb(100,50,0));
		txtFrases.setTipoDeFonte(context,"HoboStd.otf");
		gerador.add(txtFrases,60.0f,null,50.0f,10.0f);
		txtFrases.desalocar();

		txtFrases = new Texto(context.getResources().getString(R.string.conquistei_estas_medalhas),gerador.getAltura() * 0.2f,Texto.TipoDeTexto.NORMAL,Color.rgb(100,50,0));
		txtFrases.setTipoDeFonte(context,"HoboStd.otf");
		gerador.add(txtFrases,45.0f,null,28.0f,35.0f);
		txtFrases.desalocar();

		txtFrases = new Texto(context.getResources().getString(R.string.venha_jogar),gerador.getAltura() * 0.2f,Texto.TipoDeTexto.NORMAL,Color.rgb(100,50,0));
		txtFrases.setTipoDeFonte(context,"HoboStd.otf");
		gerador.add(txtFrases,45.0f,null,28.0f,45.0f);
		txtFrases.desalocar();
				
		// The medals sit in a 2x2 grid. Even indices go to x 65 and odd indices to x 88; indices 0
		// and 1 go to y 30, and 2 and 3 to y 53. For example, precision (index 2) lands at (65,
		// 53), with its label at y 48.
		for(int cont = 0; cont < medalhas.length; cont++)
		{
			if(medalhas[cont] != null)
			{
				float pctgX;
				if(cont % 2 == 0)
				{
					pctgX = 65.0f;
				}
				else
				{
					pctgX = 88.0f;
				}

				float pctgY;
				if(cont == 0 || cont == 1)
				{
					pctgY = 30.0f;
				}
				else
				{
					pctgY = 53.0f;
				}

				Texto txtQuesito = new Texto(quesitos[cont],gerador.getAltura() * 0.1f,Texto.TipoDeTexto.NORMAL,Color.rgb(100,50,20));
				txtQuesito.setTipoDeFonte(context,"HoboStd.otf");
				txtQuesito.setTransparencia(80);
				gerador.add(txtQuesito,18.0f,null,pctgX,pctgY - 5.0f);
				txtQuesito.desalocar();

				// The glow is added just before the medal, 4 below it, at the same height of 18%
				// of the banner.
				gerador.add(new ImagemBitmap(context,R.drawable.brilho,null,(gerador.getAltura() * 0.18f),false),null,18.0f,pctgX,pctgY + 4.0f);
				gerador.add(new ImagemBitmap(context,medalhas[cont],null,(gerador.getAltura() * 0.18f),false),null,18.0f,pctgX,pctgY);
			}
		}

		return gerador;
	}
	
	public static int[] getQtdsDeMedalhas(Context context)
	{
		return getQtdsDeMedalhas(carregarRecordes(context));
	}
	
	/**
	 * Each category's count is the number of ascending thresholds reached, stopping at the first
	 * one missed, so it ranges from 0 to 5. For example, kills of 520 pass 150, 300 and 500 but
	 * miss 800, giving 3.
	 */
	public static int[] getQtdsDeMedalhas(int[] recordes)
	{
		int[] recordesNivel = new int[QTD_MEDALHAS];
		int[] recordesMortos = new int[QTD_MEDALHAS];
		int[] recordesPrecisao = new int[QTD_MEDALHAS];
		int[] recordesPontuacao = new int[QTD_MEDALHAS];
		
		recordesNivel[0] = 6;
		recordesNivel[1] = 7;
		recordesNivel[2] = 8;
		recordesNivel[3] = 9;
		recordesNivel[4] = 10;
		
		recordesMortos[0] = 150;
		recordesMortos[1] = 300;
		recordesMortos[2] = 500;
		recordesMortos[3] = 800;
		recordesMortos[4] = 1500;
		
		recordesPrecisao[0] = 30;
		recordesPrecisao[1] = 32;
		recordesPrecisao[2] = 34;
		recordesPrecisao[3] = 36;
		recordesPrecisao[4] = 38;
		
		recordesPontuacao[0] = 300;
		recordesPontuacao[1] = 600;
		recordesPontuacao[2] = 1000;
		recordesPontuacao[3] = 1500;
		recordesPontuacao[4] = 2500;
		
		int[] qtdsMedalhas = new int[QTD_QUESITOS];
		
		qtdsMedalhas[0] = 0;
		// The count is checked first, so a threshold array is never read at index 5.
		while(qtdsMedalhas[0] < QTD_MEDALHAS && recordes[0] >= recordesNivel[qtdsMedalhas[0]])
		{
			qtdsMedalhas[0]++;
		}
		
		qtdsMedalhas[1] = 0;
		while(qtdsMedalhas[1] < QTD_MEDALHAS && recordes[1] >= recordesMortos[qtdsMedalhas[1]])
		{
			qtdsMedalhas[1]++;
		}
		
		qtdsMedalhas[2] = 0;
		// Precision tier k also needs kills to reach kill tier k. For example, precision 37 with
		// kills 320 passes tiers 1 and 2, then fails at tier 3 on kills 500, giving 2.
		while(qtdsMedalhas[2] < QTD_MEDALHAS && recordes[2] >= recordesPrecisao[qtdsMedalhas[2]] && recordes[1] >= recordesMortos[qtdsMedalhas[2]])
		{
			qtdsMedalhas[2]++;
		}
		
		qtdsMedalhas[3] = 0;
		while(qtdsMedalhas[3] < QTD_MEDALHAS && recordes[3] >= recordesPontuacao[qtdsMedalhas[3]])
		{
			qtdsMedalhas[3]++;
		}
		
		return qtdsMedalhas;
	}
	
	private static void salvarRecordes(Context context,int[] recordes)
	{
		for(int cont = 0; cont < QTD_QUESITOS; cont++)
		{
			Chave.salvar(context,"recorde" + cont,recordes[cont],Context.MODE_PRIVATE);
			// The flag is written on every pass of the loop, so it is set from the first record
			// on.
			Chave.salvar(context,"recordesSalvos",true,Context.MODE_PRIVATE);
		}
	}
	
	public static int[] carregarRecordes(Context context)
	{
		int[] recordes = new int[QTD_QUESITOS];
		// Without the flag, the method returns all zeros instead of reading the keys.
		if(Chave.lerBooleano(context,"recordesSalvos",Context.MODE_PRIVATE))
		{
			for(int cont = 0; cont < QTD_QUESITOS; cont++)
			{
				recordes[cont] = Chave.lerInt(context,"recorde" + cont,Context.MODE_PRIVATE);
			}
		}
		else
		{
			for(int cont = 0; cont < QTD_QUESITOS; cont++)
			{
				recordes[cont] = 0;
			}
		}
		
		return recordes;
	}
		
	public static void desalocar()
	{
		try
		{
			// gerador is cleared only when its release succeeds; a null gerador is silently
			// ignored.
			gerador.desalocar();
			gerador = null;
		}
		catch(NullPointerException ex)
		{
			
		}
	}
}
