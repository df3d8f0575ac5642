package com.melvelio.monkey.yuntongxun.chat.model;

import java.io.Serializable;

/**
 * Picture of an album in the picture picker: its file path, its index in the album list and
 * whether it is selected. Travels in intents, alone and in lists and queues.
 */
public class PictureModel implements Serializable {

    private String path;
    private int position;
    private boolean checked;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * The same picture whatever copy: the lists and queues of the picker arrive as separate copies
     * and are matched against each other.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PictureModel && path != null && path.equals(((PictureModel) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
