package com.solridex.hardware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.util.Log;

/**
 * Registered at runtime by ativar; onReceive relies on the static audio field set there, so it
 * only works while the receiver is active.
 */
public class HeadsetReceiver extends BroadcastReceiver {

	private static final String TAG = "Receiver";
	private static boolean ativado = false;
	private static HeadsetReceiver headsetReceiver;
	private static AudioManager audio;

	@Override
	public void onReceive(Context context, Intent it) {
		Log.i(TAG, "--------------------- RECEIVER ----------------------");

		// ACTION_HEADSET_PLUG carries "state" 1 for plugged and 0 for unplugged; a missing extra
		// defaults to 0 and is treated as unplugged.
		if (it.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
			int state = it.getIntExtra("state", 0);
			boolean headsetConectado;

			if (state == 1) {
				headsetConectado = true;
			} else {
				headsetConectado = false;
			}

			Log.i(TAG, "headsetConectado:" + headsetConectado);

			// Plugging routes audio to Bluetooth SCO in call mode and turns the speaker off;
			// unplugging reverses every step and turns the speaker back on.
			if (headsetConectado) {
				// Possibilita usar o bluetooth como saida de som
				audio.setBluetoothScoOn(true);
				// Inicia a conecxao com o bluetooth
				audio.startBluetoothSco();
				audio.setMode(AudioManager.MODE_IN_CALL);
				// Desativa a opcao de saida de som para o alto falante
				audio.setSpeakerphoneOn(false);
			} else {
				// Desativa o bluetooth como saida de som
				audio.setBluetoothScoOn(false);
				// Termina a conexao com o bluetooth
				audio.stopBluetoothSco();
				audio.setMode(AudioManager.MODE_NORMAL);
				// Ativa a opcao de saida de som para o alto falante
				audio.setSpeakerphoneOn(true);
			}
		}

		Log.i(TAG,
				"----------------------------------------------------");

	}

	/**
	 * Idempotent: the ativado flag keeps a second call from registering another receiver.
	 */
	public static synchronized void ativar(Context context) {
		if (!ativado) {
			ativado = true;
			audio = (AudioManager) context
					.getSystemService(Context.AUDIO_SERVICE);
			headsetReceiver = new HeadsetReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_HEADSET_PLUG);
			context.registerReceiver(headsetReceiver, filter);
		}
	}

	/**
	 * Unregistering should use the same Context that registered, or Android throws
	 * IllegalArgumentException.
	 */
	public static synchronized void desativar(Context context) {
		if (ativado) {
			context.unregisterReceiver(headsetReceiver);
			headsetReceiver = null;
			audio = null;
			ativado = false;
		}
	}
}
