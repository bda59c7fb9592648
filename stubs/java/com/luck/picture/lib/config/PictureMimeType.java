// Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType (not served at this
// API): the media kinds, as PictureConfig.TYPE_IMAGE (1), TYPE_VIDEO (2) and TYPE_AUDIO (3).
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /**
     * The kind of a picture type: a mime type ("video/mp4") or a file name or suffix ("a.mp4").
     * Video gives 2, audio 3, anything else (images, unknown) 1.
     */
    public static int pictureToVideo(String pictureType) {
        if (pictureType == null) {
            return PictureConfig.TYPE_IMAGE;
        }
        String t = pictureType.toLowerCase(Locale.ROOT);
        if (t.startsWith("video")) {
            return PictureConfig.TYPE_VIDEO;
        }
        if (t.startsWith("audio")) {
            return PictureConfig.TYPE_AUDIO;
        }
        int dot = t.lastIndexOf('.');
        String suffix = dot >= 0 ? t.substring(dot + 1) : t;
        switch (suffix) {
            case "mp4": case "3gp": case "mkv": case "webm": case "avi": case "mov":
                return PictureConfig.TYPE_VIDEO;
            case "mp3": case "amr": case "aac": case "m4a": case "wav": case "ogg":
                return PictureConfig.TYPE_AUDIO;
            default:
                return PictureConfig.TYPE_IMAGE;
        }
    }
}
