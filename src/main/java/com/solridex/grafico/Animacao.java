package com.solridex.grafico;

import android.content.Context;
import android.graphics.Canvas;

import com.solridex.grafico.imagem.ImagemBitmap;
import com.solridex.hardware.Hardware;
import com.solridex.som.EfeitoSonoro;

import java.util.ArrayList;
import java.util.List;

public class Animacao extends Grafico
{
	private List<ImagemBitmap>	aImagem; // Vetor de imagens
	private EfeitoSonoro efeitoSonoro; // Efeito sonoro da animação
	private float				fps; // Frames por segundo
	private float				velocidade; // Velocidade da animação, multiplicador do fps
	private boolean				animacaoContinua; // Informa se a animação é contínua ou não
	private boolean				animacaoRodando; // Informa se a animação está rodando ou não
	private boolean				animacaoPausada; // Informa se a animação está pausada
	private int					imagemAtual; // Indice da imagem atual
	private int					qtdImagens; // Quantidade de imagens da animação
	private boolean             desaparecerFinal; // Se true, no final da animação não haverá mais a image exibida

	private double tempoAntigo; // Tempo do último desenho da animação
	private double restoDaContagem; // Resto da contagem exemplo 35.27 onde a parte inteira diz quantos frames serão pulados

	/**************************************************************************
	 * Cria uma nova animação a partir de dados passados
	 *************************************************************************/
	public Animacao(Context context, Animacao animacao)
	{
		aImagem = new ArrayList<ImagemBitmap>();
		this.setRotulo(animacao.getRotulo());
		// Size and position are set while the list is still empty, so the overridden setters
		// change only the base fields; addImagem then applies them to each image.
		this.setLargura(animacao.getLargura());
		this.setAltura(animacao.getAltura());
		this.setX(animacao.getX());
		this.setY(animacao.getY());

		// getQtdImagens bounds the loop, so getImagem never returns null here.
		for(int i = 0; i < animacao.getQtdImagens(); i++) this.addImagem(new ImagemBitmap(animacao.getImagem(i)));
		// The copy gets its own sound, loaded from the same resource, so releasing either animation
		// leaves the other's sound playable. addEfeitoSonoro would release a previous sound, but
		// efeitoSonoro is still null at this point.
		EfeitoSonoro som = animacao.getEfeitoSonoro();
		if(som != null) this.addEfeitoSonoro(new EfeitoSonoro(context, som.getIdSom(), som.getRotulo(), som.getPrioridade()));
	}

	/**************************************************************************
	 * Cria uma nova animação
	 *
	 * @param float largura Largura de cada imagem da animação
	 * @param float altura Altura de cada imagem da animação
	 * @param String rotulo Nome da animação
	 *************************************************************************/
	public Animacao(float largura, float altura, String rotulo)
	{
		aImagem = new ArrayList<ImagemBitmap>(); // Cria um vetor com instâncias da classe ImagemBitmap
		super.setLargura(largura);
		super.setAltura(altura);
		super.setRotulo(rotulo);
	}

	/**************************************************************************
	 * Cria uma nova animação
	 *
	 * @param float x Posição x em relação à largura em pixels na tela
	 * @param float y Posição y em relação à altura em pixels na tela
	 * @param float largura Largura de cada imagem da animação
	 * @param float altura Altura de cada imagem da animação
	 * @param String rotulo Nome da animação
	 *************************************************************************/
	public Animacao(float x, float y, float largura, float altura, String rotulo)
	{
		// No images exist yet, so setX and setY only store the position that later addImagem calls
		// copy.
		this(largura, altura, rotulo);
		super.setX(x);
		super.setY(y);
	}

	/**************************************************************************
	 * Cria uma nova animação
	 *
	 * @param ImagemBitmap imagem Imagem principal
	 * @param String rotulo Nome da animação
	 *************************************************************************/
	public Animacao(ImagemBitmap imagem, String rotulo)
	{
		aImagem = new ArrayList<ImagemBitmap>();
		super.setLargura(imagem.getLargura());
		super.setAltura(imagem.getAltura());
		super.setRotulo(rotulo);

		// The image was just used for the size, so setting it back to the same largura and altura
		// is harmless; addImagem also moves it to the current x and y.
		this.addImagem(imagem); // add() da classe Animacao
	}

