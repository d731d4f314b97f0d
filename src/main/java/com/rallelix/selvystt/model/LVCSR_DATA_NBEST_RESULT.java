/*
 * Holds one recognition result: the text and its length, a confidence score, and an array of
 * per-token result entries with a separate count. All fields are plain storage defaulting to zero
 * or null. No setter keeps nResultLen in step with pResult, or nCount in step with the array
 * length.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_NBEST_RESULT {	//	Data for NbestResult Model
	private long nResultLen = 0;				/**< 인식결과 길이 */
	private String pResult = null;				/**< 인식결과 */
	private double dConfidScore = 0;				/**< 신뢰도 Confidence */
	private long nCount = 0;				/**< result count */
	/**
	 * This is null until setDataResult is called. getDataResult returns this same array reference,
	 * so changes made to its elements are seen here.
	 */
	private LVCSR_DATA_RESULT[] pDataResult = null;				/**< Result 정보 */

	public long getResultLen() {
        return nResultLen;
    }

    public void setResultLen(long nResultLen) {
        this.nResultLen = nResultLen;
    }

    public String getStrResult() {
        return pResult;
    }

    public void setStrResult(String pResult) {
        this.pResult = pResult;
    }

    public double getConfidScore() {
        return dConfidScore;
    }

    public void setConfidScore(double dConfidScore) {
        this.dConfidScore = dConfidScore;
    }

    public long getCount() {
        return nCount;
    }

    public void setCount(long nCount) {
        this.nCount = nCount;
    }

    public LVCSR_DATA_RESULT[] getDataResult() {
        return pDataResult;
    }

    public void setDataResult(LVCSR_DATA_RESULT[] pDataResult) {
        this.pDataResult = pDataResult;
    }

}
