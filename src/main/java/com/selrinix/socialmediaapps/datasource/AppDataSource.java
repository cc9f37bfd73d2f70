/*
 * Loads AppLink rows from DBHelper in numbered pages of PAGE_SIZE items for the Paging library,
 * starting at page 1. Each load asks DBHelper.getApp for one page and passes it to the callback
 * with the key of the neighbouring page. The library then calls loadAfter with keys 2, 3 and so
 * on.
 */
package com.selrinix.socialmediaapps.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.selrinix.socialmediaapps.database.DBHelper;
import com.selrinix.socialmediaapps.model.AppLink;

import java.util.List;

/**
 * Data Source Class for Keyed Data Source
 */
public class AppDataSource extends PageKeyedDataSource<Integer, AppLink> {
    /**
     * Shared helper taken from DBHelper.getInstance in the constructor and used by all three load
     * methods.
     */
    private DBHelper dbHelper;
    private static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 35;

    public AppDataSource(Context context){
        dbHelper = DBHelper.getInstance(context);
    }


    /**
     * Init Loading of Items from DB
     * @param params
     * @param callback
     */
    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AppLink> callback) {
       // The first page is always requested as page 1.
       List<AppLink> appLinkList =  dbHelper.getApp(FIRST_PAGE, PAGE_SIZE);
       // Results are passed to the callback only when the list is non-null and has at least one
       // item.
       if(appLinkList != null && appLinkList.size() > 0){
           // Page 1 gets a null previous key, so the library does not page backward from it, and
           // next key 2.
           callback.onResult(appLinkList, null, FIRST_PAGE + 1);
       }
    }

    /**
     * Load Before the position
     * @param params
     * @param callback
     */
    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AppLink> callback) {
        List<AppLink> appLinkList =   dbHelper.getApp(params.key,PAGE_SIZE);
        if(appLinkList != null && appLinkList.size() > 0){
            // Key 3 gives previous key 2; key 1 gives null, which ends backward paging.
            Integer previousKey = (params.key > FIRST_PAGE) ? params.key - 1 : null;
            callback.onResult(appLinkList, previousKey);
        }

    }

    /**
     * Load After the Given position
     * @param params
     * @param callback
     */
    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AppLink> callback) {
        List<AppLink> appLinkList =   dbHelper.getApp(params.key,PAGE_SIZE);
        if(appLinkList != null && appLinkList.size() > 0){
            // No upper bound is checked here: key 2 gives next key 3.
            Integer nextKey = params.key + 1;
            callback.onResult(appLinkList, nextKey);
        }

    }
}
