package com.solridex.conexao;

import java.io.EOFException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Esse objeto fica sempre esperando por mensagens, e tratando dados de entrada.
 */
public class ConexaoEntrada implements Runnable {
	private ObjectInputStream entrada;
	/**
	 * A read timeout in milliseconds, set on the socket again on every pass of run.
	 */
	private static final int TEMPO_DE_ESPERA_DE_RESPOSTA = 2000;
	/**
	 * Each queue stays null until setTiposDeLeitura enables its type. Calling the getter of a type
	 * that was never enabled throws NullPointerException.
	 */
	private List<String> stringsRecebidos;
	private List<Object> objetosRecebidos;
	private List<Integer> inteirosRecebidos;
	private List<Float> floatsRecebidos;
	private List<Double> doublesRecebidos;
	private List<Long> longsRecebidos;
	private List<Character> charsRecebidos;
	private List<Short> shortsRecebidos;
	private List<Byte> bytesRecebidos;
	
	private ConexaoEntrada(){
	}

	/**
	 * Método de criação do objeto, se feito através de 'new ConexaoEntrada()' a criação sera ilegal.<br>
	 * 
	 * @return <code>ConexaoEntrada</code>.
	 */
	public static ConexaoEntrada criarConexaoEntrada(){
		return new ConexaoEntrada();
	}
	
	/**
	 * Define o stream de entrada atual.
	 * 
	 * @param entrada O <code>stream</code> de entrada da conexão.
	 */
	public void setEntrada(ObjectInputStream entrada) {
		this.entrada = entrada;		
	}

	/**
	 * @return o <code>stream</code> de entrada atual.
	 */
	public ObjectInputStream getEntrada() {
		return entrada;
	}

	/**
	 * Define os tipos de mensagens que essa conexão de entrada deve abrir e reter.
	 * 
	 * @param tiposDeMensagem Os tipos das mensagens.
	 */
	public void setTiposDeLeitura(byte[] tiposDeMensagem){
		for(int i = 0;i < tiposDeMensagem.length;i++){
			setTiposDeLeitura(tiposDeMensagem[i]);
		}
	}
	
	/**
	 * Define o tipo de mensagens que essa conexão de entrada deve abrir e reter.
	 * 
	 * @param tipoDeMensagem O tipo da mensagem.
	 */
	public void setTiposDeLeitura(byte tipoDeMensagem){
		// Enabling a type again swaps in a new empty queue, so unread messages of that type are
		// lost. Values outside the nine data tags are ignored.
		switch(tipoDeMensagem){
			case TiposDeMensagens.STRING:
				stringsRecebidos = Collections.synchronizedList(new ArrayList<String>());
				break;
			case TiposDeMensagens.OBJECT:
				objetosRecebidos = Collections.synchronizedList(new ArrayList<Object>());
				break;
			case TiposDeMensagens.INT:
				inteirosRecebidos = Collections.synchronizedList(new ArrayList<Integer>());
				break;
			case TiposDeMensagens.FLOAT:
				floatsRecebidos = Collections.synchronizedList(new ArrayList<Float>());
				break;
			case TiposDeMensagens.DOUBLE:
				doublesRecebidos = Collections.synchronizedList(new ArrayList<Double>());
				break;
			case TiposDeMensagens.LONG:
				longsRecebidos = Collections.synchronizedList(new ArrayList<Long>());
				break;
			case TiposDeMensagens.CHAR:
				charsRecebidos = Collections.synchronizedList(new ArrayList<Character>());
				break;
			case TiposDeMensagens.SHORT:
				shortsRecebidos = Collections.synchronizedList(new ArrayList<Short>());
				break;
			case TiposDeMensagens.BYTE:
				bytesRecebidos = Collections.synchronizedList(new ArrayList<Byte>());
				break;
		}
	}
	
	/**
	 * Caso a fila de String tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public String getString() {
		// size and remove are two separate calls. This is sound with one consumer per queue, since
		// the input thread only adds. With two consumers, remove(0) can throw
		// IndexOutOfBoundsException.
		return (stringsRecebidos.size() > 0) ?  stringsRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Object's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Object getObjeto() {
		return (objetosRecebidos.size() > 0) ?  objetosRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Integers's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Integer getInt() {
		return (inteirosRecebidos.size() > 0) ?  inteirosRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Floats's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Float getFloat() {
		return (floatsRecebidos.size() > 0) ?  floatsRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Doubles's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Double getDouble() {
		return (doublesRecebidos.size() > 0) ?  doublesRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Longs's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Long getLong() {
		return (longsRecebidos.size() > 0) ?  longsRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Chars's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Character getChar() {
		return (charsRecebidos.size() > 0) ?  charsRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Shorts's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Short getShort() {
		return (shortsRecebidos.size() > 0) ?  shortsRecebidos.remove(0) : null;
	}

	/**
	 * Caso a fila de Bytes's tenha algum objeto nela, o mais antigo sera 
	 * retornado, caso não simplesmente sera retornado <code>null</code>.
	 * 
	 * @return Mensagem.
	 */
	public Byte getByte() {
		return (bytesRecebidos.size() > 0) ?  bytesRecebidos.remove(0) : null;
	}

