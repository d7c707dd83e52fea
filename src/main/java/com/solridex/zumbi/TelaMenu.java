/*
 * Runs the game's main menu on a surface view. The first size event, or a resume when nothing is
 * loaded, builds the menu music, button sounds, background, four buttons sized from the screen
 * height and an interstitial ad, and adds them to the scene that desenharTela draws. Button
 * listeners play a tap sound, then open the game, records or settings activity, or show a dialog.
 * Sounds and the ad live in static fields of Recursos. The static estaEmTelasVizinhas flag lets
 * parar keep the menu music running while records or settings are open.
 */
package com.solridex.zumbi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.solridex.aviso.Janela;
import com.solridex.grafico.componente.Botao;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.hardware.Hardware;
import com.solridex.propaganda.Intersticial;
import com.solridex.som.ConjuntoDeEfeitosSonoros;
import com.solridex.som.EfeitoSonoro;
import com.solridex.som.Musica;
import com.solridex.tela.TelaSurfaceView;

public class TelaMenu extends TelaSurfaceView {
	// indica que uma das telas vizinhas (recordes ou configuracoes) esta ativa
	private static boolean estaEmTelasVizinhas = false;

	// imagens
	private static Imagem imgFundo;
	// botoes
	private static Botao btJogar;
	/**
	 * Static, so every instance shares them; each alocarImagens call replaces all four with new
	 * objects.
	 */
	private static Botao btRecordes;
	private static Botao btRanking;
	private static Botao btConfiguracoes;


	// ====== METODOS


	public TelaMenu(Context context, Bundle bundle) {
		super(context, bundle, 60, 60);

		// a tela view deve ser focada para receber eventos de d-pad, touch, etc.
		setFocusable(true); 
		setFocusableInTouchMode(true);

		// Loaded in the constructor, before alocar can run from onSizeChanged or continuar.
		Recursos.carregarConfiguracoes(context);
	}

	/**
	 * Builds everything, adds it to the scene and marks the screen loaded; button listeners are
	 * attached later by continuar or a resize, not here.
	 */
	private void alocar() {
		alocarSons();
		alocarImagens();
		alocarPropagandas();
		
		// a ordem aqui e importante
		cenario.add(imgFundo);
		cenario.add(btJogar);
		cenario.add(btRecordes);
		cenario.add(btRanking);
		cenario.add(btConfiguracoes);

		// This flag stops onSizeChanged and continuar from allocating again until desalocar clears
		// it.
		setTelaCarregada(true);
	}

	/**
	 * Replaces the static music and effect set on every call; effects are looked up by name, and
	 * the listeners play "toque_botao".
	 */
	private void alocarSons() {
		// musica
		Recursos.musicaMenu = new Musica(context, R.raw.musica_menu, "musica_menu");
		// efeitos sonoros
		Recursos.cjEfeitos = new ConjuntoDeEfeitosSonoros();
		Recursos.cjEfeitos.add(new EfeitoSonoro(context, R.raw.toque_botao, "toque_botao", 1));
		Recursos.cjEfeitos.add(new EfeitoSonoro(context, R.raw.barulho_medalha_001, "barulho_medalha_001", 1));
		Recursos.cjEfeitos.add(new EfeitoSonoro(context, R.raw.barulho_medalha_002, "barulho_medalha_002", 1));
	}

