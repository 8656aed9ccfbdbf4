// Stand-in for the old VK SDK's image format of an upload.
package com.vk.sdk.api.photo;

public class VKImageParameters {

    /** JPEG quality from 0 to 1. */
    public final float quality;

    private VKImageParameters(float quality) {
        this.quality = quality;
    }

    public static VKImageParameters jpgImage(float quality) {
        return new VKImageParameters(quality);
    }

}
