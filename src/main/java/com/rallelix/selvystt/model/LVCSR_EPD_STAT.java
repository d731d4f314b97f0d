package com.rallelix.selvystt.model;

/*
 * EPD ì½œë°± í”Œë˜ê·¸
 */
public enum LVCSR_EPD_STAT {
    /**
     * The numeric values are not contiguous: 6 to 8 are unused and EPD_ERROR is 9.
     */
    RECEIV_OK(0),															// EPD ìˆ˜ì‹ (35og00p txt file ì— EPDê°€ ê¸°ë¡ë¨, 10og00p txt file ì— ì¸ì‹ê²°ê³¼ ê¸°ë¡ë¨ + í´ë¼ì´ì–¸íŠ¸ ê¸°ë¡)
    RECEIV_OK_SPEECH(1),													// EPD ìˆ˜ì‹ í•˜ê³  ìŠ¹ì¸ëœ ê²½ìš° ì¸ì‹ì´ ëŒê³  ìˆëŠ” ìƒí™©
    EPD_FOUND(2),															// ì¸ì‹ ì‹œ ìˆ˜ì‹ ëœ EPD ì •ë³´ì…ë‹ˆë‹¤.
    START_TIME_OVER(3),														// ì‹œì‘ì— ì¸ì‹¯ index ì„¤ì •í•œ ì‹œë³´ë‹¤ í¬ê±°ë‚˜ më³´ë¯€ë¡œ Jobì˜ 'ë¹„ë™ì‹œ'í˜¸ì¶œì„ í•´ì„œ ì¸ì‹¯ìƒíƒœë¥¼ ë¹ ì§€ê²Œ í•˜ê³ ë‹¤ì‹œ ì¸ì‹¯code(35og00p, 40og00p txtfile ì— ê²°ê³¼ê¸°ë¡ë¨)
    DURATION_TIME_OVER(4),													// EPDê°€ ë“¤ì—ˆìœ¼ë‚˜ ë°œìŒì´ ì‹œì‘ì´ ë˜ì§€ì•Šê³ sm timeoutêµ¬ë™(30sec)ë˜ì–´ ì¸ì‹¯ file ì¢…ë£Œ (40og00p.txt file ì— error code ë¶™ìŒ)ê³ ì¸ì‹¯code(40og00p txtfile ì— codeê¸°ë¡ë¨, 40og00p txtfile ì— ë§íˆ¬ì‹œê°„ë§Œë¤¼ê¸°ë¡)
    SECTION_FOUND(5),														// ìŒì„± êµ¬ê°„ ê²€ì¶œë ì‹œ
    EPD_ERROR(9);															// EPDì²˜ë¦¬ ì‹œ ë‚´ë¶€ì ì¸ ì—ëŸ¬ê°€ ë‚œ ê²½ìš°(35og00p txt file ì— ê¸°ë¡ë¨)

    /**
     * getValue returns the numeric code; ordinal differs from it for EPD_ERROR.
     */
    LVCSR_EPD_STAT(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    private int value = 0;
}
