package com.solridex.grafico.painel;

import android.content.Context;
import android.graphics.Color;

import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;

/**
 * <b>PainelImagensVertical</b>
 * Instantiates an object of panel class for showing images in a vertical
 * orientation.
 */
public class PainelImagensVertical extends Painel {

    private Imagem[] imgItens;
    private Texto[] txtIdentificadores;
    private boolean possuiIdentificadores;


    /**
     * Creates a <em>PainelImagensVertical</em> using the given values as parameters.
     *
     * @param context      current application's context
     * @param tipoDeFundo  specifies the type of background to be used by the panel
     * @param titulo       a String for the title's panel
     * @param largura      a float specifying the panel's width
     * @param altura       a float specifying the panel's height
     * @param imagens      an array of images to be used for displaying the panel
     */
    public PainelImagensVertical(Context context, TipoDeFundo tipoDeFundo, String titulo, Float largura, Float altura, int[] imagens) {
        // One column is used, with one row per image.
        super(context, tipoDeFundo, largura, altura, 1, imagens.length);

        inicializarValores();

        carregarImagens(imagens);
        carregarTextos(titulo, null);

        cenario.add(txtTitulo);
        cenario.add(imgItens);

        habilitarDesenho();
    }


    /**
     * Creates a <em>PainelImagensVertical</em> using the given values as parameters.
     *
     * @param context          current application's context
     * @param tipoDeFundo      specifies the type of background to be used by the panel
     * @param titulo           a String for the title's panel
     * @param largura          a float specifying the panel's width
     * @param altura           a float specifying the panel's height
     * @param imagens          an array of images to be used for displaying the panel
     * @param identificadores  an array of identifiers to always be associated with the
     *                         <em>imagens</em>
     */
    public PainelImagensVertical(Context context, TipoDeFundo tipoDeFundo, String titulo, Float largura, Float altura, int[] imagens, String[] identificadores) {
        super(context, tipoDeFundo, largura, altura, 1, imagens.length);

        // The flag must be set before carregarTextos, which clears it again when identificadores
        // is null.
        possuiIdentificadores = true;

        inicializarValores();
        carregarImagens(imagens);
        carregarTextos(titulo, identificadores);

        cenario.add(txtTitulo);
        cenario.add(txtIdentificadores);
        cenario.add(imgItens);

        habilitarDesenho();
    }


    @Override
    protected void inicializarValores() {
        super.inicializarValores();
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
     * @param imagens an array of images to be displayed in the panel
     */
    private void carregarImagens(int[] imagens) {
        imgItens = new Imagem[imagens.length];

        for (int i = 0; i < imgItens.length; i++)
            imgItens[i] = new ImagemDrawable(context, imagens[i], null, alturaCampo, false);

        atualizarImagens();
    }


    /**
     * Loads the texts for the panel.
     *
     * @param titulo          a String for the title's panel
     * @param identificadores an array of identifiers to always to be associated
     *                        with the <em>imagens</em>
     */
    private void carregarTextos(String titulo, String[] identificadores) {
        int corDoTitulo = Color.rgb(94, 38, 0);
        // The identifiers are drawn semi-transparent (alpha 80) behind the images in the same
        // cell.
        int corIdentificadores = Color.argb(80, 100, 50, 20);

        txtTitulo = new Texto(titulo, alturaTitulo, Texto.TipoDeTexto.NORMAL, corDoTitulo);
        txtTitulo.setTipoDeFonte(context, "Abbey-Mdm.otf");

        if (possuiIdentificadores && identificadores != null) {
            // This needs identificadores to have at least qtdLinhas entries, which is one per
            // image.
            txtIdentificadores = new Texto[qtdLinhas];

            for (int i = 0; i < qtdLinhas; i++) {
                txtIdentificadores[i] = new Texto(identificadores[i], alturaCampo, Texto.TipoDeTexto.NORMAL, corIdentificadores);
                txtIdentificadores[i].setTipoDeFonte(context, "Abbey-Mdm.otf");
            }
        } else {
            possuiIdentificadores = false;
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

        // Row i+1 holds image i. Rows are 1-based, as posicionarNoPainel expects.
        for (int i = 0; i < qtdLinhas; i++)
            posicionarNoPainel(imgItens[i], i + 1, 1, false);
    }


    @Override
    protected void atualizarTextos() {
        super.atualizarTextos();

        txtTitulo.setXY(x + (largura - txtTitulo.getLargura()) / 2.0f, y + margemSuperior);

        if (possuiIdentificadores) {
            for (int i = 0; i < qtdLinhas; i++) {
                // Each identifier shares its image's cell, and it was added to the scene first, so
                // it is drawn underneath the image.
                posicionarNoPainel(txtIdentificadores[i], i + 1, 1, false);
            }
        }
    }

}
