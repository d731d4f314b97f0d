package com.rallelix.selvystt.model;

/**
 * Codes 2 and 3 differ only in which mid result is used; getLvcsrUsedEpdById must keep the same
 * numbering.
 */
public enum LVCSR_USED_EPD {
	EPD_USED_OFF(0),
	SERVER_EPD_USED_ON(1),				//Server EPD On
	ENGINE_EPD_USED_WITH_DETECTOR_MID_RESULT(2),//Server and Engine EPD On with detector's Mid Result
	ENGINE_EPD_USED_WITH_CONTINUE_MID_RESULT(3);//Server and Engine EPD On with continue's Mid Result
	private int value = 0;
	private LVCSR_USED_EPD(int value) {
		this.value = value;
	}
	public int getValue() {
		return this.value;
	}		
	/**
	 * Get LVCSR_USED_EPD enum type by his id
	 * @param id numeric value of the setting
	 * @return matching constant, or null if the id is unknown
	 */
	public static LVCSR_USED_EPD getLvcsrUsedEpdById(int id) {
		LVCSR_USED_EPD event = null;
		// Only ids 0 to 3 map to a constant; anything else, including negative ids, returns null.
		switch (id) {
		case 0:
			event = EPD_USED_OFF;
			break;
		case 1:
			event = SERVER_EPD_USED_ON;
			break;	
		case 2:
			event = ENGINE_EPD_USED_WITH_DETECTOR_MID_RESULT;
			break;	
		case 3:
			event = ENGINE_EPD_USED_WITH_CONTINUE_MID_RESULT;
			break;			
		default:
			break;
		}
		
		return event;
	}
}
