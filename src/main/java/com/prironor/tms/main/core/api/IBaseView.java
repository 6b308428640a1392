/*
 * Contract a view offers: set the action bar title, expose its Context, and launch activities by
 * class, optionally with a Bundle or a request code.
 */
package com.prironor.tms.main.core.api;

import android.content.Context;
import android.os.Bundle;

public interface IBaseView<T> {

    void setActionBarTitle(String title);

    Context getContext();

    void startActivity(Class<T> clazz);

    void startActivity(Class<T> clazz, Bundle bundle);

    void startActivityForResult(Class<T> clazz, int requestCode);

    void startActivityForResult(Class<T> clazz, Bundle bundle, int requestCode);
}
