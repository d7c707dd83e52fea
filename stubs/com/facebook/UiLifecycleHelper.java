// Stand-in for the Facebook SDK 3.x UiLifecycleHelper (no sign-in service is rebuilt here): while
// its activity lives, it hears every change of the active session.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (callback != null && !Session.ouvintesDaSessaoAtiva.contains(callback))
			Session.ouvintesDaSessaoAtiva.add(callback);
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		Session.ouvintesDaSessaoAtiva.remove(callback);
	}

	public void onSaveInstanceState(Bundle outState) {
	}

	/**
	 * Ignored here; the SDK hands the result to the active session.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
	}
}
