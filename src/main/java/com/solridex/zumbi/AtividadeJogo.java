/*
 * Supplies this activity's screen as a TelaJogo built from the inherited activity and state.
 */
package com.solridex.zumbi;

import com.solridex.atividade.Atividade;

public class AtividadeJogo extends Atividade
{
	@Override
	protected void criarTela()
	{
		this.tela = new TelaJogo(this.activity,this.estado);
	}
}
