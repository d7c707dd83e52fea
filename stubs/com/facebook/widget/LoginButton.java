// Stand-in for the Facebook SDK 3.x LoginButton (no sign-in service is rebuilt here): a Button
// that opens the active session and reports the signed-in user.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;

public class LoginButton extends Button {
	private UserInfoChangedCallback userInfoChangedCallback;

	public interface UserInfoChangedCallback {
		void onUserInfoFetched(GraphUser user);
	}

	public LoginButton(final Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Facebook");
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Each click opens a fresh active session, even when one is already open; unlike
				// the SDK's button, this one never signs out.
				Session.openActiveSession((Activity) context, true, new Session.StatusCallback() {
					public void call(Session session, SessionState state, Exception exception) {
						Request.newMeRequest(session, new Request.GraphUserCallback() {
							public void onCompleted(GraphUser user, Response response) {
								if (userInfoChangedCallback != null) userInfoChangedCallback.onUserInfoFetched(user);
							}
						}).executeAsync();
					}
				});
			}
		});
	}

	public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
		userInfoChangedCallback = callback;
	}
}
