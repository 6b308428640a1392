package com.prironor.customer.main.ynyj;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.tms.main.core.BaseApplication;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import carrier.CarrierServer;

/** What the tests and the start share: the server stand-in, the main looper, started screens, what a screen shows. */
public final class AppRun {
    private static CarrierServer server;

    private AppRun() {
    }

    /** Starts the server stand-in once and points the app's REST address at it. */
    public static synchronized CarrierServer server() throws Exception {
        if (server == null) {
            server = CarrierServer.start(Integer.getInteger("stub.port", 0));
        }
        BaseApplication.getInstance().setIp(server.baseUrl());
        return server;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the screen that the given one started last, as the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("did not start " + type.getSimpleName(), intent);
        }
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** Types into the screen's text field. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view and lets the main looper run what the tap posted. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the visible text views on the screen, one a line. */
    public static String texts(Activity activity) {
        return texts(activity.getWindow());
    }

    /** The texts of the visible text views in the window (a screen's or a dialog's), one a line. */
    public static String texts(Window window) {
        StringBuilder out = new StringBuilder();
        collect(window.getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Rows in the branch table; read without a helper so no second writer races the app's insert thread. */
    public static int branchRows() {
        File f = RuntimeEnvironment.getApplication().getDatabasePath("db_customer_department_ynyj");
        if (!f.exists()) return -1;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(f.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("select count(*) from TA_CUSTOMER_DEPARTMENT_YNYJ", null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Writes a PNG of the screen under target/screens/. */
    public static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
