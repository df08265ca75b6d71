/*
 * Pairs a country code string with an int country_num through plain getters and setters with no
 * checks; when unset, the code reads as null and the number as 0.
 */
package bean;

public class AllCountrys {

    private String country_code;
    private int country_num;

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public int getCountry_num() {
        return country_num;
    }

    public void setCountry_num(int country_num) {
        this.country_num = country_num;
    }
}
