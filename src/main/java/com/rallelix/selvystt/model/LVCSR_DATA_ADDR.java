/*
 * Plain holder for an address-correction result: a result type, several address and speech strings
 * each paired with its own length field, and an optional LVCSR_DATA_SEP_ADDR breakdown. Nothing
 * here serializes, parses or checks the values, and no length is derived from its string, so
 * whoever fills the object has to keep each length and string in step.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_ADDR
{
	/**
	 * Starts as TYPE_NONE, so an object that was never filled reports no correction.
	 */
	private LVCSR_TYPE_ADDR nCorrectType = LVCSR_TYPE_ADDR.TYPE_NONE;                	/**< 주소보정 결과 타입 */  	
    /**
     * Set only through its setter; setZipcode leaves this value as it was, and the same holds for
     * the other length and string pairs.
     */
    private long    nZipcodeLen = 0;		/**< 주소보정 Zipcode 길이 */  
    private String pZipcodeStr = null; 			/**< 주소보정 Zipcode 문자열 */  
    private long    nMainAddressLen = 0;	/**< 주소보정 Main Address 길이 */  
    private String pMainAddressStr = null;			/**< 주소보정 Main Address 문자열 */  
    private long    nAuxAddressLen = 0;		/**< 주소보정 AUX Address 길이 */  
    private String pAuxAddressStr = null; 			/**< 주소보정 AUX Address 문자열 */  
    /**
     * Unlike the neighbouring fields these two have no initializer and so start at Java's
     * defaults, 0 and null.
     */
    private long    nAdditionalSpeechLen; 		/**< 주소보정 추가 발화 길이  */  	
    private String pAdditionalSpeechStr; 	/**< 주소보정 추가 발화 문자열  */  	
    /**
     * Stays null until setSepAddr is called, so callers of getSepAddr must allow for null.
     */
    private LVCSR_DATA_SEP_ADDR pSepAddr = null;	/**< 주소 분석 정보 */
    
    public LVCSR_TYPE_ADDR getCorrectType() {
		return nCorrectType;
	}
	public void setCorrectType(LVCSR_TYPE_ADDR nCorrectType) {
		this.nCorrectType = nCorrectType;
	}
	public long getZipcodeLen() {
		return nZipcodeLen;
	}
	public void setZipcodeLen(long nZipcodeLen) {
		this.nZipcodeLen = nZipcodeLen;
	}
	public String getZipcode() {
		return pZipcodeStr;
	}
	public void setZipcode(String pZipcode) {
		this.pZipcodeStr = pZipcode;
	}
	public long getMainAddressLen() {
		return nMainAddressLen;
	}
	public void setMainAddressLen(long nMainAddressLen) {
		this.nMainAddressLen = nMainAddressLen;
	}
	/**
	 * String getters and setters hand back and store the reference as given; a null string passes
	 * through unchanged.
	 */
	public String getStrMainAddress() {
		return pMainAddressStr;
	}
	public void setStrMainAddress(String strMainAddress) {
		this.pMainAddressStr = strMainAddress;
	}
	public long getAuxAddressLen() {
		return nAuxAddressLen;
	}
	public void setAuxAddressLen(long nAuxAddressLen) {
		this.nAuxAddressLen = nAuxAddressLen;
	}
	public String getStrAuxAddress() {
		return pAuxAddressStr;
	}
	public void setStrAuxAddress(String strAuxAddress) {
		this.pAuxAddressStr = strAuxAddress;
	}
	public long getAdditionalSpeechLen() {
		return nAdditionalSpeechLen;
	}
	public void setAdditionalSpeechLen(long nAdditionalSpeechLen) {
		this.nAdditionalSpeechLen = nAdditionalSpeechLen;
	}
	public String getStrAdditionalSpeech() {
		return pAdditionalSpeechStr;
	}
	public void setStrAdditionalSpeech(String pAdditionalSpeech) {
		this.pAdditionalSpeechStr = pAdditionalSpeech;
	}
	public LVCSR_DATA_SEP_ADDR getSepAddr() {
		return pSepAddr;
	}
	public void setSepAddr(LVCSR_DATA_SEP_ADDR pSepAddr) {
		this.pSepAddr = pSepAddr;
	}
}