	@Override
	public void setX(float x)
	{
		super.setX(x);

		// Modifica posições das imagens da animação
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setX(this.x);
	}

	@Override
	public void setY(float y)
	{
		super.setY(y);

		// Modifica posições das imagens da animação
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setY(this.y);
	}

	@Override
	public void setXY(float x, float y)
	{
		setX(x);
		setY(y);
	}

	@Override
	public void moverX(float x)
	{
		// Routes through setX so every frame moves along with the animation.
		setX(this.x + x);
	}

	@Override
	public void moverY(float y)
	{
		setY(this.y + y);
	}

	/**************************************************************************
	 * Define a largura da animação
	 *
	 * @param float umaLargura Número da largura em pixel
	 *************************************************************************/
	@Override
	public void setLargura(float umaLargura)
	{
		super.setLargura(umaLargura);

		// Muda para cada imagem da animação
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setLargura(this.largura);
	}

	/**************************************************************************
	 * Define a altura da animação
	 *
	 * @param float umaAltura Altura em pixel
	 *************************************************************************/
	@Override
	public void setAltura(float umaAltura)
	{
		super.setAltura(umaAltura);

		// Muda para cada imagem da animação
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setAltura(this.altura);
	}

	@Override
	public void setAngulo(float umAngulo)
	{
		super.setAngulo(umAngulo);

		// Frames take this.angulo after super has stored it, not the raw argument, so any
		// adjustment made by the base class is passed on.
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setAngulo(this.angulo);
	}

	@Override
	public void aumentarAngulo(int umAngulo)
	{
		setAngulo(this.angulo + umAngulo);
	}

	@Override
	public void diminuirAngulo(int umAngulo)
	{
		setAngulo(this.angulo - umAngulo);
	}

	@Override
	public void setCentroX(float umCentroX)
	{
		super.setCentroX(umCentroX);

		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setCentroX(this.centroX);
	}

	@Override
	public void setCentroX(int umCentroX)
	{
		// Widens to float so both overloads share one path that also updates the frames.
		setCentroX((float) umCentroX);
	}

	@Override
	public void setCentroY(float umCentroY)
	{
		super.setCentroY(umCentroY);

		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setCentroY(this.centroY);
	}

	@Override
	public void setCentroY(int umCentroY)
	{
		setCentroY((float) umCentroY);
	}

	@Override
	public void setCentroXY(float centroX, float centroY)
	{
		setCentroX(centroX);
		setCentroY(centroY);
	}

	@Override
	public void setCentroXY(int centroX, int centroY)
	{
		setCentroX((float) centroX);
		setCentroY((float) centroY);
	}

