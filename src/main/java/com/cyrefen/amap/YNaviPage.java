/*
 * Opens AMap's built-in route page to a single destination, starting from the current position.
 * Spoken navigation text and failure messages from that page go to the optional listener and are
 * also shown on screen through Tools. Any other page events are accepted and ignored.
 */
package com.cyrefen.amap;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.cyrefen.tools.Tools;

public class YNaviPage implements INaviInfoCallback{

	private Context context = null;
	private YNaviPageListener listener = null;
	private Tools tools = new Tools();
		
	public YNaviPage(Context context) {
		super();
		this.context = context;
	}
	
	public void setNavPageListener(YNaviPageListener listener) {
		this.listener = listener;
	}
	
	/**
	 * The id and title only label the end point. Latitude and longitude alone set where it is.
	 */
	public void showRouteActivity(String poiId,String poiTitle,double latitude,double longitude) {
		
		System.out.println("showRouteActivity");
		//初始化终点poi信息
		Poi end = new Poi(poiTitle, new LatLng(latitude, longitude), poiId);
		
		//设置默认起点是当前位置，终点为传过来的Poi信息
		AmapNaviParams amapNaviParams = new AmapNaviParams(end);

		// Passing this as the callback routes the page's events into the methods below for as long
		// as the page is open.
		AmapNaviPage.getInstance().showRouteActivity(this.context, amapNaviParams, this);	
			
	}
	
	
	@Override
	public void onArriveDestination(boolean arg0) {
		
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		// The AMap code is wrapped in brackets inside the message. For example, code 5 gives the
		// prefix text followed by 【5】.
		String strMsg = "路径规划失败【" + errorInfo + "】";
		if (this.listener != null) {
			this.listener.getNaviErr(strMsg);
		}
		// The message is shown whether or not a listener is set.
		tools.showMessage(this.context, strMsg);
	}

	@Override
	public void onCalculateRouteSuccess(int[] routeInfo) {
		
		
	}
	
	@Override
	public void onGetNavigationText(String msg) {
		if (this.listener != null) {
			this.listener.getNaviMsg(msg);
		}
		
		// Every navigation text line is shown on screen as well as forwarded.
		tools.showMessage(this.context, msg);
	}

	@Override
	public void onStopSpeaking() {
		
	}

	@Override
	public void onInitNaviFailure() {
		String strMsg = "导航初始化失败";
		if (this.listener != null) {
			this.listener.getNaviErr(strMsg);
			}
			
		tools.showMessage(this.context, strMsg);
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		
	}

	@Override
	public void onStartNavi(int msg) {
	}
}
