/*
 * Runs the app once, end to end, under Robolectric with native graphics. It starts a local
 * currency server, lets the launcher activity hand over to whichever activity it starts next, and
 * builds that activity itself. It then prints that screen's visible texts to standard output and
 * renders its decor view into a PNG. The server is stopped in a finally block, so it stops even
 * when a launch or the file write throws.
 */
package com.mellabex.costtrack.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.CurrencyServer;

/**
 * The start command (README): the app in its host here, Robolectric. Starts the exchange-rate
 * server replacement of stubs/ where server_url points, launches the manifest's launcher activity,
 * lets it hand over to the main screen, prints the texts that screen shows and saves a PNG of its
 * window as target/start.png. Not a test: run it with
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server's files live under target/start-server, and it takes the key from the app's
        // own api_key string resource, so both sides use one value.
        CurrencyServer server = new CurrencyServer(new File("target/start-server"), app.getString(R.string.api_key));
        server.start(8080);
        try {
            // The launcher class is looked up from the manifest at run time rather than named
            // here, so a change of launcher activity needs no change in this class. A package
            // without a launcher activity gives null, and the next line then fails.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // setup() takes the activity through create, start, resume and visible. The launcher
            // only hands over, so its controller is not kept.
            Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
            // Robolectric records startActivity calls instead of performing them. The handed-over
            // intent is therefore taken from the shadow and built by hand. If the launcher started
            // nothing, this is null.
            Intent next = shadowOf(app).getNextStartedActivity();
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Idling the main looper runs work posted while the screen started, so the texts and
            // the drawing below see the settled screen.
            shadowOf(Looper.getMainLooper()).idle();
            View window = main.getWindow().getDecorView();
            System.out.println("Started " + main.getClass().getName() + ", it shows:");
            printTexts(window);
            // A view that has not been laid out reports a width or height of 0, and createBitmap
            // rejects 0, hence the floor of 1. ARGB_8888 keeps transparency.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // The target directory must already exist, since FileOutputStream does not create it.
            // PNG is lossless, so the quality 100 has no effect on the output.
            try (OutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window saved as target/start.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first and prints each non-empty TextView text indented by two spaces. A
     * view that is not VISIBLE is skipped together with its whole subtree, so an INVISIBLE or GONE
     * container hides its children's texts. Buttons and edit fields are TextViews too, so their
     * labels and contents print as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
