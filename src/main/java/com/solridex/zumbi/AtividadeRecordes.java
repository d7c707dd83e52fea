/*
 * Supplies this fragment activity's screen as a TelaRecordes built from the inherited activity and
 * state.
 */
package com.solridex.zumbi;

import com.solridex.atividade.FragmentoAtividade;

public class AtividadeRecordes extends FragmentoAtividade
{
	@Override
	protected void criarTela()
	{
		this.tela = new TelaRecordes(this.activity,this.estado);
	}
}
