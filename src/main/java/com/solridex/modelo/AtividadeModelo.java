/*
 * Supplies the screen for this activity: criarTela, which the base Atividade calls, builds a
 * TelaModelo from the base class's activity and saved state.
 */
package com.solridex.modelo;

import com.solridex.atividade.Atividade;

/********************************************************************************************************************/
// Classe que representa a Atividade Modelo do usuário
/********************************************************************************************************************/
public class AtividadeModelo extends Atividade{
    @Override
    protected void criarTela() {
        super.tela = new TelaModelo(super.activity, super.estado);
    }
}
