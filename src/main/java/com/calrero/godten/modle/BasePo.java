package com.calrero.godten.modle;

import java.io.Serializable;

/**
 * Base of the models. Serializable, because models are passed in Intent extras.
 */
public class BasePo implements Serializable {

	private static final long serialVersionUID = 1L;

	protected String _id;

	public void set_id(String _id) {
		this._id = _id;
	}
}
