package com.rallelix.selvystt.model;

/**
 * Codes pair with getLvcsrUsedWordById; keep the two in step.
 */
public enum LVCSR_USED_WORD {
	WORD_USED_OFF(0),
	WORD_USED_ON(1);
	private int value = 0;
	private LVCSR_USED_WORD(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}	
	/**
	 * Get LVCSR_USED_WORD enum type by his id
	 * @param id numeric value of the setting
	 * @return matching constant, or null if the id is unknown
	 */
	public static LVCSR_USED_WORD getLvcsrUsedWordById(int id) {
		LVCSR_USED_WORD event = null;
		// Ids other than 0 or 1 return null.
		switch (id) {
		case 0:
			event = WORD_USED_OFF;
			break;
		case 1:
			event = WORD_USED_ON;
			break;	
		default:
			break;
		}
		
		return event;
	}
}
