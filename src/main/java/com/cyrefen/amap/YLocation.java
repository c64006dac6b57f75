/*
 * Requests one high-accuracy location fix from the AMap client per call to location(), with no
 * address lookup and no cached result. The client reports back to onLocationChanged on this
 * object, which fans the fix out to the optional Java listener and the native handler. Any client
 * left from an earlier call is destroyed before a new one is built.
 */
package com.cyrefen.amap;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Wraps AMapLocationClient for a single high-accuracy fix. Each fix goes to the Java listener
 * first, then, without an error, to the native handler.
 */
public class YLocation implements AMapLocationListener{
	//定位需要的声明
	private AMapLocationClient mLocationClient = null;	//定位发起端
	private AMapLocationClientOption mLocationOption = null;	//定位参数
	private Context context=null;
	/**
	 * Optional. While it is null, only the native handler hears about fixes, and only successful
	 * ones.
	 */
	private YLocationListener yLocationListener=null;
	

	public YLocation(Context context) {
		super();
		this.context = context;
	}
	
	public void setLocationListener (YLocationListener listener){
		yLocationListener=listener;
	}
	
	/**
	 * The timeout is handed unchanged to the client option. Each call replaces both the client and
	 * its option object.
	 */
	public void location(int HttpTimeOut) {
		
		// Destroying the old client keeps an earlier request from still running and calling back
		// into this same listener alongside the new one.
		if (mLocationClient != null) {
			mLocationClient.onDestroy();
		}
		//初始化定位
        mLocationClient = new AMapLocationClient(this.context);
		//设置定位回调监听
		mLocationClient.setLocationListener(this);
		//初始化定位参数
		mLocationOption = new AMapLocationClientOption();
		//设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
		mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
		//设置是否只定位一次
		mLocationOption.setOnceLocation(true);
		//设置是否返回最新定位信息
		mLocationOption.setOnceLocationLatest(true);
		//设置是否返回地址信息
		mLocationOption.setNeedAddress(false); 
		//设置联网超时时间，
		//防止网络超时的情况下，没有返回定位结果。
		mLocationOption.setHttpTimeOut(HttpTimeOut);  
		//关闭缓存机制
		mLocationOption.setLocationCacheEnable(false);
		
		//给定位客户端对象设置定位参数
		mLocationClient.setLocationOption(mLocationOption);
		//启动定位
		mLocationClient.startLocation();
		
	}
	
	//定义余薯接口,可以将地图点返回客户端
	public native static void handleGetLocation(double latitude,double longitude);
	
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		
		// Failed fixes reach the Java listener too, so it must check the error code itself.
		if (yLocationListener !=null){
			yLocationListener.onLocationChanged(aMapLocation);
		}
		
		// Only a fix whose code equals LOCATION_SUCCESS reaches native code, so native code never
		// sees coordinates from a failed attempt.
		if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
			handleGetLocation(aMapLocation.getLatitude(),aMapLocation.getLongitude());
		}
		
		
	}
}
