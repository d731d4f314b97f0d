package com.rallelix.selvystt.model;

/**
 * 		CONFIDENCE SCORE CHECK
 */
public enum LVCSR_USED_CRT_CHECK {
	/**
	 * The integer value, not the ordinal, is what getValue hands out.
	 */
	CRT_CHECK_OFF(0),			//confidence score check off
	CRT_CHECK_ON(1);			//confidence score check on
	private int value = 0;
	private LVCSR_USED_CRT_CHECK(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}	
}
