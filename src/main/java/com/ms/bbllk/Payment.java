/*
 * Runs one payment through the SkyPay SDK and reports the outcome to whoever started this
 * activity. onCreate reads app, merchant and order values from the intent extras, then init gets
 * the SDK instance and registers a PayHandler. Only when init succeeds does pay build a signed
 * order string and hand it to the SDK's payment screen. The SDK's reply arrives in PayHandler,
 * which sets resultCode, returns it through setResult and finishes the activity. The init-failure
 * path ends the same way, with a result code of 0.
 */
package com.ms.bbllk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.skymobi.pay.sdk.SkyPayServer;
import com.skymobi.pay.sdk.SkyPaySignerInfo;

import java.util.HashMap;
import java.util.Map;

public class Payment extends Activity {

	public static final String ORDER_INFO = "orderInfo";
	public static final String ORDER_INFO_ORDER_ID = "orderId";
	public static final String ORDER_INFO_APP_NAME = "appName";
	public static final String ORDER_INFO_APP_ID = "appId";
	public static final String ORDER_INFO_APP_VER = "appVersion";
	public static final String ORDER_INFO_MERCHANT_ID = "merchantId";
	public static final String ORDER_INFO_SKY_ID = "skyId";
	public static final String ORDER_INFO_PRODUCT_NAME = "productName";
	public static final String ORDER_INFO_PRICE = "price";
	public static final String ORDER_INFO_PAY_TYPE = "payType";

	public static final String ORDER_INFO_CHANNEL_ID = "channelId";

	public static final String ORDER_INFO_CARD_TYPE_INDEX = "cardTypeIndex";

	public static final String ORDER_INFO_ORDER_DESC = "orderDesc";
	public static final String ORDER_INFO_RESERVED1 = "reserved1";
	public static final String ORDER_INFO_RESERVED2 = "reserved2";
	public static final String ORDER_INFO_RESERVED3 = "reserved3";
	public static final String ORDER_INFO_PORTAL_ID = "portalId";
	public static final String ORDER_INFO_NOTIFY_ADDRESS = "notifyAddress";
	public static final String ORDER_INFO_TOKEN = "token";
	public static final String ORDER_INFO_MERCHANT_SIGN = "merchantSign";
	public static final String ORDER_INFO_SYSTEM_ID = "systemId";
	public static final String ORDER_INFO_PAY_POINT_NUM = "payPointNum";
	public static final String ORDER_INFO_TEST_ENV = "testEnvironment";
	public static final String ORDER_INFO_GAME_TYPE = "gameType";
	public static final String ORDER_INFO_PAY_METHOD = "payMethod";

	private SkyPayServer mSkyPayServer = null;
	private PayHandler mPayHandler = null;

	/**
	 * Keys looked up in the key=value reply that PayHandler parses from the SDK message.
	 */
	public static final String STRING_PAY_STATUS = "pay_status";
	public static final String STRING_PAY_PRICE = "pay_price";
	public static final String STRING_CHARGE_STATUS = "3rdpay_status";
	public static final String STRING_MSG_CODE = "msg_code";
	public static final String STRING_ERROR_CODE = "error_code";

	/**
	 * Return values of init; onCreate goes on to pay only on PAYMENT_INIT_SUCCESS.
	 */
	public static final int PAYMENT_INIT_SUCCESS = 1;
	public static final int PAYMENT_INIT_FAILED = 2;
	public static final int PAYMENT_INIT_BUSY = 3;
	
	/**
	 * Filled from the launching intent in onCreate and copied into the signer info by pay, so pay
	 * relies on onCreate having run first.
	 */
	private String appName = null;
	private String appId = null;
	private String appVersion = null;
	private String merchantId = null;
	private String merchantPasswd = null;
	
	/**
	 * Activity result sent back by setResult: 1 after a confirmed payment, 0 in every other case.
	 */
	private int resultCode = 0;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Bundle.getInt yields 0 for an absent key, so a missing price, payType or payPoint
		// reaches pay as 0.
		Bundle extras = getIntent().getExtras();
		this.appName = extras.getString("appName");
		this.appId = extras.getString("appId");
		this.appVersion = extras.getString("appVersion");
		this.merchantId = extras.getString("merchantId");
		this.merchantPasswd = extras.getString("merchantPasswd");
		int payType = extras.getInt("payType");
		int price = extras.getInt("price");
		int payPoint = extras.getInt("payPoint");
		String orderDesc = extras.getString("orderDesc");
		
