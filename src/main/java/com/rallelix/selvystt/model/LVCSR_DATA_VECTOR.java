/*
 * Holds one token string and a separate length value. The setters store each value unchanged, and
 * nothing here keeps the two consistent.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_VECTOR {
	private long nTokenLen = 0;									// [MUST] token ê¸¸ì´
	private String pTokenStr = null;								// [MUST] token

	public long getTokenLen() {
		return nTokenLen;
	}

	public void setTokenLen(long nTokenLen) {
		this.nTokenLen = nTokenLen;
	}

	public String getStrToken() {
		return pTokenStr;
	}

	public void setStrToken(String strToken) {
		this.pTokenStr = strToken;
	}
}
