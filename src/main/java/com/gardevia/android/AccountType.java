/*
 * Enum of account kinds, each tied to a fixed integer code returned by index(); the codes are not
 * contiguous: 0–1, 20–27 and 50–59.
 */
package com.gardevia.android;

public enum AccountType {

    ANONYMOUS(0),
    REGISTERED(1),
    SINA_WEIBO(20),
    TENCENT_WEIBO(21),
    QQ(22),
    YY(23),
    ND91(24),
    XUNYOU(25),
    XUNLEI(26),
    QH360(27),
    CUSTOM0(50),
    CUSTOM1(51),
    CUSTOM2(52),
    CUSTOM3(53),
    CUSTOM4(54),
    CUSTOM5(55),
    CUSTOM6(56),
    CUSTOM7(57),
    CUSTOM8(58),
    CUSTOM9(59);

    public final int index() {
        return index;
    }

    private AccountType(int index) {
        this.index = index;
    }

    private final int index;
}
