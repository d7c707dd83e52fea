/*
 * Base for playable sounds that holds a resource id and a reusable label builder. It also scales
 * requested volumes against the device's media volume.
 */
package com.solridex.som;

import android.content.Context;

import com.solridex.grafico.Desalocavel;
import com.solridex.hardware.Hardware;

public abstract class Som implements Desalocavel{
	
	protected int idSom;
	protected StringBuilder rotulo;
	
	public enum TipoDeExecucao {
		NORMAL,
		BINAURAL
	}
	
	public Som(Context context) {
		
		rotulo = new StringBuilder();
	}
	
	public int getIdSom() {
		return idSom;
	}
	public void setIdSom(int idSom) {
		this.idSom = idSom;
	}
	public String getRotulo() {
		return rotulo.toString();
	}
	public void setRotulo(String rotulo) {
		
		if(this.rotulo.length() > 0)
			this.rotulo.setLength(0);
		
		this.rotulo.append(rotulo);
	}
	
	/**
	 * The requested volume is a percentage of the media volume that Hardware reports, so a report
	 * of 0.5 with a request of 80 gives 0.4. A null report is returned as null.
	 */
	protected Float normalizarVolume(Context context, float volume) {
		Float volumeNormalizado = Hardware.getVolume(context, Hardware.TipoDeVolume.MIDIA);
		
		if(volumeNormalizado != null) {
			volumeNormalizado = volumeNormalizado * volume / 100;
		}
		
		return volumeNormalizado;
	}
	
	public void desalocar() {
		
		try {
			rotulo.setLength(0);
			rotulo = null;
			
		} catch (NullPointerException e) {
			
		}
	}
}
