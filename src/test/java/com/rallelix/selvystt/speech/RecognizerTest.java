/*
 * Drives SelvySpeechRecognizer against an in-process LvcsrServer, feeding it 16-bit PCM through
 * Reader and collecting Listener callbacks in Events. listen attaches a fresh Events, starts
 * listening, joins the recognizer and returns the events. The tests cover a normal run with log
 * items and a keyword set created through Lvcsr_Lib beforehand. A reused recognizer is also
 * cancelled mid-utterance, fails to connect, and then runs successfully.
 */
package com.rallelix.selvystt.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.rallelix.selvystt.Lvcsr_Lib;
import com.rallelix.selvystt.Fixture;
import com.rallelix.selvystt.model.*;

import lvcsr.LvcsrServer;

/** Job 15: SelvySpeechRecognizer over a caller's reader, reporting to its Listener. */
public class RecognizerTest {

	static LvcsrServer server;
	static int port;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new LvcsrServer(4, null, null, null);
		port = server.start(0);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	/** A reader over 16-bit PCM; doRead returns the bytes it filled, -1 at the end. */
	static class Reader implements SelvySpeechReader {
		final short[] samples;
		int pos;

		Reader(byte[] pcm) {
			// Each pair of little-endian bytes becomes one sample; an odd trailing byte is
			// dropped.
			samples = new short[pcm.length / 2];
			ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
		}

		public boolean doInitialize(LVCSR_TYPE_CODEC codec) {
			// Rewinds to the start so one Reader, and the recognizer holding it, can run several
			// sessions; any codec other than CODEC_RAW_8K is refused.
			pos = 0;
			return codec == LVCSR_TYPE_CODEC.CODEC_RAW_8K;
		}

		public int doRead(short[] data, int size) {
			if (pos >= samples.length)
				return -1;
			int n = Math.min(size, samples.length - pos);
			System.arraycopy(samples, pos, data, 0, n);
			pos += n;
			// size and n count samples but the return value counts bytes, so 160 samples read give
			// 320.
			return n * 2;
		}

		public boolean doFinalize() {
			return true;
		}
	}

	static class Events implements SelvySpeechRecognizer.Listener {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * Released at the first onBeginningOfSpeech, letting a test act while the utterance is
		 * still running.
		 */
		final CountDownLatch speaking = new CountDownLatch(1);

		public void onInactive() {
			events.add("inactive");
		}

		public void onReadyForSpeech() {
			events.add("ready");
		}

		public void onBeginningOfSpeech() {
			events.add("begin");
			speaking.countDown();
		}

		public void onPartialResult(String result) {
		}

		public void onEndOfSpeech() {
			events.add("end");
		}

		public void onResults(String[] results) {
			events.add("results " + results[0]);
		}

		public void onFinalResultConf(LVCSR_RECOG_RESULT res) {
			events.add("conf " + res.getCount());
		}

		public void onError(int error, String errMsg) {
			events.add("error " + error);
		}

		public void onEnergyChanged(int rms) {
		}
	}

	private static Events listen(SelvySpeechRecognizer recognizer) {
		Events events = new Events();
		recognizer.setListener(events);
		assertTrue(recognizer.startListening());
		recognizer.join();
		assertFalse(recognizer.isRunning());
		return events;
	}

	@Test
	public void recognisesTonesAndSendsTheLogItems() {
		SelvySpeechRecognizer recognizer = new SelvySpeechRecognizer(new Reader(Fixture.tones(8000, 300, 500)));
		recognizer.setServer("127.0.0.1", port, 2, 5, 2); // log items
		recognizer.setTloItemSId("sid");
		// The server receives only the first 32 characters, "a-scenario-name-longer-than-thir", as
		// the log check shows; unset items arrive empty.
		recognizer.setTloItemScnName("a-scenario-name-longer-than-thirty-two-characters");
		recognizer.setTloItemCallId("call-9");
		Events e = listen(recognizer);
		// The expected count 2 equals the number of recognised words; the result text ends in "|"
		// with nothing after it when no keyword set is chosen.
		assertEquals("[ready, begin, end, results three five|, conf 2, inactive]", e.events.toString());
		String log = server.log.toString();
		assertTrue(log, log.contains("SId=sid DevInfo= OsInfo= NwInfo= DevModel= CarrierType= ScnName=a-scenario-name-longer-than-thir CallId=call-9 "));
	}

