/*
 * Sets up process-wide state at startup: it publishes the application instance, creates an
 * OkHttpClient, chooses a log folder, records the paths of the entries already in it in
 * LogFileList.paths, and hands the folder to an AppTask on a new thread. The app-specific external
 * folder is used unless storage permission is granted and, on Android 11 and later, all-files
 * access too. With both, a folder named after the app under shared storage is used.
 */
package com.zenrivio.anymiro;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import logging.LogFileList;

import task.AppTask;

import util.ConnectionHelper;

public class AnyMiroApplication extends Application {


    public OkHttpClient okHttpClient;

    public String connectedName;
    /**
     * Assigned before any other work in onCreate and null until then.
     */
    public static AnyMiroApplication instance;
    @Override
    public final void onCreate() {
        super.onCreate();
        instance=this;


        okHttpClient = new OkHttpClient();
        // Replaced with an empty list on each onCreate before being filled from the folder.
        LogFileList.paths=new ArrayList<>();
        File file;
        if (ConnectionHelper
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
             file = getExternalFilesDir("log");
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                file = getExternalFilesDir("log");
            } else {
                // Builds a path like <external storage root>/<app_name string>/log.
                file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/log");
            }
        }
        // With shared storage unmounted there is no app-specific external folder: the logs stay in
        // the app's own files.
        if (file == null) {
            file = new File(getFilesDir(), "log");
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.isDirectory()) {
            if (file.listFiles() != null) {
                // Entries are stored as absolute paths joined from the folder path and each name,
                // subfolders included.
                for (String itemPath : file.list())
                    LogFileList.paths.add(file.getAbsolutePath() + "/" + itemPath);
            }
        }
        new Thread(new AppTask(3,file,this)).start();
    }




}
