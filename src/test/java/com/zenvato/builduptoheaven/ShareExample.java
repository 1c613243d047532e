/*
 * Runs a share by hand rather than checking one. It starts the runner activity and copies the file
 * named by share.file into the activity's files folder. It then calls the share extension with the
 * other properties and prints the return value and the chooser it started. Nothing is asserted, so
 * the test passes whenever no exception escapes.
 */
package com.zenvato.builduptoheaven;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Does the engine's part of a share with the file, title, text and prefix given as -D properties (see the README). */
@RunWith(RobolectricTestRunner.class)
public class ShareExample {
    @Test
    public void share() throws Exception {
        Activity activity = Robolectric.buildActivity(RunnerActivity.class).setup().get();
        File saved = new File(System.getProperty("share.file", ""));
        // When share.file names no existing file, nothing is copied, but the extension is still
        // called with that name, so its failure code appears in the output.
        if (saved.isFile()) {
            Files.copy(saved.toPath(), new File(activity.getFilesDir(), saved.getName()).toPath());
        }
        System.out.println("returned: " + new MobileUtils_Share().MobileUtils_Share_Open(System.getProperty("share.title", ""),
                saved.getName(), System.getProperty("share.text", ""), System.getProperty("share.prefix", "")));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // A failed share starts no activity, so the intent fields are read only when a chooser
        // exists.
        if (chooser == null) {
            System.out.println("no chooser started");
            return;
        }
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            System.out.println("chooser title: " + chooser.getStringExtra(Intent.EXTRA_TITLE) + "\naction: " + send.getAction()
                    + "\ntype: " + send.getType() + "\nstream: " + uri + "\ntext: " + send.getStringExtra(Intent.EXTRA_TEXT)
                    + "\nstream opens to: " + in.readAllBytes().length + " bytes");
        }
    }
}
