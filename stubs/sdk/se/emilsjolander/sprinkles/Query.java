package se.emilsjolander.sprinkles;

/**
 * Stand-in for Sprinkles' Query: builds a query whose '?' are bound, in order, to the args.
 */
public final class Query {

	private Query() {
	}

	public static <T extends Model> OneQuery<T> one(Class<T> clazz, String sql, Object... args) {
		return new OneQuery<T>(clazz, sql, args);
	}
}