	@Override
	public void setTransparencia(float umaTransparencia)
	{
		super.setTransparencia(umaTransparencia);

		// Without this loop the stored transparency would not reach the frames, because desenhar
		// draws the frames rather than this object.
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).setTransparencia(transparencia);
	}

	/**************************************************************************
	 * Informa o número de frames por segundo da animação
	 *
	 * @return float número de frames por segundo
	 *************************************************************************/
	public float getFps()
	{
		return fps;
	}

	/**************************************************************************
	 * Modifica o número de frames por segundo da animação
	 *
	 * @param float umFps Número de frames por segundo (fora de 0 a 100 usa 30)
	 *************************************************************************/
	public void setFps(float umFps)
	{
		// Zero or negative fps would give a zero or negative frame length in desenhar. Example: 0
		// becomes 30, 150 becomes 30, 24 is kept.
		if(umFps > 0 && umFps <= 100) fps = umFps;
		else fps = 30;
	}

	/**************************************************************************
	 * Informa a velocidade da animação
	 *
	 * @return float velocidade da animação
	 *************************************************************************/
	public float getVelocidade()
	{
		return velocidade;
	}

	/**************************************************************************
	 * Modifica a velocidade da animação
	 *
	 * @param float velocidade Número da velocidade multiplicada
	 *************************************************************************/
	public void setVelocidade(float velocidade)
	{
		// Keeps the fps times velocidade product positive in desenhar. Zero or negative becomes 1.
		if(velocidade > 0.0f) this.velocidade = velocidade;
		else this.velocidade = 1.0f;
	}

	/**************************************************************************
	 * Desenha a animação
	 *************************************************************************/
	@Override
	public void desenhar(Canvas umCvs)
	{
		if(animacaoRodando)
		{
			double tempoNovo = Hardware.getTempoMili(); // Tempo atual
			// Elapsed milliseconds divided by the length of one frame. Example: fps 30, velocidade
			// 2 gives about 16.67 ms per frame; 50 ms elapsed gives framesDecorridos 3.0, so three
			// frames advance.
			double framesDecorridos = ((tempoNovo - tempoAntigo) / (1000.0f / (this.fps * this.velocidade)));
			tempoAntigo = tempoNovo;

			// se for maior que 1, pular aquele valor e adicionar ao novo valor
			restoDaContagem += framesDecorridos;
			// Only whole frames are consumed. The fraction stays in restoDaContagem and carries
			// into the next call, so slow draw rates do not lose time.
			while(restoDaContagem >= 1)
			{
				imagemAtual++;
				restoDaContagem -= 1;
			}

			// se for igual à quantidade de imagens, ou a animação será repetida ou a
			// animação para na última imagem
			if(imagemAtual >= qtdImagens)
			{
				// Wraps when several frames were skipped at once. Example: 5 images and
				// imagemAtual 7 becomes 2.
				if(animacaoContinua) imagemAtual = imagemAtual % qtdImagens;
				else
				{
					// A one-shot animation stays on its last frame and stops; the else branch
					// below then decides whether that frame keeps being drawn.
					imagemAtual = qtdImagens - 1;
					animacaoRodando = false;
				}
			}
			aImagem.get(imagemAtual).desenhar(umCvs);
		}
		else if((animacaoPausada || !desaparecerFinal) && qtdImagens > 0) aImagem.get(imagemAtual).desenhar(umCvs);
	}

	@Override
	public void desalocar()
	{
		super.desalocar();

		// Frames and the sound are released with the animation, so they must not be used by other
		// owners after this call.
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).desalocar();
		if(efeitoSonoro != null) efeitoSonoro.desalocar();
	}

	/**************************************************************************
	 * Converte os pixels de uma tela para outra
	 *
	 * @param int umaLargGlobal Largura global da tela
	 * @param int umaAltGlobal Altura global da tela
	 * @param int umaLargTela Largura da tela
	 * @param int umaAltTela Altura da tela
	 *************************************************************************/
	@Override
	public void converterTamanhoDaTela(int umaLargGlobal, int umaAltGlobal, int umaLargTela, int umaAltTela)
	{
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).converterTamanhoDaTela(umaLargGlobal, umaAltGlobal, umaLargTela, umaAltTela);
	}

	/**************************************************************************
	 * Espelha a posição deste gráfico na tela
	 *
	 * @param int umaLargTela
	 * @param int umaAltTela
	 * @param int umEixo Se for 0 será eixo X e 1 eixo Y
	 *************************************************************************/
	@Override
	public void espelharPosicaoNaTela(int umaLargTela, int umaAltTela, int umEixo)
	{
		for(int i = 0; i < qtdImagens; i++) aImagem.get(i).espelharPosicaoNaTela(umaLargTela, umaAltTela, umEixo);
	}

	/**************************************************************************
	 * Informa a quantidade de frames de uma animação
	 *
	 * @return int Quantidade de frames
	 *************************************************************************/
	public int getQtdImagens()
	{
		return qtdImagens;
	}

	/**************************************************************************
	 * Informa se a animação está em execução
	 *
	 * @return boolean True se a animação estiver rodando, false se não
	 *************************************************************************/
	public boolean estaRodando()
	{
		return animacaoRodando;
	}

	/**************************************************************************
	 * Adiciona uma imagem ao vetor de imagens
	 *
	 * @param ImagemBitmap umaImagem Instância da classe ImagemBitmap
	 *************************************************************************/
	public void addImagem(ImagemBitmap umaImagem)
	{
		if(umaImagem != null)
		{
			umaImagem.setX(x);
			umaImagem.setY(y);
			umaImagem.setLargura(largura);
			umaImagem.setAltura(altura);

			aImagem.add(umaImagem);
			qtdImagens++;
		}
	}

	/**************************************************************************
	 * Insere uma imagem ao array de imagens da animação
	 *
	 * @param Context context Contexto que permite carregar o recursos
	 * @param int umRecurso Uma R.drawable.id (exemplo, R.drawable.bola)
	 *************************************************************************/
	public void addImagem(Context context, int umRecurso)
	{
		// Size is passed to the constructor here, so only the position is set afterwards.
		ImagemBitmap imagemTemp = new ImagemBitmap(context, umRecurso, largura, altura, false);
		imagemTemp.setX(x);
		imagemTemp.setY(y);

		aImagem.add(imagemTemp);

		qtdImagens++;
	}

	/**************************************************************************
	 * Adiciona um som à animação
	 *
	 * @param EfeitoSonoro umSom Classe que possui dados de um som
	 *************************************************************************/
	public void addEfeitoSonoro(EfeitoSonoro umSom)
	{
		// The old sound is released before it is replaced, so a caller must not keep using it.
		// Passing the same object again releases it and then keeps it.
		if(efeitoSonoro != null) efeitoSonoro.desalocar();
		efeitoSonoro = umSom;
	}

	/**************************************************************************
	 * Informa a imagem em um determinado indice
	 *
	 * @param int umIndice Índice da imagem informada
	 *
	 * @return ImagemBitmap A imagem no índice, ou null se o índice for inválido
	 *************************************************************************/
	public ImagemBitmap getImagem(int umIndice)
	{
		// Out-of-range indices return null instead of throwing.
		if(umIndice >= 0 && umIndice < qtdImagens) return aImagem.get(umIndice);
		return null;
	}

	/**************************************************************************
	 * Informa a imagem atual da animação
	 *
	 * @return ImagemBitmap A imagem atual
	 *************************************************************************/
	public ImagemBitmap getImagemAtual()
	{
		return getImagem(imagemAtual);
	}

	/**************************************************************************
	 * Informa o efeito sonoro da animação
	 *
	 * @return EfeitoSonoro O efeito sonoro
	 *************************************************************************/
	public EfeitoSonoro getEfeitoSonoro()
	{
		return efeitoSonoro;
	}

	/**************************************************************************
	 * Remove uma imagem de acordo com seu índice
	 *
	 * @param int umIndice Índice a remover no vetor de imagens da animação
	 *
	 * @return ImagemBitmap Imagem removida
	 *************************************************************************/
	public ImagemBitmap removerImagem(int umIndice)
	{
		if(umIndice >= 0 && umIndice < qtdImagens)
		{
			// When imagemAtual pointed at the last frame, it moves to the new last one, so desenhar
			// stays inside the list.
			qtdImagens--;
			if(imagemAtual >= qtdImagens && imagemAtual > 0) imagemAtual = qtdImagens - 1;
			return aImagem.remove(umIndice);
		}

		return null;
	}

	/**************************************************************************
	 * Remove todas as ImagemBitmap da classe Animacao
	 *************************************************************************/
	public void removerTudo()
	{
		// Clears state as well as frames, so desenhar draws nothing until images are added and
		// iniciar is called again. restoDaContagem and imagemAtual are kept.
		animacaoRodando = false;
		animacaoPausada = false;
		animacaoContinua = false;
		desaparecerFinal = false;
		aImagem.clear();
		qtdImagens = 0;
	}

	/**************************************************************************
	 * Inicia a animação
	 *
	 * @param float umFps Frames por segundo da animação
	 * @param float umaVelocidade Velocidade da animação
	 * @param boolean umaAnimacaoContinua Informa se a animação será continua ou
	 *        não
	 * @param boolean desaparecerFinal Se true, a imagem some ao fim da animação
	 *************************************************************************/
	public void iniciar(float umFps, float umaVelocidade, boolean umaAnimacaoContinua, boolean desaparecerFinal)
	{

		setFps(umFps);
		setVelocidade(umaVelocidade);
		animacaoContinua = umaAnimacaoContinua;
		animacaoRodando = true;
		animacaoPausada = false;
		this.desaparecerFinal = desaparecerFinal;
		// Restarts from the first frame. restoDaContagem is not reset, so a leftover fraction
		// carries into the next run.
		imagemAtual = 0;

		// Captura o tempo atual do sistema (será usado somente internamente).
		tempoAntigo = Hardware.getTempoMili();
	}

	/**************************************************************************
	 * Inicia a animação
	 *
	 * @param context context Contexto usado para tocar um som.
	 * @param umFps FPS
	 * @param umaVelocidadeDaAnimacao Nova velocidade da animação
	 * @param umaAnimacaoContinua Informa se a animação será continua ou não
	 * @param umVolE Volume esquerdo do som
	 * @param umVolD Volume direito do som
	 * @param umaVelocidadeDoSom Velocidade do som
	 * @param umaRepeticao Número de repetições
	 *
	 * @return void
	 *************************************************************************/
	public void iniciar(Context context, float umFps, float umaVelocidadeDaAnimacao, boolean umaAnimacaoContinua, float umVolE, float umVolD, float umaVelocidadeDoSom,
						int umaRepeticao,boolean desaparecerFinal)
	{
		// The sound starts before the animation state is reset. Without a sound, only the
		// animation starts.
		if(efeitoSonoro != null) efeitoSonoro.executar(context, umVolE, umVolD, umaVelocidadeDoSom, umaRepeticao);
		iniciar(umFps, umaVelocidadeDaAnimacao, umaAnimacaoContinua, desaparecerFinal);
	}

	/**************************************************************************
	 * Inicia a animação
	 *
	 * @param context context Contexto usado para tocar um som.
	 * @param umFps FPS
	 * @param umaVelocidadeDaAnimacao Nova velocidade da animação
	 * @param umaAnimacaoContinua Informa se a animação será continua ou não
	 * @param umVolume Volume do som
	 * @param umaVelocidadeDoSom Velocidade do som
	 * @param umaRepeticao Número de repetições
	 * @param umPontoDePercepcao Ponto de percepção do som
	 *
	 * @return void
	 *************************************************************************/
	public void iniciar(Context context, float umFps, float umaVelocidadeDaAnimacao, boolean umaAnimacaoContinua, float umVolume, float umaVelocidadeDoSom, int umaRepeticao,
						float umPontoDePercepcao, boolean desaparecerFinal)
	{
		if(efeitoSonoro != null) efeitoSonoro.executar(context, umVolume, umaVelocidadeDoSom, umaRepeticao, umPontoDePercepcao);
		iniciar(umFps, umaVelocidadeDaAnimacao, umaAnimacaoContinua, desaparecerFinal);
	}

	/**************************************************************************
	 * Pausa a animação
	 *************************************************************************/
	public void pausar()
	{
		// Keeps imagemAtual and restoDaContagem, so continuar resumes on the same frame.
		animacaoRodando = false;
		animacaoPausada = true;
	}

	/**************************************************************************
	 * Continua uma animação pausada
	 *************************************************************************/
	public void continuar()
	{
		animacaoRodando = true;
		animacaoPausada = false;
		// Resets the base time so the paused period is not counted as elapsed time, which would
		// skip frames.
		tempoAntigo = Hardware.getTempoMili();
	}
}
