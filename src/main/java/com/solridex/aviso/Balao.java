package com.solridex.aviso;

import android.content.Context;
import android.widget.Toast;

/**
 * Aviso que aparece na parte inferior da tela.
 */
public class Balao {
	private Toast balao;
	
	/**
	 * Cria um balão com a mensagem desejada, que pode ter margem e posição definidas antes de ser
	 * mostrado.
	 * 
	 * @param mensagem A mensagem a ser mostrada no aviso.
	 * @param tempoDeDuracao Duração dessa mensagem (Toast.LENGTH_SHORT ou Toast.LENGTH_LONG).
	 */
	public Balao(Context context, String mensagem, int tempoDeDuracao) {
		// The Toast is built once here, so setMargem and setGravidade change this same instance
		// and must be called before mostrar to take effect.
		this.balao = Toast.makeText(context, mensagem, tempoDeDuracao);
	}
	
	/**
	 * Mostra este balão.
	 */
	public void mostrar() {
		this.balao.show();
	}
	
	/**
	 * Mostra um balao, com a mensagem desejada.
	 * 
	 * @param mensagem A mensagem a ser mostrada no aviso.
	 * @param tempoDeDuracao Duração dessa mensagem (Toast.LENGTH_SHORT ou Toast.LENGTH_LONG).
	 */
	public static void mostrar(Context context, String mensagem, int tempoDeDuracao) {
		// A new Toast is built and shown on every call and none is kept, so this one cannot be
		// repositioned or shown again.
		Toast.makeText(context, mensagem, tempoDeDuracao).show();
	}

	/**
	 * Define a margem horizontal e vertical do balão.
	 * 
	 * @param horizontal Margem horizontal.
	 * @param vertical   Margem veritical.
	 */
	public void setMargem(float horizontal, float vertical) {
		this.balao.setMargin(horizontal, vertical);
	}

	/**
	 * Define a posição onde esse balão sera exibido.
	 * 
	 * @param posicao Usar valores constantes da classe Gravity.
	 */
	public void setGravidade(int posicao) {
		// Both offsets are fixed at zero. Only the gravity changes here; the spacing comes from
		// setMargem.
		this.balao.setGravity(posicao, 0, 0);
	}

	
}
