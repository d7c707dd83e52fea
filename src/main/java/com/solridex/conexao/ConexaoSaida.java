package com.solridex.conexao;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Classe que é utilizada para enviar dados para conexão.
 */
public class ConexaoSaida {
	/**
	 * This stays null until setSaida, so every enviarMensagem throws NullPointerException before a
	 * connection exists.
	 */
	private ObjectOutputStream saida;
	
	private ConexaoSaida(){
	}

	/**
	 * Método de criação do objeto, se feito através de 'new ConexaoSaida()' a criação sera ilegal.<br>
	 * 
	 * @return <code>ConexaoSaida</code>.
	 */
	public static ConexaoSaida criarConexaoSaida(){
		return new ConexaoSaida();
	}
	
	/**
	 * Define o stream de saida atual.
	 * 
	 * @param saida O <code>stream</code> de saida da conexão.
	 */
	public void setSaida(ObjectOutputStream saida) {
		this.saida = saida;
	}
	
	/**
	 * @return o <code>stream</code> de saida atual.
	 */
	public ObjectOutputStream getSaida() {
		return saida;
	}

	/**
	 * Enviar uma String atarvés desse stream.
	 * 
	 * @param mensagem String.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(String mensagem) throws IOException{
		// Each message is a one-byte tag followed by its payload, read in the same order by
		// ConexaoEntrada.run. Two threads sending at once can interleave tag and payload, so
		// concurrent senders must synchronize.
		saida.writeByte(TiposDeMensagens.STRING);
		// writeUTF throws UTFDataFormatException when the encoded string exceeds 65535 bytes.
		saida.writeUTF(mensagem);
		// The flush pushes each message out at once, so the reader's available() sees it without
		// waiting for the buffer to fill.
		saida.flush();
		// reset clears the stream's table of objects already written. A later writeObject of the
		// same object then sends its current state instead of a back-reference.
		saida.reset();
	}
	
	/**
	 * Envia uma mensagem atraves desse stream.<br>
	 * <br>
	 * Essa mensagem deve ser algum tipo de <:Object>, não confundir com <:Objects>.
	 * 
	 * @param mensagem Mensagem.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(Object mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.OBJECT);
		saida.writeObject(mensagem);
		saida.flush();
		saida.reset();
	}
	
	/**
	 * Envia um Integer para a saida.
	 * 
	 * @param mensagem Integer.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(int mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.INT);
		saida.writeInt(mensagem);
		saida.flush();
		saida.reset();
	}
	
	/**
	 * Envia um Float atarvés desse stream.
	 * 
	 * @param mensagem Float.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(float mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.FLOAT);
		saida.writeFloat(mensagem);
		saida.flush();
		saida.reset();
	}
	
	/**
	 * Envia um Double atarvés desse stream.
	 * 
	 * @param mensagem Double.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(double mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.DOUBLE);
		saida.writeDouble(mensagem);
		saida.flush();
		saida.reset();
	}
	
	/**
	 * Envia um Long atarvés desse stream.
	 * 
	 * @param mensagem Long.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(long mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.LONG);
		saida.writeLong(mensagem);
		saida.flush();
		saida.reset();
	}
	
	/**
	 * Envia um Char atarvés desse stream.
	 * 
	 * @param mensagem Char.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(char mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.CHAR);
		saida.writeChar(mensagem);
		saida.flush();
		saida.reset();
	}
	
	/**
	 * Envia um Short atarvés desse stream.
	 * 
	 * @param mensagem Short.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(short mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.SHORT);
		saida.writeShort(mensagem);
		saida.flush();
		saida.reset();
	}
	
	/**
	 * Envia um Byte atarvés desse stream.
	 * 
	 * @param mensagem Byte.
	 * @throws IOException Caso alguma operação com o stream de saida der erro.
	 */
	public void enviarMensagem(byte mensagem) throws IOException {
		saida.writeByte(TiposDeMensagens.BYTE);
		saida.writeByte(mensagem);
		saida.flush();
		saida.reset();
	}
	
	

}
