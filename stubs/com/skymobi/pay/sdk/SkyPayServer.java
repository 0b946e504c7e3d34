/*
 * Billing stand-in for the pay SDK's server, which no registry serves and which is not rebuilt:
 * no pay screen is shown and nothing is charged. Each payment answers unpaid, through the handler
 * given to init, unless a test's own call to setPayForTest has set it to pay.
 */
package com.skymobi.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SkyPayServer {

    private static final int MSG_WHAT_PAY_STATUS = 1000;
    private static final String UNPAID_ERROR_CODE = "1";

    private static final SkyPayServer instance = new SkyPayServer();
    private static boolean payForTest = false;

    private Handler handler = null;
    private boolean paying = false;

    public static SkyPayServer getInstance() {
        return instance;
    }

    /** For tests only: no start, setting or class of the program calls this. */
    public static void setPayForTest(boolean pay) {
        payForTest = pay;
    }

    public synchronized int init(Handler handler) {
        if (handler == null) {
            return -1;
        }
        if (paying) {
            return 1;
        }
        this.handler = handler;
        return 0;
    }

    public String getSignOrderString(SkyPaySignerInfo info) {
        String pairs = "merchantId=" + info.getMerchantId()
                + "&appId=" + info.getAppId()
                + "&appName=" + info.getAppName()
                + "&appVersion=" + info.getAppVersion()
                + "&payType=" + info.getPayType()
                + "&price=" + info.getPrice()
                + "&orderId=" + info.getOrderId();
        return pairs + "&merchantSign=" + md5(pairs + info.getMerchantPasswd());
    }

    public synchronized void startActivityAndPay(Activity activity, String orderInfo) {
        paying = true;
        final Handler target = handler;
        final String status = payForTest
                ? "msg_code=100&pay_status=102&pay_price=" + valueOf(orderInfo, "price")
                : "msg_code=101&error_code=" + UNPAID_ERROR_CODE;
        target.post(new Runnable() {
            public void run() {
                synchronized (SkyPayServer.this) {
                    paying = false;
                }
                target.handleMessage(Message.obtain(target, MSG_WHAT_PAY_STATUS, status));
            }
        });
    }

    private static String valueOf(String orderInfo, String key) {
        for (String pair : orderInfo.split("&")) {
            if (pair.startsWith(key + "=")) {
                return pair.substring(key.length() + 1);
            }
        }
        return "0";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