	/**
	 * Guarda a mensagem lida na fila do seu tipo. Um tipo que não foi definido em setTiposDeLeitura
	 * não tem fila: a mensagem é lida, para o stream seguir em ordem, e descartada.
	 */
	private static <T> void guardar(List<T> fila, T mensagem) {
		if(fila != null) fila.add(mensagem);
	}

	/**
	 * Stream de entrada que só monta objetos de valores (java.lang, java.util, java.math) e das
	 * classes do próprio motor e jogo (com.solridex); qualquer outra classe vinda da rede é recusada
	 * com InvalidClassException antes de ser carregada.
	 */
	public static class EntradaFiltrada extends ObjectInputStream {
		public EntradaFiltrada(InputStream entrada) throws IOException {
			super(entrada);
		}

		@Override
		protected Class<?> resolveClass(ObjectStreamClass classe) throws IOException, ClassNotFoundException {
			// Em um vetor vale a classe dos elementos; "[I" e outros vetores de primitivos ficam com um só caractere.
			String nome = classe.getName().replaceFirst("^\\[+L?", "");
			// For example, "[Ljava.util.ArrayList;" becomes "java.util.ArrayList;" and passes.
			// "[I" becomes "I", with length 1, and passes. "java.io.File" is refused.
			if(nome.length() > 1 && !nome.startsWith("java.lang.") && !nome.startsWith("java.util.")
					&& !nome.startsWith("java.math.") && !nome.startsWith("com.solridex.")) {
				throw new InvalidClassException(classe.getName(), "classe não permitida na conexão");
			}
			// Only names that pass the prefix test reach the default class lookup.
			return super.resolveClass(classe);
		}
	}

	/**
	 * Inicia a conexão de entrada.
	 * 
	 * <b>Obs as filas para receber os tipos de mensagens devem ser criadas antes de iniciar a conexão.</b>
	 */
	public void iniciarConexaoEntrada() {
		// Each call starts another reading thread on the same stream. Queues must already exist,
		// or messages of that type are discarded.
		new Thread(this).start();
	}
	
	@Override
	public void run() {
		while(Conexao.getConectado()) {
			try {
				Conexao.getSocket().setSoTimeout(TEMPO_DE_ESPERA_DE_RESPOSTA);
				// available() counts buffered bytes without blocking. When it is zero the loop
				// polls again at once, with no pause.
				int tamanhoDaMensagemRecebida = entrada.available();
				if(tamanhoDaMensagemRecebida != 0) {
					// The first byte is the tag written by ConexaoSaida. The payload read next
					// must match the writer's format for that tag, or every message after it is
					// misread.
					byte tipoMensagem = entrada.readByte();
					switch(tipoMensagem){
						case TiposDeMensagens.STRING:
							// The payload is read even when its queue is disabled, so the next
							// byte read is again a tag.
							guardar(stringsRecebidos, entrada.readUTF());
							break;
						case TiposDeMensagens.OBJECT:
							guardar(objetosRecebidos, entrada.readObject());
							break;
						case TiposDeMensagens.INT:
							guardar(inteirosRecebidos, entrada.readInt());
							break;
						case TiposDeMensagens.FLOAT:
							guardar(floatsRecebidos, entrada.readFloat());
							break;
						case TiposDeMensagens.DOUBLE:
							guardar(doublesRecebidos, entrada.readDouble());
							break;
						case TiposDeMensagens.LONG:
							guardar(longsRecebidos, entrada.readLong());
							break;
						case TiposDeMensagens.CHAR:
							guardar(charsRecebidos, entrada.readChar());
							break;
						case TiposDeMensagens.SHORT:
							guardar(shortsRecebidos, entrada.readShort());
							break;
						case TiposDeMensagens.BYTE:
							guardar(bytesRecebidos, entrada.readByte());
							break;
						// Tags 10 to 12 and unknown values fall through with no payload read, and
						// the next byte is taken as a new tag.
						case TiposDeMensagens.ENCERRAR_CONEXAO:
							Conexao.getConexao().desconectar();
							break;
					}
				}
			} catch(SocketException | EOFException se) {
				// On end of stream or a socket error the connection is closed. The loop stops only
				// if desconectar managed to clear conectado.
				Conexao.getConexao().desconectar();
				se.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Other IOExceptions, such as a read timeout or an InvalidClassException from
				// EntradaFiltrada, are printed, and reading goes on from the same stream.
				e.printStackTrace();
			}
		}
		
	}

}
