/*
 * Starts the launcher screen and checks it from outside: the action bar with its up arrow, the
 * list filled from DBHelper.getAllApps() with matching names, icons and favorite images, the
 * banner AdView, and the logged ad error. Tapping a row or its favorite button must flip that
 * app's IsFab value in the database, show the matching toast and finish the activity, as must the
 * up arrow finish it. Each test launches afresh, and AppTestCase resets the shared singletons
 * between tests.
 */
package com.selrinix.socialmediaapps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.selrinix.socialmediaapps.AppTestCase;
import com.selrinix.socialmediaapps.R;
import com.selrinix.socialmediaapps.app.App;
import com.selrinix.socialmediaapps.database.DBHelper;
import com.selrinix.socialmediaapps.model.AppLink;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class AddFavActivityTest extends AppTestCase {

    @Test
    public void startOpensTheLauncherScreenWithActionBarListAndBanner() throws Exception {
        AddFavActivity activity = launch();

        assertTrue(activity.getApplication() instanceof App);
        assertTrue(activity.getSupportActionBar().isShowing());
        // Masks out the other display flags so only the up-arrow bit is compared.
        assertEquals(ActionBar.DISPLAY_HOME_AS_UP, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        // Rows are laid out only if launch()'s idle() delivered the first page.
        assertTrue(appList(activity).getChildCount() > 0);
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The banner's load ends in the listener's onError, which the activity logs under its tag
        // with this prefix.
        assertTrue(ShadowLog.getLogsForTag("AddFavActivity").stream().anyMatch(log -> log.msg.startsWith("onError: ")));
    }

    @Test
    public void listShowsEachRowsNameIconAndFavouriteState() throws Exception {
        AddFavActivity activity = launch();
        RecyclerView list = appList(activity);
        List<AppLink> apps = DBHelper.getInstance(activity).getAllApps();

        // The item count is compared with every database row, while the loop below checks only the
        // rows laid out as children.
        assertEquals(apps.size(), list.getAdapter().getItemCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // The row's adapter position indexes into getAllApps(), so the list must keep that
            // query's order.
            AppLink app = apps.get(list.getChildAdapterPosition(row));
            assertEquals(app.getName(), ((TextView) row.findViewById(R.id.app_name)).getText().toString());
            // The cast to BitmapDrawable needs a decoded bitmap, so every visible app must have
            // icon bytes.
            assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.app_icon)).getDrawable()).getBitmap());
            ImageButton fav = row.findViewById(R.id.fav_button);
            // getCreatedFromResId tells which drawable resource the button image was made from.
            assertEquals(app.getIsFab() > 0 ? R.drawable.ic_fav : R.drawable.ic_not_fav, shadowOf(fav.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void tapOnARowFlipsItsFavouriteStateAndCloses() throws Exception {
        // Row 0 is expected to be added and row 1 removed, so the two taps cover both directions.
        tapFlipsFavouriteAndCloses(0, false, "Add into Favorite");
        tapFlipsFavouriteAndCloses(1, false, "Remove from Favorite");
    }

    @Test
    public void tapOnTheFavouriteButtonFlipsItsFavouriteStateAndCloses() throws Exception {
        tapFlipsFavouriteAndCloses(1, true, "Remove from Favorite");
    }

    private void tapFlipsFavouriteAndCloses(int position, boolean onButton, String toast) throws Exception {
        AddFavActivity activity = launch();
        // Read before the tap so the expected value can be its flip.
        int wasFab = DBHelper.getInstance(activity).getAllApps().get(position).getIsFab();
        // The holder must be laid out, since findViewHolderForAdapterPosition returns null for a
        // position not on screen.
        View row = appList(activity).findViewHolderForAdapterPosition(position).itemView;

        (onButton ? row.findViewById(R.id.fav_button) : row).performClick();

        // A flip turns any positive value into 0 and 0 into 1.
        assertEquals(wasFab > 0 ? 0 : 1, DBHelper.getInstance(activity).getAllApps().get(position).getIsFab());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // isFinishing shows that finish() was called; the activity is not destroyed yet.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void upClosesTheScreen() throws Exception {
        AddFavActivity activity = launch();

        // android.R.id.home is the id sent by the action bar's up arrow.
        shadowOf(activity).clickMenuItem(android.R.id.home);

        assertTrue(activity.isFinishing());
    }
}
