/*
 * Checks BaseRecyclerAdapter through a minimal String subclass. Rows come from getLayoutId and are
 * filled by bindData. notifyData adds to the list, and remove and clear shrink it. Clicks on a
 * bound row are reported to the listener with that row's adapter position. The second test lays a
 * RecyclerView out by hand so that real rows exist to click.
 */
package com.prironor.tms.main.core.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    /**
     * The smallest working subclass: the platform's one-line item layout, with its text1 view set
     * to the item.
     */
    static class NameAdapter extends BaseRecyclerAdapter<String> {
        NameAdapter(Context context) {
            super(context);
        }

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void bindData(BaseViewHold holder, int position) {
            // mList is the base class's list; setText finds the view by id in the row.
            holder.setText(android.R.id.text1, mList.get(position));
        }
    }

    @Test
    public void listOperations() {
        NameAdapter adapter = new NameAdapter(RuntimeEnvironment.getApplication());
        // notifyData appends rather than replaces: a, b then c gives a, b, c.
        adapter.notifyData(Arrays.asList("a", "b"));
        adapter.notifyData(Arrays.asList("c"));
        assertEquals(Arrays.asList("a", "b", "c"), adapter.getList());
        // Removal is by value, not by position.
        adapter.remove("b");
        assertEquals(Arrays.asList("a", "c"), adapter.getList());
        adapter.clear();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void rowsAreBoundAndClicksReportTheirPosition() {
        Context context = RuntimeEnvironment.getApplication();
        NameAdapter adapter = new NameAdapter(context);
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                clicks.add("click " + position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
                clicks.add("long " + position);
            }
        });
        // Without a window nothing lays the list out, so it is measured and laid out at 480x800
        // here, which makes its rows.
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.notifyData(Arrays.asList("a", "b", "c"));
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        // All three rows fit and nothing is scrolled, so child index equals adapter position:
        // child 1 holds "b".
        View row = recyclerView.getChildAt(1);
        assertEquals("b", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        row.performClick();
        recyclerView.getChildAt(2).performLongClick();
        // The click on row 1 and the long click on row 2 are reported in that order, each with its
        // position.
        assertEquals(Arrays.asList("click 1", "long 2"), clicks);
    }
}
