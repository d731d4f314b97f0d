/*
 * Holds constants for the session log items. The public *_SIZE values are the character limits
 * that SelvySpeechRecognizer's log setters cut values to, and the private TLO_ITEM_* identifiers
 * are visible only inside this class.
 */
package com.rallelix.selvystt.speech;

public class TLODefine 
{
    private static final int TLO_ITEM_SID               = 4;
    private static final int TLO_ITEM_DEV_INFO          = 9;
    private static final int TLO_ITEM_OS_INFO           = 10;
    private static final int TLO_ITEM_NW_INFO           = 11;
    private static final int TLO_ITEM_DEV_MODEL         = 13;
    private static final int TLO_ITEM_CARRIER_TYPE      = 14;
    private static final int TLO_ITEM_TRANSACTION_ID    = 15;
	private static final int TLO_ITEM_MESSAGE_ID        = 16;
    private static final int TLO_ITEM_SVC_TYPE          = 19;
    private static final int TLO_ITEM_DEV_TYPE          = 20;
    private static final int TLO_ITEM_DEVICE_TOKEN      = 21;
    private static final int TLO_ITEM_START_MESSAGE     = 37;
    private static final int TLO_ITEM_END               = 48;

    /**
     * A value exactly this long is kept whole; only longer ones are cut, since substring keeps the
     * first SIZE characters.
     */
    public static final int SID_SIZE                 = 50;
    public static final int DEV_INFO_SIZE            = 5;
    public static final int OS_INFO_SIZE             = 50;
    public static final int NW_INFO_SIZE             = 5;
    public static final int DEV_MODEL_SIZE           = 50;
    public static final int CARRIER_TYPE_SIZE        = 1;
	public static final int SCN_NAME_SIZE            = 32;
	public static final int CALL_ID_SIZE             = 60;
    public static final int TR_ID_SIZE               = 100;
    public static final int MSG_ID_SIZE              = 100;
    public static final int SVC_TYPE_SIZE            = 7;
    public static final int DEV_TYPE_SIZE            = 7;
    public static final int DEVICE_TOKEN_SIZE        = 32;
    public static final int START_MESSAGE_SIZE       = 17;
    /**
     * Ten, the same as the number of log fields that onLogInfo fills.
     */
    public static final int TLO_ITEM_COUNT           = 10;

}
