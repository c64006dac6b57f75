/*
 * Checks each wrapper's path from an SDK callback to the Java listener and the shadowed native
 * handler, including the order between the two. A location fix reaches the listener first, then
 * the handler. A found POI goes listener first, while a search with no POI records the handler
 * first. The route page test reads back the stub page singleton, and navigation events are checked
 * against both the listener and the latest toast.
 */
package com.cyrefen.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WrappersTest {
	private final Application context = RuntimeEnvironment.getApplication();
	private final List<List<Object>> calls = NativeHandlers.CALLS;

	@Before
	public void setUp() {
		// CALLS is static and outlives each test, so without clearing it an await could match a
		// call from an earlier test.
		calls.clear();
	}

	@Test
	public void locationFixGoesToListenerThenHandler() throws Exception {
		shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		YLocation yLocation = new YLocation(context);
		yLocation.setLocationListener(l -> NativeHandlers.record("listener", l.getErrorCode(), l.getLatitude(),
				l.getLongitude()));
		yLocation.location(30000);
		// The second call comes before any fix; after the wait, exactly one unbound service
		// connection is expected.
		yLocation.location(30000);
		NativeHandlers.awaitLocation(context, 31.2304, 121.4737);
		assertEquals(1, shadowOf(context).getUnboundServiceConnections().size());

		List<Object> fix = calls.get(0);
		assertEquals(List.of("listener", 0), fix.subList(0, 2));
		// Within about a kilometre of the fed fix.
		assertEquals(31.2304, (Double) fix.get(2), 0.01);
		assertEquals(121.4737, (Double) fix.get(3), 0.01);
		// The handler gets exactly the coordinates the listener saw, and nothing else is recorded
		// after those two calls.
		assertEquals(List.of(fix, List.of("handleGetLocation", fix.get(2), fix.get(3))), calls);

		calls.clear();
		// A failed fix sent straight to onLocationChanged reaches the listener as error 12 with
		// 0.0, 0.0 coordinates, and no handleGetLocation record follows.
		AMapLocation failed = new AMapLocation("");
		failed.setErrorCode(12);
		yLocation.onLocationChanged(failed);
		assertEquals(List.of(List.of("listener", 12, 0.0, 0.0)), calls);
	}

	/**
	 * The listener records under the name "listener", which keeps its calls apart from
	 * handleGetPoiInfo in CALLS.
	 */
	private YPoiSearch recordingPoiSearch() {
		YPoiSearch yPoiSearch = new YPoiSearch(context);
		yPoiSearch.setPoiSearchListener((id, title, x, y, errCode, result) -> NativeHandlers.record(
				"listener", id, title, x, y, errCode, result));
		return yPoiSearch;
	}

	@Test
	public void poiSearchWithoutServersReportsTheSdkCode() throws Exception {
		recordingPoiSearch().searchPoi("人民广场");
		// The code is read from index 5 of the listener record instead of being fixed. It only has
		// to differ from 1000, the code the next test passes along with a found POI.
		int code = (Integer) NativeHandlers.await("listener", () -> { }).get(5);
		assertNotEquals(1000, code);
		// On a failed search the handler is recorded before the listener, with empty id and title,
		// zero coordinates and result false.
		assertEquals(List.of(List.of("handleGetPoiInfo", "", "", 0.0, 0.0, code, false),
				List.of("listener", "", "", 0.0, 0.0, code, false)), calls);
	}

	@Test
	public void poiResultReportsTheFirstPoiOrNone() {
		YPoiSearch yPoiSearch = recordingPoiSearch();
		PoiSearch.Query query = new PoiSearch.Query("广场", "");
		ArrayList<PoiItem> two = new ArrayList<>(List.of(new PoiItem("B1", new LatLonPoint(31.23, 121.47), "人民广场", ""),
				new PoiItem("B2", new LatLonPoint(39.9, 116.39), "天安门广场", "")));
		// With two items and 1 as the sixth argument, only the first item, B1, is reported,
		// listener before handler, with result true.
		yPoiSearch.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, two), 1000);
		assertEquals(List.of(List.of("listener", "B1", "人民广场", 31.23, 121.47, 1000, true),
				List.of("handleGetPoiInfo", "B1", "人民广场", 31.23, 121.47, 1000, true)), calls);

		calls.clear();
		// The same two items with 0 as the sixth argument, and then an empty list, both give the
		// no-POI report, handler before listener.
		yPoiSearch.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 0, two), 1000);
		yPoiSearch.onPoiSearched(PoiResult.createPagedResult(query, null, null, null, 20, 1, new ArrayList<>()), 1000);
		List<Object> none = List.of("handleGetPoiInfo", "", "", 0.0, 0.0, 1000, false);
		List<Object> noneToListener = List.of("listener", "", "", 0.0, 0.0, 1000, false);
		assertEquals(List.of(none, noneToListener, none, noneToListener), calls);
	}

	@Test
	public void routePageGetsTheEndPoiAndTheNaviPage() {
		YNaviPage yNaviPage = new YNaviPage(context);
		// The end point is built from id, name and coordinates, and the YNaviPage itself is handed
		// over as the navigation callback.
		yNaviPage.showRouteActivity("B1", "人民广场", 31.23, 121.47);
		Poi end = AmapNaviPage.getInstance().getParams().getEnd();
		assertEquals(List.of("B1", "人民广场", 31.23, 121.47),
				List.of(end.getPoiId(), end.getName(), end.getCoordinate().latitude, end.getCoordinate().longitude));
		assertSame(yNaviPage, AmapNaviPage.getInstance().getCallback());
	}

	@Test
	public void naviEventsGoToListenerAndToast() {
		YNaviPage yNaviPage = new YNaviPage(context);
		yNaviPage.setNavPageListener(new YNaviPageListener() {
			public void getNaviMsg(String msg) {
				NativeHandlers.record("msg", msg);
			}

			public void getNaviErr(String errInfo) {
				NativeHandlers.record("err", errInfo);
			}
		});
		// Each event both toasts its text and goes to the listener. Route failure code 3 becomes
		// 路径规划失败【3】 on getNaviErr, and navigation text goes to getNaviMsg.
		yNaviPage.onCalculateRouteFailure(3);
		assertEquals("路径规划失败【3】", ShadowToast.getTextOfLatestToast());
		yNaviPage.onGetNavigationText("前方右转");
		assertEquals("前方右转", ShadowToast.getTextOfLatestToast());
		yNaviPage.onInitNaviFailure();
		assertEquals("导航初始化失败", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of(List.of("err", "路径规划失败【3】"), List.of("msg", "前方右转"), List.of("err", "导航初始化失败")), calls);

		// With no listener set, a route failure still shows its toast and does not throw.
		new YNaviPage(context).onCalculateRouteFailure(5);
		assertEquals("路径规划失败【5】", ShadowToast.getTextOfLatestToast());
	}
}
