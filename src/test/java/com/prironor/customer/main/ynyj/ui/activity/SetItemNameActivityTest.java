/*
 * Takes SetItemNameActivity through one item's life. Adding a typed name shows a toast, clears the
 * field and lists the name. Clicking add again with the field now empty shows nothing and leaves
 * one row. Deleting that row removes it both from the screen and from the ItemAccess table.
 */
package com.prironor.customer.main.ynyj.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.prironor.customer.main.ynyj.AppRun;
import com.prironor.customer.main.ynyj.R;
import com.prironor.tms.main.core.common.cache.ItemAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The item-name list, started directly (nothing in the app starts it): add, refuse an empty name, delete. */
@RunWith(RobolectricTestRunner.class)
public class SetItemNameActivityTest {

    @Test
    public void addRefuseEmptyAndDelete() throws Exception {
        SetItemNameActivity screen = Robolectric.buildActivity(SetItemNameActivity.class).setup().visible().get();
        EditText name = screen.findViewById(R.id.setItemName_itemNameEdtTxt);
        RecyclerView rv = screen.findViewById(R.id.setItemName_recyclerView);
        name.setText("电子产品");
        screen.findViewById(R.id.setItemName_addBtn).performClick();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", name.getText().toString());
        // The condition is already true, so AppRun.waitFor only gets one turn before the screen
        // texts are read.
        AppRun.waitFor(() -> true);
        assertTrue(AppRun.texts(screen).contains("电子产品"));

        ShadowToast.reset();
        screen.findViewById(R.id.setItemName_addBtn).performClick();
        // The refusal shows only as the absence of a toast, since the counter was reset just
        // above; the row count then confirms nothing was added.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(1, rv.getAdapter().getItemCount());

        // Position 0 is the only row, as checked above; its delete button sits inside that row's
        // item view.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_set_item_deleteBtn).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        AppRun.waitFor(() -> true);
        assertFalse(AppRun.texts(screen).contains("电子产品"));
        // Checks the stored table as well as the screen, so a delete that only updated the adapter
        // would fail.
        assertTrue(new ItemAccess(RuntimeEnvironment.getApplication()).queryAll().isEmpty());
    }
}
