package com.calrero.godten.request.result;

/**
 * A push payload: title tl, content mc and the callback data cb.
 */
public class PushResult {

	private String tl;
	private String mc;
	private CB cb;

	public String getTl() {
		return tl;
	}

	public String getMc() {
		return mc;
	}

	/**
	 * Never null: a payload without cb gives an empty one, whose type 0 is ignored.
	 */
	public CB getCb() {
		return cb == null ? new CB() : cb;
	}

	/**
	 * type: the kind of notification (1 to 11); ceId: the order id; objId: the chat partner's id.
	 */
	public static class CB {

		private int type;
		private int ceId;
		private int objId;

		public int getType() {
			return type;
		}

		public int getCeId() {
			return ceId;
		}

		public int getObjId() {
			return objId;
		}

		@Override
		public String toString() {
			return "CB [type=" + type + ", ceId=" + ceId + ", objId=" + objId + "]";
		}
	}
}
