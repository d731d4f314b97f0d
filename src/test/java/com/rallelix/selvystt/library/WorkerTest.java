/*
 * Runs whole recognition sessions through Lvcsr_Worker against an in-process LvcsrServer. Session
 * plays both roles the worker needs, callback and audio reader: it serves audio from a byte array
 * and records callbacks as an ordered event list. run starts the worker, waits for it to end and
 * returns the Session. The first test checks the event order and the server log for each
 * transaction flag. The second checks how a refused connection, a server timeout, a reader error
 * and a cut connection each end the session.
 */
package com.rallelix.selvystt.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.rallelix.selvystt.Fixture;
import com.rallelix.selvystt.model.*;

import lvcsr.LvcsrServer;

/** Job 14: one session on Lvcsr_Worker's thread, with a caller's callback and audio reader. */
public class WorkerTest {

	static LvcsrServer server;
	static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		// Four channels, no authentication key and no TLS; start(0) lets the server choose a free
		// port, which is kept for the tests.
		server = new LvcsrServer(4, null, null, null);
		port = server.start(0);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/** The caller's side: plays the audio, keeps the events in order. */
	static class Session implements Lvcsr_Callback, AudioReader {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		final byte[] audio;
		int pos, fetches, stallAt = -1;
		boolean closed;
		String text;

		Session(byte[] audio) {
			this.audio = audio;
		}

		/**
		 * Drops an event equal to the previous one, so repeated callbacks such as several mid
		 * results count once and the expected sequences stay fixed.
		 */
		void add(String e) {
			if (events.isEmpty() || !events.get(events.size() - 1).equals(e))
				events.add(e);
		}

		public boolean onOpen() {
			return true;
		}

		public int onFetch(byte[] data) {
			// fetches counts calls from 1, so the default stallAt of -1 never matches; any set
			// value delays exactly that fetch.
			if (++fetches == stallAt)
				try {
					Thread.sleep(1500); // longer than the read timeout the server was given
				} catch (InterruptedException e) {
				}
			if (pos >= audio.length)
				return -1;
			int n = Math.min(data.length, audio.length - pos);
			System.arraycopy(audio, pos, data, 0, n);
			pos += n;
			return n;
		}

		public void onClose() {
			closed = true;
		}

		public LVCSR_TYPE_CODEC onCheckAudioType() {
			return LVCSR_TYPE_CODEC.CODEC_RAW_8K;
		}

		public void onError(Lvcsr_Worker.Lvcsr_Error err, String info) {
			add("error " + err);
		}

		/**
		 * Each field gets a short distinct value so the test can match the whole line the server
		 * logs for SET_LOGINFO.
		 */
		public LVCSR_DATA_LOGINFO onLogInfo() {
			LVCSR_DATA_LOGINFO log = new LVCSR_DATA_LOGINFO();
			log.setSId("s");
			log.setDevInfo("d");
			log.setOsInfo("o");
			log.setNwInfo("n");
			log.setDevModel("m");
			log.setCarrierType("c");
			log.setScnName("scn");
			log.setCallId("call");
			log.setTransactionId("tr");
			log.setStartMessage("start");
			return log;
		}

		public LVCSR_DATA_TRANSACTION onTransInfo() {
			LVCSR_DATA_TRANSACTION t = new LVCSR_DATA_TRANSACTION();
			t.setTransactionId("worker-tx");
			return t;
		}

		public LVCSR_DATA_TIMEOUT onEpdTimeOut() {
			return new LVCSR_DATA_TIMEOUT();
		}

		public LVCSR_DATA_MARGIN onEpdMargin() {
			return new LVCSR_DATA_MARGIN();
		}

		public LVCSR_DATA_INFO onStart(LVCSR_DATA_MODEL models) {
			add("start " + models.getModelCnt());
			LVCSR_DATA_INFO info = new LVCSR_DATA_INFO();
			// Uses the first listed model, which on this server is model 0 at 8000 Hz, matching
			// the CODEC_RAW_8K reported above.
			info.setModelId(models.getModelInfo()[0].getModelID());
			return info;
		}

		public void onOpenChannel(int channel) {
			add("open");
		}

		public void onRMS(int rms) {
		}

