/*
 * Fills the axis-aligned rectangle from (x, y) to (x + largura, y + altura). The constructors
 * chain so that size and color come first, then position, then transparency.
 */
package com.solridex.grafico.primitiva;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Retangulo extends Primitiva {
    /**
     * Leaves x and y untouched; the constructors that take x and y set them after this one runs.
     */
    public Retangulo(float largura, float altura, int cor) {
        paint = new Paint();
        paint.setAntiAlias(true);
        setLargura(largura);
        setAltura(altura);
        setCentroXY(50, 50);
        setCor(cor);
    }

    public Retangulo(float largura, float altura, int cor, int transparencia) {
        this(largura, altura, cor);
        setTransparencia(transparencia);
    }

    public Retangulo(float x, float y, float largura, float altura, int cor) {
        this(largura, altura, cor);
        setX(x);
        setY(y);
    }

    public Retangulo(float x, float y, float largura, float altura, int cor, int transparencia) {
        this(x, y, largura, altura, cor);
        setTransparencia(transparencia);
    }

    @Override
    public void desenhar(Canvas canvas) {
        // angulo is not applied here, so the rectangle is always drawn unrotated.
        canvas.drawRect(new RectF(x, y, x + largura, y + altura), paint);
    }
}
