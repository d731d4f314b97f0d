/*
 * Holds a reference string and a hypothesis string, each with its own length field, plus a charset
 * and a word-use setting. The lengths are stored separately from the strings, and no setter
 * derives one from the other, so whoever fills the object keeps them consistent.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_LSTM {   //  Data for LstmMtFilter Model
    private long nRefLen = 0;				//< 참조문자열 길이
    private String pRefStr = null;			//< 참조문자열
    private long nHypLen = 0;				//< 가정문자열 길이
    private String pHypStr;				    //< 가정문자열
    private LVCSR_SET_CHARSET nCharSet;	//< 문자셋 타입
    private LVCSR_USED_WORD bWordUsed;			// < 문자열 비교 방식

    /**
     * The defaults are the UTF-8 charset and word use off. Both strings stay null and both lengths
     * stay zero until they are set.
     */
    public LVCSR_DATA_LSTM() {
        pRefStr = null;
        nCharSet = LVCSR_SET_CHARSET.CHAR_SET_UTF8;
        bWordUsed = LVCSR_USED_WORD.WORD_USED_OFF;
    }

    public long getRefLen() {
        return nRefLen;
    }

    public void setnRefLen(long nRefLen) {
        this.nRefLen = nRefLen;
    }

    public String getStrRef() {
        return pRefStr;
    }

    public void setStrRef(String pRefStr) {
        this.pRefStr = pRefStr;
    }

    public long getHypLen() {
        return nHypLen;
    }

    public void setHypLen(long nHypLen) {
        this.nHypLen = nHypLen;
    }

    public String getStrHyp() {
        return pHypStr;
    }

    public void setStrHyp(String pHypStr) {
        this.pHypStr = pHypStr;
    }

    public LVCSR_SET_CHARSET getCharSet() {
        return nCharSet;
    }

    public void setCharSet(LVCSR_SET_CHARSET nCharSet) {
        this.nCharSet = nCharSet;
    }

    public LVCSR_USED_WORD getWordUsed() {
        return bWordUsed;
    }

    public void setWordUsed(LVCSR_USED_WORD bWordUsed) {
        this.bWordUsed = bWordUsed;
    }

}
