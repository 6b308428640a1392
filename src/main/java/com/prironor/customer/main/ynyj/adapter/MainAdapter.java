/*
 * Renders the main menu grid, where each Menu's menuCode string picks an icon and the label shown
 * under it. The public constants serve both as the codes a Menu must carry and as the displayed
 * text, so a matched row prints the constant it matched. Rows come from the base adapter's list
 * and use the item_menu layout.
 */
package com.prironor.customer.main.ynyj.adapter;

import android.content.Context;

import com.prironor.customer.main.ynyj.R;
import com.prironor.customer.main.ynyj.entity.Menu;
import com.prironor.tms.main.core.adapter.BaseRecyclerAdapter;

public class MainAdapter extends BaseRecyclerAdapter<Menu> {

    /**
     * Callers building Menu items must use these exact strings, because bindData matches them by
     * string equality.
     */
    public static final String MAIN_ORDER_MANAGER = "我的运单";
    public static final String MAIN_CUSTORDER_MANAGER = "订单管理";
    public static final String MAIN_DEPT_SEARCH = "网点查询";
    public static final String MAIN_BIND_PHONE = "绑定手机";
    public static final String MAIN_ADDRESS_SERVE = "地址维护";
    public static final String MAIN_PREFERENTIAL_ACTIVITY = "优惠活动";
    public static final String MAIN_ABOUT_YJ = "关于星途";
    public static final String MAIN_JOIN_YJ = "加盟星途";
    public static final String MAIN_VIP_ORDER = "VIP发货";


    public MainAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindData(BaseViewHold holder, int position) {
        Menu menu = mList.get(position);
        // A string switch compares with equals. A code that matches no case sets neither icon nor
        // text in this bind, and a null code throws NullPointerException.
        switch (menu.menuCode){
            case MAIN_CUSTORDER_MANAGER:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.order_mananger);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_CUSTORDER_MANAGER);
                break;
            case MAIN_ORDER_MANAGER:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.waybill_manager);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_ORDER_MANAGER);
                break;
            case MAIN_DEPT_SEARCH:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.dept_search);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_DEPT_SEARCH);
                break;
            case MAIN_BIND_PHONE:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.main_bind_phone);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_BIND_PHONE);
                break;
            case MAIN_ADDRESS_SERVE:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.main_address);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_ADDRESS_SERVE);
                break;
            case MAIN_PREFERENTIAL_ACTIVITY:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.main_yhhd);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_PREFERENTIAL_ACTIVITY);
                break;
            case MAIN_ABOUT_YJ:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.main_gyyj);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_ABOUT_YJ);
                break;
            case MAIN_JOIN_YJ:
                holder.setImageResource(R.id.item_menu_menuIv, R.mipmap.main_join_us);
                holder.setText(R.id.item_menu_menuNameTv,MAIN_JOIN_YJ);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // Every menu row uses this one layout, whatever its code.
        return R.layout.item_menu;
    }
}
