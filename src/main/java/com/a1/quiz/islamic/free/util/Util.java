/*
 * Shows a message as a long toast on the given context.
 */
package com.a1.quiz.islamic.free.util;

import android.content.Context;
import android.widget.Toast;

public class Util {
	public static void showMsg(String msg, Context context) {
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
