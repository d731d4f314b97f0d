/*
 * Groups an array of LVCSR_DATA_NBEST_RESULT, with a count set separately from the array, and one
 * LVCSR_DATA_EPD, all through plain accessors.
 */
package com.rallelix.selvystt.model;

public class LVCSR_RECOG_NBEST_RESULT {
    /**
     * Not derived from pDataNbestResult.length, so a caller that replaces the array must also
     * update this count.
     */
    private long nCount = 0;
    //LVCSR_DATA_NBEST_RESULT
    private LVCSR_DATA_NBEST_RESULT[] pDataNbestResult = null;  //DataNbestResult

    //LVCSR_DATA_EPD
    private LVCSR_DATA_EPD pResultEPD = null;  //ResultEPD

    public long getCount() {
        return nCount;
    }

    public void setCount(long nCount) {
        this.nCount = nCount;
    }

    public LVCSR_DATA_NBEST_RESULT[] getDataNbestResult() {
        return pDataNbestResult;
    }

    public void setDataNbestResult(LVCSR_DATA_NBEST_RESULT[] pDataNbestResult) {
        this.pDataNbestResult = pDataNbestResult;
    }

    public LVCSR_DATA_EPD getResultEPD() {
        return pResultEPD;
    }

    public void setResultEPD(LVCSR_DATA_EPD cResultEPD) {
        this.pResultEPD = cResultEPD;
    }
}
