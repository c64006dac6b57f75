/*
 * Receives the first POI match, or empty values flagged false.
 */
package com.cyrefen.amap;

public interface YPoiSearchListener {
	//定义返回事件.从高德地图得到POI搜索结果
	public void onPoiSearched(String poiId,String poiTitle,double latitude,double longitude,int errCode,boolean result);
}
