package se.emilsjolander.sprinkles;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for Sprinkles' Migration: one schema step, run by Sprinkles inside the open helper's
 * create/upgrade transaction as onPreMigrate, doMigration, onPostMigrate.
 */
public abstract class Migration {

	protected void onPreMigrate() {
	}

	protected abstract void doMigration(SQLiteDatabase db);

	protected void onPostMigrate() {
	}

	void execute(SQLiteDatabase db) {
		onPreMigrate();
		doMigration(db);
		onPostMigrate();
	}
}
