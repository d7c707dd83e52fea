/*
 * Shows a level number in a box image with a vertical bar inside it that fills as progress toward
 * the next level grows. Callers add percentage gains through either aumentarProgresso; the gain is
 * scaled by a weight that shrinks after every level-up, so later levels need more input. When
 * progress reaches 100, the excess carries over, the level rises through passarNivel, and the box
 * image is swapped for the new level. Visual effects run on short-lived background threads, and
 * these share the panel's monitor with the synchronized public methods whenever they touch the bar
 * or the box.
 */
package com.solridex.grafico.painel;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.solridex.R;
import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.grafico.primitiva.Retangulo;
import com.solridex.hardware.Hardware;
import com.solridex.matematica.Matematica;
import com.solridex.som.EfeitoSonoro;

/**
 * <b>PainelContadorProgresso</b>
 * Panel showing the current level and a progress bar towards the next level.
 */
public class PainelContadorProgresso extends Painel {

    private Retangulo barraProgresso;
    private Imagem imgCaixaNivel;

    private int nivel;
    private int primeiroNivel;
    private int qtdNiveis = 10;
    /**
     * Percentage of the current level already filled; after each gain is checked it is back below
     * 100, with any excess carried into the next level.
     */
    private float progresso;
    /**
     * Multiplier applied to every gain; it starts at 1 and is reduced at each level-up.
     */
    private float pesoAtual;
    private float porcentagemDificuldadePorNivel;


    /**
     * Creates a <em>PainelContadorProgresso</em> using the given values as parameters.
     *
     * @param context                        current application's context
     * @param tipoDeFundo                    specifies the type of background to be used by the panel
     * @param titulo                         a String for the title's panel
     * @param largura                        a float specifying the panel's width
     * @param altura                         a float specifying the panel's height
     * @param primeiroNivel                  an int defining the first level of the <em>PainelContadorProgresso</em>
     * @param porcentagemDificuldadePorNivel difficulty increase per level, in percent
     */
    public PainelContadorProgresso(Context context, TipoDeFundo tipoDeFundo, String titulo, Float largura, Float altura, int primeiroNivel, float porcentagemDificuldadePorNivel) {
        // One row and one column: the single cell holds the level box, and the bar is drawn inside
        // it.
        super(context, tipoDeFundo, largura, altura, 1, 1);

        // Both setters must run before inicializarValores, because it copies primeiroNivel into
        // nivel.
        setPorcentagemDificuldadePorNivel(porcentagemDificuldadePorNivel);
        setPrimeiroNivel(primeiroNivel);

        // Values come before images because the bar height is computed from progresso and the box
        // image is chosen from nivel.
        inicializarValores();
        carregarImagens();
        carregarTextos(titulo);

        cenario.add(txtTitulo);
        cenario.add(barraProgresso);
        cenario.add(imgCaixaNivel);

        habilitarDesenho();
    }


    @Override
    protected void inicializarValores() {
        super.inicializarValores();

        this.nivel = primeiroNivel;
        // With primeiroNivel limited to 0..9 (or 1) and passarNivel stopping at qtdNiveis, nivel
        // stays in 0..10, the range the drawable switch covers.
        this.qtdNiveis = 10;
        this.progresso = 0;
        this.pesoAtual = 1;

        atualizarValores();
    }

    /*
 ****************************************
 Métodos privados de inicialização de objetos
 ****************************************
  */

    /**
     * Sets the value of the first level of <em>PainelContadorProgresso</em>.
     *
     * @param primeiroNivel first level of the panel
     */
    private void setPrimeiroNivel(int primeiroNivel) {
        // A first level outside 0 to qtdNiveis - 1, which leaves no level to pass, becomes 1.
        if(primeiroNivel >= 0 && primeiroNivel < qtdNiveis) {
            this.primeiroNivel = primeiroNivel;
        } else {
            this.primeiroNivel = 1;
        }
    }


    /**
     * Gets the value of difficulty increase per percentage level when
     * the leveling occurs;
     *
     * @return difficulty increase per percent level
     */
    public float getPorcentagemDificuldadePorNivel() {
        return this.porcentagemDificuldadePorNivel;
    }


