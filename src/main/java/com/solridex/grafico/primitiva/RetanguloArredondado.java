/*
 * Fills a rectangle from (x, y) to (x + largura, y + altura) with rounded corners, using the radii
 * arredondamentoX and arredondamentoY. These radii are set once at construction, and angulo is not
 * applied when drawing.
 */
package com.solridex.grafico.primitiva;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RetanguloArredondado extends Primitiva {

    /**
     * Corner radii along x and along y; nothing in this class changes them after the constructor.
     */
    private float arredondamentoX, arredondamentoY;

    public RetanguloArredondado(float largura, float altura, int arredondamentoX, int arredondamentoY, int cor) {
        paint = new Paint();
        paint.setAntiAlias(true);
        setLargura(largura);
        setAltura(altura);
        setCentroXY(50, 50);
        // The int radii widen to float, so arredondamentoX 8 and arredondamentoY 4 give corners 8
        // units wide and 4 units tall.
        this.arredondamentoX = arredondamentoX;
        this.arredondamentoY = arredondamentoY;
        setCor(cor);
    }

    public RetanguloArredondado(float largura, float altura, int arredondamentoX, int arredondamentoY, int cor, int transparencia) {
        this(largura, altura, arredondamentoX, arredondamentoY, cor);
        setTransparencia(transparencia);
    }

    public RetanguloArredondado(float x, float y, float largura, float altura, int arredondamentoX, int arredondamentoY, int cor) {
        this(largura, altura, arredondamentoX, arredondamentoY, cor);
        setX(x);
        setY(y);
    }

    public RetanguloArredondado(float x, float y, float largura, float altura, int arredondamentoX, int arredondamentoY, int cor, int transparencia) {
        // Goes through the transparency constructor first and then sets x and y, whereas the
        // seven-argument position constructor never calls setTransparencia.
        this(largura, altura, arredondamentoX, arredondamentoY, cor, transparencia);
        setX(x);
        setY(y);
    }

    @Override
    public void desenhar(Canvas canvas) {
        canvas.drawRoundRect(new RectF(x, y, x + largura, y + altura), arredondamentoX, arredondamentoY, paint);
    }
}
