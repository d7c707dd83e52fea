/*
 * Abstract Android SurfaceView base for a screen that runs its logic and its rendering on two
 * background threads, each capped at its own frame rate. The host forwards its lifecycle calls
 * (onResume, onPause, onDestroy and others) to the matching methods here. Each call bumps a
 * counter and then runs an overridable hook. onResume leads to continuarExecucao, which raises the
 * shared run flag and starts the processing loop, the drawing loop and any requested on-screen
 * monitors. onPause leads to pausarExecucao, which lowers the flag and blocks until every loop has
 * exited. onDestroy leads to desalocar, which releases the scene, mechanics and saved state and
 * updates the static count of live screens.
 */
package com.solridex.tela;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.solridex.grafico.Cenario;
import com.solridex.grafico.Texto;
import com.solridex.hardware.Hardware;
import com.solridex.mecanica.Mecanica;

public abstract class TelaSurfaceView extends SurfaceView
{
	protected Context context;

	protected Mecanica mecanica;
	protected Cenario cenario;

	/**
	 * Counts how many times each lifecycle call has arrived. desalocar resets all of them to zero.
	 */
	private volatile int numVezesOnRestart;
	private volatile int numVezesOnStart;
	private volatile int numVezesOnRestoreIntanceState;
	private volatile int numVezesOnResume;

	private volatile int numVezesOnBack;

	private volatile int numVezesOnPause;
	private volatile int numVezesOnSaveInstanceState;
	private volatile int numVezesOnStop;
	private volatile int numVezesOnDestroy;
	private volatile int numVezesOnActivityResult;

	/**
	 * Only subclasses set this flag, through setTelaCarregada; nothing in this class reads it.
	 */
	private volatile boolean isTelaCarregada;

	/**
	 * These flags are static, so they are shared by every screen. The solicitou flags record a
	 * request. The isMonitorando flags are true while the matching monitor thread is alive, which
	 * keeps a second monitor from starting.
	 */
	private static volatile boolean solicitouMonitoramentoFPS;
	private static volatile boolean isMonitorandoFPS;

	private static volatile boolean solicitouMonitoramentoQtdTelas;
	private static volatile boolean isMonitorandoQtdTelas;

	/**
	 * Raised in the constructor and lowered in desalocar, so it counts screens across all
	 * instances.
	 */
	private static volatile int qtdTelasVivas;

	/**
	 * isExecucaoHabilitada is the loop condition for every worker thread. isProcessando and
	 * isDesenhando stay true until their thread leaves its loop.
	 */
	private volatile boolean isExecucaoHabilitada;
	private volatile boolean isProcessando;
	private volatile boolean isDesenhando;

	/**
	 * Subclasses set these margins. The monitor overlays use them for position, and their text
	 * size is twice margemVertical.
	 */
	protected float margemVertical;
	protected float margemHorizontal;

	private int maxFPSProcessamento;
	private double fpsProcessamentoAtual;

	private int maxFPSDesenho;
	private double fpsDesenhoAtual;

	private Bundle estado;

	abstract public boolean onBack();

	abstract protected void processarTela();

	abstract protected void desenharTela(Canvas canvasOrigem);

	/**
	 * The processing cap must be set before the drawing cap, because setMaxFPSDesenho clamps
	 * against it. For example, (ctx, null, 0, 60) gives a processing cap of 30, and the drawing
	 * cap of 60 is then lowered to 30.
	 */
	public TelaSurfaceView(Context context, Bundle estado, int maxFPSProcessamento, int maxFPSDesenho)
	{
		super(context);
		this.context = context;
		mecanica = new Mecanica();
		cenario = new Cenario();
		qtdTelasVivas++;
		setMaxFPSProcessamento(maxFPSProcessamento);
		setMaxFPSDesenho(maxFPSDesenho);
		this.estado = estado;
	}

	public boolean isExecucaoHabilitada()
	{
		return isExecucaoHabilitada;
	}

	protected void setTelaCarregada(boolean isTelaCarregada)
	{
		this.isTelaCarregada = isTelaCarregada;
	}

	public boolean isTelaCarregada()
	{
		return isTelaCarregada;
	}

	public boolean isProcessando()
	{
		return isProcessando;
	}

	public boolean isDesenhando()
	{
		return isDesenhando;
	}

	public void monitorarFPS(boolean msgFPS)
	{
		solicitouMonitoramentoFPS = msgFPS;
	}

