// Stand-in for the Locus location library's LocusResult: a location fix or an error.
package com.birjuvachhani.locus;

import android.location.Location;

public class LocusResult {
    private final Location location;
    private final Throwable error;

    public LocusResult(Location location, Throwable error) {
        this.location = location;
        this.error = error;
    }

    public Location getLocation() {
        return location;
    }

    public Throwable getError() {
        return error;
    }
}
