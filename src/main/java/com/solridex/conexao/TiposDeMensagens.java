package com.solridex.conexao;

/**
 * Classe que salva os tipos de mensagens que seram transmitidas atraves da conexão.
 */
public class TiposDeMensagens {
	/**
	 * These values are the one-byte tags sent on the wire. Both ends must use the same numbers.
	 */
	public static final byte STRING = 0;
	public static final byte OBJECT = 1;
	public static final byte INT = 2;
	public static final byte FLOAT = 3;
	public static final byte DOUBLE = 4;
	public static final byte LONG = 5;
	public static final byte CHAR = 6;
	public static final byte SHORT = 7;
	public static final byte BYTE = 8;
	
	public static final byte ENCERRAR_CONEXAO = 9;
	/**
	 * ConexaoEntrada.run has no case for tags 10 to 12, so these are received and skipped.
	 */
	public static final byte INICIAR_CONEXAO = 10;
	public static final byte INICIAR_BOLA = 11;
	public static final byte SERVIDOR = 12;

	private TiposDeMensagens(){
	}
}
