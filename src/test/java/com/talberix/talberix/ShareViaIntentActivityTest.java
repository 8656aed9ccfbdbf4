/*
 * Checks the screen that shares a picture through a plain Android intent. start() writes a fixed
 * cat.jpg into files/media and launches the screen with a file name, text, target package and
 * fallback link. The first test follows the ACTION_SEND the screen starts and the result passed
 * back; the second makes the target unresolvable, so the screen opens the link instead.
 */
package com.talberix.talberix;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShareViaIntentActivityTest {

    /**
     * Content of the written cat.jpg; the copy the screen shares must match it byte for byte.
     */
    private static final byte[] PICTURE = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3};
    private static final String LINK = "https://example.com/story";

    private final HGApplication m_App = (HGApplication) RuntimeEnvironment.getApplication();

    private Activity start(String fileName, String shareLink) throws Exception {
        File media = new File(m_App.getFilesDir(), "media");
        media.mkdirs();
        Files.write(new File(media, "cat.jpg").toPath(), PICTURE);
        // fileName picks which file in files/media the screen looks for; cat.jpg is always
        // written, so any other name means the picture is missing.
        Intent intent = new Intent(m_App, ShareViaIntentActivity.class).putExtra("fileName", fileName)
                .putExtra("text", "Look at this").putExtra("packageName", "com.example.target")
                .putExtra("shareLink", shareLink);
        return Robolectric.buildActivity(ShareViaIntentActivity.class, intent).setup().get();
    }

    @Test
    public void sharesThePictureWithTheTargetAppAndPassesItsResultBack() throws Exception {
        Activity screen = start("cat.jpg", LINK);

        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("image/jpeg", sent.getType());
        assertEquals("com.example.target", sent.getPackage());
        assertEquals("Look at this", sent.getStringExtra(Intent.EXTRA_TEXT));
        // The screen copies the picture to the external pictures folder and shares it as a file
        // Uri.
        File copy = new File(m_App.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cat.jpg");
        assertEquals(Uri.fromFile(copy), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(PICTURE, Files.readAllBytes(copy.toPath()));

        shadowOf(screen).receiveResult(sent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The same tracker comes back on every call, so the screen name the screen set on it is
        // still there to read.
        assertSame(m_App.getTracker(), m_App.getTracker());
        assertEquals("ShareViaIntentActivity", m_App.getTracker().get("&cd"));
    }

    @Test
    public void opensTheShareLinkWhenTheTargetAppOrThePictureIsMissing() throws Exception {
        // As on a device, an intent that no installed app takes is refused; only a browser is installed.
        shadowOf(m_App).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // Only ACTION_VIEW of this exact link resolves; the ACTION_SEND to com.example.target does
        // not, so the screen falls back to the link.
        shadowOf(m_App.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), browser);

        Intent opened = shadowOf(start("cat.jpg", LINK)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse(LINK), opened.getData());
        assertEquals(Uri.parse(LINK), shadowOf(start("missing.jpg", LINK)).getNextStartedActivity().getData());
        // With no picture and an empty link there is nothing to fall back to, so nothing is
        // started.
        assertNull(shadowOf(start("missing.jpg", "")).getNextStartedActivity());
    }

}
