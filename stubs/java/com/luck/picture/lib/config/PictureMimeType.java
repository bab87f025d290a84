// Replacement for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType: the media kinds.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    /** 1 for an image type ("image/..."), 2 for a video, 3 for audio (an unknown type counts as an image). */
    public static int isPictureType(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return ofVideo();
            }
            if (pictureType.startsWith("audio")) {
                return ofAudio();
            }
        }
        return ofImage();
    }

    /** The system picker's MIME filter for a media kind. */
    public static String filterOf(int mimeType) {
        switch (mimeType) {
            case 1:
                return "image/*";
            case 2:
                return "video/*";
            case 3:
                return "audio/*";
            default:
                return "*/*";
        }
    }
}
