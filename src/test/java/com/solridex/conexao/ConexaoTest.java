package com.solridex.conexao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ConexaoTest {

	private static <T> T esperar(java.util.concurrent.Callable<T> leitura) throws Exception {
		long fim = System.currentTimeMillis() + 10000;
		T valor;
		while ((valor = leitura.call()) == null && System.currentTimeMillis() < fim) Thread.sleep(20);
		return valor;
	}

	@Test
	public void trocaMensagensTipadasComUmParNestaMaquina() throws Exception {
		try (ServerSocket servidor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Conexao conexao = Conexao.criarConexao("127.0.0.1", servidor.getLocalPort());
			conexao.setTiposDeMensagens(new byte[] {TiposDeMensagens.STRING, TiposDeMensagens.INT});
			conexao.setTentandoConectar(true);
			conexao.conectar();

			try (Socket par = servidor.accept()) {
				ObjectOutputStream paraOJogo = new ObjectOutputStream(par.getOutputStream());
				paraOJogo.flush();
				ObjectInputStream doJogo = new ObjectInputStream(par.getInputStream());
				esperar(() -> Conexao.getConectado() ? true : null);

				paraOJogo.writeByte(TiposDeMensagens.STRING);
				paraOJogo.writeUTF("olá");
				paraOJogo.flush();
				paraOJogo.writeByte(TiposDeMensagens.INT);
				paraOJogo.writeInt(7);
				paraOJogo.flush();
				assertEquals("olá", esperar(() -> conexao.getEntrada().getString()));
				assertEquals(Integer.valueOf(7), esperar(() -> conexao.getEntrada().getInt()));

				conexao.getSaida().enviarMensagem("zumbi");
				conexao.getSaida().enviarMensagem(42);
				assertEquals(TiposDeMensagens.STRING, doJogo.readByte());
				assertEquals("zumbi", doJogo.readUTF());
				assertEquals(TiposDeMensagens.INT, doJogo.readByte());
				assertEquals(42, doJogo.readInt());
			}
			conexao.desconectar();
			assertTrue(!Conexao.getConectado());
		}
	}
}
