package com.calrero.swift.event;

/**
 * Hands on to the default greenrobot EventBus 2.x: subscribers declare onEventMainThread(SomeEvent)
 * methods, and unregistering an unknown subscriber is a silent no-op.
 */
public class EventBus {

	private static final EventBus defaultInstance = new EventBus();

	public static EventBus getDefault() {
		return defaultInstance;
	}

	public void register(Object subscriber) {
		de.greenrobot.event.EventBus.getDefault().register(subscriber);
	}

	public void unregister(Object subscriber) {
		de.greenrobot.event.EventBus.getDefault().unregister(subscriber);
	}

	public void post(Object event) {
		de.greenrobot.event.EventBus.getDefault().post(event);
	}
}
