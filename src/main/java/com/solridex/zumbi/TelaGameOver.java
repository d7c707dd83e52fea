/*
 * Shows the game-over screen on a surface view. It first copies the round's results from the
 * launching Activity's Intent extras into static fields. From those results it builds a
 * background, a title, three result panels and two buttons, all sized from the screen, and adds
 * them to the scene that desenharTela draws. Allocation happens in whichever of onSizeChanged or
 * continuar first finds the screen not loaded; a later size change rebuilds the graphics and
 * re-attaches the listeners. On the first resume a background thread runs the counting animation
 * and slides in the medals panel. One button posts a banner bitmap to Facebook after connecting,
 * and the other starts the game Activity and finishes this one.
 */
package com.solridex.zumbi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.solridex.aviso.Balao;
import com.solridex.aviso.Janela;
import com.solridex.facebook.Facebook;
import com.solridex.grafico.Texto;
import com.solridex.grafico.componente.Botao;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemBitmap;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.grafico.painel.Painel;
import com.solridex.grafico.painel.PainelImagensVertical;
import com.solridex.grafico.painel.PainelResultadosImagem;
import com.solridex.grafico.painel.PainelResultadosTexto;
import com.solridex.hardware.Hardware;
import com.solridex.som.ConjuntoDeEfeitosSonoros;
import com.solridex.som.EfeitoSonoro;
import com.solridex.som.Musica;
import com.solridex.tela.TelaSurfaceView;

/**
 * Every field is static, so all instances of this screen share them; teardown code therefore
 * guards most uses with NullPointerException catches.
 */
public class TelaGameOver extends TelaSurfaceView {

	// Dados:
	private static Facebook facebook;

	/**
	 * Round results filled by obterValoresDoIntent; because they are static, a value keeps
	 * whatever an earlier instance stored when its extra is missing from the Intent.
	 */
	private static int nivel;
	private static int numTiros;
	private static int numAcertosObjeto;

	private static int numAcertosInimigo;

	private static int numAcertosCabeca;
	private static int numAcertosPeito;
	private static int numAcertosPerna;
	/**
	 * Kept as float but shown truncated with a percent sign, so 87.9 appears as "87%" and is
	 * passed as 87 to the medal check.
	 */
	private static float precisao;
	private static int inimigosPassados;
	private static int pontuacaoFinal;

	private static Imagem imgFundo;
	private static Texto txtGameOver;
	private static PainelResultadosImagem painelLocalTiros;
	private static PainelResultadosTexto painelResultados;
	private static PainelImagensVertical painelMedalhas;

	private static Botao btCompartilhar;
	private static Botao btTentarNovamente;

	private static Musica musica;
	private static ConjuntoDeEfeitosSonoros cjEfeitos;

	private static Janela janela;

	// Construtor:
	public TelaGameOver(Context context, Bundle savedInstanceState) {
		super(context, savedInstanceState, 60, 60);
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		// Must run before allocation, because alocarImagens builds the panel texts and the medal
		// check from these fields.
		obterValoresDoIntent((Activity) context);

		// Inicializa o facebook:
		Facebook.setSavedInstanceState(savedInstanceState);
		// Replaces any Facebook instance left by an earlier screen; the cast requires the context
		// to be a FragmentActivity.
		facebook = new Facebook();
		facebook.onCreate((FragmentActivity) context);
	}

