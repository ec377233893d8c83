package com.evrebex.maxhub.screensharesdk.common.bean;

/**
 * IP location reply: the code of the country the phone is in.
 */
public class LocationData {

    private String countryBitCode;

    public String getCountryBitCode() {
        return countryBitCode;
    }

    public void setCountryBitCode(String countryBitCode) {
        this.countryBitCode = countryBitCode;
    }
}
