// Stand-in for the old VK SDK's photo model.
package com.vk.sdk.api.model;

import org.json.JSONObject;

public class VKApiPhoto {

    public final int id;
    public final int owner_id;

    public VKApiPhoto(JSONObject from) {
        id = from.optInt("id");
        owner_id = from.optInt("owner_id");
    }

    /** The photo as an attachment names it. */
    @Override
    public String toString() {
        return "photo" + owner_id + "_" + id;
    }

}
