// Stand-in for the Facebook SDK 3.x (no sign-in or analytics service is rebuilt here): app
// activation is not reported anywhere.
package com.facebook;

import android.content.Context;

public class AppEventsLogger {
	public static void activateApp(Context context) {
	}
}
