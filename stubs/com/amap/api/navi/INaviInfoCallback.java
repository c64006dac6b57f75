// Stand-in for AMap's navigation SDK, which needs Android native libraries and an AMap key.
package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviLocation;

/**
 * Declares only part of the real SDK interface's callbacks.
 */
public interface INaviInfoCallback {
	void onArriveDestination(boolean arg0);

	void onCalculateRouteFailure(int errorInfo);

	void onCalculateRouteSuccess(int[] routeInfo);

	void onGetNavigationText(String msg);

	void onStopSpeaking();

	void onInitNaviFailure();

	void onLocationChange(AMapNaviLocation location);

	void onStartNavi(int msg);
}