	private void obterValoresDoIntent(Activity activity) {
		// Each getInt/getFloat is reached only after hasExtra succeeds, so extras is non-null
		// whenever it is read.
		Bundle extras = activity.getIntent().getExtras();

		// Nível atual:
		if (activity.getIntent().hasExtra("nivel")) {
			nivel = extras.getInt("nivel");
		}
		// Num. atual de tiros:
		if (activity.getIntent().hasExtra("numTiros")) {
			numTiros = extras.getInt("numTiros");
		}
		// Num. acertos total:
		if (activity.getIntent().hasExtra("numAcertosObjeto")) {
			numAcertosObjeto = extras.getInt("numAcertosObjeto");
		}
		// Num. acertos no inimigo:
		if (activity.getIntent().hasExtra("numAcertosInimigo")) {
			numAcertosInimigo = extras.getInt("numAcertosInimigo");
		}
		// Num. acertos na cabeça:
		if (activity.getIntent().hasExtra("numAcertosCabeca")) {
			numAcertosCabeca = extras.getInt("numAcertosCabeca");
		}
		// Num. acertos no peito:
		if (activity.getIntent().hasExtra("numAcertosPeito")) {
			numAcertosPeito = extras.getInt("numAcertosPeito");
		}
		// Num. acertos na perna:
		if (activity.getIntent().hasExtra("numAcertosPerna")) {
			numAcertosPerna = extras.getInt("numAcertosPerna");
		}
		// Precisão:
		if (activity.getIntent().hasExtra("precisao")) {
			precisao = extras.getFloat("precisao");
		}
		// Inimigos passados:
		if (activity.getIntent().hasExtra("inimigosPassados")) {
			inimigosPassados = extras.getInt("inimigosPassados");
		}
		// Pontuação de destaque:
		if (activity.getIntent().hasExtra("pontuacaoFinal")) {
			pontuacaoFinal = extras.getInt("pontuacaoFinal");
		}
	}

	/**
	 * Loads sounds and images, adds them to the scene, then marks the screen loaded so
	 * onSizeChanged and continuar skip allocation; click listeners are attached separately by
	 * carregarOuvintes.
	 */
	private void alocar() {

		// Alocando os Sons
		alocarSons();

		// Alocando Imagens:
		alocarImagens();

		// Disponibilizando elementos no cenário de exibição:
		cenario.add(imgFundo);

		cenario.add(txtGameOver);

		cenario.add(painelLocalTiros);
		cenario.add(painelResultados);
		cenario.add(painelMedalhas);

		cenario.add(btCompartilhar);
		cenario.add(btTentarNovamente);

		setTelaCarregada(true);
	}

	private void alocarSons() {
		// Music and effects are registered by name; the listeners and the animation thread play
		// and stop "toque_botao" and "contador" through these keys.
		musica = new Musica(context, R.raw.musica_game_over, "musica");
		cjEfeitos = new ConjuntoDeEfeitosSonoros();
		// Efeitos Sonoros:
		cjEfeitos.add(new EfeitoSonoro(context, R.raw.toque_botao,
				"toque_botao", 1));

		// Alocando o contador:
		cjEfeitos
				.add(new EfeitoSonoro(context, R.raw.contador, "contador", 1));
	}

