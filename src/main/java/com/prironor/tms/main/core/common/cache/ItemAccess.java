/*
 * SQLite cache of distinct item description strings in a single table. insert and delete first
 * check membership by reading every row through queryAll, so duplicates are skipped and deleting
 * an absent value does nothing. queryItemDesc returns the list with a blank first entry. The
 * schema is created on first open, and a version bump drops the table and every cached row.
 */
package com.prironor.tms.main.core.common.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ItemAccess extends SQLiteOpenHelper {

    private static final String TAG = ItemAccess.class.getName();

    private static final String DATABASE_NAME = "db_item_main";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NAME = "BA_ITEM_MAIN";
    private static final String FIELD_ID = "_id";
    /**
     * This column is created by onCreate but never written by insert, so it stays null in each
     * inserted row.
     */
    public static final String FIELD_VER = "VERSION";
    private static final String FIELD_ITEM_DESC = "ITEM_DESC";

    public ItemAccess(Context context){
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "Create table "+ TABLE_NAME + "("
                    + FIELD_ID + " integer primary key autoincrement,"
                    + FIELD_VER + " text,"
                    + FIELD_ITEM_DESC + " text"
                    + ");";
        Log.i(TAG,"---dept sql:"+sql);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String sql = " DROP TABLE IF EXISTS "+ TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    public void insert(String itemDesc){
        if (!exists(itemDesc)) {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put(FIELD_ITEM_DESC,itemDesc);
            db.insert(TABLE_NAME,null,contentValues);
        }
    }

    public void delete(String itemDesc){
        if (exists(itemDesc)) {
            SQLiteDatabase db = getWritableDatabase();
            String whereClause = FIELD_ITEM_DESC + " = ?";
            Log.i(TAG, "---sql:DELETE FROM " + TABLE_NAME + " WHERE " + whereClause);
            db.delete(TABLE_NAME, whereClause, new String[]{itemDesc});
        }
    }

    /**
     * Clears the rows but keeps the table; AUTOINCREMENT ids continue from their previous maximum.
     */
    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

    private Cursor queryTheCursor() {
        SQLiteDatabase db = getReadableDatabase();
        String sql = "SELECT * FROM " + TABLE_NAME ;
        return db.rawQuery(sql, null);
    }

    /**
     * Linear scan of all rows with exact, case-sensitive matching; value must not be null, or
     * equals throws NullPointerException.
     */
    private boolean exists(String value){
        List<String> itemDescList = this.queryAll();
        boolean exists = false;
        for(String itemDesc:itemDescList){
            if(value.equals(itemDesc)){
                exists = true;
                break;
            }
        }
        return exists;
    }

    public List<String> queryAll(){
        List<String> itemDescList = new ArrayList<>();
        Cursor c = queryTheCursor();
        while (c.moveToNext()) {
            String itemDesc = c.getString(c.getColumnIndex(FIELD_ITEM_DESC));
            itemDescList.add(itemDesc);
        }
        c.close();
        return itemDescList;
    }

    /**
     * The leading empty string gives a blank first choice: rows "A" and "B" give ["", "A", "B"],
     * and an empty table gives [""].
     */
    public String[] queryItemDesc(){
        List<String> itemDescList = this.queryAll();
        String[] itemDescArray = new String[itemDescList.size() + 1];
        itemDescArray[0] = "";
        for(int i = 0;i<itemDescList.size();i++){
            itemDescArray[i+1] = itemDescList.get(i);
        }
        return itemDescArray;
    }

}
