/*
 * Starts the download service with a URL the test server does not serve, then checks that it
 * toasts 下载失败 and leaves no missing.mp4 in the app's external Downloads folder.
 */
package com.selrelor.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Environment;

import com.selrelor.tv.service.DownLoadVideoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.GameServer;

/** The download service's error path (the player's 下载 and a finished download are in PlayerActionsTest). */
public class DownLoadVideoServiceTest extends AppTestBase {

    @Test
    public void aMissingFileIsReportedAndNotKept() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadVideoService.class)
                .putExtra("downloadurl", GameServer.start() + "/nothing/here.mp4").putExtra("downloadname", "missing");
        // startCommand(0, 1) delivers the intent as the system would, with start id 1; the result
        // arrives asynchronously, so the test waits for the toast.
        DownLoadVideoService service = Robolectric.buildService(DownLoadVideoService.class, intent).create().startCommand(0, 1).get();
        waitFor("the download's toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        // The expected file name is the downloadname extra plus ".mp4".
        assertFalse(new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "missing.mp4").exists());
    }
}
