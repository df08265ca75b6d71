/*
 * Fluent builder for CountryLoaction: aCountryLoaction starts an empty builder, the with calls set
 * the country code, longitude and latitude in any order and return the builder for chaining, and
 * build copies the values onto a new object.
 */
package com.beltadex.matching;

public final class CountryLoactionBuilder {
    private String countryCode;
    private Double longitude;
    private Double latitude;

    private CountryLoactionBuilder() {
    }

    public static CountryLoactionBuilder aCountryLoaction() {
        return new CountryLoactionBuilder();
    }

    public CountryLoactionBuilder withCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public CountryLoactionBuilder withLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    public CountryLoactionBuilder withLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    /**
     * Fields never set stay null and are copied as null; each call makes a fresh CountryLoaction,
     * so one builder can produce several.
     */
    public CountryLoaction build() {
        CountryLoaction countryLoaction = new CountryLoaction();
        countryLoaction.setCountryCode(countryCode);
        countryLoaction.setLongitude(longitude);
        countryLoaction.setLatitude(latitude);
        return countryLoaction;
    }
}