	private void alocarImagens() {
		// dimensoes do botao
		float proporcao = 0.15f;
		// Both width and height come from the screen height, so buttons keep their shape on any
		// aspect ratio; on a 720-high screen each is 108 by 115.2, the play button's top is 432 -
		// 57.6 = 374.4 and the row's top is 576 - 57.6 = 518.4.
		float larguraBotoes = Hardware.getAlturaTela(context) * proporcao;
		// proporcao da altura em relacao a largura
		final float proporcaoAltura = 0.16f;
		float alturaBotoes = Hardware.getAlturaTela(context) * proporcaoAltura;

		float posYBtJogar = Hardware.getAlturaTela(context) * 0.6f - alturaBotoes / 2f;
		float posYBotoes = Hardware.getAlturaTela(context) * 0.8f - alturaBotoes / 2f;

		// --- configurando imagem de fundo
		imgFundo = new ImagemDrawable(context, R.drawable.fundo_menu, null, // larguraMaxima
				(float) Hardware.getAlturaTela(context), false); // redimensionar

		// preenchendo horizontalmente a tela
		if (imgFundo.getLargura() < Hardware.getLarguraTela(context)) {
			imgFundo.redimensionar((float)Hardware.getLarguraTela(context), null);
		}
		// centralizar
		imgFundo.setXY(
				(Hardware.getLarguraTela(context) - imgFundo.getLargura()) / 2f, 
				(Hardware.getAlturaTela(context) - imgFundo.getAltura()) / 2f);

		// --- configurando botoes
		// centralizar horizontalmente o botao jogar
		btJogar = new Botao(context, R.layout.botao_continuar, larguraBotoes, alturaBotoes);
		btJogar.setXY(
				(Hardware.getLarguraTela(context) - btJogar.getLargura()) / 2f, 
				posYBtJogar);

		// posicionando recordes no menu horizontal
		btRecordes = new Botao(context, R.layout.botao_recordes, larguraBotoes, alturaBotoes);
		// Records and settings rely on their listeners for the tap sound, which plays only when
		// effects are enabled.
		btRecordes.desabilitarEfeitoSonoro();
		// Ranking sits under play, and records and settings sit one button width plus two margins
		// to either side; with width 1280, play x = 586 and margin 14.4, so records x = 449.2 and
		// settings x = 722.8. margemHorizontal must already be set.
		btRecordes.setXY(
				btJogar.getX() - larguraBotoes - margemHorizontal * 2,
				posYBotoes);

		// posicionando ranking no menu horizontal
		btRanking = new Botao(context, R.layout.botao_ranking, larguraBotoes, alturaBotoes);
		btRanking.setXY(
				btJogar.getX(),
				posYBotoes);

		// posicionando configuracoes no menu horizontal
		btConfiguracoes = new Botao(context, R.layout.botao_configuracoes, larguraBotoes, alturaBotoes);
		btConfiguracoes.desabilitarEfeitoSonoro();
		btConfiguracoes.setXY(
				btJogar.getX() + larguraBotoes + margemHorizontal * 2,
				posYBotoes);
	}
	
	/**
	 * A new ad is made and loaded only when none exists or the current one is not loaded;
	 * reiniciar calls this again on return.
	 */
	private void alocarPropagandas() {
		// carregar propagandas intersticiais se necessario
		if (Recursos.interstMenu == null ||
				!Recursos.interstMenu.isCarregado()) {
			Recursos.interstMenu = 
					new Intersticial((Activity) context, "ca-app-pub-0000000000000000/0000000000");
			Recursos.interstMenu.carregar();
		}
	}