	@Test
	public void keywordSetGivesTokenAndSymbol() throws Exception {
		Lvcsr_Lib lib = new Lvcsr_Lib();
		assertEquals(LVCSR_RESULT.LVCSR_SUCCESS, lib.ASR_SVC_OPEN("127.0.0.1", port));
		LVCSR_DATA_WORD word = new LVCSR_DATA_WORD();
		word.setModelId(0);
		word.setKWDName("fives");
		LVCSR_DATA_KWD_RESULT five = new LVCSR_DATA_KWD_RESULT();
		five.setStrToken("five");
		five.setStrSymbol("FIVE-5");
		word.setKWDResult(new LVCSR_DATA_KWD_RESULT[] { five });
		word.setKWDResultCnt(1);
		assertEquals(LVCSR_RESULT.LVCSR_SUCCESS, lib.ASR_SVC_CREATE_WORD(word));
		LVCSR_DATA_MODEL models = new LVCSR_DATA_MODEL();
		// The set's id is read back rather than assumed, because the server numbers sets from one
		// counter for its whole run. It also gives a new id whenever a set of the same name is
		// created again.
		assertEquals(LVCSR_RESULT.LVCSR_SUCCESS, lib.ASR_SVC_RECG_LIST_VIEW(models));
		lib.ASR_SVC_CLOS();

		SelvySpeechRecognizer recognizer = new SelvySpeechRecognizer(new Reader(Fixture.tones(8000, 300, 500)));
		recognizer.setServer("127.0.0.1", port, 0, models.getModelInfo()[0].getKwdInfo()[0].getKwdID());
		assertTrue(listen(recognizer).events.contains("results five|FIVE-5"));
	}

	@Test
	public void silenceCancelAndRestartAfterANetworkError() throws Exception {
		// 16000 zero bytes are one second of silence at 8000 two-byte samples per second, so no
		// beginning of speech is expected before error 4.
		SelvySpeechRecognizer quiet = new SelvySpeechRecognizer(new Reader(new byte[16000]));
		quiet.setServer("127.0.0.1", port);
		assertEquals("[ready, end, error 4]", listen(quiet).events.toString());

		byte[] audio = Fixture.tones(8000, 300, 500);
		SelvySpeechRecognizer recognizer = new SelvySpeechRecognizer(new Reader(audio));
		// Slows sending so the utterance is still in progress when it is cancelled after speech
		// begins.
		recognizer.setClientDelayTime(30);
		recognizer.setServer("127.0.0.1", port);
		Events cancelled = new Events();
		recognizer.setListener(cancelled);
		assertTrue(recognizer.startListening());
		assertTrue(cancelled.speaking.await(10, TimeUnit.SECONDS));
		assertTrue(recognizer.cancel());
		assertFalse(cancelled.events.contains("inactive"));
		assertFalse(cancelled.events.toString(), cancelled.events.toString().contains("error"));

		recognizer.setServer("127.0.0.1", Fixture.unusedPort());
		assertEquals("[error 2]", listen(recognizer).events.toString());
		recognizer.setClientDelayTime(0);
		// Back on the live port with no delay, the full sequence is expected again. Neither the
		// cancel nor the failed connection leaves the recognizer unusable, and doInitialize
		// replays the audio from its start.
		recognizer.setServer("127.0.0.1", port);
		assertEquals("[ready, begin, end, results three five|, conf 2, inactive]", listen(recognizer).events.toString());
	}
}