    /**
     * Sets the value of difficulty increase per percentage level when
     * the leveling occurs;
     *
     * @param porcentagemDificuldadePorNivel new value of difficulty increase per percent level
     */
    public void setPorcentagemDificuldadePorNivel(float porcentagemDificuldadePorNivel) {
        // Non-positive input falls back to 0.5, so each level-up multiplies the gain weight by
        // 0.995.
        if(porcentagemDificuldadePorNivel > 0) {
            this.porcentagemDificuldadePorNivel = porcentagemDificuldadePorNivel;
        } else {
            this.porcentagemDificuldadePorNivel = 0.5f;
        }
    }


    /**
     * Loads the needed images for <em>PainelContadorProgresso</em>.
     */
    private void carregarImagens() {
        // Temporary box sized by larguraCampo, needed only to derive the bar's first size;
        // atualizarImagens below replaces it through atualizarImgNivel.
        imgCaixaNivel = new ImagemDrawable(context, R.drawable.nivel_01, larguraCampo, null, false);

        float larguraBarraProgresso = larguraCampo * 0.8f;
        float alturaBarraProgresso = imgCaixaNivel.getAltura() * 0.65f;
        int corBarraProgresso = Color.rgb(153, 255, 0);

        // progresso is still 0 here, so the bar starts with zero height.
        barraProgresso = new Retangulo(larguraBarraProgresso, (progresso/100.0f) * alturaBarraProgresso, corBarraProgresso);

        atualizarImagens();
    }


    /**
     * Loads the title.
     *
     * @param titulo a String for the title's panel
     */
    private void carregarTextos(String titulo) {
        txtTitulo = new Texto(titulo, alturaTitulo);
        txtTitulo.setTipoDeFonte(context,"Abbey-Mdm.otf");
        txtTitulo.setCor(Color.rgb(94,38,0));

        atualizarTextos();
    }


    @Override
    protected void atualizarValores() {
        super.atualizarValores();
    }


    @Override
    protected void atualizarImagens() {
        super.atualizarImagens();
        // The box is rebuilt before the bar because the bar's size and position are read from the
        // box.
        atualizarImgNivel();
        atualizarImgBarraProgresso();
    }


    private void atualizarImgNivel() {
        Integer idImagem = null;

        switch (nivel) {
            case 0:
                idImagem = R.drawable.nivel_00;
                break;
            case 1:
                idImagem = R.drawable.nivel_01;
                break;
            case 2:
                idImagem = R.drawable.nivel_02;
                break;
            case 3:
                idImagem = R.drawable.nivel_03;
                break;
            case 4:
                idImagem = R.drawable.nivel_04;
                break;
            case 5:
                idImagem = R.drawable.nivel_05;
                break;
            case 6:
                idImagem = R.drawable.nivel_06;
                break;
            case 7:
                idImagem = R.drawable.nivel_07;
                break;
            case 8:
                idImagem = R.drawable.nivel_08;
                break;
            case 9:
                idImagem = R.drawable.nivel_09;
                break;
            case 10:
                idImagem = R.drawable.nivel_10;
                break;
        }

        // The lock is the panel itself, which stays the same while the box is swapped.
        synchronized (this) {
            // The old box is taken out of the scene and released before its replacement is added,
            // so only one box is ever drawn.
            Imagem imgAux = (Imagem) cenario.remover(imgCaixaNivel);
            if (imgAux != null) imgAux.desalocar();
            imgCaixaNivel = new ImagemDrawable(context, idImagem, null, alturaCampo, false);
            posicionarNoPainel(imgCaixaNivel, 1, 1, false);
            cenario.add(imgCaixaNivel);
        }
    }


