// Stand-in for the licence library's Policy (no licence server is reached here): the reasons a
// check reports.
package com.google.android.vending.licensing;

/**
 * Holds no methods, and these values differ from the library's.
 */
public interface Policy {
	int LICENSED = 1;
	int NOT_LICENSED = 2;
	int RETRY = 3;
}
