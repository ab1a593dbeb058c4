/*
 * Runs a com.sun HttpServer on a loopback port the system picks. Its single handler records the
 * request body and answers with the status, body, content type and delay held in the volatile
 * fields. Each test sets those fields, sends a request through a client built by Call and waits
 * for the callback on the main looper. The tests cover the JSON envelope around the parameters,
 * parsing into the requested class, and which error class reports each failure: HTTP error,
 * unparseable body, unknown charset, timeout and refused connection.
 */
package com.calrero.swift.httpclient.inters.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calrero.godten.request.result.LoginResult;
import com.calrero.godten.util.CommonUtil;
import com.calrero.swift.httpclient.error.NoConnectionErrorProxy;
import com.calrero.swift.httpclient.error.ParseErrorProxy;
import com.calrero.swift.httpclient.error.ServerErrorProxy;
import com.calrero.swift.httpclient.error.TimeoutErrorProxy;
import com.calrero.swift.httpclient.inters.HttpClientParam;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** The framework's Volley client as HttpRequestAPIUtil uses it, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class VolleyClientTest {
	private HttpServer server;
	/**
	 * These fields are written by the server's thread and read by the test thread, hence volatile.
	 * body holds only the last request.
	 */
	private volatile String body;
	private volatile int status = 200;
	private volatile String reply = "{\"flag\":1,\"code\":\"0\",\"msg\":\"\"}";
	private volatile String contentType = "application/json;charset=UTF-8";
	private volatile long delay;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and a backlog of 0 means the default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", ex -> {
			body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			try {
				// Sleeps before answering so that a client timeout shorter than delay fires first.
				// delay is zero unless a test sets it.
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", contentType);
			ex.sendResponseHeaders(status, out.length);
			ex.getResponseBody().write(out);
			ex.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/a/user/login.json";
	}

	/**
	 * Returns once the callback has run; await throws if no reply arrives in time.
	 */
	private <T> Call<T> post(Class<T> type, HttpClientParam param) {
		Call<T> call = new Call<T>();
		call.client(type).httpRequest(url(), param);
		return call.await();
	}

	@Test
	public void theEnvelopeCarriesClientIdParamsAndTheTokenOnceLoggedIn() {
		post(LoginResult.class, new HttpClientParam().addParam("userName", "张三").addParam("page", 2));
		JsonObject env = JsonParser.parseString(body).getAsJsonObject();
		// The parameters travel under data, beside fixed client fields. Before login user_token is
		// an empty string and is not copied into data.
		assertEquals("90005", env.get("client_id").getAsString());
		assertEquals(2, env.get("dev_type").getAsInt());
		assertTrue(env.get("version").getAsString().length() > 0);
		assertEquals("", env.get("user_token").getAsString());
		JsonObject data = env.getAsJsonObject("data");
		assertEquals("张三", data.get("userName").getAsString());
		assertEquals(2, data.get("page").getAsInt());
		assertNull(data.get("user_token"));

		// Once a session key is set, the token appears both in the envelope and inside data.
		CommonUtil.setSessionKey("tok123");
		post(LoginResult.class, new HttpClientParam().addParam("userName", "x"));
		env = JsonParser.parseString(body).getAsJsonObject();
		assertEquals("tok123", env.get("user_token").getAsString());
		assertEquals("tok123", env.getAsJsonObject("data").get("user_token").getAsString());
	}

	@Test
	public void aUtf8ReplyIsParsedIntoTheResultClass() {
		reply = "{\"flag\":1,\"code\":\"0\",\"msg\":\"成功\",\"data\":{\"token\":\"t1\",\"hasMyOrder\":true,\"userhStatus\":3}}";
		Call<LoginResult> call = post(LoginResult.class, new HttpClientParam());
		LoginResult r = call.get();
		assertTrue(CommonUtil.isSucces(r));
		assertEquals("成功", r.getError());
		assertEquals("t1", r.getData().getToken());
		assertEquals(3, r.getData().getUserhStatus());
	}

	@Test
	public void anHttpErrorAndAnUnparseableReplyReachTheErrorCallback() {
		status = 500;
		reply = "boom";
		Call<LoginResult> call = post(LoginResult.class, new HttpClientParam());
		assertNull(call.result);
		// A 500 is reported with the status as msgcode, and the raw network response stays
		// available on the error.
		assertEquals(500, call.error.msgcode);
		assertEquals(500, call.error.networkResponse.statusCode);

		status = 200;
		reply = "<html>not json</html>";
		call = post(LoginResult.class, new HttpClientParam());
		assertNull(call.result);
		assertTrue(call.error instanceof ParseErrorProxy);
		// A body that is not JSON arrives as a ParseErrorProxy carrying the framework's
		// build-object code instead of an HTTP status.
		assertEquals(HttpCallback.BUILE_OBJ_CLASSPARAM, call.error.msgcode);
	}

	@Test
	public void eachKindOfFailureReachesTheCallbackAsItsOwnError() throws Exception {
		status = 500;
		reply = "boom";
		// With String as the result class, a 500 is reported as a ServerErrorProxy.
		Call<String> text = post(String.class, new HttpClientParam());
		assertTrue(text.error instanceof ServerErrorProxy);
		assertEquals(500, text.error.networkResponse.statusCode);

		status = 200;
		reply = "{\"flag\":1,\"code\":\"0\",\"msg\":\"\"}";
		// The JSON is valid, but an unknown charset means it cannot be decoded, so the failure is
		// reported as a parse error.
		contentType = "application/json;charset=nonesuch";
		Call<LoginResult> typed = post(LoginResult.class, new HttpClientParam());
		assertNull(typed.result);
		assertTrue(typed.error instanceof ParseErrorProxy);

		contentType = "application/json;charset=UTF-8";
		delay = 1500;
		typed = new Call<LoginResult>();
		BaseHttpClient client = typed.client(LoginResult.class);
		// A 300 ms timeout against a 1500 ms delay, with no retry, so the single attempt times
		// out.
		client.setReqtimeout(300);
		client.setRetry(0);
		client.httpRequest(url(), new HttpClientParam());
		assertTrue(typed.await().error instanceof TimeoutErrorProxy);

		int closed;
		// Binding a socket and closing it again gives a port that has just been released, so
		// connecting to it is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closed = socket.getLocalPort();
		}
		Call<LoginResult> upload = new Call<LoginResult>();
		// The four-argument request goes to the closed port and must fail as a
		// NoConnectionErrorProxy.
		upload.client(LoginResult.class).httpRequest("http://127.0.0.1:" + closed + "/a/upload.json", new HttpClientParam(), null, Collections.singletonMap("name", "x"));
		assertTrue(upload.await().error instanceof NoConnectionErrorProxy);
	}

	@Test
	public void theTypeGivenWithTheRequestIsTheOneTheReplyIsParsedInto() {
		reply = "{\"flag\":1,\"code\":\"0\",\"msg\":\"\",\"data\":{\"token\":\"t2\"}}";
		Call<LoginResult> call = new Call<LoginResult>();
		// This client is built without a result class, so the class passed with httpRequest
		// decides what the reply is parsed into.
		HttpClientFactory.getInstance().buildHttpClient(call).httpRequest(url(), new HttpClientParam(), LoginResult.class);
		assertEquals("t2", call.get().getData().getToken());
	}
}
