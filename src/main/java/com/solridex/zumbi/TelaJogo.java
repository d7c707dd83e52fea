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
import android.widget.Button;

import com.solridex.grafico.componente.Botao;
import com.solridex.grafico.g3d.Cenario3D;
import com.solridex.grafico.g3d.Corpo3D;
import com.solridex.grafico.painel.Painel;
import com.solridex.grafico.painel.PainelContadorProgresso;
import com.solridex.grafico.painel.PainelContadores;
import com.solridex.grafico.painel.PainelProgresso;
import com.solridex.hardware.Hardware;
import com.solridex.matematica.Matematica;
import com.solridex.propaganda.Intersticial;
import com.solridex.som.ConjuntoDeEfeitosSonoros;
import com.solridex.som.EfeitoSonoro;
import com.solridex.som.Musica;
import com.solridex.tela.TelaSurfaceView;

/**
 * Tela do jogo
 */
public class TelaJogo extends TelaSurfaceView {

    //variáveis globais

    /**
     * Variável de controle que habilita ou não a partida
     */
    private static volatile Boolean partidaHabilitada;
    /**
     * Variável de controle que habilita ou não o início da partida
     */
    private static volatile boolean inicializandoPartida;
    private static Floresta3D floresta3D;
    private static Musica musica;
    private static ConjuntoDeEfeitosSonoros cjEfeitos;
    private static ControleExplosao controleExplosao;
    private static ControleAnimacoes controleAnimacoes;
    private static PainelContadorProgresso painelNivel;
    private static PainelProgresso painelVida;
    private static PainelContadores painelLocalTiros;
    private static Botao btResetar;
    private static Botao btPausar;
    //Variáveis globais do jogo
    private static int nivel;
    private static float pesoTiroCabeca;
    private static float pesoTiroPeito;
    private static float pesoTiroPerna;
    private static int numTiros;
    private static int numAcertosObjeto;
    private static int numAcertosInimigo;
    private static int numAcertosCabeca;
    private static int numAcertosPeito;
    private static int numAcertosPerna;
    private static int inimigosPassados;
    private static int numPontosAcumulados;
    private static float precisao;
    private static int pontuacaoFinal;

    /**
     * Construtor da classe Tela de jogo. Essa classe deverá ser executada dentro de uma Activity
     * @param context
     * Objeto contendo a Activity que receberá essa Tela.
     * @param prefsTela
     * Bundle contendo as configurações restauradas dessa Tela.
     */
    public TelaJogo(Context context,  Bundle prefsTela) {
    	// The two 60 values are passed to TelaSurfaceView; getMaxFPSProcessamento is later used to
    	// set the movement speed.
    	super(context, prefsTela, 60, 60);
        //indica que esse objeto irá receber focos.
        setFocusable(true);
        setFocusableInTouchMode(true);

        Recursos.carregarConfiguracoes(context);
        }

    /**
     * Método que aloca todos os recursos do jogo
     */
    private void alocar() {
        alocarSons();
        alocarImagens();
        alocarPropagandas();
        
        // The order of insertion is the drawing order, so the panels and buttons come after the
        // forest and effects.
        cenario.add(floresta3D);
        cenario.add(controleExplosao);
        cenario.add(controleAnimacoes);
        cenario.add(painelNivel);
        cenario.add(painelVida);
        cenario.add(painelLocalTiros);
        cenario.add(btResetar);
        cenario.add(btPausar);

        setTelaCarregada(true);
    }


    /**
     * Método que aloca todo o som do jogo
     */
    private void alocarSons() {
    //alocando a música
        this.musica = new Musica(this.context, R.raw.musica_jogo, "fase1");

    //efeitos sonoros
        cjEfeitos = new ConjuntoDeEfeitosSonoros();
        cjEfeitos.add(new EfeitoSonoro(this.context, R.raw.toque_botao, "toque_botao",1));
        cjEfeitos.add(new EfeitoSonoro(this.context, R.raw.bip_contagem, "bip_contagem",1));
        cjEfeitos.add(new EfeitoSonoro(this.context, R.raw.bip_contagem_final, "bip_contagem_final",1));
        cjEfeitos.add(new EfeitoSonoro(this.context, R.raw.gota, "gota",1));  //acertou inimigo
        cjEfeitos.add(new EfeitoSonoro(this.context, R.raw.pop, "pop",1));  //bolinha q vai para o painel
        cjEfeitos.add(new EfeitoSonoro(this.context, R.raw.passou_nivel, "passou_nivel",1));
    }


