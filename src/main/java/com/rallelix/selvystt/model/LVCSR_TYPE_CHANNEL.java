package com.rallelix.selvystt.model;

//서버 측 음성인식 채널 상태
public enum LVCSR_TYPE_CHANNEL {
    /**
     * Typical order is idle, then wait, then work, with fail as the error state.
     */
    ASR_STAT_IDLE(0),                                // Free
    ASR_STAT_WAIT(1),                                //Server → ASR-Engine에 음성파일 전송 전
    ASR_STAT_WORK(2),                                //ASR-Engine으로부터 인식결과 수신 후
    ASR_STAT_FAIL(3);                                //실패

    private long value = 0;

    private LVCSR_TYPE_CHANNEL(long value) {
        this.value = value;
    }

    public long getValue() {
        return value;
    }
}
