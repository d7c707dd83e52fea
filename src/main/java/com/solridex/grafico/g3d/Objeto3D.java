/*
 * Instantiable 3D body with no state or behaviour beyond Corpo3D; each constructor forwards its
 * arguments as they are to the Corpo3D constructor with the same parameters.
 */
package com.solridex.grafico.g3d;

import com.solridex.grafico.Animacao;
import com.solridex.grafico.imagem.Imagem;

public class Objeto3D extends Corpo3D {

	public Objeto3D(String rotulo, Imagem imagem) {
		super(rotulo, imagem);
	}

	public Objeto3D(String rotulo, Imagem imagem, Float largura3D, Float altura3D) {
		super(rotulo, imagem, largura3D, altura3D);
	}

	public Objeto3D(String rotulo, Imagem imagem, Float largura3D, Float altura3D, float x3D, float y3D, float z3D) {
		super(rotulo, imagem, largura3D, altura3D, x3D, y3D, z3D);
	}

	/**
	 * The x, y, largura and altura set by the Corpo constructor from the animation are copied into
	 * the 3D values, with non-positive sizes skipped.
	 */
	public Objeto3D(String rotulo, Animacao animacao) {
		super(rotulo, animacao);
	}

	public Objeto3D(String rotulo, Animacao animacao, Float largura3D, Float altura3D) {
		super(rotulo, animacao, largura3D, altura3D);
	}

	public Objeto3D(String rotulo, Animacao animacao, Float largura3D, Float altura3D, float x3D, float y3D, float z3D) {
		super(rotulo, animacao, largura3D, altura3D, x3D, y3D, z3D);
	}

}
