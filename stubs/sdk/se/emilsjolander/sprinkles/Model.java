/*
 * Maps models to rows by reflection: the @Key fields give the WHERE clause and its arguments, save
 * updates the row when exists() finds it and inserts otherwise, and fromCursor fills a new
 * instance from one cursor row.
 */
package se.emilsjolander.sprinkles;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Sprinkles' Model: a row of the @Table named on the subclass, one @Column field per
 * column (String, int or long). The @Key fields identify the row; the @AutoIncrement field (long)
 * is left to the database and receives the new row id on insert.
 */
public abstract class Model {

	/** True if a row with this model's key values exists. */
	public boolean exists() {
		Cursor cursor = Sprinkles.getDatabase().rawQuery(
				"SELECT 1 FROM " + tableName() + " WHERE " + keyWhere(), keyArgs());
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/** Updates the row with this model's key values, or inserts one if there is none. */
	public boolean save() {
		SQLiteDatabase db = Sprinkles.getDatabase();
		ContentValues values = new ContentValues();
		Field autoIncrement = null;
		for (Field field : columnFields(getClass())) {
			if (field.isAnnotationPresent(AutoIncrement.class)) {
				autoIncrement = field;
			} else {
				put(values, field.getAnnotation(Column.class).value(), getValue(field));
			}
		}
		if (exists()) {
			return db.update(tableName(), values, keyWhere(), keyArgs()) > 0;
		}
		long id = db.insert(tableName(), null, values);
		if (id == -1) {
			return false;
		}
		if (autoIncrement != null) {
			try {
				autoIncrement.setLong(this, id);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return true;
	}

	static <T extends Model> T fromCursor(Class<T> clazz, Cursor cursor) {
		try {
			T model = clazz.getDeclaredConstructor().newInstance();
			for (Field field : columnFields(clazz)) {
				int index = cursor.getColumnIndex(field.getAnnotation(Column.class).value());
				if (index < 0) {
					continue;
				}
				Class<?> type = field.getType();
				// Only String, int and long columns map in this stub; any other type throws,
				// unlike Sprinkles itself, which also maps boolean, float and double columns
				// through its type serializers.
				if (type == String.class) {
					field.set(model, cursor.getString(index));
				} else if (type == int.class || type == Integer.class) {
					field.set(model, cursor.getInt(index));
				} else if (type == long.class || type == Long.class) {
					field.set(model, cursor.getLong(index));
				} else {
					throw new IllegalArgumentException("unsupported column type " + type + " of " + field);
				}
			}
			return model;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	private static List<Field> columnFields(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> c = clazz; c != Model.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.isAnnotationPresent(Column.class)) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private String tableName() {
		return getClass().getAnnotation(Table.class).value();
	}

	private String keyWhere() {
		StringBuilder where = new StringBuilder();
		for (Field field : columnFields(getClass())) {
			if (field.isAnnotationPresent(Key.class)) {
				if (where.length() > 0) {
					where.append(" AND ");
				}
				where.append(field.getAnnotation(Column.class).value()).append("=?");
			}
		}
		return where.toString();
	}

	private String[] keyArgs() {
		List<String> args = new ArrayList<String>();
		for (Field field : columnFields(getClass())) {
			if (field.isAnnotationPresent(Key.class)) {
				args.add(String.valueOf(getValue(field)));
			}
		}
		return args.toArray(new String[args.size()]);
	}

	private Object getValue(Field field) {
		try {
			return field.get(this);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static void put(ContentValues values, String column, Object value) {
		if (value == null) {
			values.putNull(column);
		} else if (value instanceof String) {
			values.put(column, (String) value);
		} else if (value instanceof Integer) {
			values.put(column, (Integer) value);
		} else if (value instanceof Long) {
			values.put(column, (Long) value);
		} else {
			throw new IllegalArgumentException("unsupported column value " + value + " for " + column);
		}
	}
}
