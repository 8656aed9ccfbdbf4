/*
 * Runs one share screen under Robolectric, set up by system properties, and prints what it does: a
 * blank host starts the named screen for a result with extras from the properties, and whatever
 * the screen starts is printed with its extras. If the screen is still open, it is handed the
 * reply extras as RESULT_OK, and its result code is printed once it has finished.
 */
package com.talberix.talberix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Does the Qt app's part for the README's start command, under Robolectric; the README tells how. */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted at install on a device, as the manifest asks.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);

        // -Dpicture is a path; the file lands in files/media under its own name, replacing one
        // left there before.
        String picture = System.getProperty("picture");
        if (picture != null) {
            File source = new File(picture);
            File media = new File(app.getFilesDir(), "media");
            media.mkdirs();
            Files.copy(source.toPath(), new File(media, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }

        // -Dscreen is a class name inside this package, such as ShareViaFacebookSdk; asSubclass
        // throws if that class is not an Activity.
        Class<? extends Activity> screenClass =
                Class.forName("com.talberix.talberix." + System.getProperty("screen")).asSubclass(Activity.class);
        Intent intent = new Intent(app, screenClass);
        Intent reply = new Intent();
        for (String name : System.getProperties().stringPropertyNames()) {
            // Only the first dot splits, so -Dextra.fileName=cat.jpg puts fileName into the
            // screen's intent and -Dreply.a.b=x puts a.b into the reply; every value is a string.
            String[] parts = name.split("\\.", 2);
            if (parts[0].equals("extra") || parts[0].equals("reply")) {
                (parts[0].equals("extra") ? intent : reply).putExtra(parts[1], System.getProperty(name));
            }
        }

        ShadowLog.stream = System.out;
        // Robolectric only records startActivityForResult, so the screen is built by hand from the
        // recorded intent, while the host gives it a caller for its result.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.startActivityForResult(intent, 1);
        Activity screen = Robolectric.buildActivity(screenClass, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(screen).getNextStartedActivity();
        System.out.println("started: " + (started == null ? "nothing" : started));
        if (started != null && started.getExtras() != null) {
            for (String key : started.getExtras().keySet()) {
                System.out.println("  " + key + " = " + started.getExtras().get(key));
            }
        }
        // A screen that finished on its own already holds its result and gets no reply.
        if (started != null && !screen.isFinishing()) {
            shadowOf(screen).receiveResult(started, Activity.RESULT_OK, reply);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("result: " + (screen.isFinishing() ? shadowOf(screen).getResultCode() : "none, the screen is open"));
    }

}
