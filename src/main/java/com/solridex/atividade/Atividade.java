/*
 * Abstract base activity that sets up a full-screen window kept awake and hands each lifecycle
 * callback to a TelaSurfaceView held in tela. onCreate configures the window, exposes the saved
 * state through estado, and calls the subclass's criarTela, which has to assign tela before it
 * becomes the content view. Each later callback locks on tela, logs under the "Activities" tag,
 * calls the matching method on tela and then the superclass method. onDestroy clears both tela and
 * activity.
 */
package com.solridex.atividade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.solridex.tela.TelaSurfaceView;

/**
 * Classe responsável por representar uma atividade no Android.
 */
public abstract class Atividade extends Activity {

	/** The Constant NOME_LOG. */
	private static final String NOME_LOG = "Activities";

	/** The activity. */
	protected Activity activity;

	/** The estado. */
	protected Bundle estado;

	/** The tela. */
	protected TelaSurfaceView tela;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.i(NOME_LOG, "onCreate()  - " + getClass().getName());

		// The title feature must be removed before setContentView adds any content, which is why
		// the window setup comes before criarTela.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// getActionBar exists only from Honeycomb on; the SuppressLint annotation above silences
		// the lint warning for this guarded call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// The action bar can be null, for example once the title feature is removed, so
				// the NullPointerException is swallowed and nothing is hidden.
				getActionBar().hide();
			} catch (NullPointerException e) {

			} // catch
		} // if

		activity = this;
		// estado is non-null only while criarTela runs, so a subclass can read the saved state
		// there and nowhere later.
		estado = savedInstanceState;
		if (tela == null) {
			// criarTela is expected to assign tela; if it does not, setContentView receives null
			// and every synchronized block below fails.
			criarTela();
			setContentView(tela);
		} // if
		// Clearing estado here leaves no reference to the saved Bundle once creation ends.
		estado = null;

		// The superclass call comes last, after the content view is already set.
		super.onCreate(savedInstanceState);
	}// onCreate()

	/**
	 * Criar tela.
	 */
	protected abstract void criarTela();

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onRestoreInstanceState(Bundle in) {
		synchronized (tela) {
			Log.i(NOME_LOG, "onRestoreInstanceState()  - " + getClass().getName());
			// The Bundle passed in by the system is ignored; the state restored is whatever tela
			// returns.
			super.onRestoreInstanceState(tela.onRestoreInstanceState());
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onRestart()
	 */
	@Override
	protected void onRestart() {
		synchronized (tela) {
			Log.i(NOME_LOG, "onRestart() - " + getClass().getName());
			tela.onRestart();
			super.onRestart();
		}
	} // onRestart()

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStart()
	 */
	@Override
	protected void onStart() {
		synchronized (tela) {
			Log.i(NOME_LOG, "onStart()   - " + getClass().getName());
			tela.onStart();
			super.onStart();
		}
	} // onStart()

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		synchronized (tela) {
			Log.i(NOME_LOG, "onResume()  - " + getClass().getName());
			tela.onResume();
			super.onResume();
		}
	} // onResume()

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		synchronized (tela) {
			Log.e(NOME_LOG, "onBackPressed() - " + getClass().getName());
			// Back navigation reaches the activity only when tela returns true; false means tela
			// handled it and the activity stays open.
			if (tela.onBack()) {
				super.onBackPressed();
			} // if
		}
	} // onBackPressed()

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		synchronized (tela) {
			Log.w(NOME_LOG, "onPause()   - " + getClass().getName());
			tela.onPause();
			super.onPause();
		}
	} // onPause()

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle out) {
		synchronized (tela) {
			Log.w(NOME_LOG, "onSaveInstanceState()  - " + getClass().getName());
			tela.onSaveInstanceState(out);
			super.onSaveInstanceState(out);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onStop()
	 */
	@Override
	protected void onStop() {
		synchronized (tela) {
			Log.w(NOME_LOG, "onStop()    - " + getClass().getName());
			tela.onStop();
			super.onStop();
		}
	} // onStop()

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		synchronized (tela) {
			Log.e(NOME_LOG, "onDestroy() - " + getClass().getName());
			tela.onDestroy();
			// The lock is held on the old tela object, so clearing the field inside the block does
			// not affect the lock being released.
			tela = null;
			activity = null;
			super.onDestroy();
		}
	} // onDestroy()

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onActivityResult(int, int,
	 * android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		synchronized (tela) {
			Log.w(NOME_LOG, "onActivityResult() - " + getClass().getName());
			tela.onActivityResult(requestCode, resultCode, data);
			super.onActivityResult(requestCode, resultCode, data);
		}
	} // onActivityResult()

}// class
