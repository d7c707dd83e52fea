/*
 * Draws a straight line that starts at (x, y), with its end stored as the offsets largura and
 * altura.
 */
package com.solridex.grafico.primitiva;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Linha extends Primitiva {
    public Linha(float x0, float y0, float x1, float y1) {
        paint = new Paint();
        paint.setAntiAlias(true);
        setX(x0);
        setY(y0);
        // The offsets may be negative: (10,20) to (40,5) gives largura 30 and altura -15, which
        // desenhar adds back to reach (40,5).
        setLargura(x1 - x0);
        setAltura(y1 - y0);
        setCentroXY(50, 50);
    }

    public Linha(float x0, float y0, float x1, float y1, int cor) {
        this(x0, y0, x1, y1);
        setCor(cor);
    }

    public Linha(float x0, float y0, float x1, float y1, int cor, int transparencia) {
        this(x0, y0, x1, y1, cor);
        setTransparencia(transparencia);
    }

    @Override
    public void desenhar(Canvas canvas) {
        canvas.drawLine(x, y, x + largura, y + altura, paint);
    }
}
