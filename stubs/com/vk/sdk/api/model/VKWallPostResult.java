// Stand-in for the old VK SDK's answer to a wall post.
package com.vk.sdk.api.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VKWallPostResult {

    public final int post_id;

    public VKWallPostResult(JSONObject from) throws JSONException {
        post_id = from.getJSONObject("response").getInt("post_id");
    }

}
