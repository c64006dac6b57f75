// Stand-in for AMap's navigation SDK, which needs Android native libraries and an AMap key.
package com.amap.api.navi.model;

/**
 * Empty here, unlike the SDK class, which carries position data.
 */
public class AMapNaviLocation {
}
