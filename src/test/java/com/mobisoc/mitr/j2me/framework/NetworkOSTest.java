/*
 * Runs NetworkOS against a local JDK HttpServer. In the success test the server decodes the posted
 * Mitr vector and answers with an encoded hashtable; in the failure test the request goes to a
 * port with nothing listening. Both tests wait on one shared queue that the callback fills, which
 * hands the EventData from the request's thread to the test thread.
 */
package com.mobisoc.mitr.j2me.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mobisoc.mitr.framework.ds.MitrCodec;
import com.mobisoc.mitr.framework.ds.MitrHashtable;
import com.mobisoc.mitr.framework.ds.MitrInteger;
import com.mobisoc.mitr.framework.ds.MitrString;
import com.mobisoc.mitr.framework.ds.MitrStruct;
import com.mobisoc.mitr.framework.ds.MitrVector;
import com.mobisoc.mitr.framework.network.EventData;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Requests go out over HTTP and their outcome, answer or failure, reaches the callback.
 */
public class NetworkOSTest {

	/**
	 * Capacity 1 fits one outcome per test; a second event would make add throw
	 * IllegalStateException inside the callback.
	 */
	private final BlockingQueue<EventData> results = new ArrayBlockingQueue<EventData>(1);
	private final NetworkCallback callback = new NetworkCallback() {
		@Override
		public MitrStruct makeStruct(int type, MitrVector vec) {
			return null;
		}

		@Override
		public void connectionInterrupt(EventData eventData) {
			results.add(eventData);
		}
	};

	@Test
	public void theAnswerComesBackDecodedUnderTheCallName() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/service", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			MitrVector sent = (MitrVector) MitrCodec.decode(body.toByteArray(), null);
			MitrHashtable answer = new MitrHashtable();
			answer.put("REQUEST", new MitrString(exchange.getRequestURI().getQuery()));
			// Element 2 of the posted vector is the 3 sent below, so a PAGE of 4 proves the body
			// reached the server and was decoded.
			answer.put("PAGE", new MitrInteger(((MitrInteger) sent.elementAt(2)).intValue() + 1));
			byte[] out = MitrCodec.encode(answer);
			exchange.sendResponseHeaders(200, out.length);
			exchange.getResponseBody().write(out);
			exchange.close();
		});
		server.start();
		try {
			MitrVector post = new MitrVector();
			post.addElement(new MitrString("N_KIDS"));
			post.addElement(new MitrString(""));
			post.addElement(new MitrInteger(3));
			new NetworkOS("http://127.0.0.1:" + server.getAddress().getPort() + "/service", callback)
					.getGprsData("MORE_WORDS", "FB_NEXT_GOAL", post);
			// Waits up to ten seconds; on timeout poll returns null and the next line fails with a
			// NullPointerException.
			EventData ed = results.poll(10, TimeUnit.SECONDS);
			assertEquals("FB_NEXT_GOAL", ed.getCallName());
			assertTrue(ed.getServerDirective() > 0);
			MitrHashtable data = (MitrHashtable) ed.getData();
			// The first argument of getGprsData arrives as the URL query under the name request.
			assertEquals("request=MORE_WORDS", data.get("REQUEST").toString());
			assertEquals(4, ((MitrInteger) data.get("PAGE")).intValue());
			// The event carries the very vector that was posted, not a copy.
			assertSame(post, ed.getPostData());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void aConnectionFailureReachesTheCallbackWithoutData() throws Exception {
		int port;
		// Binds and then closes a socket to learn a port on which nothing now listens, so the
		// connection is refused.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		new NetworkOS("http://127.0.0.1:" + port + "/service", callback).getGprsData("update", "update", null);
		EventData ed = results.poll(10, TimeUnit.SECONDS);
		assertEquals("update", ed.getCallName());
		assertTrue(ed.getServerDirective() <= 0);
		assertNull(ed.getData());
	}
}
