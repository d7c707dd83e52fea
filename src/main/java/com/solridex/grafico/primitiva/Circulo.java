/*
 * Draws an oval that fills the box from (x, y) to (x + largura, y + altura) using an anti-aliased
 * Paint. The constructors chain from size and color, then position, then transparency. When angulo
 * is nonzero, the canvas is rotated about (x + centroX, y + centroY) for this draw only.
 */
package com.solridex.grafico.primitiva;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Circulo extends Primitiva {
    public Circulo(float largura, float altura, int cor){
        paint = new Paint();
        paint.setAntiAlias(true);
        setLargura(largura);
        setAltura(altura);
        setCentroXY(50,50);
        setCor(cor);
    }

    public Circulo(float x, float y, float largura, float altura, int cor){
        this(largura,altura,cor);
        setX(x);
        setY(y);
    }

    public Circulo(float x, float y, float largura, float altura, int cor, int transparencia){
        this(x,y,largura,altura,cor);
        setTransparencia(transparencia);
    }

    @Override
    public void desenhar(Canvas canvas) {
        if (angulo != 0f) {
            // The save and restore around the rotation keep it from affecting anything drawn on
            // this canvas afterwards.
            canvas.save();
            canvas.rotate(angulo, x + centroX, y + centroY);
            canvas.drawOval( new RectF( x, y, x + largura, y + altura ), paint );
            canvas.restore();
        }else
            canvas.drawOval( new RectF( x, y, x + largura, y + altura ), paint );
    }
}
