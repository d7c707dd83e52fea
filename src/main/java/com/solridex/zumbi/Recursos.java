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
	public static Musica musicaMenu;
	public static ConjuntoDeEfeitosSonoros cjEfeitos;
	public static Intersticial interstMenu;
	public static Intersticial interstGameOver;

	private static boolean musicaHabilitada = true;
	private static boolean efeitoSonoroHabilitado = true;
	private static boolean vibracaoHabilitada = true;

	public static void carregarConfiguracoes(Context context)
	{
		// The flag tells whether the player ever saved a choice, as recordesSalvos does for the
		// records; without it everything is on.
		if(Chave.lerBooleano(context,"configuracoesSalvas",0))
		{
			musicaHabilitada = Chave.lerBooleano(context,"musicaHabilitada",0);
			efeitoSonoroHabilitado = Chave.lerBooleano(context,"efeitoSonoroHabilitado",0);
			vibracaoHabilitada = Chave.lerBooleano(context,"vibracaoHabilitada",0);
		}
		else
		{
			musicaHabilitada = true;
			efeitoSonoroHabilitado = true;
			vibracaoHabilitada = true;
		}
	}

	public static void salvarConfiguracoes(Context context,boolean musica,boolean efeitoSonoro,boolean vibracao)
	{
		Chave.salvar(context,"musicaHabilitada",musica,0);
		Chave.salvar(context,"efeitoSonoroHabilitado",efeitoSonoro,0);
		Chave.salvar(context,"vibracaoHabilitada",vibracao,0);
		Chave.salvar(context,"configuracoesSalvas",true,0);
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
