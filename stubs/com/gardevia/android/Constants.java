/*
 * Stand-in for the analytics SDK's constants, which no registry serves: the channel that
 * GardeviaGA reports.
 */
package com.gardevia.android;

final class Constants {
    static final String SDK_CHANNEL = "Android";
}
