// Stand-in for the old VK SDK's list of photos, parsed from a "response" array.
package com.vk.sdk.api.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class VKPhotoArray extends ArrayList<VKApiPhoto> {

    public VKPhotoArray(JSONObject from) throws JSONException {
        JSONArray photos = from.getJSONArray("response");
        for (int i = 0; i < photos.length(); i++) {
            add(new VKApiPhoto(photos.getJSONObject(i)));
        }
    }

}
