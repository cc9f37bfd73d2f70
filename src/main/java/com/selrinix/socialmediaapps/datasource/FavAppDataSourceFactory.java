/*
 * Creates a new FavAppDataSource whenever the Paging library requests one and posts it to a
 * LiveData. Holders of the factory can then reach the source currently in use, for example to
 * invalidate it after the stored data changes.
 */
package com.selrinix.socialmediaapps.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.selrinix.socialmediaapps.model.AppLink;

public class FavAppDataSourceFactory extends DataSource.Factory {
    /**
     * Kept to construct each new source.
     */
    private Context mContext;
    private MutableLiveData<PageKeyedDataSource<Integer, AppLink>> mutableLiveData;


    public FavAppDataSourceFactory(Context mContext) {
        mutableLiveData = new MutableLiveData<>();
        this.mContext = mContext;
    }
    @NonNull
    @Override
    public DataSource create() {
        final FavAppDataSource favAppDataSource = new FavAppDataSource(mContext);
        // postValue hands the value over asynchronously on the main thread.
        mutableLiveData.postValue(favAppDataSource);
        return favAppDataSource;


    }

    public MutableLiveData<PageKeyedDataSource<Integer, AppLink>> getMutableLiveData(){
        return mutableLiveData;
    }
}
