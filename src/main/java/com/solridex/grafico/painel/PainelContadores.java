/*
 * Shows a row of counters, each an icon followed by its number, with a title above them. Every
 * counter starts at zero and is raised by one either immediately or after a "+1" text flies from a
 * given point into its label. Each change rewrites all labels through atualizarTextos. Afterwards,
 * iniciarAnimacao can replay every counter from zero up to its stored value, and isContando
 * reports whether that replay is still running.
 */
package com.solridex.grafico.painel;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.hardware.Hardware;
import com.solridex.matematica.Matematica;
import com.solridex.som.EfeitoSonoro;

/**
 * <b>PainelContadores</b>
 * Instanciates an object of panel class for showing the counting of items.
 */
public class PainelContadores extends Painel {

    private Imagem[] imgContador;
    private Texto[] txtContador;
    private int qtdContadores;
    private int[] valorContador;


    /**
     * Creates a <em>PainelContadores</em> using the given values as parameters.
     *
     * @param context            current application's context
     * @param tipoDeFundo        specifies the type of background to be used by the panel
     * @param titulo             a String for the title's panel
     * @param largura            a float specifying the panel's width
     * @param altura             a float specifying the panel's height
     * @param imagensContadores  an array of images to be displayed in the panel
     */
    public PainelContadores(Context context, TipoDeFundo tipoDeFundo, String titulo, Float largura, Float altura, int[] imagensContadores) {
        // Two grid columns per counter and one row: column 2i+1 holds icon i and column 2i+2 holds
        // its number.
        super(context, tipoDeFundo, largura, altura, 2 * imagensContadores.length, 1);

        // qtdContadores is still 0 here, so the reset loop does nothing; the array created in
        // carregarImagens already starts zero-filled.
        inicializarValores();

        carregarImagens(imagensContadores);
        carregarTextos(titulo);

        cenario.add(txtTitulo);
        // The icons must exist before the texts, because carregarTextos sizes txtContador from the
        // qtdContadores set in carregarImagens.
        cenario.add(imgContador);
        cenario.add(txtContador);

        habilitarDesenho();
    }

    @Override
    protected void inicializarValores() {
        super.inicializarValores();

        for (int i = 0; i < qtdContadores; i++) valorContador[i] = 0;

        atualizarValores();
    }

    /*
  ****************************************
  Métodos privados de inicialização de objetos
  ****************************************
   */

    /**
     * Loads the images to be used in the panel.
     *
     * @param imagensContadores an array of images to be displayed in the panel
     */
    private void carregarImagens(int[] imagensContadores) {
        qtdContadores = imagensContadores.length;
        valorContador = new int[qtdContadores];
        imgContador = new Imagem[qtdContadores];
        for (int i = 0; i < qtdContadores; i++) {
            // Each icon is given twice the field width.
            imgContador[i] = new ImagemDrawable(context, imagensContadores[i], larguraCampo * 2.0f, null, false);
        }

        atualizarImagens();
    }


    /**
     * Loads the texts for the panel.
     *
     * @param titulo a String for the title's panel
     */
    private void carregarTextos(String titulo) {
        txtContador = new Texto[qtdContadores];

        int corTitulo = Color.rgb(94, 38, 0);
        int corValores = Color.rgb(94, 38, 0);

        txtTitulo = new Texto(titulo, alturaTitulo, Texto.TipoDeTexto.NORMAL, corTitulo);
        txtTitulo.setTipoDeFonte(context,"Abbey-Mdm.otf");

        for (int i = 0; i < qtdContadores; i++) {
            txtContador[i] = new Texto("0", alturaCampo, Texto.TipoDeTexto.NORMAL, corValores);
            txtContador[i].setTipoDeFonte(context,"HoboStd.otf");
        }

        atualizarTextos();
    }

    /*
  ****************************************
  Métodos protected de redimensionamento do painel (chamados somente pela classe Painel)
  ****************************************
   */

    @Override
    protected void atualizarValores() {
        super.atualizarValores();
    }


    @Override
    protected void atualizarImagens() {
        super.atualizarImagens();

        for (int i = 0; i < qtdContadores; i++) {
            // Example with three counters: icons land in columns 1, 3 and 5, and numbers in 2, 4
            // and 6.
            posicionarNoPainel(imgContador[i], 1, (i * 2) + 1, false);
        }
    }


