/*
 * Runs the records screen. onSizeChanged or continuar builds it once through alocar, which sizes
 * components from the screen, fills a medal panel with the saved records and medal images from
 * ControleMedalhas, and hooks up the button listeners. reiniciar refreshes the panel's texts and
 * images in place. A tap on a medal opens an enlarged panel for it, animated by mecanica, while
 * background threads wait out each animation and flip the shared visualizandoMedalha flag. Sharing
 * goes through the Facebook helper: it connects if needed, polls until connected, then asks on the
 * UI thread whether to post a generated banner; lifecycle callbacks are passed on to the helper.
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
import com.solridex.hardware.Hardware;
import com.solridex.tela.TelaSurfaceView;

public class TelaRecordes extends TelaSurfaceView {	
	/**
	 * All component fields are static, so every instance of this screen shares them; each
	 * alocarImagens call replaces them with new objects.
	 */
	private static Botao btVoltar;
	private static Botao btCompartilhar;
	
	private static Imagem imgFundo;
	private static PainelMedalhas painelMedalhas;
	private static volatile PainelImagensVertical painelAux;
	
	private static Facebook facebook;
	private static Janela janela;

	/**
	 * Three states: false means no medal is open, true means a medal panel is fully shown, null
	 * means an open or close animation is still running and touches are ignored. Set by the
	 * animation threads and read on the UI thread, so it is volatile, as painelAux is.
	 */
	private static volatile Boolean visualizandoMedalha = false;
	
	public TelaRecordes(Context context, Bundle savedInstanceState) {
		super(context, savedInstanceState, 60, 60);
		
		//Setar o foco para a Tela para que ela receba eventos de botões do teclado
		setFocusable(true);
		
		//Criar interface para interação com o facebook.
		Facebook.setSavedInstanceState(savedInstanceState);
		// The helper is created per instance but stored in a static field, so the newest screen's
		// helper is the one every later call reaches; context must be a FragmentActivity or the
		// cast throws.
		facebook = new Facebook();
		facebook.onCreate((FragmentActivity)context);
	}
	
	/**
	 * Builds the components first, then adds them to cenario in this order, then attaches
	 * listeners. It marks the screen loaded last, so onSizeChanged and continuar do not build it a
	 * second time.
	 */
	private void alocar() {
		alocarSons();
		alocarImagens();
		
		cenario.add(imgFundo);
		cenario.add(painelMedalhas);
		cenario.add(btVoltar);
		
		carregarOuvintes();
		setTelaCarregada(true);
	}

	private void alocarSons() {
		;
	}

	/**
	 * Reads margemVertical, so the margins must be set before this runs, as onSizeChanged and
	 * continuar do. Example on a 1280x720 screen: margemVertical is 14.4, lyPainel is 720 - 43.2 =
	 * 676.8, the panel is 896 by 541.44, and each button is 384 by 135.36.
	 */
	private void alocarImagens() {
		//Criar os componentes que vão ser desenhados na tela
		float lyPainel = Hardware.getAlturaTela(context)-3*margemVertical;
		Float largura = 0.7f * Hardware.getLarguraTela(context);
		Float altura = 0.8f * lyPainel;
		float lxBotao = 0.3f*Hardware.getLarguraTela(context);
		float lyBotao = 0.2f*lyPainel;
		
		imgFundo = new ImagemDrawable(context, R.drawable.fundo_recordes, (float)Hardware.getLarguraTela(context), (float)Hardware.getAlturaTela(context), false);
		
		// The records array needs at least four entries, read in the order level, kills, accuracy
		// and score; only accuracy gets a percent sign.
		int[] recordes = ControleMedalhas.carregarRecordes(context);
		String[] resultados = {
				getResources().getString(R.string.nivel)+" "+recordes[0],
				getResources().getString(R.string.mortos)+" "+recordes[1],
				getResources().getString(R.string.precisao)+" "+recordes[2]+"%",
				getResources().getString(R.string.pontuacao)+" "+recordes[3]
		};
		painelMedalhas = new PainelMedalhas(context, Painel.TipoDeFundo.MOLDURA_PROFUNDIDADE, getResources().getString(R.string.quadro_de_medalhas), largura, altura,
				resultados, ControleMedalhas.getImagensTodasMedalhas(context));
		// Centres the panel horizontally below the top margin: with the sizes above, x = (1280 -
		// 896) / 2 = 192 and y = 14.4.
		painelMedalhas.setXY((Hardware.getLarguraTela(context)-painelMedalhas.getLargura())/2.0f, margemVertical);
		painelMedalhas.setMargens(8.0f, 8.0f, 10.0f, 10.0f, 1.0f, 2.0f);
		
		//Criar componentes
		btCompartilhar = new Botao(context, R.layout.botao_invisivel, lxBotao, lyBotao);
		btCompartilhar.setTexto(new Texto(context, "Facebook", 0.5f*btCompartilhar.getAltura(), Texto.TipoDeTexto.NORMAL, Color.WHITE, "Abbey-Mdm.otf"), true, 80.0f, 70.0f);
		btCompartilhar.desabilitarEfeitoSonoro();
		// The two buttons are centred on 30% and 70% of the width and sit one margin above the
		// bottom edge. On 1280x720 this one lands at x = 384 - 192 = 192 and y = 720 - 135.36 -
		// 14.4 = 570.24.
		btCompartilhar.setXY((0.3f*Hardware.getLarguraTela(context)) - (btCompartilhar.getLargura()/2.0f), Hardware.getAlturaTela(context) - btCompartilhar.getAltura() - margemVertical);
		
		btVoltar = new Botao(context, R.layout.botao_invisivel, lxBotao, lyBotao);
		btVoltar.setTexto(new Texto(context, getResources().getString(R.string.voltar), 0.5f*btVoltar.getAltura(), Texto.TipoDeTexto.NORMAL, Color.WHITE, "Abbey-Mdm.otf"), true, 80.0f, 70.0f);
		btVoltar.desabilitarEfeitoSonoro();
		btVoltar.setXY((0.7f*Hardware.getLarguraTela(context)) - (btVoltar.getLargura()/2.0f), Hardware.getAlturaTela(context) - btVoltar.getAltura() - margemVertical);
	}

	/**
	 * The listeners go on the views returned by getComponente, so this has to run again after
	 * every alocarImagens, which creates new buttons.
	 */
	private void carregarOuvintes() {
		//Ouvintes
		btCompartilhar.getComponente().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(Recursos.isEfeitoSonoroHabilitado())
					Recursos.cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
				
				iniciarCompartilhamento();
			}
		});
		
		btVoltar.getComponente().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if(Recursos.isEfeitoSonoroHabilitado())
					Recursos.cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
				
				voltarTelaMenu();
			}
		});
	}
	
	/**
	 * Resets the medal flag, so a screen that is built again later does not start with a panel
	 * counted as open or still animating. The catch covers a helper that is already null, because
	 * the field is static and shared with other instances.
	 */
	protected void desalocar() {
		super.desalocar();
		desalocarSons();
		desalocarImagens();
		
		visualizandoMedalha = false;
		
		try {
			facebook.onDestroy();
			facebook = null;
		}
		catch(NullPointerException ex) {}
		
		setTelaCarregada(false);
	}

	private void desalocarSons() {
		;
	}

	private void desalocarImagens() {
		;
	}
	
	@Override
	public synchronized void onSizeChanged(int larguraNova, int alturaNova, int larguraAntiga, int alturaAntiga) {
		super.onSizeChanged(larguraNova, alturaNova, larguraAntiga, alturaAntiga);
		boolean dimensoesAlteradas = Hardware.atualizarDimensoesDaTela(context, larguraNova, alturaNova);
		
		margemHorizontal = 0.02f * Hardware.getAlturaTela(context);
		margemVertical = 0.02f * Hardware.getAlturaTela(context);
				
		if(!isTelaCarregada()) {
			alocar();
			Log.i("Activities", "Alocou Tudo (onSizeChanged)");
		}
		else if(dimensoesAlteradas) {
			pausarExecucao();
			desalocarImagens();
			// The old images leave the scene and the old buttons the screen (this runs on the UI
			// thread, so at once); the new ones, sized for the new screen, take their place with
			// their listeners.
			btCompartilhar.removerViewDoLayout();
			btVoltar.removerViewDoLayout();
			cenario.removerTudo();
			alocarImagens();
			cenario.add(imgFundo);
			cenario.add(painelMedalhas);
			cenario.add(btVoltar);
			carregarOuvintes();
			Log.i("Activities", "Realocou Imagens (onSizeChanged)");
			continuarExecucao();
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
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN opens or closes a medal. Returning true consumes every event, so the
		// view keeps receiving the rest of each gesture.
		performClick();
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			//x=event.getX() em relação ao canto superior esquerdo da tela do celular!
			verificarToquePainelMedalhas(event.getX(), event.getY());
		}
		return true;
	}
	
	@Override
	protected void reiniciar() {
		super.reiniciar();
		// Refreshes the existing panel rather than creating a new one, so its position and margins
		// are kept; the records are formatted the same way as in alocarImagens.
		painelMedalhas.atualizarImagensMedalhas(ControleMedalhas.getImagensTodasMedalhas(context));
		
		int[] recordes = ControleMedalhas.carregarRecordes(context);
		String[] resultados = {
				getResources().getString(R.string.nivel)+" "+recordes[0],
				getResources().getString(R.string.mortos)+" "+recordes[1],
				getResources().getString(R.string.precisao)+" "+recordes[2]+"%",
				getResources().getString(R.string.pontuacao)+" "+recordes[3]
		};
		painelMedalhas.atualizarIdentificadores(resultados);
	}
	
	@Override
	protected void iniciar() {
		super.iniciar();
	}
	
	@Override
	protected void continuar() {
		// After desalocar the screen is no longer marked loaded, so resuming rebuilds it here. The
		// margins are set first because alocarImagens reads margemVertical.
		if(!isTelaCarregada()){
			margemHorizontal = 0.02f * Hardware.getAlturaTela(context);
			margemVertical = 0.02f * Hardware.getAlturaTela(context);
			alocar();
			Log.i("Activities", "Alocou Tudo (continuar)");
		}
		
		super.continuar();
		// After desalocar, facebook is null; another instance of this screen may run it while this
		// one lives, since the field is static.
		try {
			facebook.onResume((Activity) context);
		}
		catch(NullPointerException ex) {}
	}
	
	@Override
	protected void processarTela() {
		;
	}
	
	@Override
	protected void desenharTela(Canvas canvas) {
		// The canvas is cleared to white on every frame before the scene is drawn over it.
		canvas.drawColor(Color.WHITE);
		cenario.desenhar(canvas);
	}
	
	public boolean onBack() {
		return true;
	}
	
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);
		try {
			facebook.onSaveInstanceState(savedInstanceState);
		}
		catch(NullPointerException ex) {}
	}
	
	protected void pausar() {
		super.pausar();
		try {
			facebook.onPause();
		}
		catch(NullPointerException ex) {}
	}

	protected void parar() {
		super.parar();
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		try {
			facebook.onActivityResult(requestCode, resultCode, data);
		}
		catch(NullPointerException ex) {}
		
	}

	/**
	 * Acts as a three-state machine on visualizandoMedalha. With false, a tap on a medal panel
	 * entry that has both an image id and a name sets the flag to null and fades in a panel half
	 * as wide and 0.9 as tall, centred on the medal panel. With true, a tap on that panel fades it
	 * out. With null, every tap is ignored. Example: a medal panel at x 192 that is 896 wide gives
	 * a 448-wide panel at 192 + 448 - 224 = 416.
	 */
	private synchronized void verificarToquePainelMedalhas(float x, float y) {
		//visualizandoMedalha nulo indica que uma animação de abrir/fechar medalha está em andamento
		if(visualizandoMedalha != null && !visualizandoMedalha) {
			if (painelMedalhas.foiTocado(x,y)) {
				Integer idImagem = painelMedalhas.getIdImagemTocada(x,y);
				String mensagem = painelMedalhas.getNomeMedalhaTocada(x,y);
				
				if(idImagem != null && mensagem != null) {
					// The flag is set to null before the animation starts, so a second tap made
					// during the fade-in cannot open another panel.
					visualizandoMedalha = null;
					
					if(Recursos.isEfeitoSonoroHabilitado())
						Recursos.cjEfeitos.executar(context, "barulho_medalha_001", 1.0f, 1.0f, 1.0f, 0);
					
					if(Recursos.isVibracaoHabilitada())
						Hardware.vibrar(context, 50);
					
					painelAux = new PainelImagensVertical(context, Painel.TipoDeFundo.MADEIRA_CLARA, mensagem, 0.5f*painelMedalhas.getLargura(), 0.9f*painelMedalhas.getAltura(), new int[]{idImagem});
					painelAux.setXY((painelMedalhas.getX() + painelMedalhas.getLargura()/2.0f) - painelAux.getLargura()/2.0f,
							(painelMedalhas.getY() + painelMedalhas.getAltura()/2.0f) - painelAux.getAltura()/2.0f);
					cenario.add(painelAux);
					mecanica.aparecer(painelAux, 255.0f, 300.0f, 60.0f);
					// Polls every 50 ms until the fade-in ends. Whatever ends the wait, including
					// a NullPointerException, the flag then becomes true.
					new Thread(new Runnable() {
						@Override
						public void run() {
							try{
								while(mecanica.isAparecendo(painelAux)) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {}
								}
							} catch (NullPointerException ex) {}
							visualizandoMedalha = true;
						}
					}).start();
				}
			}
		}
		else if(visualizandoMedalha != null && visualizandoMedalha) {
			if (painelAux.foiTocado(x,y)) {
				visualizandoMedalha = null;
				
				if(Recursos.isEfeitoSonoroHabilitado())
					Recursos.cjEfeitos.executar(context, "barulho_medalha_002", 1.0f, 1.0f, 1.0f, 0);
				
				if(Recursos.isVibracaoHabilitada())
					Hardware.vibrar(context, 50);
				
				mecanica.desaparecer(painelAux, 300.0f, 60.0f);
				
				// The panel is removed from the scene and freed only after the fade-out finishes.
				// The flag returns to false even if a NullPointerException cuts the cleanup short.
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							while(mecanica.isDesaparecendo(painelAux)) {
								try {
									Thread.sleep(50);
								} catch (InterruptedException e) {}
							}
							
							cenario.remover(painelAux);
							painelAux.desalocar();
							painelAux = null;
							
						} catch(NullPointerException ex) {}
						visualizandoMedalha = false;
					}
				}).start();
			}
		}
	}
	
	/**
	 * With no network, an error dialog is shown. If Facebook is already connected, posting starts
	 * at once. Otherwise the helper connects and a thread polls every 100 ms while execution is
	 * enabled, waits 500 ms more, and offers the post only if the connection now exists.
	 */
	private void iniciarCompartilhamento() {
		if(Hardware.isConectado(context)) {
			if(!facebook.isConectado()){
				//Conectar no Facebook
				facebook.conectar();

				//Verifica a cada 100ms se o usuário se conectou no Facebook
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							while(isExecucaoHabilitada() && !facebook.isConectado()) {
								Thread.sleep(100);
							}
							Thread.sleep(500);
							if(facebook.isConectado()) {
								iniciarPostagemDaImagem();
							}
						} catch (InterruptedException e) {
							Log.e("Exceção", "Exceção em sleep() da verificação de conexão com facebook.");
						} catch (NullPointerException e) {
							Log.e("Exceção", "Exceção na verificação de conexão do facebook.");
						}
					}
				}).start();
			}
			//Usuário já está conectado no Facebook. Pular todo o processo de conexão.
			else iniciarPostagemDaImagem();
		}
		else {
			// This local Janela shadows the static field of the same name.
			Janela janela = new Janela(context, getResources().getString(R.string.erro_de_conexao), getResources().getString(R.string.conecte_na_internet));
			janela.setIcone(new ImagemDrawable(context, R.drawable.nao_conectado, null, 0.2f*Hardware.getAlturaTela(context), false));
			janela.setBotaoNeutro(getResources().getString(R.string.ok), null);
			janela.mostrar();
		}
	}
	
	/**
	 * It can be called from the polling thread, so the dialog is built through runOnUiThread. The
	 * banner is generated once for the icon and again when Yes is chosen, so the posted bitmap is
	 * a fresh one. Both choices show a short toast.
	 */
	private void iniciarPostagemDaImagem() {
		((Activity)context).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("teste", "Conectado no Facebook");
				//Usuário deseja postar a imagem?
				janela = new Janela(context);
				janela.setMensagem(R.string.deseja_postar_esta_imagem_no_facebook);
				janela.setIcone(new ImagemBitmap(ControleMedalhas.gerarBitmapBanner(context), null, 0.5f * Hardware.getAlturaTela(context), true));
				janela.setBotaoPositivo(R.string.sim, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//Usuário deseja postar a imagem.
						facebook.postarImagem(ControleMedalhas.gerarBitmapBanner(context).getImagem());
						Balao.mostrar(context, getResources().getString(R.string.publicacao_em_andamento), Toast.LENGTH_SHORT);
					}
				});
				janela.setBotaoNegativo(R.string.nao, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						//Cancela a postagem da imagem
						Balao.mostrar(context, getResources().getString(R.string.publicacao_foi_cancelada), Toast.LENGTH_SHORT);
					}
				});
				janela.mostrar();
			}
		});
	}
	
	/**
	 * Closes the host activity; context must be an Activity.
	 */
	private void voltarTelaMenu() {
		((Activity)context).finish();
	}
}
