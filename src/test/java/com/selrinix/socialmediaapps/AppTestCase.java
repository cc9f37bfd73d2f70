/*
 * Base class for Robolectric tests that start the real launcher activity. Before each test the
 * architecture components task executor gets a delegate that runs disk work inline and queues
 * main-thread work on the main looper. After each test that delegate is removed, and the DBHelper
 * and AndroidViewModelFactory singletons are closed and nulled by reflection, so the next test
 * builds them against its own Application. Subclasses call launch() for a set-up AddFavActivity,
 * appList() to reach its list and idle() to run pending posts.
 */
package com.selrinix.socialmediaapps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.selrinix.socialmediaapps.activity.AddFavActivity;
import com.selrinix.socialmediaapps.database.DBHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Starts the app as Android does: Robolectric creates App from the manifest, and the launcher
 * screen comes from the package manager's launch intent. Paged loads run at once on the calling
 * thread and post their results to the main looper, which idle() runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    @Before
    public void loadPagesInOrder() {
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                // Runs on the caller's thread, so a load has finished before this returns.
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                // Posting instead of running keeps results queued until idle() drains the looper.
                new Handler(Looper.getMainLooper()).post(runnable);
            }

            @Override
            public boolean isMainThread() {
                return Looper.getMainLooper().isCurrentThread();
            }
        });
    }

    /** DBHelper and the view model factory keep the first test's Application in statics. */
    @After
    public void forgetStatics() throws Exception {
        // Null gives the default executor back before the next test.
        ArchTaskExecutor.getInstance().setDelegate(null);
        // Closes this test's open database before the reference to the helper is dropped.
        DBHelper.getInstance(context()).close();
        clearStatic(DBHelper.class, "mInstance");
        clearStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    /**
     * Sets a static field to null by name, even a private one; an absent name throws
     * NoSuchFieldException and fails the teardown.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static AddFavActivity launch() throws Exception {
        // The launch intent is taken from the package manager as a launcher would take it; a null
        // intent would throw on the next line.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        // The component's class must be an Activity, or asSubclass throws ClassCastException.
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() moves the activity through create, start, resume and making it visible.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs the posted work, such as the first page loads, before the activity is handed back.
        idle();
        return (AddFavActivity) activity;
    }

    protected static RecyclerView appList(Activity activity) {
        return activity.findViewById(R.id.app_list_recycler_view);
    }

    protected static void idle() {
        // Advances the paused main looper's clock by one second and runs every task due by then,
        // delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