	/**
	 * Must run again whenever the buttons are recreated, because the listeners belong to the old
	 * Botao objects.
	 */
	private void carregarOuvintes() {
		btJogar.getComponente().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Recursos.isEfeitoSonoroHabilitado()) {
					Recursos.cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
				}
				iniciarTelaJogar();
			}
		});

		btRanking.getComponente().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Recursos.isEfeitoSonoroHabilitado()) {
					Recursos.cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
				}
				iniciarTelaRanking();
			}
		});

		btRecordes.getComponente().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Recursos.isEfeitoSonoroHabilitado()) {
					Recursos.cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
				}
				iniciarTelaRecordes();
			}
		});

		btConfiguracoes.getComponente().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (Recursos.isEfeitoSonoroHabilitado()) {
					Recursos.cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
				}
				iniciarTelaConfiguracoes();
			}
		});
	}
	
	@Override
	protected void desalocar() {
		// Superclass teardown runs first; then the sounds are released and the flag cleared, so
		// the next continuar or size change rebuilds everything.
		super.desalocar();
		desalocarSons();
		desalocarImagens();
		desalocarPropagandas();
		
		setTelaCarregada(false);
	}
	
	private void desalocarSons() {
		// Each release has its own try, so a music object that is already null does not stop the
		// effects from being released.
		try {
			Recursos.musicaMenu.desalocar();
			Recursos.musicaMenu = null;
		} catch (NullPointerException e) {
			
		}
		try {
			Recursos.cjEfeitos.desalocar();
			Recursos.cjEfeitos = null;
		} catch (NullPointerException e) {
			
		}
	}

	private void desalocarImagens() {
	}
	
	private void desalocarPropagandas() {
	}

	@Override
	public synchronized void onSizeChanged(int w, int h, int oldw, int oldh) {
		// para saber quando a tela está pronta para uso
		Log.w("Activities", "OnSizeChanged");
		super.onSizeChanged(w, h, oldw, oldh);
		// Returns whether the size really changed; the margins are recomputed at 2% of the height
		// on every call, before any allocation that uses them.
		boolean alterouDimensoes = Hardware.atualizarDimensoesDaTela(context, w, h);

		// tornar a interface proporcional a tela
		margemHorizontal = Hardware.getAlturaTela(context) * 0.02f;
		margemVertical = Hardware.getAlturaTela(context) * 0.02f;

		// The first event allocates everything; later events rebuild only when the size changed,
		// with execution paused around the swap.
		if (!isTelaCarregada()) {
			alocar();
			Log.i("Activities", "Alocou Tudo");
		} else if (alterouDimensoes) {
			pausarExecucao();
			desalocarImagens();
			// The old images leave the scene and the old buttons the screen (this runs on the UI
			// thread, so at once); the new ones, sized for the new screen, take their place with
			// their listeners.
			btJogar.removerViewDoLayout();
			btRecordes.removerViewDoLayout();
			btRanking.removerViewDoLayout();
			btConfiguracoes.removerViewDoLayout();
			// The scene is emptied and refilled in the same order alocar uses.
			cenario.removerTudo();
			alocarImagens();
			cenario.add(imgFundo);
			cenario.add(btJogar);
			cenario.add(btRecordes);
			cenario.add(btRanking);
			cenario.add(btConfiguracoes);
			// The new buttons need listeners again.
			carregarOuvintes();
			continuarExecucao();
			Log.i("Activities", "Realocou Imagens");
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {

		} else if (event.getAction() == MotionEvent.ACTION_UP) {

		}

		// Every touch is consumed here; button clicks are handled by the buttons' own views.
		return true;
	}

	@Override
	protected void reiniciar() {
		super.reiniciar();
		
		// Reloads the ad if the last one is no longer loaded, and resumes the music if music is
		// enabled.
		alocarPropagandas();

		if (Recursos.isMusicaHabilitada()) {
			Recursos.musicaMenu.continuar();
		}
	}

	@Override
	protected void iniciar() {
		super.iniciar();
	}
	
	@Override
	protected void continuar() {
		// todas as instancias podem ter sido destruidas
		if (!isTelaCarregada()) {
			// Margins come before alocar because alocarImagens places buttons with
			// margemHorizontal.
			margemHorizontal = Hardware.getAlturaTela(context) * 0.02f;
			margemVertical = Hardware.getAlturaTela(context) * 0.02f;
			alocar();
			Log.i("Activities", "Alocou Tudo (continuar)");
		}
		
		super.continuar();

		// Back on the menu, so the next parar may stop the music again.
		estaEmTelasVizinhas = false;
		
		mecanica.aparecer(btJogar, 255f, 1500f, 60f);
		mecanica.aparecer(btRecordes, 255f, 1500f, 60f);
		mecanica.aparecer(btRanking, 255f, 1500f, 60f);
		mecanica.aparecer(btConfiguracoes, 255f, 1500f, 60f);

		// inicia musica
		if (Recursos.isMusicaHabilitada() &&
				!Recursos.musicaMenu.isEmExecucao()) {
			Recursos.musicaMenu.iniciar(
					1.0f, 	// nivelMusicaEsquerda, 
					1.0f, 	// nivelMusicaDireita, 
					true); 	// loop
		}

		carregarOuvintes();
		
	}

	@Override
	protected void processarTela() {
	}

	@Override
	protected void desenharTela(Canvas canvas) {
		// deixar so o background branco
		canvas.drawColor(Color.WHITE);

		cenario.desenhar(canvas);
	}

	@Override
	public boolean onBack() {
		// exibe a propaganda intersticial em vez de sair
		Recursos.interstMenu.imprimirNaTela();
		return true;
	}
	
	@Override
	protected void pausar() {
		super.pausar();
	}

	@Override
	protected void parar() {
		super.parar();
		
		// somente parar musicas quando sair do contexto dos menus
		if (!estaEmTelasVizinhas) {
			// Reached when leaving for the game or the screen stops for another reason.
			Recursos.musicaMenu.parar();
			Recursos.cjEfeitos.pararTodos();
		}
	}

	// ====== METODOS DE TRANSICAO ENTRE TELAS

	private void iniciarTelaJogar() {
		// The music is paused before the game opens, and the flag stays false here, so parar also
		// stops music and effects.
		Recursos.musicaMenu.pausar();

		Intent intent = new Intent(context, AtividadeJogo.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		((Activity) context).startActivity(intent);
	}

	private void iniciarTelaRecordes() {
		// Set before startActivity so that parar, which runs as this screen stops, sees it.
		estaEmTelasVizinhas = true;
		
		Intent intent = new Intent(context, AtividadeRecordes.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		((Activity) context).startActivity(intent);
	}

	private void iniciarTelaRanking() {
		// avisa que o ranking mundial ainda nao esta disponivel
		Janela janela = new Janela(context, 
				getResources().getString(R.string.ranking_mundial_em_breve));
		// Only a dialog is shown, so the menu stays active and no activity opens.
		janela.setBotaoNeutro(R.string.ok, null);
		janela.mostrar();
	}

	private void iniciarTelaConfiguracoes() {
		estaEmTelasVizinhas = true;
		
		Intent intent = new Intent(context, AtividadeConfiguracoes.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		((Activity) context).startActivity(intent);
	}

}
