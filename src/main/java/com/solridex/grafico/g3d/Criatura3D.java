/*
 * Concrete 3D body with no fields or methods of its own: each of its six constructors passes its
 * arguments unchanged to the Corpo3D constructor of the same shape, so sizing and placement follow
 * the Corpo3D chain.
 */
package com.solridex.grafico.g3d;

import com.solridex.grafico.Animacao;
import com.solridex.grafico.imagem.Imagem;

public class Criatura3D extends Corpo3D {

	public Criatura3D(String rotulo, Imagem imagem) {
		super(rotulo, imagem);
	}

	public Criatura3D(String rotulo, Imagem imagem, Float largura3D, Float altura3D) {
		super(rotulo, imagem, largura3D, altura3D);
	}

	/**
	 * Either largura3D or altura3D may be null; the other is then derived from the current 3D
	 * proportion, and the x3D, y3D, z3D position is applied after the size.
	 */
	public Criatura3D(String rotulo, Imagem imagem, Float largura3D, Float altura3D, float x3D, float y3D, float z3D) {
		super(rotulo, imagem, largura3D, altura3D, x3D, y3D, z3D);
	}

	public Criatura3D(String rotulo, Animacao animacao) {
		super(rotulo, animacao);
	}

	public Criatura3D(String rotulo, Animacao animacao, Float largura3D, Float altura3D) {
		super(rotulo, animacao, largura3D, altura3D);
	}

	public Criatura3D(String rotulo, Animacao animacao, Float largura3D, Float altura3D, float x3D, float y3D, float z3D) {
		super(rotulo, animacao, largura3D, altura3D, x3D, y3D, z3D);
	}

}
