/*
 * Checks the sentence alignment that ASR_SVC_LSTM runs locally, in both Lvcsr_Lib and Lvcsr_Api,
 * on fixed reference and hypothesis strings. Each test builds its input with data and runs it
 * through lib or api, which also require LVCSR_SUCCESS. It then checks the six summary counters
 * with assertSummary, and the alignment string and aligned tokens with assertAlign.
 */
package com.rallelix.selvystt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.rallelix.selvystt.model.LVCSR_DATA_LSTM;
import com.rallelix.selvystt.model.LVCSR_DATA_VECTOR;
import com.rallelix.selvystt.model.LVCSR_LSTM_MATCH;
import com.rallelix.selvystt.model.LVCSR_LSTM_RESULT;
import com.rallelix.selvystt.model.LVCSR_LSTM_SUMMARY;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_SET_CHARSET;
import com.rallelix.selvystt.model.LVCSR_USED_WORD;

/** Job 12: sentence error detection, local to both clients, on a fresh object (no server). */
public class LstmTest {

	private static LVCSR_DATA_LSTM data(String ref, String hyp, LVCSR_USED_WORD word) {
		LVCSR_DATA_LSTM d = new LVCSR_DATA_LSTM();
		d.setStrRef(ref);
		d.setStrHyp(hyp);
		d.setCharSet(LVCSR_SET_CHARSET.CHAR_SET_UTF8);
		d.setWordUsed(word);
		return d;
	}

	/**
	 * A fresh Lvcsr_Lib is used for each call, with no OPEN beforehand, so these tests expect the
	 * alignment to need no server connection.
	 */
	private static LVCSR_LSTM_RESULT lib(String ref, String hyp, LVCSR_USED_WORD word) {
		LVCSR_LSTM_RESULT r = new LVCSR_LSTM_RESULT();
		assertEquals(LVCSR_RESULT.LVCSR_SUCCESS, new Lvcsr_Lib().ASR_SVC_LSTM(data(ref, hyp, word), r));
		return r;
	}

	private static LVCSR_LSTM_RESULT api(String ref, String hyp, LVCSR_USED_WORD word) {
		LVCSR_LSTM_RESULT r = new LVCSR_LSTM_RESULT();
		assertEquals(LVCSR_RESULT.LVCSR_SUCCESS, new Lvcsr_Api().ASR_SVC_LSTM(data(ref, hyp, word), r));
		return r;
	}

	private static String[] tokens(LVCSR_DATA_VECTOR[] v) {
		String[] s = new String[v.length];
		for (int i = 0; i < v.length; i++)
			s[i] = v[i].getStrToken();
		return s;
	}

	/** counts: total, match, substitute, insert, delete, distance */
	private static void assertSummary(LVCSR_LSTM_RESULT r, long... c) {
		LVCSR_LSTM_SUMMARY s = r.getLstmSummary();
		assertArrayEquals(c, new long[] { s.getTotal(), s.getMatch(), s.getSubstitute(), s.getInsert(), s.getDelete(), s.getDistance() });
	}

	/**
	 * Both token arrays are expected to have the alignment's length. The reference holds a GAP
	 * where the hypothesis inserts a word, and the hypothesis holds one where it deletes a word.
	 */
	private static void assertAlign(LVCSR_LSTM_RESULT r, String align, String[] ref, String[] hyp) {
		LVCSR_LSTM_MATCH m = r.getLstmMatch();
		assertEquals(align, m.getStrAlign());
		assertArrayEquals(ref, tokens(m.getRefResult()));
		assertArrayEquals(hyp, tokens(m.getHypResult()));
	}

	@Test
	public void wordModeAlignsTokensWithGaps() {
		// Word mode aligns "the cat sat down" with "the bat sat on down" as match, substitute
		// (cat/bat), match, insert (on), match. That gives 4 reference words, 3 matches and a
		// distance of 1 + 1 = 2.
		LVCSR_LSTM_RESULT r = lib("the cat sat down", "the bat sat on down", LVCSR_USED_WORD.WORD_USED_ON);
		assertSummary(r, 4, 3, 1, 1, 0, 2);
		assertAlign(r, "MSMIM", new String[] { "the", "cat", "sat", Lvcsr_Lib.GAP, "down" },
				new String[] { "the", "bat", "sat", "on", "down" });
		// Error rate 100 × 2 / 4 = 50, and recognition rate 100 × (4 − 2) / 4 = 50. Since total −
		// distance equals matches − inserts, the second rate is also 100 × (3 − 1) / 4.
		assertEquals(50.0, r.getLstmSummary().getErrorRate(), 1e-9);
		assertEquals(50.0, r.getLstmSummary().getRecgRate(), 1e-9);
	}

	@Test
	public void oneCharacterTokensKeepTheirPlace() {
		LVCSR_LSTM_RESULT r = lib("A", "B C", LVCSR_USED_WORD.WORD_USED_ON);
		assertEquals(2, r.getLstmSummary().getDistance());
		r = lib("A", "A B", LVCSR_USED_WORD.WORD_USED_ON);
		assertSummary(r, 1, 1, 0, 1, 0, 1);
		assertAlign(r, "MI", new String[] { "A", Lvcsr_Lib.GAP }, new String[] { "A", "B" });
		r = api("A B", "B", LVCSR_USED_WORD.WORD_USED_ON);
		assertSummary(r, 2, 1, 0, 0, 1, 1);
		assertAlign(r, "DM", new String[] { "A", "B" }, new String[] { Lvcsr_Api.GAP, "B" });
	}

	@Test
	public void characterModeCountsLettersWithoutSpaces() {
		// Character mode drops the spaces: "ab c" gives the 3 letters a, b, c and "axc d" gives a,
		// x, c, d. So b/x is the substitution and the trailing d is the insertion.
		for (LVCSR_LSTM_RESULT r : new LVCSR_LSTM_RESULT[] { lib("ab c", "axc d", LVCSR_USED_WORD.WORD_USED_OFF),
				api("ab c", "axc d", LVCSR_USED_WORD.WORD_USED_OFF) }) {
			assertSummary(r, 3, 2, 1, 1, 0, 2);
			// The same arrays, with Lvcsr_Lib.GAP, are checked against the Lvcsr_Api result as
			// well, so both classes are expected to use the same gap token.
			assertAlign(r, "MSMI", new String[] { "a", "b", "c", Lvcsr_Lib.GAP }, new String[] { "a", "x", "c", "d" });
			assertEquals(200.0 / 3, r.getLstmSummary().getErrorRate(), 1e-9);
			assertEquals(100.0 / 3, r.getLstmSummary().getRecgRate(), 1e-9);
		}
	}
}
