/*
 * Checks how ad units are placed and removed on a test activity. A CANVAS Banner is added straight
 * to the window manager, and a VIEW Banner goes into the content view with its gravity. Banner2
 * with explicit pixel sizes is also placed in the window. An Intersticial2 shown right after
 * carregar must report success and end up closed. The main looper is idled after each step, since
 * placement and removal are posted work.
 */
package com.solridex.propaganda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;
import com.solridex.hardware.Hardware;
import com.solridex.zumbi.Palco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PropagandaTest {
	/**
	 * Built for each test object on the 800x480 mdpi screen; its window manager shadow lists the
	 * views added as separate windows.
	 */
	private final Activity atividade = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Returns the first AdView among the views added directly to the activity's window manager, or
	 * null when there is none. A CANVAS banner is found here; a VIEW banner is not.
	 */
	private AdView propagandaNaJanela() {
		List<View> janelas = ((ShadowWindowManagerImpl) Shadow.extract(atividade.getWindowManager())).getViews();
		for (View view : janelas)
			if (view instanceof AdView) return (AdView) view;
		return null;
	}

	@Test
	public void bannerEntraNaJanelaOuNoConteudoNoTamanhoDoTipoESai() throws Exception {
		Banner banner = new Banner(atividade, "bloco", Banner.TipoDeTela.CANVAS, Gravity.TOP, Banner.TipoDeBanner._468x60);
		banner.imprimirNaTela();
		shadowOf(Looper.getMainLooper()).idle();
		AdView propaganda = propagandaNaJanela();
		// At mdpi one dp is one pixel, so the 468x60 type must give layout params of 468 by 60.
		assertEquals(468, propaganda.getLayoutParams().width);
		assertEquals(60, propaganda.getLayoutParams().height);
		// Released from the game's thread, so the removal runs later on the UI thread.
		Thread jogo = new Thread(banner::desalocar);
		jogo.start();
		jogo.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, propagandaNaJanela());

		banner = new Banner(atividade, "bloco", Banner.TipoDeTela.VIEW, Gravity.BOTTOM, Banner.TipoDeBanner._320x50);
		shadowOf(Looper.getMainLooper()).idle();
		// A VIEW banner lives in the content tree rather than in the window manager, so it is
		// searched there.
		propaganda = Palco.procurar(atividade.findViewById(android.R.id.content), AdView.class);
		assertEquals(320, propaganda.getLayoutParams().width);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) propaganda.getLayoutParams()).gravity);
		banner.desalocar();
		shadowOf(Looper.getMainLooper()).idle();
		// Here removal means leaving its parent in the content view, after the posted work runs.
		assertEquals(null, propaganda.getParent());
	}

	@Test
	@Config(qualifiers = "+xhdpi")
	public void banner2UsaOTamanhoDadoEmPixelsQuandoHaLarguraEAltura() {
		// Hardware keeps the first screen it reads: this density-2 screen is read anew, and so is the next test's.
		ReflectionHelpers.setStaticField(Hardware.class, "variaveisInicializadas", false);
		// The assertions read the trailing numbers as x 10 and a size of 200 by 40 pixels, which
		// must hold at this density.
		new Banner2(atividade, Banner2.TipoDeTela.CANVAS, Gravity.LEFT | Gravity.TOP, Banner2.TipoDeBanner._320x50, "bloco", 10, 20, 200, 40);
		shadowOf(Looper.getMainLooper()).idle();
		AdView propaganda = propagandaNaJanela();
		// measure(0, 0) passes unspecified specs, so the measured size is the size the view itself
		// asks for.
		propaganda.measure(0, 0);
		assertEquals(200, propaganda.getMeasuredWidth());
		assertEquals(40, propaganda.getMeasuredHeight());
		assertEquals(10, ((android.view.WindowManager.LayoutParams) propaganda.getLayoutParams()).x);
		ReflectionHelpers.setStaticField(Hardware.class, "variaveisInicializadas", false);
	}

	@Test
	public void intersticial2CarregaEMostraMesmoPedidoAntesDeCarregar() throws Exception {
		final Intersticial2 intersticial = new Intersticial2(atividade, "bloco");
		intersticial.carregar();
		final AtomicBoolean mostrou = new AtomicBoolean();
		// The loop keeps idling the main looper every 10 ms while this thread runs, so any UI work
		// the call posts and waits on can complete.
		Thread jogo = new Thread(() -> mostrou.set(intersticial.imprimirNaTela(20, 50)));
		jogo.start();
		while (jogo.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(mostrou.get());
		// Showing was requested right after carregar, before loading could finish, yet it must
		// return true and leave the ad closed afterwards.
		assertTrue(intersticial.isFechado());
	}
}
