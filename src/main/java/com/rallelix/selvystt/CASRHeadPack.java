package com.rallelix.selvystt;

public class CASRHeadPack 
{
	private String CHID;				/*6 Byte*/
	private String RVD1;				/*1 Byte*/
	private String TYPE;				/*1 Byte*/
	private String RVD2;				/*1 Byte*/
	private String LENG;				/*10 Byte*/
	private String RVD3;				/*1 Byte*/
	private String TYPE2;				/*3 Byte*/
	private String LENG2;				/*10 Byte*/
	
	/**
	 * Splits a header of at least 20 characters into fixed-width fields; a null or shorter input
	 * leaves every field unchanged.
	 */
	public void setCASRHeadPack(String g_szHead)
	{
		// Length must exceed 19 because the last substring reads up to index 20.
		if(g_szHead == null || g_szHead.length() <= 19){
			return;
		}	
		
		//최대 20바이트 만큼의 값을 할당
		CHID = g_szHead.substring(0, 6);				/*6 Byte*/
		RVD1 = g_szHead.substring(6, 7);				/*1 Byte*/
		TYPE = g_szHead.substring(7, 8);				/*1 Byte*/
		RVD2 = g_szHead.substring(8, 9);				/*1 Byte*/
		LENG = g_szHead.substring(9, 19);				/*10 Byte*/
		RVD3 = g_szHead.substring(19, 20);				/*1 Byte*/
		
	}
	
	/**
	 * Same layout as setCASRHeadPack plus TYPE2 and LENG2, so it needs at least 33 characters;
	 * shorter input changes nothing.
	 */
	public void setCASRHeadPack2(String g_szHead)
	{
		if(g_szHead == null || g_szHead.length() < 33){
			return;
		}
		//최대 33바이트 만큼의 값을 할당
		CHID = g_szHead.substring(0, 6);				/*6 Byte*/
		RVD1 = g_szHead.substring(6, 7);				/*1 Byte*/
		TYPE = g_szHead.substring(7, 8);				/*1 Byte*/
		RVD2 = g_szHead.substring(8, 9);				/*1 Byte*/
		LENG = g_szHead.substring(9, 19);				/*10 Byte*/
		RVD3 = g_szHead.substring(19, 20);				/*1 Byte*/
		// TYPE2 and LENG2 are set only here; after setCASRHeadPack alone they keep their earlier
		// values or null.
		TYPE2 = g_szHead.substring(20, 23);				/*3 Byte*/
		LENG2 = g_szHead.substring(23, 33);				/*10 Byte*/
		
	}

	public String getCHID() {
		return CHID;
	}

	public void setCHID(String cHID) {
		CHID = cHID;
	}

	public String getLENG() {
		return LENG;
	}

	public void setLENG(String lENG) {
		LENG = lENG;
	}

	public String getRVD1() {
		return RVD1;
	}

	public void setRVD1(String rVD1) {
		RVD1 = rVD1;
	}

	public String getRVD2() {
		return RVD2;
	}

	public void setRVD2(String rVD2) {
		RVD2 = rVD2;
	}

	public String getRVD3() {
		return RVD3;
	}

	public void setRVD3(String rVD3) {
		RVD3 = rVD3;
	}

	public String getTYPE() {
		return TYPE;
	}

	public void setTYPE(String tYPE) {
		TYPE = tYPE;
	}

	public String getTYPE2() {
		return TYPE2;
	}

	public void setTYPE2(String tYPE2) {
		TYPE2 = tYPE2;
	}

	public String getLENG2() {
		return LENG2;
	}

	public void setLENG2(String lENG2) {
		LENG2 = lENG2;
	}
	
}
