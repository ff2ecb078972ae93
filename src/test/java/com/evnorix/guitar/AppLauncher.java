/*
 * Runs the app on the host under Robolectric against the replacement backend. With no activity
 * property, it opens the welcome screen, waits for the screen that one starts, then builds it.
 * With the property, it builds the named screen from an Intent carrying the given extras. Both
 * paths idle the main looper for three seconds so network answers reach the UI. Each shown screen
 * is printed as an indented view tree and saved as a PNG.
 */
package com.evnorix.guitar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evnorix.guitar.Login.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app on the host (not part of the normal run):
 *   mvn -q test -Dtest=AppLauncher
 * Starts the replacement backend, launches WelcomeActivity, lets its timers run until the next
 * screen shows, prints the view tree and writes a PNG (target/launcher/screen.png, or -Dlauncher.out).
 * -Dlauncher.activity=com.evnorix.guitar.HdZuanTi.HuoDongInfoActivity -Dlauncher.extras=id=1,mark=x
 * opens that screen with those String extras instead, as a tap would.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher extends AppTestBase {

    @Test
    public void launch() throws Exception {
        // An empty default selects the welcome path.
        String name = System.getProperty("launcher.activity", "");
        Activity shown;
        if (name.isEmpty()) {
            // setup runs create, start and resume, so the welcome screen's timers are already
            // scheduled.
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            print(welcome);
            // Robolectric only records the Intent the welcome screen starts, so this builds that
            // next screen itself.
            shown = open(waitNext(welcome));
        } else {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
            // For "id=1,mark=x" the extras are id→"1" and mark→"x". Splitting at the first '='
            // lets a value contain '='. Pieces with no '=' are skipped, including the single empty
            // piece of an empty property.
            for (String pair : System.getProperty("launcher.extras", "").split(",")) {
                if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
            shown = open(intent);
        }
        // let the screen's requests come back
        long until = System.currentTimeMillis() + 3000;
        // The loop uses wall-clock time because answers arrive on background threads. Idling every
        // 50 ms runs whatever those threads have posted to the main looper.
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        print(shown);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        // The class is taken from the Intent's component name and built with that Intent, as the
        // system would do when launching it.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void print(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName());
        dump(root, 0);
        // The bitmap takes the decor view's laid-out size. Under the 360dp×640dp xhdpi
        // configuration, that is 720×1280 pixels.
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File(System.getProperty("launcher.out", "target/launcher/screen.png"));
        // This creates target/launcher on the first run so the stream can open.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot " + root.getWidth() + "x" + root.getHeight() + ": " + out.getAbsolutePath());
    }

    private static void dump(View v, int depth) {
        // A GONE view is left out together with its whole subtree. INVISIBLE views are still
        // printed.
        if (v.getVisibility() == View.GONE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            // Ids without a resource entry, such as ones set in code, make the lookup throw. The
            // line is then printed without a name.
            try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception ignored) { }
        }
        // A line reads like "  TextView #title [0,48 720x96] "text"": position relative to the
        // parent, then size in pixels.
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are printed one indent level (two spaces) deeper than their parent.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }
}
