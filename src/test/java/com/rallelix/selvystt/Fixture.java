package com.rallelix.selvystt;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import com.rallelix.selvystt.model.LVCSR_EPD_INFO;
import com.rallelix.selvystt.model.LVCSR_EPD_STAT;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_SOCK_HEAD;

/**
 * Test helpers: audio made here, a TLS certificate made with keytool, a port where nothing listens,
 * a relay that splits the server's replies.
 */
public final class Fixture {

	static final String HOST = "127.0.0.1";
	/**
	 * Short names for the two results every assertion compares against.
	 */
	static final LVCSR_RESULT OK = LVCSR_RESULT.LVCSR_SUCCESS, FAIL = LVCSR_RESULT.LVCSR_FAIL;
	static final String PASSWORD = "changeit";

	private Fixture() {
	}

	/** 16-bit little-endian PCM: 200 ms of silence, then 300 ms tones 200 ms apart, then 800 ms of silence */
	public static byte[] tones(int rate, int... hz) {
		List<Short> s = new ArrayList<Short>();
		addSilence(s, rate, 200);
		for (int i = 0; i < hz.length; i++) {
			if (i > 0)
				addSilence(s, rate, 200);
			// rate * 3 / 10 samples make 300 ms, 2400 at 8 kHz; amplitude 8000 stays well inside
			// the 16-bit range.
			for (int n = 0; n < rate * 3 / 10; n++)
				s.add((short) (8000 * Math.sin(2 * Math.PI * hz[i] * n / rate)));
		}
		addSilence(s, rate, 800);
		ByteBuffer b = ByteBuffer.allocate(s.size() * 2).order(ByteOrder.LITTLE_ENDIAN);
		for (short v : s)
			b.putShort(v);
		return b.array();
	}

	static byte[] silence(int rate, int ms) {
		// Samples are counted before doubling, so the length is always even: 8000 Hz and 1000 ms
		// give 16000 bytes.
		return new byte[rate * ms / 1000 * 2];
	}

	private static void addSilence(List<Short> s, int rate, int ms) {
		for (int n = 0; n < rate * ms / 1000; n++)
			s.add((short) 0);
	}

	/** A self-signed RSA key and certificate in a PKCS12 file, made with the JDK's keytool. */
	static String p12(File dir) throws Exception {
		File f = new File(dir, "lvcsr.p12");
		// Uses the keytool of the JDK running the tests, so no other installation is needed.
		String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
		Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "lvcsr", "-keyalg", "RSA", "-keysize", "2048",
				"-validity", "2", "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", f.getPath(),
				"-storepass", PASSWORD, "-keypass", PASSWORD).inheritIO().start();
		// A non-zero exit from keytool fails the test here rather than at the TLS call.
		assertEquals(0, p.waitFor());
		return f.getPath();
	}

	public static int unusedPort() throws Exception {
		// The socket closes on return, so nothing listens there, though another process could take
		// the port later.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Forwards one connection to the server on a port, handing the server's bytes on three at a
	 * time, as a slow network splits a reply; cut() resets the connection.
	 */
	public static final class Relay extends Thread {
		private final ServerSocket listen;
		private final int server;
		private volatile Socket client;

		public Relay(int server) throws IOException {
			// Bound to the loopback address with a backlog of one: the relay serves a single
			// connection.
			listen = new ServerSocket(0, 1, InetAddress.getByName(HOST));
			this.server = server;
			setDaemon(true);
			start();
		}

		public int port() {
			return listen.getLocalPort();
		}

		@Override
		public void run() {
			try (ServerSocket l = listen; Socket c = l.accept(); Socket s = new Socket(HOST, server)) {
				client = c;
				// No Nagle delay, so each three-byte piece leaves as its own segment.
				c.setTcpNoDelay(true);
				InputStream up = c.getInputStream();
				OutputStream toServer = s.getOutputStream();
				new Thread(() -> {
					try {
						byte[] b = new byte[4096];
						for (int n; (n = up.read(b)) > 0;)
							toServer.write(b, 0, n);
						// Passes the client's end of stream on to the server.
						s.shutdownOutput();
					} catch (IOException e) {
					}
				}).start();
				InputStream down = s.getInputStream();
				OutputStream toClient = c.getOutputStream();
				byte[] b = new byte[3];
				// Three bytes at a time with a 1 ms pause, so a reply arrives in many small reads.
				for (int n; (n = down.read(b)) > 0; Thread.sleep(1))
					toClient.write(b, 0, n);
			} catch (Exception e) {
			}
		}

		/** resets the client's connection, as a network failure does */
		public void cut() throws IOException {
			// A zero linger makes close() send a reset instead of a normal shutdown.
			client.setSoLinger(true, 0);
			client.close();
		}
	}

	static LVCSR_ERROR_CODE error(Lvcsr_Lib lib) {
		LVCSR_ERROR_RESULT e = new LVCSR_ERROR_RESULT();
		lib.ASR_SVC_GET_ERROR(e);
		return e.getErrorCode();
	}

	/** Streams audio in 1600-byte chunks through Lvcsr_Lib until the server finds the end point. */
	static List<LVCSR_EPD_STAT> stream(Lvcsr_Lib lib, byte[] audio) throws Exception {
		return stream(lib, null, audio);
	}

	/** The same through Lvcsr_Api (with its header) when the client is one. */
	static List<LVCSR_EPD_STAT> stream(Object client, LVCSR_SOCK_HEAD head, byte[] audio) throws Exception {
		List<LVCSR_EPD_STAT> states = new ArrayList<LVCSR_EPD_STAT>();
		LVCSR_EPD_INFO epd = new LVCSR_EPD_INFO();
		// Stops after the chunk that reports EPD_FOUND; any audio after it is never sent.
		for (int off = 0; off < audio.length && !states.contains(LVCSR_EPD_STAT.EPD_FOUND); off += 1600) {
			int n = Math.min(1600, audio.length - off);
			byte[] chunk = new byte[n];
			System.arraycopy(audio, off, chunk, 0, n);
			LVCSR_RESULT r = client instanceof Lvcsr_Api ? ((Lvcsr_Api) client).ASR_SVC_RECG_DATA(head, chunk, n, 0, epd)
					: ((Lvcsr_Lib) client).ASR_SVC_RECG_DATA(chunk, n, 0, epd);
			assertEquals(OK, r);
			// The same EPD object is reused, so its output is read after every call.
			states.add(epd.getOutput());
		}
		return states;
	}
}
