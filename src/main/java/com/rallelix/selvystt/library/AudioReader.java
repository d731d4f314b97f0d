package com.rallelix.selvystt.library;

import com.rallelix.selvystt.model.LVCSR_TYPE_CODEC;

/**
 * Lvcsr에 음성데이터를 전달하기 위한 interface
 */
public interface AudioReader {
    /**
     * 음성 데이터 읽기 준비
     *
     * @return 성공여부
     */
    boolean onOpen();

    /**
     * 음성 데이터 읽기
     * 수동인식방식일때 음성 파일이나 버퍼에서 음성데이터를 포함하고 있는 buffer의 길이를 리턴 하고
     * 자동 인식 방식일때 음성 데이터를 입력 받고 byte[]형식으로 리턴
     * @param data 데이터
     * @return 길이
     */
    int onFetch(byte[] data);

    /**
     * 음성 데이터 관련 종료(fetch종료를 의미)
     */
    void onClose();

    /**
     * 오디오 입력 코덱 타입 확인(OPUS 혹은 PCM)
     *
     * @return 코덱 타입
     */
    LVCSR_TYPE_CODEC onCheckAudioType();
}
