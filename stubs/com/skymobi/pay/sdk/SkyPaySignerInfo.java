/*
 * Stand-in for the pay SDK's order info, which no registry serves: the fields that Payment sets,
 * read back by the SkyPayServer stand-in when it signs the order.
 */
package com.skymobi.pay.sdk;

public class SkyPaySignerInfo {

    private String merchantPasswd;
    private String merchantId;
    private String appId;
    private String appName;
    private String appVersion;
    private String payType;
    private String price;
    private String orderId;

    public void setMerchantPasswd(String merchantPasswd) { this.merchantPasswd = merchantPasswd; }
    public void setMerchantId(String merchantId) { this.merchantId = merchantId; }
    public void setAppId(String appId) { this.appId = appId; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setAppVersion(String appVersion) { this.appVersion = appVersion; }
    public void setPayType(String payType) { this.payType = payType; }
    public void setPrice(String price) { this.price = price; }
    public void setOrderId(String orderId) { this.orderId = orderId; }

    String getMerchantPasswd() { return merchantPasswd; }
    String getMerchantId() { return merchantId; }
    String getAppId() { return appId; }
    String getAppName() { return appName; }
    String getAppVersion() { return appVersion; }
    String getPayType() { return payType; }
    String getPrice() { return price; }
    String getOrderId() { return orderId; }
}
