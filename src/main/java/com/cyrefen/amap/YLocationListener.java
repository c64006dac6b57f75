/*
 * Receives every AMap location result from YLocation, failures included.
 */
package com.cyrefen.amap;

import com.amap.api.location.AMapLocation;

public interface YLocationListener {
	//定义返回事件.从高德地图得到当前位置信息
	public void onLocationChanged(AMapLocation aMapLocation);

}
