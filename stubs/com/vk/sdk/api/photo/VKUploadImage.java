// Stand-in for the old VK SDK's image to upload, compressed as its parameters say.
package com.vk.sdk.api.photo;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class VKUploadImage {

    private final Bitmap m_Image;
    private final VKImageParameters m_Parameters;

    public VKUploadImage(Bitmap image, VKImageParameters parameters) {
        m_Image = image;
        m_Parameters = parameters;
    }

    public byte[] getImageData() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        m_Image.compress(Bitmap.CompressFormat.JPEG, Math.round(m_Parameters.quality * 100), jpeg);
        return jpeg.toByteArray();
    }

}
