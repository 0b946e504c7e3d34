/*
 * Hosts the Cocos2d-x game: it loads the native "game" library, registers itself with
 * NativeHelper, forwards resume, pause and focus changes to GardeviaGA and native code, and turns
 * the payment activity's result into a native payment callback.
 */
package com.ms.bbllk;

import android.content.Intent;
import android.os.Bundle;

import com.gardevia.android.GardeviaGA;
import com.evrador.utils.NativeHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class linkuplite extends Cocos2dxActivity { 
	private static int RESULT_CODE_PAY_FAILED = 0;
	private static int RESULT_CODE_PAY_SUCCESS = 1;
	
	static {
        System.loadLibrary("game");
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NativeHelper.setGameActivity(this);
		
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		GardeviaGA.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		GardeviaGA.onPause(this);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		NativeHelper.nativeOnWindowFocusChanged(hasFocus);
	}
    
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// request code 0 is the payment activity
		if (requestCode == 0) {
			// Any result other than 1, including a cancelled activity, is reported to native code
			// as failure.
			if (resultCode == RESULT_CODE_PAY_SUCCESS) {
				NativeHelper.paymentCallback(RESULT_CODE_PAY_SUCCESS);
			} else {
				NativeHelper.paymentCallback(RESULT_CODE_PAY_FAILED);
			}
		}
	}
}
