package com.rallelix.selvystt.model;

public enum LVCSR_USED_SCORE {
	/**
	 * Codes pair with getLvcsrUsedScoreById, which must gain a case for any new constant.
	 */
	SCORE_USED_OFF(0),		//Not check confidence score
	SCORE_USED_ON(1);		//Check confidence score
	private int value = 0;
	private LVCSR_USED_SCORE(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}	
	/**
	 * Get LVCSR_USED_SCORE enum type by his id
	 * @param id numeric value of the setting
	 * @return matching constant, or null if the id is unknown
	 */
	public static LVCSR_USED_SCORE getLvcsrUsedScoreById(int id) {
		LVCSR_USED_SCORE event = null;
		// Ids other than 0 or 1 return null.
		switch (id) {
		case 0:
			event = SCORE_USED_OFF;
			break;
		case 1:
			event = SCORE_USED_ON;
			break;	
		default:
			break;
		}
		
		return event;
	}
}
