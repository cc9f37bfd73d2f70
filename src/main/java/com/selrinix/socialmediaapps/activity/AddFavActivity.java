/*
 * Shows a paged list of app links in a RecyclerView under a banner ad, and changes a link's
 * favorite state when it is tapped. onCreate builds the ad and the list, then getApps observes the
 * view model's paged LiveData and passes each new PagedList to the adapter. Both click callbacks
 * call the view model's fabChanged, choose a toast from its return value, and close the screen.
 * The ad view is kept in a field so that onDestroy can release it.
 */
package com.selrinix.socialmediaapps.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.selrinix.socialmediaapps.R;
import com.selrinix.socialmediaapps.adapter.AddFavAdapter;
import com.selrinix.socialmediaapps.model.AppLink;
import com.selrinix.socialmediaapps.model.AppLinkViewModel;

public class AddFavActivity extends AppCompatActivity implements AddFavAdapter.OnItemClickListener {
    private static final String TAG = "AddFavActivity";
    private AdView adView;
    private AppLinkViewModel appLinkViewModel;
    private AddFavAdapter addFavAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fav);

        adView = new AdView(this, getString(R.string.banner_ad_id),
                AdSize.BANNER_HEIGHT_50);

        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();

        // Each callback only logs, so a failed or loaded ad changes nothing on screen.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e(TAG, "onAdClicked: ");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "onLoggingImpression: ");
            }
        });

        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only if one exists. Its press arrives as android.R.id.home in
        // onOptionsItemSelected.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        RecyclerView rvAppList = findViewById(R.id.app_list_recycler_view);
        // Created before the observer in getApps, which reads it along with the adapter.
        appLinkViewModel = ViewModelProviders.of(this).get(AppLinkViewModel.class);
        addFavAdapter = new AddFavAdapter(this);
        rvAppList.setHasFixedSize(true);
        rvAppList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvAppList.setAdapter(addFavAdapter);

        addFavAdapter.setOnItemClickListener(this);

        getApps();
    }

    private void getApps() {
        // The observer is tied to this activity's lifecycle, so submitList runs only while the
        // activity is at least started, and the observer is removed on destroy.
        appLinkViewModel.getApp().observe(this, new Observer<PagedList<AppLink>>() {
            @Override
            public void onChanged(PagedList<AppLink> appLinks) {
                addFavAdapter.submitList(appLinks);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // adView is null only if onCreate did not get as far as creating it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home case calls finish and still returns the superclass's result.
        if (item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClicked(AppLink app) {
        // A return of 0 shows the remove toast and any other value shows the add toast. finish
        // then closes the screen, so each visit makes one change.
        if (appLinkViewModel.fabChanged(app) == 0) {
            Toast.makeText(this, "Remove from Favorite", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Add into Favorite", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void onFabClicked(AppLink app) {
        // Handled the same as onItemClicked, so tapping the row and tapping its favorite control
        // have the same effect.
        if (appLinkViewModel.fabChanged(app) == 0) {
            Toast.makeText(this, "Remove from Favorite", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Add into Favorite", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
