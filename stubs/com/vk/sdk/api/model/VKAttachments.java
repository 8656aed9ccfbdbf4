// Stand-in for the old VK SDK's attachments of a wall post.
package com.vk.sdk.api.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class VKAttachments extends ArrayList<VKApiPhoto> {

    public VKAttachments(VKApiPhoto... photos) {
        super(Arrays.asList(photos));
    }

    /** The attachments as a wall post names them. */
    @Override
    public String toString() {
        return TextUtils.join(",", this);
    }

}
