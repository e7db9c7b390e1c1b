/*
 * Opens the more-apps screen from the start screen and checks the Personsnature.db database behind
 * it, reading the rows back through DatabaseHelper. Each test starts from a fresh Robolectric
 * application, so the database file is absent unless a test writes one first. Two tests build a
 * file by hand before the helper opens it: one at version 2 that must survive untouched, and one
 * at version 1 that must be replaced by the bundled rows. bundledLinks gives the expected titles
 * and links that the screen's cards are checked against.
 */
package pf.sunsetphoto.frames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pf.sunsetphoto.frames.database.DatabaseHelper;
import pf.sunsetphoto.frames.models.BannerImage;

/**
 * The more-apps screen and the bundled Personsnature.db behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Row count of the bundled database. Both the fresh copy and the upgraded version-1 file must
     * hold exactly this many.
     */
    private static final int BUNDLED_ROWS = 6;

    /**
     * Clicks the more-apps button on the launched start screen and returns what AppRun.next gives
     * for it, which the tests use as the more-apps screen.
     */
    private static Activity moreApps() throws Exception {
        Activity start = AppRun.launch();
        start.findViewById(R.id.btn_more_apps).performClick();
        return AppRun.next(start);
    }

    /**
     * Maps each row's images name to its app link. A duplicate name keeps the later row's link, so
     * the size check against BUNDLED_ROWS also requires the bundled names to be distinct. The
     * helper is closed, so each call opens the file anew.
     */
    private static Map<String, String> bundledLinks() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Map<String, String> links = new HashMap<String, String>();
        for (BannerImage row : helper.getAllImages()) {
            links.put(row.getImagesName(), row.getAppLink());
        }
        helper.close();
        return links;
    }

    @Test
    public void aFreshInstallCopiesTheDatabaseAndShowsItsRowsAsCards() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric gives each test a fresh application, so no copy exists before the screen
        // opens.
        assertFalse(app.getDatabasePath("Personsnature.db").exists());

        Activity screen = moreApps();

        // Opening the screen alone must have created the database file.
        assertTrue(app.getDatabasePath("Personsnature.db").exists());
        Map<String, String> links = bundledLinks();
        assertEquals(BUNDLED_ROWS, links.size());
        // One card per list: frames, gallery, photos and banners. The gallery and banner cards are
        // looked up by the same title and icon ids.
        int[] rows = {R.id.rv_frames, R.id.rv_gallery, R.id.rv_photos, R.id.rv_banners};
        int[] titles = {R.id.tvappname1, R.id.tvappname12, R.id.tvappname123, R.id.tvappname12};
        int[] icons = {R.id.ivads1, R.id.ivads12, R.id.ivads123, R.id.ivads12};
        for (int i = 0; i < rows.length; i++) {
            // Only the first card of each list is checked.
            View card = ((RecyclerView) screen.findViewById(rows[i])).getChildAt(0);
            String title = ((TextView) card.findViewById(titles[i])).getText().toString();
            // The title must be one of the database's names; the assertion message shows the title
            // that failed.
            assertTrue(title, links.containsKey(title));
            ImageView icon = card.findViewById(icons[i]);
            // Each icon must be a bitmap drawable 48 pixels wide; a drawable of another type fails
            // the cast.
            assertEquals(48, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void aCardAndItsInstallButtonOpenTheRowsLink() throws Exception {
        Activity screen = moreApps();
        // The second card of the photos list; its title is looked up in the database to find the
        // link it should open.
        View card = ((RecyclerView) screen.findViewById(R.id.rv_photos)).getChildAt(1);
        String link = bundledLinks().get(((TextView) card.findViewById(R.id.tvappname123)).getText().toString());

        // A tap on the card itself must start an ACTION_VIEW intent on that link.
        card.performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());

        // getNextStartedActivity consumes each intent it returns, so this reads the second one,
        // from the install button, which must carry the same link.
        card.findViewById(R.id.btn_ins).performClick();
        assertEquals(link, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void anExistingDatabaseIsNotReplaced() {
        Context app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath("Personsnature.db");
        path.getParentFile().mkdirs();
        // A database written before the helper opens it, with one row named mine and version 2,
        // unlike the version-1 file of the next test.
        SQLiteDatabase own = SQLiteDatabase.openOrCreateDatabase(path, null);
        own.execSQL("CREATE TABLE Images_Table(id INTEGER PRIMARY KEY AUTOINCREMENT, img_id VARCHAR, "
                + "images_name VARCHAR, images VARCHAR, app_link VARCHAR)");
        own.execSQL("INSERT INTO Images_Table(images_name) VALUES ('mine')");
        own.setVersion(2);
        own.close();

        DatabaseHelper helper = new DatabaseHelper(app);
        // The helper must find the file present and leave it alone, so the only row is still mine
        // rather than the bundled rows.
        helper.copyDatabaseIfMissing();

        assertEquals(1, helper.getAllImages().size());
        assertEquals("mine", helper.getAllImages().get(0).getImagesName());
        helper.close();
    }

    @Test
    public void aVersionOneDatabaseIsUpgradedToTheBundledRows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath("Personsnature.db");
        path.getParentFile().mkdirs();
        // A version-1 file with an extra Persons table and one row named old.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE Persons(id INTEGER PRIMARY KEY, name VARCHAR)");
        old.execSQL("CREATE TABLE Images_Table(id INTEGER PRIMARY KEY AUTOINCREMENT, img_id VARCHAR, "
                + "images_name VARCHAR, images VARCHAR, app_link VARCHAR)");
        old.execSQL("INSERT INTO Images_Table(images_name) VALUES ('old')");
        old.setVersion(1);
        old.close();

        // Opening the screen must upgrade the file: the bundled rows replace old, the file passes
        // SQLite's integrity check, and Persons no longer exists.
        moreApps();

        Map<String, String> links = bundledLinks();
        assertEquals(BUNDLED_ROWS, links.size());
        assertFalse(links.containsKey("old"));
        SQLiteDatabase upgraded = SQLiteDatabase.openDatabase(path.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals("ok", DatabaseUtils.stringForQuery(upgraded, "PRAGMA integrity_check", null));
        assertEquals(0, DatabaseUtils.longForQuery(upgraded,
                "SELECT count(*) FROM sqlite_master WHERE name = 'Persons'", null));
        upgraded.close();
    }

    @Test
    public void randomQueriesKeepTheirLimitsAndGetAllImagesReturnsEveryRow() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.copyDatabaseIfMissing();
        SQLiteDatabase db = helper.getWritableDatabase();
        // Twenty extra rows make 26 in all, more than any random query asks for, so each size
        // below is that query's own limit and not the table size.
        for (int i = 0; i < 20; i++) {
            db.execSQL("INSERT INTO Images_Table(images_name, app_link) VALUES (?, ?)",
                    new Object[] {"extra " + i, "market://details?id=extra" + i});
        }

        assertEquals(6, helper.getRandomFrames().size());
        assertEquals(4, helper.getRandomGalleryImages().size());
        assertEquals(10, helper.getRandomPhotos().size());
        assertEquals(12, helper.getRandomBanners().size());
        assertEquals(BUNDLED_ROWS + 20, helper.getAllImages().size());
        // The extra rows leave images null, so a non-null value here means the first row returned
        // is a bundled one.
        assertNotNull(helper.getAllImages().get(0).getImages());
        helper.close();
    }
}