		if (init() == PAYMENT_INIT_SUCCESS) {
			pay(payPoint, payType, price, orderDesc);
		} else {
			// Init failed or the SDK is busy, so failure is reported at once without starting a
			// payment.
			resultCode = 0;
			
			Intent data = new Intent();
			setResult(resultCode, data);
			finish();
		}
	}

	public int init() {
		int initCode = PAYMENT_INIT_SUCCESS;

		mPayHandler = new PayHandler();
		mSkyPayServer = SkyPayServer.getInstance();
		// The SDK returns 0 on success; per the toasts, 1 means a payment is already in progress
		// and -1 means an empty argument, while any other nonzero value fails without a message.
		int ret = mSkyPayServer.init(mPayHandler); // 支付初始化
		if (ret != 0) {
			if (1 == ret) {
				Toast.makeText(Payment.this, "付费初始化失败！服务正处于付费状态！",
						Toast.LENGTH_LONG).show();
				initCode = PAYMENT_INIT_BUSY;
			} else if (-1 == ret) {
				Toast.makeText(Payment.this, "付费初始化失败！传入参数为空！",
						Toast.LENGTH_LONG).show();
				initCode = PAYMENT_INIT_FAILED;
			} else {
				initCode = PAYMENT_INIT_FAILED;
			}
		}

		return initCode;
	}

	public void pay(int payPoint, int payType, int price, String orderDesc) {
		
		String paymethod = "sms";
		String systemId = "300024";
		String payPointNum = Integer.toString(payPoint);
		String gameType = "2";

		// The order id is the milliseconds since boot as a decimal string, e.g. an elapsedRealtime
		// of 5234567 gives "5234567".
		String orderId = Long.toString(SystemClock.elapsedRealtime());
		
		
		String channelId = getPayChannel();
		
		SkyPaySignerInfo info = new SkyPaySignerInfo();
		info.setMerchantPasswd(merchantPasswd);
		info.setMerchantId(merchantId);
		info.setAppId(appId);
		info.setAppName(appName);
		info.setAppVersion(appVersion);
		info.setPayType(Integer.toString(payType));
		info.setPrice(Integer.toString(price));
		info.setOrderId(orderId);
		// The SDK signs the merchant, app, price and order fields; its string is appended
		// unchanged after the fixed fields below.
		String signOrder = mSkyPayServer.getSignOrderString(info);

		// Example: payPoint 3 and orderDesc "gold" give
		// "payMethod=sms&systemId=300024&payPointNum=3&gameType=2&orderDesc=gold&" followed by the
		// signed part.
		String orderInfo = "payMethod=" 		+ paymethod 
						+ "&systemId=" 			+ systemId 
						+ "&payPointNum=" 		+ payPointNum 
						+ "&gameType=" 			+ gameType
						+ "&orderDesc=" 		+ orderDesc
						+ "&" 					+ signOrder;

		// Skipped only when getPayChannel returns null; the empty string it returns when the
		// package lookup fails is still appended.
		if (channelId != null) {
			orderInfo += ("&channelId=" + channelId);
		}
		
		// Hands control to the SDK's payment screen; the outcome comes back asynchronously through
		// mPayHandler.
		mSkyPayServer.startActivityAndPay(Payment.this, orderInfo);
	}
	
	/**
	 * Reads the PAY_CHANNEL string from this application's manifest meta-data, returning "" if the
	 * package lookup throws.
	 */
	public String getPayChannel() {
		String payChannel = "";
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);

			payChannel = info.metaData.getString("PAY_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {

		}
		return payChannel;
	}

	/**
	 * Registered with the SDK in init; every message it handles ends this activity with a result.
	 */
	public class PayHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Start from failure so that any message other than a confirmed payment returns 0.
			resultCode = 0;
			
			switch (msg.what) {

			// charge status report from the pay SDK
			case 1000: {
				String data = (String) msg.obj;
				Map<String, String> reply = new HashMap<String, String>();
				// Splitting on both separators yields alternating keys and values:
				// "msg_code=100&pay_status=102&pay_price=500" becomes six tokens stored as three
				// entries.
				String[] retInfos = data.split("&|=");
				for (int i = 0; i < retInfos.length; i += 2) {
					reply.put(retInfos[i], retInfos[i+1]);
				}

				// msg_code 100 carries a pay status or a third-party charge status; any other code
				// has its error_code logged.
				int msgCode = Integer.parseInt(reply.get(STRING_MSG_CODE));
				if (msgCode == 100) {
					if (reply.get(STRING_PAY_STATUS) != null) {
						int payStatus = Integer.parseInt(reply.get(STRING_PAY_STATUS));
						int payPrice = Integer.parseInt(reply.get(STRING_PAY_PRICE));
						int errorCode = 0;
						if (reply.get(STRING_ERROR_CODE) != null) {
							errorCode = Integer.parseInt(reply.get(STRING_ERROR_CODE));
						}
						
						// Only pay_status 102 with a positive pay_price counts as success: 102 and
						// 500 set resultCode to 1, while 102 and 0 leave it at 0.
						if (payStatus == 102 && payPrice > 0) {
							resultCode = 1;
						}
					} else if (reply.get(STRING_CHARGE_STATUS) != null) {
						String chargeStatus = reply.get(STRING_CHARGE_STATUS);
						
					} 
				} else {
					int errorCode = Integer.parseInt(reply.get(STRING_ERROR_CODE));
					Log.d("test", Integer.toString(errorCode));
				}
			}
				break;

			default:
				break;
			}
			
			// Reached for every message, including unknown what values, so the activity finishes
			// after the first SDK callback.
			Intent data = new Intent();
			setResult(resultCode, data);
			finish();
		}
	}

}
