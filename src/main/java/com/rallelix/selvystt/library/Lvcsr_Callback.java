package com.rallelix.selvystt.library;

import com.rallelix.selvystt.model.LVCSR_DATA_INFO;
import com.rallelix.selvystt.model.LVCSR_DATA_LOGINFO;
import com.rallelix.selvystt.model.LVCSR_DATA_MARGIN;
import com.rallelix.selvystt.model.LVCSR_DATA_MODEL;
import com.rallelix.selvystt.model.LVCSR_DATA_TIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_TRANSACTION;
import com.rallelix.selvystt.model.LVCSR_RECOG_MID_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_RESULT;

/**
 *
 * LVCSR이벤트 콜백
 *
 */
public interface Lvcsr_Callback {
    /**
     * 인식 중 발생한 에러에 대한 콜백
     *
     * @param errtype 에러종류
     * @param info    에러 정보
     */
    void onError(Lvcsr_Worker.Lvcsr_Error errtype, String info);

    /**
     * 로그정보 콜백
     *
     * @return 로그 정보
     */
    LVCSR_DATA_LOGINFO onLogInfo();

    /**
     * 자동인식 데이터 녹음을 위한 콜백
     *
     * @return 요청 정보
     */
    LVCSR_DATA_TRANSACTION onTransInfo();

    /**
     * EPD start timeout에 대한 콜백
     *
     * @return epd timeout정보
     */
    LVCSR_DATA_TIMEOUT onEpdTimeOut();

    /**
     * EPD report 콜백
     *
     * @return epd report 값
     */
    LVCSR_DATA_MARGIN onEpdMargin();

    /**
     * 음성 인식 시작 콜백
     *
     * @param lvcsr_data_model 인식에 사용되는 모델 데이터
     * @return 인식 데이터 정보
     */
    LVCSR_DATA_INFO onStart(LVCSR_DATA_MODEL lvcsr_data_model);

    /**
     * Called when a channel is opened. type is passed through to the implementation unchanged.
     */
    void onOpenChannel(int type);

    /**
     * Reports the RMS level of the input audio as an int.
     */
    void onRMS(int rms);

    /**
     * 중간 결과 콜백
     *
     * @param result 중간 결과
     */
    void onMidResult(LVCSR_RECOG_MID_RESULT result);

    /**
     * 결과 콜백
     *
     * @param result 결과
     */
    void onResult(LVCSR_RECOG_RESULT result);

    /**
     * 음성 시작점을 찾은 경우 콜백
     */
    void onStartPositionDetected();

    /**
     * 음성 끝점을 찾은 경우 콜백
     */
    void onEndPositionDetected();

    /**
     * 인식 종료 콜백
     */
    void onFinish();
}
