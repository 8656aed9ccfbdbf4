/*
 * Drives the Facebook share screen through the stubbed SDK: start() opens it with a story's
 * extras, which the stub dialog captures as an intent, and resultFor() feeds that intent a reply
 * and reads the code the screen finishes with. The tests check the story JSON, the tracker's
 * screen name and the result code for each outcome.
 */
package com.talberix.talberix;

import static com.facebook.widget.FacebookDialog.EXTRA_COMPLETION_GESTURE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.widget.FacebookDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareViaFacebookSdkTest {

    /**
     * The screen built by the last start(), which resultFor() reads.
     */
    private Activity m_Screen;

    /** Starts the screen as the app does; returns the intent of the share dialog that it presents. */
    private Intent start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareViaFacebookSdk.class)
                .putExtra("actionType", "talberix:share").putExtra("objectType", "story")
                .putExtra("url", "https://example.com/story").putExtra("title", "A story")
                .putExtra("image", "https://example.com/story.jpg").putExtra("description", "Read it");
        m_Screen = Robolectric.buildActivity(ShareViaFacebookSdk.class, intent).setup().get();
        // The screen presents the dialog while it is set up, so this is the stub dialog's intent,
        // or null when login was cancelled and nothing was presented.
        return shadowOf(m_Screen).getNextStartedActivity();
    }

    /** The screen's result once the share dialog replies with these extras. */
    private int resultFor(Intent dialog, Intent reply) {
        // Robolectric sends the reply with the request code that the dialog was started with.
        shadowOf(m_Screen).receiveResult(dialog, Activity.RESULT_OK, reply);
        assertTrue(m_Screen.isFinishing());
        return shadowOf(m_Screen).getResultCode();
    }

    @Test
    public void presentsTheStoryAndFinishesWithZeroWhenPosted() throws Exception {
        Intent dialog = start();

        assertEquals("talberix:share", dialog.getStringExtra(FacebookDialog.EXTRA_ACTION_TYPE));
        JSONObject action = new JSONObject(dialog.getStringExtra(FacebookDialog.EXTRA_ACTION));
        assertTrue(action.getBoolean("explicitly_shared"));
        JSONObject story = action.getJSONObject("story");
        assertEquals("https://example.com/story", story.getString("url"));
        assertEquals("A story", story.getString("title"));
        assertEquals("https://example.com/story.jpg", story.getString("image"));
        assertEquals("Read it", story.getString("description"));

        assertEquals(0, resultFor(dialog, new Intent().putExtra(EXTRA_COMPLETION_GESTURE, "post")));
        HGApplication app = (HGApplication) m_Screen.getApplication();
        // The tracker's "&cd" field holds the name the screen reported itself under.
        assertEquals("ShareViaFacebookSdk", app.getTracker().get("&cd"));
    }

    @Test
    public void mapsTheOtherOutcomesToTheirResultCodes() {
        // Read by the Session stub when the screen opens its session; cleared in finally so it
        // cannot leak into later tests in this JVM.
        System.setProperty("facebook.login", "cancel");
        try {
            assertNull(start());
        } finally {
            System.clearProperty("facebook.login");
        }
        assertTrue(m_Screen.isFinishing());
        assertEquals(-1, shadowOf(m_Screen).getResultCode());

        // A cancel gesture gives -5, a reply with no gesture and no error -6, and an error extra
        // -4.
        assertEquals(-5, resultFor(start(), new Intent().putExtra(EXTRA_COMPLETION_GESTURE, "cancel")));
        assertEquals(-6, resultFor(start(), new Intent()));
        assertEquals(-4, resultFor(start(), new Intent().putExtra(FacebookDialog.EXTRA_ERROR, "failed")));
    }

}
