/*
 * Started service that downloads one URL per start request on its own worker thread. It then shows
 * a toast with the result on the main thread and stops with that start id. Each request gets its
 * own thread and startId, so overlapping requests run in parallel. stopSelf(startId) only ends the
 * service after the newest request has finished.
 */
package com.selrelor.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.selrelor.tv.popup.MToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载视频：extra "downloadurl"、"downloadname"，存到应用的下载目录，完成后提示。
 */
public class DownLoadVideoService extends Service {

    /**
     * Main-thread handler, so the toast and stopSelf run on the UI thread rather than the download
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent gives a null url, which download rejects, so the service reports failure
        // and stops.
        final String url = intent == null ? null : intent.getStringExtra("downloadurl");
        final String name = intent == null ? null : intent.getStringExtra("downloadname");
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, name);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        MToast.makeShortText(ok ? "下载完成" : "下载失败");
                        stopSelf(startId);
                    }
                });
            }
        }).start();
        // The service is not restarted after being killed, and an interrupted download is not
        // resumed.
        return START_NOT_STICKY;
    }

    private boolean download(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Falls back to internal storage when external storage is unavailable.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getFilesDir();
        }
        // Example: name "clip" becomes "clip.mp4", "clip.webm" stays as it is, and null or ""
        // becomes "video.mp4". An existing file with the same name is overwritten.
        String fileName = TextUtils.isEmpty(name) ? "video" : name;
        if (fileName.lastIndexOf('.') < 0) {
            fileName += ".mp4";
        }
        File file = new File(dir, fileName);
        HttpURLConnection conn = null;
        try {
            dir.mkdirs();
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 counts as failure. No file has been opened at this point.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                // Closed in finally so a failed copy still releases both streams; the output
                // stream is closed first.
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            // Removes a partly written file after a failure. This also runs when the failure
            // happened before the file was opened.
            file.delete();
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
