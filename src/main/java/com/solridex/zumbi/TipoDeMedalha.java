/*
 * Medal kinds, listed bronze through diamond, plus NENHUMA for no medal.
 */
package com.solridex.zumbi;

enum TipoDeMedalha {
	BRONZE,
	PRATA,
	OURO,
	ESMERALDA,
	DIAMANTE,
	NENHUMA,
}
