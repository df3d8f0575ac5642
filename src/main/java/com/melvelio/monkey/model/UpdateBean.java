package com.melvelio.monkey.model;

/**
 * Result of the app version check: newest version, its apk url, notes and upgrade mode (2 forces
 * it).
 */
public class UpdateBean implements BaseBean {

    private String version;
    private String url;
    private String description;
    private int upgrade;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }
}
