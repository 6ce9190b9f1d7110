/*
 * Boots the app under Robolectric against a running backend server and opens whichever screen the
 * launcher intent names. It then draws that screen into a 1080 by 1920 bitmap, saves it as a PNG
 * and prints the screen, the base URL and the file path. NATIVE graphics mode is what lets the
 * view hierarchy actually render into the bitmap.
 */
package velrato.android.virtuagym;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.Backend;
import server.BackendServer;

/**
 * Starts the app in Robolectric, its host here (README: "Start the app"): the backend stand-in seeded and running, the
 * app pointed at it, and the screen the launcher opens, written to target/start.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = Backend.start();
        Virtuagym app = (Virtuagym) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher's activity class is looked up by name from the intent, and setup takes it
        // through its lifecycle to resumed.
        Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();

        View root = screen.getWindow().getDecorView();
        // The decor view has no size until it is measured and laid out. Exact specs that match the
        // bitmap make the whole screen fit the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + screen.getClass().getSimpleName() + " against the backend at "
                + app.getBaseUrl() + "; screenshot: " + file.getAbsolutePath());
        server.stop();
    }
}
