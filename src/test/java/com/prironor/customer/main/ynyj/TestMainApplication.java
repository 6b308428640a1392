package com.prironor.customer.main.ynyj;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.basic.api.MqttService;

import org.robolectric.Robolectric;

/**
 * Used by Robolectric instead of MainApplication; does only what the Android system does for the app:
 * gives it a native library folder (Fresco reads it) and binds MqttService when the app asks for it.
 */
public class TestMainApplication extends MainApplication {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getDir("lib", MODE_PRIVATE).getPath();
        Intent intent = new Intent(this, MqttService.class);
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MqttService.class),
                Robolectric.buildService(MqttService.class, intent).create().get().onBind(intent));
        super.onCreate();
    }
}
