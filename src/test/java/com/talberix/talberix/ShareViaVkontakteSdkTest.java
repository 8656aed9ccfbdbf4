/*
 * Checks the VK share screen against the stubbed VK SDK, which logs each sign-in under VKSdk and
 * each upload and wall post under VKApi. launch() writes a small JPEG to files/media, starts the
 * screen, runs the posted requests and returns the code the screen finished with. The tests cover
 * a first launch, a launch with a saved token, and a missing picture.
 */
package com.talberix.talberix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareViaVkontakteSdkTest {

    private final HGApplication m_App = (HGApplication) RuntimeEnvironment.getApplication();

    /** Starts the screen as the app does, with cat.jpg in files/media, and lets its requests run. */
    private int launch(String image) throws Exception {
        File media = new File(m_App.getFilesDir(), "media");
        media.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(media, "cat.jpg"))) {
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        Intent intent = new Intent(m_App, ShareViaVkontakteSdk.class)
                .putExtra("image", image).putExtra("description", "A red cat");
        Activity screen = Robolectric.buildActivity(ShareViaVkontakteSdk.class, intent).setup().get();
        // The stub requests answer only when the main looper runs, so the uploads and posts happen
        // here.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void firstLaunchSignsInSavesTheTokenAndPostsThePicture() throws Exception {
        assertEquals(0, launch("cat.jpg"));

        assertEquals(1, ShadowLog.getLogsForTag("VKSdk").size());
        assertNotNull(PreferenceManager.getDefaultSharedPreferences(m_App).getString("VK_ACCESS_TOKEN", null));
        List<ShadowLog.LogItem> api = ShadowLog.getLogsForTag("VKApi");
        assertEquals(2, api.size());
        // Expects, for example, "uploaded photo0_1, 631 bytes of JPEG": owner 0, any photo id and
        // a non-empty file.
        assertTrue(api.get(0).msg, api.get(0).msg.matches("uploaded photo0_\\d+, [1-9]\\d* bytes of JPEG"));
        // Splitting at spaces and commas gives "uploaded", "photo0_1", "", and so on; index 1 is
        // the photo's attachment name.
        String photo = api.get(0).msg.split("[ ,]")[1];
        assertTrue(api.get(1).msg, api.get(1).msg.endsWith(": \"A red cat\" with " + photo));
        assertEquals("ShareViaVkontakteSdk", m_App.getTracker().get("&cd"));
    }

    @Test
    public void secondLaunchPostsWithTheSavedToken() throws Exception {
        launch("cat.jpg");
        // The saved token stays in shared preferences; only the second launch's logs are counted.
        ShadowLog.clear();

        assertEquals(0, launch("cat.jpg"));
        assertTrue(ShadowLog.getLogsForTag("VKSdk").isEmpty());
        assertEquals(2, ShadowLog.getLogsForTag("VKApi").size());
    }

    @Test
    public void missingPictureFinishesWithMinusOne() throws Exception {
        launch("cat.jpg");
        assertEquals(-1, launch("gone.jpg"));
    }

}