	/**
     * Método que aloca todas as imagens desse jogo
     */
    private void alocarImagens() {
    	// Six horizontal margins are taken off the width first. The five widths below add up to
    	// 14+30+32+12+12 = 100% of what remains.
    	float w = Hardware.getLarguraTela(this.context) - this.margemHorizontal * 6;
    	
        //Nível
        float wPainelNivel = w * 0.14f;
        //Vida do personagem
        float wPainelVida = w * 0.30f;
        //Local dos tiros
        float wPainelLocalTiros = w * 0.32f;
        //Resetar
        float wBotaoResetar= w * 0.12f;
        //Pausar
        float wBotaoPausar = w * 0.12f;        

        //Floresta
        this.floresta3D = new Floresta3D(this.context, Hardware.getLarguraTela(this.context), Hardware.getAlturaTela(this.context)
        										,50, 0.5f
        										,Hardware.getLarguraTela(this.context) * 18, Hardware.getAlturaTela(this.context) * 12
        										, Color.rgb(255, 200, 100));
        //Conjunto de Animações que serão executadas dentro de alguns objetos
        this.controleAnimacoes = new ControleAnimacoes(this.context);
        //Controle da explosão
        this.controleExplosao =  new ControleExplosao(this.context, null, Hardware.getAlturaTela(this.context) * 0.7f);

        //Nível atingido
        this.painelNivel = new PainelContadorProgresso(this.context, Painel.TipoDeFundo.MADEIRA_CLARA, this.getResources().getString(R.string.nivel), wPainelNivel, Hardware.getAlturaTela(this.context) * 0.30f, 1, 40.0f);
        this.painelNivel.setXY(this.margemHorizontal, this.margemVertical);
        this.painelNivel.setMargens(8.0f, 2.0f, 2.0f,
        						 	8.0f, 2.0f, 2.0f);
        this.painelNivel.setTamanhoTitulo(30.0f, null);

        //Resetar partida
        this.btResetar = new Botao(this.context, R.layout.botao_resetar, wBotaoResetar,  wBotaoResetar);
        this.btResetar.desabilitarEfeitoSonoro();
        // The top bar is laid out left to right: level, reset, shot locations, life, pause. Each
        // element is placed after the previous one plus one margin, so their creation order
        // matters.
        this.btResetar.setXY(this.painelNivel.getX() + this.painelNivel.getLargura() + this.margemHorizontal, this.margemVertical);

        //Local dos tiros
        this.painelLocalTiros = new PainelContadores(this.context, Painel.TipoDeFundo.MADEIRA_CLARA, this.getResources().getString(R.string.local_dos_tiros), wPainelLocalTiros, Hardware.getAlturaTela(this.context) * 0.2f, new int[]{R.drawable.caixa_cabeca, R.drawable.caixa_peito, R.drawable.caixa_perna});
        this.painelLocalTiros.setXY(this.btResetar.getX() + this.btResetar.getLargura() + this.margemHorizontal, this.margemVertical);
        this.painelLocalTiros.setMargens(8.0f, 2.0f, 2.0f,
		 						 	8.0f, 2.0f, 2.0f);
        this.painelLocalTiros.setTamanhoTitulo(40.0f, null);
        this.painelLocalTiros.setTamanhoTextos(60.0f);

        //vida do Personagem
        this.painelVida = new PainelProgresso(this.context, Painel.TipoDeFundo.MADEIRA_CLARA, this.getResources().getString(R.string.vida), wPainelVida, Hardware.getAlturaTela(this.context) * 0.2f);
        this.painelVida.setXY(this.painelLocalTiros.getX() + this.painelLocalTiros.getLargura() + this.margemHorizontal, this.margemVertical);
        this.painelVida.setMargens(8.0f, 2.0f, 2.0f,
		 						 	5.0f, 2.0f, 2.0f);
        this.painelVida.setTamanhoTitulo(40.0f, null);

        //Pausar partida
        this.btPausar = new Botao(this.context, R.layout.botao_pausar, wBotaoPausar,  wBotaoPausar);
        this.btPausar.desabilitarEfeitoSonoro();
        this.btPausar.setXY(this.painelVida.getX() + this.painelVida.getLargura() + this.margemHorizontal, this.margemVertical);
    }

