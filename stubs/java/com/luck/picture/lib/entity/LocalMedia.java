// Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (not served at this API):
// one picked file, with its path and mime type (the stand-in picker neither compresses nor crops).
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final String pictureType;

    /**
     * @param path        the file's path
     * @param pictureType the mime type, e.g. "image/jpeg"
     */
    public LocalMedia(String path, String pictureType) {
        this.path = path;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", pictureType=" + pictureType + "}";
    }
}
