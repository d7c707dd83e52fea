/*
 * Projects a list of 3D bodies onto an Android canvas as a one-point perspective scene. Each
 * body's screen height is its 3D height divided by its depth Y3D, and its position is offset from
 * the horizon (centroHorizontal) and the vertical centre line (centroVertical) by amounts also
 * divided by depth. Bodies are kept sorted from farthest to nearest, so desenhar paints near ones
 * last and verificarElementoTocado tests them first. Movement happens either once through andar
 * with a distance, or continuously on a background thread started by iniciarMovimento, whose step
 * size grows with elapsed time, fps and velocidadeMPS. Changes of view, eye height and movement
 * end in atualizarTudo, which drops bodies nearer than the minimum depth and reprojects the rest.
 */
package com.solridex.grafico.g3d;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import com.solridex.grafico.Cenario;
import com.solridex.grafico.Grafico;
import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.primitiva.Linha;
import com.solridex.hardware.Hardware;

import java.util.ArrayList;
import java.util.List;

public class Cenario3D extends Grafico {

    /**
     * Kept in descending order of Y3D by add, so index 0 is the farthest body. The list object is
     * also the monitor that drawing, the movement thread, add and removerTudo synchronize on.
     */
    protected List<Corpo3D> aCorpo = new ArrayList<Corpo3D>();
    private Cenario cenarioDeInformacoes;
    private Cenario cenarioDeLinhas;
    private Imagem imgFundo;
    private int corDoChao;
    private boolean isMovendo;
    private TipoDeMovimento3D tipoDeMovimentoAtual;
    private float alturaDaVisao;
    private float centroVertical; //Tamanho da largura da tela / 2
    private float centroHorizontal; //Tamanho da altura da tela / 2
    protected float limiteMaximoProfundidade; //Limite máximo de profundidade visível
    protected float limiteMinimoProfundidade; //Limite mínimo de profundidade visível
    protected float limiteMaximoLargura; //Limite máximo de largura visível
    protected float limiteMaximoAltura; //Limite máximo de altura visível
    /**
     * Frame cap for the movement thread and a factor in the step size computed by andar. setFps
     * clamps it, but iniciarMovimento assigns it directly.
     */
    protected float fps;
    /**
     * andar scales fps by velocidadeMPS / 100, so a value of 100 gives one depth unit per frame
     * interval.
     */
    protected float velocidadeMPS;
    /**
     * Time in milliseconds of the last movement step. andar measures each step's elapsed time from
     * it.
     */
    private double tempoAntigo;
    protected int qtdElementos; //Quantidade de elementos no cenário
    /**
     * Count from the last desenharCorpos pass. verificarElementoTocado also uses it to limit its
     * search.
     */
    private int qtdElementosVisiveis;
    private boolean possuiImagemDeFundo;
    private boolean mostrarInformacoes;

    public Cenario3D(float largura, float altura, float maxProfundidade,
                     float minProfundidade, float maxLargura, float maxAltura,
                     int corDoChao) {
        this.setCorDoChao(corDoChao);
        this.setLargura(largura);
        this.setAltura(altura);
        this.iniciarCenarioDeInformacoes();
        this.iniciarCenarioDeLinhas();
        // The centres are set after the size because setCentroVertical accepts only 0..largura, so
        // largura 800 gives 400 here. Both setters also run atualizarTudo, which does nothing yet
        // with no bodies, no image and the overlay hidden.
        this.setCentroVertical(this.largura / 2);
        this.setCentroHorizontal(this.altura / 2);
        // The limit setters impose floors: max depth at least 1, max width at least 10 and max
        // height at least 1000. A negative min depth becomes 1.
        this.setLimiteMaximoProfundidade(maxProfundidade);
        this.setLimiteMinimoProfundidade(minProfundidade);
        this.setLimiteMaximoLargura(maxLargura);
        this.setLimiteMaximoAltura(maxAltura);
    }

    @Override
    public void setX(float x) {
        float xAntigo = this.x;
        super.setX(x);
        // Bodies move by the change, not to the new value: going from x 10 to 25 shifts each body
        // by 15, while the background image takes the absolute x.
        float movimento = x - xAntigo;
        for (int i = 0; i < this.qtdElementos; i++) {
            if (this.possuiImagemDeFundo) {
                this.imgFundo.setX(this.x);
            }
            if (this.aCorpo.get(i) != null) {
                this.aCorpo.get(i).moverX(movimento);
            }
        }
    }

