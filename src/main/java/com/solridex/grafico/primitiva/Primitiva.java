/*
 * Base for shapes drawn with one Paint. Each subclass must create the Paint before calling setCor
 * or setTransparencia, because both write to it.
 */
package com.solridex.grafico.primitiva;

import android.graphics.Paint;

import com.solridex.grafico.Grafico;

public abstract class Primitiva extends Grafico {

    protected Paint paint;

    @Override
    public void setTransparencia(float transparencia) {
        super.setTransparencia(transparencia);
        // Paint alpha takes 0 to 255, so the float is truncated to an int.
        paint.setAlpha((int) this.transparencia);
    }

    public void setCor(int cor) {
        paint.setColor(cor);
    }

    public int getCor() {
        return paint.getColor();
    }

    @Override
    public void desalocar() {
        super.desalocar();
        paint = null;
    }
}
