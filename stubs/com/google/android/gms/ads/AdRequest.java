// Stand-in for the mobile ads SDK's AdRequest (no ad service is rebuilt here): a request built
// with its test devices; no ad is loaded, so it keeps none of them.
package com.google.android.gms.ads;

public class AdRequest {
	/**
	 * Differs from the SDK's own emulator id.
	 */
	public static final String DEVICE_ID_EMULATOR = "emulador";

	public static class Builder {
		public Builder addTestDevice(String id) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
