/*
 * Builds a fresh AppDataSource each time the Paging library asks for one. Each new source is
 * published through a LiveData, so code holding the factory can reach the current source, for
 * example to invalidate it.
 */
package com.selrinix.socialmediaapps.datasource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;

import com.selrinix.socialmediaapps.model.AppLink;

public class AppDataSourceFactory extends DataSource.Factory {

    /**
     * Kept so that every source created later can be built with it.
     */
    private Context mContext;
    private MutableLiveData<PageKeyedDataSource<Integer, AppLink>> mutableLiveData;

    public AppDataSourceFactory(Context context){
        mutableLiveData = new MutableLiveData<>();
        this.mContext = context;
    }
    @NonNull
    @Override
    public DataSource create() {
        AppDataSource appDataSource = new AppDataSource(mContext);
        // postValue sets the value asynchronously on the main thread, so observers may see the new
        // source after create has returned.
        mutableLiveData.postValue(appDataSource);
        return appDataSource;
    }

    public MutableLiveData<PageKeyedDataSource<Integer, AppLink>> getMutableLiveData(){
        return mutableLiveData;
    }
}
