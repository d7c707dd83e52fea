package com.solridex.zumbi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of running the game under Robolectric: starts Activities as Android would,
 * follows each startActivity and finish to the next screen, replays taps, the back key and waits
 * while the main looper runs the screens' posted work, and takes screenshots. No game logic.
 */
public class Palco {
	/**
	 * The back stack, with the top screen last. Each entry has already gone through setup.
	 */
	private final List<ActivityController<? extends Activity>> pilha = new ArrayList<ActivityController<? extends Activity>>();
	private CharSequence ultimoBalao;

	public Palco() {
		// As long as a real track: the stand-in doubles a looping player's queued events at each
		// end it reaches, so no walk may reach one.
		ShadowMediaPlayer.setMediaInfoProvider(fonte -> new ShadowMediaPlayer.MediaInfo(600000, 0));
	}

	public Activity iniciar(Class<? extends Activity> classe, Intent intent) {
		pilha.add(Robolectric.buildActivity(classe, intent).setup());
		esperar(100);
		return getAtual();
	}

	public Activity getAtual() {
		return pilha.isEmpty() ? null : pilha.get(pilha.size() - 1).get();
	}

	/** Lets the game run for the given time, the main looper handling what its threads post. */
	public void esperar(long ms) {
		// The game's threads run in real time while the paused looper is moved on 10 ms per pass.
		// The body runs at least once, even for 0 ms.
		long fim = System.currentTimeMillis() + ms;
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// Screen changes are followed after every pass, so a started Activity shows within
			// about 10 ms.
			seguir();
		} while (System.currentTimeMillis() < fim);
	}

	/** A finger down and up at x,y (screen pixels). */
	public void tocar(float x, float y) {
		// Both events share the down time. The up comes about 50 ms later.
		long inicio = SystemClock.uptimeMillis();
		enviar(MotionEvent.obtain(inicio, inicio, MotionEvent.ACTION_DOWN, x, y, 0));
		esperar(50);
		enviar(MotionEvent.obtain(inicio, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		esperar(50);
	}

	/**
	 * Where the screen shows the nearest zombie (the placeholder art's walking green), as a
	 * player would see it: the middle of the lowest green column. Null when none shows.
	 */
	public float[] acharZumbi() {
		ShadowSuperficie superficie = getSuperficie();
		Bitmap quadro = superficie == null ? null : superficie.getQuadro();
		if (quadro == null) return null;
		// Only an exact colour match counts, so blended edge pixels are not taken.
		final int verde = Color.rgb(0x2e, 0x9e, 0x2e);
		// Scans from the bottom row up: the lowest green on screen is taken as the nearest zombie.
		for (int y = quadro.getHeight() - 1; y >= 0; y--)
			for (int x = 0; x < quadro.getWidth(); x++)
				if (quadro.getPixel(x, y) == verde) {
					int topo = y;
					while (topo > 0 && quadro.getPixel(x, topo - 1) == verde) topo--;
					// The middle of the green run in that column: a run from 260 to 300 gives 280.
					return new float[] {x, (topo + y) / 2f};
				}
		return null;
	}

	private void enviar(MotionEvent evento) {
		// A showing dialog takes the touch. The event is shifted into the dialog's window, which
		// is drawn centred.
		Dialog dialogo = ShadowDialog.getLatestDialog();
		if (dialogo != null && dialogo.isShowing()) {
			View decor = dialogo.getWindow().getDecorView();
			int[] pos = posicaoDoDialogo(decor);
			evento.offsetLocation(-pos[0], -pos[1]);
			decor.dispatchTouchEvent(evento);
		}
		else getAtual().dispatchTouchEvent(evento);
		evento.recycle();
	}

	public void voltar() {
		getAtual().onBackPressed();
		esperar(50);
	}

	/** Follows the Activities that were started or finished, as Android would. */
	private void seguir() {
		// Repeats until a pass changes nothing, so a chain of starts and finishes in one step is
		// followed to the end.
		boolean mudou = true;
		while (mudou && !pilha.isEmpty()) {
			mudou = false;
			ActivityController<? extends Activity> topo = pilha.get(pilha.size() - 1);
			Intent proxima = shadowOf(topo.get()).getNextStartedActivity();
			// Only intents naming a component are followed. Others are taken off the queue and
			// dropped.
			if (proxima != null && proxima.getComponent() != null) {
				// Android's order: pause the old top, create the new one, then stop the old one.
				topo.pause();
				pilha.add(Robolectric.buildActivity(classeDe(proxima.getComponent()), proxima).setup());
				topo.stop();
				mudou = true;
			}
			// Goes from the top down, so removing by index skips no entry.
			for (int i = pilha.size() - 1; i >= 0; i--) {
				ActivityController<? extends Activity> controle = pilha.get(i);
				if (controle.get().isFinishing() && !controle.get().isDestroyed()) {
					boolean eraOTopo = i == pilha.size() - 1;
					if (eraOTopo) controle.pause();
					pilha.remove(i);
					// The screen below is restarted and resumed before the finished one is stopped
					// and destroyed.
					if (eraOTopo && !pilha.isEmpty()) pilha.get(pilha.size() - 1).restart().resume();
					controle.stop().destroy();
					mudou = true;
				}
			}
		}
		// Prints each new toast text once. The same text shown twice in a row prints once.
		CharSequence balao = ShadowToast.getTextOfLatestToast();
		if (balao != null && !balao.equals(ultimoBalao)) {
			ultimoBalao = balao;
			System.out.println("Balão: " + balao);
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classeDe(ComponentName componente) {
		try {
			return (Class<? extends Activity>) Class.forName(componente.getClassName());
		} catch (ClassNotFoundException e) {
			// A class missing from the classpath ends the run here.
			throw new IllegalStateException(e);
		}
	}

	/** The game's surface, or null when the screen shows none. */
	public ShadowSuperficie getSuperficie() {
		// Throws when no screen is up. Takes the first SurfaceView in the tree.
		SurfaceView superficie = procurar(getAtual().getWindow().getDecorView(), SurfaceView.class);
		// The cast needs ShadowSuperficie in the test's @Config shadows.
		return superficie == null ? null : (ShadowSuperficie) Shadow.extract(superficie);
	}

	/** The first view of the given kind in the tree, or null. */
	public static <T extends View> T procurar(View view, Class<T> tipo) {
		// Depth first, so the parent is checked before its children.
		if (tipo.isInstance(view)) return tipo.cast(view);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				T achada = procurar(((ViewGroup) view).getChildAt(i), tipo);
				if (achada != null) return achada;
			}
		return null;
	}

	/** What the screen shows: the surface's last frame, the views over it, and an open dialog. */
	public Bitmap fotografar() {
		View decor = getAtual().getWindow().getDecorView();
		// At least 1x1, because createBitmap rejects a zero size before layout.
		Bitmap tela = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(tela);
		canvas.drawColor(Color.BLACK);
		ShadowSuperficie superficie = getSuperficie();
		Bitmap quadro = superficie == null ? null : superficie.getQuadro();
		// Order matters: the surface frame at (0, 0), then the views over it, then the dialog on
		// top.
		if (quadro != null) canvas.drawBitmap(quadro, 0, 0, null);
		desenharSemSuperficie(decor, canvas);
		Dialog dialogo = ShadowDialog.getLatestDialog();
		if (dialogo != null && dialogo.isShowing()) {
			View janela = dialogo.getWindow().getDecorView();
			int[] pos = posicaoDoDialogo(janela);
			canvas.save();
			canvas.translate(pos[0], pos[1]);
			janela.draw(canvas);
			canvas.restore();
		}
		return tela;
	}

	private int[] posicaoDoDialogo(View janela) {
		View decor = getAtual().getWindow().getDecorView();
		// Assumes the dialog is centred in the screen. Odd differences round down.
		return new int[] {(decor.getWidth() - janela.getWidth()) / 2, (decor.getHeight() - janela.getHeight()) / 2};
	}

	private static void desenharSemSuperficie(View view, Canvas canvas) {
		// The SurfaceView is skipped because its content comes from the frame. A hidden view is
		// skipped along with its children.
		if (view instanceof SurfaceView || view.getVisibility() != View.VISIBLE) return;
		if (view instanceof ViewGroup) {
			ViewGroup grupo = (ViewGroup) view;
			for (int i = 0; i < grupo.getChildCount(); i++) {
				View filho = grupo.getChildAt(i);
				canvas.save();
				canvas.translate(filho.getLeft() + filho.getTranslationX(), filho.getTop() + filho.getTranslationY());
				desenharSemSuperficie(filho, canvas);
				canvas.restore();
			}
		}
		else {
			// A parent draws its child shifted back by the child's scroll (a one-line Button
			// scrolls its wide text layout), so the same is done here.
			canvas.translate(-view.getScrollX(), -view.getScrollY());
			view.draw(canvas);
		}
	}

	public void salvar(Bitmap tela, File arquivo) throws IOException {
		// Creates target/telas when missing.
		arquivo.getParentFile().mkdirs();
		FileOutputStream saida = new FileOutputStream(arquivo);
		try {
			tela.compress(Bitmap.CompressFormat.PNG, 100, saida);
		} finally {
			saida.close();
		}
	}

	/** Leaves every screen, so that no game thread outlives the run. */
	public void encerrar() {
		// From the top down. Only the top screen is resumed, so only it is paused.
		for (int i = pilha.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> controle = pilha.get(i);
			if (i == pilha.size() - 1) controle.pause();
			controle.stop().destroy();
		}
		pilha.clear();
		// Runs what the destroyed screens posted before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
