/*
 * Callback interface handing implementers a single int view value.
 */
package com.calrero.godten.inter;

/**
 * ViewChange监听器
 */
public interface OnViewChangeListener {
	void OnViewChange(int view);
}