    private void atualizarImgBarraProgresso() {
        // The bar spans 80% of the box width, and its full height is 65% of the box height; e.g. a
        // 200-high box at progresso 40 gives 0.4 * 130 = 52.
        float larguraBarraProgresso = imgCaixaNivel.getLargura() * 0.8f;
        float alturaBarraProgresso = imgCaixaNivel.getAltura() * 0.65f;

        barraProgresso.redimensionar(larguraBarraProgresso, (progresso/100.0f) * alturaBarraProgresso);

        // The bar is centered horizontally and grows upward from a bottom inset of (boxHeight -
        // fullBarHeight) / 2; with 200 and 130 its bottom sits at boxY + 165, so a 52-high bar
        // starts at boxY + 113.
        barraProgresso.setXY(imgCaixaNivel.getX() + (imgCaixaNivel.getLargura() - barraProgresso.getLargura())/2.0f,
                imgCaixaNivel.getY() + imgCaixaNivel.getAltura() - (imgCaixaNivel.getAltura() - alturaBarraProgresso)/2.0f - barraProgresso.getAltura());
        barraProgresso.setAngulo(angulo);
        barraProgresso.setTransparencia(transparencia);
    }


    @Override
    protected void atualizarTextos() {
        super.atualizarTextos();

        txtTitulo.setXY(x + (largura - txtTitulo.getLargura()) / 2.0f, y + margemSuperior + (alturaTitulo - txtTitulo.getAltura()) / 2.0f);
    }


    /*
    ****************************************
    Método públicos da classe
    ****************************************
     */

    public synchronized boolean aumentarProgresso(float valorPorcentagem) {
        boolean passouDeNivel = false;

        // Example: at progresso 95 with pesoAtual 1, a gain of 10 gives 105; the branch below
        // leaves 5 for the new level.
        progresso += pesoAtual * valorPorcentagem;

        if (progresso >= 100) {
            // 100 is subtracted only once, so a single call passes at most one level even if the
            // scaled gain exceeds 100.
            progresso -= 100;
            // With the default 0.5%, the weight goes 1 → 0.995 → 0.990025, so each level needs
            // slightly more raw input.
            pesoAtual *= 1.0f - (porcentagemDificuldadePorNivel/100.0f);
            passouDeNivel = passarNivel();
        } else {
            // On a level-up, passarNivel redraws the bar itself; here only the fill changes.
            atualizarImgBarraProgresso();
        }

        return passouDeNivel;
    }


