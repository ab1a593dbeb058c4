package com.calrero.godten.modle.cache;

import se.emilsjolander.sprinkles.Model;
import se.emilsjolander.sprinkles.annotations.AutoIncrement;
import se.emilsjolander.sprinkles.annotations.Column;
import se.emilsjolander.sprinkles.annotations.Key;
import se.emilsjolander.sprinkles.annotations.Table;

/**
 * One cached JSON document in table json_data (created by LpCoreApplication's migration), found by
 * id_ and type_. The row id is the key, so saving a row that was read updates it.
 */
@Table("json_data")
public class JsonDto extends Model {

	@Key
	@AutoIncrement
	@Column("id")
	public long id;

	@Column("id_")
	public String id_;

	/** A JsonTypeEmun value. */
	@Column("type_")
	public int type;

	@Column("json_")
	public String json;

	@Override
	public String toString() {
		return "JsonDto [id=" + id + ", id_=" + id_ + ", type=" + type + "]";
	}
}
