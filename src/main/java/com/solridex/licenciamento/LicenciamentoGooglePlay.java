/*
 * Stores the parent activity and base-64 key in static fields, so the newest instance's values
 * win; executar then starts ActivityLicenciamento passing that key as the CHAVE_BASE_64 extra.
 */
package com.solridex.licenciamento;

import android.app.Activity;
import android.content.Intent;

public class LicenciamentoGooglePlay {

	private static String CHAVE_BASE_64;
	private static Activity activityPai;

	public LicenciamentoGooglePlay(Activity activityPai, String CHAVE_BASE_64) {
		LicenciamentoGooglePlay.activityPai = activityPai;
		LicenciamentoGooglePlay.CHAVE_BASE_64 = CHAVE_BASE_64;
	}

	public void executar() {
		Intent in = new Intent(activityPai, ActivityLicenciamento.class);
		in.putExtra("CHAVE_BASE_64", CHAVE_BASE_64);
		activityPai.startActivity(in);
	}
}