    @Override
    public void setY(float y) {
        float yAntigo = this.y;
        super.setY(y);
        // Same relative shift as setX, applied to screen y.
        float movimento = y - yAntigo;
        for (int i = 0; i < this.qtdElementos; i++) {
            if (this.possuiImagemDeFundo) {
                this.imgFundo.setY(this.y);
            }
            if (this.aCorpo.get(i) != null) {
                this.aCorpo.get(i).moverY(movimento);
            }
        }
    }

    @Override
    public void setAngulo(float angulo) {
        // Unlike setX and setY, the same absolute angle is passed to the image and to each body
        // rather than a difference.
        super.setAngulo(angulo);
        for (int i = 0; i < this.qtdElementos; i++) {
            if (this.possuiImagemDeFundo) {
                this.imgFundo.setAngulo(angulo);
            }
            if (this.aCorpo.get(i) != null) {
                this.aCorpo.get(i).setAngulo(angulo);
            }
        }
    }

    @Override
    public void setTransparencia(float valor) {
        super.setTransparencia(valor);
        for (int i = 0; i < this.qtdElementos; i++) {
            if (this.possuiImagemDeFundo) {
                // this.transparencia is passed instead of valor, so children get whatever value
                // super.setTransparencia stored.
                this.imgFundo.setTransparencia(this.transparencia);
            }
            if (this.aCorpo.get(i) != null) {
                this.aCorpo.get(i).setTransparencia(this.transparencia);
            }
        }
    }

    //Inicia o cenário de informacoes
    private void iniciarCenarioDeInformacoes() {
        this.cenarioDeInformacoes = new Cenario();
        this.cenarioDeInformacoes.add(new Texto("Elementos: " + this.qtdElementos,
                0, 0,
                this.altura / 30, Texto.TipoDeTexto.NORMAL,
                Color.RED,
                255));
        // The second line sits directly under the first: its y is the first text's y plus its
        // height. Both texts use a size of altura / 30.
        this.cenarioDeInformacoes.add(new Texto("Elementos (visiveis): " + this.qtdElementosVisiveis,
                0,
                this.cenarioDeInformacoes.getElemento(0).getY() + this.cenarioDeInformacoes.getElemento(0).getAltura(),
                this.altura / 30, Texto.TipoDeTexto.NORMAL,
                Color.RED,
                255));
    }

    //Inicia o cenário de linhas
    private void iniciarCenarioDeLinhas() {
        this.cenarioDeLinhas = new Cenario();
        // At this point both centres are still 0, so the lines start along the top and left edges.
        // atualizarCenarioDeLinhas later sets the first line's y and the second line's x while the
        // overlay is shown.
        this.cenarioDeLinhas.add(new Linha(0, (int) this.getCentroHorizontal(), this.largura, (int) this.getCentroHorizontal(), Color.RED));
        this.cenarioDeLinhas.add(new Linha((int) this.getCentroVertical(), 0, (int) this.getCentroVertical(), this.altura, Color.RED));
    }

    public Imagem getImagemDeFundo() {
        return imgFundo;
    }

    public void setImagemDeFundo(Imagem imgFundo) {
        if (imgFundo != null) {
            // The previous image is released first. When none was set, the NullPointerException is
            // swallowed. A null argument leaves the current image unchanged.
            try {
                this.imgFundo.desalocar();
            } catch (NullPointerException e) {
            }
            this.imgFundo = imgFundo;
            this.imgFundo.setLargura(this.largura);
            // The image is as wide as the screen and as tall as centroVertical, which is half the
            // width unless the view was panned. atualizarImagemDeFundo later places its bottom
            // edge on the horizon.
            this.imgFundo.setAltura(this.centroVertical);
            this.possuiImagemDeFundo = true;
        }
    }

    public int getCorDoChao() {
        return corDoChao;
    }

    public void setCorDoChao(int corDoChao) {
        this.corDoChao = corDoChao;
    }

