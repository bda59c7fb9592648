// Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (not served at this API):
// one picked file. The stand-in picker neither compresses nor crops, so those paths stay empty.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;
    private final long duration;
    private final int mimeType;
    private final String pictureType;

    /**
     * @param path        the file's path
     * @param duration    the play length in ms (0 for an image)
     * @param mimeType    PictureConfig.TYPE_IMAGE, TYPE_VIDEO or TYPE_AUDIO
     * @param pictureType the mime type, e.g. "image/jpeg"
     */
    public LocalMedia(String path, long duration, int mimeType, String pictureType) {
        this.path = path;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getPictureType() {
        return pictureType;
    }

    public int getMimeType() {
        return mimeType;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", pictureType=" + pictureType + "}";
    }
}
