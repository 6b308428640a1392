/*
 * Caches department records in a local SQLite table and reads them back as Department objects,
 * either all rows or only the rows of one type. insert writes one row per department together with
 * a version string, and getVersion reads that string back from the first row so a caller can
 * compare it. Every reader goes through selectAll, which returns an open cursor that the reader
 * walks to the end and then closes. drop deletes the whole database file.
 */
package com.prironor.customer.main.ynyj.common.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.prironor.customer.main.ynyj.entity.model.Department;

import java.util.ArrayList;
import java.util.List;

public class DeptInfoAccess extends SQLiteOpenHelper {
    /**
     * Log tag, set to the fully qualified class name.
     */
    private final String TAG = DeptInfoAccess.class.getName();
    // 数据库名称
    private static final String DATABASE_NAME = "db_customer_department_ynyj";
    // 数据库版本
    private static final int DATABASE_VERSION = 1;
    // 表名
    private static final String TABLE_NAME = "TA_CUSTOMER_DEPARTMENT_YNYJ";
    // 字段名
    private static final String FIELD_ID = "_id";
    private static final String FIELD_NAME = "DEPT_NAME";
    private static final String FIELD_QRY = "DEPT_QRY_CHAR";
    private static final String FIELD_TYPE = "DEPT_TYPE";
    /**
     * Generic text columns: DEFAULT1 to DEFAULT6 hold the Department fields ManagePic,
     * ManagePicTel, ManagePicAddr, XLong, YLati and Province in that order, while DEFAULT7 and
     * DEFAULT8 are created but never written or read in this class.
     */
    private static final String DEFAULT1 = "DEFAULT1";
    private static final String DEFAULT2 = "DEFAULT2";
    private static final String DEFAULT3 = "DEFAULT3";
    private static final String DEFAULT4 = "DEFAULT4";
    private static final String DEFAULT5 = "DEFAULT5";
    private static final String DEFAULT6 = "DEFAULT6";
    private static final String DEFAULT7 = "DEFAULT7";
    private static final String DEFAULT8 = "DEFAULT8";
    /**
     * Column for the version string that insert copies into every row; getVersion reads it back
     * from the first row only.
     */
    private static final String TABLE_VER = "DEPT_VER";

    /**
     * Opens nothing yet: SQLiteOpenHelper creates or upgrades the file on the first
     * getReadableDatabase or getWritableDatabase call, and that call runs onCreate or onUpgrade.
     */
    public DeptInfoAccess(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs only when the database file does not exist yet; every column except _id is text, so
     * coordinates and version are stored as strings.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        //声明SQLLite建表语句
        final String sql = "Create table " + TABLE_NAME
                + "(" + FIELD_ID + " integer primary key autoincrement,"
                + TABLE_VER + " text,"
                + FIELD_NAME + " text,"
                + FIELD_QRY + " text,"
                + FIELD_TYPE + " text,"

                + DEFAULT1 + " text," // managePic
                + DEFAULT2 + " text," //managetel
                + DEFAULT3 + " text," //manageAdd
                + DEFAULT4 + " text," //XLong
                + DEFAULT5 + " text," //YLati
                + DEFAULT6 + " text," //Province
                + DEFAULT7 + " text,"
                + DEFAULT8 + " text"
                + ");";
        Log.i(TAG, "---dept sql:" + sql);
        //执行sql语句
        db.execSQL(sql);
    }

    /**
     * Runs when DATABASE_VERSION is raised above the version stored in the file; it discards every
     * cached row and rebuilds an empty table, so the data has to be inserted again.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 声明表销毁的SQL语句
        String sql = " DROP TABLE IF EXISTS " + TABLE_NAME;
        // 执行表销毁
        db.execSQL(sql);
        // 重新建表
        onCreate(db);
    }

    /**
     * Returns an open cursor over every row; the caller owns it and must close it, as each method
     * here does after its loop.
     */
    private Cursor selectAll() {
        final SQLiteDatabase db = this.getReadableDatabase();
        final String sql = "select  *  from " + TABLE_NAME;
        return db.rawQuery(sql, null);
    }

    public String getVersion() {
        // Kept when the table is empty, for example right after the table is created.
        String version = "1";

        Cursor cursor = selectAll();
        // 只读取第一条数据的版本
        while (cursor.moveToNext()) {
            version = cursor.getString(cursor.getColumnIndex(TABLE_VER));
            Log.i(TAG, "---dept sqlite version:" + version);
            // Stops after the first row, so a table of 300 rows costs a single read; with no rows
            // the loop body never runs and "1" is returned.
            break;
        }
        cursor.close();
        return version;
    }

    /**
     * Appends one row per call with no uniqueness check, so inserting the same department twice
     * gives two rows with different _id values; DeptType goes into DEPT_TYPE, the column the
     * filtered queries test.
     */
    public void insert(Department dept, String vers) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put(TABLE_VER, vers);
        cv.put(FIELD_NAME, dept.DeptName);
        cv.put(FIELD_QRY, dept.DeptQryChar);
        cv.put(FIELD_TYPE, dept.DeptType);
        cv.put(DEFAULT1, dept.ManagePic);  //managePic
        cv.put(DEFAULT2, dept.ManagePicTel); //managetel
        cv.put(DEFAULT3, dept.ManagePicAddr); //manageAdd
        cv.put(DEFAULT4, dept.XLong); //XLong
        cv.put(DEFAULT5, dept.YLati); //YLati
        cv.put(DEFAULT6, dept.Province); //Province

