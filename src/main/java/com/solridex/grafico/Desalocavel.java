/*
 * Contract for objects that release their resources through desalocar.
 */
package com.solridex.grafico;

public interface Desalocavel {
	void desalocar();
}
