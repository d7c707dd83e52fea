package com.solridex.zumbi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface: once the view is laid out, lockCanvas gives a Canvas over a Bitmap of the
 * view's size, and each posted frame is kept for the screenshots and the tests.
 */
@Implements(SurfaceView.class)
public class ShadowSuperficie extends ShadowSurfaceView {
	@RealObject
	private SurfaceView real;
	private final Suporte suporte = new Suporte();

	@Implementation
	protected SurfaceHolder getHolder() {
		return suporte;
	}

	/**
	 * The last posted frame, or null before the first; each post keeps a new copy, never changed.
	 * A copy that nobody was handed is freed at the next post.
	 */
	public synchronized Bitmap getQuadro() {
		// Marks the frame as handed out, so the next post leaves it for the caller instead of
		// recycling it.
		suporte.entregue = true;
		return suporte.quadro;
	}

	private class Suporte implements SurfaceHolder {
		private final Surface superficie = new Surface() {
			@Override
			public boolean isValid() {
				// Valid only once the view is attached and laid out with a width; before that
				// lockCanvas gives null.
				return real.isAttachedToWindow() && real.getWidth() > 0;
			}
		};
		private Bitmap desenho;
		private Bitmap quadro;
		private boolean entregue;

		public Surface getSurface() {
			return superficie;
		}

		public Canvas lockCanvas() {
			if (!superficie.isValid()) return null;
			// A new size gets a new bitmap, so the first canvas after a resize starts blank.
			if (desenho == null || desenho.getWidth() != real.getWidth() || desenho.getHeight() != real.getHeight())
				desenho = Bitmap.createBitmap(real.getWidth(), real.getHeight(), Bitmap.Config.ARGB_8888);
			return new Canvas(desenho);
		}

		public Canvas lockCanvas(Rect sujo) {
			return lockCanvas();
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			// Same monitor as getQuadro, so reading never overlaps recycling or replacing the
			// frame.
			synchronized (ShadowSuperficie.this) {
				if (quadro != null && !entregue) quadro.recycle();
				quadro = desenho.copy(Bitmap.Config.ARGB_8888, false);
				entregue = false;
			}
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, real.getWidth(), real.getHeight());
		}

		public void addCallback(Callback callback) {}
		public void removeCallback(Callback callback) {}
		public boolean isCreating() { return false; }
		public void setType(int type) {}
		public void setFixedSize(int largura, int altura) {}
		public void setSizeFromLayout() {}
		public void setFormat(int formato) {}
		public void setKeepScreenOn(boolean ligada) {}
	}
}
