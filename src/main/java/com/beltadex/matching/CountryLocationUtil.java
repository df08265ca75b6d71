/*
 * Estimates distances in kilometres between countries from one fixed coordinate per country code.
 * getMap lazily builds the shared code-to-location table that the code-based methods read, and
 * getDistance applies the haversine formula to two coordinate pairs. The code-based overloads look
 * codes up case-insensitively. For a point and a code they add a random offset or fall back to a
 * random distance; for two codes they return -1 when either is unknown. The list overload picks
 * the code farthest from a given code.
 */
package com.beltadex.matching;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import util.TextUtil;

public class CountryLocationUtil {
    /**
     * 地球半径(米)
     */
    private static final double EARTH_RADIUS = 6371393;

    /**
     * Built on the first getMap call and reused afterwards; keys are stored upper-case, which is
     * why every lookup upper-cases its input first.
     */
    private static HashMap<String, CountryLoaction> map;

    /**
     * 得到国家坐标列表
     */
    public static HashMap<String, CountryLoaction> getMap() {
        if (map == null) {
            map = new HashMap<>();
            map.put("ID", CountryLoactionBuilder.aCountryLoaction().withCountryCode("ID").withLatitude(-6d).withLongitude(106d).build());
            map.put("PH", CountryLoactionBuilder.aCountryLoaction().withCountryCode("PH").withLatitude(15d).withLongitude(120d).build());
            map.put("PK", CountryLoactionBuilder.aCountryLoaction().withCountryCode("PK").withLatitude(33d).withLongitude(73d).build());
            map.put("MA", CountryLoactionBuilder.aCountryLoaction().withCountryCode("MA").withLatitude(34d).withLongitude(-6d).build());
            map.put("DZ", CountryLoactionBuilder.aCountryLoaction().withCountryCode("DZ").withLatitude(36d).withLongitude(3d).build());
            map.put("SA", CountryLoactionBuilder.aCountryLoaction().withCountryCode("SA").withLatitude(24d).withLongitude(46d).build());
            map.put("CN", CountryLoactionBuilder.aCountryLoaction().withCountryCode("CN").withLatitude(40d).withLongitude(116d).build());
            map.put("TN", CountryLoactionBuilder.aCountryLoaction().withCountryCode("TN").withLatitude(36d).withLongitude(10d).build());
            map.put("ET", CountryLoactionBuilder.aCountryLoaction().withCountryCode("ET").withLatitude(9d).withLongitude(38d).build());
            map.put("US", CountryLoactionBuilder.aCountryLoaction().withCountryCode("US").withLatitude(38d).withLongitude(-97d).build());
            map.put("MY", CountryLoactionBuilder.aCountryLoaction().withCountryCode("MY").withLatitude(3d).withLongitude(101d).build());
            map.put("NG", CountryLoactionBuilder.aCountryLoaction().withCountryCode("NG").withLatitude(9d).withLongitude(7d).build());
            map.put("TH", CountryLoactionBuilder.aCountryLoaction().withCountryCode("TH").withLatitude(13d).withLongitude(100d).build());
            map.put("ZA", CountryLoactionBuilder.aCountryLoaction().withCountryCode("ZA").withLatitude(-25d).withLongitude(28d).build());
            map.put("EG", CountryLoactionBuilder.aCountryLoaction().withCountryCode("EG").withLatitude(30d).withLongitude(31d).build());
            map.put("FR", CountryLoactionBuilder.aCountryLoaction().withCountryCode("FR").withLatitude(48d).withLongitude(2d).build());
            map.put("IN", CountryLoactionBuilder.aCountryLoaction().withCountryCode("IN").withLatitude(28d).withLongitude(77d).build());
        }
        return map;
    }

    /**
     * 获取随机距离
     */
    public static int getRandomDistance() {
        // nextInt(5000) gives 0 to 4999; taking that modulo 4001 folds 4001 to 4999 onto 0 to 998,
        // so adding 1000 yields 1000 to 5000, with 1000 to 1998 twice as likely as the rest.
        return (new Random().nextInt(5000) % (5000 - 1000 + 1) + 1000);
    }

