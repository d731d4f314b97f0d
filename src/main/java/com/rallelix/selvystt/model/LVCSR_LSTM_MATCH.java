/*
 * Holds a match count plus three groups of result data: an alignment string and list, a reference
 * string and token list, and a hypothesis string and token list. Every field is set independently
 * and starts at zero or null. Nothing here derives a length from its string or checks that the
 * arrays agree with it.
 */
package com.rallelix.selvystt.model;

public class LVCSR_LSTM_MATCH {
	private long pMatchCnt = 0;												// LSTM Match Count
	private long nAlignLen = 0;												// Vector Match Result Length
	private String pAlignStr = null;												// Vector Match Result String
	private LVCSR_DATA_ALIGN[] pDataAlign = null;							// Vector Match List Result
	private long nRefLen = 0;												// Vector Reference Length
	private String pRefStr = null;												// Vector Reference String
	/**
	 * The reference and hypothesis lists share the LVCSR_DATA_VECTOR type, and each entry holds a
	 * token and its own length value.
	 */
	private LVCSR_DATA_VECTOR[] pRefResult = null;							// Vector Reference List Result
	private long nHypLen = 0;												// Vector Hypothesis Length
	private String pHypStr = null;												// Vector Hypothesis String
	private LVCSR_DATA_VECTOR[] pHypResult = null;							// Vector Hypothesis List Result

	public long getMatchCnt() {
		return pMatchCnt;
	}

	public void setMatchCnt(long pMatchCnt) {
		this.pMatchCnt = pMatchCnt;
	}

	public long getAlignLen() {
		return nAlignLen;
	}

	public void setAlignLen(long nAlignLen) {
		this.nAlignLen = nAlignLen;
	}

	/**
	 * The accessors for pAlignStr are named getStrAlign and setStrAlign, unlike the getRefStr and
	 * getHypStr pattern used below.
	 */
	public String getStrAlign() {
		return pAlignStr;
	}

	public void setStrAlign(String pAlignStr) {
		this.pAlignStr = pAlignStr;
	}

	public LVCSR_DATA_ALIGN[] getDataAlign() {
		return pDataAlign;
	}

	public void setDataAlign(LVCSR_DATA_ALIGN[] pDataAlign) {
		this.pDataAlign = pDataAlign;
	}

	public long getRefLen() {
		return nRefLen;
	}

	public void setRefLen(long nRefLen) {
		this.nRefLen = nRefLen;
	}

	public String getRefStr() {
		return pRefStr;
	}

	public void setRefStr(String pRefStr) {
		this.pRefStr = pRefStr;
	}

	public LVCSR_DATA_VECTOR[] getRefResult() {
		return pRefResult;
	}

	public void setRefResult(LVCSR_DATA_VECTOR[] pRefResult) {
		this.pRefResult = pRefResult;
	}

	public long getHypLen() {
		return nHypLen;
	}

	public void setHypLen(long nHypLen) {
		this.nHypLen = nHypLen;
	}

	public String getHypStr() {
		return pHypStr;
	}

	public void setHypStr(String pHypStr) {
		this.pHypStr = pHypStr;
	}

	public LVCSR_DATA_VECTOR[] getHypResult() {
		return pHypResult;
	}

	public void setHypResult(LVCSR_DATA_VECTOR[] pHypResult) {
		this.pHypResult = pHypResult;
	}
}
