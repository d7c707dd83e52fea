/*
 * Plays one resource as music through a MediaPlayer and keeps a paused flag alongside the player's
 * own playing state. parar rewinds to the start and marks the piece paused, so a following
 * continuar plays it from the beginning. continuar on a piece that is neither paused nor stopped
 * starts it at full volume.
 */
package com.solridex.som;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class Musica extends Som {

	private MediaPlayer mediaPlayer;
	
	private boolean estaPausada;
	
	public Musica(Context context, int idSom, String rotulo) {
		super(context);
		
		setIdSom(idSom);
		
		setRotulo(rotulo);
		
		mediaPlayer = MediaPlayer.create(context, idSom);
		
		// Failures here are only printed, and construction still completes.
		try {
			
			mediaPlayer.prepare();
			
		} catch (IllegalStateException e) {
			
			e.printStackTrace();
			
		} catch (IOException e) {
			
			e.printStackTrace();
		}
	}
	
	public int getDuracaoMili() {
		return mediaPlayer.getDuration();
	}
	
	public synchronized void iniciar() {
		
		mediaPlayer.setVolume(1f, 1f);
		
		// Looping is left as it was, so this overload only resets the volume to full on both sides
		// before starting.
		mediaPlayer.setLooping(mediaPlayer.isLooping());
		
		mediaPlayer.start();
		
		estaPausada = false;
	}
	
	public synchronized void iniciar(float volumeE, float volumeD, boolean emExecucaoContinua) {
		
		mediaPlayer.setVolume(volumeE, volumeD);
		
		mediaPlayer.setLooping(emExecucaoContinua);
		
		mediaPlayer.start();
		
		estaPausada = false;
	}
	
	public synchronized void iniciar(float volume,
			boolean emExecucaoContinua, float pontoDePercepcao) {
		
		if(pontoDePercepcao < 0)
			pontoDePercepcao = 0;
		else if(pontoDePercepcao > 100)
			pontoDePercepcao = 100;
		
		// The panning matches the effects: a point of 75 with a volume of 1 gives the right side
		// 0.75 and the left 0.25.
		float volumeD = (pontoDePercepcao * volume) / 100;
		float volumeE = ((100 - pontoDePercepcao) * volume) / 100;
		
		mediaPlayer.setVolume(volumeE, volumeD);
		
		mediaPlayer.setLooping(emExecucaoContinua);
		
		mediaPlayer.start();
		
		estaPausada = false;
	}
	
	public synchronized void pausar() {
		
		// Does nothing unless the player is playing at this moment.
		if(isEmExecucao()) {
			mediaPlayer.pause();
			
			estaPausada = true;
		}
	}
	
	public synchronized void continuar() {
		
		if(isPausada()) {
			mediaPlayer.start();
			
			estaPausada = false;
		}
		else {
			iniciar();
		}
	}
	
	public synchronized void parar() {
		
		// Pausing and then seeking to zero keeps the player prepared, unlike MediaPlayer.stop, so
		// it can be started again without preparing.
		if(isEmExecucao() || isPausada()) {
			mediaPlayer.pause();
			mediaPlayer.seekTo(0);
			
			estaPausada = true;
		}
	}
	
	public synchronized boolean isEmExecucao() {
		return mediaPlayer.isPlaying();
	}
	
	public synchronized boolean isPausada() {
		return estaPausada;
	}
	
	public synchronized boolean isEmExecucaoContinua() {
		return mediaPlayer.isLooping();
	}
	
	public void desalocar() {
		super.desalocar();
		
		try {
			
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
			
		} catch (NullPointerException e) {
			
		}
	}
}
