/*
 * Runs Conexao against a ServerSocket on the loopback address that plays the other side. On the
 * wire, each message is a type byte followed by the value, written with ObjectOutputStream. The
 * first test sends typed messages both ways, drops a type that has no queue and refuses an object
 * of a class it does not accept. The second checks that a peer closing in the middle of a message
 * leaves the connection disconnected.
 */
package com.solridex.conexao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;

public class ConexaoTest {

	/**
	 * Polls every 20 ms for up to 10 s until the reading is not null, and returns the last value
	 * read. That value is null on a timeout.
	 */
	private static <T> T esperar(java.util.concurrent.Callable<T> leitura) throws Exception {
		long fim = System.currentTimeMillis() + 10000;
		T valor;
		while ((valor = leitura.call()) == null && System.currentTimeMillis() < fim) Thread.sleep(20);
		return valor;
	}

	private static Conexao conectar(ServerSocket servidor) {
		Conexao conexao = Conexao.criarConexao("127.0.0.1", servidor.getLocalPort());
		// Only these types get a receive queue. LONG is left out on purpose, so the first test can
		// send one that gets dropped.
		conexao.setTiposDeMensagens(new byte[] {TiposDeMensagens.STRING, TiposDeMensagens.INT, TiposDeMensagens.OBJECT});
		conexao.setTentandoConectar(true);
		conexao.conectar();
		return conexao;
	}

	@Test
	public void trocaMensagensTipadasComUmParNestaMaquina() throws Exception {
		ByteArrayOutputStream paraA = new ByteArrayOutputStream(), paraB = new ByteArrayOutputStream();
		ConexaoSaida saidaA = ConexaoSaida.criarConexaoSaida(), saidaB = ConexaoSaida.criarConexaoSaida();
		saidaA.setSaida(new ObjectOutputStream(paraA));
		saidaB.setSaida(new ObjectOutputStream(paraB));
		// The size is taken after the stream header. A later send on saidaA must not add to paraB,
		// since each output writes only to its own stream.
		int tamanhoB = paraB.size();
		saidaA.enviarMensagem(1);
		assertEquals(tamanhoB, paraB.size());

		// Port 0 picks a free port. The backlog of 1 is enough for the single client.
		try (ServerSocket servidor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Conexao conexao = conectar(servidor);

			try (Socket par = servidor.accept()) {
				ObjectOutputStream paraOJogo = new ObjectOutputStream(par.getOutputStream());
				// The ObjectInputStream constructor blocks until it reads the other side's header.
				// The header is flushed first so neither side waits on the other.
				paraOJogo.flush();
				ObjectInputStream doJogo = new ObjectInputStream(par.getInputStream());
				esperar(() -> Conexao.getConectado() ? true : null);

				paraOJogo.writeByte(TiposDeMensagens.STRING);
				paraOJogo.writeUTF("olá");
				paraOJogo.flush();
				paraOJogo.writeByte(TiposDeMensagens.INT);
				paraOJogo.writeInt(7);
				paraOJogo.flush();
				// Reads give null until a value arrives, hence the polling.
				assertEquals("olá", esperar(() -> conexao.getEntrada().getString()));
				assertEquals(Integer.valueOf(7), esperar(() -> conexao.getEntrada().getInt()));

				conexao.getSaida().enviarMensagem("zumbi");
				conexao.getSaida().enviarMensagem(42);
				assertEquals(TiposDeMensagens.STRING, doJogo.readByte());
				assertEquals("zumbi", doJogo.readUTF());
				assertEquals(TiposDeMensagens.INT, doJogo.readByte());
				assertEquals(42, doJogo.readInt());

				// A type with no queue is read and dropped; what follows still arrives.
				paraOJogo.writeByte(TiposDeMensagens.LONG);
				paraOJogo.writeLong(5L);
				paraOJogo.writeByte(TiposDeMensagens.STRING);
				paraOJogo.writeUTF("depois");
				paraOJogo.flush();
				assertEquals("depois", esperar(() -> conexao.getEntrada().getString()));

				// Value objects arrive; an object of any other class is refused.
				paraOJogo.writeByte(TiposDeMensagens.OBJECT);
				paraOJogo.writeObject(new ArrayList<>(Arrays.asList("a", "b")));
				paraOJogo.flush();
				assertEquals(Arrays.asList("a", "b"), esperar(() -> conexao.getEntrada().getObjeto()));
				paraOJogo.writeByte(TiposDeMensagens.OBJECT);
				paraOJogo.writeObject(new File("zumbi"));
				paraOJogo.flush();
				// A refused object leaves nothing to poll for, so the test waits a fixed time
				// before checking that no object arrived.
				Thread.sleep(500);
				assertNull(conexao.getEntrada().getObjeto());
			}
			conexao.desconectar();
			assertTrue(!Conexao.getConectado());
		}
	}

	@Test
	public void parQueFechaNoMeioDeUmaMensagemDesconecta() throws Exception {
		try (ServerSocket servidor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			conectar(servidor);
			try (Socket par = servidor.accept()) {
				ObjectOutputStream paraOJogo = new ObjectOutputStream(par.getOutputStream());
				esperar(() -> Conexao.getConectado() ? true : null);
				// Only the type byte is sent. The socket then closes before the string it
				// announces arrives.
				paraOJogo.writeByte(TiposDeMensagens.STRING);
				paraOJogo.flush();
			}
			// The lambda maps "still connected" to null, so esperar keeps polling until the
			// connection drops.
			assertEquals(Boolean.FALSE, esperar(() -> Conexao.getConectado() ? null : false));
		}
	}
}
