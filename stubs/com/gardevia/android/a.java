/*
 * Stand-in for the analytics SDK's string helper, which no registry serves.
 */
package com.gardevia.android;

final class a {
    static boolean b(String text) {
        return text == null || text.length() == 0;
    }
}