    public Corpo3D getElemento(int i) {
        // Out-of-range indices return null instead of throwing.
        if (i >= 0 && i < this.qtdElementos) {
            return this.aCorpo.get(i);
        } else {
            return null;
        }
    }

    public List<Corpo3D> getElementos() {
        // Returns the list itself, so changes made through it bypass qtdElementos and the lock.
        return this.aCorpo;
    }

    public float getFps() {
        return fps;
    }

    public void setFps(float fps) {
        // Values at or below 0 or above 100 fall back to 30 rather than being clamped, so 150
        // gives 30, not 100.
        if (fps > 0 && fps <= 100) {
            this.fps = fps;
        } else {
            this.fps = 30;
        }
    }

    public float getVelocidade() {
        return velocidadeMPS;
    }

    public void setVelocidade(float velocidade) {
        // Zero and negative speeds are ignored, and the old speed stays.
        if (velocidade > 0) {
            this.velocidadeMPS = velocidade;
        }
    }

    public boolean isMovendo() {
        return isMovendo;
    }

    public TipoDeMovimento3D getTipoDeMovimentoAtual() {
        return tipoDeMovimentoAtual;
    }

    public void setTipoDeMovimentoAtual(TipoDeMovimento3D tipoDeMovimentoAtual) {
        this.tipoDeMovimentoAtual = tipoDeMovimentoAtual;
    }

    public float getCentroHorizontal() {
        return centroHorizontal;
    }

    public void setCentroHorizontal(float centro) throws NullPointerException {
        // Out-of-range centres are ignored, but atualizarTudo runs either way, so the scene is
        // reprojected even when nothing changed.
        if (centro >= 0 && centro <= this.altura) {
            this.centroHorizontal = centro;
        }
        this.atualizarTudo();
    }

    public void moverCentroHorizontal(float centro) {
        this.setCentroHorizontal(this.centroHorizontal + centro);
    }

    public float getCentroVertical() {
        return centroVertical;
    }

    public void setCentroVertical(float centro) throws NullPointerException {
        // Same rule as setCentroHorizontal, bounded by the screen width.
        if (centro >= 0 && centro <= this.largura) {
            this.centroVertical = centro;
        }
        this.atualizarTudo();
    }

    public void moverCentroVertical(float centro) {
        this.setCentroVertical(this.centroVertical + centro);
    }

    public float getLimiteMaximoProfundidade() {
        return limiteMaximoProfundidade;
    }

    public void setLimiteMaximoProfundidade(float maxProfundidade) {
        if (maxProfundidade > 1) {
            this.limiteMaximoProfundidade = maxProfundidade;
        } else {
            this.limiteMaximoProfundidade = 1;
        }
    }

    public float getLimiteMinimoProfundidade() {
        return limiteMinimoProfundidade;
    }

    public void setLimiteMinimoProfundidade(float minProfundidade) {
        // 0 is accepted, but a negative value becomes 1, not 0.
        if (minProfundidade >= 0) {
            this.limiteMinimoProfundidade = minProfundidade;
        } else {
            this.limiteMinimoProfundidade = 1;
        }
    }

    public float getLimiteMaximoLargura() {
        return limiteMaximoLargura;
    }

    public void setLimiteMaximoLargura(float maxLargura) {
        if (maxLargura > 10) {
            this.limiteMaximoLargura = maxLargura;
        } else {
            this.limiteMaximoLargura = 10;
        }
    }

    public float getLimiteMaximoAltura() {
        return limiteMaximoAltura;
    }

    public void setLimiteMaximoAltura(float maxAltura) {
        if (maxAltura > 1000) {
            this.limiteMaximoAltura = maxAltura;
        } else {
            this.limiteMaximoAltura = 1000;
        }
    }

    public float getAlturaDaVisao() {
        return alturaDaVisao;
    }

    public void setAlturaDaVisao(float altura) throws NullPointerException {
        // A negative height is ignored with no update. From 30, a downward move of 50 leaves the
        // height at 30.
        if (altura >= 0) {
            this.alturaDaVisao = altura;
            this.atualizarTudo();
        }
    }

    public void moverAlturaDaVisao(float valor) {
        this.setAlturaDaVisao(this.alturaDaVisao + valor);
    }

    public int getQtdElementos() {
        return this.qtdElementos;
    }

