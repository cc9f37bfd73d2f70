/*
 * Tests AppLinkViewModel and DBHelper.getAllApps() against the rows the app ships with. load()
 * observes a LiveData of pages and drains the main looper, then returns the list delivered last.
 * The tests check these things: favorites and non-favorites split the rows by IsFab, and
 * fabChanged moves a row between them. getApp matches names that contain a text, and isAppExist
 * needs exactly one row with the name. Paging hands out 35 rows first and then the short
 * remainder.
 */
package com.selrinix.socialmediaapps.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.paging.PagedList;

import com.selrinix.socialmediaapps.AppTestCase;
import com.selrinix.socialmediaapps.activity.AddFavActivity;
import com.selrinix.socialmediaapps.database.DBHelper;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The view model as AddFavActivity creates it, on the shipped database. */
public class AppLinkViewModelTest extends AppTestCase {

    /**
     * With the activity as owner, the provider returns the instance the activity already holds, so
     * the test sees that same state.
     */
    private static AppLinkViewModel viewModel() throws Exception {
        AddFavActivity activity = launch();
        return ViewModelProviders.of(activity).get(AppLinkViewModel.class);
    }

    /**
     * observeForever never removes its observer, so each call adds another; the AtomicReference
     * only carries the latest list out of the lambda.
     */
    private static PagedList<AppLink> load(LiveData<PagedList<AppLink>> pages) {
        AtomicReference<PagedList<AppLink>> list = new AtomicReference<>();
        pages.observeForever(list::set);
        idle();
        // Null if no list was delivered during idle().
        return list.get();
    }

    private static List<String> names(List<AppLink> apps) {
        List<String> names = new ArrayList<>();
        for (AppLink app : apps) {
            names.add(app.getName());
        }
        return names;
    }

    /**
     * Builds the expected non-favorite list in getAllApps() order, keeping only rows whose flag is
     * exactly 0.
     */
    private static List<String> notFavouriteNames() {
        List<String> names = new ArrayList<>();
        for (AppLink app : DBHelper.getInstance(context()).getAllApps()) {
            if (app.getIsFab() == 0) names.add(app.getName());
        }
        return names;
    }

    @Test
    public void favouritesAndTheRestAreListedApartAndFabChangedMovesARow() throws Exception {
        AppLinkViewModel viewModel = viewModel();
        // The shipped favorites, in this order.
        assertEquals(Arrays.asList("Instagram", "WhatsApp", "Telegram"), names(load(viewModel.getFabApp())));
        assertEquals(notFavouriteNames(), names(load(viewModel.getNotFabApp())));

        // Facebook is the first non-favorite row in the shipped data.
        AppLink facebook = load(viewModel.getNotFabApp()).get(0);
        assertEquals(1, viewModel.fabChanged(facebook));
        // Fresh loads after the change must show Facebook moved from one list to the other.
        assertTrue(names(load(viewModel.getFabApp())).contains("Facebook"));
        assertFalse(names(load(viewModel.getNotFabApp())).contains("Facebook"));
    }

    @Test
    public void searchListsTheNamesThatContainTheText() throws Exception {
        AppLinkViewModel viewModel = viewModel();
        // A name matches when it contains the text anywhere: "gram" hits two names, returned in
        // this order.
        assertEquals(Arrays.asList("Instagram", "Telegram"), names(load(viewModel.getApp("gram"))));
        assertTrue(load(viewModel.getApp("no such app")).isEmpty());
    }

    @Test
    public void anAppExistsWhenExactlyOneRowHasItsName() throws Exception {
        AppLinkViewModel viewModel = viewModel();
        // A prefix does not count: "Red" does not match "Reddit".
        assertTrue(viewModel.isAppExist("Reddit"));
        assertFalse(viewModel.isAppExist("Red"));

        ContentValues twin = new ContentValues();
        twin.put("Name", "Reddit");
        // Adds a second row with the same name; only Name is given.
        DBHelper.getInstance(context()).getWritableDatabase().insert("social_apps_link", null, twin);
        // With two rows named Reddit the answer turns false, so existence means exactly one match,
        // not at least one.
        assertFalse(viewModel.isAppExist("Reddit"));
    }

    @Test
    public void getAllAppsReadsEveryRow() {
        DBHelper dbHelper = DBHelper.getInstance(context());
        // Counts the rows directly in SQL to compare with the helper's list.
        long rows = DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "social_apps_link");

        List<AppLink> apps = dbHelper.getAllApps();

        assertEquals(rows, apps.size());
        // In getAllApps() order the shipped rows start with Facebook and end with Viber.
        assertEquals("Facebook", apps.get(0).getName());
        assertEquals("Viber", apps.get(apps.size() - 1).getName());
    }

    @Test
    public void listsLoadPageAfterPageOf35AndEndOnTheShortPage() throws Exception {
        SQLiteDatabase db = DBHelper.getInstance(context()).getWritableDatabase();
        // Adds 40 favorites; with 54 rows in all below, the shipped data holds 14 rows, 3 of them
        // favorites.
        for (int i = 1; i <= 40; i++) {
            ContentValues row = new ContentValues();
            row.put("Name", "App " + i);
            row.put("IsFab", 1);
            db.insert("social_apps_link", null, row);
        }
        AddFavActivity activity = launch();
        assertEquals(54, appList(activity).getAdapter().getItemCount());
        // Scrolling to the last row, index 53, must leave the count at 54.
        appList(activity).scrollToPosition(53);
        idle();
        assertEquals(54, appList(activity).getAdapter().getItemCount());

        AppLinkViewModel viewModel = ViewModelProviders.of(activity).get(AppLinkViewModel.class);
        PagedList<AppLink> favourites = load(viewModel.getFabApp());
        // The first page of favorites holds 35 of the 43 (3 shipped plus 40 added).
        assertEquals(35, favourites.size());
        // Touching the last loaded item, index 34, asks for the next page, which brings the
        // remaining 8: 35 + 8 = 43.
        favourites.loadAround(34);
        idle();
        assertEquals(43, favourites.size());
        // The inserted rows come last, so App 40 sits at index 42.
        assertEquals("App 40", favourites.get(42).getName());
        // Loading around the end adds nothing, because the short page of 8 ended the list.
        favourites.loadAround(42);
        idle();
        assertEquals(43, favourites.size());
    }
}
