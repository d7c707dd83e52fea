/*
 * Settings screen that turns music, sound effects and vibration on or off, one button each, plus a
 * button that closes the Activity. Each click flips one flag, saves all three through
 * Recursos.salvarConfiguracoes, and then rebuilds every button label from the saved values. The
 * scene is built once, by whichever of onSizeChanged or continuar runs first while the screen is
 * not marked loaded. Both paths set the margins before building, because the layout uses
 * margemVertical.
 */
package com.solridex.zumbi;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.solridex.grafico.Texto;
import com.solridex.grafico.componente.Botao;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable;
import com.solridex.hardware.Hardware;
import com.solridex.tela.TelaSurfaceView;

/**
 * Settings screen, opened from the menu: turns music, sound effects and vibration on and off.
 * Each choice is kept through Recursos, so it holds after a restart too.
 */
public class TelaConfiguracoes extends TelaSurfaceView {
	private static Imagem imgFundo;
	private static Texto txtTitulo;
	private static Botao btMusica;
	private static Botao btEfeitos;
	private static Botao btVibracao;
	private static Botao btVoltar;

	/**
	 * The two 60 arguments go to TelaSurfaceView as they stand.
	 */
	public TelaConfiguracoes(Context context, Bundle savedInstanceState) {
		super(context, savedInstanceState, 60, 60);
		setFocusable(true);

		// Loads the saved flags before any label is built, so the first labels show the stored
		// choices. With nothing saved yet, all three show as on.
		Recursos.carregarConfiguracoes(context);
	}

	/**
	 * Marks the screen loaded only after the images and listeners exist. That flag keeps
	 * onSizeChanged and continuar from building the scene a second time.
	 */
	private void alocar() {
		alocarImagens();

		cenario.add(imgFundo);
		cenario.add(txtTitulo);

		carregarOuvintes();
		setTelaCarregada(true);
	}

	/**
	 * Buttons take half the screen width and are centred, so x = (W - 0.5W) / 2 = 0.25W. On an 800
	 * x 480 screen with margins of 0.02 x 480 = 9.6, they are 400 x 72 at x = 200. Music sits at y
	 * = 105.6, effects at 105.6 + 72 + 9.6 = 187.2, vibration at 268.8, and the back button at 480
	 * - 72 - 9.6 = 398.4.
	 */
	private void alocarImagens() {
		float larguraBotoes = 0.5f * Hardware.getLarguraTela(context);
		float alturaBotoes = 0.15f * Hardware.getAlturaTela(context);
		float xBotoes = (Hardware.getLarguraTela(context) - larguraBotoes) / 2.0f;

		imgFundo = new ImagemDrawable(context, R.drawable.fundo_menu, (float)Hardware.getLarguraTela(context), (float)Hardware.getAlturaTela(context), false);

		txtTitulo = new Texto(context, getResources().getString(R.string.configuracoes), 0.12f * Hardware.getAlturaTela(context), Texto.TipoDeTexto.NORMAL, Color.WHITE, "Abbey-Mdm.otf");
		txtTitulo.setXY((Hardware.getLarguraTela(context) - txtTitulo.getLargura()) / 2.0f, margemVertical);

		btMusica = new Botao(context, R.layout.botao_madeira_clara, larguraBotoes, alturaBotoes);
		btMusica.desabilitarEfeitoSonoro();
		btMusica.setXY(xBotoes, 0.22f * Hardware.getAlturaTela(context));

		btEfeitos = new Botao(context, R.layout.botao_madeira_clara, larguraBotoes, alturaBotoes);
		btEfeitos.desabilitarEfeitoSonoro();
		btEfeitos.setXY(xBotoes, btMusica.getY() + alturaBotoes + margemVertical);

		btVibracao = new Botao(context, R.layout.botao_madeira_clara, larguraBotoes, alturaBotoes);
		btVibracao.desabilitarEfeitoSonoro();
		btVibracao.setXY(xBotoes, btEfeitos.getY() + alturaBotoes + margemVertical);

		btVoltar = new Botao(context, R.layout.botao_invisivel, 0.3f * Hardware.getLarguraTela(context), alturaBotoes);
		btVoltar.setTexto(new Texto(context, getResources().getString(R.string.voltar), 0.5f * alturaBotoes, Texto.TipoDeTexto.NORMAL, Color.WHITE, "Abbey-Mdm.otf"), true, 80.0f, 70.0f);
		btVoltar.desabilitarEfeitoSonoro();
		btVoltar.setXY((Hardware.getLarguraTela(context) - btVoltar.getLargura()) / 2.0f, Hardware.getAlturaTela(context) - alturaBotoes - margemVertical);

		// The three labels are built here, after all three buttons exist.
		atualizarRotulos();
	}

