// Stand-in for AMap's navigation SDK, which needs Android native libraries and an AMap key.
package com.amap.api.navi;

import com.amap.api.maps.model.Poi;

public class AmapNaviParams {
	private final Poi end;

	public AmapNaviParams(Poi end) {
		this.end = end;
	}

	public Poi getEnd() {
		return end;
	}
}
