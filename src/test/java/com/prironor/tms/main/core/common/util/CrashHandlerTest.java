/*
 * Uses a JsonObject from AppRun.server() to record the reports the server receives under
 * "exceptions", and switches the network through Robolectric's shadow ConnectivityManager. crash()
 * throws from a new thread and waits for it to end. An offline crash is first checked in the text
 * file on external storage, then a crash while online is waited for on the server, after the
 * earlier one, and finally the file is waited on until it is empty.
 */
package com.prironor.tms.main.core.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.tms.main.core.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An uncaught exception reaches CrashHandler: kept in the local file while offline, uploaded online with the kept ones, file cleared after. */
@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void crashIsKeptOfflineThenUploadedAndTheFileCleared() throws Exception {
        JsonObject server = AppRun.server().data();
        // External storage has to be mounted for the crash file to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default network is kept so it can be restored later.
        NetworkInfo wifi = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        crash("离线时的崩溃");
        // The file is named after the application and sits at the root of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), BaseApplication.APP_NAME + ".txt");
        String kept = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(kept, kept.contains("离线时的崩溃") && kept.contains("\"ExceptionType\":\"3\""));
        // Offline, the report must not reach the server.
        assertFalse(server.has("exceptions") && server.get("exceptions").toString().contains("离线时的崩溃"));

        shadowOf(cm).setActiveNetworkInfo(wifi);
        crash("在线时的崩溃");
        // The upload happens in the background, so wait for it.
        AppRun.waitFor(() -> server.has("exceptions") && server.get("exceptions").toString().contains("在线时的崩溃"));
        JsonArray sent = server.getAsJsonArray("exceptions");
        // The last entry is the crash that was just sent.
        JsonObject report = sent.get(sent.size() - 1).getAsJsonObject();
        assertEquals("3", report.get("ExceptionType").getAsString());
        assertEquals(3, report.get("FromType").getAsInt());
        AppRun.waitFor(() -> server.get("exceptions").toString().contains("离线时的崩溃")); // the kept one follows
        // Once both reports have gone up, the file is emptied.
        AppRun.waitFor(() -> file.length() == 0);
    }

    /**
     * The exception leaves the thread's run uncaught and goes to its uncaught-exception handler;
     * join returns only after that handler has run.
     */
    private static void crash(String message) throws InterruptedException {
        Thread thread = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        thread.start();
        thread.join();
    }
}
