/*
 * Shows an Android Button through the Componente base: constructors size it, make it focusable and
 * attach its layout to the Activity, with an optional background and position. Each setter stores
 * the value through the superclass, then posts the matching Button change with runOnUiThread, so
 * context must be an Activity. A posted change that meets a null view after desalocar is dropped
 * by the caught NullPointerException.
 */
package com.solridex.grafico.componente;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.solridex.grafico.Texto;
import com.solridex.hardware.Hardware;

public class Botao extends Componente{
	//Atributos
	private int id;
	private Texto texto;
	//Construtor
	public Botao(Context context, float largura, float altura) {
		super(context);
		view = new Button(context);
		setLargura(largura);
		setAltura(altura);
		view.setMinimumWidth(1);
		view.setMinimumHeight(1);
		view.setFocusable(true);
		// Attaching comes after the size calls, which were queued first, so the layout already
		// holds the sized view when it is added.
		colocarLayoutNaTela();
	}
	public Botao(Context context, int idBotao, float largura, float altura) {
		this(context, largura, altura);
		setFundo(idBotao);
	}
	public Botao(Context context, int idBotao, float x, float y, float largura, float altura) {
		this(context, idBotao, largura, altura);
		super.setX(x);
		super.setY(y);
	}
	public Botao(Context context, float x, float y, float largura, float altura) {
		this(context, largura, altura);
		super.setX(x);
		super.setY(y);
	}
	//Métodos
	@Override
	public void setLargura(float largura) {
		super.setLargura(largura);
		// Reads the width back through the getter and truncates it, e.g. 99.7 becomes 99 pixels
		// for Button.setWidth.
		final int novaLargura = (int)this.getLargura();
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					((Button) view).setWidth(novaLargura);
					atualizarLayout();
				} catch (NullPointerException e) {
				}
			}
		});
	}
	@Override
	public void setAltura(float altura) {
		super.setAltura(altura);
		final int novaAltura = (int)this.getAltura();
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					((Button) view).setHeight(novaAltura);
					atualizarLayout();
				} catch (NullPointerException e) {
				}
			}
		});
	}
	// pctgLimiteLargura e pctgLimiteAltura sao a porcentagem da largura e altura do botao, que o texto pode ocupar. Esses valores soh sao usados se setSingleLine for igual a true
	public void setTexto(final Texto texto, final boolean linhaUnica, final float pctgLimiteLargura, final float pctgLimiteAltura) {
		// A null Texto does nothing, leaving any earlier text and style in place.
		if(texto!=null){
			this.texto = texto;
			super.setRotulo(texto.getRotulo());
			((Activity) this.context).runOnUiThread(new Runnable() {
				public void run() {
					try {
						//Tratando altura
						float novaAltura = (altura/Hardware.getDensidadeEscalada(context))*((pctgLimiteAltura%101)/100f);
						if(linhaUnica){
							texto.redimensionar(null, novaAltura);
							//Tratando largura
							float novaLargura = (largura/Hardware.getDensidadeEscalada(context))*((pctgLimiteLargura%101)/100f);
							// Width is fitted only after the height, and only when the text is
							// still wider than its limit.
							if(texto.getLargura()>novaLargura){
								texto.redimensionar(novaLargura, null);
							}
						}
						//Atribuindo ao botao
						((Button) view).setSingleLine(linhaUnica);
						((Button) view).setText(texto.getRotulo());
						((Button) view).setTypeface(texto.getTypeFace());
						((Button) view).setTextColor(texto.getCor());
						((Button) view).setTextSize(texto.getAltura());
					} catch (NullPointerException e) {
					}
				}
			});
		}
	}
	public Texto getTexto() {
		return texto;
	}
	public int getFundo() {
		return id;
	}
	public void setFundo(final int id){
		this.id = id;
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					view.setBackgroundResource(id);
				} catch (NullPointerException e) {
				}
			}
		});
	}
	public void desabilitarEfeitoSonoro(){
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					((Button) view).setSoundEffectsEnabled(false);
				} catch (NullPointerException e) {
				}
			}
		});
	}
	@Override
	public void desalocar() {
		// The base release runs first, then the Texto; a Botao that never received a Texto throws
		// the caught NullPointerException here.
		super.desalocar();
		try {
			texto.desalocar();
			texto = null;
		} catch (NullPointerException e) {
		}
	}
}
