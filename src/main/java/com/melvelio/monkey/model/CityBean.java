/*
 * Plain holder for one city or zone row: a Long id plus code, level, name and sortLetters. It has
 * a full constructor, an empty one, and a getter and setter for each field.
 */
package com.melvelio.monkey.model;

public class CityBean implements BaseBean {
    /**
     * id is public and the other fields are package-private, so classes in this package can read
     * and set them directly. The boxed Long matches CityHelper's key type and may be null.
     */
    public Long id;
    String zoneCode;
    String zoneLevel;
    String zoneName;
    String sortLetters;

    /**
     * Arguments are positional, and four of them are Strings, so swapping two still compiles; the
     * empty constructor leaves every field null.
     */
    public CityBean(Long id, String zoneCode, String zoneLevel, String zoneName, String sortLetters) {
        this.id = id;
        this.zoneCode = zoneCode;
        this.zoneLevel = zoneLevel;
        this.zoneName = zoneName;
        this.sortLetters = sortLetters;
    }

    public CityBean() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getZoneCode() {
        return zoneCode;
    }

    public void setZoneCode(String zoneCode) {
        this.zoneCode = zoneCode;
    }

    public String getZoneLevel() {
        return zoneLevel;
    }

    public void setZoneLevel(String zoneLevel) {
        this.zoneLevel = zoneLevel;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
