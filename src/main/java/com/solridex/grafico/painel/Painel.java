package com.solridex.grafico.painel;

import android.content.Context;
import android.graphics.Canvas;

import com.solridex.R;
import com.solridex.grafico.Cenario;
import com.solridex.grafico.Grafico;
import com.solridex.grafico.Texto;
import com.solridex.grafico.imagem.Imagem;
import com.solridex.grafico.imagem.ImagemDrawable9;
import com.solridex.mecanica.Mecanica;

import java.util.HashMap;

/**
 * <p><b>Classe:</b> Painel</p> <p><b>Extende:</b>
 * {@link com.solridex.grafico.Grafico}</p> <p><b>Descricao:</b> Provê uma
 * estrutura para inserção de elementos em um painel. Essa estrutura depende de
 * uma detalhada divisão do retângulo adquirido automaticamente de um objeto do
 * tipo "Imagem" (fundo). Além disso, possui um objeto do tipo "Mecanica".</p>
 *
 */
public abstract class Painel extends Grafico {
    private static final int[] IDS_IMGS_FUNDO = {R.drawable.botao_madeira_clara_normal, R.drawable.botao_madeira_normal, R.drawable.botao_aluminio_normal, R.drawable.botao_azul_normal, R.drawable.botao_bege_normal, R.drawable.moldura_madeira, R.drawable.moldura_bege, R.drawable.botao_invisivel_pressionado};
    private static int qtdInstanciasPainel;
    private static HashMap<Painel.TipoDeFundo, ImagemDrawable9> imgsFundoModelo;
    protected float larguraLimiteTitulo,
            larguraCampo,
            margemSuperior,
            margemInferior,
            margemEsquerda,
            margemDireita,
            margemHorizontal,
            margemVertical,
            alturaTitulo,
            alturaCampo,
            alturaTexto;
    protected Imagem imgFundo;
    protected Texto txtTitulo;
    protected Context context;
    protected Cenario cenario;
    protected Mecanica mecanica;
    protected int qtdColunas,
            qtdLinhas;
    private boolean isDesenhoHabilitado;
    private float pctgMargemS,
            pctgMargemI,
            pctgMargemE,
            pctgMargemD,
            pctgMargemH,
            pctgMargemV,
            pctgAlturaTitulo,
            pctgLarguraLimiteTitulo,
            pctgAlturaTextos;

    /**
     * Ao instanciar um Painel, pode-se fornecer o contexto relativo à
     * Activity em que a mesma foi aberta (necessário para carregar imagens),
     * a quantidade de pixels referentes ao comprimento da mesma, além da
     * quantidade de subdivisões em colunas e em linhas que ela deve possuir
     *
     * @param context      Contexto relativo à Activity em que este objeto será
     *                     instanciado
     * @param tipo         Fundo base do painel
     * @param largura      Quantidade de pixels para o comprimento deste objeto
     * @param altura       Quantidade de pixels para a altura deste objeto
     * @param qtdColunas   Quantidade de colunas nas quais o Painel deve ser
     *                     subdividido
     * @param qtdLinhas    Quantidade de linhas nas quais o Painel deve ser
     *                     subdividido
     */
    public Painel(Context context, Painel.TipoDeFundo tipo, Float largura, Float altura, Integer qtdColunas, Integer qtdLinhas) {
        super();

        Painel.qtdInstanciasPainel++;
        this.context = context;

        mecanica = new Mecanica();

        verificarAlocacaoImgFundoModelo(tipo);

        // The panel's size is taken from the created background rather than from the arguments, so
        // any adjustment made by ImagemDrawable9 decides the panel's final dimensions.
        imgFundo = new ImagemDrawable9(context, Painel.imgsFundoModelo.get(tipo), largura, altura);

        // super is called directly so that atualizarTudo does not run, because txtTitulo and the
        // percentages are not set yet.
        super.setLargura(imgFundo.getLargura());
        super.setAltura(imgFundo.getAltura());

        cenario = new Cenario();
        cenario.add(imgFundo);
        // Null or non-positive counts become 0, and 0 cannot be laid out by atualizarValores.
        if (qtdColunas != null && qtdColunas > 0) {
            this.qtdColunas = qtdColunas;
        } else {
            this.qtdColunas = 0;
        }

        if (qtdLinhas != null && qtdLinhas > 0) {
            this.qtdLinhas = qtdLinhas;
        } else {
            this.qtdLinhas = 0;
        }

        // These defaults must match the fallbacks in setMargens and
        // setTamanhoTitulo/setTamanhoTextos, so that passing null restores the state the panel was
        // built with.
        this.pctgMargemS = 5;
        this.pctgMargemI = 5;
        this.pctgMargemE = 5;
        this.pctgMargemD = 5;
        this.pctgMargemH = 5;
        this.pctgMargemV = 5;
        this.pctgAlturaTitulo = 13;
        this.pctgLarguraLimiteTitulo = 80;
        this.pctgAlturaTextos = 80;
    }

