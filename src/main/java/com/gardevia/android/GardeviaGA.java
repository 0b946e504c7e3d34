/*
 * Extends g, returning Constants.SDK_CHANNEL from b(), plus a device ID that is empty if computing
 * it throws.
 */
package com.gardevia.android;

public class GardeviaGA extends g {

	@Override
	final String b() {
		return Constants.SDK_CHANNEL;
	}
	
	public static String getDeviceID() {
		String crypt = "";
		try {
			crypt = s.a(s.k(t.a()), "j(3efj@u%$");
		} catch (Exception e) {
		}
		return crypt;
	}
	
}