	public void monitorarQtdTelas(boolean msgQtdTelas)
	{
		solicitouMonitoramentoQtdTelas = msgQtdTelas;
	}

	public boolean isMonitorandoFPS()
	{
		return isMonitorandoFPS;
	}

	public boolean isMonitorandoQtdTelas()
	{
		return isMonitorandoQtdTelas;
	}

	public synchronized int getNumVezesOnRestart()
	{
		return numVezesOnRestart;
	}

	public synchronized int getNumVezesOnStart()
	{
		return numVezesOnStart;
	}

	public synchronized int getNumVezesOnRestoreIntanceState()
	{
		return numVezesOnRestoreIntanceState;
	}

	public synchronized int getNumVezesOnResume()
	{
		return numVezesOnResume;
	}

	public synchronized int getNumVezesOnBack()
	{
		return numVezesOnBack;
	}

	public synchronized int getNumVezesOnPause()
	{
		return numVezesOnPause;
	}

	public synchronized int getNumVezesOnSaveInstanceState()
	{
		return numVezesOnSaveInstanceState;
	}

	public synchronized int getNumVezesOnStop()
	{
		return numVezesOnStop;
	}

	public synchronized int getNumVezesOnDestroy()
	{
		return numVezesOnDestroy;
	}

	public synchronized int getNumVezesOnActivityResult()
	{
		return numVezesOnActivityResult;
	}

	public Bundle getEstado()
	{
		return estado;
	}

	public static synchronized int getQtdTelasVivas()
	{
		return qtdTelasVivas;
	}

	public int getMaxFPSProcessamento()
	{
		return maxFPSProcessamento;
	}

	protected void setMaxFPSProcessamento(int maxFPSProcessamento)
	{
		// Accepts 1 to 100. Any other value, such as 0 or 120, falls back to 30.
		if((maxFPSProcessamento > 0)&&(maxFPSProcessamento <= 100))
		{
			this.maxFPSProcessamento = maxFPSProcessamento;
		}
		else
		{
			this.maxFPSProcessamento = 30;
		}
	}

	public double getFPSProcessamentoAtual()
	{
		return fpsProcessamentoAtual;
	}

	public int getMaxFPSDesenho()
	{
		return maxFPSDesenho;
	}

	protected void setMaxFPSDesenho(int maxFPSDesenho)
	{
		// Drawing may not outpace processing. With a processing cap of 30, a request of 45 or -1
		// becomes 30.
		if((maxFPSDesenho > 0)&&(maxFPSDesenho <= maxFPSProcessamento))
		{
			this.maxFPSDesenho = maxFPSDesenho;
		}
		else
		{
			this.maxFPSDesenho = maxFPSProcessamento;
		}
	}

	public double getFPSDesenhoAtual()
	{
		return fpsDesenhoAtual;
	}

	private void iniciarProcessamento()
	{
		// While an earlier loop is still running, this call starts no second thread.
		if(!isProcessando)
		{
			isProcessando = true;
			new Thread(new Runnable()
			{
				public void run()
				{
					double tempoInicial;
					double tempoDecorrido;
					while(isExecucaoHabilitada)
					{
						tempoInicial = System.currentTimeMillis();
						processarTela();
						tempoDecorrido = System.currentTimeMillis() - tempoInicial;
						// The rate comes from the time one processarTela call took. A 20 ms call
						// gives 50, which a cap of 30 lowers to 30, so the thread sleeps 33 ms. A
						// 0 ms call gives Infinity in double arithmetic, which is also clamped to
						// the cap. A 2000 ms call gives 0.5, which is raised to 1, so the sleep is
						// 1000 ms. The sleep is added on top of the work time, and the stored
						// value is the clamped rate.
						fpsProcessamentoAtual = 1000 / tempoDecorrido;
						if(fpsProcessamentoAtual > maxFPSProcessamento) fpsProcessamentoAtual = maxFPSProcessamento;
						else if(fpsProcessamentoAtual < 1) fpsProcessamentoAtual = 1;
						try
						{
							Thread.sleep((long)(1000 / fpsProcessamentoAtual));
						}
						catch(InterruptedException e)
						{}
					}
					// pausarExecucao polls this flag to know that the loop has ended.
					isProcessando = false;
				}
			}).start();
		}
	}

