/*
 * Creates AppSearchDataSource instances bound to the query given to this factory. It posts each
 * one to a LiveData so callers can reach the current source. Because the query is stored once,
 * every source from one factory searches the same text.
 */
package com.selrinix.socialmediaapps.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.selrinix.socialmediaapps.model.AppLink;

public class AppSearchDataSourceFactory extends DataSource.Factory {
    private Context mContext;
    /**
     * Copied into each source created by create().
     */
    private String query;
    private MutableLiveData<PageKeyedDataSource<Integer, AppLink>> mutableLiveData;

    public AppSearchDataSourceFactory(Context mContext, String query) {
        this.query = query;
        mutableLiveData = new MutableLiveData<>();
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public DataSource create() {
        final AppSearchDataSource appSearchDataSource = new AppSearchDataSource(mContext, query);
        // Delivered asynchronously, so the LiveData may still hold the previous source for a
        // moment after create returns.
        mutableLiveData.postValue(appSearchDataSource);
        return appSearchDataSource;
    }

    public MutableLiveData<PageKeyedDataSource<Integer, AppLink>> getMutableLiveData() {
        return mutableLiveData;
    }
}
