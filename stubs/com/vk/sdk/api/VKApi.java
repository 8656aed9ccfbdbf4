// Stand-in for the old VK SDK's API methods, answered by a small in-memory stand-in of VK's API. It
// keeps each uploaded JPEG and each wall post, logs them, and refuses a caller with no valid token.
package com.vk.sdk.api;

import android.util.Log;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.photo.VKUploadImage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class VKApi {

    private static final String TAG = "VKApi";
    private static final String UPLOAD_WALL_PHOTO = "photos.saveWallPhoto";
    private static final String WALL_POST = "wall.post";

    private static final List<byte[]> s_Photos = new ArrayList<byte[]>();
    private static final List<VKParameters> s_Posts = new ArrayList<VKParameters>();

    public static class Wall {
        public VKRequest post(VKParameters parameters) {
            return new VKRequest(WALL_POST, parameters);
        }
    }

    public static Wall wall() {
        return new Wall();
    }

    public static VKRequest uploadWallPhotoRequest(VKUploadImage image, long userId, long groupId) {
        VKRequest request = new VKRequest(UPLOAD_WALL_PHOTO,
                VKParameters.from("image", image, "user_id", userId, "group_id", groupId));
        request.setModelClass(VKPhotoArray.class);
        return request;
    }

    static synchronized JSONObject answer(String method, VKParameters parameters) throws JSONException {
        VKAccessToken token = VKSdk.getAccessToken();
        if (token == null || token.isExpired()) {
            // A missing or expired token throws, which VKRequest passes to onError; VK's API
            // answers such calls with an error.
            throw new IllegalStateException("user authorization failed");
        }
        if (method.equals(UPLOAD_WALL_PHOTO)) {
            byte[] jpeg = ((VKUploadImage) parameters.get("image")).getImageData();
            s_Photos.add(jpeg);
            // Photo ids count from 1 in upload order, over all uploads since the class loaded; VK
            // assigns its own.
            JSONObject photo = new JSONObject().put("id", s_Photos.size()).put("owner_id", parameters.get("user_id"));
            Log.i(TAG, "uploaded " + new VKApiPhoto(photo) + ", " + jpeg.length + " bytes of JPEG");
            return new JSONObject().put("response", new JSONArray().put(photo));
        }
        s_Posts.add(parameters);
        Log.i(TAG, "wall post " + s_Posts.size() + " on the wall of user " + parameters.get("user_id") + ": \""
                + parameters.get("message") + "\" with " + parameters.get("attachments"));
        return new JSONObject().put("response", new JSONObject().put("post_id", s_Posts.size()));
    }

}
