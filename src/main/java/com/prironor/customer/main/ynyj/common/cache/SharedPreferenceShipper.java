/*
 * Saves and restores the three shipper fields of a PreOrderModel in a private SharedPreferences
 * file named after the PreOrderModel class, through a singleton. getShipper returns a new model
 * that holds only those three fields, each an empty string when nothing was saved.
 */
package com.prironor.customer.main.ynyj.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.prironor.customer.main.ynyj.entity.model.PreOrderModel;
import com.prironor.tms.main.core.common.util.X;

public class SharedPreferenceShipper {

    private static final String SHIPPER = "shipper";
    private static final String SHIPPER_MOBILE = "shipperMobile";
    private static final String SHIPPER_ADDR = "shipperAddr";
    private static SharedPreferenceShipper mInstance;

    public static SharedPreferenceShipper getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferenceShipper.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferenceShipper();
                }
            }
        }
        return mInstance;
    }

    /**
     * apply returns before the data reaches disk; a null field passed to putString removes that
     * key instead of storing a value.
     */
    public void saveShipper(PreOrderModel preModel) {
        SharedPreferences.Editor sharedData = X.app().
                getSharedPreferences(PreOrderModel.class.getName(), Context.MODE_PRIVATE).edit();
        sharedData.putString(SHIPPER, preModel.Shipper);
        sharedData.putString(SHIPPER_MOBILE, preModel.ShipperMobile);
        sharedData.putString(SHIPPER_ADDR, preModel.ShipperAddr);
        sharedData.apply();
    }

    public PreOrderModel getShipper() {
        SharedPreferences shareds = X.app().
                getSharedPreferences(PreOrderModel.class.getName(), Context.MODE_PRIVATE);
        if (shareds == null) return null;
        PreOrderModel preModel = new PreOrderModel();
        // Only the shipper fields are set; every other field of the returned model keeps its
        // constructor value.
        preModel.Shipper = shareds.getString(SHIPPER, "");
        preModel.ShipperMobile = shareds.getString(SHIPPER_MOBILE, "");
        preModel.ShipperAddr = shareds.getString(SHIPPER_ADDR, "");
        return preModel;
    }
}