	synchronized private void iniciarDesenho()
	{
		if(!isDesenhando)
		{
			isDesenhando = true;
			new Thread(new Runnable()
			{
				public void run()
				{
					double tempoInicial;
					double tempoDecorrido;
					SurfaceHolder surfaceHolder = getHolder();
					Canvas canvasBuffer;
					while(isExecucaoHabilitada)
					{
						tempoInicial = System.currentTimeMillis();
						// The canvas is locked only while the surface is valid, and lockCanvas may
						// still return null. Every successful lock is paired with
						// unlockCanvasAndPost, which shows the frame.
						if(surfaceHolder.getSurface().isValid())
						{
					        canvasBuffer = surfaceHolder.lockCanvas();
					        if(canvasBuffer != null)
					        {
								desenharTela(canvasBuffer);
							    surfaceHolder.unlockCanvasAndPost(canvasBuffer);
					        }
						}
						tempoDecorrido = System.currentTimeMillis() - tempoInicial;
						fpsDesenhoAtual = 1000 / tempoDecorrido;
						if(fpsDesenhoAtual > maxFPSDesenho) fpsDesenhoAtual = maxFPSDesenho;
						else if(fpsDesenhoAtual < 1) fpsDesenhoAtual = 1;
						try
						{
							Thread.sleep((long)(1000 / fpsDesenhoAtual));
						}
				        catch(InterruptedException e)
				        {}
					}
					isDesenhando = false;
				}
			}).start();
		}
	}

