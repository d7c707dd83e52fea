/*
 * Custom View base holding a context and a full-parent RelativeLayout with one-pixel minimums for
 * subclasses; nothing here attaches that layout to a window.
 */
package com.solridex.grafico.componente;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class ComponenteT extends View {
	protected Context context;
	protected RelativeLayout layout;
	protected ComponenteT(Context context) {
		super(context);
		this.context = context;
		layout    = new RelativeLayout(this.context);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		layout.setMinimumWidth(1);
		layout.setMinimumHeight(1);
	}
	/**
	 * Empty, so the view itself paints nothing.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
	}
}
