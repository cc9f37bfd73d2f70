/*
 * Hands the app-link list to the UI as paged LiveData in four variants: all links, a text search,
 * favourites and non-favourites. It also toggles the favourite status through the database helper.
 * Each list getter builds a new data-source factory from the application context. It pairs that
 * factory with a PagedList config using the matching source's PAGE_SIZE, with placeholders
 * disabled. Every call therefore returns a separate LiveData stream rather than a cached one.
 * Favourite changes go straight to the database, and the new flag value is returned to the caller.
 */
package com.selrinix.socialmediaapps.model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.selrinix.socialmediaapps.database.DBHelper;
import com.selrinix.socialmediaapps.datasource.AppDataSource;
import com.selrinix.socialmediaapps.datasource.AppDataSourceFactory;
import com.selrinix.socialmediaapps.datasource.AppSearchDataSource;
import com.selrinix.socialmediaapps.datasource.AppSearchDataSourceFactory;
import com.selrinix.socialmediaapps.datasource.FavAppDataSource;
import com.selrinix.socialmediaapps.datasource.FavAppDataSourceFactory;
import com.selrinix.socialmediaapps.datasource.NotFavAppDataSource;
import com.selrinix.socialmediaapps.datasource.NotFavAppDataSourceFactory;

public class AppLinkViewModel extends AndroidViewModel {

    /**
     * Obtained once through DBHelper.getInstance in the constructor, and used for the existence
     * check and favourite writes.
     */
    private DBHelper dbHelper;

    public AppLinkViewModel(@NonNull Application application) {
        super(application);

        dbHelper = DBHelper.getInstance(application);
    }

    //Paging library for the app list
    public LiveData<PagedList<AppLink>> getApp() {

        // The factory gets the application context, which lives as long as this ViewModel's
        // Application.
        AppDataSourceFactory appDataSourceFactory = new AppDataSourceFactory(this.getApplication().getApplicationContext());

        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(AppDataSource.PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build();

        // A new LiveData is built on each call, so repeated calls give independent paging streams.
        return new LivePagedListBuilder<>(appDataSourceFactory, config).build();

    }

    /**
     * The search text is fixed into the factory, so a different query needs a new call and yields
     * a new LiveData.
     */
    public LiveData<PagedList<AppLink>> getApp(String searchVal) {

        AppSearchDataSourceFactory appSearchDataSourceFactory = new AppSearchDataSourceFactory(this.getApplication().getApplicationContext(), searchVal);

        PagedList.Config config = new PagedList.Config.Builder()
                .setPageSize(AppSearchDataSource.PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build();

        return new LivePagedListBuilder<>(appSearchDataSourceFactory, config).build();

    }

    /**
     * Delegates to dbHelper.appExist with the name exactly as given.
     */
    public boolean isAppExist(String name) {
        return dbHelper.appExist(name);
    }

    public LiveData<PagedList<AppLink>> getFabApp() {

        FavAppDataSourceFactory dataSourceFactory = new FavAppDataSourceFactory(this.getApplication().getApplicationContext());

        PagedList.Config pagedListConfig= new PagedList.Config.Builder()
                .setPageSize(FavAppDataSource.PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build();

        return new LivePagedListBuilder<>(dataSourceFactory, pagedListConfig).build();

    }

    public LiveData<PagedList<AppLink>> getNotFabApp() {

        NotFavAppDataSourceFactory dataSourceFactory = new NotFavAppDataSourceFactory(this.getApplication().getApplicationContext());

        PagedList.Config pagedListConfig= new PagedList.Config.Builder()
                .setPageSize(NotFavAppDataSource.PAGE_SIZE)
                .setEnablePlaceholders(false)
                .build();

        return new LivePagedListBuilder<>(dataSourceFactory, pagedListConfig).build();

    }

    /**
     * Example: an item with isFab 1 is removed from favourites and 0 is returned, while an item
     * with 0, or a negative value, is added and 1 is returned. AppLink has no setter, so the
     * passed object keeps its old flag and callers must use the returned value.
     */
    public int fabChanged(AppLink appLink) {
        int isFab;

        if (appLink.getIsFab() > 0) {
            isFab = 0;
            dbHelper.removeFav(appLink);
        } else {
            isFab = 1;
            dbHelper.addFav(appLink);
        }

        return isFab;
    }

}
