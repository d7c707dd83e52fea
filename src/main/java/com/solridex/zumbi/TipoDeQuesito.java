/*
 * Record categories matching the records screen's four rows, plus NENHUM.
 */
package com.solridex.zumbi;

enum TipoDeQuesito {
	NIVEL,
	MORTES,
	PRECISAO,
	PONTUACAO,
	NENHUM
}
