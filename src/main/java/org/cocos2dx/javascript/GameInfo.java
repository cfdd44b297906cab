/*
 * Static helpers that report device facts and hold shop data for the game. setContext must run
 * first, because the MAC lookup chain getWifiMac, getRoleId, getWifiMacAddress reads the shared
 * s_context and fails while it is null. shopitemInfo parses a JSON string into the shared
 * shopListJson and cur fields for later readers.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public class GameInfo {
	// ================================= Super Function ===============================

	public static void setContext(Context context)
    {
        s_context = context;
    }

	// ================================= My Import Function ===============================
	
	public static String getWifiMac()
	{
		// Returns the Wi-Fi MAC string from getRoleId, so setContext must have been called first.
		return getRoleId();
	}

	public static String getPhoneInfo()
    {
        System.out.println("getPhoneInfo--------" + Build.MODEL);
        return Build.MODEL;
    }
	
	public static JSONObject shopListJson;

	public static String cur;

	/**
	 * Always returns info unchanged. shopListJson and cur are replaced together only when info
	 * parses, so a malformed string leaves both as the previous call set them.
	 */
	public static String shopitemInfo(String info,String currency)
	{
		JSONObject infoJson;
		System.out.println("shopitemInfo JSONException10"+info);
		GameInfo.showDebugInfo("shopItemPriceshopItemPriceshopItemPrice");

		try
		{
			infoJson = new JSONObject(info);
			System.out.println("shopitemInfo JSONException11");
			shopListJson=infoJson;
			cur = currency;
			System.out.println("shopitemInfo JSONException22");
			GameInfo.showDebugInfo(infoJson);
			System.out.println("shopitemInfo JSONException33");
			GameInfo.showDebugInfo(shopListJson);
		}
		catch( JSONException e)
		{
			System.out.println("shopitemInfo JSONException");
		}
		return info;

	}
	
	// ================================= private Function ===============================
	private static void showDebugInfo(Object str)
	{
		// isDebug starts true and nothing here changes it, so these lines always print.
		if(isDebug)
		{
			System.out.println("GameInfo::" + str);
		}
	}
	
	public static String getWifiMacAddress()
    {
        // Throws NullPointerException if setContext was never called.
        WifiManager wifi = (WifiManager) s_context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }
    
    public static String getRoleId()
    {
        String strId = getWifiMacAddress();
	    System.out.println("--------------Sid = " + strId);
	    
	    return strId;
    }
    
    /**
     * Only adds logging around getPhoneInfo and returns the same Build.MODEL value.
     */
    public static String getPhoneInfoStr()
    {
        String phoneInfo = getPhoneInfo();
	    System.out.println("--------------strId = " + phoneInfo);
	    
	    return phoneInfo;
    }
	// ================================= data ===============================
	
    public static Context s_context = null;
    private static boolean isDebug = true;
}