    public int getQtdElementosVisiveis() {
        return this.qtdElementosVisiveis;
    }

    public void mostrarInformacoes(boolean valor) {
        this.mostrarInformacoes = valor;
    }

    @Override
    public void desenhar(Canvas canvas) {
        // Paint order decides overlap. The floor colour fills the canvas, then come the background
        // image, the guide lines, the bodies from far to near, and finally the information text on
        // top.
        canvas.drawColor(this.corDoChao);
        if (this.possuiImagemDeFundo) {
            this.getImagemDeFundo().desenhar(canvas);
        }
        if (this.mostrarInformacoes) {
            this.cenarioDeLinhas.desenhar(canvas);
        }
        this.desenharCorpos(canvas);
        if (this.mostrarInformacoes) {
            this.cenarioDeInformacoes.desenhar(canvas);
        }
    }

    @Override
    public void desalocar() {
        super.desalocar();
        // Clearing isMovendo ends the movement thread's loop after its current step.
        this.isMovendo = false;
        this.possuiImagemDeFundo = false;
        this.qtdElementos = 0;
        this.qtdElementosVisiveis = 0;
        try {
            // Each try block swallows the NullPointerException for a part that is already null.
            this.imgFundo.desalocar();
            this.imgFundo = null;
        } catch (NullPointerException e) {
        }
        // Bodies are released but stay in aCorpo while qtdElementos is already 0, so loops bounded
        // by the counter no longer reach them.
        synchronized (this.aCorpo) {
            for (Corpo3D corpo : this.aCorpo) {
                corpo.desalocar();
            }
        }
        try {
            this.cenarioDeInformacoes.desalocar();
            this.cenarioDeInformacoes = null;
        } catch (NullPointerException e) {
        }
        try {
            this.cenarioDeLinhas.desalocar();
            this.cenarioDeLinhas = null;
        } catch (NullPointerException e) {
        }
    }

    //Desenha somente os corpos visíveis
    private synchronized void desenharCorpos(Canvas canvas) {
        synchronized (this.aCorpo) {
            int contadorElementosVisiveis = 0;
            for (int i = 0; i < this.qtdElementos; i++) {
                // Bodies beyond the maximum depth, or off screen, are skipped and not counted.
                if (this.aCorpo.get(i).getY3D() <= this.limiteMaximoProfundidade &&
                        this.aCorpo.get(i).isDentroDaTela(this.largura, this.altura)) {
                    this.aCorpo.get(i).desenhar(canvas);
                    contadorElementosVisiveis++;
                }
            }
            // Between draws this count reflects the last frame, apart from the decrements done by
            // remover.
            this.qtdElementosVisiveis = contadorElementosVisiveis;
        }
    }