		public void onMidResult(LVCSR_RECOG_MID_RESULT mid) {
			add("mid");
		}

		public void onResult(LVCSR_RECOG_RESULT result) {
			text = result.getStrResult();
			add("result");
		}

		public void onStartPositionDetected() {
			add("startPosition");
		}

		public void onEndPositionDetected() {
			add("endPosition");
		}

		public void onFinish() {
			add("finish");
		}
	}

	private static Session run(int port, int transFlag, Session s) {
		Lvcsr_Worker worker = new Lvcsr_Worker();
		worker.setCallback(s);
		worker.setAudioReader(s);
		assertTrue(worker.RecogStart("127.0.0.1", port, 1, 1, transFlag));
		// Blocks until the worker's thread has ended, so the event list is complete when it is
		// read.
		worker.waiting();
		assertFalse(worker.isRunning());
		return s;
	}

	@Test
	public void sessionCallbacksInOrder() {
		for (int transFlag = 0; transFlag <= 2; transFlag++) {
			// The server log is shared by all connections, so each pass clears it and checks only
			// its own session's lines.
			server.log.clear();
			Session s = run(port, transFlag, new Session(Fixture.tones(8000, 300, 500)));
			// "start 2" is the model count, since the server registers two models. "mid" appears
			// once because add merges repeats.
			assertEquals(String.join(",", "open", "start 2", "startPosition", "mid", "endPosition", "result", "finish"), String.join(",", s.events));
			// The server's engine names each word by the last digit of its pitch rounded to 100
			// Hz, which gives "three five" for this audio.
			assertEquals("three five", s.text);
			assertTrue(s.closed);
			String log = server.log.toString();
			// Flag 1 alone sends the transaction id and flag 2 alone sends the log info; flag 0
			// sends neither.
			assertEquals(log, transFlag == 1, log.contains("SET_TRANSCTION: id=worker-tx"));
			assertEquals(log, transFlag == 2, log.contains(
					"SId=s DevInfo=d OsInfo=o NwInfo=n DevModel=m CarrierType=c ScnName=scn CallId=call TransactionId=tr StartMessage=start"));
			assertTrue(log, log.contains("SET_SOCKTIMEOUT: conn=1000ms read=1000ms"));
		}
	}

	@Test
	public void failuresEndTheSession() throws Exception {
		Session refused = run(Fixture.unusedPort(), 0, new Session(Fixture.tones(8000, 300, 500)));
		assertEquals("[error eERROR_CONNECT]", refused.events.toString());
		assertTrue(refused.closed);

		// the server drops a connection idle past its read timeout: the next send fails
		Session stalled = new Session(Fixture.tones(8000, 300, 500));
		// The third fetch sleeps 1500 ms, past the 1000 ms the server took as its socket read
		// timeout from SET_SOCKTIMEOUT. The server therefore closes the socket as idle, and the
		// worker's next exchange fails.
		stalled.stallAt = 3;
		run(port, 0, stalled);
		assertEquals("error eERROR_SERVER", stalled.events.get(stalled.events.size() - 1));
		assertTrue(stalled.closed);

		// the reader reports an audio interval error: the session ends there
		Session interval = new Session(Fixture.tones(8000, 300, 500)) {
			@Override
			public int onFetch(byte[] data) {
				// Returns -3 once 3200 bytes have been served instead of reading on.
				return pos >= 3200 ? -3 : super.onFetch(data);
			}
		};
		run(port, 0, interval);
		assertEquals("error eERROR_AUDIODATAINTERVAL", interval.events.get(interval.events.size() - 1));
		assertTrue(interval.closed);

		// the connection breaks after the end point, before the result
		Fixture.Relay relay = new Fixture.Relay(port);
		Session cut = new Session(Fixture.tones(8000, 300, 500)) {
			@Override
			public void onEndPositionDetected() {
				super.onEndPositionDetected();
				try {
					relay.cut();
				} catch (java.io.IOException e) {
					throw new IllegalStateException(e);
				}
			}
		};
		run(relay.port(), 0, cut);
		assertEquals("[open, start 2, startPosition, mid, endPosition, error eERROR_SERVER]", cut.events.toString());
		assertTrue(cut.closed);
	}
}
