package com.mobisoc.mitr.framework.network;

import com.mobisoc.mitr.framework.ds.MitrObject;

/**
 * The outcome of one request, handed to the NetworkCallback: the call name the request was sent
 * under, the server directive (above 0 when the server answered with data, below 0 on a failure),
 * the decoded answer and the payload as it was sent.
 */
public class EventData {

	private final String callName;
	private final int serverDirective;
	private final MitrObject data;
	private final MitrObject postData;

	public EventData(String callName, int serverDirective, MitrObject data, MitrObject postData) {
		this.callName = callName;
		this.serverDirective = serverDirective;
		this.data = data;
		this.postData = postData;
	}

	public String getCallName() {
		return callName;
	}

	public int getServerDirective() {
		return serverDirective;
	}

	public MitrObject getData() {
		return data;
	}

	public MitrObject getPostData() {
		return postData;
	}
}
