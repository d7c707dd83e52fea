/*
 * Plays sequences of centred text labels, one label after another, each sequence on its own
 * background thread, and draws them through one shared Cenario. mostrarTextos reserves a slot in
 * animsEmExecucao under the object lock and returns its index. The thread then adds a Texto to the
 * scene, steps through the labels while waiting on mecanica for each fade, removes the Texto, and
 * frees the slot under the same lock. Callers poll that index with isEmExecucao, and desenhar
 * renders whatever texts are currently in the scene.
 */
package com.solridex.zumbi;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Log;

import com.solridex.grafico.Cenario;
import com.solridex.grafico.Grafico;
import com.solridex.grafico.Texto;
import com.solridex.hardware.Hardware;
import com.solridex.mecanica.Mecanica;

public class ControleAnimacoes extends Grafico
{
	private Context context;
	/**
	 * Index i is true while the sequence with identifier i is running; slot 0 is never set.
	 */
	private boolean[] animsEmExecucao;
	private static final int NUM_MAX_ANIMS = 5;
	private int numAnimsEmExecucao;
	private Mecanica mecanica;
	private Cenario cenario;
	
	public ControleAnimacoes(Context context)
	{
		this.context = context;
		mecanica = new Mecanica();
		animsEmExecucao = new boolean[NUM_MAX_ANIMS];
		for(int cont = 0; cont < animsEmExecucao.length; cont++)
		{
			animsEmExecucao[cont] = false;
		}
		cenario = new Cenario();
	}
	
	public synchronized Integer mostrarTextos(String[] rotulos,int[] cores,float[] tamanhos)
	{
		Integer identificador;
		
		// Identifiers start at 1 and slot 0 is never used, so at most NUM_MAX_ANIMS - 1 (4)
		// sequences run at once; a null return means none was started. Each new sequence takes
		// the first free slot, so it never shares one with a sequence still running.
		if(numAnimsEmExecucao + 1 < NUM_MAX_ANIMS)
		{
			identificador = 1;
			while(animsEmExecucao[identificador]) identificador++;
			numAnimsEmExecucao++;
			animsEmExecucao[identificador] = true;
		}
		else
		{
			return null;
		}
		
		final Integer identificadorDaSequencia = identificador;
		
		new Thread(new Runnable()
		{
			public void run()
			{
				try
				{
					// One Texto is added to the scene once and reused for every label in the
					// sequence.
					Texto txt = new Texto("",Hardware.getAlturaTela(context));
					txt.setTipoDeFonte(context,"HoboStd.otf");
					
					cenario.add(txt);
					
					// The three arrays are read at the same index, so cores and tamanhos must be
					// at least as long as rotulos.
					for(int cont = 0; cont < rotulos.length; cont++)
					{
						txt.setRotulo(rotulos[cont]);
						txt.setCor(cores[cont]);
						// The width cap is 80% of the screen; on a 1080-wide screen a label wider
						// than 864 is shrunk to fit.
						float larguraLimite = Hardware.getLarguraTela(context) * 0.8f;
						txt.setTamanhoFonte(tamanhos[cont]);
						if(txt.getLargura() > larguraLimite)
						{
							txt.redimensionar(larguraLimite,null);
						}
						// Centres the label; for example, a 400-wide label on a 1080-wide screen
						// gets x = 340.
						txt.setXY((Hardware.getLarguraTela(context) - txt.getLargura()) / 2.0f,(Hardware.getAlturaTela(context) - txt.getAltura()) / 2.0f);
						
						// Each label is restored to full opacity before its fade starts, so it
						// begins visible.
						txt.setTransparencia(255);
						
						mecanica.desaparecer(txt,1000,60);
						// Polls every 50 ms until mecanica stops reporting the fade, so labels
						// never overlap.
						while(mecanica.isDesaparecendo(txt))
						{
							try
							{
								Thread.sleep(50);
							}
							catch(InterruptedException ex)
							{
								
							}
						}
					}
					
					cenario.remover(txt).desalocar();
				}
				catch(NullPointerException ex)
				{
					Log.e("Exceção","NullPointerException em ControleAnimacoes" + ex.toString());
				}
				
				// This runs after the try block even when a NullPointerException was caught, so
				// that case still frees the slot.
				synchronized(ControleAnimacoes.this)
				{
					animsEmExecucao[identificadorDaSequencia] = false;
					numAnimsEmExecucao--;
				}
			}
		}).start();
		
		return identificador;
	}
	
	public Boolean isEmExecucao(Integer identificador)
	{
		// Returns null for an identifier of null or NUM_MAX_ANIMS and above; identifier 0 always
		// reads false.
		if(identificador == null || identificador >= NUM_MAX_ANIMS)
		{
			return null;
		}
		else
		{
			return animsEmExecucao[identificador];
		}
	}
	
	public void desenhar(Canvas canvas)
	{
		cenario.desenhar(canvas);
	}
	
	public void desalocar()
	{
		context = null;
		mecanica.desalocar();
		mecanica = null;
		cenario.desalocar();
		cenario = null;
	}
}
