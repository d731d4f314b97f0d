/*
 * Carries an error code and a message. The code starts as eERROR_SERVER and the message as null,
 * so an object that is never set reports a server error with no text.
 */
package com.rallelix.selvystt.model;

public class LVCSR_ERROR_RESULT {
    private LVCSR_ERROR_CODE nErrorCode = LVCSR_ERROR_CODE.eERROR_SERVER;									// [OUT] ì„œë²„ì»¤ë„¥í„° error ì½”ë“œ
    private String pErrorMsg = null;												// [OUT] ì„œë²„ì»¤ë„¥í„° error ë©”ì„¸ì§€

    public LVCSR_ERROR_CODE getErrorCode() {
        return nErrorCode;
    }

    public void setErrorCode(LVCSR_ERROR_CODE nErrorCode) {
        this.nErrorCode = nErrorCode;
    }

    public String getErrorMsg() {
        return pErrorMsg;
    }

    public void setErrorMsg(String pErrorMsg) {
        this.pErrorMsg = pErrorMsg;
    }
}
