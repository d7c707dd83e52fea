/*
 * Supplies this activity's screen as a TelaConfiguracoes built from the inherited activity and
 * state.
 */
package com.solridex.zumbi;

import com.solridex.atividade.Atividade;

public class AtividadeConfiguracoes extends Atividade
{
	@Override
	protected void criarTela()
	{
		this.tela = new TelaConfiguracoes(this.activity,this.estado);
	}
}
