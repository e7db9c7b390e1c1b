/*
 * Launches the app under Robolectric and checks the start screen. It must run through
 * SunsetMyApplication and show three labelled buttons, and the Frames button must lead through a
 * photo chooser to the frame list only when a photo is chosen.
 */
package pf.sunsetphoto.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import pf.sunsetphoto.frames.Myapplication.SunsetMyApplication;

/**
 * The app's start: the Application, the launcher screen, and its three ways on. The first test
 * also writes target/start-screen.png, the README's look at the first screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsThroughItsApplicationOnTheLauncherScreen() throws Exception {
        Activity start = AppRun.launch();

        assertTrue(RuntimeEnvironment.getApplication() instanceof SunsetMyApplication);
        assertTrue(start instanceof SunsetStartActivity);
        assertEquals("Frames", ((Button) start.findViewById(R.id.btn_frames)).getText().toString());
        assertEquals("Gallery", ((Button) start.findViewById(R.id.btn_gallery)).getText().toString());
        assertEquals("More apps", ((Button) start.findViewById(R.id.btn_more_apps)).getText().toString());

        // Draws the decor view to a bitmap and saves it as a PNG in target; the folder must
        // already exist, or opening the stream fails.
        Bitmap screen = AppRun.capture(start.getWindow().getDecorView());
        File png = new File("target", "start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Start screen written to " + png.getAbsolutePath());
    }

    @Test
    public void framesPicksAPhotoThenOpensTheFrameList() throws Exception {
        Activity start = AppRun.launch();
        start.findViewById(R.id.btn_frames).performClick();

        // Answers the chooser with a 40 by 30 blue photo. The start screen must keep it as
        // sharedBitmap, with the same width and colour, before it opens the frame list.
        AppRun.choosePhoto(start, Color.BLUE, 40, 30);

        assertEquals(40, SunsetStartActivity.sharedBitmap.getWidth());
        assertEquals(Color.BLUE, SunsetStartActivity.sharedBitmap.getPixel(5, 5));
        assertTrue(AppRun.next(start) instanceof Sunset_Photo_ListChoiceActivity);
    }

    @Test
    public void aCancelledChooserStaysOnTheStartScreen() throws Exception {
        Activity start = AppRun.launch();
        start.findViewById(R.id.btn_frames).performClick();
        // The Frames button first starts a chooser intent, and reading it here consumes it.
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());

        // After a cancelled result, no further activity may be started.
        shadowOf(start).receiveResult(chooser, Activity.RESULT_CANCELED, null);

        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