    //Movimentação
    public void iniciarMovimento(TipoDeMovimento3D movimentar, float maxFps, float velocidadeMps) {
        this.tipoDeMovimentoAtual = movimentar;
        this.fps = maxFps;
        this.velocidadeMPS = velocidadeMps;
        // Resetting tempoAntigo keeps the first step from counting time spent paused or stopped.
        this.tempoAntigo = Hardware.getTempoMili();
        // If a thread is already running, only the movement type, fps and speed change, and it
        // picks them up on its next step.
        if (!this.isMovendo) {
            //Iniciando Thread de atualização
            Thread threadMovimento = new Thread(new Runnable() {
                @Override
                public void run() {
                    double tempoInicial, tempoDecorrido;
                    double fpsAtual;
                    // isMovendo is set inside the new thread, so the flag turns true only once the
                    // thread runs.
                    isMovendo = true;
                    while (isMovendo) {
                        tempoInicial = Hardware.getTempoMili();
                        try {
                            // Bodies are added and removed from other threads, so each step holds
                            // the scene's locks, in the order desenharCorpos takes them.
                            synchronized (Cenario3D.this) {
                                synchronized (aCorpo) {
                                    andar();
                                }
                            }
                        } catch (NullPointerException e) {
                            // A NullPointerException, such as when tipoDeMovimentoAtual is null
                            // and a step is due, is logged and stops the loop.
                            Log.e("Exceção", "Exceção em Cenário3D, Thread de movimento do cenário");
                            isMovendo = false;
                        }
                        // Pacing example: a 10 ms step gives 100 fps, which is capped at an fps of
                        // 30, so the thread sleeps 33 ms. A 0 ms step gives Infinity and is capped
                        // the same way. A 2000 ms step gives 0.5, which is raised to 1, so the
                        // sleep is 1000 ms.
                        tempoDecorrido = Hardware.getTempoMili() - tempoInicial;
                        fpsAtual = 1000 / (tempoDecorrido);
                        if (fpsAtual > fps) {
                            fpsAtual = fps;
                        } else if (fpsAtual < 1) {
                            fpsAtual = 1;
                        }
                        try {
                            Thread.sleep((long) (1000 / fpsAtual));
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            threadMovimento.start();
        }
    }

    //Controla o andar do mapa
    private void andar() throws NullPointerException {
        double tempoNovo = Hardware.getTempoMili();
        /**
         * Obtendo o tempo decorrido desde da última atualização //Lembrando: 1 segundo = 1000 milésimos de segundo
         * Tempo decorrido: (tempo atual - tempo antigo) / 1000, porém como 1000 tempos de atualização = 1 segundo
         * Devemos multiplicar dividir o tempo decorrido por (1 segundo / fps)
         */
        double passo = (tempoNovo - this.tempoAntigo) / (1000 / (this.fps * (this.velocidadeMPS / 100)));
        this.tempoAntigo = tempoNovo;
        // A zero or negative interval, as with two calls in the same millisecond, moves nothing
        // and skips the update.
        if (passo > 0) {
            switch (this.tipoDeMovimentoAtual) {
                // Walking forward lowers every body's Y3D so the bodies approach. Left and right
                // shift X3D opposite to the walk.
                case PARA_FRENTE:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverY3D(-(float) passo);
                    }
                    break;
                case PARA_TRAS:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverY3D((float) passo);
                    }
                    break;
                case PARA_ESQUERDA:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverX3D((float) passo);
                    }
                    break;
                case PARA_DIREITA:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverX3D(-(float) passo);
                    }
                    break;
                case PARA_CIMA:
                    // Vertical moves change the eye height instead of the bodies, at 100 height
                    // units per step. setAlturaDaVisao already reprojects, and then atualizarTudo
                    // runs again.
                    this.setAlturaDaVisao(this.alturaDaVisao + ((float) passo * 100));
                    break;
                case PARA_BAIXO:
                    this.setAlturaDaVisao(this.alturaDaVisao - ((float) passo * 100));
                    break;
            }
            this.atualizarTudo();
        }
    }

    public void andar(TipoDeMovimento3D movimentar, float metros) throws NullPointerException {
        // Same moves as the timed step, but by a fixed amount: PARA_FRENTE with 2 subtracts 2 from
        // each Y3D, and PARA_CIMA with 2 raises alturaDaVisao by 200. Zero or negative metros do
        // nothing, and the aCorpo lock is not taken.
        if (metros > 0) {
            switch (movimentar) {
                case PARA_FRENTE:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverY3D(-metros);
                    }
                    break;
                case PARA_TRAS:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverY3D(metros);
                    }
                    break;
                case PARA_ESQUERDA:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverX3D(metros);
                    }
                    break;
                case PARA_DIREITA:
                    for (int i = 0; i < this.qtdElementos; i++) {
                        this.aCorpo.get(i).moverX3D(-metros);
                    }
                    break;
                case PARA_CIMA:
                    this.setAlturaDaVisao(this.alturaDaVisao + (metros * 100));
                    break;
                case PARA_BAIXO:
                    this.setAlturaDaVisao(this.alturaDaVisao - (metros * 100));
                    break;
            }
            this.atualizarTudo();
        }
    }

    //Pausa o movimento da arena
    public void pausarMovimento() {
        // Stops the thread loop and freezes body animations. continuarMovimento restarts both with
        // the stored type, fps and speed.
        this.isMovendo = false;
        this.pausarAnimacao();
    }

    //Continua o movimento da arena
    public void continuarMovimento() {
        this.continuarAnimacao();
        this.iniciarMovimento(this.tipoDeMovimentoAtual, this.fps, this.velocidadeMPS);
    }

    //Para o movimento da arena
    public void pararMovimento() {
        // Unlike pausarMovimento, this leaves body animations running.
        this.isMovendo = false;
    }

    //Pausa a animação dos elementos da arena
    public void pausarAnimacao() {
        // Walks the whole list rather than the first qtdElementos entries, without taking the
        // aCorpo lock.
        for (Corpo3D corpo : this.aCorpo) {
            corpo.pausarAnimacao();
        }
    }

    //Continua a animação dos elementos da arena
    public void continuarAnimacao() {
        for (Corpo3D corpo : this.aCorpo) {
            corpo.continuarAnimacao();
        }
    }

    //Movimentação da câmera
    public void olhar(TipoDeAcao3D acao, float valor) throws NullPointerException {
        // OLHAR_VERTICAL moves the horizon on screen by shifting centroHorizontal, and
        // OLHAR_HORIZONTAL pans by shifting centroVertical. A shift that would leave the screen
        // range is ignored.
        switch (acao) {
            case OLHAR_VERTICAL:
                this.moverCentroHorizontal(valor);
                break;
            case OLHAR_HORIZONTAL:
                this.moverCentroVertical(valor);
                break;
        }
        this.atualizarTudo();
    }

    //Verifica qual elemento foi tocado
    public int verificarElementoTocado(int x, int y) {
        // The search runs from the end of the list, where the nearest bodies are, so a body drawn
        // on top wins, down to the farthest one drawn. A pixel value of 0 does not count as a
        // touch. Returns -1 when nothing is hit.
        for (int i = this.qtdElementos - 1; i >= this.qtdElementos - this.qtdElementosVisiveis; i--) {
            // With 10 bodies, of which 4 were counted visible, indices 9 down to 6 are tested.
            if ((this.aCorpo.get(i).foiTocado(x, y)) && (this.aCorpo.get(i).getPixel(x, y) != 0)) {
                return i;
            }
        }
        return -1;
    }

    //Adiciona um elemento
    public void add(Corpo3D corpo) {
        // Null is ignored. The new body is not projected until the next atualizarTudo.
        if (corpo != null) {
            synchronized (this.aCorpo) {
                boolean adicionou = false;
                // Inserts before the first body with a smaller Y3D, so with depths 50, 20, 5 a
                // body at 10 lands between 20 and 5. A body with an equal depth goes after the
                // existing ones, and one nearer than all is appended.
                for (int i = 0; i < this.qtdElementos; i++) {
                    if (corpo.getY3D() > this.aCorpo.get(i).getY3D()) {
                        this.aCorpo.add(i, corpo);
                        adicionou = true;
                        break;
                    }
                }
                if (!adicionou) {
                    this.aCorpo.add(corpo);
                }
                this.qtdElementos++;
            }
        }
    }

    //Remove o corpo do vetor
    public Corpo3D remover(int i) {
        // Does not take the aCorpo lock. The visible count drops whether or not the body was on
        // screen.
        if (i >= 0 && i < this.qtdElementos) {
            this.qtdElementos--;
            this.qtdElementosVisiveis--;
            return this.aCorpo.remove(i);
        } else {
            return null;
        }
    }

    //Remove o corpo do vetor
    public Corpo3D remover(Corpo3D corpo) throws NullPointerException {
        // Returns the body when it was in the list and null otherwise. atualizarTodosOsElementos
        // calls it while already holding aCorpo, which Java's reentrant monitors allow.
        if ((corpo != null) && (this.aCorpo.remove(corpo))) {
            this.qtdElementos--;
            this.qtdElementosVisiveis--;
        } else {
            corpo = null;
        }
        return corpo;
    }

    //Remove todos os corpos
    public void removerTudo() {
        // Unlike desalocar, the bodies are dropped without being released.
        synchronized (this.aCorpo) {
            this.aCorpo.clear();
            this.qtdElementos = 0;
            this.qtdElementosVisiveis = 0;
        }
    }

    //Atualiza as relações entre os corpos
    protected void atualizarTudo() throws NullPointerException {
        // The background and guide lines follow the centres first, then bodies are culled and
        // reprojected, and the counters are written last so the text shows counts after removals.
        this.atualizarImagemDeFundo();
        this.atualizarCenarioDeLinhas();
        this.atualizarTodosOsElementos();
        this.atualizarCenarioDeInformacoes();
    }

    private void atualizarImagemDeFundo() throws NullPointerException {
        if (this.possuiImagemDeFundo) {
            // Puts the image's bottom edge on the horizon: with centroHorizontal 300 and an image
            // height of 400, the image starts at y -100.
            this.imgFundo.setXY(0, this.centroHorizontal - this.imgFundo.getAltura());
        }
    }

    private void atualizarCenarioDeLinhas() throws NullPointerException {
        if (this.mostrarInformacoes) {
            this.cenarioDeLinhas.getElemento(0).setY(this.centroHorizontal);
            this.cenarioDeLinhas.getElemento(1).setX(this.centroVertical);
        }
    }

    private void atualizarCenarioDeInformacoes() throws NullPointerException {
        if (this.mostrarInformacoes) {
            // The visible count shown here comes from the last draw.
            this.cenarioDeInformacoes.getElemento(0).setRotulo("Elementos: " + this.qtdElementos);
            this.cenarioDeInformacoes.getElemento(1).setRotulo("Elementos (visíveis): " + this.qtdElementosVisiveis);
        }
    }

    //Atualiza os corpos do cenário; percorre uma cópia porque corpos podem ser removidos durante a iteração
    protected synchronized void atualizarTodosOsElementos() throws NullPointerException {
        synchronized (this.aCorpo) {
            for (Corpo3D corpo : new ArrayList<Corpo3D>(this.aCorpo)) {
                // Bodies below the minimum depth are removed instead of projected. With a minimum
                // of 1, a body at 0.5 is dropped, so atualizarCorpo only divides by a Y3D at or
                // above the minimum.
                if (corpo.getY3D() < this.limiteMinimoProfundidade) {
                    this.remover(corpo);
                } else {
                    this.atualizarCorpo(corpo);
                }
            }
        }
    }

    //Atualiza a posição e o tamanho do corpo
    protected void atualizarCorpo(Corpo3D corpo) throws NullPointerException {
        // Size scales with 1 / Y3D: altura3D 100 at Y3D 4 gives a height of 25, and proporcao3D
        // 0.5 then gives a width of 12.5. The height is set first because the width and y read it
        // back through getAltura. With a screen altura of 600, centroHorizontal 300, and
        // alturaDaVisao and Z3D both 0, y is 300 - 25 + 300 / 4 = 350.
        corpo.setAltura(corpo.getAltura3D() / corpo.getY3D());
        corpo.setLargura(corpo.getAltura() * corpo.getProporcao3D());
        // The base sits on the horizon, lowered by (altura - centroHorizontal + alturaDaVisao)/Y3D,
        // the horizon's distance to the bottom of the screen plus the eye height, and raised by
        // Z3D/Y3D. Both offsets shrink as depth grows.
        corpo.setY(this.centroHorizontal - corpo.getAltura() + ((this.altura - this.centroHorizontal + this.alturaDaVisao) / corpo.getY3D()) - (corpo.getZ3D() / corpo.getY3D()));

        // Both branches give centroVertical + (X3D - limiteMaximoLargura / 2) / Y3D, so X3D at
        // half the width limit maps to the centre line. With a limit of 10, X3D 3, Y3D 2 and
        // centroVertical 400, x is 400 - 2 / 2 = 399.
        if (corpo.getX3D() < (this.limiteMaximoLargura / 2)) {
            corpo.setX(this.centroVertical - ((this.limiteMaximoLargura / 2) - corpo.getX3D()) / corpo.getY3D());
        } else {
            corpo.setX(this.centroVertical + (corpo.getX3D() - (this.limiteMaximoLargura / 2)) / corpo.getY3D());
        }
    }

    /**
     * Directions for both andar methods. PARA_CIMA and PARA_BAIXO change the eye height, and the
     * others move the bodies.
     */
    public static enum TipoDeMovimento3D {

        PARA_FRENTE, PARA_TRAS, PARA_ESQUERDA, PARA_DIREITA, PARA_CIMA, PARA_BAIXO
    }

    /**
     * Camera actions handled by olhar.
     */
    public static enum TipoDeAcao3D {

        OLHAR_VERTICAL, OLHAR_HORIZONTAL
    }
}
