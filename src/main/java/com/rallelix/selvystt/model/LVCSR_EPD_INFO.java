package com.rallelix.selvystt.model;

/**
 * The output flag starts as RECEIV_OK until it is set.
 */
public class LVCSR_EPD_INFO {
    private LVCSR_EPD_STAT bOutput = LVCSR_EPD_STAT.RECEIV_OK;									// [OUT] EPD ì½œë°± í”Œë˜ê·¸ â†’ EPD_STAT ì°¸ì¡°

    public LVCSR_EPD_STAT getOutput() {
        return bOutput;
    }

    public void setOutput(LVCSR_EPD_STAT epdFound) {
        bOutput = epdFound;
    }
}
