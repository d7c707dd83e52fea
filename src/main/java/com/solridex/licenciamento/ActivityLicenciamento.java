package com.solridex.licenciamento;

import java.security.SecureRandom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.Policy;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class ActivityLicenciamento extends Activity {

	// Chave pública base 64 do aplicativo
	private String CHAVE_BASE_64;

	private TextView mStatusText;
	private Button mCheckLicenseButton;

	private byte[] numRandomicos;
	private LicenseCheckerCallback mLicenseCheckerCallback;
	private LicenseChecker mChecker;

	// Handler para atualizar a UI na thread principal
	private Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);

		// Without the extra, the key stays null and is passed as null to LicenseChecker.
		Bundle extras = getIntent().getExtras();

		if (getIntent().hasExtra("CHAVE_BASE_64")) {
			CHAVE_BASE_64 = extras.getString("CHAVE_BASE_64");
		}

		// Inicia o salt do obfuscator
		SecureRandom random = new SecureRandom();
		numRandomicos = new byte[20];
		for (int i = 0; i < 20; i++) {
			// Each byte is 0 to 127, negated at random, giving -127 to 127.
			numRandomicos[i] = (byte) (random.nextDouble() * 128);
			if (((int) (random.nextDouble() * 2)) == 0)
				numRandomicos[i] *= -1;
		}

		// Usar para mostrar o resultado na tela
		mStatusText = (TextView) findViewById(R.id.status_text);
		// Usar para manter o usuario informado do progresso
		mCheckLicenseButton = (Button) findViewById(R.id.check_license_button);
		mCheckLicenseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doCheck();
			}
		});

		// Chama com Handler para atualizar os elementos na thread
		mHandler = new Handler();

		// Identificador do dispositivo usado pelo obfuscator da politica
		String deviceId = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// Da uma implementacao objeto LicenseCheckerCallback
		mLicenseCheckerCallback = new MyLicenseCheckerCallback();

		mChecker = new LicenseChecker(this, new ServerManagedPolicy(this,
				new AESObfuscator(numRandomicos, getPackageName(), deviceId)),
				CHAVE_BASE_64);

		// Checks once automatically on start; the button lets the user retry.
		doCheck();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// Dialog id 1 means retry is offered; any other id offers buying instead.
		final boolean bRetry = id == 1;

		return new AlertDialog.Builder(this)
				.setTitle(R.string.unlicensed_dialog_title)
				.setMessage(
						bRetry ? R.string.unlicensed_dialog_retry_body
								: R.string.unlicensed_dialog_body)
				.setPositiveButton(
						bRetry ? R.string.retry_button : R.string.buy_button,
						new DialogInterface.OnClickListener() {
							// Copies the captured flag into the listener so the choice stays fixed
							// for this dialog.
							boolean mRetry = bRetry;

							public void onClick(DialogInterface dialog,
									int which) {
								if (mRetry) {
									doCheck();
								} else {
									Intent marketIntent = new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("http://market.android.com/details?id="
													+ getPackageName()));
									startActivity(marketIntent);
								}
							}
						})
				.setNegativeButton(R.string.quit_button,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						}).create();
	}

	/**
	 * The button stays disabled until a callback re-enables it, preventing overlapping checks.
	 */
	private void doCheck() {
		mCheckLicenseButton.setEnabled(false);
		setProgressBarIndeterminateVisibility(true);
		mStatusText.setText(R.string.checking_license);
		mChecker.checkAccess(mLicenseCheckerCallback);
	}

	class MyLicenseCheckerCallback implements LicenseCheckerCallback {

		public void allow(int policyReason) {

			if (isFinishing()) {
				// Nao atualize a UI se a Activity estiver terminando e destruida
				return;
			}
			displayResult(getString(R.string.allow));
		}

		public void dontAllow(int policyReason) {

			if (isFinishing()) {
				// Nao atualize a UI se a Activity estiver terminando e destruida
				return;
			}
			displayResult(getString(R.string.dont_allow));

			// Only Policy.RETRY turns into a retry dialog; every other reason is treated as not
			// licensed.
			int error = Policy.NOT_LICENSED;
			if (policyReason == Policy.RETRY) {
				// A politica espera que voce reitere a verificacao mais tarde
				error = Policy.RETRY;
			}
			//Se a licenca nao for valida, nos podemos notificar o usuario para ele ir ao Google Play
			//e ter e obter uma licenca valida.
			displayDialog(error == Policy.RETRY);
		}

		public void applicationError(int errorCode) {

			if (isFinishing()) {
				// Nao atualize a UI se a Activity estiver terminando e destruida
				return;
			}

			String result = String.format(getString(R.string.application_error),
					errorCode);
			displayResult(result);
		}
	}

	/**
	 * The Handler was created in onCreate, so posted Runnables run on the main thread.
	 */
	private void displayResult(final String result) {
		// Os callbacks chegam fora da thread principal, entao a UI eh
		// atualizada via Handler
		mHandler.post(new Runnable() {
			public void run() {
				mStatusText.setText(result);
				setProgressBarIndeterminateVisibility(false);
				mCheckLicenseButton.setEnabled(true);
			}
		});

	}

	private void displayDialog(final boolean showRetry) {
		mHandler.post(new Runnable() {
			public void run() {
				setProgressBarIndeterminateVisibility(false);
				showDialog(showRetry ? 1 : 0);
				mCheckLicenseButton.setEnabled(true);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the checker's service connection when the Activity goes away.
		mChecker.onDestroy();
	}


}
