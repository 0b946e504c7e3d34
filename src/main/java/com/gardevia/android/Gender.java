/*
 * Enum of genders with integer codes 0, 1 and 2 returned by index().
 */
package com.gardevia.android;

public enum Gender {
    UNKNOWN(0),

    MALE(1),

    FEMALE(2);

    public final int index() {
        return index;
    }

    private Gender(int index) {
        this.index = index;
    }

    private final int index;
}
