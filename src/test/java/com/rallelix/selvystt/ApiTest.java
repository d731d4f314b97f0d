/*
 * Drives Lvcsr_Api, which takes an LVCSR_SOCK_HEAD on every call, against an in-process
 * LvcsrServer. mainPath routes the connection through Fixture.Relay, which passes the server's
 * replies on three bytes at a time. It walks through open, authentication, timeouts, recognition
 * set-up, phonics, streaming and the full result before closing. tls builds a PKCS12 certificate
 * with keytool, marks a header for TLS, and checks both a working TLS connection and a failing one
 * to a port where nothing listens.
 */
package com.rallelix.selvystt;

import static com.rallelix.selvystt.Fixture.FAIL;
import static com.rallelix.selvystt.Fixture.HOST;
import static com.rallelix.selvystt.Fixture.OK;
import static com.rallelix.selvystt.Fixture.stream;
import static com.rallelix.selvystt.Fixture.tones;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.rallelix.selvystt.model.*;

import lvcsr.LvcsrServer;

/** Lvcsr_Api, the older client: its main path and TLS, against the stand-in server. */
public class ApiTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Fixes model 0, raw 8 kHz audio and server end-point detection, leaving the character set as
	 * the only variable so mainPath can switch between EUC-KR and UTF-8.
	 */
	private static LVCSR_DATA_INFO info(LVCSR_SET_CHARSET charset) {
		LVCSR_DATA_INFO info = new LVCSR_DATA_INFO();
		info.setModelId(0);
		info.setCodecType(LVCSR_TYPE_CODEC.CODEC_RAW_8K);
		info.setCharSet(charset);
		info.setEpdUsed(LVCSR_USED_EPD.SERVER_EPD_USED_ON);
		return info;
	}

	/** through a relay that splits every reply, so each field is read across pieces */
	@Test
	public void mainPath() throws Exception {
		LvcsrServer server = new LvcsrServer(2, "key", null, null);
		int port = new Fixture.Relay(server.start(0)).port();
		Lvcsr_Api api = new Lvcsr_Api();
		LVCSR_SOCK_HEAD head = new LVCSR_SOCK_HEAD();
		try {
			assertEquals(OK, api.ASR_SVC_OPEN(HOST, port, head));
			LVCSR_DATA_AUTHENTICATION auth = new LVCSR_DATA_AUTHENTICATION();
			auth.setAuthentication("key");
			assertEquals(OK, api.ASR_SVC_SET_AUTH(head, auth));
			LVCSR_DATA_SOCKTIMEOUT times = new LVCSR_DATA_SOCKTIMEOUT();
			times.setReadTimeOut(10000);
			assertEquals(OK, api.ASR_SVC_SET_SOCKTIME(head, times));
			LVCSR_DATA_FILE file = new LVCSR_DATA_FILE();
			file.setFileNameStr("none.pcm");
			file.setBuff(new byte[2]);
			file.setLeng(2);
			assertEquals(FAIL, api.ASR_SVC_RECG_FILE_DATA(head, file)); // no recognition open
			assertEquals(OK, api.ASR_SVC_RECG_OPEN(head));
			LVCSR_DATA_INFO unknownModel = new LVCSR_DATA_INFO();
			unknownModel.setModelId(7);
			// Model 7 is unknown to the server, so the list is refused; the next SET_LIST on the
			// same recognition still succeeds.
			assertEquals(FAIL, api.ASR_SVC_RECG_SET_LIST(head, unknownModel));

			// EUC-KR: the request records encode with the library's charset, the replies decode with Api's
			assertEquals(OK, api.ASR_SVC_RECG_SET_LIST(head, info(LVCSR_SET_CHARSET.CHAR_SET_EUCKR)));
			// The charset choice lands in Lvcsr_Lib's static state, which is why the finally block
			// puts it back to utf-8 for later tests.
			assertEquals("euc-kr", Lvcsr_Lib.getCharEncoding());
			LVCSR_DATA_PHONICS phonics = new LVCSR_DATA_PHONICS();
			phonics.setPhonicsStr("삼 오");
			assertEquals(OK, api.ASR_SVC_RECG_SET_PHONICS(head, phonics));
			// The Korean text reaching the server log intact shows that the request and the server
			// agree on EUC-KR.
			assertTrue(server.log.toString(), server.log.toString().contains("SET_PHONICS:P \"삼 오\""));

			// tones(8000, 300, 500) is 1.8 s of audio, sent in 1600-byte (100 ms) chunks until the
			// first EPD_FOUND.
			assertTrue(stream(api, head, tones(8000, 300, 500)).contains(LVCSR_EPD_STAT.EPD_FOUND));
			LVCSR_RECOG_RESULT r = new LVCSR_RECOG_RESULT();
			assertEquals(OK, api.ASR_SVC_RECG_PROC(head, r));
			assertEquals("three five", r.getStrResult());
			assertEquals(2, r.getCount());
			LVCSR_DATA_RESULT five = r.getDataResult()[1];
			assertEquals("five", five.getStrToken());
			assertEquals(4, five.getResultPhCnt());
			assertEquals("e", five.getResultPhoneme()[3].getStrPhToken());
			// Switches back to UTF-8 on the same open recognition before closing it.
			assertEquals(OK, api.ASR_SVC_RECG_SET_LIST(head, info(LVCSR_SET_CHARSET.CHAR_SET_UTF8)));
			assertEquals(OK, api.ASR_SVC_RECG_CLOS(head));
			assertEquals(OK, api.ASR_SVC_CLOS(head));
		} finally {
			Lvcsr_Lib.setCharEncoding("utf-8");
			server.stop();
		}
	}

	@Test
	public void tls() throws Exception {
		String p12 = Fixture.p12(tmp.getRoot());
		LvcsrServer server = new LvcsrServer(2, null, p12, Fixture.PASSWORD);
		int port = server.start(0);
		try {
			Lvcsr_Api api = new Lvcsr_Api();
			LVCSR_SOCK_HEAD head = new LVCSR_SOCK_HEAD();
			assertEquals(OK, api.ASR_SVC_SSL(p12, Fixture.PASSWORD, head));
			// The header already carries SSL_USED_ON before ASR_SVC_OPEN, so TLS is chosen per
			// header, not per connection.
			assertEquals(LVCSR_USED_SSL.SSL_USED_ON, head.getFlag());
			assertEquals(OK, api.ASR_SVC_OPEN(HOST, port, head));
			assertEquals(OK, api.ASR_SVC_RECG_OPEN(head));
			LVCSR_DATA_MODEL models = new LVCSR_DATA_MODEL();
			assertEquals(OK, api.ASR_SVC_MODEL(head, models));
			assertEquals(2, models.getModelCnt());
			assertEquals(OK, api.ASR_SVC_CLOS(head));

			LVCSR_SOCK_HEAD other = new LVCSR_SOCK_HEAD();
			assertEquals(OK, api.ASR_SVC_SSL(p12, Fixture.PASSWORD, other));
			// A second header with the same certificate, aimed at a closed port, must come back as
			// FAIL rather than an exception.
			assertEquals(FAIL, new Lvcsr_Api().ASR_SVC_OPEN(HOST, Fixture.unusedPort(), other));
		} finally {
			server.stop();
		}
	}
}
