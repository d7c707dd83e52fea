package com.solridex.mecanica;

import android.util.Log;

import com.solridex.grafico.Desalocavel;
import com.solridex.grafico.Grafico;
import com.solridex.grafico.Texto;
import com.solridex.hardware.Hardware;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Pacote para fazer atualizações constantes em certos valores
 * e atributos de Gráficos para gerar animações.
 */
public class Mecanica implements Desalocavel {
    // Esses mapas armazenam os gráficos e textos que estão em 
    // movimento e a chave (para pará-los de "dentro de dentro" da Thread).
    // São concorrentes porque as threads das animações e quem as inicia ou para os mudam ao mesmo tempo.
    protected ConcurrentHashMap<Grafico, ChaveThread> aGraficosMovendo = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Grafico, ChaveThread> aGraficosRedimensionando = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Grafico, ChaveThread> aGraficosDesaparecendo = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Grafico, ChaveThread> aGraficosAparecendo = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Grafico, ChaveThread> aGraficosRotacionando = new ConcurrentHashMap<>();
    protected ConcurrentHashMap<Texto, ChaveThread> aTextosContando = new ConcurrentHashMap<>();
    
    
    /**
     * Faz uma Thread que move o gráfico suavemente entre dois pontos dentro de
     * um tempo específico.
     * 
     * @param grafico Gráfico desejado
     * @param origemX Coordenada X de origem (null usa a posição atual)
     * @param origemY Coordenada Y de origem (null usa a posição atual)
     * @param destinoX Coordenada X para onde o gráfico vai
     * @param destinoY Coordenada Y para onde o gráfico vai
     * @param tempoEmMili Tempo em milisegundos do movimento
     * @param fps As vezes por segundo que o gráfico se redesenha no movimento
     */
    public void mover(final Grafico grafico, final Float origemX, final Float origemY,
                                final float destinoX, final float destinoY, 
                                final float tempoEmMili, final float fps) {
        if(grafico != null) {
            // Switches off any earlier movement of this graphic before the new key is created, so
            // only one movement loop writes X and Y for it.
            pararMovimento(grafico); // Garante que não haverão loops concorrentes (vários movimentos ao mesmo tempo no mesmo gráfico)
            // The thread reads this shared key on every frame, and the parar* methods set it to
            // false from outside. That is the only way to stop the loop early.
            final ChaveThread chave = new ChaveThread(true);
            addGraficoMovendo(grafico, chave);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    int contadorDeFrames = 0;
                    // Worked example: 1000 ms at 60 fps gives 1 s, a frame budget of about 16.67
                    // ms and 60 frames.
                    float tempoEmSegundos = tempoEmMili/1000;
                    float tempoDeUmFrame = 1000/fps;
                    float qtdFrames = tempoEmSegundos*fps;
                    float posXOrigem = 0;
                    float posYOrigem = 0;
                    float movimentoX;
                    float movimentoY;

                    try {
                        // A null origin keeps the current position. A non-null origin first places
                        // the graphic there, so the first frame steps from a known point.
                        if(origemX == null) {
                            posXOrigem = grafico.getX();
                        } else {
                            posXOrigem = origemX;
                            grafico.setX(posXOrigem);
                        }

                        if(origemY == null) {
                            posYOrigem = grafico.getY();
                        } else {
                            posYOrigem = origemY;
                            grafico.setY(posYOrigem);
                        }
                    } catch(NullPointerException ex) {
                        // Setting the key to false skips the whole frame loop. The step below is
                        // still computed, from the zeroed origins.
                        chave.habilitada = false; // Se o gráfico sumir no ínterim, não tem porque continuar a Thread
                    }

                    // A cada frame, o incremento é feito conforme os dados acima
                    movimentoX = (destinoX - posXOrigem) / qtdFrames;
                    movimentoY = (destinoY - posYOrigem) / qtdFrames;

                    // The float frame count is cut to an int here. A fractional last frame is not
                    // run inside the loop; the exact target is set after it.
                    while(chave.habilitada && (contadorDeFrames < (int)qtdFrames)) {
                        // Mede o tempo que demora pra executar a iteração
                        double tempoInicial = Hardware.getTempoMili();

                        try {
                            // Each position is computed from the origin and the frame index (n +
                            // 1), not added to the previous value. Rounding errors therefore do
                            // not build up, and the last loop frame lands on the target.
                            grafico.setX(posXOrigem + movimentoX*(contadorDeFrames+1));
                            grafico.setY(posYOrigem + movimentoY*(contadorDeFrames+1));
                        } catch(NullPointerException ex) {
                            chave.habilitada = false;
                        }

                        double tempoDecorrido = Hardware.getTempoMili() - tempoInicial;

                        // Se o tempo para fazer o processamento acima for menor que o tempo
                        // que cada frame tem pra ser feito, ele completa o tempo com o sleep
                        // para totalizar a quantidade de FPS ideal
                        if(tempoDecorrido < tempoDeUmFrame) {
                            try {
                                // Sleeps only for the part of the frame budget that is left, so
                                // slow frames are not made slower. An interrupt ends the sleep
                                // early and the loop goes on.
                                Thread.sleep((long)(tempoDeUmFrame-tempoDecorrido));
                            } catch (InterruptedException ex) {}
                        }
                        contadorDeFrames++;
                    }

                    // The exact target is set when every loop frame ran, which is not the case after
                    // an early stop through the key.
                    if(contadorDeFrames == (int)qtdFrames) {
                        try {
                            grafico.setXY(destinoX, destinoY);
                        } catch(NullPointerException ex) {
                            // Caso de erro aqui, não tem porque tentar mover ou redesenhar o gráfico
                        }
                    }

                    // Removes this thread's own entry once the animation ends, so isMovendo returns
                    // false afterwards; a newer movement of the same graphic keeps its key.
                    try { if(aGraficosMovendo.get(grafico) == chave) aGraficosMovendo.remove(grafico); } catch(NullPointerException ex) {}
                }
            }).start();
        }
    }
    
    
    /**
     * Faz uma Thread que redimensiona o gráfico suavemente entre duas dimensões de
     * tamanho dentro de um tempo específico. O redimensionamento será
     * feito no centro do gráfico.
     * 
     * @param grafico Gráfico desejado
     * @param larguraInicial Largura inicial
     * @param alturaInicial Altura inicial
     * @param larguraFinal Largura final
     * @param alturaFinal Altura final
     * @param tempoEmMili Tempo em milisegundos do redimensionamento
     * @param fps As vezes por segundo que o gráfico se redesenha no redimensionamento
     */
    public void redimensionar(final Grafico grafico, final Float larguraInicial, final Float alturaInicial,
                                        final float larguraFinal, final float alturaFinal, 
                                        final float tempoEmMili, final float fps) {
        if(grafico != null) {
            // Only one resize loop should run per graphic, so any earlier one is stopped first.
            pararRedimensionamento(grafico); // Garante que não haverão loops concorrentes (vários movimentos ao mesmo tempo no mesmo gráfico)
            final ChaveThread chave = new ChaveThread(true);
            addGraficoRedimensionando(grafico, chave);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    int contadorDeFrames = 0;
                    float tempoEmSegundos = tempoEmMili/1000;
                    float tempoDeUmFrame = 1000/fps;
                    float qtdFrames = tempoEmSegundos*fps;
                    float larguraI = 0;
                    float alturaI = 0;
                    float aumentoLargura;
                    float aumentoAltura;
                    // As coordenadas do centro iniciam em zero, mas serão alteradas no início do try/catch
                    float centroX = 0;
                    float centroY = 0;

                    try {
                        // A null start size keeps the current width or height. A non-null value is
                        // applied before the centre is measured.
                        if(larguraInicial == null) {
                            larguraI = grafico.getLargura();
                        } else {
                            larguraI = larguraInicial;
                            grafico.setLargura(larguraI);
                        }

                        if(alturaInicial == null) {
                            alturaI = grafico.getAltura();
                        } else {
                            alturaI = alturaInicial;
                            grafico.setAltura(alturaI);
                        }

                        // The centre is taken once, after the start size is applied. Every frame
                        // then re-positions the graphic around this fixed point, so it grows or
                        // shrinks in place.
                        centroX = grafico.getX() + (grafico.getLargura() / 2.0f);
                        centroY = grafico.getY() + (grafico.getAltura() / 2.0f);
                    } catch(NullPointerException ex) {
                        chave.habilitada = false; // Se o gráfico sumir no ínterim, não tem porque continuar a Thread
                    }

                    // A cada frame, o incremento é feito conforme os dados acima
                    aumentoLargura = (larguraFinal - larguraI) / qtdFrames;
                    aumentoAltura = (alturaFinal - alturaI) / qtdFrames;

                    while(chave.habilitada && (contadorDeFrames < (int)qtdFrames)) {
                        // Mede o tempo que demora pra executar a iteração
                        double tempoInicial = Hardware.getTempoMili();

                        try {
                            grafico.setLargura(larguraI + aumentoLargura*(contadorDeFrames+1));
                            grafico.setAltura(alturaI + aumentoAltura*(contadorDeFrames+1));
                            // No fim de cada iteração a posição é recalculada em relação ao centro da imagem
                            grafico.setX(centroX - (grafico.getLargura() / 2.0f));
                            grafico.setY(centroY - (grafico.getAltura() / 2.0f));
                        } catch(NullPointerException ex) {
                            chave.habilitada = false;
                        }

                        double tempoDecorrido = Hardware.getTempoMili() - tempoInicial;

                        // Se o tempo para fazer o processamento acima for menor que o tempo
                        // que cada frame tem pra ser feito, ele completa o tempo com o sleep
                        // para totalizar a quantidade de FPS ideal
                        if(tempoDecorrido < tempoDeUmFrame) {
                            try {
                                Thread.sleep((long)(tempoDeUmFrame-tempoDecorrido));
                            } catch (InterruptedException ex) {}
                        }
                        contadorDeFrames++;
                    }

                    if(contadorDeFrames == (int)qtdFrames) {
                        try {
                            // The final size is applied through redimensionar, and the position is
                            // not re-centred after that call.
                            grafico.redimensionar(larguraFinal, alturaFinal);
                        } catch(NullPointerException ex) {
                            // Caso de erro aqui, não tem porque tentar redimensionar ou redesenhar o gráfico
                        }
                    }

                    try { if(aGraficosRedimensionando.get(grafico) == chave) aGraficosRedimensionando.remove(grafico); } catch(NullPointerException ex) {}
                }
            }).start();
        }
    }
    
    
    /**
     * Faz uma Thread que desaparece o gráfico suavemente de acordo
     * com a transparência total dele (que não necessariamente está em 255)
     * dentro de um tempo específico.
     * 
     * @param grafico Gráfico desejado
     * @param tempoEmMili Tempo em milisegundos do desaparecimento
     * @param fps As vezes por segundo que o gráfico se redesenha
     */
    public void desaparecer(final Grafico grafico, final float tempoEmMili, final float fps) {
        if(grafico != null) {
            // Stops an earlier fade-out of the same graphic so two loops do not write transparency
            // at once.
            pararDesaparicao(grafico); // Garante que não haverão loops concorrentes (vários movimentos ao mesmo tempo no mesmo gráfico)
            final ChaveThread chave = new ChaveThread(true);
            addGraficoDesaparecendo(grafico, chave);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    int contadorDeFrames = 0;
                    float tempoEmSegundos = tempoEmMili/1000;
                    float tempoDeUmFrame = 1000/fps;
                    float qtdFrames = tempoEmSegundos*fps;
                    // If the graphic throws on read, this stays at 255 and the key is switched
                    // off, so the value is never used.
                    float transpInicial = 255;
                    float alteracaoTransparencia = 0;

                    try {
                        // Registra a transparência total atual
                        transpInicial = grafico.getTransparencia();
                        // A cada frame, reduz a transparência em um passo até zero
                        alteracaoTransparencia = transpInicial/qtdFrames;
                    } catch(NullPointerException ex) {
                        chave.habilitada = false; // Se o gráfico sumir no ínterim, não tem porque continuar
                    }

                    while(chave.habilitada && (contadorDeFrames < (int)qtdFrames)) {
                        // Mede o tempo que demora pra executar a iteração
                        double tempoInicial = Hardware.getTempoMili();

                        try {
                            // The transparency is computed from the start value and the frame
                            // index, so the last loop frame reaches zero.
                            grafico.setTransparencia(transpInicial - alteracaoTransparencia*(contadorDeFrames+1));
                        } catch(NullPointerException ex) {
                            chave.habilitada = false;
                        }

                        double tempoDecorrido = Hardware.getTempoMili() - tempoInicial;

                        // Se o tempo para fazer o processamento acima for menor que o tempo
                        // que cada frame tem pra ser feito, ele completa o tempo com o sleep
                        // para totalizar a quantidade de FPS ideal
                        if(tempoDecorrido < tempoDeUmFrame) {
                            try {
                                Thread.sleep((long)(tempoDeUmFrame-tempoDecorrido));
                            } catch (InterruptedException ex) {}
                        }
                        contadorDeFrames++;
                    }

                    if(contadorDeFrames == (int)qtdFrames) {
                        try {
                            // The graphic ends fully transparent when every frame ran.
                            grafico.setTransparencia(0);
                        } catch(NullPointerException ex) {
                            // Caso de erro aqui, não tem porque tentar alterar ou redesenhar o gráfico
                        }
                    }

                    try { if(aGraficosDesaparecendo.get(grafico) == chave) aGraficosDesaparecendo.remove(grafico); } catch(NullPointerException ex) {}
                }
            }).start();
        }
    }
    
    
    /**
     * Faz uma Thread que faz o gráfico aparecer suavemente de acordo
     * com a transparência do parâmetro, partindo de zero 
     * dentro de um tempo específico.
     * 
     * @param grafico Gráfico desejado
     * @param transparenciaMax Valor máximo para a transparencia do gráfico (min = 0)
     * @param tempoEmMili Tempo em milisegundos do aparecimento
     * @param fps As vezes por segundo que o gráfico se redesenha
     */
    public void aparecer(final Grafico grafico, final float transparenciaMax,
                        final float tempoEmMili, final float fps) {
        if(grafico != null) {
            // Não inicia outra aparição se já houver uma em andamento para o gráfico
            if(!isAparecendo(grafico)) {
                final ChaveThread chave = new ChaveThread(true);
                addGraficoAparecendo(grafico, chave);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int contadorDeFrames = 0;
                        float tempoEmSegundos = tempoEmMili/1000;
                        float tempoDeUmFrame = 1000/fps;
                        float qtdFrames = tempoEmSegundos*fps;

                        try {
                            // Coloca o gráfico totalmente transparente no início
                            grafico.setTransparencia(0);
                        } catch(NullPointerException ex) {
                            chave.habilitada = false; // Se o gráfico sumir no ínterim, não tem porque continuar
                        }

                        // A cada frame, coloca um incremento da transparência até a transparência máxima
                        float alteracaoTransparencia = transparenciaMax/qtdFrames;

                        while(chave.habilitada && (contadorDeFrames < (int)qtdFrames)) {
                            // Mede o tempo que demora pra executar a iteração
                            double tempoInicial = Hardware.getTempoMili();

                            try {
                                grafico.setTransparencia(0 + alteracaoTransparencia*(contadorDeFrames+1));
                            } catch(NullPointerException ex) {
                                chave.habilitada = false;
                            }

                            double tempoDecorrido = Hardware.getTempoMili() - tempoInicial;

                            // Se o tempo para fazer o processamento acima for menor que o tempo
                            // que cada frame tem pra ser feito, ele completa o tempo com o sleep
                            // para totalizar a quantidade de FPS ideal
                            if(tempoDecorrido < tempoDeUmFrame) {
                                try {
                                    Thread.sleep((long)(tempoDeUmFrame-tempoDecorrido));
                                } catch (InterruptedException ex) {}
                            }
                            contadorDeFrames++;
                        }

                        if(contadorDeFrames == (int)qtdFrames) {
                            try {
                                // The graphic ends at exactly transparenciaMax when every frame
                                // ran.
                                grafico.setTransparencia(transparenciaMax);
                            } catch(NullPointerException ex) {
                                // Caso de erro aqui, não tem porque tentar alterar ou redesenhar o gráfico
                            }
                        }

                        try { if(aGraficosAparecendo.get(grafico) == chave) aGraficosAparecendo.remove(grafico); } catch(NullPointerException ex) {}
                    }
                }).start();
            }
        }
    }
    
    
    /**
     * Rotaciona o gráfico de um ângulo (em graus) para o outro ângulo (em graus).
     * De início não precisa colocar o ângulo do gráfico como o ângulo inicial
     * enviado nos parâmetros, pois o método já ajustará sozinho.
     * 
     * @param grafico Gráfico desejado
     * @param anguloInicial Ângulo em graus
     * @param anguloFinal Ângulo em graus
     * @param tempoEmMili Tempo em milisegundos da animação
     * @param fps As vezes por segundo que o gráfico se redesenha
     */
    public void rotacionar(final Grafico grafico, final float anguloInicial,
                        final float anguloFinal, final float tempoEmMili, final float fps) {
        if(grafico != null) {
            // Stops an earlier rotation of the same graphic before this one starts.
            pararRotacao(grafico); // Garante que não haverão loops concorrentes (vários movimentos ao mesmo tempo no mesmo gráfico)
            final ChaveThread chave = new ChaveThread(true);
            addGraficoRotacionando(grafico, chave);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    int contadorDeFrames = 0;
                    float tempoEmSegundos = tempoEmMili/1000;
                    float tempoDeUmFrame = 1000/fps;
                    float qtdFrames = tempoEmSegundos*fps;
                    float alteracaoAngulo;

                    try {
                        // Coloca o gráfico no ângulo inicial
                        grafico.setAngulo(anguloInicial);
                    } catch(NullPointerException ex) {
                        chave.habilitada = false; // Se o gráfico sumir no ínterim, não tem porque continuar
                    }

                    // A variação por frame leva do ângulo inicial ao final, em qualquer sentido
                    alteracaoAngulo = (anguloFinal - anguloInicial) / qtdFrames;

                    while(chave.habilitada && (contadorDeFrames < (int)qtdFrames)) {
                        // Mede o tempo que demora pra executar a iteração
                        double tempoInicial = Hardware.getTempoMili();

                        try {
                            // The angle written on each frame is the start plus the step times the
                            // frame index (n + 1).
                            grafico.setAngulo(anguloInicial + alteracaoAngulo * (contadorDeFrames + 1));
                        } catch(NullPointerException ex) {
                            chave.habilitada = false;
                        }

                        double tempoDecorrido = Hardware.getTempoMili() - tempoInicial;

                        // Se o tempo para fazer o processamento acima for menor que o tempo
                        // que cada frame tem pra ser feito, ele completa o tempo com o sleep
                        // para totalizar a quantidade de FPS ideal
                        if(tempoDecorrido < tempoDeUmFrame) {
                            try {
                                Thread.sleep((long)(tempoDeUmFrame-tempoDecorrido));
                            } catch (InterruptedException ex) {}
                        }
                        contadorDeFrames++;
                    }

                    if(contadorDeFrames == (int)qtdFrames) {
                        try {
                            // The final angle is set exactly when every frame ran.
                            grafico.setAngulo(anguloFinal);
                        } catch(NullPointerException ex) {
                            // Caso de erro aqui, não tem porque tentar rotacionar ou redesenhar o gráfico
                        }
                    }

                    try { if(aGraficosRotacionando.get(grafico) == chave) aGraficosRotacionando.remove(grafico); } catch(NullPointerException ex) {}
                }
            }).start();
        }
    }
    
    
    /**
     * Conta do número inicial até o número final em uma thread,
     * contínua e proporcionalmente ao tempo enviado (valor em milisegundos).
     * 
     * @param texto Texto desejado
     * @param numeroInicial Número inicial
     * @param numeroFinal Número final
     * @param tempoEmMili Tempo em milisegundos da animação
     * @param fps As vezes por segundo que o gráfico se redesenha
     */
    public void contar(final Texto texto, final int numeroInicial, final int numeroFinal, 
                      final float tempoEmMili, final float fps) {
        if(texto != null) {
            // Não inicia outra contagem se já houver uma em andamento para o texto
            if(!isContando(texto)) {
                final ChaveThread chave = new ChaveThread(true);
                addTextoContando(texto, chave);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int contadorDeFrames = 0;
                        float tempoEmSegundos = tempoEmMili/1000;
                        float tempoDeUmFrame = 1000/fps;
                        float qtdFrames = tempoEmSegundos*fps;

                        try {
                            // Ajusta o número inicial
                            texto.setRotulo(String.valueOf(numeroInicial));
                        } catch(NullPointerException ex) {
                            chave.habilitada = false; // Se o gráfico sumir no ínterim, não tem porque continuar
                        }

                        // Número a ser somado por frame, proporcional ao intervalo total
                        // que deve ser contado
                        float unidadesPorFrame = (numeroFinal - numeroInicial) / qtdFrames;

                        while(chave.habilitada && (contadorDeFrames < (int)qtdFrames)) {
                            // Mede o tempo que demora pra executar a iteração
                            double tempoInicial = Hardware.getTempoMili();

                            try {
                                // The label is computed from the start number and the frame index,
                                // so the count does not drift.
                                texto.setRotulo(numeroInicial+(int)(unidadesPorFrame * (contadorDeFrames + 1)) + "");
                            } catch(NullPointerException ex) {
                                chave.habilitada = false;
                            }

                            double tempoDecorrido = Hardware.getTempoMili() - tempoInicial;

                            // Se o tempo para fazer o processamento acima for menor que o tempo
                            // que cada frame tem pra ser feito, ele completa o tempo com o sleep
                            // para totalizar a quantidade de FPS ideal
                            if(tempoDecorrido < tempoDeUmFrame) {
                                try {
                                    Thread.sleep((long)(tempoDeUmFrame-tempoDecorrido));
                                } catch (InterruptedException ex) {}
                            }
                            contadorDeFrames++;
                        }

                        if(contadorDeFrames == (int)qtdFrames) {
                            try {
                                // The label ends on the exact final number when every frame ran.
                                texto.setRotulo(String.valueOf(numeroFinal));
                            } catch(NullPointerException ex) {
                                // Caso de erro aqui, não tem porque tentar alterar ou redesenhar o texto
                            }
                        }

                        try { if(aTextosContando.get(texto) == chave) aTextosContando.remove(texto); } catch(NullPointerException ex) {}
                    }
                }).start();
            }
        }
    }
    
    
    /**
     * Conta do número inicial até o número final em uma thread,
     * com a velocidade dada em unidades por segundo.
     * 
     * @param texto Texto desejado
     * @param numeroInicial Número inicial
     * @param numeroFinal Número final
     * @param unidadesPorSegundo Unidades contadas por segundo
     * @param fps As vezes por segundo que o gráfico se redesenha
     */
    public void contar(final Texto texto, final int numeroInicial, final int numeroFinal, 
                       final int unidadesPorSegundo, final float fps) {
        if(texto != null) {
            // Não inicia outra contagem se já houver uma em andamento para o texto
            if(!isContando(texto)) {
                final ChaveThread chave = new ChaveThread(true);
                addTextoContando(texto, chave);

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        int contadorDeFrames = 0;
                        // The duration comes from the size of the range and the speed. Worked
                        // example: 0 to 100 at 50 units per second takes 2 s, and 0 to 150 at 100
                        // takes 1.5 s: the division is done in float.
                        float tempoEmSegundos = (numeroFinal - numeroInicial) / (float)unidadesPorSegundo;
                        float tempoDeUmFrame = 1000/fps;
                        // Worked example: 2 s at 30 fps gives 60 frames.
                        float qtdFrames = tempoEmSegundos*fps;

                        try {
                            // Ajusta o número inicial
                            texto.setRotulo(String.valueOf(numeroInicial));
                        } catch(NullPointerException ex) {
                            chave.habilitada = false; // Se o gráfico sumir no ínterim, não tem porque continuar
                        }

                        // Número a ser somado por frame, proporcional ao intervalo total
                        // que deve ser contado
                        float unidadesPorFrame = (numeroFinal - numeroInicial) / qtdFrames;

                        while(chave.habilitada && (contadorDeFrames < (int)qtdFrames)) {
                            // Mede o tempo que demora pra executar a iteração
                            double tempoInicial = Hardware.getTempoMili();

                            try {
                                // As in the timed overload, each label is derived from the start
                                // number and not accumulated.
                                texto.setRotulo(numeroInicial+(int)(unidadesPorFrame * (contadorDeFrames + 1)) + "");
                            } catch(NullPointerException ex) {
                                chave.habilitada = false;
                            }

                            double tempoDecorrido = Hardware.getTempoMili() - tempoInicial;

                            // Se o tempo para fazer o processamento acima for menor que o tempo
                            // que cada frame tem pra ser feito, ele completa o tempo com o sleep
                            // para totalizar a quantidade de FPS ideal
                            if(tempoDecorrido < tempoDeUmFrame) {
                                try {
                                    Thread.sleep((long)(tempoDeUmFrame-tempoDecorrido));
                                } catch (InterruptedException ex) {}
                            }
                            contadorDeFrames++;
                        }

                        if(contadorDeFrames == (int)qtdFrames) {
                            try {
                                texto.setRotulo(String.valueOf(numeroFinal));
                            } catch(NullPointerException ex) {
                                // Caso de erro aqui, não tem porque tentar alterar ou redesenhar o texto
                            }
                        }

                        try { if(aTextosContando.get(texto) == chave) aTextosContando.remove(texto); } catch(NullPointerException ex) {}
                    }
                }).start();
            }
        }
    }


    /**
     * Records the key for this graphic so that pararMovimento can switch that thread off later. A
     * later put for the same graphic replaces the stored key. The catch makes the method return
     * false instead of throwing when the map has been set to null by desalocar.
     */
    private boolean addGraficoMovendo(Grafico grafico, ChaveThread chave) {
        boolean retorno = true;

        try {
            aGraficosMovendo.put(grafico, chave);
        } catch(NullPointerException ex) {
            retorno = false;
        }
        return retorno;
    }
    
    private boolean addGraficoRedimensionando(Grafico grafico, ChaveThread chave) {
        boolean retorno = true;

        try {
            aGraficosRedimensionando.put(grafico, chave);
        } catch(NullPointerException ex) {
            retorno = false;
        }
        return retorno;
    }

    private boolean addGraficoDesaparecendo(Grafico grafico, ChaveThread chave) {
        boolean retorno = true;

        try {
            aGraficosDesaparecendo.put(grafico, chave);
        } catch(NullPointerException ex) {
            retorno = false;
        }
        return retorno;
    }

    private boolean addGraficoAparecendo(Grafico grafico, ChaveThread chave) {
        boolean retorno = true;

        try {
            aGraficosAparecendo.put(grafico, chave);
        } catch(NullPointerException ex) {
            retorno = false;
        }
        return retorno;
    }

    private boolean addGraficoRotacionando(Grafico grafico, ChaveThread chave) {
        boolean retorno = true;

        try {
            aGraficosRotacionando.put(grafico, chave);
        } catch(NullPointerException ex) {
            retorno = false;
        }
        return retorno;
    }
    
    private boolean addTextoContando(Texto texto, ChaveThread chave) {
        boolean retorno = true;

        try {
            aTextosContando.put(texto, chave);
        } catch(NullPointerException ex) {
            retorno = false;
        }
        return retorno;
    }


    /**
     * Returns false, rather than throwing, when the map has been set to null by desalocar.
     */
    public boolean isMovendo(Grafico grafico) {
        boolean retorno = false;

        try {
            retorno = aGraficosMovendo.containsKey(grafico);
        } catch(NullPointerException ex) {}

        return retorno;
    }
    
    public boolean isRedimensionando(Grafico grafico) {
        boolean retorno = false;

        try {
            retorno = aGraficosRedimensionando.containsKey(grafico);
        } catch(NullPointerException ex) {}

        return retorno;
    }

    public boolean isDesaparecendo(Grafico grafico) {
        boolean retorno = false;

        try {
            retorno = aGraficosDesaparecendo.containsKey(grafico);
        } catch(NullPointerException ex) {}

        return retorno;
    }

    public boolean isAparecendo(Grafico grafico) {
        boolean retorno = false;

        try {
            retorno = aGraficosAparecendo.containsKey(grafico);
        } catch(NullPointerException ex) {}

        return retorno;
    }
    
    public boolean isRotacionando(Grafico grafico) {
        boolean retorno = false;

        try {
            retorno = aGraficosRotacionando.containsKey(grafico);
        } catch(NullPointerException ex) {}

        return retorno;
    }

    public boolean isContando(Texto texto) {
        boolean retorno = false;

        try {
            retorno = aTextosContando.containsKey(texto);
        } catch(NullPointerException ex) {}

        return retorno;
    }

    /**
     * Reports true if any animation is recorded for the graphic. Counting is checked only when the
     * graphic is a Texto.
     */
    public boolean isAnimando(Grafico grafico) {
        boolean retorno = false;

        if(isMovendo(grafico) || isRedimensionando(grafico) || isDesaparecendo(grafico)
                || isAparecendo(grafico) || isRotacionando(grafico)) {
            retorno = true;
        }

        if((grafico instanceof Texto) && (isContando((Texto)grafico))) {
            retorno = true;
        }

        return retorno;
    }


    /**
     * A graphic with no recorded movement makes get return null. The catch turns that into a false
     * result, so calling this without an active movement is harmless.
     */
    public boolean pararMovimento(Grafico grafico) {
        boolean parou = false;

        try {
            // The key is disabled before the entry is removed, so the running thread sees the stop
            // on its next loop check.
            aGraficosMovendo.get(grafico).habilitada = false;
            aGraficosMovendo.remove(grafico);
            parou = true;
        } catch(NullPointerException ex) {}

        return parou;
    }

    /**
     * Disables every movement key and then empties the map, so isMovendo is false for every
     * graphic afterwards.
     */
    public void pararTodosMovimentos() {
        // Desabilita as threads que estão com a chave como true
        for(ChaveThread chave : aGraficosMovendo.values()) {
            chave.habilitada = false;
        }

        aGraficosMovendo.clear();
    }
    
    
    public boolean pararRedimensionamento(Grafico grafico) {
        boolean parou = false;

        try {
            aGraficosRedimensionando.get(grafico).habilitada = false;
            aGraficosRedimensionando.remove(grafico);
            parou = true;
        } catch(NullPointerException ex) {}

        return parou;
    }

    public void pararTodosRedimensionamentos() {
        // Desabilita as threads que estão com a chave como true
        for(ChaveThread chave : aGraficosRedimensionando.values()) {
            chave.habilitada = false;
        }

        aGraficosRedimensionando.clear();
    }

    
    public Boolean pararDesaparicao(Grafico grafico) {
        boolean parou = false;

        try {
            aGraficosDesaparecendo.get(grafico).habilitada = false;
            aGraficosDesaparecendo.remove(grafico);
            parou = true;
        } catch(NullPointerException ex) {}

        return parou;
    }

    public void pararTodasDesaparicoes() {
        // Desabilita as threads que estão com a chave como true
        for(ChaveThread chave : aGraficosDesaparecendo.values()) {
            chave.habilitada = false;
        }

        aGraficosDesaparecendo.clear();
    }


    public Boolean pararAparicao(Grafico grafico) {
        boolean parou = false;

        try {
            aGraficosAparecendo.get(grafico).habilitada = false;
            aGraficosAparecendo.remove(grafico);
            parou = true;
        } catch(NullPointerException ex) {}

        return parou;
    }

    public void pararTodasAparicoes() {
        // Desabilita as threads que estão com a chave como true
        for(ChaveThread chave : aGraficosAparecendo.values()) {
            chave.habilitada = false;
        }

        aGraficosAparecendo.clear();
    }


    public Boolean pararRotacao(Grafico grafico) {
        boolean parou = false;

        try {
            aGraficosRotacionando.get(grafico).habilitada = false;
            aGraficosRotacionando.remove(grafico);
            parou = true;
        } catch(NullPointerException ex) {}

        return parou;
    }

    public void pararTodasRotacoes() {
        // Desabilita as threads que estão com a chave como true
        for(ChaveThread chave : aGraficosRotacionando.values()) {
            chave.habilitada = false;
        }

        aGraficosRotacionando.clear();
    }
    
    
    public Boolean pararContagem(Texto texto) {
        boolean parou = false;

        try {
            aTextosContando.get(texto).habilitada = false;
            aTextosContando.remove(texto);
            parou = true;
        } catch(NullPointerException ex) {}

        return parou;
    }

    public void pararTodasContagens() {
        // Desabilita as threads que estão com a chave como true
        for(ChaveThread chave : aTextosContando.values()) {
            chave.habilitada = false;
        }

        aTextosContando.clear();
    }

    
    /**
     * Stops every kind of animation for one graphic. Each parar* call returns quietly when nothing
     * is recorded for it.
     */
    public void pararTudoDe(Grafico grafico) throws NullPointerException {
        pararMovimento(grafico);
        pararRedimensionamento(grafico);
        pararDesaparicao(grafico);
        pararAparicao(grafico);
        pararRotacao(grafico);

        if(grafico instanceof Texto) {
            pararContagem((Texto)grafico);
        }
    }

    /**
     * Disables every key in every map and empties the maps.
     */
    public void pararTudo() {
        pararTodosMovimentos();
        pararTodosRedimensionamentos();
        pararTodasDesaparicoes();
        pararTodasAparicoes();
        pararTodasRotacoes();
        pararTodasContagens();
    }

    @Override
    public void desalocar() {
        // The keys are disabled before the maps are set to null, so running threads stop on their
        // next check. After this call, starting or querying animations falls into the null
        // catches, except where a method touches aTextosContando.
        pararTudo();

        aGraficosMovendo = null;
        aGraficosRedimensionando = null;
        aGraficosDesaparecendo = null;
        aGraficosAparecendo = null;
        aGraficosRotacionando = null;
    }
    
    
    /**
     * Shared flag between a parar* method and its animation thread. While it is true the loop
     * keeps running, and once false the loop ends at its next check; it is volatile so the thread
     * sees that change.
     */
    private class ChaveThread {
         public volatile boolean habilitada;

         public ChaveThread(boolean valor) {
             habilitada = valor;
         }
    }
    
    
    /**
     * Logs how many entries each map holds. It assumes the maps are not null, so it throws after
     * desalocar.
     */
    public void printarValores() {
        Log.i("teste", "ANIMAÇÕES ATUAIS (PACOTE MECÂNICA):");
        Log.i("teste", "Graficos Movendo:     " + aGraficosMovendo.size());
        Log.i("teste", "Graficos Redimensio.: " + aGraficosRedimensionando.size());
        Log.i("teste", "Graficos Desaparec.:  " + aGraficosDesaparecendo.size());
        Log.i("teste", "Graficos Aparecendo:  " + aGraficosAparecendo.size());
        Log.i("teste", "Graficos Rotacionan.: " + aGraficosRotacionando.size());
        Log.i("teste", "Textos Contando    :  " + aTextosContando.size());
        Log.i("teste", "-------------------------");
    }
}
