/* Stand-in for GalleryFinal's FunctionConfig: how many images may be picked and which are picked
 * already. This picker only picks from storage, so the camera, edit, crop, preview and rotate
 * switches have no effect. */
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

public class FunctionConfig {

    private final int mutiSelectMaxSize;
    private final ArrayList<String> selected;

    private FunctionConfig(Builder builder) {
        mutiSelectMaxSize = builder.mutiSelectMaxSize;
        selected = builder.selected;
    }

    public int getMaxSize() {
        return mutiSelectMaxSize;
    }

    public ArrayList<String> getSelectedList() {
        return selected;
    }

    public static class Builder {
        private int mutiSelectMaxSize = 9;
        private final ArrayList<String> selected = new ArrayList<>();

        public Builder setMutiSelectMaxSize(int maxSize) {
            this.mutiSelectMaxSize = maxSize;
            return this;
        }

        public Builder setSelected(List<PhotoInfo> selected) {
            this.selected.clear();
            if (selected != null) {
                for (PhotoInfo info : selected) {
                    if (info != null && info.getPhotoPath() != null) {
                        this.selected.add(info.getPhotoPath());
                    }
                }
            }
            return this;
        }

        public Builder setCropSquare(boolean cropSquare) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
