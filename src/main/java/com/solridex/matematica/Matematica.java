package com.solridex.matematica;

/**
 * Sorteios usados pela engine e pelo jogo.
 */
public class Matematica
{
	/**
	 * Um inteiro sorteado de 0 ate o limite, sem o limite.
	 */
	public static int randInt(int limite)
	{
		// Math.random is below 1, so truncation never reaches the limit; a limit of 0 always gives
		// 0.
		return (int)(Math.random() * limite);
	}

	/**
	 * Um float sorteado de 0 ate o limite, sem o limite.
	 */
	public static float randFloat(float limite)
	{
		return (float)(Math.random() * limite);
	}
}
