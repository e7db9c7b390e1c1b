/*
 * Opens the app's SQLite database of images, seeds it from a database file bundled in the assets,
 * and reads rows of Images_Table into model lists. The constructor stores the context in a static
 * field that the path and copy methods read, so a helper must be built before any of them runs.
 * copyDatabaseIfMissing should run before the first getWritableDatabase call, because that call
 * creates the file and after that the asset is not copied. Each query maps columns 1 to 4 onto a
 * model and skips the id column.
 */
package pf.sunsetphoto.frames.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pf.sunsetphoto.frames.models.BannerImage;
import pf.sunsetphoto.frames.models.FrameImage;
import pf.sunsetphoto.frames.models.GalleryImage;
import pf.sunsetphoto.frames.models.PhotoImage;

public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Shared by all instances; each new helper overwrites it with its own context.
	 */
	static Context appContext;

	/**
	 * When an existing file stores a lower version than this, the first open calls onUpgrade.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "Personsnature.db";

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		appContext = context;

	}

	/**
	 * Writes the bundled asset to outFileName, in 1024-byte chunks. Any read or write failure is
	 * passed to the caller.
	 */
	public void copyDatabaseFromAssets(String outFileName) throws IOException {
		InputStream is = appContext.getAssets().open(DATABASE_NAME);

		// Created first so that the FileOutputStream below can open a file there; both callers
		// pass a path inside this folder.
		File databaseFolder = new File(appContext.getApplicationInfo().dataDir
				+ "/databases/");
		if (!databaseFolder.exists()) {
			databaseFolder.mkdir();
		}

		OutputStream os = new FileOutputStream(outFileName);

		byte[] buffer = new byte[1024];

		int length;

		// read returns -1 at end of stream, which ends the loop; a short last read, such as 300
		// bytes of a 1324-byte asset, writes just those 300 bytes.
		while ((length = is.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}

		os.flush();
		os.close();
		is.close();
	}

	/**
	 * The database file, under the app's data directory.
	 */
	private static String databasePath() {
		return appContext.getApplicationInfo().dataDir + "/databases/"
				+ DATABASE_NAME;
	}

	public void copyDatabaseIfMissing() {
		// The copy goes to databasePath(), while this check uses the path Android reports for the
		// name. A file that is already present is left as is, even an empty one made by onCreate.
		File databaseFile = appContext.getDatabasePath(DATABASE_NAME);
		if (!databaseFile.exists()) {
			try {
				copyDatabaseFromAssets(databasePath());
				System.out.println("Copying sucess from Assets folder");
			} catch (IOException mie) {
				// Wraps the IOException as unchecked, so a failed first copy stops the caller
				// instead of being logged.
				throw new RuntimeException("Error creating source database",
						mie);
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// This column order fixes the cursor indexes used by the queries below: 0 id, 1 img_id, 2
		// images_name, 3 images, 4 app_link.
		db.execSQL("CREATE TABLE Images_Table("
				+ "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "img_id VARCHAR, "
				+ "images_name VARCHAR, "
				+ "images VARCHAR, "
				+ "app_link VARCHAR" + ");");


		db.execSQL("CREATE TABLE AppNeme(" + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "Name VARCHAR" + ");");
	}

	/**
	 * Runs when the stored version is below 2. The tables are made anew, then filled with the rows
	 * of the bundled asset, copied beside the open file. A failed asset copy is only logged, and
	 * the tables stay empty.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Persons is also dropped if present, although onCreate does not make it.
		db.execSQL("DROP TABLE IF EXISTS Persons");
		db.execSQL("DROP TABLE IF EXISTS Images_Table");
		db.execSQL("DROP TABLE IF EXISTS AppNeme");
		onCreate(db);
		// A separate file is used so the open database is not overwritten while onUpgrade runs
		// inside its transaction.
		String bundledPath = databasePath() + ".bundled";
		try {
			copyDatabaseFromAssets(bundledPath);
			SQLiteDatabase bundled = SQLiteDatabase.openDatabase(bundledPath, null, SQLiteDatabase.OPEN_READONLY);
			for (String table : new String[] {"Images_Table", "AppNeme"}) {
				Cursor cursor = bundled.query(table, null, null, null, null, null, null);
				while (cursor.moveToNext()) {
					ContentValues row = new ContentValues();
					// Copies every column, id included, so rows keep their bundled ids instead of
					// taking new AUTOINCREMENT values.
					DatabaseUtils.cursorRowToContentValues(cursor, row);
					db.insert(table, null, row);
				}
				cursor.close();
			}
			bundled.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Runs whether or not the copy worked, so no bundled file is left beside the database.
		new File(bundledPath).delete();
	}

	public List<FrameImage> getRandomFrames() {
		// The first open here creates or upgrades the database through onCreate or onUpgrade.
		SQLiteDatabase myDataBase = this.getWritableDatabase();
		// The where clause on id keeps rows whose id is nonzero. Random ordering with LIMIT 6
		// returns up to 6 rows in a new order on each call, and fewer if the table is smaller: for
		// example, 4 rows give a list of 4.
		String selectQuery = "SELECT  * FROM Images_Table where id ORDER BY RANDOM() LIMIT 6";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		List<FrameImage> FrameImage_List = new ArrayList<FrameImage>();

		// On an empty result moveToFirst is false, and an empty list is returned.
		if (cursor.moveToFirst()) {
			do {

				FrameImage fr = new FrameImage();

				fr.setImgId(cursor.getString(1));
				fr.setImagesName(cursor.getString(2));
				fr.setImages(cursor.getBlob(3));
				fr.setAppLink(cursor.getString(4));

				FrameImage_List.add(fr);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return FrameImage_List;
	}

	public List<GalleryImage> getRandomGalleryImages() {
		SQLiteDatabase myDataBase = this.getWritableDatabase();
		// Same as getRandomFrames except for LIMIT 4.
		String selectQuery = "SELECT  * FROM Images_Table where id ORDER BY RANDOM() LIMIT 4";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		List<GalleryImage> GalleryImage_List = new ArrayList<GalleryImage>();

		if (cursor.moveToFirst()) {
			do {

				GalleryImage fr = new GalleryImage();

				fr.setImgId(cursor.getString(1));
				fr.setImagesName(cursor.getString(2));
				fr.setImages(cursor.getBlob(3));
				fr.setAppLink(cursor.getString(4));

				GalleryImage_List.add(fr);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return GalleryImage_List;
	}

	public List<PhotoImage> getRandomPhotos() {
		SQLiteDatabase myDataBase = this.getWritableDatabase();
		// Same as getRandomFrames except for LIMIT 10.
		String selectQuery = "SELECT  * FROM Images_Table where id ORDER BY RANDOM() LIMIT 10";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		List<PhotoImage> PhotoImage_List = new ArrayList<PhotoImage>();

		if (cursor.moveToFirst()) {
			do {

				PhotoImage fr = new PhotoImage();

				fr.setImgId(cursor.getString(1));
				fr.setImagesName(cursor.getString(2));
				fr.setImages(cursor.getBlob(3));
				fr.setAppLink(cursor.getString(4));

				PhotoImage_List.add(fr);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return PhotoImage_List;
	}

	public List<BannerImage> getRandomBanners() {
		SQLiteDatabase myDataBase = this.getWritableDatabase();
		// Same as getRandomFrames except for LIMIT 12.
		String selectQuery = "SELECT  * FROM Images_Table where id ORDER BY RANDOM() LIMIT 12";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		List<BannerImage> BannerImage_List = new ArrayList<BannerImage>();

		if (cursor.moveToFirst()) {
			do {

				BannerImage fr = new BannerImage();

				fr.setImgId(cursor.getString(1));
				fr.setImagesName(cursor.getString(2));
				fr.setImages(cursor.getBlob(3));
				fr.setAppLink(cursor.getString(4));

				BannerImage_List.add(fr);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return BannerImage_List;
	}

	public List<BannerImage> getAllImages() {
		SQLiteDatabase myDataBase = this.getWritableDatabase();
		// Has no limit or ordering, so it returns every row in the order SQLite gives them, each
		// one wrapped as a BannerImage.
		String selectQuery = "SELECT  * FROM Images_Table";

		Cursor cursor = myDataBase.rawQuery(selectQuery, null);

		List<BannerImage> BannerImage_List = new ArrayList<BannerImage>();

		if (cursor.moveToFirst()) {
			do {

				BannerImage sp = new BannerImage();

				sp.setImgId(cursor.getString(1));
				sp.setImagesName(cursor.getString(2));
				sp.setImages(cursor.getBlob(3));
				sp.setAppLink(cursor.getString(4));

				BannerImage_List.add(sp);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return BannerImage_List;
	}

}
