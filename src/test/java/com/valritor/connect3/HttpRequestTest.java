/*
 * Checks that c_HttpRequest reports each sent request exactly once to its listener, and that the
 * report arrives on the thread that polls bb_asyncevent.g_UpdateAsyncEvents, as the game loop
 * does. The listener records each completed request and its thread in two lists, and updateUntil
 * polls until enough entries appear. One test sends a create and an update of an absent object to
 * the server that ParseServer runs. The other sends a request to a port with nothing listening.
 */
package com.valritor.connect3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;

public class HttpRequestTest
{
	private final ArrayList<c_HttpRequest> completed = new ArrayList<>();
	private final ArrayList<Thread> threads = new ArrayList<>();
	private final c_IOnHttpRequestComplete listener = request -> {
		completed.add(request);
		threads.add(Thread.currentThread());
	};

	@Before
	public void setUp()
	{
		// Each test starts with an empty list of async event sources, so no source left over from
		// an earlier test is polled here.
		bb_asyncevent.g__sources = new c_Stack().m_Stack_new();
	}

	/** Polls as the game loop does until count requests have completed, then a few ticks more. */
	private void updateUntil(int count) throws InterruptedException
	{
		// The wait is capped at 20 seconds of real time. On timeout the loop ends, and the size
		// asserts in the test fail instead of hanging.
		long end = System.currentTimeMillis() + 20000;
		while (completed.size() < count && System.currentTimeMillis() < end)
		{
			bb_asyncevent.g_UpdateAsyncEvents();
			Thread.sleep(5);
		}
		// These extra polls give a duplicate completion a chance to appear, which the size check
		// would then catch.
		for (int i = 0; i < 5; i++)
			bb_asyncevent.g_UpdateAsyncEvents();
	}

	private c_HttpRequest parseRequest(String verb, String path)
	{
		c_HttpRequest request = new c_HttpRequest().m_HttpRequest_new();
		request.p_Open(verb, bb_parse.g_PARSE_SERVER_URL + path, listener);
		request.p_SetHeader("X-Parse-Application-Id", bb_parse.g_PARSE_APP_ID);
		return request;
	}

	@Test
	public void completesOnceWithTheServersStatusAndBody() throws Exception
	{
		ParseServer.start();
		try
		{
			c_HttpRequest created = parseRequest("POST", "/classes/" + bb_parse.g_PARSE_GAME_CLASS);
			created.p_Send2("{\"level\":2}", "application/json;charset=utf-8", "utf8");
			c_HttpRequest missing = parseRequest("PUT", "/classes/" + bb_parse.g_PARSE_GAME_CLASS + "/none");
			missing.p_Send2("{\"level\":3}", "application/json;charset=utf-8", "utf8");
			updateUntil(2);
			assertEquals(2, completed.size());
			assertTrue(completed.contains(created) && completed.contains(missing));
			// Both listener calls ran on the test thread, the one calling g_UpdateAsyncEvents, and
			// not on a worker thread.
			assertSame(Thread.currentThread(), threads.get(0));
			assertSame(Thread.currentThread(), threads.get(1));
			assertEquals(201, created.p_Status());
			assertTrue(created.p_ResponseText(), created.p_ResponseText().startsWith("{\"objectId\":\""));
			assertEquals(404, missing.p_Status());
			assertEquals("{\"code\":101,\"error\":\"Object not found.\"}", missing.p_ResponseText());
		}
		finally
		{
			ParseServer.stop();
		}
	}

	@Test
	public void completesOnceWithAnErrorForAClosedPort() throws Exception
	{
		int port;
		// Binding port 0 gets a free port from the system. Closing the socket right away leaves
		// that port with no listener, so the request cannot connect.
		try (ServerSocket socket = new ServerSocket(0))
		{
			port = socket.getLocalPort();
		}
		c_HttpRequest request = new c_HttpRequest().m_HttpRequest_new();
		request.p_Open("GET", "http://localhost:" + port + "/parse/config", listener);
		request.p_Send();
		updateUntil(1);
		assertEquals(1, completed.size());
		assertSame(Thread.currentThread(), threads.get(0));
		// A failed connection shows up as status -1 and an empty body rather than as an exception.
		assertEquals(-1, request.p_Status());
		assertEquals("", request.p_ResponseText());
	}
}
