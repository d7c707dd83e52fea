// Stand-in for the mobile ads SDK's AdView (no ad service is rebuilt here): a plain grey View of
// the requested size; there is no ad to load, pause, resume or destroy.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A View here; the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {
	private AdSize adSize;

	public AdView(Context context) {
		super(context);
		setBackgroundColor(Color.GRAY);
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
		requestLayout();
	}

	public void loadAd(AdRequest request) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int larguraSpec, int alturaSpec) {
		if (adSize == null) {
			super.onMeasure(larguraSpec, alturaSpec);
			return;
		}
		setMeasuredDimension(adSize.getWidthInPixels(getContext()), adSize.getHeightInPixels(getContext()));
	}
}
