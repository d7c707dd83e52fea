/*
 * Draws a single point at (x, y) with an anti-aliased Paint, whose color is set only by the second
 * constructor.
 */
package com.solridex.grafico.primitiva;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Ponto extends Primitiva {
    public Ponto(float x, float y) {
        paint = new Paint();
        paint.setAntiAlias(true);
        setX(x);
        setY(y);
    }

    public Ponto(float x, float y, int cor) {
        this(x, y);
        setCor(cor);
    }

    @Override
    public void desenhar(Canvas canvas) {
        canvas.drawPoint(x, y, paint);
    }
}
