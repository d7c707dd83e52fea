/*
 * A 3D creature with an alive flag. Each constructor passes its arguments to Criatura3D and starts
 * the zombie alive, and marking it dead switches it to image 0.
 */
package com.solridex.zumbi;

import com.solridex.grafico.Animacao;
import com.solridex.grafico.g3d.Criatura3D;
import com.solridex.grafico.imagem.Imagem;

public class Zumbi extends Criatura3D {
	/**
	 * True after every constructor; it changes only through setVivo.
	 */
	private boolean vivo;
	
	public Zumbi(String id, Animacao animacao) {
		super(id, animacao);
		vivo = true;
	}

	public Zumbi(String id, Animacao animacao, float largura3D, float altura3D) {
		super(id, animacao, largura3D, altura3D);
		vivo = true;
	}
	
	public Zumbi(String id, Animacao animacao, float largura3D, float altura3D, float x3D, float y3D, float z3D) {
		super(id, animacao, largura3D, altura3D, x3D, y3D, z3D);
		vivo = true;
	}
	
	public Zumbi(String id, Imagem imagem) {
		super(id, imagem);
		vivo = true;
	}

	public Zumbi(String id, Imagem imagem, float largura3D, float altura3D) {
		super(id, imagem, largura3D, altura3D);
		vivo = true;
	}
	
	public Zumbi(String id, Imagem imagem, float largura3D, float altura3D, float x3D, float y3D, float z3D) {
		super(id, imagem, largura3D, altura3D, x3D, y3D, z3D);
		vivo = true;
	}
	
	public boolean isVivo() {
		return vivo;
	}
	
	/**
	 * Only the change to dead has a visible effect, by showing image 0. Setting it back to alive
	 * leaves the current image as it is.
	 */
	public void setVivo(boolean vivo) {
		this.vivo = vivo;
		
		if(!this.vivo) {
			mostrarImagem(0);
		}
	}
	
	//TODO: FAZER TODOS OS MÉTODOS NECESSÁRIOS PARA O CONTROLE DE ESTADOS DO ZUMBI
}
