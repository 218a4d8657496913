package com.eltetec.lib.network;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Job 14: HTTP GET and POST against a server on this machine, the cookie kept between them.
 */
public class MGIENetworkHttpTest {

	@Test(timeout = 10000)
	public void theCookieSetByTheFirstAnswerGoesBackWithTheLaterRequests() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) {
				try {
					InputStream in = ex.getRequestBody();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					int ch;
					while ((ch = in.read()) >= 0)
						body.write(ch);
					// The four fields are joined with single spaces, so a missing cookie prints as
					// "null" and an empty body leaves a trailing space, as in "GET /top%20ten null
					// ".
					String answer = ex.getRequestMethod() + " " + ex.getRequestURI().getRawPath() + " "
							+ ex.getRequestHeaders().getFirst("Cookie") + " " + body.toString("UTF-8");
					// Only a request without a cookie gets one, so "sid=42" in a later echo shows
					// that the client sent the cookie back.
					if (ex.getRequestHeaders().getFirst("Cookie") == null)
						ex.getResponseHeaders().add("Set-Cookie", "sid=42; Path=/");
					byte[] data = answer.getBytes("UTF-8");
					ex.sendResponseHeaders(200, data.length);
					OutputStream out = ex.getResponseBody();
					out.write(data);
					out.close();
				} catch (Exception e) {
				}
			}
		});
		server.start();
		String host = "http://127.0.0.1:" + server.getAddress().getPort();
		try {
			// The cookie is a static field shared across tests; clearing it makes the first
			// request go out without one.
			MGIENetwork.cookie = null;
			// The expected "%20" shows that the space in the URL reached the server
			// percent-encoded.
			assertEquals("GET /top%20ten null ",
					new String(MGIENetwork.sendNormalGetRequest(host + "/top ten"), "UTF-8"));
			assertEquals("POST /score sid=42 fan=8",
					new String(MGIENetwork.sendNormalPostRequest(host + "/score", "fan=8".getBytes("UTF-8")), "UTF-8"));
			assertEquals("GET /rank sid=42 ", new String(MGIENetwork.sendNormalGetRequest(host + "/rank"), "UTF-8"));
		} finally {
			server.stop(0);
		}
	}

	@Test(timeout = 10000)
	public void anAnswerCutOffPartWayGivesAnEmptyBody() throws Exception {
		final ServerSocket server = new ServerSocket(0, 2, InetAddress.getByName("127.0.0.1"));
		Thread t = new Thread() {
			public void run() {
				try {
					while (true) {
						Socket s = server.accept();
						// The chunk size 7 matches the seven bytes of "partial"; the terminating
						// zero-size chunk is never sent.
						s.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n7\r\npartial\r\n".getBytes("UTF-8"));
						s.shutdownOutput(); // the connection drops before the last chunk
						// Reads and discards whatever the client sends until it closes or one
						// second passes, then waits for the next connection, so the GET and the
						// POST each get the same cut-off answer.
						s.setSoTimeout(1000);
						try {
							while (s.getInputStream().read() >= 0)
								;
						} catch (Exception e) {
						}
						s.close();
					}
				} catch (Exception e) {
				}
			}
		};
		// Daemon, so the thread blocked in accept cannot keep the JVM alive; closing the server in
		// the finally block makes accept throw and ends the loop.
		t.setDaemon(true);
		t.start();
		String host = "http://127.0.0.1:" + server.getLocalPort();
		try {
			// Empty, not the seven bytes of "partial" that did arrive.
			assertEquals(0, MGIENetwork.sendNormalGetRequest(host + "/rank").length);
			assertEquals(0, MGIENetwork.sendNormalPostRequest(host + "/score", "fan=8".getBytes("UTF-8")).length);
		} finally {
			server.close();
		}
	}
}
