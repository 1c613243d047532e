/*
 * Copies a file from internal storage into the app's external files directory and shares it
 * through the Android chooser as a FileProvider content URI with caption text. Returns 1.0 after
 * starting the chooser, or -2.0 if the copy throws.
 */
package com.zenvato.builduptoheaven;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class MobileUtils_Share extends RunnerSocial {
    Activity activity = RunnerActivity.CurrentActivity;

    public double MobileUtils_Share_Open(String Sharetitle, String FileName, String text, String prefix)
    {
        // Reset the VM policy to a default, empty one
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent intent = new Intent();
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.setType("text/jpg");

        // setFlags replaces any earlier flags, so the write grant is added afterwards.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        File source = new File(activity.getFilesDir() +"/"+ FileName);
        File file  = new File(activity.getExternalFilesDir(null) + "/files" + FileName);
        try {
            copy(source,file);
        } catch (Exception ex) {
            Log.i("yoyo", "something wrong");
            return -2.0;
        }
        // The authority must match a FileProvider declared for the app and the file must lie in a
        // directory it exposes, otherwise getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(activity, "com.zenvato.builduptoheaven.fileprovider", file);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        // Prefix comes first: "Score: " and "42" give "Score: 42".
        intent.putExtra(Intent.EXTRA_TEXT, prefix + text);
        activity.startActivity(Intent.createChooser(intent, Sharetitle));
        return 1.0;
    }
    public void copy(File src, File dst) throws Exception {
        try (FileInputStream inStream = new FileInputStream(src);
             FileOutputStream outStream = new FileOutputStream(dst)) {
            FileChannel inChannel = inStream.getChannel();
            FileChannel outChannel = outStream.getChannel();
            // Sends the whole source from offset 0 in one call; try-with-resources closes both
            // streams, and errors reach the caller.
            inChannel.transferTo(0, inChannel.size(), outChannel);
            Log.i("yoyo","File Size: " + inChannel.size());
        }
    }
}
