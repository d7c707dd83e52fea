/*
 * Checks that, once HeadsetReceiver is activated on the application, a headset plug broadcast with
 * state 1 puts the audio manager in call mode with speakerphone off and Bluetooth SCO on, and one
 * with state 0 brings back normal mode with speakerphone on.
 */
package com.solridex.hardware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadsetReceiverTest {
	@Test
	public void fonesLigadosLevamOSomParaOFoneEDesligadosDeVoltaAoAltoFalante() {
		Application app = RuntimeEnvironment.getApplication();
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		HeadsetReceiver.ativar(app);

		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
		// The broadcast reaches the receiver only through the main looper, so the looper is idled
		// before the audio state is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AudioManager.MODE_IN_CALL, audio.getMode());
		assertFalse(audio.isSpeakerphoneOn());
		assertTrue(audio.isBluetoothScoOn());

		app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
		assertTrue(audio.isSpeakerphoneOn());
		// It is placed after the assertions, so a failing assertion skips it.
		HeadsetReceiver.desativar(app);
	}
}
