/*
 * Groups sound effects in a list and sends play, pause, resume and stop to them by label, or to
 * all of them at once. Label lookups use equals and walk the list in insertion order. Playing and
 * fetching stop at the first match, while pausing, resuming and stopping by label reach every
 * effect that shares that label. desalocar stops and frees each effect and then drops the list, so
 * the set holds no effects afterwards.
 */
package com.solridex.som;

import android.content.Context;

import com.solridex.grafico.Desalocavel;

import java.util.ArrayList;
import java.util.List;

public class ConjuntoDeEfeitosSonoros implements Desalocavel{
	
	private StringBuilder rotulo;
	private List<EfeitoSonoro> aEfeitos;
	
	public ConjuntoDeEfeitosSonoros() {
		
		rotulo = new StringBuilder();
		aEfeitos = new ArrayList<EfeitoSonoro>();
	}
	
	/**
	 * Null effects are ignored. Duplicate labels are accepted, so a later effect is hidden behind
	 * an earlier one in lookups by label.
	 */
	public void add(EfeitoSonoro efeito) {
		if(efeito != null)
			aEfeitos.add(efeito);
	}
	
	public EfeitoSonoro getEfeito(String rotulo) {
		EfeitoSonoro efeito = null;
		for(int i=0;i<aEfeitos.size();i++) {
			if(aEfeitos.get(i).getRotulo().equals(rotulo)) {
				efeito = aEfeitos.get(i);
				break;
			}
		}
		return efeito;
	}
	
	/**
	 * An index that is negative or at least the size yields null instead of throwing.
	 */
	public EfeitoSonoro getEfeito(int indice) {
		EfeitoSonoro efeito = null;
		if(indice >= 0 && indice < aEfeitos.size())
			efeito = aEfeitos.get(indice);
		return efeito;
	}
	
	/**
	 * Only the first effect with a matching label is removed and returned, and null is returned
	 * when none matches.
	 */
	public EfeitoSonoro remover(String rotulo) {
		EfeitoSonoro efeito = null;
		for(int i=0;i<aEfeitos.size();i++) {
			if(aEfeitos.get(i).getRotulo().equals(rotulo)) {
				efeito = aEfeitos.remove(i);
				break;
			}
		}
		return efeito;
	}
	
	public void executar(Context context, String rotulo,
			float volumeE, float volumeD, float velocidade, int numRepeticoes) {
		
		for (EfeitoSonoro e : aEfeitos) {
			
			if(e.getRotulo().equals(rotulo)) {
				e.executar(context, volumeE, volumeD, velocidade, numRepeticoes);
				break;
			}
		}
	}
	
	public void executar(Context context, String rotulo, float volume,
			float velocidade, int numRepeticoes, float pontoDePercepcao) {
		
		for (EfeitoSonoro e : aEfeitos) {
			
			if(e.getRotulo().equals(rotulo)) {
				e.executar(context, volume, velocidade, numRepeticoes, pontoDePercepcao);
				break;
			}
		}
	}
	
	public void pausar(String rotulo) {
		for(EfeitoSonoro efeito : aEfeitos) {
			
			if(efeito.getRotulo().equals(rotulo))
				efeito.pausar();
		}
	}
	
	public void pausarTodos() {
		for(EfeitoSonoro efeito : aEfeitos) {
			efeito.pausar();
		}
	}
	
	public void continuar(String rotulo) {
		for(EfeitoSonoro efeito : aEfeitos) {
			if(efeito.getRotulo().equals(rotulo))
				efeito.continuar();
		}
	}
	
	public void continuarTodos() {
		for(EfeitoSonoro efeito : aEfeitos) {
			efeito.continuar();
		}
	}
	
	public void parar(String rotulo) {
		for(EfeitoSonoro efeito : aEfeitos) {
			if(efeito.getRotulo().equals(rotulo))
				efeito.parar();
		}
	}
	
	public void pararTodos() {
		for(EfeitoSonoro efeito : aEfeitos) {
			efeito.parar();
		}
	}
	
	public String getRotulo() {
		return rotulo.toString();
	}

	/**
	 * The builder is emptied and refilled, so the label is replaced rather than appended to.
	 */
	public void setRotulo(String rotulo) {
		
		if(this.rotulo.length() > 0)
			this.rotulo.setLength(0);
		
		this.rotulo.append(rotulo);
	}
	
	public void desalocar() {
		
		try {
			for(EfeitoSonoro e : aEfeitos) {
				
				e.parar();
				e.desalocar();
			}
			aEfeitos.clear();
			// A later call finds the list already null, and the NullPointerException this raises
			// is caught below, so repeated calls do nothing.
			aEfeitos = null;
			
		} catch (NullPointerException e) {
			
		}
	}
}