    /**
     * Verifica se já não existe um objeto do tipo "ImagemDrawable9" que foi
     * carregado anteriormente (desta classe e do mesmo tipo). A ideia é não
     * repetir carregamento de imagens desnecessariamente para a memória RAM
     *
     * @param tipo Fundo base do painel
     */
    private void verificarAlocacaoImgFundoModelo(Painel.TipoDeFundo tipo) {
        int idImagem;

        // The model cache is static and lazily created, because desalocar sets it to null once the
        // last panel is released.
        if (Painel.imgsFundoModelo == null) {
            Painel.imgsFundoModelo = new HashMap<Painel.TipoDeFundo, ImagemDrawable9>();
        }
        if (!Painel.imgsFundoModelo.containsKey(tipo)) {
            idImagem = 0;
            // Each enum constant maps to the IDS_IMGS_FUNDO entry at the same position. Adding a
            // TipoDeFundo requires a new array entry and a new case; otherwise idImagem stays 0.
            switch (tipo) {
                case MADEIRA_CLARA:
                    idImagem = Painel.IDS_IMGS_FUNDO[0];
                    break;
                case MADEIRA:
                    idImagem = Painel.IDS_IMGS_FUNDO[1];
                    break;
                case CINZA:
                    idImagem = Painel.IDS_IMGS_FUNDO[2];
                    break;
                case AZUL:
                    idImagem = Painel.IDS_IMGS_FUNDO[3];
                    break;
                case BEGE:
                    idImagem = Painel.IDS_IMGS_FUNDO[4];
                    break;
                case MOLDURA_MADEIRA:
                    idImagem = Painel.IDS_IMGS_FUNDO[5];
                    break;
                case MOLDURA_BEGE:
                    idImagem = Painel.IDS_IMGS_FUNDO[6];
                    break;
                case MOLDURA_PROFUNDIDADE:
                    idImagem = Painel.IDS_IMGS_FUNDO[7];
                    break;
            }

            // The model is loaded once per type for all panels. Each panel builds its own sized
            // ImagemDrawable9 from it in the constructor.
            Painel.imgsFundoModelo.put(tipo, new ImagemDrawable9(context, idImagem));
        }
    }

    /**
     * Esta função substitui a mesma da classe base. Possui todas as
     * funcionalidades da função original, porém assegura que todos
     * os filhos do
     * objeto Cenario deste objeto estejam sempre posicionados em seus devidos
     * lugares
     *
     * @param x Nova posição (em pixels) da abscissa do objeto
     */
    @Override
    public void setX(float x) {
        // Every geometry setter recomputes the whole layout, so callers that change several
        // properties pay for a full update each time.
        super.setX(x);
        atualizarTudo();
    }

    /**
     * Esta função substitui a mesma da classe base. Possui todas as
     * funcionalidades da função original, porém assegura que todos
     * os filhos do
     * objeto Cenario deste objeto estejam sempre posicionados em seus devidos
     * lugares
     *
     * @param y Nova posição (em pixels) da ordenada do objeto
     */
    @Override
    public void setY(float y) {
        super.setY(y);
        atualizarTudo();
    }

    /**
     * Esta função substitui a mesma da classe base. Possui todas as
     * funcionalidades da função original, porém assegura que todos os filhos
     * do objeto Cenario dos objetos Imagem e Animacao deste objeto estejam
     * sempre em seus devidos tamanhos
     *
     * @param largura Novo tamanho (em pixels) para o comprimento do objeto
     */
    @Override
    public void setLargura(float largura) {
        super.setLargura(largura);
        atualizarTudo();
    }

