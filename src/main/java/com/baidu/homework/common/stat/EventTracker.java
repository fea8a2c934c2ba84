/*
 * Collects named counters and parameters for one event name and flushes them to StatManager as a
 * flat key/value string array. Trackers are cached per event name in a static map, so callers that
 * use the same name share one accumulating instance. send always resets the tracker afterwards,
 * whether or not anything was sent.
 */
package com.baidu.homework.common.stat;

import android.support.v4.util.SimpleArrayMap;

public class EventTracker {

	private String eventName;
	private SimpleArrayMap<String, Object> params;
	private SimpleArrayMap<String, Long> timestamps;

	private static SimpleArrayMap<String, EventTracker> instances = new SimpleArrayMap<String, EventTracker>();

	private EventTracker(String eventName) {
		this.eventName = eventName;
		this.params = new SimpleArrayMap<String, Object>();
	}

	public static EventTracker getInstance(String eventName) {

		// Double-checked lookup: the unlocked check serves the common hit, and the locked check
		// stops two threads from creating separate trackers for one name.
		if (instances.containsKey(eventName)) {
			return instances.get(eventName);
		} else {
			synchronized (EventTracker.class) {
				if (!instances.containsKey(eventName)) {
					EventTracker tracker = new EventTracker(eventName);
					instances.put(eventName, tracker);
					return tracker;
				} else {
					return instances.get(eventName);
				}
			}
		}

	}

	public void reset() {
		params.clear();
		if (timestamps != null) {
			timestamps.clear();
			timestamps = null;
		}
	}

	public EventTracker increment(String name) {
		this.addCount(name, 1);
		return this;
	}

	public EventTracker addCount(String name, int count) {

		if (params.containsKey(name)) {
			// The stored value must be an Integer; for example, 3 plus a count of 2 stores 5. A
			// non-Integer put under that name makes this cast throw.
			params.put(name, ((Integer) params.get(name) + count));
		} else {
			params.put(name, count);
		}
		return this;
	}

	public EventTracker putParam(String name, Object value) {
		params.put(name, value);
		return this;
	}

	public void send() {
		if (!params.isEmpty() || (timestamps != null && !timestamps.isEmpty())) {
			// Each entry takes two slots; for example, 2 params and 1 timestamp give 6 strings.
			String[] values = new String[params.size()*2+(timestamps == null ? 0:timestamps.size())*2];
			int index = 0;
			for (int i = params.size() - 1; i > -1; i--) {
				String key = params.keyAt(i);
				values[index++]=key;
				values[index++]=params.get(key).toString();
			}
			if (timestamps != null) {
				for (int i = timestamps.size() - 1; i > -1; i--) {
					String key = timestamps.keyAt(i);
					values[index++]=key;
					values[index++]=timestamps.get(key).toString();
				}
			}
			StatManager.trackEventWithParams(eventName, values);
		}
		reset();
	}


}
