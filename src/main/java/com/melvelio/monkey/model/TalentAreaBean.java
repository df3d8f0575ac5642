/*
 * Holds one area record as a serializable value: an id plus four strings, filled either by the
 * full constructor or by setters after the empty one.
 */
package com.melvelio.monkey.model;

public class TalentAreaBean implements BaseBean {
    /**
     * Only id is public; the other fields are package-private, so code outside this package must
     * use the getters. As a boxed Long, id can be null.
     */
    public Long id;
    String zoneCode;
    String zoneLevel;
    String zoneName;
    String sortLetters;

    public TalentAreaBean(Long id, String zoneCode, String zoneLevel, String zoneName, String sortLetters) {
        this.id = id;
        this.zoneCode = zoneCode;
        this.zoneLevel = zoneLevel;
        this.zoneName = zoneName;
        this.sortLetters = sortLetters;
    }

    /**
     * Leaves every field null, so callers using this constructor must fill values through the
     * setters before reading them.
     */
    public TalentAreaBean() {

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
