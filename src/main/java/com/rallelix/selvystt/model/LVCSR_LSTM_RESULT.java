/*
 * Pairs an LVCSR_LSTM_SUMMARY with an LVCSR_LSTM_MATCH. Both stay null until their setters are
 * called, so either getter may return null.
 */
package com.rallelix.selvystt.model;

public class LVCSR_LSTM_RESULT {
	private LVCSR_LSTM_SUMMARY pLstmSummary = null;						// LSTM Summary Result
	private LVCSR_LSTM_MATCH pLstmMatch = null;							// LSTM Match Result

	public LVCSR_LSTM_SUMMARY getLstmSummary() {
		return pLstmSummary;
	}

	public void setLstmSummary(LVCSR_LSTM_SUMMARY pLstmSummary) {
		this.pLstmSummary = pLstmSummary;
	}

	public LVCSR_LSTM_MATCH getLstmMatch() {
		return pLstmMatch;
	}

	public void setLstmMatch(LVCSR_LSTM_MATCH pLstmMatch) {
		this.pLstmMatch = pLstmMatch;
	}
}
