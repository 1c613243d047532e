/*
 * Checks that the share extension sends a file from the app's files folder through a content
 * provider. It writes three bytes, shares them, then opens the stream URI of the chooser's nested
 * send intent and expects the same bytes back. A second share naming a missing file must return -2
 * and start nothing.
 */
package com.zenvato.builduptoheaven;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Test
    public void sharesASavedFileThroughTheFileProvider() throws Exception {
        Activity activity = Robolectric.buildActivity(RunnerActivity.class).setup().get();
        byte[] saved = {1, 2, 3};
        Files.write(new File(activity.getFilesDir(), "shot.png").toPath(), saved);

        // 1.0 means the share started; the text sent is the prefix followed by the text, "Look: "
        // + "My score".
        assertEquals(1.0, new MobileUtils_Share().MobileUtils_Share_Open("Share", "shot.png", "My score", "Look: "), 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Look: My score", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The authority is the package name plus .fileprovider, so changing the provider's
        // authority breaks this line.
        assertEquals("com.zenvato.builduptoheaven.fileprovider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(saved, in.readAllBytes());
        }

        assertEquals(-2.0, new MobileUtils_Share().MobileUtils_Share_Open("Share", "none.png", "", ""), 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
