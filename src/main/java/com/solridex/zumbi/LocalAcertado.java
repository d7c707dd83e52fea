/*
 * Lists the three places a hit can land: CABECA, PEITO and PERNA.
 */
package com.solridex.zumbi;

public enum LocalAcertado
{
	CABECA,
	PEITO,
	PERNA
}
