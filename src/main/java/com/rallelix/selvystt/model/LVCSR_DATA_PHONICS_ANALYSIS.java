package com.rallelix.selvystt.model;

/**
 * Phoneme analysis result: the reference and recognized phoneme text with their lengths, start and
 * end in frames, score, and nested analysis entries. nResultAnCnt is kept apart from the array and
 * is not checked against it.
 */
public class LVCSR_DATA_PHONICS_ANALYSIS {	//	Data for PhonicsResult Model
	private long nRefPhTokenLen = 0;			/**< Reference Phoneme 텍스트 길이 */
	private String pRefPhTokenStr = null;		/**< Reference Phoneme Without Token */

	private long nResPhTokenLen = 0;			/**< Result Phoneme 텍스트 길이 */
	private String pResPhTokenStr = null;		/**< Result Phoneme Without token */

	private long nStart = 0;						/**< start position in a frame unit */
	private long nEnd = 0;						/**< end position in a frame unit */
	private double dScore = 0;					/**< phoneme score */

	private long nResultAnCnt = 0;				/**< phoneme 분석 Result 개수 */
	private LVCSR_DATA_ANALYSIS[] pResultAnalysis = null;				/**< phoneme 분석 Result 정보 */

	public long getRefPhTokenLen() {
		return nRefPhTokenLen;
	}
	public void setRefPhTokenLen(long nRefPhTokenLen) {
		this.nRefPhTokenLen = nRefPhTokenLen;
	}
	public String getStrRefPhToken() {
		return pRefPhTokenStr;
	}
	public void setStrRefPhToken(String pRefPhTokenStr) {
		this.pRefPhTokenStr = pRefPhTokenStr;
	}
	public long getResPhTokenLen() {
		return nResPhTokenLen;
	}
	public void setResPhTokenLen(long nResPhTokenLen) {
		this.nResPhTokenLen = nResPhTokenLen;
	}
	public String getStrResPhToken() {
		return pResPhTokenStr;
	}
	public void setStrResPhToken(String pResPhTokenStr) {
		this.pResPhTokenStr = pResPhTokenStr;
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
	public long getResultAnCnt() {
		return nResultAnCnt;
	}
	public void setResultAnCnt(long nResultAnCnt) {
		this.nResultAnCnt = nResultAnCnt;
	}
	public LVCSR_DATA_ANALYSIS[] getResultAnalysis() {
		return pResultAnalysis;
	}
	public void setResultAnalysis(LVCSR_DATA_ANALYSIS[] pResultAnalysis) {
		this.pResultAnalysis = pResultAnalysis;
	}

}
