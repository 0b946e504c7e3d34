/*
 * Callback base type whose subclasses receive an array of location strings in done.
 */
package com.gardevia.android;

public abstract class LocationReport {

    public abstract void done(String locations[]);
    

}
