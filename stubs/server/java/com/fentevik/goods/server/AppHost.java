// The app's host for the README's start command: under Robolectric it starts the server stand-in
// and App, launches the manifest's launcher activity, prints the screen that shows and saves a
// screenshot to target/screen.png.
package com.fentevik.goods.server;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.get();
        // settle(3000) always runs for the full 3 seconds, because its loop ends only on the
        // clock. So each screen costs at least that long.
        settle(3000);
        System.out.println("app started; the server stand-in answered: " + server.log);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Takes the first launcher activity that the package manager lists. get(0) throws when the
        // manifest names none.
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0).activityInfo.name;
        Class<? extends Activity> launcherClass;
        try {
            launcherClass = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("launcher " + launcher + " is not in the build yet: ran App's start alone");
            return;
        }
        Activity activity = Robolectric.buildActivity(launcherClass, launch).setup().get();
        settle(3000);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Follows the chain of started activities, so a splash screen that opens another screen
        // ends on the last one. Intents with no component are printed and skipped.
        while (next != null) {
            if (next.getComponent() == null) {
                System.out.println("started outside the app: " + next);
                next = shadowOf(activity).getNextStartedActivity();
                continue;
            }
            describe(activity);
            System.out.println("opens " + next.getComponent().getClassName());
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle(3000);
            next = shadowOf(activity).getNextStartedActivity();
        }
        describe(activity);
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at a fixed 1080 by 1920, so the PNG has that size
        // whatever the display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /** The names of the JS interfaces the page can call (kept by Robolectric's web view). */
    private static Object bridges(WebView view) {
        try {
            Field field = ShadowWebView.class.getDeclaredField("javascriptInterfaces");
            field.setAccessible(true);
            return ((Map<?, ?>) field.get(shadowOf(view))).keySet();
        } catch (ReflectiveOperationException e) {
            return "?";
        }
    }

    /** Runs the main looper while the app's requests come back, for up to millis. */
    static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Prints "screen: <activity>", then its visible texts and web pages, one a line. */
    private static void describe(Activity activity) {
        System.out.println("screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof WebView) {
            System.out.println("web page: " + ((WebView) view).getUrl() + " bridges: " + bridges((WebView) view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
