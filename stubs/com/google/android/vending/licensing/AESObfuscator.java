// Stand-in for the licence library's AESObfuscator (no licence server is reached here): nothing
// is stored, so nothing is obfuscated.
package com.google.android.vending.licensing;

public class AESObfuscator implements Obfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
