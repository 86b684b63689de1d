package com.mobisoc.mitr.j2me.framework;

import com.mobisoc.mitr.framework.network.EventData;

/**
 * Receives the outcome of each request sent through NetworkOS, on the request's own thread.
 */
public interface NetworkCallback extends StructCallback {
	void connectionInterrupt(EventData eventData);
}
