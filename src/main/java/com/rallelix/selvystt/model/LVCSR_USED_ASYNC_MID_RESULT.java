package com.rallelix.selvystt.model;

/**
 * Integer codes pair with getLvcsrUsedAsyncMidResultById; adding a constant needs a matching case
 * there.
 */
public enum LVCSR_USED_ASYNC_MID_RESULT {
	ASYNC_MIDRST_USED_OFF(0),		
	ASYNC_MIDRST_USED_ON(1);	
	private int value = 0;
	private LVCSR_USED_ASYNC_MID_RESULT(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}	
	/**
	 * Get LVCSR_USED_ASYNC_MID_RESULT enum type by his id
	 * @param id numeric value of the setting
	 * @return matching constant, or null if the id is unknown
	 */
	public static LVCSR_USED_ASYNC_MID_RESULT getLvcsrUsedAsyncMidResultById(int id) {
		LVCSR_USED_ASYNC_MID_RESULT event = null;
		// Any id other than 0 or 1 returns null rather than defaulting to off.
		switch (id) {
		case 0:
			event = ASYNC_MIDRST_USED_OFF;
			break;
		case 1:
			event = ASYNC_MIDRST_USED_ON;
			break;	
		default:
			break;
		}
		
		return event;
	}
}
