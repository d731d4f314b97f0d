/*
 * Exercises Lvcsr_Lib job by job against an LvcsrServer started once for the class, plus separate
 * servers for authentication, TLS and monitoring cases. Each test opens clients through connect,
 * which records them so the @After method closes every one and restores the static character
 * encoding to utf-8. Audio comes from Fixture.tones: 16-bit PCM with 200 ms of lead silence, 300
 * ms tones 200 ms apart, and 800 ms of trailing silence. Fixture.stream sends it in 1600-byte
 * chunks, 100 ms each at 8 kHz, until the server reports EPD_FOUND. Results are checked against
 * the timings these signals imply.
 */
package com.rallelix.selvystt;

import static com.rallelix.selvystt.Fixture.FAIL;
import static com.rallelix.selvystt.Fixture.HOST;
import static com.rallelix.selvystt.Fixture.OK;
import static com.rallelix.selvystt.Fixture.error;
import static com.rallelix.selvystt.Fixture.stream;
import static com.rallelix.selvystt.Fixture.tones;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.*;

import lvcsr.LvcsrServer;

/** Jobs 1 to 11 through Lvcsr_Lib against the stand-in server, started in-process. */
public class ClientJobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Shared by every test in the class; it is started on an ephemeral port before any test and
	 * stopped after all of them. Tests that need exact channel counts therefore use their own
	 * server.
	 */
	static LvcsrServer server;
	static int port;
	/**
	 * JUnit makes a fresh instance per test, so this list only ever holds the current test's
	 * clients.
	 */
	private final List<Lvcsr_Lib> opened = new ArrayList<Lvcsr_Lib>();

	@BeforeClass
	public static void startServer() throws Exception {
		server = new LvcsrServer(4, null, null, null);
		port = server.start(0);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		server.stop();
	}

	@After
	public void close() {
		// Return values are ignored, so a client the test already closed does not fail the
		// teardown.
		for (Lvcsr_Lib lib : opened)
			lib.ASR_SVC_CLOS();
		// setCharEncoding is static, so a test that switched charset would otherwise leak it into
		// the next test.
		Lvcsr_Lib.setCharEncoding("utf-8");
	}

	private Lvcsr_Lib connect(int port) {
		Lvcsr_Lib lib = new Lvcsr_Lib();
		// The assertion stops the test before a failed client is registered for closing.
		assertEquals(OK, lib.ASR_SVC_OPEN(HOST, port));
		opened.add(lib);
		return lib;
	}

	/**
	 * Builds recognition settings with UTF-8 and server end-point detection fixed, while model,
	 * keyword set and codec vary per call.
	 */
	private static LVCSR_DATA_INFO info(long model, long kwd, LVCSR_TYPE_CODEC codec) {
		LVCSR_DATA_INFO info = new LVCSR_DATA_INFO();
		info.setModelId(model);
		info.setKwdId(kwd);
		info.setCodecType(codec);
		info.setCharSet(LVCSR_SET_CHARSET.CHAR_SET_UTF8);
		info.setEpdUsed(LVCSR_USED_EPD.SERVER_EPD_USED_ON);
		return info;
	}

	/** connect, open a recognition with model 0, raw 8 kHz, server EPD */
	private Lvcsr_Lib recognition() throws Exception {
		return recognition(port);
	}

	private Lvcsr_Lib recognition(int port) throws Exception {
		Lvcsr_Lib lib = connect(port);
		assertEquals(OK, lib.ASR_SVC_RECG_OPEN());
		assertEquals(OK, lib.ASR_SVC_RECG_SET_LIST(info(0, 0, LVCSR_TYPE_CODEC.CODEC_RAW_8K)));
		return lib;
	}

	/** a recognition that has heard "three five" */
	private Lvcsr_Lib threeFive() throws Exception {
		Lvcsr_Lib lib = recognition();
		assertTrue(stream(lib, tones(8000, 300, 500)).contains(LVCSR_EPD_STAT.EPD_FOUND));
		return lib;
	}

	/**
	 * A null token array maps to an empty array, so a result form that leaves words unset compares
	 * as an empty list.
	 */
	private static String[] texts(LVCSR_DATA_RESULT[] tokens) {
		String[] s = new String[tokens == null ? 0 : tokens.length];
		for (int i = 0; i < s.length; i++)
			s[i] = tokens[i].getStrToken();
		return s;
	}

	@Test
	public void job1_connectSettingsAndClose() throws Exception {
		// A library that never connected: SET_AUTH fails with eERROR_CANNOTOPEN, yet CLOS still
		// returns OK.
		Lvcsr_Lib fresh = new Lvcsr_Lib();
		LVCSR_DATA_AUTHENTICATION auth = new LVCSR_DATA_AUTHENTICATION();
		auth.setAuthentication("secret");
		assertEquals(FAIL, fresh.ASR_SVC_SET_AUTH(auth));
		assertEquals(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN, error(fresh));
		assertEquals(OK, fresh.ASR_SVC_CLOS());

		// One channel and the key "secret", so the second client below can open a recognition only
		// after the first closes its own.
		LvcsrServer guarded = new LvcsrServer(1, "secret", null, null);
		int guardedPort = guarded.start(0);
		try {
			Lvcsr_Lib lib = connect(guardedPort);
			LVCSR_DATA_AUTHENTICATION wrong = new LVCSR_DATA_AUTHENTICATION();
			wrong.setAuthentication("guess");
			assertEquals(FAIL, lib.ASR_SVC_SET_AUTH(wrong));
			// A wrong key is reported as eERROR_CONNECT, and recognition stays refused until the
			// right key is sent.
			assertEquals(LVCSR_ERROR_CODE.eERROR_CONNECT, error(lib));
			assertEquals(FAIL, lib.ASR_SVC_RECG_OPEN());
			assertEquals(OK, lib.ASR_SVC_SET_AUTH(auth));

			LVCSR_DATA_TRANSACTION trans = new LVCSR_DATA_TRANSACTION();
			trans.setTransactionId("TX-42");
			assertEquals(OK, lib.ASR_SVC_SET_TRANS(trans));
			LVCSR_DATA_SOCKTIMEOUT times = new LVCSR_DATA_SOCKTIMEOUT();
			times.setConnTimeOut(5000);
			times.setReadTimeOut(20000);
			assertEquals(OK, lib.ASR_SVC_SET_SOCKTIME(times));
			LVCSR_DATA_LOGINFO log = new LVCSR_DATA_LOGINFO();
			log.setSId("sid-1");
			log.setOsInfo("linux");
			log.setNwInfo("wifi-6e"); // longer than its 5-byte slot
			log.setScnName("scn");
			log.setCallId("call-7");
			log.setStartMessage("hello");
			assertEquals(OK, lib.ASR_SVC_SET_LOGINFO(log));
			assertEquals(OK, lib.ASR_SVC_RECG_OPEN());

			Lvcsr_Lib second = connect(guardedPort);
			assertEquals(OK, second.ASR_SVC_SET_AUTH(auth));
			// The single channel is held by lib's recognition, so second is refused until
			// RECG_CLOS frees it.
			assertEquals(FAIL, second.ASR_SVC_RECG_OPEN());
			assertEquals(OK, lib.ASR_SVC_RECG_CLOS());
			assertEquals(OK, second.ASR_SVC_RECG_OPEN());

			assertEquals(OK, lib.ASR_SVC_CLOS());
			// After CLOS the library has no connection and gives the same eERROR_CANNOTOPEN as one
			// that never connected.
			assertEquals(FAIL, lib.ASR_SVC_SET_TRANS(trans));
			assertEquals(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN, error(lib));
			String logged = guarded.log.toString();
			assertTrue(logged, logged.contains("SET_TRANSCTION: id=TX-42"));
			assertTrue(logged, logged.contains("conn=5000ms read=20000ms"));
			// NwInfo=wifi- shows the 7-character value cut to its 5-byte slot, and fields never
			// set appear empty.
			assertTrue(logged, logged.contains("SId=sid-1 DevInfo= OsInfo=linux NwInfo=wifi- DevModel= CarrierType= ScnName=scn CallId=call-7 TransactionId= StartMessage=hello"));
		} finally {
			guarded.stop();
		}

		Lvcsr_Lib nobody = new Lvcsr_Lib();
		// unusedPort releases its socket before returning, so OPEN finds no listener and fails
		// with eERROR_CANNOTOPEN.
		assertEquals(FAIL, nobody.ASR_SVC_OPEN(HOST, Fixture.unusedPort()));
		assertEquals(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN, error(nobody));
	}

	@Test
	public void job2_tlsWithPkcs12Certificate() throws Exception {
		// keytool writes a self-signed 2048-bit RSA key into the temporary folder; server and
		// client both open it with PASSWORD.
		String p12 = Fixture.p12(tmp.getRoot());
		LvcsrServer tls = new LvcsrServer(4, null, p12, Fixture.PASSWORD);
		int tlsPort = tls.start(0);
		try {
			Lvcsr_Lib lib = new Lvcsr_Lib();
			assertEquals(OK, lib.ASR_SVC_SSL(p12, Fixture.PASSWORD));
			// Walks the descriptors under /proc/self/fd, which exists on Linux, and fails if any
			// still resolves to the certificate file.
			for (File fd : new File("/proc/self/fd").listFiles()) // the certificate file is closed again
				assertFalse(fd.getCanonicalPath().equals(new File(p12).getCanonicalPath()));
			assertEquals(OK, lib.ASR_SVC_OPEN(HOST, tlsPort));
			assertEquals(OK, lib.ASR_SVC_RECG_OPEN());
			assertEquals(OK, lib.ASR_SVC_RECG_CLOS());
			assertEquals(OK, lib.ASR_SVC_CLOS());

			Lvcsr_Lib noListener = new Lvcsr_Lib();
			assertEquals(OK, noListener.ASR_SVC_SSL(p12, Fixture.PASSWORD));
			// TLS is set up but nothing listens on the port, so the failure is the same
			// eERROR_CANNOTOPEN as over plain TCP.
			assertEquals(FAIL, noListener.ASR_SVC_OPEN(HOST, Fixture.unusedPort()));
			assertEquals(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN, error(noListener));

			Lvcsr_Lib noCertificate = new Lvcsr_Lib();
			// SSL with no certificate is accepted at set-up; only the connection to the TLS server
			// then fails.
			assertEquals(OK, noCertificate.ASR_SVC_SSL(null, null));
			assertEquals(FAIL, noCertificate.ASR_SVC_OPEN(HOST, tlsPort));
		} finally {
			tls.stop();
		}
	}

	@Test
	public void job3_streamingRecognitionToTheEndPoint() throws Exception {
		Lvcsr_Lib lib = recognition();
		LVCSR_DATA_TIMEOUT timeout = new LVCSR_DATA_TIMEOUT();
		// A default LVCSR_DATA_TIMEOUT is accepted; its start timeout is changed later in this
		// test.
		assertEquals(OK, lib.ASR_SVC_RECG_SET_EPD_TIMEOUT(timeout));
		LVCSR_DATA_MARGIN margin = new LVCSR_DATA_MARGIN();
		// A 0.6 s margin puts the end point 600 ms after the last tone, which stops at 1000 ms.
		// That end point falls in the chunk ending at 1600 ms, the 16th.
		margin.setEpdMargin(0.6f);
		assertEquals(OK, lib.ASR_SVC_RECG_SET_EPD_MARGIN(margin));
		List<LVCSR_EPD_STAT> states = stream(lib, tones(8000, 300, 500));
		// Chunk 1 covers 0 to 100 ms, inside the lead silence. Chunk 4 covers 300 to 400 ms,
		// inside the first tone, which runs from 200 to 500 ms.
		assertEquals(LVCSR_EPD_STAT.RECEIV_OK, states.get(0));
		assertEquals(LVCSR_EPD_STAT.RECEIV_OK_SPEECH, states.get(3));
		assertEquals(LVCSR_EPD_STAT.EPD_FOUND, states.get(states.size() - 1));
		assertEquals(16, states.size()); // 1600 ms: 600 ms of silence after the last tone

		LVCSR_RECOG_RESULT r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_PROC(r));
		assertEquals("three five", r.getStrResult());
		assertEquals(2, r.getCount());
		LVCSR_DATA_RESULT three = r.getDataResult()[0];
		assertEquals("three", three.getStrToken());
		assertEquals(200, three.getStart());
		assertEquals(500, three.getEnd());
		assertTrue(three.getScore() > 0.9);
		assertEquals(5, three.getResultPhCnt());
		assertEquals("t", three.getResultPhoneme()[0].getStrPhToken());
		assertEquals(60, three.getResultPhoneme()[0].getDuration());
		assertEquals(1, r.getSentCount());
		assertEquals("three five", r.getDataSentResult()[0].getStrToken());
		// The end-point span runs from the start of the first tone (200 ms) to the end of the
		// second (1000 ms).
		assertEquals(200, r.getResultEPD().getStart());
		assertEquals(1000, r.getResultEPD().getEnd());
		assertEquals(OK, lib.ASR_SVC_RECG_CLOS());
		// A second RECG_CLOS on an already closed recognition fails with eERROR_SERVER.
		assertEquals(FAIL, lib.ASR_SVC_RECG_CLOS());
		assertEquals(LVCSR_ERROR_CODE.eERROR_SERVER, error(lib));

		// µ-law at 8 kHz, made by Java Sound
		assertEquals(OK, lib.ASR_SVC_RECG_OPEN());
		assertEquals(OK, lib.ASR_SVC_RECG_SET_LIST(info(0, 0, LVCSR_TYPE_CODEC.CODEC_ULAW_8K)));
		byte[] pcm = tones(8000, 700, 200);
		// Java Sound converts signed 16-bit little-endian 8 kHz PCM to µ-law at one byte per
		// sample, so each 1600-byte chunk in stream now holds 200 ms.
		AudioInputStream ulaw = AudioSystem.getAudioInputStream(AudioFormat.Encoding.ULAW,
				new AudioInputStream(new java.io.ByteArrayInputStream(pcm), new AudioFormat(8000, 16, 1, true, false), pcm.length / 2));
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until read returns -1, appending only the n bytes each call delivered.
		for (int n; (n = ulaw.read(buf)) > 0;)
			bytes.write(buf, 0, n);
		assertTrue(stream(lib, bytes.toByteArray()).contains(LVCSR_EPD_STAT.EPD_FOUND));
		r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_PROC(r));
		assertEquals("seven two", r.getStrResult());

		// a start timeout with no speech, then the harmless mistakes: unknown model, Speex
		assertEquals(OK, lib.ASR_SVC_RECG_OPEN());
		assertEquals(OK, lib.ASR_SVC_RECG_SET_LIST(info(0, 0, LVCSR_TYPE_CODEC.CODEC_RAW_8K)));
		// A 300 ms start timeout on 500 ms of silence: the chunks ending at 100, 200 and 300 ms
		// give RECEIV_OK, and the two after give START_TIME_OVER. stream sends all five because it
		// stops only on EPD_FOUND.
		timeout.setStartTimeout(300);
		assertEquals(OK, lib.ASR_SVC_RECG_SET_EPD_TIMEOUT(timeout));
		List<LVCSR_EPD_STAT> quiet = stream(lib, Fixture.silence(8000, 500));
		assertEquals(Arrays.asList(LVCSR_EPD_STAT.RECEIV_OK, LVCSR_EPD_STAT.RECEIV_OK, LVCSR_EPD_STAT.RECEIV_OK,
				LVCSR_EPD_STAT.START_TIME_OVER, LVCSR_EPD_STAT.START_TIME_OVER), quiet);
		// Model 7 is refused with eERROR_MODELLIST, and the Speex 16 kHz codec is refused as well.
		assertEquals(FAIL, lib.ASR_SVC_RECG_SET_LIST(info(7, 0, LVCSR_TYPE_CODEC.CODEC_RAW_8K)));
		assertEquals(LVCSR_ERROR_CODE.eERROR_MODELLIST, error(lib));
		assertEquals(FAIL, lib.ASR_SVC_RECG_SET_LIST(info(0, 0, LVCSR_TYPE_CODEC.CODEC_SPEEX_16K)));
	}

	@Test
	public void framing_dataHeadOfExactly33Characters() {
		CASRHeadPack head = new CASRHeadPack();
		// The head is exactly 33 characters; the two lengths are the ten-digit groups after D and
		// after E.
		head.setCASRHeadPack2("035570 D 0000000046  E 0000000032");
		assertEquals("0000000046", head.getLENG());
		assertEquals("0000000032", head.getLENG2());
	}

	@Test
	public void job4_partialResultsWhileStreaming() throws Exception {
		Lvcsr_Lib lib = recognition();
		byte[] audio = tones(8000, 300, 500);
		// 8000 × 2 × 7 / 10 = 11200 bytes: the first 700 ms, which is the first tone plus the 200
		// ms gap, in seven chunks.
		byte[] firstWord = Arrays.copyOf(audio, 8000 * 2 * 7 / 10);
		// Chunk 7, from 600 to 700 ms, lies in the gap after the first tone, and the test expects
		// speech still in progress there rather than an end point.
		assertEquals(LVCSR_EPD_STAT.RECEIV_OK_SPEECH, stream(lib, firstWord).get(6));
		LVCSR_RECOG_MID_RESULT mid = new LVCSR_RECOG_MID_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_MID_PROC(mid));
		assertEquals("three", mid.getStrResult());
		// Before the end point the mid result carries flag 0 and one word; after EPD_FOUND it
		// carries flag 1 and both words.
		assertEquals(0, mid.getEngineDetectionFlag());
		assertEquals(1, mid.getCount());

		// The remainder starts exactly where firstWord ended, so the server receives the audio
		// without a break.
		assertTrue(stream(lib, Arrays.copyOfRange(audio, firstWord.length, audio.length)).contains(LVCSR_EPD_STAT.EPD_FOUND));
		mid = new LVCSR_RECOG_MID_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_MID_PROC(mid));
		assertEquals("three five", mid.getStrResult());
		assertEquals(1, mid.getEngineDetectionFlag());
		assertEquals(Arrays.asList("three", "five"), Arrays.asList(texts(mid.getDataResult())));
		assertEquals(4, mid.getDataResult()[1].getResultPhCnt());
	}

	@Test
	public void job5_fileRecognitionWithSilenceInFront() throws Exception {
		// tones(8000, 700) is 1300 ms; the silence file is 1000 ms, 16000 bytes at 2 bytes per
		// sample.
		File pcm = tmp.newFile("seven.pcm"), silence = tmp.newFile("silence.pcm");
		try (FileOutputStream o = new FileOutputStream(pcm)) {
			o.write(tones(8000, 700));
		}
		try (FileOutputStream o = new FileOutputStream(silence)) {
			o.write(Fixture.silence(8000, 1000));
		}
		byte[] merged = Utils.fileSilenceMerge(silence.getPath(), pcm.getPath());
		// From offset 16000 the merged bytes equal the tone file, so the merge puts 16000 bytes in
		// front and leaves the tone bytes unchanged.
		assertEquals(Arrays.toString(tones(8000, 700)), Arrays.toString(Arrays.copyOfRange(merged, 16000, merged.length)));

		LVCSR_DATA_FILE file = new LVCSR_DATA_FILE();
		file.setFileNameStr(pcm.getName());
		file.setBuff(merged);
		file.setLeng(merged.length);
		Lvcsr_Lib idle = connect(port);
		assertEquals(FAIL, idle.ASR_SVC_RECG_FILE_DATA(file)); // no recognition open
		// Without an open recognition, the file is refused with eERROR_CONNECT, not the
		// eERROR_CANNOTOPEN of an unconnected library.
		assertEquals(LVCSR_ERROR_CODE.eERROR_CONNECT, error(idle));
		Lvcsr_Lib lib = recognition();
		assertEquals(OK, lib.ASR_SVC_RECG_FILE_DATA(file));
		LVCSR_RECOG_RESULT r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_PROC(r));
		assertEquals("seven", r.getStrResult());
		// 1200 = 1000 ms of prepended silence + 200 ms lead; 1500 adds the 300 ms tone.
		assertEquals(1200, r.getResultEPD().getStart());
		assertEquals(1500, r.getResultEPD().getEnd());
	}

	@Test
	public void job6_resultForms() throws Exception {
		// Each result form fills only its own part; the counts that stay 0 show which fields a
		// form leaves alone.
		Lvcsr_Lib lib = threeFive();
		LVCSR_RECOG_RESULT r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_STR_PROC(r));
		assertEquals("three five", r.getStrResult());
		assertEquals(0, r.getCount());
		assertEquals(0, r.getSentCount());

		r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_WORD_PROC(r));
		assertEquals(Arrays.asList("three", "five"), Arrays.asList(texts(r.getDataResult())));
		assertEquals(0, r.getSentCount());

		r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_SENT_PROC(r));
		assertEquals(0, r.getCount());
		assertEquals(Arrays.asList("three five"), Arrays.asList(texts(r.getDataSentResult())));

		r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_ADDR_PROC(r));
		assertEquals(1, r.getADDRUsed());
		// The address form gives zip code 35 for the words three five and sets ADDRUsed but not
		// SMIUsed; the SMI form below does the reverse.
		assertEquals("35", r.getResultADDR().getZipcode());
		assertEquals("three five", r.getResultADDR().getStrMainAddress());
		assertEquals(LVCSR_TYPE_ADDR.TYPE_NONE, r.getResultADDR().getCorrectType());
		assertEquals(0, r.getSMIUsed());

		r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_SMI_PROC(r));
		assertEquals(1, r.getSMIUsed());
		String smi = r.getResultSMI().getStrSmi();
		// The SAMI sync times are the word starts: three at 200 ms, and five at 700 ms after the
		// 200 ms gap.
		assertTrue(smi, smi.startsWith("<SAMI>") && smi.contains("<SYNC Start=200><P Class=KRCC>three")
				&& smi.contains("<SYNC Start=700><P Class=KRCC>five"));
		assertEquals(0, r.getADDRUsed());

		r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_KWD_PROC(r));
		assertEquals("three five", r.getStrResult());
		// info(0, 0, ...) chose no keyword set, so the keyword form returns the text with no
		// keyword hits.
		assertEquals(0, r.getKWDCount());
	}

	@Test
	public void job7_nbestHypotheses() throws Exception {
		Lvcsr_Lib lib = recognition();
		// Uses tones at 310 and 520 Hz instead of 300 and 500. The test expects three hypotheses
		// in falling confidence, with three five still first.
		stream(lib, tones(8000, 310, 520));
		LVCSR_RECOG_NBEST_RESULT r = new LVCSR_RECOG_NBEST_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_NBEST_PROC(r));
		assertEquals(3, r.getCount());
		LVCSR_DATA_NBEST_RESULT[] n = r.getDataNbestResult();
		assertEquals("three five", n[0].getStrResult());
		assertEquals("three six", n[1].getStrResult());
		assertEquals("four five", n[2].getStrResult());
		assertTrue(n[0].getConfidScore() > n[1].getConfidScore() && n[1].getConfidScore() > n[2].getConfidScore());
		assertEquals(Arrays.asList("three", "six"), Arrays.asList(texts(n[1].getDataResult())));
		assertEquals(3, n[1].getDataResult()[1].getResultPhCnt());
		assertEquals(200, r.getResultEPD().getStart());
	}

	@Test
	public void job8_speechStatistics() throws Exception {
		Lvcsr_Lib lib = threeFive();
		LVCSR_DATA_CHAR_TIME window = new LVCSR_DATA_CHAR_TIME();
		// Character statistics are taken per 500 ms window over the 1500 ms streamed.
		window.setCharSec(500);
		LVCSR_RECOG_ADD_INFO r = new LVCSR_RECOG_ADD_INFO();
		assertEquals(OK, lib.ASR_SVC_RECG_ADD_INFO(window, r));
		// 9 is the letters of three and five (5 + 4). 600 ms is the two 300 ms tones and 900 ms
		// the rest of 1500, so 9 / 0.6 s gives 15.0 per second.
		assertEquals(9, r.getCharacterSum());
		assertEquals(600, r.getEpsTime());
		assertEquals(900, r.getNoiseTime());
		assertEquals(1500, r.getTotalTime()); // streamed up to the end point, 500 ms after the last tone
		assertEquals(15.0, r.getCharacterTotPerSec(), 1e-9);
		// There are 15 waveform entries, one per 100 ms chunk: entry 0 is lead silence, and entry
		// 3 lies inside the first tone.
		assertEquals(15, r.getCount());
		assertEquals(0, r.getDataWaveForm()[0].getWaveFormSize());
		assertTrue(r.getDataWaveForm()[3].getWaveFormSize() > 4000);
		// 1500 / 500 gives 3 windows. The first holds three (5 letters; 5 / 0.5 s = 10.0), the
		// second holds five (4), and the third holds none.
		assertEquals(3, r.getCharCount());
		assertEquals(5, r.getDataCharInfo()[0].getCharacterSecSum());
		assertEquals(10.0, r.getDataCharInfo()[0].getCharacterPerSec(), 1e-9);
		assertEquals(4, r.getDataCharInfo()[1].getCharacterSecSum());
		assertEquals(0, r.getDataCharInfo()[2].getCharacterSecSum());
	}

	@Test
	public void job9_pronunciationEvaluation() throws Exception {
		Lvcsr_Lib lib = threeFive();
		LVCSR_RECOG_PHONICS_RESULT p = new LVCSR_RECOG_PHONICS_RESULT();
		// Phonics processing before any expected text is set fails with eERROR_SERVER.
		assertEquals(FAIL, lib.ASR_SVC_RECG_PHONICS_PROC(p));
		assertEquals(LVCSR_ERROR_CODE.eERROR_SERVER, error(lib));

		LVCSR_DATA_PHONICS expected = new LVCSR_DATA_PHONICS();
		expected.setPhonicsStr("three four");
		assertEquals(OK, lib.ASR_SVC_RECG_SET_PHONICS(expected));
		p = new LVCSR_RECOG_PHONICS_RESULT();
		// Expected three four against heard three five: per-word scores of 100 and 0 average to
		// the overall 50.0.
		assertEquals(OK, lib.ASR_SVC_RECG_DET_PHONICS_PROC(p));
		assertEquals("three five", p.getStrResult());
		assertEquals("{\"words\":[{\"expected\":\"three\",\"recognized\":\"three\",\"score\":100},"
				+ "{\"expected\":\"four\",\"recognized\":\"five\",\"score\":0}],\"score\":50.0}", p.getStrJson());
		assertEquals(2, p.getDataCnt());
		assertEquals(1000, p.getResultEPD().getEnd());

		expected.setPhonicsStr("three five");
		LVCSR_RECOG_MID_RESULT mid = new LVCSR_RECOG_MID_RESULT();
		// SET_PHONICS_PROC sends the expected text and returns a mid result in one call; with
		// matching text the final score becomes 100.0.
		assertEquals(OK, lib.ASR_SVC_RECG_SET_PHONICS_PROC(expected, mid));
		assertEquals("three five", mid.getStrResult());
		mid = new LVCSR_RECOG_MID_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_MID_PHONICS_PROC(mid));
		assertEquals(2, mid.getCount());
		p = new LVCSR_RECOG_PHONICS_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_PHONICS_PROC(p));
		assertTrue(p.getStrJson(), p.getStrJson().endsWith("\"score\":100.0}"));
		assertEquals(5, p.getDataResult()[0].getResultPhCnt());

		// The reopened recognition has had no audio, and mid phonics processing on it is expected
		// to fail.
		assertEquals(OK, lib.ASR_SVC_RECG_OPEN());
		assertEquals(FAIL, lib.ASR_SVC_RECG_MID_PHONICS_PROC(new LVCSR_RECOG_MID_RESULT()));
	}

	@Test
	public void job10_modelsAndKeywordSets() throws Exception {
		Lvcsr_Lib lib = connect(port);
		LVCSR_DATA_MODEL models = new LVCSR_DATA_MODEL();
		assertEquals(OK, lib.ASR_SVC_MODEL(models));
		assertEquals(2, models.getModelCnt());
		assertEquals("digits", models.getModelInfo()[0].getModelName());
		assertEquals(16000, models.getModelInfo()[1].getSamplingRate());
		assertEquals(1.0f, models.getModelInfo()[1].getAcousticScale(), 0);

		LVCSR_DATA_WORD word = new LVCSR_DATA_WORD();
		word.setModelId(0);
		word.setKWDName("odd-digits");
		LVCSR_DATA_KWD_RESULT[] kwds = new LVCSR_DATA_KWD_RESULT[2];
		// Each pair maps a spoken word to the symbol that keyword results report.
		String[][] pairs = { { "three", "3" }, { "five", "5" } };
		for (int i = 0; i < 2; i++) {
			kwds[i] = new LVCSR_DATA_KWD_RESULT();
			kwds[i].setStrToken(pairs[i][0]);
			kwds[i].setStrSymbol(pairs[i][1]);
		}
		word.setKWDResult(kwds);
		word.setKWDResultCnt(2);
		LVCSR_DATA_KWD_RESULT decoded = new LVCSR_DATA_KWD_RESULT();
		// Round-trips one keyword record through getByte and setByte, checking that both token and
		// symbol survive the encoding.
		decoded.setByte(kwds[0].getByte());
		assertEquals("three", decoded.getStrToken());
		assertEquals("3", decoded.getStrSymbol());
		assertEquals(OK, lib.ASR_SVC_CREATE_WORD(word));
		// Model 9 does not exist, so the same word list is refused.
		word.setModelId(9);
		assertEquals(FAIL, lib.ASR_SVC_CREATE_WORD(word));

		models = new LVCSR_DATA_MODEL();
		assertEquals(OK, lib.ASR_SVC_RECG_LIST_VIEW(models));
		LVCSR_MODEL_LIST digits = models.getModelInfo()[0];
		assertEquals(1, digits.getKwdCnt());
		assertEquals("odd-digits", digits.getKwdInfo()[0].getKwdName());
		// The keyword-set id is read back from the server's list view and used below in SET_LIST.
		long kwdId = digits.getKwdInfo()[0].getKwdID();

		assertEquals(OK, lib.ASR_SVC_RECG_OPEN());
		// An id 100 above the real one is refused, while the real id is accepted.
		assertEquals(FAIL, lib.ASR_SVC_RECG_SET_LIST(info(0, kwdId + 100, LVCSR_TYPE_CODEC.CODEC_RAW_8K)));
		assertEquals(OK, lib.ASR_SVC_RECG_SET_LIST(info(0, kwdId, LVCSR_TYPE_CODEC.CODEC_RAW_8K)));
		// Tones at 500, 400 and 300 Hz are heard as five four three. Only five and three are in
		// the set, giving two hits with symbols 5 and 3.
		stream(lib, tones(8000, 500, 400, 300));
		LVCSR_RECOG_RESULT r = new LVCSR_RECOG_RESULT();
		assertEquals(OK, lib.ASR_SVC_RECG_KWD_PROC(r));
		assertEquals("five four three", r.getStrResult());
		assertEquals(2, r.getKWDCount());
		assertEquals("five", r.getResultKWD()[0].getStrToken());
		assertEquals("5", r.getResultKWD()[0].getStrSymbol());
		assertEquals("3", r.getResultKWD()[1].getStrSymbol());
		// 1200 ms is the third tone's start: 200 lead + 300 + 200 + 300 + 200.
		assertEquals(1200, r.getResultKWD()[1].getStart());

		LVCSR_DATA_WORD_KWD delete = new LVCSR_DATA_WORD_KWD();
		delete.setModelId(0);
		delete.setKWDName("odd-digits");
		assertEquals(OK, lib.ASR_SVC_DELETE_WORD(delete));
		// Deleting the same set a second time fails.
		assertEquals(FAIL, lib.ASR_SVC_DELETE_WORD(delete));
	}

	@Test
	public void job11_serverMonitoring() throws Exception {
		LvcsrServer own = new LvcsrServer(4, null, null, null); // no other test's channels
		// Its own 4-channel server ensures the channel and daily counts below come only from this
		// recognition.
		Lvcsr_Lib lib = recognition(own.start(0));
		stream(lib, tones(8000, 300, 500));
		assertEquals(OK, lib.ASR_SVC_RECG_PROC(new LVCSR_RECOG_RESULT()));

		LVCSR_DATA_RESOURCE res = new LVCSR_DATA_RESOURCE();
		// Usage figures are live values, so only ranges are checked, except GPU usage, which is
		// expected to be 0.
		assertEquals(OK, lib.ASR_SVC_RESOURCE(res));
		assertTrue(res.getNetworkUsage() > 0);
		assertTrue(res.getCPUUsage() >= 0 && res.getCPUUsage() <= 100);
		assertEquals(0, res.getGPUUsage());
		assertTrue(res.getMemUsage() > 0 && res.getMemUsage() <= 100);
		assertTrue(res.getDiskUsage() > 0 && res.getDiskUsage() <= 100);

		LVCSR_DATA_CHANNEL ch = new LVCSR_DATA_CHANNEL();
		assertEquals(OK, lib.ASR_SVC_CHANNEL(ch));
		assertEquals(4, ch.getChannelCnt());
		// Channel ids start at 1: entry 0 is working, and entry 3 is channel 4, idle.
		assertEquals(1, ch.getUsedCnt());
		assertEquals(LVCSR_TYPE_CHANNEL.ASR_STAT_WORK, ch.getChannelInfo()[0].getChannelStat());
		assertEquals(4, ch.getChannelInfo()[3].getChannelID());
		assertEquals(LVCSR_TYPE_CHANNEL.ASR_STAT_IDLE, ch.getChannelInfo()[3].getChannelStat());

		// Dates are yyyyMMdd numbers; two days ago through today, inclusive, gives three daily
		// entries with today last.
		long today = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		long twoDaysAgo = Long.parseLong(new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() - 2 * 86400000L)));
		LVCSR_DATA_DATETERM term = new LVCSR_DATA_DATETERM();
		term.setStartDate(twoDaysAgo);
		term.setEndDate(today);
		LVCSR_DATA_STATDATE stat = new LVCSR_DATA_STATDATE();
		assertEquals(OK, lib.ASR_SVC_STAT(term, stat));
		assertEquals(3, stat.getStatDateCnt());
		LVCSR_STATDATE_LIST day = stat.getStatDateInfo()[2];
		assertEquals(today, day.getStatTime());
		assertEquals(1, day.getTotalSuccess());
		assertEquals(0, day.getTotalFail());
		// 15 chunks × 1600 bytes = 24000 bytes, with one success and no failure today.
		assertEquals(15 * 1600, day.getTotalBytes()); // streamed up to the end point
		assertEquals(0, stat.getStatDateInfo()[0].getTotalSuccess());

		LVCSR_DATA_SOCKTIMEOUT times = new LVCSR_DATA_SOCKTIMEOUT();
		times.setConnTimeOut(4000);
		times.setReadTimeOut(9000);
		assertEquals(OK, lib.ASR_SVC_SET_SOCKTIME(times));
		LVCSR_DATA_SERVERTIMEOUT t = new LVCSR_DATA_SERVERTIMEOUT();
		assertEquals(OK, lib.ASR_SVC_TIMEOUT(t));
		// The ASR timeouts reflect the SET_SOCKTIME just sent, while the server reports its
		// manager timeouts as 10000 and 60000.
		assertEquals(4000, t.getConnASRTimeOut());
		assertEquals(9000, t.getReadASRTimeOut());
		assertEquals(10000, t.getConnMGRTimeOut());
		assertEquals(60000, t.getReadMGRTimeOut());
		own.stop();
	}
}
