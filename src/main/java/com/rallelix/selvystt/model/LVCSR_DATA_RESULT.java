package com.rallelix.selvystt.model;

/**
 * One recognized token with its frame span and score, plus its phonemes. nResultPhCnt is set apart
 * from the array and is not checked against its length.
 */
public class LVCSR_DATA_RESULT {	//	Data for Result Model
	private long nTokenLen = 0;				/**< Token 텍스트 길이 */
	private String pTokenStr = null;			/**< Without Token 텍스트내용 */
	private long nStart = 0;					/**< start position in a frame unit */
	private long nEnd = 0;						/**< end position in a frame unit */
	private double dScore = 0;					/**< phoneme score */
	private long nResultPhCnt = 0;				/**< result 개수 */
	private LVCSR_DATA_PHONEME[] pResultPhoneme = null;				/**< Result 정보 */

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
	public long getStart() {
		return nStart;
	}
	public void setStart(long nStart) {
		this.nStart = nStart;
	}
	public long getEnd() {
		return nEnd;
	}
	public void setEnd(long nEnd) {
		this.nEnd = nEnd;
	}
	public double getScore() {
		return dScore;
	}
	public void setScore(double dScore) {
		this.dScore = dScore;
	}
	public long getResultPhCnt() {
		return nResultPhCnt;
	}
	public void setResultPhCnt(long nResultPhCnt) {
		this.nResultPhCnt = nResultPhCnt;
	}
	public LVCSR_DATA_PHONEME[] getResultPhoneme() {
		return pResultPhoneme;
	}
	public void setResultPhoneme(LVCSR_DATA_PHONEME[] pResultPhoneme) {
		this.pResultPhoneme = pResultPhoneme;
	}

}
