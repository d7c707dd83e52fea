/*
 * Wraps one sound resource loaded into its own SoundPool and plays it either with separate left
 * and right levels or with one level panned by a point from 0 to 100. Each play records its stream
 * id, and pause, resume and stop act only on that latest stream.
 */
package com.solridex.som;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class EfeitoSonoro extends Som{
	
	private SoundPool soundPool;
	
	private int idCarregado,
				idUltimaExecucao,
				prioridade;
	
	public EfeitoSonoro(Context context, int idSom, String rotulo, int prioridade) {
		super(context);
		
		// The pool allows one stream at a time on the music stream type.
		soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		
		idCarregado = soundPool.load(context, idSom, prioridade);
		
		setRotulo(rotulo);
		
		this.idSom = idSom;
		
		this.prioridade = prioridade;
	}
	
	public SoundPool getSoundPool() {
		return soundPool;
	}
	
	public int getPrioridade() {
		return prioridade;
	}
	
	public synchronized void executar(Context context,
			float volumeE, float volumeD,
			float velocidade, int numRepeticoes) {
		
		Float volumeNormalizadoE = normalizarVolume(context, volumeE);
		
		Float volumeNormalizadoD = normalizarVolume(context, volumeD);
		
		// The rate is clamped to the range 0.5 to 2.0, so 3.0 becomes 2.0 and 0.2 becomes 0.5.
		if(velocidade < 0.5f)
			velocidade = 0.5f;
		else if(velocidade > 2.0f)
			velocidade = 2.0f;
		
		idUltimaExecucao = soundPool.play(idCarregado, volumeNormalizadoE, volumeNormalizadoD,
				prioridade, numRepeticoes, velocidade);
	}
	
	public synchronized void executar(Context context, float volume,
			float velocidade, int numRepeticoes, float pontoDePercepcao) {
		
		Float volumeNormalizado = normalizarVolume(context, volume);
		
		if(pontoDePercepcao < 0)
			pontoDePercepcao = 0;
		else if(pontoDePercepcao > 100)
			pontoDePercepcao = 100;
		
		// The point pans the normalized level between the two sides. At 25 with a level of 0.8,
		// the right side gets 0.2 and the left 0.6, and at 50 the level is split evenly.
		float volumeD = (pontoDePercepcao * volumeNormalizado) / 100;
		float volumeE = ((100 - pontoDePercepcao) * volumeNormalizado) / 100;
		
		if(velocidade < 0.5f)
			velocidade = 0.5f;
		else if(velocidade > 2.0f)
			velocidade = 2.0f;
		
		idUltimaExecucao = soundPool.play(idCarregado, volumeE, volumeD,
				prioridade, numRepeticoes, velocidade);
	}
	
	public synchronized void pausar() {
		soundPool.pause(idUltimaExecucao);
	}
	
	public synchronized void continuar() {
		soundPool.resume(idUltimaExecucao);
	}
	
	public synchronized void parar() {
		// Stopping ends only the stream; the sample stays loaded, so play keeps its id and can
		// start again at once.
		soundPool.stop(idUltimaExecucao);
	}
	
	/**
	 * The base label is cleared first. The stream is then stopped and the sample unloaded before
	 * the pool itself is released.
	 */
	public void desalocar() {
		super.desalocar();
		
		try {
			soundPool.stop(idUltimaExecucao);
			soundPool.unload(idCarregado);
			soundPool.release();
			soundPool = null;
			
		} catch (NullPointerException e) {
			
		}
	}
}
