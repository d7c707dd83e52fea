/*
 * Contract for objects that paint themselves onto an Android Canvas.
 */
package com.solridex.grafico;

import android.graphics.Canvas;

public interface Desenhavel {
	void desenhar(Canvas canvas);
}
