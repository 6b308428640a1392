/*
 * Turns cached department rows from DeptInfoAccess into SortModel entries for an alphabetically
 * indexed list, and filters such lists by typed text. Each builder method queries the cache
 * through a new DeptInfoAccess and keeps the rows its rule selects. It copies name, query
 * characters and contact text into a SortModel, plus coordinates in every builder except the plain
 * department list. It then derives a one-letter section key and sorts the result with
 * PinyinComparator. getSortModelList takes any list handed to it, such as one of those builder
 * results, and returns a new filtered, sorted list without changing the source.
 */
package com.prironor.customer.main.ynyj.presenter.update;

import android.content.Context;

import com.prironor.customer.main.ynyj.Config;
import com.prironor.customer.main.ynyj.common.cache.DeptInfoAccess;
import com.prironor.customer.main.ynyj.entity.model.Department;
import com.prironor.tms.main.core.common.pinyin.PinyinComparator;
import com.prironor.tms.main.core.common.pinyin.SortModel;
import com.prironor.tms.main.core.common.util.CommonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SortFilterPresenter {
    /**
     * Used only to open DeptInfoAccess, so it must be a usable Context before any builder method
     * is called.
     */
    private Context mContext;

    public SortFilterPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * 根据输入框中的值来过滤数据
     */
    public List<SortModel> getSortModelList(String filterString, List<SortModel> sourceDateList) {
        // A new list is returned, so the caller's source list keeps its order and content; an
        // empty source gives an empty result.
        List<SortModel> filterDateList = new ArrayList<>();
        for (SortModel sortModel : sourceDateList) {
            // An entry stays if CommonUtil.containsAll accepts either its display name or its
            // query characters against the filter, so letters typed by the user can match rows
            // through the pinyin stored in pinYin; SortModelPresenter upper-cases the filter
            // before calling.
            if (CommonUtil.containsAll(sortModel.name,filterString) ||
                    CommonUtil.containsAll(sortModel.pinYin,filterString)) {
                filterDateList.add(sortModel);
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, new PinyinComparator());
        return filterDateList;
    }

    /**
     * 为ListView填充数据
     */
    public List<SortModel> getSortModelListOfDepartment() {
        List<SortModel> sortModelList = new ArrayList<>();
        // A new DeptInfoAccess is opened on each call and not kept, so each call reads the cache
        // as it is at that moment, including while UpdatePresenter is refilling it.
        DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
        // Every cached department is included, with no province or name filtering, and no
        // coordinates are copied.
        List<Department> deptList = deptInfoAccess.queryAll();
        for (Department dept : deptList) {
            SortModel sortModel = new SortModel();
            sortModel.name = dept.DeptName;
            sortModel.pinYin = dept.DeptQryChar;
            // The section key is the upper-cased first character of DeptQryChar, e.g. "kunming"
            // gives "K"; DeptQryChar must be non-null and non-empty here or substring throws.
            sortModel.sortLetters = dept.DeptQryChar.substring(0, 1).toUpperCase();
            sortModel.mobile = CommonUtil.judgmentTxtValue(dept.ManagePicTel);
            sortModel.address = CommonUtil.judgmentTxtValue(dept.ManagePicAddr);
            // Any key outside A–Z, such as "1" from "1hao", is replaced with "#", so names that do
            // not start with a letter share one section.
            if (!sortModel.sortLetters.matches("[A-Z]"))
                sortModel.sortLetters = "#";
            sortModelList.add(sortModel);
        }

        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, new PinyinComparator());
        return sortModelList;
    }

    /**
     * 为ListView填充数据
     */
    public List<SortModel> getCityDeptList() {
        List<SortModel> sortModelList = new ArrayList<>();
        DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
        // Reads from queryAllDeptFGS rather than queryAll, then keeps only names containing one of
        // the three Config.DEPT_CITY markers; getSortModelListOfDepartmentIn keeps the in-province
        // rows that lack them.
        List<Department> deptList = deptInfoAccess.queryAllDeptFGS();
        for (Department dept : deptList) {
            if (dept.DeptName.contains(Config.DEPT_CITY1)
                    || dept.DeptName.contains(Config.DEPT_CITY2)
                    || dept.DeptName.contains(Config.DEPT_CITY3)) {
                SortModel sortModel = new SortModel();
                sortModel.name = dept.DeptName;
                sortModel.pinYin = dept.DeptQryChar;
                sortModel.sortLetters = dept.DeptQryChar.substring(0, 1).toUpperCase();
                sortModel.mobile = CommonUtil.judgmentTxtValue(dept.ManagePicTel);
                sortModel.address = CommonUtil.judgmentTxtValue(dept.ManagePicAddr);
                // Longitude goes through judgmentTxtNumber while latitude goes through
                // judgmentTxtValue, so the two fields are normalized by different helpers.
                sortModel.xLong = CommonUtil.judgmentTxtNumber(dept.XLong);
                sortModel.yLati = CommonUtil.judgmentTxtValue(dept.YLati);
                if (!sortModel.sortLetters.matches("[A-Z]"))
                    sortModel.sortLetters = "#";
                sortModelList.add(sortModel);
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, new PinyinComparator());
        return sortModelList;
    }

    /**
     * 为ListView填充数据
     */
    public List<SortModel> getSortModelListOfDepartmentIn() {
        List<SortModel> sortModelList = new ArrayList<>();
        DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
        List<Department> deptList = deptInfoAccess.queryAllDeptFGS();
        for (Department dept : deptList) {
            // Province is normalized and written back onto the Department object before contains
            // is called on it.
            dept.Province = CommonUtil.judgmentTxtValue(dept.Province);
            //云南省内，且不是大板桥、北市区、黄土坡的公司
            if (dept.Province.contains("云南") && !(
                    dept.DeptName.contains(Config.DEPT_CITY1)
                            || dept.DeptName.contains(Config.DEPT_CITY2)
                            || dept.DeptName.contains(Config.DEPT_CITY3))) {
                SortModel sortModel = new SortModel();
                sortModel.name = dept.DeptName;
                sortModel.pinYin = dept.DeptQryChar;
                sortModel.sortLetters = dept.DeptQryChar.substring(0, 1).toUpperCase();
                sortModel.mobile = CommonUtil.judgmentTxtValue(dept.ManagePicTel);
                sortModel.address = CommonUtil.judgmentTxtValue(dept.ManagePicAddr);
                sortModel.xLong = CommonUtil.judgmentTxtNumber(dept.XLong);
                sortModel.yLati = CommonUtil.judgmentTxtValue(dept.YLati);
                if (!sortModel.sortLetters.matches("[A-Z]"))
                    sortModel.sortLetters = "#";
                sortModelList.add(sortModel);
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, new PinyinComparator());
        return sortModelList;
    }

    /**
     * 为ListView填充数据
     */
    public List<SortModel> getSortModelListOfDepartmentOut() {
        List<SortModel> sortModelList = new ArrayList<>();
        DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
        List<Department> deptList = deptInfoAccess.queryAllDeptFGS();
        for (Department dept : deptList) {
            //非云南部级公司
            dept.Province = CommonUtil.judgmentTxtValue(dept.Province);
            // Keeps every row whose province text lacks 云南, with no city-name check, so together
            // with getSortModelListOfDepartmentIn it covers all queryAllDeptFGS rows except
            // in-province rows carrying one of the three city markers.
            if (!dept.Province.contains("云南")) {
                SortModel sortModel = new SortModel();
                sortModel.name = dept.DeptName;
                sortModel.pinYin = dept.DeptQryChar;
                sortModel.sortLetters = dept.DeptQryChar.substring(0, 1).toUpperCase();
                sortModel.mobile = CommonUtil.judgmentTxtValue(dept.ManagePicTel);
                sortModel.address = CommonUtil.judgmentTxtValue(dept.ManagePicAddr);
                sortModel.xLong = CommonUtil.judgmentTxtNumber(dept.XLong);
                sortModel.yLati = CommonUtil.judgmentTxtValue(dept.YLati);
                if (!sortModel.sortLetters.matches("[A-Z]"))
                    sortModel.sortLetters = "#";
                sortModelList.add(sortModel);
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, new PinyinComparator());
        return sortModelList;
    }


    /**
     * 为ListView填充数据
     */
    public List<SortModel> getSortModelListOfCityIn() {
        List<SortModel> sortModelList = new ArrayList<>();
        DeptInfoAccess deptInfoAccess = new DeptInfoAccess(mContext);
        // Reads from queryAllDeptFLC and keeps rows regardless of province.
        List<Department> deptList = deptInfoAccess.queryAllDeptFLC();
        for (Department dept : deptList) {
            dept.Province = CommonUtil.judgmentTxtValue(dept.Province);
            SortModel sortModel = new SortModel();
            sortModel.name = dept.DeptName;
            sortModel.pinYin = dept.DeptQryChar;
            sortModel.sortLetters = dept.DeptQryChar.substring(0, 1).toUpperCase();
            sortModel.mobile = CommonUtil.judgmentTxtValue(dept.ManagePicTel);
            sortModel.address = CommonUtil.judgmentTxtValue(dept.ManagePicAddr);
            sortModel.xLong = CommonUtil.judgmentTxtNumber(dept.XLong);
            sortModel.yLati = CommonUtil.judgmentTxtValue(dept.YLati);
            if (!sortModel.sortLetters.matches("[A-Z]"))
                sortModel.sortLetters = "#";
            sortModelList.add(sortModel);
            //去除同城配送库的站点
            if (sortModel.name.contains("同城配送库") || sortModel.name.contains("同城配送")) {
                // An entry whose name contains 同城配送 (which also covers 同城配送库) is taken back out
                // right after being added, so it never reaches the sort.
                sortModelList.remove(sortModel);
            }
        }

        // 根据a-z进行排序源数据
        Collections.sort(sortModelList, new PinyinComparator());
        return sortModelList;
    }
}