	private void iniciarMonitoramentoFPS()
	{
		if(!isMonitorandoFPS)
		{
			isMonitorandoFPS = true;
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						// Both labels sit at the bottom-left corner. The drawing rate is placed
						// one margin above the screen bottom, and the processing rate is stacked
						// one margin above that.
						Texto txtFPSDesenho = new Texto("", margemVertical * 2, Texto.TipoDeTexto.ITALICO, Color.RED);
						txtFPSDesenho.setXY(margemHorizontal, Hardware.getAlturaTela(context) - txtFPSDesenho.getAltura() - margemVertical);
						Texto txtFPSProcessamento = new Texto("", margemVertical * 2, Texto.TipoDeTexto.ITALICO, Color.RED);
						txtFPSProcessamento.setXY(margemHorizontal, (txtFPSDesenho.getY() - txtFPSProcessamento.getAltura()) - margemVertical);
						cenario.add(txtFPSDesenho);
						cenario.add(txtFPSProcessamento);
						// Labels are refreshed every 500 ms while execution is enabled. They are
						// removed from the scene once the loop ends.
						while(isExecucaoHabilitada)
						{
							txtFPSDesenho.setRotulo("FPS Desenho = " + ((int)getFPSDesenhoAtual()));
							txtFPSProcessamento.setRotulo("FPS Process = " + ((int)getFPSProcessamentoAtual()));
							try
							{
								Thread.sleep(500);
							}
							catch(InterruptedException e)
							{}
						}
						cenario.remover(txtFPSDesenho).desalocar();
						cenario.remover(txtFPSProcessamento).desalocar();
					}
					catch(NullPointerException e)
					{
						Log.e("Exceção", "NullPointerException no Monitoramento de FPS");
					}
					isMonitorandoFPS = false;
				}
			}).start();
		}
	}

	private void iniciarMonitoramentoQtdTelas()
	{
		if(!isMonitorandoQtdTelas)
		{
			isMonitorandoQtdTelas = true;
			new Thread(new Runnable()
			{
				public void run()
				{
					try
					{
						Texto txtQtdTelas = new Texto("", margemVertical * 2, Texto.TipoDeTexto.ITALICO, Color.RED);
						// The label is placed so its bottom edge sits at 70% of the screen height.
						txtQtdTelas.setXY(margemHorizontal, (Hardware.getAlturaTela(context) * 0.7f) - txtQtdTelas.getAltura());
						cenario.add(txtQtdTelas);
						while(isExecucaoHabilitada)
						{
							txtQtdTelas.setRotulo("Qtd Telas = " + qtdTelasVivas);
							try
							{
								Thread.sleep(1000);
							}
							catch(InterruptedException e)
							{}
						}
						cenario.remover(txtQtdTelas).desalocar();
					}
					catch(NullPointerException e)
					{
						Log.e("Exceção", "NullPointerException no Monitoramento de QtdTelas");
					}
					isMonitorandoQtdTelas = false;
				}
			}).start();
		}
	}

	/**
	 * Empty hooks for subclasses to override.
	 */
	protected void reiniciar()
	{}

	protected void iniciar()
	{}

	/**
	 * Subclasses that override continuar or pausar must call these bases, or the worker threads
	 * will not start or stop.
	 */
	protected void continuar()
	{
		continuarExecucao();
	}

	protected void pausar()
	{
		pausarExecucao();
	}

	protected void parar()
	{}

	protected void destruir()
	{
		desalocar();
	}

	public void onRestart()
	{
		numVezesOnRestart++;
		reiniciar();
	}

	public void onStart()
	{
		numVezesOnStart++;
		iniciar();
	}

	/**
	 * Returns the bundle stored by the constructor or by the last onSaveInstanceState call.
	 */
	public Bundle onRestoreInstanceState()
	{
		numVezesOnRestoreIntanceState++;
		return estado;
	}

	public void onResume()
	{
		numVezesOnResume++;
		continuar();
	}

	public void onPause()
	{
		numVezesOnPause++;
		pausar();
	}

	/**
	 * Replaces the stored bundle reference with the one passed in.
	 */
	public void onSaveInstanceState(Bundle estado)
	{
		numVezesOnSaveInstanceState++;
		this.estado = estado;
	}

	public void onStop()
	{
		numVezesOnStop++;
		parar();
	}

	public void onDestroy()
	{
		numVezesOnDestroy++;
		destruir();
	}

	/**
	 * Only counts the call; the arguments are ignored.
	 */
	public void onActivityResult(int codigoDeSolicitacao, int codigoResultado, Intent data)
	{
		numVezesOnActivityResult++;
	}

	/**
	 * Blocks the caller, polling every 50 ms, until all four loops have left. Each loop notices
	 * the flag only after its current work and sleep end, so the wait can last up to about a
	 * second.
	 */
	protected void pausarExecucao()
	{
		if(isExecucaoHabilitada) isExecucaoHabilitada = false;
		while(isProcessando)
		{
			try
			{
				Thread.sleep(50);
			}
			catch(InterruptedException e)
			{}
		}
		while(isDesenhando)
		{
			try
			{
				Thread.sleep(50);
			}
			catch(InterruptedException e)
			{}
		}
		while(isMonitorandoFPS)
		{
			try
			{
				Thread.sleep(50);
			}
			catch(InterruptedException e)
			{}
		}
		while(isMonitorandoQtdTelas)
		{
			try
			{
				Thread.sleep(50);
			}
			catch(InterruptedException e)
			{}
		}
	}

	/**
	 * The flag must be raised before the threads start, or each loop would exit at once. Monitors
	 * start only if monitorarFPS or monitorarQtdTelas has requested them.
	 */
	protected void continuarExecucao()
	{
		isExecucaoHabilitada = true;
		iniciarProcessamento();
		iniciarDesenho();
		if(solicitouMonitoramentoFPS) iniciarMonitoramentoFPS();
		if(solicitouMonitoramentoQtdTelas) iniciarMonitoramentoQtdTelas();
	}

	/**
	 * Lowers the run flag but does not wait for the loops. Each release is wrapped so that a field
	 * that is already null is skipped. Each call lowers qtdTelasVivas.
	 */
	protected void desalocar()
	{
		isExecucaoHabilitada = false;
		context = null;
		numVezesOnRestart = 0;
		numVezesOnStart = 0;
		numVezesOnRestoreIntanceState = 0;
		numVezesOnResume = 0;
		numVezesOnBack = 0;
		numVezesOnPause = 0;
		numVezesOnSaveInstanceState = 0;
		numVezesOnStop = 0;
		numVezesOnDestroy = 0;
		numVezesOnActivityResult = 0;
		try
		{
			cenario.desalocar();
			cenario = null;
		}
		catch(NullPointerException e)
		{}
		try
		{
			mecanica.desalocar();
			mecanica = null;
		}
		catch(NullPointerException e)
		{}
		try
		{
			estado.clear();
			estado = null;
		}
		catch(NullPointerException e)
		{}
		qtdTelasVivas--;
		// When the last screen is released, the static monitor requests are cleared and
		// Hardware.desalocar is called.
		if(qtdTelasVivas <= 0)
		{
			solicitouMonitoramentoFPS = false;
			solicitouMonitoramentoQtdTelas = false;
			Hardware.desalocar();
		}
	}
}
