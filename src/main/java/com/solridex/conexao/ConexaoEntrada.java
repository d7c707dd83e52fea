package com.solridex.conexao;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * Esse objeto fica sempre esperando por mensagens, e tratando dados de entrada.
 */
public class ConexaoEntrada implements Runnable {
	private static ObjectInputStream entrada;
	private static final int TEMPO_DE_ESPERA_DE_RESPOSTA = 2000;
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
		ConexaoEntrada.entrada = entrada;		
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
		switch(tipoDeMensagem){
			case TiposDeMensagens.STRING:
				stringsRecebidos = new ArrayList<String>();
				break;
			case TiposDeMensagens.OBJECT:
				objetosRecebidos = new ArrayList<Object>();
				break;
			case TiposDeMensagens.INT:
				inteirosRecebidos = new ArrayList<Integer>();
				break;
			case TiposDeMensagens.FLOAT:
				floatsRecebidos = new ArrayList<Float>();
				break;
			case TiposDeMensagens.DOUBLE:
				doublesRecebidos = new ArrayList<Double>();
				break;
			case TiposDeMensagens.LONG:
				longsRecebidos = new ArrayList<Long>();
				break;
			case TiposDeMensagens.CHAR:
				charsRecebidos = new ArrayList<Character>();
				break;
			case TiposDeMensagens.SHORT:
				shortsRecebidos = new ArrayList<Short>();
				break;
			case TiposDeMensagens.BYTE:
				bytesRecebidos = new ArrayList<Byte>();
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
	 * Inicia a conexão de entrada.
	 * 
	 * <b>Obs as filas para receber os tipos de mensagens devem ser criadas antes de iniciar a conexão.</b>
	 */
	public void iniciarConexaoEntrada() {
		new Thread(this).start();
	}
	
	@Override
	public void run() {
		while(Conexao.getConectado()) {
			try {
				Conexao.getSocket().setSoTimeout(TEMPO_DE_ESPERA_DE_RESPOSTA);
				int tamanhoDaMensagemRecebida = entrada.available();
				if(tamanhoDaMensagemRecebida != 0) {
					Byte tipoMensagem = entrada.readByte();
					switch(tipoMensagem){
						case TiposDeMensagens.STRING:
							stringsRecebidos.add(entrada.readUTF());
							break;
						case TiposDeMensagens.OBJECT:
							objetosRecebidos.add(entrada.readObject());
							break;
						case TiposDeMensagens.INT:
							inteirosRecebidos.add(entrada.readInt());
							break;
						case TiposDeMensagens.FLOAT:
							floatsRecebidos.add(entrada.readFloat());
							break;
						case TiposDeMensagens.DOUBLE:
							doublesRecebidos.add(entrada.readDouble());
							break;
						case TiposDeMensagens.LONG:
							longsRecebidos.add(entrada.readLong());
							break;
						case TiposDeMensagens.CHAR:
							charsRecebidos.add(entrada.readChar());
							break;
						case TiposDeMensagens.SHORT:
							shortsRecebidos.add(entrada.readShort());
							break;
						case TiposDeMensagens.BYTE:
							bytesRecebidos.add(entrada.readByte());
							break;
						case TiposDeMensagens.ENCERRAR_CONEXAO:
							Conexao.getConexao().desconectar();
							break;
					}
				}
			} catch(SocketException se) {
				Conexao.getConexao().desconectar();
				se.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
	}

}
