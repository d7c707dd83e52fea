// Stand-in for the Facebook SDK 3.x (no sign-in service is rebuilt here): the states of a Session.
package com.facebook;

/**
 * Lacks the SDK's OPENING and CLOSED_LOGIN_FAILED states.
 */
public enum SessionState {
	CREATED, OPENED, OPENED_TOKEN_UPDATED, CLOSED;

	public boolean isOpened() {
		return this == OPENED || this == OPENED_TOKEN_UPDATED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
