/*
 * Holds one keyword's ID, its name and a name-length value. The setters store each value as given,
 * so nKwdNameLen is not derived from pKwdName and may differ from it.
 */
package com.rallelix.selvystt.model;

public class LVCSR_KWD_LIST {
	private long nKwdID = 0;									// [OUT] Keyword ID
	private long nKwdNameLen = 0;								// [OUT] Keyword Utteranceì˜ ê¸¸ì´
	private String pKwdName = null;							// [OUT] Keyword Utterance

	public long getKwdID() {
		return nKwdID;
	}

	public void setKwdID(long nKwdID) {
		this.nKwdID = nKwdID;
	}

	public long getKwdNameLen() {
		return nKwdNameLen;
	}

	public void setKwdNameLen(long nKwdNameLen) {
		this.nKwdNameLen = nKwdNameLen;
	}

	public String getKwdName() {
		return pKwdName;
	}

	public void setKwdName(String pKwdName) {
		this.pKwdName = pKwdName;
	}
}
