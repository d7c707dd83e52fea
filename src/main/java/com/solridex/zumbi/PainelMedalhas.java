package com.solridex.zumbi;

import android.content.Context;
import android.graphics.Color;

import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.grafico.painel.Painel;

/**
 * Quadro de medalhas: uma linha por quesito, com o identificador do quesito nas duas primeiras
 * colunas e as medalhas ja conquistadas nas cinco seguintes, da primeira a mais alta.
 */
public class PainelMedalhas extends Painel {
	/**
	 * A row can hold at most this many medals, and its columns follow the order of TipoDeMedalha.
	 */
	private static final int QTD_MEDALHAS = 5;
	private static final int COLUNAS_IDENTIFICADOR = 2;

	private Texto[] txtIdentificadores;
	private Imagem[][] imgMedalhas;
	private int[][] idsMedalhas;

	public PainelMedalhas(Context context, TipoDeFundo tipoDeFundo, String titulo, Float largura, Float altura, String[] identificadores, int[][] imagens) {
		// The grid has seven columns, two for the identifier and five for medals, and one row per
		// identifier. identificadores and every row of imagens must have at least qtdLinhas
		// entries.
		super(context, tipoDeFundo, largura, altura, COLUNAS_IDENTIFICADOR + QTD_MEDALHAS, identificadores.length);
		// Runs before the texts and images are built, because those read alturaTitulo, alturaTexto
		// and alturaCampo.
		atualizarValores();
		carregarTextos(titulo, identificadores);
		carregarImagens(imagens);
		cenario.add(txtTitulo);
		cenario.add(txtIdentificadores);
		habilitarDesenho();
	}

	private void carregarTextos(String titulo, String[] identificadores) {
		txtTitulo = new Texto(titulo, alturaTitulo, Texto.TipoDeTexto.NORMAL, Color.WHITE);
		txtTitulo.setTipoDeFonte(context, "Abbey-Mdm.otf");
		txtIdentificadores = new Texto[qtdLinhas];
		for (int i = 0; i < qtdLinhas; i++) {
			txtIdentificadores[i] = new Texto(identificadores[i], alturaTexto, Texto.TipoDeTexto.NORMAL, Color.WHITE);
			txtIdentificadores[i].setTipoDeFonte(context, "HoboStd.otf");
		}
		atualizarTextos();
	}

	private void carregarImagens(int[][] imagens) {
		// The caller's array is kept as given, so getIdImagemTocada reads whatever it holds later.
		idsMedalhas = imagens;
		imgMedalhas = new Imagem[qtdLinhas][];
		for (int i = 0; i < qtdLinhas; i++) {
			// A row holds only the medals already earned, so its length may be anything from 0 to
			// QTD_MEDALHAS.
			imgMedalhas[i] = new Imagem[imagens[i].length];
			for (int j = 0; j < imagens[i].length; j++)
				imgMedalhas[i][j] = new ImagemDrawable(context, imagens[i][j], null, alturaCampo, false);
		}
		cenario.add(imgMedalhas);
		atualizarImagens();
	}

	/**
	 * Troca as medalhas mostradas, por exemplo depois de novos recordes.
	 */
	public synchronized void atualizarImagensMedalhas(int[][] imagens) {
		// The old images are taken off the scene and released first; otherwise they would still be
		// drawn under the new ones. This is synchronized with the touch lookups, so they never see
		// a half-replaced grid.
		for (Imagem[] linha : imgMedalhas)
			for (Imagem imagem : linha)
				cenario.remover(imagem).desalocar();
		carregarImagens(imagens);
	}

	/**
	 * identificadores needs at least qtdLinhas entries; the rows are not rebuilt, only relabelled.
	 */
	public void atualizarIdentificadores(String[] identificadores) {
		for (int i = 0; i < qtdLinhas; i++)
			txtIdentificadores[i].setRotulo(identificadores[i]);
		atualizarTextos();
	}

	/**
	 * @return o id da imagem da medalha tocada, ou null se o toque nao foi em uma medalha.
	 */
	public synchronized Integer getIdImagemTocada(float x, float y) {
		for (int i = 0; i < imgMedalhas.length; i++)
			for (int j = 0; j < imgMedalhas[i].length; j++)
				if (imgMedalhas[i][j].foiTocado(x, y))
					return idsMedalhas[i][j];
		return null;
	}

	/**
	 * @return o nome da medalha tocada (Bronze, Prata, Ouro, Esmeralda ou Diamante), ou null se o
	 * toque nao foi em uma medalha.
	 */
	public synchronized String getNomeMedalhaTocada(float x, float y) {
		for (int i = 0; i < imgMedalhas.length; i++)
			for (int j = 0; j < imgMedalhas[i].length; j++)
				if (imgMedalhas[i][j].foiTocado(x, y)) {
					// Column j names the j-th TipoDeMedalha constant, so a name such as DIAMANTE
					// is shown as Diamante.
					String nome = TipoDeMedalha.values()[j].name();
					return nome.charAt(0) + nome.substring(1).toLowerCase();
				}
		return null;
	}

	@Override
	protected void atualizarImagens() {
		super.atualizarImagens();
		// This can run before carregarImagens has built the grid; in that case only the base
		// layout is updated.
		if (imgMedalhas == null) return;
		for (int i = 0; i < imgMedalhas.length; i++)
			for (int j = 0; j < imgMedalhas[i].length; j++)
				posicionarNoPainel(imgMedalhas[i][j], i + 1, COLUNAS_IDENTIFICADOR + 1 + j, false);
	}

	@Override
	protected void atualizarTextos() {
		super.atualizarTextos();
		txtTitulo.setXY(x + (largura - txtTitulo.getLargura()) / 2.0f, y + margemSuperior);
		// This can also run before carregarTextos has filled the identifiers.
		if (txtIdentificadores == null) return;
		// The identifier spans the first columns, so it is placed here instead of by
		// posicionarNoPainel, which fits one cell.
		float larguraIdentificador = larguraCampo * COLUNAS_IDENTIFICADOR + margemHorizontal * (COLUNAS_IDENTIFICADOR - 1);
		// For example, with larguraCampo 40 and margemHorizontal 5, a name may be 2 × 40 + 5 = 85
		// wide.
		for (int i = 0; i < qtdLinhas; i++) {
			Texto txt = txtIdentificadores[i];
			txt.redimensionar(null, alturaTexto);
			// A text is sized by the row height first and shrunk by width only if it would
			// overflow the two columns.
			if (txt.getLargura() > larguraIdentificador)
				txt.redimensionar(larguraIdentificador, null);
			txt.setXY(x + margemEsquerda, getPosY(txt, i + 1));
			txt.setTransparencia(transparencia);
		}
	}
}
