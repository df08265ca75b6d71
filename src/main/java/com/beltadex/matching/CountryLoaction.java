package com.beltadex.matching;

/**
 * Where a country lies: its ISO code and the latitude and longitude of its centre.
 */
public class CountryLoaction {
    private String countryCode;
    private Double latitude;
    private Double longitude;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
}
