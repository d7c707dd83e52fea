/*
 * Checks the storage helpers under Robolectric. The tests cover Arquivo for sequential writing and
 * reading of a file, Chave for typed key-value pairs, and BancoDeDados for tables whose rows are
 * given and read as arrays of Coluna.
 */
package com.solridex.armazenamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.solridex.armazenamento.BancoDeDados.TipoDeCampo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArmazenamentoTest {
	private final Context contexto = RuntimeEnvironment.getApplication();

	@Test
	public void arquivoCriadoGuardaELeUmValor() throws Exception {
		assertTrue(Arquivo.criarArquivo(contexto, "pontos"));
		assertTrue(Arquivo.verificarExistenciaDeArquivo(contexto, "pontos"));
		// Creating a file that already exists reports false.
		assertFalse(Arquivo.criarArquivo(contexto, "pontos"));

		Arquivo arquivo = new Arquivo();
		assertTrue(arquivo.abrirArquivo(contexto, "pontos", Context.MODE_PRIVATE, Arquivo.TipoDeAcesso.GRAVACAO));
		assertTrue(arquivo.salvar(1234));
		assertTrue(arquivo.salvar("ana"));
		// An object of a type salvar does not handle is refused, and false comes back.
		assertFalse(arquivo.salvar(new Object()));
		arquivo.fecharArquivo();
		assertTrue(arquivo.abrirArquivo(contexto, "pontos", Context.MODE_PRIVATE, Arquivo.TipoDeAcesso.LEITURA));
		// Values come back in the order they were written: the int first, then the string.
		assertEquals(1234, arquivo.lerInt());
		assertEquals("ana", arquivo.lerString());
		arquivo.fecharArquivo();
		assertTrue(Arquivo.deletarArquivo(contexto, "pontos"));
	}

	@Test
	public void chaveGuardaELeCadaTipo() {
		Chave.salvar(contexto, "b", true, 0);
		Chave.salvar(contexto, "i", 42, 0);
		Chave.salvar(contexto, "f", 1.5f, 0);
		Chave.salvar(contexto, "l", 1L << 40, 0);
		Chave.salvar(contexto, "s", "zumbi", 0);
		assertTrue(Chave.lerBooleano(contexto, "b", 0));
		assertEquals(42, Chave.lerInt(contexto, "i", 0));
		assertEquals(1.5f, Chave.lerFloat(contexto, "f", 0), 0f);
		assertEquals(1L << 40, Chave.lerLong(contexto, "l", 0));
		assertEquals("zumbi", Chave.lerString(contexto, "s", 0));
		// A key that was never saved reads as null.
		assertNull(Chave.lerString(contexto, "nunca", 0));
	}

	private static Coluna[] linha(String nome, String fase, String pontos) {
		return new Coluna[] {new Coluna("NOME", TipoDeCampo.STRING, nome), new Coluna("FASE", TipoDeCampo.MEDIUM_INT, fase), new Coluna("PONTOS", TipoDeCampo.BIG_INT, pontos)};
	}

	private static Coluna[] condicao(String nome, String fase) {
		return new Coluna[] {new Coluna("NOME", TipoDeCampo.STRING, nome), new Coluna("FASE", TipoDeCampo.MEDIUM_INT, fase)};
	}

	@Test
	public void tabelaComDuasColunasDeCondicao() {
		BancoDeDados banco = new BancoDeDados(contexto, "jogo.db", Context.MODE_PRIVATE);
		// Only the column names and types define the table, so the values may be null.
		banco.criarTabela("RECORDES", linha(null, null, null));
		banco.inserirLinha("RECORDES", linha("ana", "1", "10"));
		long idBeto = banco.inserirLinha("RECORDES", linha("beto", "1", "20"));
		banco.inserirLinha("RECORDES", linha("ana", "2", "30"));

		Coluna[] lida = new Coluna[] {new Coluna("PONTOS", TipoDeCampo.BIG_INT)};
		// GetLinha fills the given Coluna array in place. Both condition columns must match: "ana"
		// has rows in phases 1 and 2, and only phase 2 gives 30.
		banco.getLinha("RECORDES", lida, condicao("ana", "2"));
		assertEquals("30", lida[0].getValor());

		// Only the row for "ana" in phase 1 is updated. The row for "beto" in the same phase keeps
		// its 20.
		assertEquals(1, banco.atualizarLinha("RECORDES", new Coluna[] {new Coluna("PONTOS", TipoDeCampo.BIG_INT, "99")}, condicao("ana", "1")));
		banco.getLinha("RECORDES", lida, condicao("ana", "1"));
		assertEquals("99", lida[0].getValor());
		banco.getLinha("RECORDES", lida, condicao("beto", "1"));
		assertEquals("20", lida[0].getValor());

		assertEquals(1, banco.deletarLinha("RECORDES", condicao("ana", "2")));
		// No row has id 0, so nothing is removed. The rows for ana in phase 1 and for beto remain.
		assertEquals(0, banco.deletarLinha("RECORDES", 0));
		assertEquals(2, banco.getQtdLinhas("RECORDES"));
		// The id returned by inserirLinha is the id that deletarLinha(int) takes.
		assertEquals(1, banco.deletarLinha("RECORDES", (int) idBeto));
		assertEquals(1, banco.deletarTodasLinhas("RECORDES"));
		banco.fecharBancoDeDados();
	}

	@Test
	public void blobEBooleanoVoltamComoForamGravados() {
		BancoDeDados banco = new BancoDeDados(contexto, "blob.db", Context.MODE_PRIVATE);
		banco.criarTabela("DADOS", new Coluna[] {new Coluna("CONTEUDO", TipoDeCampo.BLOB), new Coluna("MUSICA", TipoDeCampo.BOOLEAN)});
		banco.inserirLinha("DADOS", new Coluna[] {new Coluna("CONTEUDO", TipoDeCampo.BLOB, "çabc"), new Coluna("MUSICA", TipoDeCampo.BOOLEAN, "true")});
		Coluna[] lida = new Coluna[] {new Coluna("CONTEUDO", TipoDeCampo.BLOB), new Coluna("MUSICA", TipoDeCampo.BOOLEAN)};
		// Rows are looked up by their ID column. The first row inserted is expected to have ID 1.
		banco.getLinha("DADOS", lida, new Coluna[] {new Coluna("ID", TipoDeCampo.MEDIUM_INT, "1")});
		// A blob given as a string with a non-ASCII character comes back unchanged.
		assertEquals("çabc", lida[0].getValor());
		// What is read is written back unchanged.
		long id = banco.inserirLinha("DADOS", lida);
		banco.getLinha("DADOS", lida, new Coluna[] {new Coluna("ID", TipoDeCampo.MEDIUM_INT, String.valueOf(id))});
		assertEquals("true", lida[1].getValor());
		banco.fecharBancoDeDados();
	}
}
