/*
 * Activity that copies an image from the app's private media folder into its external pictures
 * folder and hands it, with text, to one target app through ACTION_SEND. If any step throws, it
 * instead opens the share link in a viewer, provided the link is non-empty. The result code the
 * launched activity returns is passed straight back to this activity's caller.
 */
package com.talberix.talberix;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class ShareViaIntentActivity extends Activity {

    private String m_FileName;
    private String m_Text;
    private String m_PackageName;
    private String m_ShareLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareviaintent);

        Tracker t = ((HGApplication)getApplication()).getTracker();
        t.setScreenName("ShareViaIntentActivity");
        t.send(new HitBuilders.AppViewBuilder().build());
        
        Bundle extras = getIntent().getExtras();
        m_FileName = extras.getString("fileName");
        m_Text = extras.getString("text");
        m_PackageName = extras.getString("packageName");
        m_ShareLink = extras.getString("shareLink");

        Uri imageUri;
        try {
            // copyFileToPublicDir returns null on failure, and Uri.fromFile(null) then throws,
            // which sends a failed copy into the fallback below.
            File file = copyFileToPublicDir(m_FileName);
            imageUri = Uri.fromFile(file);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_TEXT, m_Text);
            intent.putExtra(Intent.EXTRA_STREAM, imageUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Restricts the send to the named app; if no such app handles it,
            // startActivityForResult throws ActivityNotFoundException and the fallback runs.
            intent.setPackage(m_PackageName);

            startActivityForResult(intent, 1001);
        } catch(Exception e) {
            if(!m_ShareLink.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(m_ShareLink));

                startActivityForResult(intent, 1001);
            }
        }
    }

    private File copyFileToPublicDir(String fileName) {
        File destFile;
        try {
            // getExternalFilesDir can return null when external storage is unavailable; the
            // resulting exception is caught below and yields null.
            File dir =  getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();

            destFile = new File(dir, fileName);
            // The source is read from a media subfolder of internal storage, while the copy keeps
            // the same file name in the external folder.
            File sourceFile = new File(getFilesDir() + "/media/" + fileName);

            try (FileInputStream inStream = new FileInputStream(sourceFile);
                 FileOutputStream outStream = new FileOutputStream(destFile)) {
                FileChannel inChannel = inStream.getChannel();
                FileChannel outChannel = outStream.getChannel();
                // Copies from offset 0 for the source's full size; try-with-resources closes both
                // streams even when the copy throws.
                inChannel.transferTo(0, inChannel.size(), outChannel);
            }
        } catch(Exception e) {
            destFile = null;
        }
        return destFile;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes the target's result code through unchanged; the request code is not checked.
        setResult(resultCode);
        finish();
    }

}
