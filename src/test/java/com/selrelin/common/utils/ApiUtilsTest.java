/*
 * Checks how ApiUtils.callApi reports failures, against two servers. Against MoaiCityServer, a
 * wrong-password login must raise an ApiException carrying the server's own error code and text.
 * Against a throwaway JDK HttpServer that returns a chosen status with an HTML body, a 500 gives
 * code -2 and a 400 gives -1, and a port with no listener gives -3. callFails turns any successful
 * answer into a test failure and hands back the exception for the assertions.
 */
package com.selrelin.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.util.Pair;

import com.selrelin.common.exception.ApiException;
import com.selrelin.moaicitysdk.MoaiCitySdkConsts;
import com.selrelin.moaicitysdk.server.MoaiCityServer;
import com.sun.net.httpserver.HttpServer;

/**
 * Server answers through the program's client: a server error becomes an ApiException with the
 * server's code and text; other failures get the client's own codes.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiUtilsTest {

	@Test
	public void loginWithWrongPasswordGivesServerCodeAndText() throws Exception {
		MoaiCityServer.start();
		String url = ApiUtils.getSecureApiURL(RuntimeEnvironment.getApplication());
		// A suffix of up to five digits from nanoTime, so repeated runs against one server rarely
		// sign up a nickname that already exists.
		String nickname = "wrongpw" + System.nanoTime() % 100000;
		// The signup answer is not checked; the call only has to not throw before the login is
		// tried.
		ApiUtils.callApi(url + "signup", params("nickname", nickname, "email", nickname + "@mail.example",
				"password", "secret1"));
		ApiException e = callFails(url + "login", params("nickname", nickname, "password", "secret2"));
		assertEquals(MoaiCitySdkConsts.EC_LOGIN_PASSWORD_NOT_MATCH, e.getErrorCode());
		assertEquals("Password not match", e.getErrorText());
	}

	@Test
	public void otherFailuresGetClientCodes() throws Exception {
		// Answers with the status its path names and a body that is no JSON.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "<html>Internal Server Error</html>".getBytes("UTF-8");
			// The path picks the status: "/500" minus its slash is "500". The HTML body is not
			// JSON, so the client can't read a server error from it.
			exchange.sendResponseHeaders(Integer.parseInt(exchange.getRequestURI().getPath().substring(1)), body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Port 0 at creation lets the system pick a free port, read back here.
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			// The 500 is asked for first, then the 400; each must give its own client code rather
			// than a server code.
			assertEquals(-2, callFails(url + "500", null).getErrorCode());
			assertEquals(-1, callFails(url + "400", null).getErrorCode());
		} finally {
			// Inside finally, so the server's port is freed even when an assertion fails.
			server.stop(0);
		}

		// Binding to port 0 and closing at once leaves a port that most likely has no listener, so
		// the connection is refused.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		assertEquals(-3, callFails("http://127.0.0.1:" + closed.getLocalPort() + "/login", null).getErrorCode());
	}

	/**
	 * fail throws AssertionError, which the ApiException catch doesn't take, so a successful call
	 * ends the test. The return null only satisfies the compiler.
	 */
	private static ApiException callFails(String url, List<Pair<String, String>> params) {
		try {
			fail("answered " + ApiUtils.callApi(url, params));
			return null;
		} catch (ApiException e) {
			return e;
		}
	}

	/**
	 * Pairs alternate arguments as key, value. An odd count throws at keysAndValues[i + 1].
	 */
	private static List<Pair<String, String>> params(String... keysAndValues) {
		List<Pair<String, String>> params = new ArrayList<Pair<String, String>>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			params.add(Pair.create(keysAndValues[i], keysAndValues[i + 1]));
		}
		return params;
	}
}