	private void alocarImagens() {
		// Imagem de Fundo:
		imgFundo = new ImagemDrawable(
				context,
				R.drawable.fundo_ceu,
				(float) Hardware.getLarguraTela(context),
				(float) Hardware.getAlturaTela(context), false);
		imgFundo.setXY(0, 0);

		// Dimensões padrões:
		float altPaineis = imgFundo.getAltura() * 0.6f;
		float yPaineis = imgFundo.getY() + imgFundo.getAltura() - altPaineis
				- margemVertical * 2;
		// The four column fractions 0.2, 0.30, 0.25 and 0.25 add up to 1, and the five margins are
		// the left edge, three gaps and the right edge; the example widths are 241.6, 362.4, 302
		// and 302.
		float larguraGeral = (Hardware.getLarguraTela(context) - (margemHorizontal * 5));
		float larPainelLocalTiros = larguraGeral * 0.2f;
		float larPainelResultados = larguraGeral * 0.30f;
		float larPainelMedalhas = larguraGeral * 0.25f;
		float larPainelBotoes = larguraGeral * 0.25f;

		// Painel Local Tiros:
		int[] idImgsTiros = { R.drawable.caixa_cabeca_2,
				R.drawable.caixa_peito_2, R.drawable.caixa_perna_2 };

		// Order must match idImgsTiros: head, chest, leg.
		String[] valoresTiros = { String.valueOf(numAcertosCabeca),
				String.valueOf(numAcertosPeito), String.valueOf(numAcertosPerna) };

		painelLocalTiros = new PainelResultadosImagem(context,
				Painel.TipoDeFundo.MADEIRA_CLARA,
				getResources().getString(R.string.local_dos_tiros),
				larPainelLocalTiros, altPaineis, idImgsTiros, valoresTiros);

		painelLocalTiros.setXY(margemHorizontal, yPaineis);
		painelLocalTiros.setTamanhoTextos(60f);

		// Painel de Resultados Principais:
		String[] nomeResultados = { context.getString(R.string.nivel),
				context.getString(R.string.mortos),
				context.getString(R.string.precisao),
				context.getString(R.string.pontuacao) };

		// Order must match nomeResultados; the "mortos" row shows numAcertosInimigo.
		String[] valoresResultados = { String.valueOf(nivel),
				String.valueOf(numAcertosInimigo),
				new StringBuilder(String.valueOf((int) precisao)).append("%")
						.toString(), String.valueOf(pontuacaoFinal) };

		painelResultados = new PainelResultadosTexto(context,
				Painel.TipoDeFundo.MADEIRA_CLARA,
				getResources().getString(R.string.resultados),
				larPainelResultados, altPaineis, nomeResultados,
				valoresResultados);

		// Columns are chained left to right, each starting one margin after the previous panel's
		// right edge.
		painelResultados.setXY(
				(painelLocalTiros.getX() + painelLocalTiros.getLargura() + margemHorizontal),
				yPaineis);

		// Painel de Conquistas:
		// O vetor de ganhosMedalhas é calculado de acordo com os resultados
		// correntes:
		// Medalhas: NIVEL, INIMIGOS_MORTOS, PRECISAO, PONTUACAO_FINAL
			int[] ganhosMedalhas = ControleMedalhas.verificarGanhoDeNovasMedalhas(context, new int[]{
					nivel,
					numAcertosInimigo,
					(int) precisao,
					pontuacaoFinal
			});
		// ganhosMedalhas comes from the current level, kills, whole-number precision and score,
		// passed in that order.
		painelMedalhas = new PainelImagensVertical(context, Painel.TipoDeFundo.MADEIRA_CLARA, getResources().getString(R.string.medalhas),
				larPainelMedalhas, altPaineis, ganhosMedalhas);
		painelMedalhas.setXY((painelResultados.getX() + painelResultados.getLargura() + margemHorizontal),
				yPaineis);
		painelMedalhas.setMargens(null, null, null, null, null, 2f);

		// Texto de Game Over:
		float lTxtGO = Hardware.getLarguraTela(context) * 0.9f;
		txtGameOver = new Texto(getResources().getString(R.string.game_over),
				10f, Texto.TipoDeTexto.NORMAL, Color.rgb(255, 255, 255));
		txtGameOver.redimensionar(lTxtGO, null);
		txtGameOver.setTipoDeFonte(context, "chintzy.ttf");
		// Centres the title horizontally and in the band above the panels; with the panel at 259.2
		// and a text height of 100, y = 79.6.
		txtGameOver
				.setXY((Hardware.getLarguraTela(context) - txtGameOver
						.getLargura()) / 2f, (painelResultados.getY() - txtGameOver
						.getAltura()) / 2f);

		// Botões de opção:
		float hBotoes = (painelResultados.getAltura() - margemVertical) / 2f;
		// The two buttons share the fourth column, each half the panel height minus a margin: (432
		// - 14.4) / 2 = 208.8, with text size 20% of that, 41.76.
		float xBotoes = painelMedalhas.getX() + painelMedalhas.getLargura()
				+ margemHorizontal;
		float txTxtBotoes = hBotoes * 0.20f;

		btCompartilhar = new Botao(context, R.layout.botao_azul_marinho,
				larPainelBotoes, hBotoes);
		btCompartilhar.setTexto(new Texto(context, "Facebook", txTxtBotoes,
				Texto.TipoDeTexto.NORMAL, Color.rgb(255, 255, 255),
				"Abbey-Mdm.otf"), true, 80f, 80f);
		// The button's own sound is off because the click listeners play "toque_botao" themselves
		// when effects are enabled.
		btCompartilhar.desabilitarEfeitoSonoro();
		// Bottom-aligned with the results panel, while the retry button is top-aligned, leaving
		// one vertical margin between them.
		btCompartilhar.setXY(xBotoes,
				(painelResultados.getY() + painelResultados.getAltura() - btCompartilhar
						.getAltura()));

		btTentarNovamente = new Botao(context, R.layout.botao_madeira_clara,
				larPainelBotoes, hBotoes);
		btTentarNovamente.setTexto(
				new Texto(context,
						getResources().getString(R.string.tentar_novamente),
						txTxtBotoes, Texto.TipoDeTexto.NORMAL, Color
								.rgb(94, 38, 0), "Abbey-Mdm.otf"), true, 80f, 80f);
		btTentarNovamente.desabilitarEfeitoSonoro();
		btTentarNovamente.setXY(xBotoes, painelResultados.getY());
	}

