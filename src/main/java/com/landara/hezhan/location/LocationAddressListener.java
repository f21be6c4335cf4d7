package com.landara.hezhan.location;

/**
 * Hears a location fix.
 */
public interface LocationAddressListener {
    void location(double latitude, double longitude);
}
