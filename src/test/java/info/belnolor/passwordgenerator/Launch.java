/*
 * Starts activities with Robolectric for every test and first makes sure the content, chat and
 * feedback servers are running. launcher finds the manifest's launcher activity instead of naming
 * a class, so tests follow whatever the manifest declares. await polls a condition while running
 * the main looper, for results that come from background threads.
 */
package info.belnolor.passwordgenerator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts screens as Android does: the launcher's through the manifest, others by an intent. */
public final class Launch {
    public static Intent launcherIntent() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first matching activity; with no launcher declared, get(0) throws
        // IndexOutOfBoundsException.
        ResolveInfo info = context.getPackageManager().queryIntentActivities(query, 0).get(0);
        return new Intent(query).setComponent(new ComponentName(context, info.activityInfo.name));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        server.ContentServer.start(); // every screen a test starts reads its content from the stand-in
        server.ChatServer.start(); // the chat screen talks to the chat stand-in
        server.FeedbackServer.start(); // the feedback screen posts to the feedback stand-in
        // The intent must name a component; loading its class by name lets one method start any
        // activity type.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // setup runs the activity through create, start, post-create and resume, and visible
        // attaches its window so views are shown and can be clicked.
        return controller.setup().visible().get();
    }

    public static <T extends Activity> T launcher() throws ClassNotFoundException {
        return start(launcherIntent());
    }

    /** Runs the main looper until done holds, for at most five seconds, and fails if it never does. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 25 ms; idling between sleeps runs callbacks that background threads posted
        // to the main thread.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a condition that became true during the last idle
        // still passes.
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }
}