	/**
	 * Listeners attach to the Android Button inside each Botao, so they must be attached again
	 * whenever alocarImagens creates new buttons.
	 */
	private void carregarOuvintes() {
		// Compartilhar:
		((Button) btCompartilhar.getComponente())
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (Recursos.isEfeitoSonoroHabilitado()) {
							cjEfeitos.executar(context, "toque_botao", 1f, 1f, 1f,
									0);
						}
						iniciarCompartilhamento();
					}
				});
		// Tentar novamente:
		((Button) btTentarNovamente.getComponente())
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (Recursos.isEfeitoSonoroHabilitado()) {
							cjEfeitos.executar(context, "toque_botao", 1f, 1f, 1f,
									0);
						}
						iniciarTelaJogo();
					}
				});
	}

	/**
	 * Releases sounds, dialog, medal resources and Facebook; each step tolerates fields already
	 * nulled by an earlier teardown.
	 */
	@Override protected void desalocar() {
		super.desalocar();

		// Desalocando os sons
		desalocarSons();

		// Desalocando Imagens:
		desalocarImagens();

		// Desalocando propagandas:
		desalocarPropagandas();

		// Desalocando comunicaçao com ativdades do Facebook:
		try {
			facebook.onDestroy();
			facebook = null;
		} catch (NullPointerException npe) {
		}

		// Clearing the flag makes the next continuar or onSizeChanged allocate everything again.
		setTelaCarregada(false);
	}

	private void desalocarSons() {
		try {
			musica.desalocar();
			musica = null;
		} catch (NullPointerException npe) {
		}
		try {
			cjEfeitos.desalocar();
			cjEfeitos = null;
		} catch (NullPointerException npe) {
		}
	}

	/**
	 * Releases only the Facebook dialog and the medal resources; the panels and buttons are
	 * replaced when alocarImagens runs.
	 */
	private void desalocarImagens() {
		try {
			janela.desalocar();
			janela = null;
		} catch (NullPointerException npe) {
		}
		ControleMedalhas.desalocar();
	}

	private void desalocarPropagandas() {
	}

	/**
	 * Margins are 2% of screen height in both directions and are set before allocating, because
	 * alocarImagens reads them.
	 */
	public synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

		boolean alterouDimensoes = Hardware.atualizarDimensoesDaTela(context,
				w, h);
		margemHorizontal = (Hardware.getAlturaTela(context) * 0.02f);
		margemVertical = (Hardware.getAlturaTela(context) * 0.02f);

		// First layout allocates; later calls rebuild only when Hardware reports that the
		// dimensions actually changed.
		if (!isTelaCarregada()) {
			// Alocando as Imagens:
			alocar();
			Log.i("Activities", "Alocou Tudo");
		} else if (alterouDimensoes) { // Mudaram as dimensões da tela.
			// Execution is paused around the rebuild and resumed afterwards.
			pausarExecucao();
			desalocarImagens();
			// The old panels leave the scene and the old buttons the screen (this runs on the UI
			// thread, so at once); the new ones, sized for the new screen, take their place with
			// their listeners.
			btCompartilhar.removerViewDoLayout();
			btTentarNovamente.removerViewDoLayout();
			cenario.removerTudo();
			alocarImagens();
			cenario.add(imgFundo);
			cenario.add(txtGameOver);
			cenario.add(painelLocalTiros);
			cenario.add(painelResultados);
			cenario.add(painelMedalhas);
			cenario.add(btCompartilhar);
			cenario.add(btTentarNovamente);
			carregarOuvintes();
			continuarExecucao();
			Log.i("Activities", "Realocou Imagens");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		return super.onKeyDown(keyCode, msg);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {
		return super.onKeyUp(keyCode, msg);
	}

	@Override
	public boolean performClick() {
		return super.performClick();
	}

	/**
	 * Consumes every touch on the surface; the buttons receive their own clicks as separate views.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		performClick();
		return true;
	}

	/**
	 * Restarting resumes the music that parar paused, if music is enabled.
	 */
	protected void reiniciar() {
		super.reiniciar();

		// Música:
		if (Recursos.isMusicaHabilitada()) {
			musica.continuar();
		}
	}

	protected void iniciar() {
		super.iniciar();

	}

	/**
	 * Re-allocates when the screen was torn down, then resumes; only the first resume starts the
	 * animation and attaches listeners, and later resumes start the music here because the
	 * animation thread starts it only once.
	 */
	protected void continuar() {
		if (!isTelaCarregada()) {
			margemHorizontal = (Hardware.getAlturaTela(context) * 0.02f);
			margemVertical = (Hardware.getAlturaTela(context) * 0.02f);

			// Alocando as Imagens:
			alocar();
			Log.i("Activities", "Alocou Tudo (continuar)");
		}

		super.continuar();

		if (getNumVezesOnResume() == 1) { // Primeira exibição da tela.
			// Animações:
			iniciarAnimacaoDeResultados();

			carregarOuvintes(); // Carregando os ouvintes:
		} else {
			// Música:
			if (Recursos.isMusicaHabilitada()) {
				musica.iniciar(1f, 1f, true);
			}
		}

		// facebook is null once desalocar has run, which another instance of this screen may do
		// while this one lives, since the field is static.
		try {
			facebook.onResume((Activity) context);
		} catch (NullPointerException npe) {
		}
	}

	protected void processarTela() {
	}

	protected void desenharTela(Canvas canvas) {
		cenario.desenhar(canvas);
	}

	/**
	 * Shows the game-over interstitial and reports the back press as handled.
	 */
	public boolean onBack() {
		Recursos.interstGameOver.imprimirNaTela();
		return true;
	}

	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		try {
			facebook.onSaveInstanceState(savedInstanceState);
		} catch (NullPointerException npe) {
		}
	}

	protected void pausar() {
		super.pausar();
		try {
			facebook.onPause();
		} catch (NullPointerException npe) {
		}
	}

	/**
	 * Pauses the music so reiniciar can resume it, and stops every effect, including the looping
	 * counter sound.
	 */
	protected void parar() {
		super.parar();
		// Música:
		musica.pausar();

		// Efeitos Sonoros:
		cjEfeitos.pararTodos();
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			facebook.onActivityResult(requestCode, resultCode, data);
		}
		// O Facebook pode já estar nulo.
		catch (NullPointerException npe) {
		}
	}

	/**
	 * Runs off the UI thread: hides the medals panel below the screen, starts both counters with
	 * the counter sound looping, polls every 50 ms, then stops the sound, slides the medals panel
	 * up to the panel row and starts the music.
	 */
	private synchronized void iniciarAnimacaoDeResultados() {
		(new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Deslocando o painelMedalhas para baixo da tela.
					painelMedalhas.setY(Hardware.getAlturaTela(context));

					painelLocalTiros.iniciarAnimContagem(20, 20);
					painelResultados.iniciarAnimContagem(100, 100);

					// Efeito sonoro do contador, em loop:
					if (Recursos.isEfeitoSonoroHabilitado()) {
						cjEfeitos.executar(context, "contador", 1f, 1f, 2f, -1);
					}

					// Leaving when execution is disabled keeps a paused screen from waiting
					// forever for the counters.
					while (isExecucaoHabilitada()
							&& (painelLocalTiros.isContando() || painelResultados
									.isContando())) {
						try {
							Thread.sleep(50);
						} catch (InterruptedException ie) {
						}
					}

					cjEfeitos.parar("contador");

					// Parte da animação que traz o painelMedalhas para a tela
					// após a conclusão da contagem.
					mecanica.mover(painelMedalhas, null, null,
							painelMedalhas.getX(), painelResultados.getY(),
							2000f, 60f);

					if (Recursos.isMusicaHabilitada()) {
						musica.iniciar(1f, 1f, true);
					}
				} catch (NullPointerException npe) {
					// The screen may have been torn down meanwhile, leaving no sounds to stop.
					try {
						cjEfeitos.pararTodos();
					} catch (NullPointerException semSons) {
					}
				}
			}
		})).start();
	}

	/**
	 * Stops the music and pauses drawing, starts the game Activity, shows the interstitial and
	 * finishes this Activity, so back navigation does not return to the game-over screen.
	 */
	private void iniciarTelaJogo() {
		musica.parar();
		pausarExecucao();
		Intent intent = new Intent(context, AtividadeJogo.class);

		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		((Activity) context).startActivity(intent); // Iniciando a AtividadeJogo
		// Mostrando o anúncio
		Recursos.interstGameOver.imprimirNaTela();
		((Activity) context).finish(); // Finalizando a atividade atual.
	}

	/**
	 * Offline shows an error dialog; already connected posts at once; otherwise it starts the
	 * connection and waits for it on a background thread.
	 */
	private void iniciarCompartilhamento() {
		if (Hardware.isConectado(context)) {
			// Antes de postar, verificamos se já existe conexão com o
			// facebook.
			if (!facebook.isConectado()) {
				facebook.conectar();

				// Thread que executará enquanto esperará pela conexão:
				(new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// Polls every 100 ms until connected or execution stops, then posts
							// only when the connection succeeded.
							while (isExecucaoHabilitada()
									&& facebook.isConectado() == false) {
								Thread.sleep(100);
							}

							Thread.sleep(500); // Tempizinho de cortesia.

							if (facebook.isConectado()) {
								iniciarPostagemDaImagem();
							}
						} catch (InterruptedException ie) {
							Log.e("Exceção",
									"Exceção em sleep() da verificação de conexão com facebook.");
						} catch (NullPointerException npe) {
							Log.e("Exceção",
									"Exceção na verificação de conexão do facebook.");
						}
					}
				})).start();
			}
			// Se já estiver conectado:
			else {
				iniciarPostagemDaImagem();
			}
		} else {
			// Alertar o jogador de que ele não esta conectado na internet:
			Janela janela = new Janela(context, getResources().getString(
					R.string.erro_de_conexao), getResources().getString(
					R.string.conecte_na_internet));
			// The icon is 20% of screen height; this dialog is a local variable, so
			// desalocarImagens does not release it.
			janela.setIcone(new ImagemDrawable(context,
					R.drawable.nao_conectado, null,
					Hardware.getAlturaTela(context) * 0.2f, false));
			janela.setBotaoNeutro(getResources().getString(R.string.ok), null);
			janela.mostrar();
		}
	}

	// Pergunta ao usuário se deseja postar a imagem no Facebook.
	private void iniciarPostagemDaImagem() {
		// A tarefa será depositada no responsável por toda manipulação da GUI.
		((Activity) context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("teste", "Conectado no Facebook");

				// Perguntando para o usuário se ele quer postar no facebook:
				janela = new Janela(context);
				janela.setMensagem(R.string.deseja_postar_esta_imagem_no_facebook);
				// The banner bitmap is generated here for the preview, and again in the positive
				// button for the actual post.
				janela.setIcone(new ImagemBitmap(ControleMedalhas
						.gerarBitmapBanner(context), null,
						Hardware.getAlturaTela(context)*0.5f, true));
				janela.setBotaoPositivo(R.string.sim,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Criando e postando a imagem:
								facebook.postarImagem(ControleMedalhas
												.gerarBitmapBanner(context).getImagem());
								// Colocando no Ui o balao de postagem.
								Balao.mostrar(
										context,
										getResources().getString(
												R.string.publicacao_em_andamento),
										Toast.LENGTH_SHORT);
							}
						});

				janela.setBotaoNegativo(R.string.nao,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Não realizando a publicação:
								Balao.mostrar(
										context,
										getResources().getString(
												R.string.publicacao_foi_cancelada),
										Toast.LENGTH_SHORT);
							}
						});

				janela.mostrar();

			}
		});
	}
}
