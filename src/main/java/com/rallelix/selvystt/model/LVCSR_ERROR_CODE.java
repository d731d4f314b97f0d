package com.rallelix.selvystt.model;

/*
 * ì„œë²„ì»¨ë„¥ì…˜ ì—ëŸ¬ ì½”ë“œ
 */
public enum LVCSR_ERROR_CODE {
    /**
     * Here getValue matches the ordinal, from 0 through 5.
     */
    eERROR_SUCCESS(0),											// í´ë¼ì´ì–¸íŠ¸ì—ì„œ ì„œë²„ì— TCP/IP ì»¤ë„¥ì…˜ ë§ºê¸°ì— ì„±ê³µí•¨
    eERROR_CONNECT(1),											// í´ë¼ì´ì–¸íŠ¸ì—ì„œ ì„œë²„ì— TCP/IP ì»¤ë„¥ì…˜ ë§ºê¸°ì— ì‹¤íŒ¨í•¨
    eERROR_MODELLIST(2),										// ì„œë²„ì™€ ëª¨ë¸ë¦¬ìŠ¤íŠ¸ êµí™˜ì— ì‹¤íŒ¨
    eERROR_CANNOTOPEN(3),										// ë“œë¼ì´ë²„ ìƒì„±ì— ì‹¤íŒ¨
    eERROR_CLASSSETTING(4),										// ë“œë¼ì´ë²„ ì˜µì…˜ ì„¤ì •ì— ì‹¤íŒ¨
    eERROR_SERVER(5);											// ì„œë²„ ì˜¤ë¥˜

    LVCSR_ERROR_CODE(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    private int value = 0;
}
