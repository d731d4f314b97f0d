/*
 * Holds a count and an array of model list entries. The two setters are independent, so the count
 * is never checked against the array length.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_MODEL {
    private long nModelCnt = 0;      //< 모델 리스트 갯수
    /**
     * This is null until setModelInfo is called, and the getter returns the stored array itself.
     */
    private LVCSR_MODEL_LIST[] pModelInfo = null; //< 모델 리스트 정보

    public long getModelCnt() {
        return nModelCnt;
    }

    public void setModelCnt(long uModelCnt) {
        this.nModelCnt = uModelCnt;
    }

    public LVCSR_MODEL_LIST[] getModelInfo() {
        return pModelInfo;
    }

    public void setModelInfo(LVCSR_MODEL_LIST[] pModelInfo) {
        this.pModelInfo = pModelInfo;
    }

}