    /**
     * Esta função substitui a mesma da classe base. Possui todas as
     * funcionalidades da função original, porém assegura que todos os filhos
     * do objeto Cenario dos objetos Imagem e Animacao deste objeto estejam
     * sempre em seus devidos tamanhos e ângulos
     *
     * @param altura Novo tamanho (em pixels) para a altura do objeto
     */
    @Override
    public void setAltura(float altura) {
        super.setAltura(altura);
        atualizarTudo();
    }

    /**
     * Esta função substitui a mesma da classe base. Possui todas as
     * funcionalidades da função original, porém assegura que todos os filhos
     * de seu objeto Cenario deste objeto estejam sempre com transparência
     * adequada, além de estarem sempre em seus devidos tamanhos e ângulos
     *
     * @param angulo Novo ângulo (em graus) de rotação do objeto
     */
    @Override
    public void setAngulo(float angulo) {
        super.setAngulo(angulo);
        atualizarTudo();
    }

    /**
     * Esta função substitui a mesma da classe base. Possui todas as
     * funcionalidades da função original, porém seu objeto Cenario
     * têm todos os elementos ajustados a partir do proporcional carregado em
     * parâmetro
     *
     * @param transparencia Proporcional <i>"float"</i> de transparência
     */
    @Override
    public void setTransparencia(float transparencia) {
        super.setTransparencia(transparencia);
        atualizarTudo();
    }

    /**
     * Pode-se ajustar as margens deste objeto um por um através de valores
     * independentes, ou até mesmo juntos
     * através das margens horizontal/vertical
     *
     * @param pctgMargemS Porcentagem indicativa de quanto da margem superior
     * deste objeto o seu filho Cenario deve terminar acima ou coincidentemente
     * igual ao espaço superior
     * @param pctgMargemI Porcentagem indicativa de quanto da margem inferior do
     * seu objeto Cenario filho deve terminar acima
     * ou coincidentemente igual ao espaço inferior deste objeto
     * @param pctgMargemE Porcentagem indicativa de quanto da margem esquerda do
     * seu objeto filho deve terminar à esquerda
     * ou coincidentemente à linha reta esquerda da superfície deste objeto
     * @param pctgMargemD Porcentagem indicativa de quanto da margem direita
     * deste objeto seu filho Cenario deve terminar à esquerda
     * ou coincidentemente à extremidade direita deste objeto
     * @param pctgMargemH Porcentagem indicativa de qual margem mínima horizontal
     * os filhos de seu objeto Cenario devem ficar entre cada outro
     * @param pctgMargemV Porcentagem indicativa de qual margem mínima vertical
     * os filhos de seu objeto Cenario devem ficar entre cada outro
     */
    public void setMargens(Float pctgMargemS, Float pctgMargemI, Float pctgMargemE, Float pctgMargemD, Float pctgMargemH, Float pctgMargemV) {
        // Null, zero or negative values restore the default of 5%. Zero therefore cannot be used
        // to remove a margin.
        if (pctgMargemS != null && pctgMargemS > 0) {
            this.pctgMargemS = pctgMargemS;
        } else {
            this.pctgMargemS = 5;
        }

        if (pctgMargemI != null && pctgMargemI > 0) {
            this.pctgMargemI = pctgMargemI;
        } else {
            this.pctgMargemI = 5;
        }

        if (pctgMargemE != null && pctgMargemE > 0) {
            this.pctgMargemE = pctgMargemE;
        } else {
            this.pctgMargemE = 5;
        }

        if (pctgMargemD != null && pctgMargemD > 0) {
            this.pctgMargemD = pctgMargemD;
        } else {
            this.pctgMargemD = 5;
        }

        if (pctgMargemH != null && pctgMargemH > 0) {
            this.pctgMargemH = pctgMargemH;
        } else {
            this.pctgMargemH = 5;
        }

        if (pctgMargemV != null && pctgMargemV > 0) {
            this.pctgMargemV = pctgMargemV;
        } else {
            this.pctgMargemV = 5;
        }

        atualizarTudo();
    }