    /**
     * 获取随机偏移距离
     */
    public static int getRandomDiffDistance() {
        // Same pattern: nextInt(500) gives 0 to 499, modulo 401 folds 401 to 499 onto 0 to 98, and
        // adding 100 gives an offset of 100 to 500.
        return (new Random().nextInt(500) % (500 - 100 + 1) + 100);
    }


    /**
     * 通过经纬度获取距离(单位：千米)
     *
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     */
    public static int getDistance(double lon1, double lat1, double lon2,
                                  double lat2) {
        double radLat1 = rad(lat1);
        double radLat2 = rad(lat2);
        double a = radLat1 - radLat2;
        double b = rad(lon1) - rad(lon2);
        // Haversine central angle in radians; two points one degree of latitude apart give about
        // 0.01745 rad, which times the radius is about 111,200 m and comes back as 111 km.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        s = s / 1000;
        // The cast truncates toward zero, so any distance under 1 km returns 0.
        return (int) s;
    }

    /**
     * 通过国家编码计算距离
     * @param lon
     * @param lat
     * @param countryCode
     */
    public static int getDistanceByCode(double lon, double lat, String countryCode) {
        // countryCode must be non-null because it is upper-cased before the lookup.
        countryCode = countryCode.toUpperCase();
        if (getMap().get(countryCode) != null) {
            // A known code gives the true distance plus a random 100 to 500 km offset, so repeated
            // calls with the same inputs differ; an unknown code gives a random 1000 to 5000 km.
            return getDistance(lon, lat, getMap().get(countryCode).getLongitude(), getMap().get(countryCode).getLatitude()) + getRandomDiffDistance();
        } else {
            return getRandomDistance();
        }
    }


    /**
     * Returns the code in the list that is farthest from myCode, or null for an empty list.
     */
    public static String getDistanceByCode(String myCode, List<String> list) {
        List<Integer> distanceList = new ArrayList<>();
        // Distances are keys, so codes at equal distance overwrite one another and the later code
        // in the list wins; codes missing from the table all share the key -1.
        Map<Integer, String> map = new HashMap<>();
        for (String code : list) {
            int distance = getDistanceByCode(myCode, code);
            map.put(distance, code);
            distanceList.add(distance);
        }
        if (distanceList.size() == 0) {
            return null;
        } else {
            // The ascending sort puts the largest distance last; if every code is unknown that
            // distance is -1, and the last such code in the list is returned.
            Collections.sort(distanceList);
            return map.get(distanceList.get(distanceList.size()-1));
        }
    }

    public static int getDistanceByCode(String myCode, String endCode) {
        Map<String, CountryLoaction> locationMap = getMap();
        // Codes are compared case-insensitively; a code that TextUtil.isEmpty rejects, or one not
        // in the table, gives -1 instead of a distance.
        if (TextUtil.isEmpty(myCode) ||
                locationMap.containsKey(myCode.toUpperCase()) == false ||
                TextUtil.isEmpty(endCode) ||
                locationMap.containsKey(endCode.toUpperCase()) == false) {
            return -1;
        }

        myCode = myCode.toUpperCase();
        endCode = endCode.toUpperCase();

        int distance = -1;
        if (locationMap.get(myCode) != null &&
                locationMap.get(endCode) != null) {

            distance = getDistance(
                    locationMap.get(myCode).getLongitude(),
                    locationMap.get(myCode).getLatitude(),
                    getMap().get(endCode).getLongitude(),
                    getMap().get(endCode).getLatitude()
            );
        }
        return distance;
    }

    /**
     * 角度转化为弧度
     *
     * @param degree
     */
    private static double rad(double degree) {
        // Multiplies by pi over 180, so 180 degrees becomes pi.
        return degree * Math.PI / 180.0;
    }

}
