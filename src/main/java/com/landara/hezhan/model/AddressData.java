package com.landara.hezhan.model;

/**
 * The address the map service gives for a position.
 */
public class AddressData {
    private String address;

    public String getAddress() {
        return address;
    }
}
