/*
 * Activity that copies the named image out of private storage, decodes it, uploads it as a wall
 * photo through the VK SDK and then posts it to the wall with the description. onCreate
 * initialises the SDK with any token saved in shared preferences, copies the file, and either
 * publishes at once or starts authorization. A newly received token is saved and triggers
 * publishVkontakte, whose upload listener chains into makePost. Most outcomes end with setResult
 * followed by finish on the static m_This.
 */
package com.talberix.talberix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.model.VKWallPostResult;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKCaptchaDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * Uploads one image to the user's wall with the given description. It finishes with 0 on success
 * or when login is only started, and with -1 on denial, request errors or a picture it can't read.
 */
public class ShareViaVkontakteSdk extends Activity {

    /**
     * Static, so it points at the most recently created instance; request listeners and onCreate
     * finish through it.
     */
    public static ShareViaVkontakteSdk m_This;

    /**
     * Shared-preferences key under which the token is loaded in onCreate and saved in
     * onReceiveNewToken.
     */
    private static String m_TokenKey = "VK_ACCESS_TOKEN";
    private static String m_Result = "ALL_OK";

    /**
     * Permission scope requested on each authorize call.
     */
    private static String[] m_Scope = new String[] {"wall", "photos", "nohttps"};

    private File m_PromoImage;

    private String m_Image;
    private String m_Description;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareviavkontaktesdk);

        m_This = this;
        
        Tracker t = ((HGApplication)getApplication()).getTracker();
        t.setScreenName("ShareViaVkontakteSdk");
        t.send(new HitBuilders.AppViewBuilder().build());
 
        // sdkListener is already set here because instance field initialisers run before onCreate.
        VKSdk.initialize(sdkListener, "YOUR_VK_APP_ID", VKAccessToken.tokenFromSharedPreferences(this, m_TokenKey));

        Bundle extras = getIntent().getExtras();
        m_Image = extras.getString("image");
        m_Description = extras.getString("description");

        // Copied before the authorization check so publishVkontakte can use m_PromoImage whether
        // it runs now or after a new token arrives.
        m_PromoImage = copyFileToPublicDir(m_Image);

        Log.e("vkontakte image:", m_Image);

        // When not authorized, authorization is only started and the activity finishes in the same
        // call, without waiting for a token.
        if(!isVkontakteAuthorized()) {
            authorizeVkontakte();
            
            m_This.setResult(0);
            m_This.finish();
        } else {
            publishVkontakte();
        }
    }

    /**
     * Listener passed to VKSdk.initialize; its callbacks decide what happens after authorization
     * events.
     */
    private VKSdkListener sdkListener = new VKSdkListener() {
        @Override
        public void onCaptchaError(VKError captchaError) {
            new VKCaptchaDialog(captchaError).show();
        }
        @Override
        public void onTokenExpired(VKAccessToken expiredToken) {
            // An expired token restarts authorization and leaves the activity open.
            authorizeVkontakte();
        }
        @Override
        public void onAccessDenied(VKError authorizationError) {
            m_Result = "Access denied";
            setResult(-1);
            finish();
        }
        @Override
        public void onReceiveNewToken(VKAccessToken newToken) {
            // Saved before publishing so a later launch can load it in onCreate and skip
            // authorization.
            newToken.saveTokenToSharedPreferences(ShareViaVkontakteSdk.this, m_TokenKey);
            publishVkontakte();
       }
        @Override
        public void onAcceptUserToken(VKAccessToken token) {
            // Accepting an existing user token ends the activity with 0 without publishing
            // anything.
            setResult(0);
            finish();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The SDK sees the result first so it can process a login response; the caller then
        // receives the same result code.
        VKUIHelper.onActivityResult(requestCode, resultCode, data);

        m_This.setResult(resultCode);
        m_This.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Paired with VKUIHelper.onDestroy below, which is called after super.onDestroy.
        VKUIHelper.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        VKUIHelper.onDestroy(this);
    }

    private File copyFileToPublicDir(String fileName) {
        File destFile;
        try {
            File dir =  getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();

            destFile = new File(dir, fileName);
            File sourceFile = new File(getFilesDir() + "/media/" + fileName);

            try (FileInputStream inStream = new FileInputStream(sourceFile);
                 FileOutputStream outStream = new FileOutputStream(destFile)) {
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                inChannel.transferTo(0, inChannel.size(), outChannel);
            }
        } catch(Exception e) {
            destFile = null;
        }
        return destFile;
    }

    public void publishVkontakte() {
        // Relies on m_PromoImage from onCreate. A failed copy or decode finishes with -1.
        if (m_PromoImage == null) {
            m_This.setResult(-1);
            m_This.finish();
            return;
        }
        Uri imageUri = Uri.fromFile(m_PromoImage);
        Bitmap bitmap;

        try {
            // Decodes the copied file through the content resolver using its file URI.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            m_This.setResult(-1);
            m_This.finish();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            m_This.setResult(-1);
            m_This.finish();
            return;
        }

        final Bitmap photo = bitmap;

        // The bitmap is encoded as JPEG at quality 0.9 before upload.
        final VKRequest request = VKApi.uploadWallPhotoRequest(new VKUploadImage(photo, VKImageParameters.jpgImage(0.9f)), 0, 0);
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                // Recycled once the upload returns, so the bitmap must not be used after this
                // point.
                photo.recycle();
                // Takes the first photo from the parsed response and wraps it as the post's
                // attachment.
                VKApiPhoto photoModel = ((VKPhotoArray) response.parsedModel).get(0);

                makePost(new VKAttachments(photoModel));
            }
            @Override
            public void onError(VKError error) {
                m_This.setResult(-1);
                m_This.finish();
            }
        });
    }

    private void makePost(VKAttachments attachments) {
        // The post carries the uploaded photo and the description taken from the intent extras.
        VKRequest post = VKApi.wall().post(VKParameters.from("user_id",
                "0",
                "attachments",attachments,
                "message",
                m_Description));
        // The reply is parsed as a wall post result, though only success or failure decides the
        // result code here.
        post.setModelClass(VKWallPostResult.class);
        post.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                m_This.setResult(0);
                m_This.finish();
            }
            @Override
            public void onError(VKError error) {
                m_This.setResult(-1);
                m_This.finish();
            }
        });
    }

    public boolean isVkontakteAuthorized() {
        VKAccessToken vk_token = VKSdk.getAccessToken();
        // A null token and an expired one both count as not authorized.
        if (vk_token != null && !vk_token.isExpired()) {
            return true;
        }
        return false;
    }

    public void authorizeVkontakte() {
        // Uses the fixed scope list; the outcome arrives later through sdkListener.
        VKSdk.authorize(m_Scope);
    }

}
