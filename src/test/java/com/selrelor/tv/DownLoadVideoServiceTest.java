package com.selrelor.tv;

import static org.junit.Assert.assertArrayEquals;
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
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import standin.GameServer;

public class DownLoadVideoServiceTest extends AppTestBase {

    private File start(String url, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownLoadVideoService.class)
                .putExtra("downloadurl", url).putExtra("downloadname", name);
        DownLoadVideoService service = Robolectric.buildService(DownLoadVideoService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        waitFor("the download's toast", () -> ShadowToast.getLatestToast() != null);
        return new File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name + ".mp4");
    }

    @Test
    public void downloadsTheVideoUnderItsName() throws Exception {
        String url = GameServer.start() + "/video/s1011.mp4";
        File file = start(url, "雨夜来电");
        assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertArrayEquals(served, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void aMissingFileIsReportedAndNotKept() {
        File file = start(GameServer.start() + "/nothing/here.mp4", "missing");
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertFalse(file.exists());
    }
}
