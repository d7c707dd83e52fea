// Stand-in for the licence library's Obfuscator (no licence server is reached here).
package com.google.android.vending.licensing;

public interface Obfuscator {
}
