/*
 * Runs a StationServer on the port that the http.proxyPort system property names, with one stream
 * that carries a title. It builds MainActivity through create, start, resume and visible, runs the
 * main looper's queued work, prints every shown non-empty text and saves the window as a PNG. The
 * server is closed by the try-with-resources only after the screenshot is written.
 */
package com.alsarex.onlineradioplayer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alsarex.onlineradioplayer.UI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stubs.StationServer;

/**
 * The start (see README): launches MainActivity under Robolectric, the host, through create,
 * start and resume, prints the texts on the screen and draws it to target/screenshots/main.png.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        try (StationServer server = new StationServer(Integer.getInteger("http.proxyPort"))) {
            server.addStream("/demo.mp3", "Stand-in artist - Stand-in song");
            System.out.println("Station stand-in: " + server.url("/demo.mp3"));

            MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().visible().get();
            // Runs the tasks posted to the main looper during start-up, so the pages and their
            // views exist before the texts are read.
            shadowOf(getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            printTexts(root);

            // The decor view must already be laid out with a nonzero size here, since
            // Bitmap.createBitmap rejects a width or height of zero.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/screenshots/main.png");
            // Creates target/screenshots when it is missing; the result is not checked, so a
            // failure shows up when the stream is opened.
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
    }

    private static void printTexts(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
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
