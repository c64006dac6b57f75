/*
 * Receives navigation text and error messages relayed by YNaviPage.
 */
package com.cyrefen.amap;

public interface YNaviPageListener {
	//定义返回事件.高德地图执行结果
	public void getNaviMsg(String msg);
	//定义返回事件.高德地图执行错误信息
	public void getNaviErr(String errInfo);

}