        Log.i(TAG, "---insert deptName:" + dept.DeptName + "---QRY:" + dept.DeptQryChar);
        // cv holds ten keys even when some Department fields are null, so the row is never empty.
        db.insert(TABLE_NAME, null, cv);
    }

    /**
     * Builds one Department per row; DeptType is not read from the cursor, so it is left unset on
     * every returned object.
     */
    public List<Department> queryAll() {
        List<Department> deptList = new ArrayList<>();
        Cursor cursor = selectAll();
        // 遍历表中所有的数据
        while (cursor.moveToNext()) {
            Department dept = new Department();
            dept.DeptName = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
            dept.DeptQryChar = cursor.getString(cursor.getColumnIndex(FIELD_QRY));
            dept.ManagePic = cursor.getString(cursor.getColumnIndex(DEFAULT1));  //managePic
            dept.ManagePicTel = cursor.getString(cursor.getColumnIndex(DEFAULT2)); //managetel
            dept.ManagePicAddr = cursor.getString(cursor.getColumnIndex(DEFAULT3)); //manageAdd
            dept.XLong = cursor.getString(cursor.getColumnIndex(DEFAULT4)); //XLong
            dept.YLati = cursor.getString(cursor.getColumnIndex(DEFAULT5)); //YLati
            dept.Province = cursor.getString(cursor.getColumnIndex(DEFAULT6)); //Province

            deptList.add(dept);
        }
        cursor.close();
        return deptList;
    }

    /**
     * Like queryAll, but keeps only rows whose DEPT_TYPE equals "分理处" exactly and whose name does
     * not contain "测试"; a row of type "分公司", or a row of type "分理处" named "测试A", is skipped.
     */
    public List<Department> queryAllDeptFLC() {
        List<Department> deptList = new ArrayList<>();
        Cursor cursor = selectAll();
        // 遍历表中所有的数据
        while (cursor.moveToNext()) {
            if (!cursor.getString(cursor.getColumnIndex(FIELD_TYPE)).equals("分理处")) continue;
            if (cursor.getString(cursor.getColumnIndex(FIELD_NAME)).contains("测试"))
                continue;
            Department dept = new Department();
            dept.DeptName = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
            dept.DeptQryChar = cursor.getString(cursor.getColumnIndex(FIELD_QRY));
            dept.ManagePic = cursor.getString(cursor.getColumnIndex(DEFAULT1));  //managePic
            dept.ManagePicTel = cursor.getString(cursor.getColumnIndex(DEFAULT2)); //managetel
            dept.ManagePicAddr = cursor.getString(cursor.getColumnIndex(DEFAULT3)); //manageAdd
            dept.XLong = cursor.getString(cursor.getColumnIndex(DEFAULT4)); //XLong
            dept.YLati = cursor.getString(cursor.getColumnIndex(DEFAULT5)); //YLati
            dept.Province = cursor.getString(cursor.getColumnIndex(DEFAULT6)); //Province
            deptList.add(dept);
        }
        cursor.close();
        return deptList;
    }

    /**
     * Same filter as queryAllDeptFLC with the type "分公司"; because a row has one type, the two
     * lists never share a row.
     */
    public List<Department> queryAllDeptFGS() {
        List<Department> deptList = new ArrayList<>();
        Cursor cursor = selectAll();
        // 遍历表中所有的数据
        while (cursor.moveToNext()) {
            if (!cursor.getString(cursor.getColumnIndex(FIELD_TYPE)).equals("分公司")) continue;
            if (cursor.getString(cursor.getColumnIndex(FIELD_NAME)).contains("测试"))
                continue;
            Department dept = new Department();
            dept.DeptName = cursor.getString(cursor.getColumnIndex(FIELD_NAME));
            dept.DeptQryChar = cursor.getString(cursor.getColumnIndex(FIELD_QRY));
            dept.ManagePic = cursor.getString(cursor.getColumnIndex(DEFAULT1));  //managePic
            dept.ManagePicTel = cursor.getString(cursor.getColumnIndex(DEFAULT2)); //managetel
            dept.ManagePicAddr = cursor.getString(cursor.getColumnIndex(DEFAULT3)); //manageAdd
            dept.XLong = cursor.getString(cursor.getColumnIndex(DEFAULT4)); //XLong
            dept.YLati = cursor.getString(cursor.getColumnIndex(DEFAULT5)); //YLati
            dept.Province = cursor.getString(cursor.getColumnIndex(DEFAULT6)); //Province
            deptList.add(dept);
        }
        cursor.close();
        return deptList;
    }

    /**
     * Deletes the file named DATABASE_NAME through the given context and returns the boolean
     * result of Context.deleteDatabase.
     */
    public boolean drop(Context context){
        return context.deleteDatabase(DATABASE_NAME);
    }
}
