/*
 * Drives the three wrappers in turn under Robolectric, as a host would, and prints every callback
 * through NativeHandlers.record. The location step ends only once the fed GPS fix has reached
 * handleGetLocation. The POI step ends once the listener has answered. Each wait keeps running the
 * main looper until its call appears or 30 s pass. The route step reads back what the navigation
 * page singleton kept, since that page opens nothing on its own.
 */
package com.cyrefen.amap;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does the native client's part: creates the three classes on the application Context, calls them
 * and prints what comes back. Run with mvn -B test -Dtest=HostExample.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void run() throws Exception {
		Application context = RuntimeEnvironment.getApplication();

		// 1. One location fix; the device answers with a GPS position.
		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		YLocation yLocation = new YLocation(context);
		yLocation.setLocationListener(l -> NativeHandlers.record("listener.onLocationChanged",
				l.getLatitude(), l.getLongitude(), "errorCode " + l.getErrorCode()));
		yLocation.location(30000);
		NativeHandlers.awaitLocation(context, 31.2304, 121.4737);

		// 2. The first POI for a keyword.
		YPoiSearch yPoiSearch = new YPoiSearch(context);
		yPoiSearch.setPoiSearchListener((id, title, x, y, errCode, result) -> NativeHandlers.record(
				"listener.onPoiSearched", id, title, x, y, errCode, result));
		yPoiSearch.searchPoi("人民广场");
		// This waits on the listener's record rather than handleGetPoiInfo. The tick is empty
		// because a search needs nothing fed to it.
		NativeHandlers.await("listener.onPoiSearched", () -> { });

		// 3. The route page to that POI.
		new YNaviPage(context).showRouteActivity("B00155L3G3", "人民广场", 31.2317, 121.4752);
		Poi end = AmapNaviPage.getInstance().getParams().getEnd();
		System.out.println("route page to " + end.getPoiId() + " " + end.getName() + " " + end.getCoordinate()
				+ ", callback " + AmapNaviPage.getInstance().getCallback().getClass().getSimpleName());
	}
}
