/*
 * Opens the system package installer for the APK whose path is the first task argument, passing it
 * through a FileProvider content URI. setContext must be called before execute, because
 * doInBackground uses both stored fields.
 */
package com.obrolia.vdesk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import java.io.File;

public class Updater extends AsyncTask<String, Void, Void> {

    private Context mContext;
    private Activity mActivity;

    public void setContext(Context pContext, Activity pActivity) {
        mContext = pContext;
        mActivity = pActivity;
    }

    @Override
    protected Void doInBackground(String... arguments) {
        try {
            File file = new File(arguments[0]);
            Intent intent;

            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            // The authority must match a FileProvider declared for the app, or getUriForFile
            // throws and the error is logged.
            Uri path = FileProvider.getUriForFile(mContext, "com.obrolia.vdesk.provider", file);
            intent.setDataAndType(path, "application/vnd.android.package-archive");
            // Lets the installer read the content URI. setFlags replaces any flags already on the
            // intent.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mActivity.startActivity(intent);
        } catch (Exception e) {
            Log.getInstance().error("VDesk auto update error; " + e.getMessage());
        }
        return null;
    }
}
