/*
 * Holds SMI data as a string plus a separately stored length that defaults to 0, while the string
 * defaults to null. Neither setter updates the other field.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_SMI {
    private long nSmiLen = 0;						/**< SMI 데이터 길이 */
    private String pSmiStr = null;					/**< SMI 데이터 */

    public long getSmiLen() {
        return nSmiLen;
    }

    public void setSmiLen(long nSmiLen) {
        this.nSmiLen = nSmiLen;
    }

    public String getStrSmi() {
        return pSmiStr;
    }

    public void setStrSmi(String pSmiStr) {
        this.pSmiStr = pSmiStr;
    }


}
