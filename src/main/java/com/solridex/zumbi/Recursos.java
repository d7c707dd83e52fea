package com.solridex.zumbi;

import android.content.Context;

import com.solridex.armazenamento.Chave;
import com.solridex.propaganda.Intersticial;
import com.solridex.som.ConjuntoDeEfeitosSonoros;
import com.solridex.som.Musica;

/**
 * Recursos compartilhados entre as telas do jogo e as configuracoes do jogador. As configuracoes
 * ficam guardadas com Chave; enquanto nunca foram salvas, tudo fica habilitado.
 */
public class Recursos
{
	/**
	 * These are set by other screens and can still be null here; TelaConfiguracoes allows for that
	 * around musicaMenu.
	 */
	public static Musica musicaMenu;
	public static ConjuntoDeEfeitosSonoros cjEfeitos;
	public static Intersticial interstMenu;
	public static Intersticial interstGameOver;

	/**
	 * These defaults hold until carregarConfiguracoes runs.
	 */
	private static boolean musicaHabilitada = true;
	private static boolean efeitoSonoroHabilitado = true;
	private static boolean vibracaoHabilitada = true;

	public static void carregarConfiguracoes(Context context)
	{
		// The flag tells whether the player ever saved a choice, as recordesSalvos does for the
		// records; without it everything is on.
		if(Chave.lerBooleano(context,"configuracoesSalvas",Context.MODE_PRIVATE))
		{
			musicaHabilitada = Chave.lerBooleano(context,"musicaHabilitada",Context.MODE_PRIVATE);
			efeitoSonoroHabilitado = Chave.lerBooleano(context,"efeitoSonoroHabilitado",Context.MODE_PRIVATE);
			vibracaoHabilitada = Chave.lerBooleano(context,"vibracaoHabilitada",Context.MODE_PRIVATE);
		}
		else
		{
			// The defaults are set again explicitly, so a reload with no saved flag turns
			// everything back on.
			musicaHabilitada = true;
			efeitoSonoroHabilitado = true;
			vibracaoHabilitada = true;
		}
	}

	public static void salvarConfiguracoes(Context context,boolean musica,boolean efeitoSonoro,boolean vibracao)
	{
		Chave.salvar(context,"musicaHabilitada",musica,Context.MODE_PRIVATE);
		Chave.salvar(context,"efeitoSonoroHabilitado",efeitoSonoro,Context.MODE_PRIVATE);
		Chave.salvar(context,"vibracaoHabilitada",vibracao,Context.MODE_PRIVATE);
		// The flag is written after the three values; carregarConfiguracoes reads them only when
		// it is true.
		Chave.salvar(context,"configuracoesSalvas",true,Context.MODE_PRIVATE);
		// The fields are updated in memory too, so the getters reflect the choice without a
		// reload.
		musicaHabilitada = musica;
		efeitoSonoroHabilitado = efeitoSonoro;
		vibracaoHabilitada = vibracao;
	}

	public static boolean isMusicaHabilitada()
	{
		return musicaHabilitada;
	}

	public static boolean isEfeitoSonoroHabilitado()
	{
		return efeitoSonoroHabilitado;
	}

	public static boolean isVibracaoHabilitada()
	{
		return vibracaoHabilitada;
	}
}
