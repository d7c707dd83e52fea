/*
 * Supplies this activity's screen as a TelaMenu built from the inherited activity and state.
 */
package com.solridex.zumbi;

import com.solridex.atividade.Atividade;

public class AtividadeMenu extends Atividade
{
	@Override
	protected void criarTela()
	{
		this.tela = new TelaMenu(this.activity,this.estado);
	}	
}
