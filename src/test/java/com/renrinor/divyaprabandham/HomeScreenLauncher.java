package com.renrinor.divyaprabandham;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in its host (Robolectric) from the manifest's launcher intent, as Android does,
 * prints what the home screen shows and writes a picture of it to target/home-screen.png.
 * It asserts nothing. Run it with: mvn test -Dtest=HomeScreenLauncher
 * With the stand-in server running (java stubs/src/stubserver/ContentServer.java), the start-up
 * update check talks to it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenLauncher {

    @Test
    public void startApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launcher intent, so a change of launcher is
        // followed without editing this test.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Let the start-up update check finish
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View screen = activity.getWindow().getDecorView();
        System.out.println("Title: " + activity.getTitle());
        System.out.println(((TextView) activity.findViewById(R.id.txtversion)).getText());
        printButtons(screen);

        // The decor view has its size from setup's layout. Without NATIVE graphics mode the drawn
        // bitmap holds no real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/home-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/home-screen.png");
    }

    private static void printButtons(View view) {
        // isShown also skips buttons whose parent is hidden, so only what the screen displays is
        // printed.
        if (view instanceof Button && view.isShown()) {
            System.out.println("Button: " + ((Button) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printButtons(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
