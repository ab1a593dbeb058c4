package se.emilsjolander.sprinkles;

import android.database.Cursor;

/**
 * Stand-in for Sprinkles' OneQuery: get() runs the query and maps its first row onto a new model,
 * or gives null when there is no row.
 */
public final class OneQuery<T extends Model> {

	private final Class<T> mClass;
	private final String mSql;
	private final String[] mArgs;

	OneQuery(Class<T> clazz, String sql, Object[] args) {
		mClass = clazz;
		mSql = sql;
		mArgs = new String[args.length];
		for (int i = 0; i < args.length; i++) {
			mArgs[i] = args[i] == null ? null : String.valueOf(args[i]);
		}
	}

	public T get() {
		Cursor cursor = Sprinkles.getDatabase().rawQuery(mSql, mArgs);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			return Model.fromCursor(mClass, cursor);
		} finally {
			cursor.close();
		}
	}
}
