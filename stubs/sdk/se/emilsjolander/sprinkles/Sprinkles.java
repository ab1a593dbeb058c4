package se.emilsjolander.sprinkles;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Sprinkles ORM (1.3.x API), on android.database.sqlite. The database opens on
 * first use with version = initial version + number of migrations: a new database runs every
 * migration in order, an older one those it has not run yet.
 */
public final class Sprinkles {

	private static Sprinkles sInstance;

	private final Context mContext;
	private final String mDatabaseName;
	private final int mInitialDatabaseVersion;
	private final List<Migration> mMigrations = new ArrayList<Migration>();
	private SQLiteOpenHelper mHelper;

	private Sprinkles(Context context, String databaseName, int initialDatabaseVersion) {
		mContext = context;
		mDatabaseName = databaseName;
		mInitialDatabaseVersion = initialDatabaseVersion;
	}

	public static Sprinkles init(Context context, String databaseName, int initialDatabaseVersion) {
		sInstance = new Sprinkles(context.getApplicationContext(), databaseName, initialDatabaseVersion);
		return sInstance;
	}

	public void addMigration(Migration migration) {
		mMigrations.add(migration);
	}

	static SQLiteDatabase getDatabase() {
		if (sInstance == null) {
			throw new IllegalStateException("Sprinkles.init has not been called");
		}
		return sInstance.open();
	}

	private synchronized SQLiteDatabase open() {
		if (mHelper == null) {
			mHelper = new SQLiteOpenHelper(mContext, mDatabaseName, null,
					mInitialDatabaseVersion + mMigrations.size()) {

				@Override
				public void onCreate(SQLiteDatabase db) {
					migrate(db, 0);
				}

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
					migrate(db, oldVersion - mInitialDatabaseVersion);
				}
			};
		}
		return mHelper.getWritableDatabase();
	}

	private void migrate(SQLiteDatabase db, int from) {
		for (int i = from; i < mMigrations.size(); i++) {
			mMigrations.get(i).execute(db);
		}
	}
}
