/*
 * Runs an asynchronous AMap keyword search for points of interest and keeps only the first hit.
 * Each outcome goes to both the native handler and an optional Java listener as an id, a title,
 * coordinates, the AMap result code and a success flag. The outcomes are a service error, no
 * pages, an empty list, or a hit.
 */
package com.cyrefen.amap;

import android.content.Context;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

public class YPoiSearch implements PoiSearch.OnPoiSearchListener{
	
	private Context context=null;
	private YPoiSearchListener listener= null;
	
	public YPoiSearch(Context context) {
		super();
		this.context = context;
	}
	
	public void setPoiSearchListener (YPoiSearchListener listener){
		this.listener=listener;
	}
	
	public void searchPoi(String poiName){
		// This sets the language on the shared ServiceSettings instance, so it also applies to
		// other AMap service calls in the process.
		ServiceSettings.getInstance().setLanguage("zh-CN");
		// The second argument is the category, left empty, and no city is set.
		PoiSearch.Query query = new PoiSearch.Query(poiName, "");
		PoiSearch poiSearch = new PoiSearch(this.context, query);
		poiSearch.setOnPoiSearchListener(this);
		// This returns at once. The result arrives later in onPoiSearched.
		poiSearch.searchPOIAsyn();
	}
	
	//定义余薯接口,可以将地图点返回客户端
	public native static void handleGetPoiInfo(String poiId,String poiTitle,double latitude,double longitude,int errCode,boolean result);

	@Override
	public void onPoiItemSearched(PoiItem arg0, int arg1) {

	}

	/**
	 * Every failure path sends an empty id and title, zero coordinates and false, with resultCode
	 * passed through unchanged. A successful search that finds nothing therefore reports
	 * CODE_AMAP_SUCCESS together with false, so callers must test the flag rather than the code.
	 */
	@Override
	public void onPoiSearched(PoiResult poiResult, int resultCode) {
		//错误代码不为 1000 时表示查询失败
		if (resultCode != AMapException.CODE_AMAP_SUCCESS) {
		//错误查询
			handleGetPoiInfo("","",0,0,resultCode,false);
			if (listener !=null) {
				listener.onPoiSearched("","",0,0,resultCode,false);
				};
			return ;
		}
		
		if (poiResult.getPageCount()<1){
			//没有结果
			handleGetPoiInfo("","",0,0,resultCode,false);
			if (listener !=null) {
				listener.onPoiSearched("","",0,0,resultCode,false);
			};
			return ;
		}
		ArrayList<PoiItem> pois = poiResult.getPois();
		// A result can report pages yet still hold an empty list, so the size check is needed
		// before get(0).
		if (pois.size()<1){
			//没有结果
			handleGetPoiInfo("","",0,0,resultCode,false);
			if (listener !=null) {
				listener.onPoiSearched("","",0,0,resultCode,false);
				};
			return ;
		}
		
		// Only the first item is reported, and the remaining items are dropped. On this path the
		// listener runs before the native handler, the reverse of the failure paths.
		PoiItem poi = pois.get(0);
		if (listener !=null) {
			listener.onPoiSearched(poi.getPoiId(),poi.getTitle(),poi.getLatLonPoint().getLatitude(),poi.getLatLonPoint().getLongitude(),resultCode,true);
			};
		//取第一条返回
		handleGetPoiInfo(poi.getPoiId(),poi.getTitle(),poi.getLatLonPoint().getLatitude(),poi.getLatLonPoint().getLongitude(),resultCode,true);
		
		

	}

}
