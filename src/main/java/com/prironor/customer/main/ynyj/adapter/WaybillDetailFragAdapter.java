/*
 * A thin subclass that passes the fragment manager and page list unchanged to FragmentAdapter and
 * adds no behaviour.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prironor.tms.main.core.adapter.FragmentAdapter;

import java.util.List;

/**
 * 运单明细页的 Fragment 适配器，按集合顺序分页
 */
public class WaybillDetailFragAdapter extends FragmentAdapter {

    public WaybillDetailFragAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm, list);
    }
}
