/*
 * Runs the app once under Robolectric against local blog and audio servers on free ports. The
 * server URLs go into sp_config before any screen starts, and both services are started and
 * registered for binding. SplashActivity is then built with the property extras, and each activity
 * it starts is built in turn, for up to five hops. After the main looper has idled around a real
 * sleep, the visible view tree is walked for its texts and the decor view is rendered to a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.renlanex.alquran_indonesia.QuranMp3Service;
import com.renlanex.alquran_indonesia.QuranMp3ServiceDownload;
import com.renlanex.alquran_indonesia.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.AudioServer;
import server.BlogApiServer;

/**
 * The start command (see README): launches SplashActivity under Robolectric with the intent extras
 * given as -Dtarget=, -Dnext_target=, -Dsurah=, -Dayat=, follows the started activities to the
 * screen that results, prints its visible texts and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        // Port 0 asks for any free port, and the returned port is the one written into the base
        // URLs.
        int blogPort = BlogApiServer.start(0);
        int audioPort = AudioServer.start(0);
        // commit() finishes the write synchronously, so the URLs are stored before any activity is
        // created.
        RuntimeEnvironment.getApplication().getSharedPreferences("sp_config", 0).edit()
                .putString("blog_api_base_url", "http://127.0.0.1:" + blogPort + "/")
                .putString("audio_base_url", "http://127.0.0.1:" + audioPort + "/")
                .commit();
        serve(QuranMp3Service.class);
        serve(QuranMp3ServiceDownload.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // Only non-empty properties become extras, all as strings, so an unset -Dsurah leaves that
        // extra absent.
        for (String name : new String[] {"target", "next_target", "surah", "ayat"}) {
            String value = System.getProperty(name);
            if (value != null && !value.isEmpty()) {
                intent.putExtra(name, value);
            }
        }
        Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Each hop builds the next recorded started activity, and the cap of five ends a chain of
        // screens that keep launching others.
        for (int hops = 0; hops < 5; hops++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            // The class is loaded by the name in the intent's component, so any activity the app
            // starts can be built.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
        }
        // Posted work runs (the reader's scroll waits 100 ms), then background fetches finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The real sleep gives background threads, which idling the looper does not run, time to
        // finish their fetches and post results back.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size fixes the bitmap, and NATIVE graphics
        // mode makes draw() produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screenshot.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
        BlogApiServer.stop();
        AudioServer.stop();
    }

    /** Starts the service and lets the screens bind it, as the system would. */
    private static void serve(Class<? extends Service> cls) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, cls);
        Service service = Robolectric.buildService(cls, intent).create().startCommand(0, 1).get();
        // Registers this service instance's binder for the intent, so bindService calls from the
        // screens connect to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, cls), service.onBind(intent));
    }

    private static void printTexts(View view) {
        // Hidden views and views with no visible area are skipped along with all their children,
        // so only what is on screen is printed.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
