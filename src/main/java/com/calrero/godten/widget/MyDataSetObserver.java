/*
 * Forwards both adapter notifications, change and invalidation, to a single ObserverChanged
 * callback set through setObserverChanged. With no callback set, the notifications are dropped.
 */
package com.calrero.godten.widget;

import android.database.DataSetObserver;

public class MyDataSetObserver extends DataSetObserver {

    private ObserverChanged observerChanged;

    @Override
    public void onChanged() {
        if (observerChanged != null)
            observerChanged.onChanged();
    }

    @Override
    public void onInvalidated() {
        // Invalidation calls the same onChanged method, so the receiver cannot tell the two events
        // apart.
        if (observerChanged != null)
            observerChanged.onChanged();
    }

    public interface ObserverChanged {
        public void onChanged();
    }

    public void setObserverChanged(ObserverChanged oc) {
        this.observerChanged = oc;
    }
}
