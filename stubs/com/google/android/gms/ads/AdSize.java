// Stand-in for the mobile ads SDK's AdSize (no ad service is rebuilt here): the standard banner
// sizes in dp, and their size in pixels on a device.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
	public static final int FULL_WIDTH = -1;
	public static final int AUTO_HEIGHT = -2;

	public static final AdSize BANNER = new AdSize(320, 50);
	public static final AdSize LARGE_BANNER = new AdSize(320, 100);
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
	public static final AdSize FULL_BANNER = new AdSize(468, 60);
	public static final AdSize LEADERBOARD = new AdSize(728, 90);
	public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);
	public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);

	private final int largura;
	private final int altura;

	public AdSize(int largura, int altura) {
		this.largura = largura;
		this.altura = altura;
	}

	public int getWidth() {
		return largura;
	}

	public int getHeight() {
		return altura;
	}

	public int getWidthInPixels(Context context) {
		DisplayMetrics metricas = context.getResources().getDisplayMetrics();
		if (largura == FULL_WIDTH) return metricas.widthPixels;
		return Math.round(largura * metricas.density);
	}

	public int getHeightInPixels(Context context) {
		DisplayMetrics metricas = context.getResources().getDisplayMetrics();
		if (altura != AUTO_HEIGHT) return Math.round(altura * metricas.density);
		// A smart banner is 32, 50 or 90 dp tall by the screen's height.
		float alturaTelaDp = metricas.heightPixels / metricas.density;
		int dp = alturaTelaDp <= 400 ? 32 : (alturaTelaDp <= 720 ? 50 : 90);
		return Math.round(dp * metricas.density);
	}
}
