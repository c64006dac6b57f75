// Stands in for the native client's handlers, which it registers for YLocation and YPoiSearch,
// and for the device's GPS.
package com.cyrefen.amap;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * Robolectric shadows, registered in robolectric.properties, that receive the native handlers' calls,
 * print them and keep them in order.
 */
public class NativeHandlers {
	/** Every call, its name first; the listeners of the example and the tests add theirs too. */
	public static final List<List<Object>> CALLS = new CopyOnWriteArrayList<>();

	/**
	 * Prints the call and appends it as a fixed-size list. Since List equality works across
	 * implementations, tests can compare CALLS with List.of values in arrival order.
	 */
	public static void record(Object... call) {
		System.out.println(Arrays.toString(call));
		CALLS.add(Arrays.asList(call));
	}

	/** Runs eachTick and the main looper until a call of that name has come, for at most 30 s. */
	public static List<Object> await(String name, Runnable eachTick) throws InterruptedException {
		// 150 rounds with a 200 ms sleep each give the 30 s limit. A call recorded before the
		// first round is still found after one tick.
		for (int i = 0; i < 150; i++) {
			eachTick.run();
			Thread.sleep(200);
			// Runs the main-looper tasks due within the next second, so callbacks posted to the
			// main thread reach record before the scan.
			ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
			// The scan starts at the front, so the earliest call with that name ever recorded is
			// returned, even one left from an earlier step.
			for (List<Object> call : CALLS) {
				if (call.get(0).equals(name)) {
					return call;
				}
			}
		}
		throw new AssertionError("no call of " + name);
	}

	/** As the device: feeds a GPS fix at latitude, longitude until handleGetLocation is called. */
	public static List<Object> awaitLocation(Context context, double latitude, double longitude)
			throws InterruptedException {
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		fix.setAccuracy(5);
		fix.setTime(System.currentTimeMillis());
		LocationManager locationManager = context.getSystemService(LocationManager.class);
		// The same fix is simulated again on every tick, so it reaches the LocationManager's
		// listeners whenever they register.
		return await("handleGetLocation", () -> shadowOf(locationManager).simulateLocation(fix));
	}

	/**
	 * Robolectric puts this body in place of YLocation's static handleGetLocation, so the call
	 * lands in CALLS instead of running YLocation's own body.
	 */
	@Implements(YLocation.class)
	public static class LocationHandler {
		@Implementation
		protected static void handleGetLocation(double latitude, double longitude) {
			record("handleGetLocation", latitude, longitude);
		}
	}

	/**
	 * Does the same for YPoiSearch's handleGetPoiInfo and keeps all six arguments in their order.
	 */
	@Implements(YPoiSearch.class)
	public static class PoiSearchHandler {
		@Implementation
		protected static void handleGetPoiInfo(String poiId, String poiTitle, double latitude, double longitude,
				int errCode, boolean result) {
			record("handleGetPoiInfo", poiId, poiTitle, latitude, longitude, errCode, result);
		}
	}
}
