/*
 * Shows the given message as a short Android toast on the passed context.
 */
package com.cyrefen.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * Small helpers shared by the AMap wrappers.
 */
public class Tools {

	//显示提示信息
	public void showMessage(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