    /**
     * Ajusta a altura e a largura limite do título deste objeto. Um título
     * mais largo que esse limite é reduzido para caber nele
     *
     * @param pctgAlturaTitulo      Porcentagem indicativa de qual o tamanho da
     * altura deste objeto que ficará ocupado pela altura do título
     * @param pctgLarguraLimiteTitulo Porcentagem indicativa de qual o tamanho
     * da largura deste objeto que o espaço de título ficará ocupando
     */
    public void setTamanhoTitulo(Float pctgAlturaTitulo, Float pctgLarguraLimiteTitulo) {
        if (pctgAlturaTitulo != null && pctgAlturaTitulo > 0) {
            this.pctgAlturaTitulo = pctgAlturaTitulo;
        } else {
            this.pctgAlturaTitulo = 13;
        }

        if (pctgLarguraLimiteTitulo != null && pctgLarguraLimiteTitulo > 0) {
            this.pctgLarguraLimiteTitulo = pctgLarguraLimiteTitulo;
        } else {
            this.pctgLarguraLimiteTitulo = 80;
        }
        atualizarTudo();
    }

    /**
     * É ajustável o tamanho dos campos de texto de todas as subdivisões deste
     * objeto
     *
     * @param pctgAlturaTexto Porcentagem indicativa de qual o tamanho da altura
     * do espaço designado para texto irá ocupar em cada uma das subdivisões
     */
    public void setTamanhoTextos(Float pctgAlturaTexto) {
        if (pctgAlturaTexto != null && pctgAlturaTexto > 0) {
            this.pctgAlturaTextos = pctgAlturaTexto;
        } else {
            this.pctgAlturaTextos = 80;
        }
        atualizarTudo();
    }

    /**
     * Método padrão de desenho gráfico.
     *
     * @param canvas Elemento da API ANDROID que será o responsável por
     *               repassar cada objeto renderizado a partir de seus comandos
     * ao sistema operacional
     */
    @Override
    public void desenhar(Canvas canvas) {
        // Drawing stays off until a subclass calls habilitarDesenho, normally after its own
        // elements exist, and it is switched off again by desalocar. desalocar does that under the
        // cenario lock before freeing it, so the flag is read under the same lock.
        Cenario cenarioAtual = cenario;
        if (cenarioAtual != null) {
            synchronized (cenarioAtual) {
                if (isDesenhoHabilitado) {
                    cenarioAtual.desenhar(canvas);
                }
            }
        }
    }

    /**
     * Libera toda a memória alocada através deste objeto. As imagens de fundo
     * compartilhadas são liberadas quando não resta nenhum Painel
     */
    @Override
    public synchronized void desalocar() {
        super.desalocar();

        context = null;

        // Because mecanica and cenario are set to null inside these blocks, a second call to
        // desalocar would throw a NullPointerException at the synchronized statement itself,
        // before the try block can catch it.
        synchronized (mecanica) {
            try {
                mecanica.desalocar();
                mecanica = null;
            } catch (NullPointerException e) {
            }
        }

        synchronized (cenario) {
            // Drawing is disabled while holding the cenario lock, so desenhar is not meant to
            // reach a cenario that is being freed.
            isDesenhoHabilitado = false;
            try {
                cenario.desalocar();
                cenario = null;
            } catch (NullPointerException e) {
            }
        }

        // This count is shared by every Painel, so desalocar must be called exactly once per
        // instance. A second call would free the shared backgrounds while other panels still use
        // them, and when the count reaches zero the next constructor reloads them.
        Painel.qtdInstanciasPainel--;

        if (Painel.qtdInstanciasPainel <= 0) {
            // Only the shared model images are freed here. Each panel's own imgFundo is released
            // through its cenario, to which it was added.
            for (ImagemDrawable9 imagem : Painel.imgsFundoModelo.values()) {
                imagem.desalocar();
            }

            Painel.imgsFundoModelo.clear();
            Painel.imgsFundoModelo = null;
        }
    }

    protected void habilitarDesenho() {
        isDesenhoHabilitado = true;
    }

    protected boolean isDesenhoHabilitado() {
        return isDesenhoHabilitado;
    }

    /**
     * Reinicializa os valores (definidos pelas subclasses) e atualiza todo o
     * painel
     */
    public void resetarValores() {
        // This is a hook that subclasses can override. Here it does nothing, so only the layout is
        // refreshed.
        inicializarValores();
        atualizarTudo();
    }

    protected void inicializarValores() {
    }

    protected void atualizarTudo() {
        atualizarValores();
        atualizarImagens();
        atualizarTextos();
    }

