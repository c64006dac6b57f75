// Stand-in for AMap's navigation SDK, which needs Android native libraries and an AMap key.
// It keeps what the route page was opened with; it computes no route and sends no events.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {
	private static final AmapNaviPage INSTANCE = new AmapNaviPage();
	private AmapNaviParams params;
	private INaviInfoCallback callback;

	public static AmapNaviPage getInstance() {
		return INSTANCE;
	}

	/**
	 * Opens nothing here, unlike the real SDK method, which starts its route screen.
	 */
	public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
		this.params = params;
		this.callback = callback;
	}

	public AmapNaviParams getParams() {
		return params;
	}

	public INaviInfoCallback getCallback() {
		return callback;
	}
}
