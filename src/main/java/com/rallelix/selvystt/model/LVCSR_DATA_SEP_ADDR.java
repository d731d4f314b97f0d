/*
 * Holds nine address components of a separated-address result, each as a string paired with its
 * own length field. Every field is plain storage with no validation. Strings default to null and
 * lengths to zero, and no setter computes a length from its string, so the code that fills the
 * object sets both values of each pair.
 */
package com.rallelix.selvystt.model;

public class LVCSR_DATA_SEP_ADDR {     //  Data for SepAddrResult Model
	/**
	 * Each length is independent of its string, so after a setStr call the matching length keeps
	 * whatever value it had until its own setter runs.
	 */
	private long nSidoLen = 0;				/**< 시도 문자열 길이 */
	/**
	 * An address part that was never set stays null rather than empty, so callers reading it check
	 * for null first.
	 */
	private String pSidoStr = null;			/**< 시도 문자열 */
	private long nSigunguMainLen = 0;		/**< 시군구_주 문자열 길이 */
	private String pSigunguMainStr = null;	/**< 시군구_주 문자열 */
	private long nSigunguSubLen = 0;		/**< 시군구_부 문자열 길이 */
	private String pSigunguSubStr = null;	/**< 시군구_부 문자열 */
	private long nDongLen = 0;				/**< 동 문자열 길이 */
	private String pDongStr = null;			/**< 동 문자열 */
	private long nLiLen = 0;				/**< 리 문자열 길이 */
	private String pLiStr = null;			/**< 리 문자열 */
	private long nJibunLen = 0;				/**< 지번 문자열 길이 */
	private String pJibunStr = null;		/**< 지번 문자열 */
	private long nRoadNameLen = 0;			/**< 도로명 문자열 길이 */
	private String pRoadNameStr = null;		/**< 도로명 문자열 */
	private long nBldgNoLen = 0;			/**< 건물번호 문자열 길이 */
	private String pBldgNoStr = null;		/**< 건물번호 문자열 */
	private long nPoiNameLen = 0;			/**< POI 명칭 문자열 길이 */
	private String pPoiNameStr = null;		/**< POI 명칭 */

	public long getSidoLen() {
		return nSidoLen;
	}
	public void setSidoLen(long nSidoLen) {
		this.nSidoLen = nSidoLen;
	}
	/**
	 * String parts are read through getStr-prefixed getters, and their lengths through get...Len
	 * getters.
	 */
	public String getStrSido() {
		return pSidoStr;
	}
	public void setStrSido(String strSido) {
		this.pSidoStr = strSido;
	}
	public long getSigunguMainLen() {
		return nSigunguMainLen;
	}
	public void setSigunguMainLen(long nSigunguMainLen) {
		this.nSigunguMainLen = nSigunguMainLen;
	}
	public String getStrSigunguMain() {
		return pSigunguMainStr;
	}
	public void setStrSigunguMain(String strSigunguMain) {
		this.pSigunguMainStr = strSigunguMain;
	}
	public long getSigunguSubLen() {
		return nSigunguSubLen;
	}
	public void setSigunguSubLen(long nSigunguSubLen) {
		this.nSigunguSubLen = nSigunguSubLen;
	}
	public String getStrSigunguSub() {
		return pSigunguSubStr;
	}
	public void setStrSigunguSub(String strSigunguSub) {
		this.pSigunguSubStr = strSigunguSub;
	}
	public long getDongLen() {
		return nDongLen;
	}
	public void setDongLen(long nDongLen) {
		this.nDongLen = nDongLen;
	}
	public String getStrDong() {
		return pDongStr;
	}
	public void setStrDong(String strDong) {
		this.pDongStr = strDong;
	}
	public long getLiLen() {
		return nLiLen;
	}
	public void setLiLen(long nLiLen) {
		this.nLiLen = nLiLen;
	}
	public String getStrLi() {
		return pLiStr;
	}
	public void setStrLi(String strLi) {
		this.pLiStr = strLi;
	}
	public long getJibunLen() {
		return nJibunLen;
	}
	public void setJibunLen(long nJibunLen) {
		this.nJibunLen = nJibunLen;
	}
	public String getStrJibun() {
		return pJibunStr;
	}
	public void setStrJibun(String strJibun) {
		this.pJibunStr = strJibun;
	}
	public long getRoadNameLen() {
		return nRoadNameLen;
	}
	public void setRoadNameLen(long nRoadNameLen) {
		this.nRoadNameLen = nRoadNameLen;
	}
	public String getStrRoadName() {
		return pRoadNameStr;
	}
	public void setStrRoadName(String strRoadName) {
		this.pRoadNameStr = strRoadName;
	}
	public long getBldgNoLen() {
		return nBldgNoLen;
	}
	public void setBldgNoLen(long nBldgNoLen) {
		this.nBldgNoLen = nBldgNoLen;
	}
	public String getStrBldgNo() {
		return pBldgNoStr;
	}
	public void setStrBldgNo(String strBldgNo) {
		this.pBldgNoStr = strBldgNo;
	}
	public long getPoiNameLen() {
		return nPoiNameLen;
	}
	public void setPoiNameLen(long nPoiNameLen) {
		this.nPoiNameLen = nPoiNameLen;
	}
	public String getStrPoiName() {
		return pPoiNameStr;
	}
	public void setStrPoiName(String strPoiName) {
		this.pPoiNameStr = strPoiName;
	}
}