	private void atualizarRotulos() {
		atualizarRotulo(btMusica, R.string.musica, Recursos.isMusicaHabilitada());
		atualizarRotulo(btEfeitos, R.string.efeitos_sonoros, Recursos.isEfeitoSonoroHabilitado());
		atualizarRotulo(btVibracao, R.string.vibracao, Recursos.isVibracaoHabilitada());
	}

	/**
	 * Builds a label such as "Name: on/off" from the string resources. The text is 0.4 of the
	 * button's height. A new Texto replaces the old one on every call.
	 */
	private void atualizarRotulo(Botao botao, int idNome, boolean habilitado) {
		String rotulo = getResources().getString(idNome) + ": " + getResources().getString(habilitado ? R.string.ligado : R.string.desligado);
		botao.setTexto(new Texto(context, rotulo, 0.4f * botao.getAltura(), Texto.TipoDeTexto.NORMAL, Color.rgb(94, 38, 0), "Abbey-Mdm.otf"), true, 80.0f, 70.0f);
	}

	private void carregarOuvintes() {
		btMusica.getComponente().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tocarBotao();
				// Salvar writes all three flags, so the two that are not flipped are passed on
				// unchanged from Recursos.
				boolean musica = !Recursos.isMusicaHabilitada();
				salvar(musica, Recursos.isEfeitoSonoroHabilitado(), Recursos.isVibracaoHabilitada());
				// The menu's music keeps playing while this screen is open, so switching it off stops
				// it at once; the menu starts it again on return.
				try {
					if (!musica) Recursos.musicaMenu.parar();
				} catch (NullPointerException e) {}
			}
		});

		btEfeitos.getComponente().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saving comes before tocarBotao, so the click itself follows the new setting:
				// turning effects on plays the click, and turning them off stays silent.
				salvar(Recursos.isMusicaHabilitada(), !Recursos.isEfeitoSonoroHabilitado(), Recursos.isVibracaoHabilitada());
				tocarBotao();
			}
		});

		btVibracao.getComponente().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tocarBotao();
				salvar(Recursos.isMusicaHabilitada(), Recursos.isEfeitoSonoroHabilitado(), !Recursos.isVibracaoHabilitada());
			}
		});

		btVoltar.getComponente().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The context must be an Activity for this cast; finishing it leaves the screen.
				tocarBotao();
				((Activity) context).finish();
			}
		});
	}

	/**
	 * Every button press goes through this check, so no click sound plays while effects are off.
	 */
	private void tocarBotao() {
		if (Recursos.isEfeitoSonoroHabilitado())
			Recursos.cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
	}

	private void salvar(boolean musica, boolean efeitoSonoro, boolean vibracao) {
		Recursos.salvarConfiguracoes(context, musica, efeitoSonoro, vibracao);
		atualizarRotulos();
	}

	@Override
	protected void desalocar() {
		// Clearing the flag lets the next continuar or size change build the scene again.
		super.desalocar();
		setTelaCarregada(false);
	}

	@Override
	public synchronized void onSizeChanged(int larguraNova, int alturaNova, int larguraAntiga, int alturaAntiga) {
		super.onSizeChanged(larguraNova, alturaNova, larguraAntiga, alturaAntiga);
		// The new dimensions are stored before the margins are derived from the screen height.
		Hardware.atualizarDimensoesDaTela(context, larguraNova, alturaNova);

		margemHorizontal = 0.02f * Hardware.getAlturaTela(context);
		margemVertical = 0.02f * Hardware.getAlturaTela(context);

		if (!isTelaCarregada()) {
			alocar();
			Log.i("Activities", "Alocou Tudo (onSizeChanged)");
		}
	}

	@Override
	protected void continuar() {
		// Covers resuming without a size change. The margins are set here too, since alocar needs
		// them.
		if (!isTelaCarregada()) {
			margemHorizontal = 0.02f * Hardware.getAlturaTela(context);
			margemVertical = 0.02f * Hardware.getAlturaTela(context);
			alocar();
			Log.i("Activities", "Alocou Tudo (continuar)");
		}
		super.continuar();
	}

	/**
	 * Nothing changes from frame to frame. State changes only in the click listeners.
	 */
	@Override
	protected void processarTela() {
	}

	@Override
	protected void desenharTela(Canvas canvas) {
		// The screen is cleared to white, then the scene is drawn over it.
		canvas.drawColor(Color.WHITE);
		cenario.desenhar(canvas);
	}

	@Override
	public boolean onBack() {
		return true;
	}
}
