/*
 * Shows an editable Android EditText through the Componente base, with black text by default and
 * constructors that add a background resource, a position, and an initial text and color. Setters
 * store the value in this object or the superclass and post the EditText change with
 * runOnUiThread. If the view was already released, the posted change is dropped through a caught
 * NullPointerException. The displayed text is read straight from the EditText, so it includes what
 * the user typed.
 */
package com.solridex.grafico.componente;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

public class CaixaDeTexto extends Componente{
	/**
	 * Size last passed to setTamanhoDoTexto, forced above zero; 0 until that is first called.
	 */
	private float tamanhoDoTexto;
	private int corDoTexto;
	//Construtor
	public CaixaDeTexto(Context context, float largura, float altura) {
		super(context);
		view = new EditText(context);
		setLargura(largura);
		setAltura(altura);
		view.setMinimumWidth(1);
		view.setMinimumHeight(1);
		setCorDoTexto(Color.BLACK);
		colocarLayoutNaTela();
	}
	public CaixaDeTexto(Context context, int idFundo, float largura, float altura) {
		this(context, largura, altura);
		// The background is set directly rather than posted to the UI thread, and the id is not
		// stored.
		view.setBackgroundResource(idFundo);
	}
	public CaixaDeTexto(Context context, int idFundo, float largura, float altura, String texto, int corDoTexto) {
		this(context, idFundo, largura, altura);
		setRotulo(texto);
		// Replaces the black set by the base constructor.
		setCorDoTexto(corDoTexto);
	}
	public CaixaDeTexto(Context context, float largura, float altura, String texto, int corDoTexto) {
		this(context, largura, altura);
		setRotulo(texto);
		setCorDoTexto(corDoTexto);
	}
	public CaixaDeTexto(Context context, int idFundo, float x, float y, float largura, float altura) {
		this(context, idFundo, largura, altura);
		super.setX(x);
		super.setY(y);
	}
	public CaixaDeTexto(Context context, float x, float y, float largura, float altura) {
		this(context, largura, altura);
		super.setX(x);
		super.setY(y);
	}
	public CaixaDeTexto(Context context, int idFundo, float x, float y, float largura, float altura, String texto, int corDoTexto) {
		this(context, idFundo, x, y, largura, altura);
		setRotulo(texto);
		setCorDoTexto(corDoTexto);
	}
	public CaixaDeTexto(Context context, float x, float y, float largura, float altura, String texto, int corDoTexto) {
		this(context, x, y, largura, altura);
		setRotulo(texto);
		setCorDoTexto(corDoTexto);
	}
	//Métodos
	@Override
	public void setLargura(float largura) {
		super.setLargura(largura);
		final int novaLargura = (int)this.getLargura();
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					((EditText)view).setWidth(novaLargura);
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
					((EditText)view).setHeight(novaAltura);
					atualizarLayout();
				} catch (NullPointerException e) {
				}
			}
		});
	}
	@Override
	public String getRotulo() {
		// Reads the live EditText content rather than the value stored by super.setRotulo, which
		// can differ once the user edits.
		return ((EditText)view).getText().toString();
	}
	@Override
	public void setRotulo(final String rotulo) {
		super.setRotulo(rotulo);
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					((EditText)view).setText(rotulo);
				} catch (NullPointerException e) {
				}
			}
		});
	}
	public void setTamanhoDoTexto(float tamanho) {
		// Zero or negative sizes become 1, e.g. -5 gives 1 while 12.5 is kept.
		if(tamanho>0){
			this.tamanhoDoTexto = tamanho;
		} else {
			this.tamanhoDoTexto = 1;
		}
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				// The runnable reads the field when it runs, so if two calls queue before either
				// runs, both apply the later size.
				try {
					((EditText)view).setTextSize(tamanhoDoTexto);
				} catch (NullPointerException e) {
				}
			}
		});
	}
	public void setCorDoTexto(final int corDoTexto) {
		this.corDoTexto = corDoTexto;
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					((EditText)view).setTextColor(corDoTexto);
				} catch (NullPointerException e) {
				}
			}
		});
	}
	public int getCorDoTexto() {
		return this.corDoTexto;
	}
}
