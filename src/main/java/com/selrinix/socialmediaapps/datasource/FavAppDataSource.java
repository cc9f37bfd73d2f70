/*
 * Pages through the AppLink lists returned by DBHelper.getFabApps in numbered pages of PAGE_SIZE,
 * starting at page 1. The initial load returns page 1 with next key 2. Later loads step the key by
 * one in either direction, and backward paging stops at page 1.
 */
package com.selrinix.socialmediaapps.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.selrinix.socialmediaapps.database.DBHelper;
import com.selrinix.socialmediaapps.model.AppLink;

import java.util.List;

public class FavAppDataSource extends PageKeyedDataSource<Integer,AppLink> {
    /**
     * Shared helper taken from DBHelper.getInstance, used by all three load methods.
     */
    private DBHelper dbHelper;
    private static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 35;

    public FavAppDataSource(Context context){
        dbHelper = DBHelper.getInstance(context);
    }


    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AppLink> callback) {
        // Initial load always asks for page 1.
        List<AppLink> appLinkList =  dbHelper.getFabApps(FIRST_PAGE, PAGE_SIZE);
        if(appLinkList != null && appLinkList.size() > 0){
            // A null previous key tells the library there is nothing before page 1.
            callback.onResult(appLinkList, null, FIRST_PAGE + 1);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AppLink> callback) {
        List<AppLink> appLinkList =   dbHelper.getFabApps(params.key,PAGE_SIZE);
        if(appLinkList != null && appLinkList.size() > 0){
            // Key 2 gives 1; key 1 gives null, ending backward loads.
            Integer previousKey = (params.key > FIRST_PAGE) ? params.key - 1 : null;
            callback.onResult(appLinkList, previousKey);
        }
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AppLink> callback) {
        List<AppLink> appLinkList =   dbHelper.getFabApps(params.key,PAGE_SIZE);
        if(appLinkList != null && appLinkList.size() > 0){
            // Key 5 gives 6; loading continues forward while results arrive.
            Integer nextKey = params.key + 1;
            callback.onResult(appLinkList, nextKey);
        }
    }
}
