// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: one location fix with its address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private double latitude;
    private double longitude;
    private float radius;
    private float direction;
    private String coorType = "bd09ll";
    private int locType = TypeNetWorkLocation;
    private String province;
    private String city;
    private String district;
    private String street;
    private String streetNumber;
    private String locationDescribe;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * No code sets direction here, so it stays 0, whereas the SDK's fix carries the device heading
     * when that is asked for.
     */
    public float getDirection() {
        return direction;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    /** The whole address: province, city, district, street and number run together, as the SDK gives it. */
    public String getAddrStr() {
        if (province == null && city == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city != null && city.equals(province) ? null : city, district, street, streetNumber}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public void setAddress(String province, String city, String district, String street, String streetNumber) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.street = street;
        this.streetNumber = streetNumber;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public void setLocationDescribe(String locationDescribe) {
        this.locationDescribe = locationDescribe;
    }
}
