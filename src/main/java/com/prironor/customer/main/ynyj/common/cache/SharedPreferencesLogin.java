/*
 * Remembers the login code and password of a PublicParameter.AppLoginParameter in a private
 * SharedPreferences file named after that class, through a singleton. saveAppLoginParamter writes
 * both values, and getLoginParameter reads them into a new parameter object. clearPassword blanks
 * only the password, and clearLoginParameter empties the file. Every write uses apply, so it
 * returns before the file is written.
 */
package com.prironor.customer.main.ynyj.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironor.customer.main.ynyj.entity.PublicParameter;
import com.prironor.tms.main.core.common.util.X;

public class SharedPreferencesLogin {

    private static final String USER_NAME = "username";
    private static final String PASSWORD = "password";
    private static SharedPreferencesLogin mInstance;

    public static SharedPreferencesLogin getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesLogin.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesLogin();
                }
            }
        }
        return mInstance;
    }

    public void saveAppLoginParamter(PublicParameter.AppLoginParameter login) {
        SharedPreferences.Editor sharedData = X.app().
                getSharedPreferences(PublicParameter.AppLoginParameter.class.getName(), Context.MODE_PRIVATE).edit();
        sharedData.putString(USER_NAME, login.LoginCode);
        sharedData.putString(PASSWORD, login.Password);
        sharedData.apply();
    }

    public PublicParameter.AppLoginParameter getLoginParameter() {
        SharedPreferences shareds = X.app().
                getSharedPreferences(PublicParameter.AppLoginParameter.class.getName(), Context.MODE_PRIVATE);
        if (shareds == null) return null;
        PublicParameter.AppLoginParameter login = new PublicParameter.AppLoginParameter();
        // The new object's own field values act as the defaults, so an empty file yields a
        // parameter as freshly constructed.
        login.LoginCode = shareds.getString(USER_NAME, login.LoginCode);
        login.Password = shareds.getString(PASSWORD, login.Password);
        return login;
    }

    public void clearPassword() {
        SharedPreferences.Editor sharedData = X.app().
                getSharedPreferences(PublicParameter.AppLoginParameter.class.getName(), Context.MODE_PRIVATE).edit();
        // Stores an empty string instead of removing the key, so getLoginParameter then returns ""
        // for Password rather than the constructor value.
        sharedData.putString(PASSWORD, "");
        sharedData.apply();
    }

    public void clearLoginParameter() {
        SharedPreferences sharedPreferences = X.app().
                getSharedPreferences(PublicParameter.AppLoginParameter.class.getName(), Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // Removes every key in the file, the login code included.
            edit.clear();
            edit.apply();
        }
    }
}