    /**
     * Método que aloca as propagandas dessa tela.
     */
    private void alocarPropagandas() {
    	// An interstitial that is already loaded is reused; it is recreated only when missing or
    	// not yet loaded.
    	if(Recursos.interstGameOver == null || !Recursos.interstGameOver.isCarregado()){
            Recursos.interstGameOver = new Intersticial((Activity)this.context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            Recursos.interstGameOver.carregar();
    	}
    }

    /**
     * Método que aloca todos os Listerners do jogo.
     */
    private void carregarOuvintes() {

        //botão Resetar
        ((Button)btResetar.getComponente()).setOnClickListener(new Button.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(Recursos.isEfeitoSonoroHabilitado()) cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);
                        reiniciarPartida();
                    }
                   });


        //Botao pausar/continuar
        ((Button)btPausar.getComponente()).setOnClickListener(new Button.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        if(Recursos.isEfeitoSonoroHabilitado()) cjEfeitos.executar(context, "toque_botao", 1.0f, 1.0f, 1.0f, 0);

                        // The button's current background tells whether it is in pause mode or
                        // continue mode, so atualizarBotaoPause must keep it in step with
                        // partidaHabilitada.
                        if( btPausar.getFundo() == R.layout.botao_pausar )
                        	pausarPartida();
                        else if ( btPausar.getFundo() == R.layout.botao_continuar )
                        	continuarPartida();
                    }
                   });
                        
    }

    /**
     * Método que desaloca todos os Listerners do jogo. Evita que a execução de outro evento seja sobreposta.
     */
    private void cancelarOuvintes() {
        ((Button)this.btResetar.getComponente()).setOnClickListener(null);
        ((Button)this.btPausar.getComponente()).setOnClickListener(null);
    }

    /*
     * (non-Javadoc)
     * @see com.solridex.tela.TelaSurfaceView#desalocar()
     */
    @Override
    protected void desalocar() {
    	super.desalocar();
    	
    	// Clearing the match means the next continuar starts a new one.
    	partidaHabilitada = null;
    	desalocarSons();
        desalocarImagens();
        
        setTelaCarregada(false);
    }

    /**
     * Método que desaloca todo o som do jogo
     */
    private void desalocarSons() {
    //desalocando a música
    	try{
    		this.musica.desalocar();
    		this.musica = null;
    	} catch (NullPointerException e) {}

    //desalocando efeitos sonoros
        try{
        	cjEfeitos.desalocar();
        	cjEfeitos = null;
        } catch (NullPointerException e) {}
    }

    /**
     * Método que desaloca todas as imagens desse jogo
     */
    private void desalocarImagens() {
    	//todas as imagens são alocadas por serviços que as controlam.
    }
    
        
    /*
     * (non-Javadoc)
     * @see android.view.View#onSizeChanged(int, int, int, int)
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    	synchronized (this) {
	        super.onSizeChanged(w, h, oldw, oldh);

	        //esse método seta tudo que é relacionado com o tamanho da tela.
        	boolean alterouDimensoes = Hardware.atualizarDimensoesDaTela(this.context, w, h);

        	//atualizando as margens
            this.margemHorizontal = 0.02f * Hardware.getAlturaTela(this.context);
            this.margemVertical = 0.02f * Hardware.getAlturaTela(this.context);
            
	        
	        // Allocation happens only once. Later size changes reallocate only the images, with
	        // execution paused meanwhile.
	        synchronized (this) {//para forçar que os métodos de alocacao e desalocacao não sejam executados muito próximos um do outro

	            if( !isTelaCarregada() ) { //se a cena ainda nao foi alocada pela primeira vez, aloca-a.
					alocar();
					Log.i("Activities", "Alocou Tudo");
	            } else if(alterouDimensoes) { //se a tela foi carregada anteriormente e as dimensões foram alteradas aloca novamente as imagens
						pausarExecucao();
						desalocarImagens();
						// The old forest and panels leave the scene and the old buttons the screen
						// (this runs on the UI thread, so at once); the new ones, sized for the new
						// screen, take their place, with listeners unless the countdown runs.
						btResetar.removerViewDoLayout();
						btPausar.removerViewDoLayout();
						cenario.removerTudo();
						alocarImagens();
						cenario.add(floresta3D);
						cenario.add(controleExplosao);
						cenario.add(controleAnimacoes);
						cenario.add(painelNivel);
						cenario.add(painelVida);
						cenario.add(painelLocalTiros);
						cenario.add(btResetar);
						cenario.add(btPausar);
						if(partidaHabilitada != null) carregarOuvintes();
						continuarExecucao();
						Log.i("Activities", "Realocou Imagens");
	            }
			}//synchronized (this)
        }//synchronized (this)
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onKeyUp(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View#onTouchEvent(android.view.MotionEvent)
     */
		@Override
		public boolean onTouchEvent(final MotionEvent event) {
			float tiroX = event.getX();
			// The shot point is moved up by half the screen density so the aim sits above the
			// finger rather than under it.
			float tiroY = event.getY() - Hardware.getDensidadeDPI(this.context) / 2;
			
	        if( event.getAction() == MotionEvent.ACTION_DOWN) {
	            // partidaHabilitada has three states: null means no match (starting, restarting or
	            // ended), false means paused, and true means running. Shots are taken only while
	            // running.
	            if( partidaHabilitada != null && partidaHabilitada ) {
		            this.controleExplosao.mostrarMira(tiroX, tiroY);
	            }
	            
	        } else if ( event.getAction() == MotionEvent.ACTION_MOVE ) {
	            if( partidaHabilitada != null && partidaHabilitada ) {
		            this.controleExplosao.arrastarMira(tiroX, tiroY);
	            } 
	            
	        } else if (event.getAction() == MotionEvent.ACTION_UP) {
	            if( partidaHabilitada != null && partidaHabilitada ) {
		            this.controleExplosao.executarTiro(this.context, tiroX, tiroY);
		            executarTiro(tiroX, tiroY);
	            } 
	        }
	        // The event is always consumed, even when no match is running.
	        return true;
		}

    /**
     * Método que reinicia a tela do jogo
     */
    @Override
    protected void reiniciar() {
        super.reiniciar();
        
        alocarPropagandas();
    }

    /**
     * Método que inicia a tela desse jogo
     */
    @Override
    protected void iniciar() {
        super.iniciar();
        
    }
    
    /**
     * Método que continua a tela desse jogo
     */
    @Override
    protected void continuar() {
    	synchronized (this) {//para forçar que os métodos de alocacao e desalocacao não sejam executados muito próximos um do outro
            // Allocation here covers the case where the screen resumes before onSizeChanged has
            // allocated anything. The margins are computed first because alocarImagens uses them.
            if( !isTelaCarregada() ) { //se a cena ainda nao foi alocada pela primeira vez, aloca-a.
	            //atualizando as margens
	            this.margemHorizontal = 0.02f * Hardware.getAlturaTela(this.context);
	            this.margemVertical = 0.02f * Hardware.getAlturaTela(this.context);
	
				alocar();
				Log.i("Activities", "Alocou Tudo (continuar)");
            }
		}//synchronized (this)
        
        super.continuar();
        
        // A match is started only when none exists. Returning from a pause keeps the paused match.
        if(partidaHabilitada == null) iniciarPartida();
        
		
    }

    /**
     * Método que processa os eventos do jogo
     */
    @Override
    protected void processarTela() {
        if( partidaHabilitada != null && partidaHabilitada ) { //estado normal do jogo
        	atualizarVida();
        }
	}

    /**
     * Método que desenha a tela do jogo
     */
    @Override
    protected void desenharTela(final Canvas canvas) {
        this.cenario.desenhar(canvas);

        // The dark overlay is drawn only in the paused state, on top of the scene.
        if( partidaHabilitada != null && !partidaHabilitada ) { //estado de pause do jogo
            //background preto transparente
            canvas.drawColor(Color.argb(180, 0, 0, 0));
        }
    }

	@Override
	public synchronized boolean onBack() {
		// Back ends the match state and is always consumed here.
		partidaHabilitada = null;
		return true;
	}


    /**
     * Método que pausa a tela desse jogo
     */
    @Override
    protected void pausar() {
        super.pausar();
        
        musica.pausar();
        cjEfeitos.pararTodos();

        // Pausing during the countdown would find the match still null and do nothing. So a thread
        // waits for the countdown to end and then pauses the match it just enabled.
        if(!inicializandoPartida) {
            pausarPartida();
        }
        else { // se a contagem regressiva estiver sendo executada a thread ficará repetindo se já acabou a contagem regressiva
        	new Thread(new Runnable() {
                @Override
                public void run() {
                    while(inicializandoPartida) {
                        try { Thread.sleep(100); } catch( InterruptedException e){}
                    }

                    pausarPartida();
                }
        	}).start();
         }
    }

    /**
     * Método que para a tela desse jogo
     */
    @Override
    protected void parar() {
    	super.parar();
    }


    /**
     * Método que inicia a partida
     */
    private void iniciarPartida() {
        // inicializandoPartida keeps a second countdown from starting while one is running.
        if( !inicializandoPartida ) { //se nao estiver iniciando partida
            inicializandoPartida = true; //diz que está iniciando partida

            new Thread(new Runnable() {
                @Override
                public void run() {
                    Integer identificador;
                    try {
                    	pausarExecucao();
                            // The match stays null during the countdown, so touches, frame
                            // processing and pause are ignored until the final step sets it to
                            // true.
                            partidaHabilitada = null;
						
	    				// The listeners are removed during the countdown so reset or pause can't
	    				// run in the middle of it. They are restored only after the countdown
	    				// ends.
	    				cancelarOuvintes(); //cancelando todos os ouvintes.
	    				
	                    atualizarBotaoPause(); //escondendo ou mostrando botões extras
	                    
	                    // The whole scene starts one screen height above the visible area, hidden
	                    // during the countdown. It is moved back to 0 only after "go".
	                    cenario.setY(-Hardware.getAlturaTela(context)); //começa todo o cenario fora da tela

                        //reiniciando os objetos lógicos e gráficos
                        resetarTudo();

                        //continuando a execução da tela
                        continuarExecucao();

                    //começando a contagem regressiva
                        //mostrando o número 3
                        identificador = controleAnimacoes.mostrarTextos(new String[]{"3"},
                                                                        new int[]{Color.rgb(255, 50, 0)},
                                                                        new float[]{Hardware.getAlturaTela(context) * 0.4f});
                        //toca efeito sonoro da contagem regressiva
                        if( Recursos.isEfeitoSonoroHabilitado() ) cjEfeitos.executar(context, "bip_contagem", 1.0f, 1.0f, 1.0f, 0);
						
                        //esperando a animação terminar
                        while( controleAnimacoes.isEmExecucao(identificador) ) {
                            try { Thread.sleep(100); } catch( InterruptedException e){}
                        }
	                    
                        //mostrando o número 2
                        identificador = controleAnimacoes.mostrarTextos(new String[]{"2"},
                                                                        new int[]{Color.rgb(255, 150, 50)},
                                                                        new float[]{Hardware.getAlturaTela(context) * 0.5f});
                        //toca efeito sonoro da contagem regressiva
                        if( Recursos.isEfeitoSonoroHabilitado() ) cjEfeitos.executar(context, "bip_contagem", 1.0f, 1.0f, 1.0f, 0);

                        //esperando a animação terminar
                        while( controleAnimacoes.isEmExecucao(identificador) ) {
                            try { Thread.sleep(100); } catch( InterruptedException e){}
                        }

                        //mostrando o número 1
                        identificador = controleAnimacoes.mostrarTextos(new String[]{"1"},
                                                                        new int[]{Color.rgb(255, 255, 0)},
                                                                        new float[]{Hardware.getAlturaTela(context) * 0.6f});
                        //toca efeito sonoro da contagem regressiva
                        if( Recursos.isEfeitoSonoroHabilitado() ) cjEfeitos.executar(context, "bip_contagem", 1.0f, 1.0f, 1.0f, 0);

                        //esperando a animação terminar
                        while( controleAnimacoes.isEmExecucao(identificador) ) {
                            try { Thread.sleep(100); } catch( InterruptedException e){}
                        }

	                    //mostrando a contagem final
	                     controleAnimacoes.mostrarTextos(new String[]{getResources().getString(R.string.vai)},
	                                               		new int[]{Color.rgb(0, 255, 0)},
	                                               		new float[]{Hardware.getAlturaTela(context) * 0.7f});
	                    
	                    if( Recursos.isEfeitoSonoroHabilitado() ) cjEfeitos.executar(context, "bip_contagem_final", 1.0f, 1.0f, 1.0f, 0);
	                    
                        resetarPaineis(); //reiniciando os paineis
                        cenario.setY(0); //todas as imagens começam visíveis
                        floresta3D.continuarAnimacao(); //começa as animações do Cenario 3D
                        //começando a imagem se mover
                        floresta3D.iniciarMovimento(Cenario3D.TipoDeMovimento3D.PARA_FRENTE, getMaxFPSProcessamento(), 6.0f);
                        if( Recursos.isMusicaHabilitada() ) musica.iniciar(1.0f, 1.0f, true);
	                     
	                     //habilitando os ouvintes do jogo
				         carregarOuvintes();
	                     
				          //habilita a partida ao fim da inicialização
				          partidaHabilitada = true;
				          
					} catch ( NullPointerException e ) {
						Log.e("Exceção","Exceção na contagem Regressiva. " + e.toString());
					}
					
					// The flag is cleared even when the countdown fails with a
					// NullPointerException, so a later start is not blocked forever.
					inicializandoPartida = false;
                } //run
            }).start();
        }//if( !inicializandoPartida )
    }

    /**
     * Método que pausa a partida
     */
    private synchronized void pausarPartida() {
        // This acts only when the match is running, so repeated calls, or calls during the
        // countdown, are ignored.
        if( partidaHabilitada != null && partidaHabilitada ) {
        	pausarExecucao();
            partidaHabilitada = false; //desabilita a partida
	            
        	atualizarBotaoPause();//atualizando o botao de pause
            
            floresta3D.pausarMovimento(); //parando o movimento
	    	musica.pausar(); //parando musica
	    	
	    	continuarExecucao();
        }
    }
    
    /**
     * Método que continua a partida
     */
    private synchronized void continuarPartida() {
        // This acts only when the match is paused; a null state (no match) is left unchanged.
        if( partidaHabilitada != null && !partidaHabilitada ) {
        	pausarExecucao();
        	
        	partidaHabilitada = true; //habilita a partida

	        atualizarBotaoPause();//atualizando o botao de pause
	        
	        floresta3D.continuarMovimento(); //continuando o movimento
            //continua a musica
	        if( Recursos.isMusicaHabilitada() ) musica.continuar();
	        
	        continuarExecucao();
        }
    }

    /**
     * Método que reinicia a partida
     */
    private synchronized void reiniciarPartida() {
        // A restart is ignored while the match is null, for example during the countdown or after
        // game over.
        if( partidaHabilitada != null ) {
        	partidaHabilitada = null;

        	musica.parar();
            iniciarPartida();
        }
    }

    /**
     * Metodo que reseta todos painéis, contadores e variáveis de controle lógicas. Cuidado. Ele resetará o nível para 1 e todos os tiros e acertos irão baixar para 0 pontos.
     */
	private synchronized void resetarTudo(){
		resetarFloresta();
		resetarPaineis();
		resetarVariaveis();
	}

	/**
	 * Metodo que reseta a floresta 3D
	 */
	private synchronized void resetarFloresta(){
		//para todo o movimento da Floresta3D
    	floresta3D.pausarMovimento();
    	
        //limpando a floresta3D
        floresta3D.removerTudo();
        floresta3D.setVelocidade(1.0f);
        
        //definindo o cenário inicial
		floresta3D.gerarInimigosTerrestres(5, floresta3D.getLimiteMaximoLargura() / 5f, null, false);
		// The initial enemies are generated and then the view steps back 10 units, so they start
		// at some distance.
		floresta3D.andar(Cenario3D.TipoDeMovimento3D.PARA_TRAS, 10.0f);
		floresta3D.gerarObjetosTerrestres(20, null, null, 4.0f, false);
		floresta3D.gerarObjetosAereos(10, null, null, 500.0f, null, false);

        //definindo o centro horizontal e a altura da visao
		floresta3D.setCentroHorizontal(Hardware.getAlturaTela(context)*0.5f);
		floresta3D.setAlturaDaVisao(Hardware.getAlturaTela(context)*0.45f);
		
		// The animation stays paused until the countdown finishes, when continuarAnimacao is
		// called.
		floresta3D.pausarAnimacao();
	}
	
	/**
	 * Metodo que reseta todos os paineis
	 */
	private synchronized void resetarPaineis() {
		 painelNivel.resetarValores();
		 painelVida.resetarValores();
		painelLocalTiros.resetarValores();
	}
	
	/**
	 * Metodo que reseta todas as variaveis de controle lógicas
	 */
	private synchronized void resetarVariaveis() {
		// The shot weights rank head 2.0, leg 1.5 and chest 1.0, for both score and level
		// progress.
		nivel = 1;

   		pesoTiroCabeca = 2.0f;
   		pesoTiroPeito = 1.0f;
   		pesoTiroPerna = 1.5f;
   		
        numTiros = 0;
        numAcertosObjeto = 0;
        numAcertosInimigo = 0;
        numAcertosCabeca = 0;
        numAcertosPeito = 0;
        numAcertosPerna = 0;
        
        numPontosAcumulados = 0;
        
        precisao = 0.0f;
        
        inimigosPassados = 0;
	}

    /**
     * Método que atualiza o botão de pause dependendo do estado do jogo
     */
	private synchronized void atualizarBotaoPause() {
        // In pause mode both buttons become half the screen height and sit side by side, mirrored
        // around the screen centre. Otherwise they return to their slots in the top bar, filling
        // the gaps between the panels.
        if( partidaHabilitada != null && !partidaHabilitada ) { //alterando o jogo para o estado de pause
            //alterando o botão para continuar
        	btPausar.setFundo(R.layout.botao_continuar);
        	btPausar.redimensionar(null, Hardware.getAlturaTela(context)*0.5f);
        	btPausar.setXY(Hardware.getLarguraTela(context)*0.5f + this.margemHorizontal*2, Hardware.getAlturaTela(context)*0.5f - btPausar.getAltura()/2.0f);
            //centralizando o botão de resetar
        	btResetar.redimensionar(null, Hardware.getAlturaTela(context)*0.5f);
        	btResetar.setXY(Hardware.getLarguraTela(context)*0.5f - btResetar.getLargura() - this.margemHorizontal*2, Hardware.getAlturaTela(context)*0.5f - btResetar.getAltura()/2.0f);
        }
        else { //(re)iniciando o jogo para o estado normal
            //alterando o botão de pause
        	btPausar.setFundo(R.layout.botao_pausar);
        	btPausar.redimensionar(Hardware.getLarguraTela(context) - (painelVida.getX() + painelVida.getLargura()) - this.margemHorizontal*2, null);
        	// The cenario offset is added so the button moves together with the scene while it is
        	// shifted off screen.
        	btPausar.setXY(painelVida.getX() + painelVida.getLargura() + this.margemHorizontal, this.cenario.getY() + this.margemVertical);
            //alterando o botão de resetar
        	btResetar.redimensionar(painelLocalTiros.getX() - (painelNivel.getX() + painelNivel.getLargura()) - this.margemHorizontal*2, null);
        	btResetar.setXY(painelNivel.getX() + painelNivel.getLargura() + this.margemHorizontal, this.cenario.getY() + this.margemVertical);
        }
	}
	
	/**
	 * Método que determina qual elemento foi tocado na tela com o tiro. A verificação é feita numa thread diferente daquela que executa a animação do jogo.
	 * @param tiroX
	 * Localização X da tela onde foi efetuado o tiro.
	 * @param tiroY
	 * Localização Y da tela onde foi efetuado o tiro.
	 */
	private void executarTiro(final float tiroX, final float tiroY) {
		
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A return value of -1 means the shot hit empty space.
                int elementoTocado = floresta3D.verificarElementoTocado((int)tiroX, (int)tiroY);
                if( elementoTocado != -1 ) { //se o tiro acertou algum elemento da floresta 3D
                	
                	Corpo3D corpo = floresta3D.getElementos().get(elementoTocado);
                	// Any label containing "inimigo" counts as an enemy. Objects must match
                	// "objeto_terrestre" exactly; other bodies are ignored apart from being
                	// counted as a shot.
                	if(corpo.getRotulo().contains("inimigo")) {
                		acertarInimigo(corpo, tiroX, tiroY);

                	} else if( corpo.getRotulo().equals("objeto_terrestre")) {
                		acertarObjeto(corpo, tiroX, tiroY);
                	}
                	
                }//if( elementoTocado != -1 )
                else { //se acertou no vacuo da tela
    		    	if( Recursos.isVibracaoHabilitada() ) Hardware.vibrar(context, 20);
                }

                // This runs on the worker thread after the hit is resolved. The counters are plain
                // statics shared with the UI and game threads.
                numTiros++;
                // The current shot is already counted, so a miss lowers precision too. For
                // example, 3 enemy hits in 4 shots gives 75.0. Object hits never raise it.
                precisao = (numAcertosInimigo * 100) / (float)numTiros;
            
			}
		}).start();
        		
        
        
	}

	/**
	 * Método que determina o acerto a um inimigo
	 * @param corpo
	 * Corpo atingido pelo tiro
	 * @param tiroX
	 * Localização X da tela onde foi efetuado o tiro.
	 * @param tiroY
	 * Localização Y da tela onde foi efetuado o tiro.
	 */
	private void acertarInimigo(final Corpo3D corpo, final float tiroX, final float tiroY) {
    	int animacaoAExecutar = 0;
    	boolean passouDeNivel = false;
    	if(((Zumbi)corpo).isVivo()) { //se o inimigo estiver vivo
        	((Zumbi)corpo).setVivo(false);
        	numAcertosInimigo++;

        	EfeitoSonoro efeitoSonoroGota = null, efeitoSonoroPop = null;
        	if( Recursos.isEfeitoSonoroHabilitado() ) {
        		efeitoSonoroGota = cjEfeitos.getEfeito("gota"); //pegando o efeito do tiro acertado no corpo
        		efeitoSonoroPop = cjEfeitos.getEfeito("pop"); //pegando o efeito da bolinha que vai para o painel

        	}
        	
        	// Each hit zone adds nivel times its weight to the score and 10 times its weight to
        	// level progress. For example, at level 2 a head shot adds 4 points and 20 progress, a
        	// chest shot 2 and 10, and a leg shot 3 and 15.
        	switch (floresta3D.verificarLocalDoTiro(corpo, tiroY)) {
          		case CABECA : 	animacaoAExecutar = 1;
          						numAcertosCabeca++;
          						numPontosAcumulados += nivel * pesoTiroCabeca;
          						passouDeNivel = painelNivel.aumentarProgresso(10 * pesoTiroCabeca, tiroX, tiroY, efeitoSonoroGota);
          						painelLocalTiros.incrementarContador(0, tiroX, tiroY, efeitoSonoroPop);
          						break;
          		
          		case PEITO : 	animacaoAExecutar = 2;
          						numAcertosPeito++;
				        		numPontosAcumulados += nivel * pesoTiroPeito;
				        		passouDeNivel = painelNivel.aumentarProgresso(10 * pesoTiroPeito, tiroX, tiroY, efeitoSonoroGota);
				        		painelLocalTiros.incrementarContador(1, tiroX, tiroY, efeitoSonoroPop);
          						break;

          		case PERNA : 	animacaoAExecutar = 3;
		        				numAcertosPerna++;
				        		numPontosAcumulados += nivel * pesoTiroPerna;
				        		passouDeNivel = painelNivel.aumentarProgresso(10 * pesoTiroPerna, tiroX, tiroY, efeitoSonoroGota);
				        		painelLocalTiros.incrementarContador(2, tiroX, tiroY, efeitoSonoroPop);
          						break;
    		}

        	//vibrando o celular se o usuário não tiver solicitado que não o faça
            if( Recursos.isVibracaoHabilitada() ) Hardware.vibrar(context, 200);
        	//animando a gota e sonorizando a explosão
        	if( Recursos.isEfeitoSonoroHabilitado() ) {
        		//volume baseado na distância em 3D do inimigo. quanto mais proximo maior será o volume.
        		float volume = 1.4f * (floresta3D.getLimiteMaximoProfundidade() - corpo.getY3D()) / floresta3D.getLimiteMaximoProfundidade();
        		float velocidadeSom = 1.4f + Matematica.randFloat(0.2f);
        		
            	//executa a animação com som
                ((Zumbi)corpo).executarAnimacao(context, animacaoAExecutar, 20, 1.0f, false, volume, velocidadeSom, 0, 100 * corpo.getX() / Hardware.getLarguraTela(context), false);
            }
            else {
            	((Zumbi)corpo).executarAnimacao(animacaoAExecutar, 20, 1.0f, false, false);
            }
            
        	// Level progress and scoring are applied before this, so the hit that completes the
        	// bar still counts at the old level.
        	if(passouDeNivel) passarNivel();
    	}
	}

	/**
	 * Método que determina a colisão com um objeto da cena.
	 * @param corpo
	 * Corpo atingido pelo tiro
	 * @param tiroX
	 * Localização X da tela onde foi efetuado o tiro.
	 * @param tiroY
	 * Localização Y da tela onde foi efetuado o tiro.
	 */
	private void acertarObjeto(final Corpo3D corpo, final float tiroX, final float tiroY) {
    	numAcertosObjeto++;

    	floresta3D.gerarTiro(corpo, tiroX, tiroY);
    	
        if( Recursos.isVibracaoHabilitada() ) Hardware.vibrar(context, 50);
	}

    /**
     * Método que atualiza a barra de vida dependendo de quantos inimigos passaram e terminou o jogo
     */
	private void atualizarVida() {
        //se houve movimento atualiza a barra de vida e quantidade de inimigos que passaram
		int qtdInimigosPassados = floresta3D.getQtdInimigosPassados();
        // Life regenerates by 0.01 on every processed frame while the match is running.
        painelVida.aumentarProgresso(0.01f, null);
        
        if( inimigosPassados != qtdInimigosPassados ) { //comparando com a variavel global
        	//alterando os valores da barra de vida e quantidade de inimigos que passaram
        	boolean morreu = false;
        	// The loop stops at the first death, so iniciarTelaGameOver runs only once. Any
        	// remaining passed enemies are left uncounted.
        	while(inimigosPassados < qtdInimigosPassados && !morreu) {
                inimigosPassados++;
                
                //vibrando o celular, se quem está jogando não o proibiu
                if( Recursos.isVibracaoHabilitada() ) Hardware.vibrar(context, 400);
                	
                //diminui a barra de vida
    			morreu = painelVida.diminuirProgresso(15, null);
    			if( morreu ) iniciarTelaGameOver();
    		}
        }
	}

    /**
     * Método que passa o Protagonista para o próximo nível
     */
	private void passarNivel() {
        //aumentando o nivel do jogo e regenerando os inimigos
        if( Recursos.isEfeitoSonoroHabilitado() ) cjEfeitos.executar(context, "passou_nivel", 1.0f, 1.0f, 1.0f, 0);
        nivel++;

        	// Two new enemies are added 2 s apart on their own thread, so the caller is not
        	// blocked. A failure in one spawn does not stop the other.
        	new Thread(new Runnable() {
                @Override
                public void run() {
                    //gerando novos inimigos
                			for(int i=0; i< 2; i++) {
                				try {
                					floresta3D.gerarInimigosTerrestres(1, floresta3D.getLimiteMaximoLargura() / 5f, null, true);
                				} catch ( NullPointerException e ) {}
                				try { Thread.sleep(2000); } catch( InterruptedException e){}
                			}
                    		
                }
        	}).start();
	}
	
	/**
	 * Método que inicia a tela de gameOver para o usuário
	 */
	private void iniciarTelaGameOver() {
		//parando o jogo
		partidaHabilitada = null;
		musica.parar();
		
		//calculando a pontuação final
    	pontuacaoFinal =  (int)(numPontosAcumulados * precisao / 100.0f);

		//gravando os dados no intent para a nova activity
	    Intent i = new Intent(this.context, AtividadeGameOver.class);
	    //colocando variáveis de controle dessa classe
	    i.putExtra("nivel", nivel);
	    i.putExtra("numTiros", numTiros);
	    i.putExtra("numAcertosObjeto", numAcertosObjeto);
	    i.putExtra("numAcertosInimigo", numAcertosInimigo);
	    i.putExtra("numAcertosCabeca", numAcertosCabeca);
	    i.putExtra("numAcertosPeito", numAcertosPeito);
	    i.putExtra("numAcertosPerna", numAcertosPerna);
	    i.putExtra("precisao", precisao);
	    i.putExtra("inimigosPassados", inimigosPassados);
	    i.putExtra("pontuacaoFinal", pontuacaoFinal);
	    
	    //colocando as flags da nova activity
	    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    
	    //iniciando nova activity
	    ((Activity)this.context).startActivity(i);
    	
	    //matando essa classe
	    ((Activity)this.context).finish();
	}
	

}