    protected void atualizarValores() {
        margemSuperior = altura * (pctgMargemS / 100);
        margemInferior = altura * (pctgMargemI / 100);
        margemEsquerda = largura * (pctgMargemE / 100);
        margemDireita = largura * (pctgMargemD / 100);
        margemHorizontal = largura * (pctgMargemH / 100);
        margemVertical = altura * (pctgMargemV / 100);
        alturaTitulo = altura * (pctgAlturaTitulo / 100);
        larguraLimiteTitulo = largura * (pctgLarguraLimiteTitulo / 100);
        // With qtdColunas 0 (the constructor's value for null or non-positive input) this division
        // yields infinity or NaN, so subclasses must pass a positive column count before any
        // layout runs. Example: largura 400 with the default 5% margins and 3 columns gives
        // margins of 20, gaps of 20, and (400 - 20 - 40 - 20) / 3 = 106.67 per field.
        larguraCampo = (largura - margemEsquerda - (margemHorizontal * (qtdColunas - 1)) - margemDireita) / qtdColunas;
        // One vertical margin per row is subtracted, because getPosY places a margin below the
        // title before the first row as well as between rows. Example: altura 300, 5% margins, 13%
        // title and 2 rows give (300 - 15 - 39 - 30 - 15) / 2 = 100.5. qtdLinhas 0 divides by
        // zero.
        alturaCampo = (altura - margemSuperior - alturaTitulo - (margemVertical * qtdLinhas) - margemInferior) / qtdLinhas;
        alturaTexto = alturaCampo * (pctgAlturaTextos / 100);
    }

    protected void atualizarImagens() {
        imgFundo.redimensionar(largura, altura);
        imgFundo.setXY(x, y);
        imgFundo.setAngulo(angulo);
        imgFundo.setTransparencia(transparencia);
    }

    protected void atualizarTextos() {
        // The title is first fitted to the title height, and only if that makes it wider than the
        // limit is it scaled down again by width, so it never exceeds either bound. txtTitulo is
        // never assigned here, so a subclass must create it before anything calls atualizarTudo,
        // including the setters.
        txtTitulo.redimensionar(null, alturaTitulo);
        if (txtTitulo.getLargura() > larguraLimiteTitulo) {
            txtTitulo.redimensionar(larguraLimiteTitulo, null);
        }
        txtTitulo.setAngulo(angulo);
        txtTitulo.setTransparencia(transparencia);
    }

    protected void posicionarNoPainel(Grafico grafico, int linha, int coluna, boolean isForcarTamanhoCelula) {
        // Without forcing, the item is scaled to the cell width and then shrunk by height only if
        // it is too tall. Text is limited to the smaller alturaTexto and other items to the whole
        // cell height. Forcing stretches the item to the exact cell size.
        if (!isForcarTamanhoCelula) {
            grafico.redimensionar(larguraCampo, null);
            if (grafico instanceof Texto) {
                if (grafico.getAltura() > alturaTexto) {
                    grafico.redimensionar(null, alturaTexto);
                }
            } else {
                if (grafico.getAltura() > alturaCampo) {
                    grafico.redimensionar(null, alturaCampo);
                }
            }
        } else {
            grafico.setLargura(larguraCampo);
            grafico.setAltura(alturaCampo);
        }
        // Rows and columns are 1-based. Outside 1..qtdLinhas or 1..qtdColunas the item is still
        // resized, rotated and faded but keeps its old position, since getPosX/getPosY would
        // return null and unboxing null would throw.
        if (linha > 0 && linha <= qtdLinhas) {
            if (coluna > 0 && coluna <= qtdColunas) {
                grafico.setXY(getPosX(grafico, coluna), getPosY(grafico, linha));
            }
        }
        grafico.setAngulo(angulo);
        grafico.setTransparencia(transparencia);
    }

    protected Float getPosX(Grafico grafico, int coluna) {
        return coluna > 0 && coluna <= qtdColunas
                ? x + margemEsquerda + (larguraCampo + margemHorizontal) * (coluna - 1) + (larguraCampo - grafico.getLargura()) / 2
                : null;
    }

    protected Float getPosY(Grafico grafico, int linha) {
        return linha > 0 && linha <= qtdLinhas
                ? y + margemSuperior + alturaTitulo + margemVertical + (alturaCampo + margemVertical) * (linha - 1) + (alturaCampo - grafico.getAltura()) / 2
                : null;
    }

    public static enum TipoDeFundo {
        MADEIRA_CLARA, MADEIRA, CINZA, AZUL, BEGE, MOLDURA_MADEIRA,
        MOLDURA_BEGE, MOLDURA_PROFUNDIDADE
    }
}
