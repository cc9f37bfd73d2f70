/*
 * Pages AppLink rows with the same numbered-page scheme as AppDataSource, but every
 * DBHelper.getApp call also passes the query fixed at construction. One instance therefore only
 * pages through results for that query, and a different query needs a new source.
 */
package com.selrinix.socialmediaapps.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.paging.PageKeyedDataSource;

import com.selrinix.socialmediaapps.database.DBHelper;
import com.selrinix.socialmediaapps.model.AppLink;

import java.util.List;

public class AppSearchDataSource extends PageKeyedDataSource<Integer, AppLink> {

    private DBHelper dbHelper;
    private static final int FIRST_PAGE = 1;
    public static final int PAGE_SIZE = 35;
    /**
     * Set once in the constructor and passed unchanged to each page request.
     */
    private String query;

    public AppSearchDataSource(Context context, String query){
        dbHelper = DBHelper.getInstance(context);
        this.query = query;
    }

    @Override
    public void loadInitial(@NonNull LoadInitialParams<Integer> params, @NonNull LoadInitialCallback<Integer, AppLink> callback) {
        // Page 1 for the query; passed on with no previous key and next key 2.
        List<AppLink> appLinkList =  dbHelper.getApp(FIRST_PAGE, PAGE_SIZE, query);
        // An empty or null result skips the callback.
        if(appLinkList != null && appLinkList.size() > 0){
            callback.onResult(appLinkList, null, FIRST_PAGE + 1);
        }
    }

    @Override
    public void loadBefore(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AppLink> callback) {
        List<AppLink> appLinkList =   dbHelper.getApp(params.key,PAGE_SIZE, query);
        if(appLinkList != null && appLinkList.size() > 0){
            // Key 1 yields null so backward paging stops at the first page; key 4 yields 3.
            Integer previousKey = (params.key > FIRST_PAGE) ? params.key - 1 : null;
            callback.onResult(appLinkList, previousKey);
        }
    }

    @Override
    public void loadAfter(@NonNull LoadParams<Integer> params, @NonNull LoadCallback<Integer, AppLink> callback) {
        List<AppLink> appLinkList =   dbHelper.getApp(params.key,PAGE_SIZE, query);
        if(appLinkList != null && appLinkList.size() > 0){
            // Key n yields n+1, for example 2 gives 3.
            Integer nextKey = params.key + 1;
            callback.onResult(appLinkList, nextKey);
        }
    }
}
