package com.obnotro.tiktok.fans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user does, against the stand-in server started in-process, and saves each
 * screen it reaches as a PNG and a view dump under target/screens. Not a test (Surefire runs *Test
 * only); run it with
 * mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false [-Dfans.user=NAME]
 * [-Dfans.clipboard=TEXT] [-Dfans.clicks=ID[:N],...] [-Dfans.qualifiers=+h1000dp]
 * where fans.user, an account of the stand-in data, is registered and stored before the start;
 * fans.clipboard is put on the clipboard ({web} = the platform's address); fans.clicks names the
 * views clicked in turn once the start has settled, each click's screen saved; fans.qualifiers sets
 * Robolectric's device qualifiers (e.g. a taller screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // Set before any activity is built, so every screen is laid out with these qualifiers.
        String qualifiers = System.getProperty("fans.qualifiers");
        if (qualifiers != null) {
            RuntimeEnvironment.setQualifiers(qualifiers);
        }
        Context app = RuntimeEnvironment.getApplication();
        String username = System.getProperty("fans.user");
        if (username != null) {
            // Stored before the launch, so the first activity already finds a logged-in user.
            TestFansApplication.storeUser(username);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        String clipboard = System.getProperty("fans.clipboard");
        // A {web} in fans.clipboard requires fans.web to be set; replace throws when given a null
        // replacement.
        if (clipboard != null) {
            ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(
                    ClipData.newPlainText("url", clipboard.replace("{web}", System.getProperty("fans.web"))));
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        int screen = 1;
        // Follows each activity to the one it starts, at most ten screens, so a chain of redirects
        // that never ends still stops.
        for (; intent != null && intent.getComponent() != null && screen <= 10; screen++) {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(activityClass, intent).setup().get();
            intent = settle(activity);
            // Files are numbered 01, 02 and so on in the order reached; the clicks below continue
            // the count.
            save(activity, new File(dir, String.format("%02d-%s", screen, activityClass.getSimpleName())));
        }
        // fans.clicks: ids of views clicked in turn on the screen reached, each followed by its screen
        String clicks = System.getProperty("fans.clicks", "");
        // An empty property gives no clicks, because splitting "" would yield one empty name.
        for (String name : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            // id:N clicks the N-th shown view with that id (e.g. a list's row); a view without a
            // click listener passes the click to its nearest parent that has one
            String[] idAndIndex = name.split(":");
            // getIdentifier gives 0 for an unknown name; the index counts from 1.
            View view = findView(activity, app.getResources().getIdentifier(idAndIndex[0], "id", app.getPackageName()),
                    idAndIndex.length > 1 ? Integer.parseInt(idAndIndex[1]) : 1);
            if (view == null) {
                System.out.println("no view to click: " + name);
                break;
            }
            // Climbs to the nearest ancestor with a listener, stopping at the root, which then
            // gets the click.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            view.performClick();
            // A click that starts an activity moves on to it, so the screen saved is the new one.
            intent = settle(activity);
            if (intent != null && intent.getComponent() != null) {
                activity = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                settle(activity);
            }
            save(activity, new File(dir, String.format("%02d-%s-%s", screen++,
                    activity.getClass().getSimpleName(), name.replace(':', '-'))));
        }
    }

    /** Runs the main looper for up to 10 s, until the activity starts another; returns that intent. */
    private static Intent settle(Activity activity) throws InterruptedException {
        Intent next = null;
        // 100 steps of 100 ms, 10 s at most, stopping at the first activity started.
        for (int step = 0; step < 100 && next == null; step++) {
            TestFansApplication.idle(100);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** The n-th shown view with this id in the activity's dialogs (the newest first), else in the activity. */
    private static View findView(Activity activity, int id, int n) {
        java.util.List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Newest window first, so a dialog over the activity is searched before the views beneath
        // it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            java.util.List<View> shown = new java.util.ArrayList<>();
            findShown(roots.get(i), id, shown);
            // A window with fewer than n matches is passed over; its matches do not count toward
            // n.
            if (shown.size() >= n) {
                return shown.get(n - 1);
            }
        }
        // Falls back to the activity only for n = 1, and there the view is not checked for being
        // shown.
        return n == 1 ? activity.findViewById(id) : null;
    }

    private static void findShown(View view, int id, java.util.List<View> shown) {
        // isShown checks every ancestor too, so views under a hidden parent are left out as well.
        if (view.getId() == id && view.isShown()) {
            shown.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findShown(((ViewGroup) view).getChildAt(i), id, shown);
            }
        }
    }

    /**
     * Draws the activity's window and its dialogs (centred) into one PNG, and writes their views.
     */
    private static void save(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // At least 1x1, since createBitmap throws on a zero size, as before the first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        StringBuilder dump = new StringBuilder();
        // the activity's window under its dialogs, also under those shown before it was added
        List<View> roots = new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews());
        // Moved to the front so it is drawn first, under the dialogs, even when a dialog's window
        // was added earlier.
        roots.remove(decor);
        roots.add(0, decor);
        for (View root : roots) {
            Context context = root.getContext();
            // Unwraps the window's context to see whether it belongs to this activity; windows of
            // other activities are skipped.
            while (context != activity && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context != activity && root != decor) {
                continue;
            }
            canvas.save();
            // Centres each window: a 600-wide dialog on a 1080-wide bitmap is drawn 240 in from
            // the left.
            canvas.translate((bitmap.getWidth() - root.getWidth()) / 2f, (bitmap.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
            dumpView(root, "", dump);
        }
        // PNG is lossless, so the quality of 100 has no effect.
        try (OutputStream out = new FileOutputStream(file.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(file.getPath() + ".txt").toPath(), dump.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("screen saved: " + file + ".png");
    }

    private static void dumpView(View view, String indent, StringBuilder dump) {
        // Invisible and gone views are left out of the dump along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        dump.append(indent).append(view.getClass().getSimpleName());
        // An id whose top byte is zero has no resource package, so its name cannot be looked up;
        // such ids, generated ones for instance, are left unnamed.
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            dump.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            dump.append(" \"").append(((TextView) view).getText()).append('"');
        }
        dump.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpView(group.getChildAt(i), indent + "  ", dump);
            }
        }
    }
}
