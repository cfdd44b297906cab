/*
 * Adapts the Baidu game SDK to the cocos2dx InterfaceUser plugin. login, logout and exit are
 * posted to the main thread, and every SDK callback reports through UserWrapper.onActionResult
 * with mAdapter. All state sits in static fields shared by every instance, and the userId, token
 * and signature set at login feed isLogined and getSessionID. The constructor must run before
 * login, because it stores the context and registers the account-switch and session-expiry
 * listeners. That context must be an AppActivity for login, logout and exit to cast it.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

import java.util.Hashtable;

import org.cocos2dx.plugin.InterfaceUser;
import org.cocos2dx.plugin.PluginWrapper;
import org.cocos2dx.plugin.UserWrapper;

public class UserBD implements InterfaceUser

{

	    /**
	     * Static and set by each constructor, so building a second instance changes the context
	     * that earlier ones see.
	     */
	    private static Context mContext = null;
	    protected static String TAG = "UserUC";
	    /**
	     * The SDK listeners report through this field rather than through their creator, so
	     * results go to whichever instance was built last.
	     */
	    public static InterfaceUser mAdapter = null;
	    public static boolean inited = false;
	    private static String userId = "";
	    private static String name = "";
	    private static String sign = "";
	    public static String appCode = "YOUR_APP_CODE";
	    public static String channelCode = "bdyouxi";
	    private static String token = "";
	    private static String signature = "";



	    protected static void LogE(String msg, Exception e) {
	        Log.e(TAG, msg, e);
	        e.printStackTrace();
	    }

	    protected static void LogD(String msg) {
	        if (isDebug) {
	            Log.d(TAG, msg);
	        }
	    }

	    private static boolean isDebug = false;

	    public UserBD(Context context) {
	        mContext = context;
	        mAdapter = this;
	        final Activity _gameActivity = (Activity)mContext;
	        BDGameSDK.setSuspendWindowChangeAccountListener(
	        		new IResponse<Void>() {
	    	            @Override
	    	            public void onResponse(int callbackCode, String msg, Void extraData) {
	    	                switch (callbackCode) {
	    	                // Code -20 changes nothing and reports nothing.
	    	                case -20:
	    	                	break;
	    	                // Clears userId first so isLogined turns false, then closes the
	    	                // floating view and signs out of the SDK.
	    	                case 0:
	    	                    userId = "";
	    	                    
	    	                	BDGameSDK.closeFloatView(_gameActivity);
	    	                	
	    	                	BDGameSDK.logout();   
	    	                	// 2: logout succeeded
	    	                	UserWrapper.onActionResult(UserBD.mAdapter, 2,"");
	    	                	break;
	    	                default:
	    	                	// 1: login failed
	    	                	UserWrapper.onActionResult(UserBD.mAdapter, 1,"");
	    	                	break;
	    	                }
	    	            }
	    	        });
	        BDGameSDK.setSessionInvalidListener(new IResponse<Void>(){

	        
	            @Override
	            public void onResponse(int resultCode, String resultDesc, Void extraData) {
	            	Log.d("uuuuuuuu", "tuituituituitui");
	                // Only result 0 ends the session; any other code is ignored.
	                if (resultCode == 0) {
	                    userId = "";
	                	
	                    Toast.makeText(mContext.getApplicationContext(), "会话失效,请重新登录", Toast.LENGTH_LONG).show();
	                    UserWrapper.onActionResult(mAdapter, 2,"");
	                    BDGameSDK.closeFloatView(_gameActivity);
	                }

	            }
	        }); // 设置Session失效监听器
	    }

	    @Override
	    public void configDeveloperInfo(Hashtable<String, String> userInfo) {
	        PluginWrapper.runOnMainThread(new Runnable(){
	            @Override
	            public void run() {
	                // do nothing
	            }

	        });
	    }
	    
	    
	    @Override
	    public void login() {
	        final AppActivity _gameActivity = (AppActivity)mContext;
	        // The login result arrives later in the callback, so callers learn the outcome only
	        // through UserWrapper, never from this method.
	        PluginWrapper.runOnMainThread(new Runnable(){
	            @Override
	            public void run() {
	            	
	            	BDGameSDK.login(new IResponse<Void>() {
	    	            @Override
	    	            public void onResponse(int resultCode, String resultDesc, Void extraData) {
	    	                switch (resultCode) {
	    	                case 0:
	    	                    // 玩家已登录成功
	    	                    // 获取登录状态信息
	    	                	userId = BDGameSDK.getLoginUid();
	    	                	token = BDGameSDK.getLoginAccessToken();
	    	                	// Joins appCode, channelCode, the new userId and token with a
	    	                	// fixed trailing part, hashes the text with MD5.md5 and lowercases
	    	                	// the result for getSessionID.
	    	                	signature = MD5.md5(("appCode="+appCode+"&channelCode="+channelCode+"&channelUserid="+userId+"&token="+token+"&YOUR_APP_SECRET"));
		    	                signature = signature.toLowerCase();
	    	                	
	    	                	// 0: login succeeded
	    	                	UserWrapper.onActionResult(mAdapter, 0,"");
	    	                	
	    	                	BDGameSDK.showFloatView(_gameActivity);
	    	                    break;
	    	                default:
	    	                	// 1: login failed
	    	                	UserWrapper.onActionResult(mAdapter, 1,"");
	    	                	break;
	    	                }
	    	            }

	    	        });
	            }

	        });
	    }
	    
	    
	    
	    @Override
	    public void logout() {
	        final AppActivity _gameActivity = (AppActivity)mContext;
	        PluginWrapper.runOnMainThread(new Runnable(){
	            @Override
	            public void run() {
                	// Unlike the SDK-driven logout, this closes the floating view before signing
                	// out, clears userId afterwards and always reports code 2.
                	BDGameSDK.closeFloatView(_gameActivity);
                	BDGameSDK.logout();
                    userId = "";
                    UserWrapper.onActionResult(mAdapter, 2,"");
	            }
	        });
	    }

	    @Override
	    public boolean isLogined() {
	        // Every reset path assigns the same "" literal, and != compares references, so this is
	        // false only before the first login or after a reset.
	        return userId != "";
	    }

	    @Override
	    public String getSessionID() {
	        LogD("getSessionID() invoked!");
	        // Joins userId, appCode, channelCode, token and signature with "&_". With userId "7"
	        // and token "t" it gives "7&_YOUR_APP_CODE&_bdyouxi&_t&_" followed by the signature.
	        return userId + "&_" + appCode + "&_" + channelCode + "&_" + token + "&_" + signature;
	    }

	    @Override
	    public void setDebugMode(boolean debug) {
	        isDebug = debug;
	    }

	    @Override
	    public String getPluginVersion() {
	        return "0.2.0";
	    }

	    @Override
	    public String getSDKVersion() {
	        return "";
	    }
	    
	    public void showToolBar(){
	    }
	    
	    /**
	     * Runs on the calling thread, unlike exit, and casts mContext to Activity.
	     */
	    public void hideToolBar(){
			BDGameSDK.closeFloatView((Activity)mContext);
	    }
	    
	    public void exit()
	    {
	    	final AppActivity _gameActivity = (AppActivity)mContext;
	    	PluginWrapper.runOnMainThread(new Runnable() {
				
				@Override
				public void run() {
			    	ExitDialog(_gameActivity).show();							
				}
			});
	    	
	    }
	    
	    
	    /**
	     * The positive button ends the whole process through System.exit(0), and the negative
	     * button only lets the dialog close.
	     */
	    public Dialog ExitDialog(Context context)
		{
		    AlertDialog.Builder builder = new AlertDialog.Builder(context);
		    builder.setTitle("提示：");
		    builder.setMessage("亲！确定要退出游戏吗，O(∩_∩)O");

		    builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					System.exit(0);
				}
		    });

		    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

				}
		    });

		    return builder.create();
		}
	    
		@Override
		public void setExtendRoleData(String data) {
		}
	    
	}
