/*
 * Base for widgets drawn by the Android view system rather than a Canvas: each owns one View,
 * wrapped in a full-parent RelativeLayout that is added to the Activity as an extra content layer.
 * Position, rotation and transparency are stored through Grafico, then copied to the View on the
 * UI thread. Size, position and rotation changes rebuild the layout from the stored width and
 * height.
 */
package com.solridex.grafico.componente;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.solridex.grafico.Grafico;

public abstract class Componente extends Grafico {
	//Atributos
	protected Context context;
	protected View view;
	protected RelativeLayout layout;
	//Construtor
	protected Componente(Context context) {
		this.context   = context;
		layout    = new RelativeLayout(this.context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		layout.setMinimumWidth(1);
		layout.setMinimumHeight(1);
	}
	//Metodos
	public View getComponente() {
		return view;
	}
	/**
	 * View.setX, setY, setRotation and setAlpha exist from API 11, hence the Honeycomb target.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setX(float x) {
		super.setX(x);
		final float novoX = this.getX();
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					view.setX(novoX);
					atualizarLayout();
				} catch (NullPointerException e) {
				}
			}
		});
	}
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setY(float y) {
		super.setY(y);
		final float novoY = this.getY();
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					view.setY(novoY);
					atualizarLayout();
				} catch (NullPointerException e) {
				}
			}
		});
	}
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setAngulo(float angulo) {
		super.setAngulo(angulo);
		final float novoAngulo = this.getAngulo();
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					view.setRotation(novoAngulo);
					atualizarLayout();
				} catch (NullPointerException e) {
				}
			}
		});
	}
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setTransparencia(float transparencia) {
		super.setTransparencia(transparencia);
		final float novaTransparencia = this.getTransparencia();
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					// Transparency is scaled from 0–255 to the View's 0–1 alpha, e.g. 128 gives
					// about 0.5, and 255 is fully opaque.
					view.setAlpha(novaTransparencia/255f);
				} catch (NullPointerException e) {
				}
			}
		});
	}
	protected void atualizarLayout(){
		// Removing first keeps the view from being added twice, which the layout would reject;
		// sizes are truncated, e.g. 120.9 wide becomes 120.
		layout.removeAllViews();
		layout.addView(view, new RelativeLayout.LayoutParams((int) largura, (int) altura));
	}
	@Override
	public void desenhar(Canvas canvas) {
	}
	/**
	 * Each component adds its own layout over the Activity content, so layouts stack in the order
	 * they are attached.
	 */
	protected void colocarLayoutNaTela() {
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					((Activity) context).addContentView(layout, layout.getLayoutParams());
				} catch (NullPointerException e) {
				}
			}
		});
	}
	/**
	 * Only the view is removed; the layout stays on screen, and any later size, position or angle
	 * change re-adds the view through atualizarLayout.
	 */
	public void removerViewDoLayout(){
		((Activity) this.context).runOnUiThread(new Runnable() {
			public void run() {
				try {
					layout.removeAllViews();
				} catch (NullPointerException e) {
				}
			}
		});
	}
	@Override
	public void desalocar() {
		super.desalocar();
		// Runnables still queued after this see null fields and end in the caught
		// NullPointerException.
		context   = null;
		layout    = null;
		view      = null;
	}
}
