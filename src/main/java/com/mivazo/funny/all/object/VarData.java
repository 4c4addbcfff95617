/*
 * Stores small app settings and per-item reading state in SharedPreferences. Each setter writes
 * one value with a synchronous commit, and each getter returns a default when nothing has been
 * saved. Fixed preference files hold the register status, a view position and the text size. The
 * scroll position and read flag use a file named from the caller's key, so each item gets its own
 * file.
 */
package com.mivazo.funny.all.object;

import android.content.Context;
import android.content.SharedPreferences;

@SuppressWarnings("static-access")
public class VarData {

	 /**
	  * Names of fixed preference files used by the methods below.
	  */
	 public static String dataRegister = "dataRegister";
	 public static String dataRegister1 = "dataRegister1";
	 public static String dataRegister2 = "dataRegister2";
	 public static String datatext = "data_text23";
	 public static String datapostion = "datapostion2222";

	 public static void setStatusRegister(Context context, int onoff) {
		 SharedPreferences pre = context.getSharedPreferences(dataRegister,Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = pre.edit();
		 editor.putInt("statusRegister", onoff);
		 // commit writes to storage synchronously before returning.
		 editor.commit();
	 }

	 public static int getStatusRegister(Context context) {
		 SharedPreferences preferences = context.getSharedPreferences(dataRegister,Context.MODE_PRIVATE);
		 return preferences.getInt("statusRegister", 0);
	 }

	 public static void setPostionView(Context context, int position) {
		 SharedPreferences pre = context.getSharedPreferences(datapostion,Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = pre.edit();
		 editor.putInt("postion", position);
		 editor.commit();
	 }

	 public static int getPostionView(Context context) {
		 SharedPreferences preferences = context.getSharedPreferences(datapostion,Context.MODE_PRIVATE);
		 return preferences.getInt("postion", 0);
	 }

	 public static void setTextSize(Context context, int size) {
		 SharedPreferences pre = context.getSharedPreferences(datatext,Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = pre.edit();
		 editor.putInt("size", size);
		 editor.commit();
	 }

	 public static int getTextSize(Context context) {
		 SharedPreferences preferences = context.getSharedPreferences(datatext,Context.MODE_PRIVATE);
		 // Text size is 18 until a value has been saved.
		 return preferences.getInt("size", 18);
	 }

	 /**
	  * Each nameData gets its own preference file, and the float is stored under the key
	  * "statusRegister" inside that file, separate from the register status in dataRegister.
	  */
	 public static void setTextScrollY(Context context, String nameData, float scrollY) {
		 SharedPreferences pre = context.getSharedPreferences(nameData,Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = pre.edit();
		 editor.putFloat("statusRegister", scrollY);
		 editor.commit();
	 }

	 public static float getTextScrollY(Context context, String nameData) {
		 SharedPreferences preferences = context.getSharedPreferences(nameData,Context.MODE_PRIVATE);
		 return preferences.getFloat("statusRegister", 0);
	 }
	 
	 public static void setCheckRead(Context context, String nameData, boolean onoff) {
		 // The file name is "check" plus nameData, so key "t5-4" is stored in file "checkt5-4";
		 // getCheckRead has to be called with the same nameData to find it.
		 SharedPreferences pre = context.getSharedPreferences("check"+nameData,Context.MODE_PRIVATE);
		 SharedPreferences.Editor editor = pre.edit();
		 editor.putBoolean("check", onoff);
		 editor.commit();
	 }

	 public static boolean getCheckRead(Context context, String nameData) {
		 SharedPreferences preferences = context.getSharedPreferences("check"+nameData,Context.MODE_PRIVATE);
		 // Items never marked return false, because the default applies when the file or key does
		 // not exist.
		 return preferences.getBoolean("check", false);
	 }
}
