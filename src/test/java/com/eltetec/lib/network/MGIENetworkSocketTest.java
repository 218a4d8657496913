/*
 * Tests MGIENetwork's socket requests against a ServerSocket on 127.0.0.1. serve runs a daemon
 * thread that takes a single connection and answers each framed request (a 4-byte header, a 4-byte
 * big-endian length, then the body) with a length-prefixed echo of the header and text. The tests
 * check that echo for sendRequest and downloadData, an empty string from a server that never
 * answers or cannot be reached, and that a second thread's request waits for the first one's
 * answer. The host and SOCKET_TIMEOUT are static, so every test sets the host itself and a changed
 * timeout is restored.
 */
package com.eltetec.lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;

/**
 * Job 13: socket requests against a server on this machine.
 */
public class MGIENetworkSocketTest {

	/**
	 * Serves one connection on the server: "E03", 0, 4-byte length, UTF-8 text for every request;
	 * the answer echoes the header and the text. With firstIn, the first request is held for
	 * 500 ms, and overlapped[0] tells whether another request came in before its answer.
	 */
	static void serve(final ServerSocket server, final CountDownLatch firstIn, final boolean[] overlapped) {
		// The thread accepts once, so all requests of a test must share one connection; a second
		// connection would get no answer.
		Thread t = new Thread() {
			public void run() {
				try {
					Socket s = server.accept();
					DataInputStream in = new DataInputStream(s.getInputStream());
					DataOutputStream out = new DataOutputStream(s.getOutputStream());
					// Loops until readFully throws at end of stream when the client closes, which
					// ends the thread silently.
					for (int n = 0;; n++) {
						byte[] head = new byte[4];
						in.readFully(head);
						byte[] body = new byte[in.readInt()];
						in.readFully(body);
						// Only the first request is held: the latch lets the other thread send,
						// the 500 ms sleep gives it time, and available() above zero means bytes
						// of a second request had already arrived.
						if (n == 0 && firstIn != null) {
							firstIn.countDown();
							Thread.sleep(500);
							overlapped[0] = in.available() > 0;
						}
						// head[3] is appended as a decimal number, so header bytes 'E','0','3',0
						// with body "next" give "E030:next".
						String answer = new String(head, 0, 3, "UTF-8") + head[3] + ":" + new String(body, "UTF-8");
						byte[] data = answer.getBytes("UTF-8");
						out.writeInt(data.length);
						out.write(data);
						out.flush();
					}
				} catch (Exception e) {
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	@Test(timeout = 10000)
	public void requestsGoOutAsE03PacketsAndReturnTheAnswer() throws Exception {
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		serve(server, null, null);

		MGIENetwork.setHost("127.0.0.1:" + server.getLocalPort());
		assertEquals("E030:room list \u9ebb\u5c07", MGIENetwork.sendRequest("room list \u9ebb\u5c07"));
		assertEquals("E030:next", new String(MGIENetwork.downloadData("next"), "UTF-8"));
		MGIENetwork.closeInvalidStream();
		server.close();
	}

	@Test(timeout = 10000)
	public void aServerThatNeverAnswersGivesAnEmptyAnswer() throws Exception {
		// With backlog 1 the connection completes in the system queue without accept, so the
		// client connects but never reads a reply.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1")); // takes the connection, never answers
		long timeout = MGIENetwork.SOCKET_TIMEOUT;
		// Lowered to 1000 ms so the wait fits within the 10-second test timeout; the saved value
		// is put back in finally because other tests share the field.
		MGIENetwork.SOCKET_TIMEOUT = 1000;
		try {
			MGIENetwork.setHost("127.0.0.1:" + server.getLocalPort());
			assertEquals("", MGIENetwork.sendRequest("hello"));
		} finally {
			MGIENetwork.SOCKET_TIMEOUT = timeout;
			server.close();
		}
	}

	@Test(timeout = 10000)
	public void aServerThatCannotBeReachedGivesAnEmptyAnswer() throws Exception {
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		// Closing at once leaves nothing listening on that port, so the connection is normally
		// refused.
		server.close();
		MGIENetwork.setHost("127.0.0.1:" + server.getLocalPort());
		assertEquals("", MGIENetwork.sendRequest("hello"));
	}

	@Test(timeout = 10000)
	public void aRequestFromAnotherThreadWaitsForTheAnswerBeforeIt() throws Exception {
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		final CountDownLatch firstIn = new CountDownLatch(1);
		final boolean[] overlapped = new boolean[1];
		serve(server, firstIn, overlapped);

		MGIENetwork.setHost("127.0.0.1:" + server.getLocalPort());
		// A one-element array lets the anonymous thread hand its result back.
		final String[] first = new String[1];
		Thread a = new Thread() {
			public void run() {
				try {
					first[0] = MGIENetwork.sendRequest("first");
				} catch (Exception e) {
				}
			}
		};
		a.start();
		// The second request starts only once the server has read the first one.
		firstIn.await();
		String second = new String(MGIENetwork.downloadData("second"), "UTF-8");
		a.join();
		// False means no byte of the second request arrived while the first was held, so it waited
		// for the first answer.
		assertFalse(overlapped[0]);
		assertEquals("E030:first", first[0]);
		assertEquals("E030:second", second);
		MGIENetwork.closeInvalidStream();
		server.close();
	}
}
