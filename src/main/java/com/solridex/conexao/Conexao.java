package com.solridex.conexao;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.net.Socket;

/**
 * Facilita a conexão com o servidor.<br>
 */
public class Conexao {
	/**
	 * The socket, the state flag, the address and both streams are static and shared by every
	 * Conexao. Only tentandoConectar belongs to each instance.
	 */
	private static Socket socket;
	private static boolean conectado;
	private boolean tentandoConectar;
	private static Conexao conexao;
	private static String enderecoIp;
	private static int porta;
	private static ConexaoEntrada entrada;
	private static ConexaoSaida saida;
	
	private Conexao(String ip,int porta){
		Conexao.enderecoIp = ip;
		Conexao.porta = porta;
	}

	/**
	 * Garante a criação de uma conexão, e retorna essa.
	 * 
	 * @param ip Endereço de acesso a rede.
	 * @param porta Porta.
	 * @return Conexão.
	 */
	public static Conexao criarConexao(String ip,int porta){
		// Each call replaces the instance and the input and output objects. Code still holding the
		// earlier ones keeps objects that the next connection will never fill.
		conexao = new Conexao(ip,porta);
		entrada = ConexaoEntrada.criarConexaoEntrada();
		saida = ConexaoSaida.criarConexaoSaida();
		return conexao;
	}
	
	/**
	 * Retorna o objeto conexão. Caso a conexão ainda não tenha sido criada, sera retornado <code>null</code>.
	 * 
	 * @return Instancia a classe <code>Conexao</code>.
	 */
	public static Conexao getConexao() {
		return conexao;
	}

	/**
	 * Retorna o objeto <code>ConexaoEntrada</code> que é utilizado para ler e tratar os dados que chegaram no stream
	 * de entrada da conexão.
	 * 
	 * @return com.solridex.conexao.ConexaoEntrada
	 */
	public ConexaoEntrada getEntrada() {
		return entrada;
	}
	
	/**
	 * Retorna o objeto <code>ConexaoSaida</code> que é utilizado para escrever as mensagens no stream de saida da conexão.
	 * 
	 * @return com.solridex.conexao.ConexaoSaida
	 */
	public ConexaoSaida getSaida(){
		return saida;
	}

	/**
	 * Retorna o soket da conexão.
	 * 
	 * @return Socket da conexão.
	 */
	public static Socket getSocket() {
		return socket;
	}
	
	/**
	 * Saber se ainda esta conectado, e/ou se a conexão se manteve por todo esse tempo.
	 * 
	 * @return <code>True</code> caso esteja conectado, <code>False</code> c.c.
	 */
	public static boolean getConectado() {
		return conectado;
	}

	/**
	 * Caso a tentativa de conexão esteja ativada.
	 * 
	 * @return <code>True</code> Caso esteja tentando conectar, <code>False</code> c.c.
	 */
	public boolean getTentandoConectar() {
		return tentandoConectar;
	}

	/**
	 * Define a ativação da conexão.
	 * 
	 * @param tentarConectar <code>True</code> ativa a tentativa de conexão, <code>false</code> desativa.
	 */
	public void setTentandoConectar(boolean tentarConectar) {
		this.tentandoConectar = tentarConectar;
	}
	
	/**
	 * Define os tipos de mensagens que a conexão deve manter aberta para receber.
	 * 
	 * @param tipoDeMensagem Array de tipos.
	 */
	public void setTiposDeMensagens(byte[] tipoDeMensagem){
		entrada.setTiposDeLeitura(tipoDeMensagem);
	}
	
	/**
	 * Define os tipos de mensagens que a conexão deve manter aberta para receber.
	 * 
	 * @param tipoDeMensagem Tipo.
	 */
	public void setTiposDeMensagens(byte tipoDeMensagem){
		entrada.setTiposDeLeitura(tipoDeMensagem);
	}
	
	/**
	 * Desconectar do servidor.<br>
	 * <br>
	 * Esse método permite também se conectar novamente.<br>
	 */
	public void desconectar(){
		try {
			// Both streams are closed before the socket. conectado becomes false only if all three
			// closes succeed; an IOException leaves it true, and the input loop goes on.
			this.getEntrada().getEntrada().close();
			this.getSaida().getSaida().close();
			socket.close();
			conectado = false;
		} catch(IOException ie) {
			ie.printStackTrace();
		}
	}

	/**
	 * Tenta conectar ao servidor.
	 * 
	 * <b>Obs.:</b> Esse metodo fica em um <abbr title='Processos e threads/procedimentos em paralelo'>
	 * thread</abbr> separada, para a tentativa de conexão não bagunçar os procedimentos do programa<br>
	 * <br>
	 * Até que a conexão seja estabelecida, esse método fica realizando tentativas de conexão a cada 5 segundos.<br>
	 */
	public void conectar() {
		// The loop runs only if setTentandoConectar(true) was called first. Otherwise the thread
		// ends at once without trying.
		new Thread(new Runnable() {
			@Override
			public void run() {
					while(!conectado && tentandoConectar){
						System.out.println("Tentando conectar........");
						try {
							// The lock is the anonymous Runnable itself, and conectar creates a
							// new one on every call.
							synchronized(this) {
								socket = new Socket(enderecoIp,porta);
								System.out.println("Conectado com sucesso.....");
								// The output stream is created before the input one. The
								// ObjectInputStream constructor blocks until it reads the peer's
								// stream header, so building the output first keeps both ends from
								// waiting on each other.
								saida.setSaida(new ObjectOutputStream(socket.getOutputStream()));
								entrada.setEntrada(new ConexaoEntrada.EntradaFiltrada(socket.getInputStream()));
								// conectado must be true before the input thread starts, since its
								// loop runs only while this flag is set.
								conectado = true;
								entrada.iniciarConexaoEntrada();
								tentandoConectar = false;
							}
						} catch(Exception e) {
							try{
								// Um socket que chegou a abrir antes da falha é fechado antes da nova tentativa.
								if(socket != null) socket.close();
							}catch(IOException ie){
							}
							try{
								System.out.println("Nao foi possivel se conectar ao servidor.");
								System.out.println("Tentando novamente em 5 segundos......");
								// 5000 ms pass between attempts, and the loop retries with no
								// limit on the number of tries.
								Thread.sleep(5000);
							}catch(InterruptedException ie){
							}
						}
					}
			}
		}).start();
	}

}
