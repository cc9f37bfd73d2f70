/*
 * Sets up the Audience Network ads SDK once per process start and makes ad integration errors
 * crash in debug mode, on a multidex base.
 */
package com.selrinix.socialmediaapps.app;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class App extends MultiDexApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
    }
}
