// Stand-in for the Facebook SDK 3.x Session (no sign-in service is rebuilt here): opening the
// active session signs in at once, with no permission; asking for publish permissions grants
// them. Each change of state is told to the session's callbacks and to the UiLifecycleHelpers.
package com.facebook;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Session {
	private static Session sessaoAtiva;
	static final List<StatusCallback> ouvintesDaSessaoAtiva = new CopyOnWriteArrayList<StatusCallback>();

	private final Context context;
	private final List<StatusCallback> callbacks = new CopyOnWriteArrayList<StatusCallback>();
	private final List<String> permissoes = new ArrayList<String>();
	private SessionState estado = SessionState.CREATED;

	private Session(Context context) {
		this.context = context.getApplicationContext();
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static class NewPermissionsRequest {
		private final List<String> permissoes;

		public NewPermissionsRequest(Activity activity, String... permissoes) {
			this.permissoes = Arrays.asList(permissoes);
		}
	}

	public static Session getActiveSession() {
		return sessaoAtiva;
	}

	/**
	 * allowLoginUI is ignored: this opens even when false, where the SDK opens only from a cached
	 * token and otherwise returns null.
	 */
	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		sessaoAtiva = new Session(activity);
		if (callback != null) sessaoAtiva.callbacks.add(callback);
		sessaoAtiva.mudarEstado(SessionState.OPENED);
		return sessaoAtiva;
	}

	public void requestNewPublishPermissions(NewPermissionsRequest request) {
		permissoes.addAll(request.permissoes);
		mudarEstado(SessionState.OPENED_TOKEN_UPDATED);
	}

	private void mudarEstado(SessionState novoEstado) {
		estado = novoEstado;
		for (StatusCallback callback : callbacks) callback.call(this, estado, null);
		if (this == sessaoAtiva)
			for (StatusCallback callback : ouvintesDaSessaoAtiva) callback.call(this, estado, null);
	}

	Context getContext() {
		return context;
	}

	public boolean isOpened() {
		return estado.isOpened();
	}

	public boolean isClosed() {
		return estado.isClosed();
	}

	public SessionState getState() {
		return estado;
	}

	public List<String> getPermissions() {
		return new ArrayList<String>(permissoes);
	}
}
