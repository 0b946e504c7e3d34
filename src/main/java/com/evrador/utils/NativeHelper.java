/*
 * Bridges the game's native code and the Android activity: static methods read the package version
 * and manifest meta-data, open URLs, launch the Payment activity and show a quit-confirmation
 * dialog, while native methods receive the dialog choices. setGameActivity must run first; it
 * stores the activity in shared static state, syncs OpenUDID, and builds the dialog whose two
 * buttons call nativeCloseApp and nativeCancelCloseApp. sendCloseAppMessage posts an empty message
 * to mHandler, which fills in and shows that dialog.
 */
package com.evrador.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ms.bbllk.Payment;

import org.OpenUDID.OpenUDID_manager;

public class NativeHelper {
	
	/**
	 * Each constructor call overwrites this with the newest NativeHelper; it stays null until one
	 * is constructed.
	 */
	public static Object instance = null;
	public static Object getInstance() {
		return instance;
	}
	
	
	public NativeHelper()	{
		instance = this;
	}

    /**
     * Shared by every static method below and null until setGameActivity runs, so those calls must
     * come after it.
     */
    private static Activity gameActivity = null;

    private static int RESULT_CODE_PAY_FAILED = 0;
    private static int RESULT_CODE_PAY_SUCCESS = 1;
    
    /**
     * Rebuilt on each setGameActivity call and reused by mHandler every time the quit prompt is
     * shown.
     */
    private static AlertDialog mGameDialog = null;
    
    /**
     * The message carries no data, because mHandler shows the dialog for any message it receives;
     * going through the handler runs the dialog code on the thread whose looper mHandler was bound
     * to.
     */
    public static void sendCloseAppMessage() {
		Message msg = new Message();
		mHandler.sendMessage(msg);
    }
    
    public static void setGameActivity(Activity activity) {
        gameActivity = activity;
        
        // Synced here so that nativeGetOpenUDID can return an ID once the manager reports itself
        // initialized.
        OpenUDID_manager.sync(gameActivity.getBaseContext());

        mGameDialog = new AlertDialog.Builder(gameActivity).create();
        
		mGameDialog.setButton("确定", new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				NativeHelper.nativeCloseApp();				
			}
		});
		
		mGameDialog.setButton2("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					NativeHelper.nativeCancelCloseApp();
				}
		});
    }
    
	/**
	 * Returns the empty string rather than waiting when OpenUDID has not finished initializing,
	 * for example right after setGameActivity.
	 */
	public static String nativeGetOpenUDID() {
		String id = "";
		
		if (OpenUDID_manager.isInitialized()) {
			id = OpenUDID_manager.getOpenUDID();
		}

		return id;		
	}
	    
    /**
     * Returns -1 if the app's own package cannot be found; nativePay sends this value as the
     * string "-1" in that case.
     */
    public static int getVersionCode() {
        try {
            PackageInfo pinfo = gameActivity.getPackageManager().getPackageInfo(gameActivity.getApplication().getPackageName(), 0);
            return pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getVersionName() {
        try {
            PackageInfo pinfo = gameActivity.getPackageManager().getPackageInfo(gameActivity.getApplication().getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
    /**
     * Reads PAY_CHANNEL from the manifest meta-data; a lookup failure is logged and leaves the
     * empty string, while an absent key makes getString return null.
     */
    public static String getPayChannel()
    {
    	String payChannel="";
    	try {
    		ApplicationInfo appInfo = gameActivity.getPackageManager()
    				.getApplicationInfo(gameActivity.getPackageName(),PackageManager.GET_META_DATA);
    		payChannel=appInfo.metaData.getString("PAY_CHANNEL");
    	} catch (PackageManager.NameNotFoundException e) {
    		Log.e("linkup", e.getMessage());
    	}
    	return payChannel;
    }

    /**
     * Same lookup pattern as getPayChannel, for the TDGA_CHANNEL_ID key.
     */
    public static String getOrderChannelId()
    {
        String order_channel_id="";
        try {
            ApplicationInfo appInfo = gameActivity.getPackageManager()
                    .getApplicationInfo(gameActivity.getPackageName(),PackageManager.GET_META_DATA);
            order_channel_id = appInfo.metaData.getString("TDGA_CHANNEL_ID");
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("linkup", e.getMessage());
        }
        return order_channel_id;
    }

    /**
     * Same lookup pattern as getPayChannel, for the PAY_SDK key.
     */
    public static String getPaySDK()
    {
    	String paySDK="";
    	try {
    		ApplicationInfo appInfo = gameActivity.getPackageManager()
    				.getApplicationInfo(gameActivity.getPackageName(),PackageManager.GET_META_DATA);
    		paySDK=appInfo.metaData.getString("PAY_SDK");
    	} catch (PackageManager.NameNotFoundException e) {
    		Log.e("linkup", e.getMessage());
    	}
    	return paySDK;
    }    
    
    /**
     * Starts whichever activity handles ACTION_VIEW for the parsed URI, for example a browser for
     * an http address.
     */
    public static void openURL(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        gameActivity.startActivity(i);
    }

    /**
     * Implemented in native code; of these, only nativeCloseApp and nativeCancelCloseApp are
     * invoked in this class, from the dialog buttons.
     */
    public static native void nativeOnWindowFocusChanged(boolean hasFocus);
    public static native void nativeCloseApp();
    public static native void nativeCancelCloseApp();
    
    

    public static native void paymentCallback(int arg);

    /**
     * Packs the arguments into extras for Payment and starts it with request code 0, so the result
     * goes to gameActivity's onActivityResult rather than back here; appVersion is sent as a
     * string, the numeric fields as ints.
     */
    public static void nativePay (String appName,String appId,String merchantId,String merchantPasswd,int payPoint,int payType,int price,String orderDesc) 
    {  
        Intent intent =new Intent(gameActivity,Payment.class);
        intent.putExtra("appName",appName);
        intent.putExtra("appId",appId);
        intent.putExtra("appVersion",Integer.toString(getVersionCode()));
        intent.putExtra("merchantId",merchantId);
        intent.putExtra("merchantPasswd",merchantPasswd);
        intent.putExtra("payType",payType);
        intent.putExtra("price",price);
        intent.putExtra("payPoint",payPoint);
        intent.putExtra("orderDesc",orderDesc);
        gameActivity.startActivityForResult(intent,0);
    }


    /**
     * Created when the class initializes; any message sets the prompt's title and text, shows
     * mGameDialog and returns true to mark it handled, so the dialog must already exist from
     * setGameActivity.
     */
    static private Handler mHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            mGameDialog.setTitle("提示");
    		mGameDialog.setMessage("是否退出游戏？");
    		mGameDialog.show();
            return true;
        }
    });
 }
