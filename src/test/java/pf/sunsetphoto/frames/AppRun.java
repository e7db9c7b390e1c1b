/*
 * Test helpers that drive real activities through Robolectric. launch resolves the manifest's
 * launcher intent. start builds an activity from the class named in an intent's component and runs
 * it through setup. next starts whatever an activity last asked to start. choosePhoto answers a
 * pending chooser with a one-colour PNG, which runs the activity's onActivityResult. Calls must
 * follow the user's order: the click, then choosePhoto, then next.
 */
package pf.sunsetphoto.frames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * Runs the app as a user does: from the launcher, through the activities it starts, with photos
 * that an image chooser hands back.
 */
final class AppRun {

    private AppRun() {
    }

    /** Starts the manifest's launcher activity, as a launcher does. */
    static Activity launch() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name a component, as the launch intent and the app's explicit intents
        // do. The class is loaded by that name.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one asked for last. */
    static Activity next(Activity from) throws ClassNotFoundException {
        // getNextStartedActivity also removes the intent from the queue, so each started intent
        // can be taken only once.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Answers the image chooser the activity started with a photo of one colour. */
    static void choosePhoto(Activity activity, int color, int width, int height) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG at quality 100 is lossless, so every decoded pixel is exactly color.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Taking the chooser intent off the queue means a later next call sees the activity that
        // the result started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
    }

    /** What the view draws, as the screen shows it. */
    static Bitmap capture(View view) {
        // A view that has not been laid out has width 0, and createBitmap rejects that. draw
        // paints the view together with its children.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
