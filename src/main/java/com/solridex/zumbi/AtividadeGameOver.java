/*
 * Supplies this fragment activity's screen as a TelaGameOver built from the inherited activity and
 * state.
 */
package com.solridex.zumbi;

import com.solridex.atividade.FragmentoAtividade;

public class AtividadeGameOver extends FragmentoAtividade
{
	@Override
	protected void criarTela()
	{
		this.tela = new TelaGameOver(this.activity,this.estado);
	}
}
