// Stand-in for the Facebook SDK 3.x Request (no sign-in service is rebuilt here). A request runs on
// the main thread and answers without error when its session is open: the signed-in user for
// /me, a new post id for a status update, and for a photo upload the PNG kept in the app's files
// folder, so that the post can be seen.
package com.facebook;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphPlace;
import com.facebook.model.GraphUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Request {
	private static int qtdPostagens;

	private final Session session;
	private final Tarefa tarefa;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private interface Tarefa {
		Map<String, Object> executar() throws IOException;
	}

	private Request(Session session, Tarefa tarefa, Callback callback) {
		this.session = session;
		this.tarefa = tarefa;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, final GraphUserCallback callback) {
		return new Request(session, new Tarefa() {
			public Map<String, Object> executar() {
				Map<String, Object> usuario = new HashMap<String, Object>();
				// The /me answer is always this fixed user, whereas the SDK fetches the signed-in
				// account from the Graph API.
				usuario.put("id", "1");
				usuario.put("name", "Jogador");
				usuario.put("first_name", "Jogador");
				return usuario;
			}
		}, new Callback() {
			public void onCompleted(Response response) {
				GraphObject usuario = response.getGraphObject();
				callback.onCompleted(usuario == null ? null : usuario.cast(GraphUser.class), response);
			}
		});
	}

	/**
	 * The place and tags are ignored here, whereas the SDK attaches them to the post; only the
	 * message and a new id are kept.
	 */
	public static Request newStatusUpdateRequest(Session session, final String message, GraphPlace place, List<GraphUser> tags, Callback callback) {
		return new Request(session, new Tarefa() {
			public Map<String, Object> executar() {
				Map<String, Object> postagem = novaPostagem();
				postagem.put("message", message);
				return postagem;
			}
		}, callback);
	}

	public static Request newUploadPhotoRequest(final Session session, final Bitmap image, Callback callback) {
		return new Request(session, new Tarefa() {
			public Map<String, Object> executar() throws IOException {
				Map<String, Object> postagem = novaPostagem();
				File arquivo = new File(session.getContext().getFilesDir(), "facebook_" + postagem.get("id") + ".png");
				OutputStream saida = new FileOutputStream(arquivo);
				try {
					image.compress(Bitmap.CompressFormat.PNG, 100, saida);
				} finally {
					saida.close();
				}
				postagem.put("source", arquivo.getPath());
				return postagem;
			}
		}, callback);
	}

	private static synchronized Map<String, Object> novaPostagem() {
		Map<String, Object> postagem = new HashMap<String, Object>();
		postagem.put("id", String.valueOf(++qtdPostagens));
		return postagem;
	}

	/**
	 * Returns nothing, unlike the SDK's executeAsync, which returns a RequestAsyncTask.
	 */
	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				Response response;
				if (session == null || !session.isOpened()) {
					response = new Response(null, new FacebookRequestError("Sessão fechada"));
				} else {
					try {
						response = new Response(GraphObject.Factory.create(tarefa.executar(), GraphObject.class), null);
					} catch (IOException e) {
						response = new Response(null, new FacebookRequestError(e.getMessage()));
					}
				}
				if (callback != null) callback.onCompleted(response);
			}
		});
	}
}