    @Override
    protected void atualizarTextos() {
        super.atualizarTextos();

        // The title is centered horizontally and vertically within the upper half of the panel
        // height, less its own height.
        txtTitulo.setXY(x + (largura - txtTitulo.getLargura()) / 2.0f, y + ((altura / 2) - alturaTitulo) / 2);

        for (int i = 0; i < qtdContadores; i++) {
            // Every label is rewritten from valorContador, so a single increment refreshes all of
            // them.
            txtContador[i].setRotulo("" + valorContador[i]);
            posicionarNoPainel(txtContador[i], 1, (i * 2) + 2, false);
        }
    }

    /*
  ****************************************
  Métodos públicos da classe
  ****************************************
   */

    public synchronized void incrementarContador(int qualContador) {
        // An index outside 0..qtdContadores-1 is ignored without error.
        if (qualContador >= 0 && qualContador < qtdContadores) {
            valorContador[qualContador]++;

            atualizarTextos();

            // Fades the updated number in to full opacity over 400 ms to mark the change.
            mecanica.aparecer(txtContador[qualContador], 255f, 400f, 60f);
        }
    }


    /**
     * The lock here only covers starting the thread; the count rises later, when the animation
     * calls the one-argument overload.
     */
    public synchronized void incrementarContador(final int qualContador, final float x, final float y, final EfeitoSonoro efeitoSonoro) {
        if (qualContador >= 0 && qualContador < qtdContadores) {
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        // The "+1" copies the style of the target counter's label and then gets a
                        // font of 30% of the screen height.
                        Texto txt = new Texto("+1", txtContador[qualContador]);
                        txt.setTamanhoFonte(Hardware.getAlturaTela(context) * 0.3f);
                        txt.setXY(x - txt.getLargura() / 2 + Matematica.randFloat(txt.getLargura() * 0.5f), y - txt.getAltura() / 2 + Matematica.randFloat(txt.getAltura() * 0.5f));

                        int tempoAparicao = Matematica.randInt(200) + 400;
                        int tempoMovimento = Matematica.randInt(400) + 1000;

                        cenario.add(txt);

                        mecanica.aparecer(txt, 255f, tempoAparicao, 60f);
                        // Shrinks to 20% while fading in; the polling loop waits for both before
                        // the move starts.
                        mecanica.redimensionar(txt, null, null, txt.getLargura() * 0.2f, txt.getAltura() * 0.2f, 400f, 60f);

                        while (mecanica.isAnimando(txt)) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ie) {
                            }
                        }

                        // Target is the center of the counter's label, so the "+1" ends on top of
                        // the number it raises.
                        mecanica.mover(txt, null, null, txtContador[qualContador].getX() + (txtContador[qualContador].getLargura() - txt.getLargura()) / 2.0f, txtContador[qualContador].getY() + (txtContador[qualContador].getAltura() - txt.getAltura()) / 2.0f, tempoMovimento, 60f);


                        while (mecanica.isMovendo(txt)) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ie) {
                            }
                        }

                        if (efeitoSonoro != null)
                            efeitoSonoro.executar(context, 1f, 1f, 1f, 0);

                        mecanica.desaparecer(txt, 200f, 60f);
                        mecanica.redimensionar(txt, null, null, txt.getLargura() * 0.1f, txt.getAltura() * 0.1f, 200f, 60f);

                        // The increment goes through the synchronized method, under the panel's lock.
                        incrementarContador(qualContador);

                        // The "+1" is removed only after its 200 ms fade and shrink end, and then
                        // its resources are released.
                        while (mecanica.isAnimando(txt)) {
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException ie) {
                            }
                        }

                        txt = (Texto) cenario.remover(txt);
                        txt.desalocar();

                    } catch (NullPointerException e) {
                        Log.e("Exceção", "NullPointerException em PainelContadores " + e.toString());
                    }
                }
            }).start();
        }
    }


    /**
     * Each label counts from 0 to its stored value at the given rate in units per second.
     */
    public synchronized void iniciarAnimacao(int unidadesPorSegundo) {
        for (int i = 0; i < txtContador.length; i++)
            mecanica.contar(txtContador[i], 0, valorContador[i], unidadesPorSegundo, 60f);
    }


    /**
     * Same replay, but each label's count takes the given time in milliseconds whatever its value.
     */
    public synchronized void iniciarAnimacao(float tempoEmMili) {
        for (int i = 0; i < txtContador.length; i++)
            mecanica.contar(txtContador[i], 0, valorContador[i], tempoEmMili, 60f);
    }


    public synchronized boolean isContando() {
        // Returns true as soon as any label is still counting.
        for (int i = 0; i < txtContador.length; i++)
            if (mecanica.isContando(txtContador[i])) return true;

        return false;
    }
}