    /**
     * Progress is added at once, so the level check below sees this gain; the background thread
     * animates the ball and redraws the bar once it reaches the bar.
     */
    public synchronized boolean aumentarProgresso(final float valorPorcentagem, final float x, final float y, final EfeitoSonoro efeitoSonoro) {
        // The gain is applied at once, but the bar is redrawn only when the ball arrives, so for a
        // moment the shown fill lags behind progresso.
        progresso += valorPorcentagem * pesoAtual;

        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    // The ball is sized to 30% of the screen height and placed near the caller's
                    // point, shifted by a random offset of up to half its height.
                    ImagemDrawable img = new ImagemDrawable(context, R.drawable.bola_verde, null, Hardware.getAlturaTela(context)*0.3f, false);
                    img.setXY(x-img.getLargura()/2+Matematica.randFloat(img.getAltura() * 0.5f), y-img.getAltura()/2+Matematica.randFloat(img.getAltura() * 0.5f));

                    // The random durations keep several simultaneous balls from moving in
                    // lockstep.
                    int tempoAparicao = Matematica.randInt(200) + 400;
                    int tempoMovimento = Matematica.randInt(400)+1000;

                    cenario.add(img);

                    // The fade-in and the shrink to 20% run together; the polling loop waits for
                    // both animations to finish before the ball starts moving.
                    mecanica.aparecer(img, 255f, tempoAparicao, 60f);
                    mecanica.redimensionar(img, null, null, img.getLargura()*0.2f, img.getAltura() * 0.2f, tempoAparicao, 60f);

                    while (mecanica.isAnimando(img)) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ie) {
                        }
                    }

                    // Target is the box's horizontal center and the top edge of the bar's current
                    // fill.
                    mecanica.mover(img, null, null, imgCaixaNivel.getX()+(imgCaixaNivel.getLargura() - img.getLargura())/2.0f, barraProgresso.getY() - img.getAltura()/2.0f, tempoMovimento, 60f);

                    while (mecanica.isMovendo(img)) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ie) {
                        }
                    }

                    if (efeitoSonoro != null) {
                        // Pitch rises with the fill at arrival time; e.g. progresso 40 plays at
                        // speed 1 + 0.4 * 0.75 = 1.3.
                        float velocidadeEfeito = 1.0f + (progresso/100.0f)*0.75f;
                        efeitoSonoro.executar(context, 1f, 1f, velocidadeEfeito, 0);
                    }

                    mecanica.desaparecer(img, 500f, 60f);
                    mecanica.redimensionar(img, null, null, img.getLargura()*0.1f, img.getAltura() * 0.1f, 500f, 60f);

                    // Under the panel's lock, as the synchronized gains and level-ups change the bar.
                    synchronized (PainelContadorProgresso.this) {
                        atualizarImgBarraProgresso();
                    }

                    mecanica.aparecer(barraProgresso, 255f * 4.0f, 500f, 60f);

                    while (mecanica.isAnimando(img)) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException ie) {
                        }
                    }

                    // The ball is removed only after the fade-out finishes, and then its resources
                    // are released.
                    img = (ImagemDrawable) cenario.remover(img);
                    img.desalocar();

                } catch (NullPointerException e) {
                    Log.e("Exceção", "NullPointerException em PainelContadorProgresso "+e.toString());
                }
            }
        }).start();


        boolean passouDeNivel = false;

        // Uses the same carry-over and weight rules as the single-argument overload.
        if (progresso >= 100) {
            progresso -= 100;
            pesoAtual *= 1.0f - (porcentagemDificuldadePorNivel/100.0f);
            passouDeNivel = passarNivel();
        }

        return passouDeNivel;
    }

    /*
    ****************************************
    Métodos privados da classe
    ****************************************
     */


    private synchronized boolean passarNivel() {
        boolean passouDeNivel = false;

        // At level 10 this returns false, yet the caller has already subtracted 100 and reduced
        // the weight.
        if (nivel < qtdNiveis) {
            nivel += 1;
            passouDeNivel = true;
            atualizarImgBarraProgresso();
            atualizarImgNivel();

            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Texto txtAnim[] = new Texto[1];

                        int i;

                        for (i=0;i<txtAnim.length;i++) {
                            // One large copy of the new level number, 80% of the box height and in
                            // the bar's color, centered over the box.
                            txtAnim[i] = new Texto(String.valueOf(nivel), imgCaixaNivel.getAltura()*0.8f, Texto.TipoDeTexto.NORMAL, barraProgresso.getCor());
                            txtAnim[i].setTipoDeFonte(context,"HoboStd.otf");
                            txtAnim[i].setXY(imgCaixaNivel.getX() + (imgCaixaNivel.getLargura() -txtAnim[i].getLargura())/2.0f, imgCaixaNivel.getY() + (imgCaixaNivel.getAltura() - txtAnim[i].getAltura())/2.0f);

                            cenario.add(txtAnim);

                            // Grows eightfold while fading out over 2000 ms; the loop below polls
                            // until the resize ends, then removes the text.
                            mecanica.redimensionar(txtAnim[i], null, null, txtAnim[i].getLargura()*8.0f*(i+1), txtAnim[i].getAltura()*8.0f*(i+1), 2000.0f, 60.0f);
                            mecanica.desaparecer(txtAnim[i], 2000.0f, 60.0f);
                        }

                        while (mecanica.isRedimensionando(txtAnim[0])) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException ie) {
                            }
                        }

                        for (i=0;i<txtAnim.length;i++) {
                            txtAnim[i] = (Texto) cenario.remover(txtAnim[i]);
                            txtAnim[i].desalocar();
                            txtAnim[i] = null;
                        }

                    } catch (NullPointerException e) {
                        Log.e("Exceção", "NullPointerException em PainelContadorProgresso "+e.toString());
                    }

                }
            }).start();
        }

        return passouDeNivel;
    }

}
