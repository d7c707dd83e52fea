// Stand-in for the licence library's LicenseCheckerCallback: how a licence check answers.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {
	void allow(int policyReason);

	void dontAllow(int policyReason);

	void applicationError(int errorCode);
}
