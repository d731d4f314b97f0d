/*
 * Runs one speech-recognition session on a background thread. Audio pulled from an AudioReader is
 * streamed to a recognition server through Lvcsr_Lib, and progress, results and errors go back
 * through Lvcsr_Callback. The caller sets the callback and reader, then RecogStart copies them,
 * the server address and the timeouts into a new worker thread; RecogStop raises a volatile flag
 * and joins, while waiting joins without stopping. The worker configures the connection and
 * channel, then streams audio until an end point, end of input, an error or a stop. Every exit
 * from the loop other than a return sends a completion marker if no end point was found, then
 * closes the reader, calls onFinish and closes the recognizer and the service.
 */
package com.rallelix.selvystt.library;

import com.rallelix.selvystt.Lvcsr_Lib;
import com.rallelix.selvystt.model.LVCSR_DATA_INFO;
import com.rallelix.selvystt.model.LVCSR_DATA_LOGINFO;
import com.rallelix.selvystt.model.LVCSR_DATA_MARGIN;
import com.rallelix.selvystt.model.LVCSR_DATA_MODEL;
import com.rallelix.selvystt.model.LVCSR_DATA_SOCKTIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_TIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_TRANSACTION;
import com.rallelix.selvystt.model.LVCSR_EPD_INFO;
import com.rallelix.selvystt.model.LVCSR_EPD_STAT;
import com.rallelix.selvystt.model.LVCSR_RECOG_MID_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_USED_EPD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Lvcsr_Worker {
    /**
     * Codes passed to onError: CLASSSETTING for a null reader, CANNOTOPEN when onOpen fails,
     * CONNECT when the service open fails, MODELLIST for a failed or empty model list,
     * AUDIODATAINTERVAL and AUDIODATAEPD for fetch results -3 and -4, AUDIODATA for any other
     * negative fetch result except -1, and SERVER for every other failed server call.
     */
    public enum Lvcsr_Error {
        eERROR_CONNECT,
        eERROR_MODELLIST,
        eERROR_CANNOTOPEN,
        eERROR_AUDIODATA,
        eERROR_AUDIODATAINTERVAL,
        eERROR_AUDIODATAEPD,
        eERROR_CLASSSETTING,
        eERROR_SERVER
    }

    /**
     * Most recently started session; stays null until the first RecogStart that passes its checks,
     * and is what isRunning, waiting and RecogStop act on.
     */
    private worker mWorker = null;

    private Lvcsr_Callback mCallback = null;
    private AudioReader mAudioReader = null;

    public void setCallback(Lvcsr_Callback callback) {
        // Read only when RecogStart runs, so a session that has already started keeps the callback
        // it copied.
        mCallback = callback;
    }

    public void setAudioReader(AudioReader audioReader) {
        mAudioReader = audioReader;
    }

    /**
     * Needs both a callback and an audio reader; otherwise nothing starts and false is returned.
     * Each call creates a new thread and does not stop a running one. Timeouts are in seconds:
     * the client open takes them as they are, the socket-time record in milliseconds.
     */
    public boolean RecogStart(String serverIP, int serverPort, int nConnTimeOut, int nReadTimeOut, int transFlag) {
        if (mCallback == null) {
            return false;
        }

        if (mAudioReader == null) {
            return false;
        }

        // Replacing the reference leaves any earlier thread running but out of reach of waiting
        // and RecogStop.
        mWorker = new worker();
        mWorker.mServerIP = serverIP;
        mWorker.mServerPort = serverPort;
        mWorker.mConnTimeOut = nConnTimeOut;
        mWorker.mReadTimeOut = nReadTimeOut;
        mWorker.mTransFlag = transFlag;

        mWorker.mCallback = mCallback;
        mWorker.mAudioReader = mAudioReader;
        mWorker.start();

        return true;
    }

    public boolean RecogStart(String serverIP, int serverPort) {
        // Defaults of 10 s connect, 30 s read and flag 0, which skips both the log-info and the
        // transaction step.
        return RecogStart(serverIP, serverPort, 10, 30, 0);
    }

    /**
     * Reports whether the session's thread is still running, so an early exit ends it too.
     */
    public boolean isRunning() {
        return mWorker != null && mWorker.isAlive();
    }

    public void waiting() {
        if (mWorker != null) {
            try {
                // Untimed join, so this blocks for as long as the session runs, including time
                // spent inside onFetch or server calls.
                mWorker.join();
            } catch (InterruptedException e) {
                // On interruption the trace is printed and the method returns while the worker may
                // still be running.
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true if no worker exists, or if it was never started or has already ended. Otherwise
     * it sets isStop and blocks until the thread exits. The stop request is seen at the top of the
     * loop before the next fetch. Returns false only if interrupted while waiting.
     */
    public boolean RecogStop() {
        if (mWorker == null) {
            return true;
        }

        Thread.State threadState = mWorker.getState();
        if (threadState == Thread.State.NEW) {
            return true;
        }

        if (threadState == Thread.State.TERMINATED) {
            return true;
        }

        // The flag is only checked at the top of the streaming loop, so a worker still in setup
        // finishes setup first, and one inside onFetch, a server call or the 100 ms sleep finishes
        // that call. A stopped session still goes through the completion marker, final result and
        // onFinish.
        mWorker.isStop = true;

        try {
            mWorker.join();

            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Session thread; its fields are filled in by RecogStart before start() and are not changed
     * afterwards except isStop.
     */
    private class worker extends Thread {
        private Lvcsr_Callback mCallback = null;
        private AudioReader mAudioReader = null;

        private String mServerIP = null;
        private int mServerPort = 0;
        private int mConnTimeOut = 10;
        private int mReadTimeOut = 30;
        private int mTransFlag = 0;

        /**
         * Written by the caller's thread in RecogStop and read by this thread, hence volatile.
         */
        private volatile boolean isStop = false;
        private boolean isRunning = false;

        @Override
        public void run() {
            // isRunning is set before the setup checks and cleared only after a normal finish;
            // Lvcsr_Worker.isRunning() reports the thread itself.
            isRunning = true;

            // With no callback there is nowhere to report, so the thread ends silently.
            if (mCallback == null) {
                return;
            }

            if (mAudioReader == null) {
                mCallback.onError(Lvcsr_Error.eERROR_CLASSSETTING, "AudioReader Class is NULL");
                return;
            }

            // The reader is closed even when its open fails, before the error is reported.
            if (!mAudioReader.onOpen()) {
                mAudioReader.onClose();
                mCallback.onError(Lvcsr_Error.eERROR_CANNOTOPEN, "AudioReader Data Open Fail");
                return;
            }

            // A new client per session; nothing is shared between workers.
            Lvcsr_Lib lvcsrClient = new Lvcsr_Lib();

            try {
                // Setup steps run in a fixed order: open, socket times, optional log or
                // transaction info, channel open, model list, model selection, optional EPD
                // settings. A failed call closes the service and the reader and reports onError; a
                // callback returning null closes them without onError or onFinish.
                LVCSR_RESULT res = lvcsrClient.ASR_SVC_OPEN(mServerIP, mServerPort, mConnTimeOut, mReadTimeOut);
                if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                    lvcsrClient.ASR_SVC_CLOS();
                    mAudioReader.onClose();
                    mCallback.onError(Lvcsr_Error.eERROR_CONNECT, "Connect Fail : " + mServerIP + ":" + mServerPort + ":" + mConnTimeOut + ":" + mReadTimeOut);
                    return;
                }

                LVCSR_DATA_SOCKTIMEOUT socktimeinfo = new LVCSR_DATA_SOCKTIMEOUT();
                // The record takes milliseconds; the worker's timeouts are in seconds.
                socktimeinfo.setConnTimeOut(mConnTimeOut * 1000L);
                // Multiplying by a long literal widens first, so large second values cannot
                // overflow int; 30 s becomes 30000 ms.
                socktimeinfo.setReadTimeOut(mReadTimeOut * 1000L);

                res = lvcsrClient.ASR_SVC_SET_SOCKTIME(socktimeinfo);
                if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                    lvcsrClient.ASR_SVC_CLOS();
                    mAudioReader.onClose();
                    mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Set SockTime Fail");
                    return;
                }

                // Flag 2 sends log info, flag 1 transaction info; any other value skips both.
                if (mTransFlag == 2) {
                    LVCSR_DATA_LOGINFO channelLogInfo = mCallback.onLogInfo();
                    if (channelLogInfo == null) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        return;
                    }

                    res = lvcsrClient.ASR_SVC_SET_LOGINFO(channelLogInfo);
                    if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Set TLO Fail");
                        return;
                    }
                } else if (mTransFlag == 1) {
                    LVCSR_DATA_TRANSACTION transInfo = mCallback.onTransInfo();
                    if (transInfo == null) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        return;
                    }

                    res = lvcsrClient.ASR_SVC_SET_TRANS(transInfo);
                    if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Set Transaction Fail");
                        return;
                    }
                }

                res = lvcsrClient.ASR_SVC_RECG_OPEN();
                if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                    lvcsrClient.ASR_SVC_CLOS();
                    mAudioReader.onClose();
                    mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Channel Open Error");
                    return;
                }

                // Reported right after the channel opens, before the model list is requested.
                mCallback.onOpenChannel(lvcsrClient.getEngineNum());

                LVCSR_DATA_MODEL modelList = new LVCSR_DATA_MODEL();
                res = lvcsrClient.ASR_SVC_RECG_LIST_VIEW(modelList);
                if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                    lvcsrClient.ASR_SVC_CLOS();
                    mAudioReader.onClose();
                    mCallback.onError(Lvcsr_Error.eERROR_MODELLIST, "Get Model List Fail");
                    return;
                }

                // A successful call that returns no models is still treated as a failure.
                if (modelList.getModelCnt() < 1) {
                    lvcsrClient.ASR_SVC_CLOS();
                    mAudioReader.onClose();
                    mCallback.onError(Lvcsr_Error.eERROR_MODELLIST, "Get Model List Fail, Data null");
                    return;
                }

                // The callback picks from the model list and returns the channel settings; they
                // also decide below whether server end-point detection is configured.
                LVCSR_DATA_INFO channelInfo = mCallback.onStart(modelList);
                if (channelInfo == null) {
                    lvcsrClient.ASR_SVC_CLOS();
                    mAudioReader.onClose();
                    return;
                }

                res = lvcsrClient.ASR_SVC_RECG_SET_LIST(channelInfo);
                if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                    lvcsrClient.ASR_SVC_CLOS();
                    mAudioReader.onClose();
                    mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Channel Open Error");
                    return;
                }

                // Timeout is set before margin, and both only when server EPD is switched on.
                if (channelInfo.getEpdUsed() == LVCSR_USED_EPD.SERVER_EPD_USED_ON) {
                    LVCSR_DATA_TIMEOUT dataTimeoutinfo = mCallback.onEpdTimeOut();
                    if (dataTimeoutinfo == null) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        return;
                    }

                    res = lvcsrClient.ASR_SVC_RECG_SET_EPD_TIMEOUT(dataTimeoutinfo);
                    if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Set EPD TimeOut Fail");
                        return;
                    }

                    LVCSR_DATA_MARGIN dataMargininfo = mCallback.onEpdMargin();
                    if (dataMargininfo == null) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        return;
                    }

                    res = lvcsrClient.ASR_SVC_RECG_SET_EPD_MARGIN(dataMargininfo);
                    if (res != LVCSR_RESULT.LVCSR_SUCCESS) {
                        lvcsrClient.ASR_SVC_CLOS();
                        mAudioReader.onClose();
                        mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Set EPD Margin Fail");
                        return;
                    }
                }

                // State carried across fetches: totalReadLen counts all bytes sent, speechFlag
                // marks that speech has started, epdinfo is refilled by each RECG_DATA call and
                // read after it, and bButtonComplete stays 0 while streaming and becomes 1 only
                // for the final empty send.
                byte[] audioBuf = null;
                byte[] audioData = null;
                int totalReadLen = 0;
                boolean speechFlag = false;

                LVCSR_EPD_INFO epdinfo = new LVCSR_EPD_INFO();
                int bButtonComplete = 0;

                while (true) {
                    if (!isStop)
                    {
                        int readLen = 0;
                        // A fresh 1600-byte buffer per fetch, which holds 800 16-bit samples; the
                        // reader may fill less.
                        audioBuf = new byte[1600];

                        readLen = mAudioReader.onFetch(audioBuf);

                        if (readLen > 0) {
                            totalReadLen += readLen;

                            // Only the filled bytes are copied, so a short read of 640 bytes sends
                            // exactly 640.
                            audioData = new byte[readLen];
                            System.arraycopy(audioBuf, 0, audioData, 0, readLen);
                            // Errors in sending audio close the reader and return without
                            // onFinish.
                            if (lvcsrClient.ASR_SVC_RECG_DATA(audioData, readLen, bButtonComplete, epdinfo) != LVCSR_RESULT.LVCSR_SUCCESS) {
                                lvcsrClient.ASR_SVC_RECG_CLOS();
                                lvcsrClient.ASR_SVC_CLOS();
                                mAudioReader.onClose();
                                mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Send Audio Data Error");
                                return;
                            }

                            // On an end point the final result is fetched and reported. With no
                            // continue, control then drops to the closing step, so the session
                            // ends after the first detected end point.
                            if (LVCSR_EPD_STAT.EPD_FOUND == epdinfo.getOutput()) {
                                mCallback.onEndPositionDetected();

                                LVCSR_RECOG_RESULT recogResult = new LVCSR_RECOG_RESULT();
                                if (lvcsrClient.ASR_SVC_RECG_PROC(recogResult) == LVCSR_RESULT.LVCSR_SUCCESS) {
                                    if (recogResult != null) {
                                        mCallback.onResult(recogResult);
                                    }

                                    speechFlag = false;
                                } else {
                                    lvcsrClient.ASR_SVC_RECG_CLOS();
                                    lvcsrClient.ASR_SVC_CLOS();
                                    mAudioReader.onClose();
                                    mCallback.onError(Lvcsr_Error.eERROR_SERVER, "Get Recog Text Data Error");
                                    return;
                                }
                            } else {
                                // onStartPositionDetected fires only on the change from no speech
                                // to speech, not for every speech block.
                                if (epdinfo.getOutput() == LVCSR_EPD_STAT.RECEIV_OK_SPEECH) {
                                    if (!speechFlag) {
                                        mCallback.onStartPositionDetected();
                                    }

                                    speechFlag = true;
                                }

                                // A mid result is requested once speech has started and the
                                // running byte total is a multiple of 1600. Full 1600-byte reads
                                // ask on every block; 1000-byte reads reach 8000 on the eighth
                                // block and ask only then. A failed mid request is ignored and
                                // streaming goes on.
                                if (speechFlag && totalReadLen % (1600) == 0 && totalReadLen != 0) {
                                    LVCSR_RECOG_MID_RESULT midRes = new LVCSR_RECOG_MID_RESULT();
                                    if (lvcsrClient.ASR_SVC_RECG_MID_PROC(midRes) == LVCSR_RESULT.LVCSR_SUCCESS) {
                                        if (midRes != null) {
                                            mCallback.onMidResult(midRes);
                                        }
                                    }
                                }

                                ByteBuffer bb = ByteBuffer.allocate(readLen);
                                // The bytes are read back as little-endian signed 16-bit samples;
                                // with an odd readLen the last byte is not counted.
                                bb.order(ByteOrder.LITTLE_ENDIAN);
                                bb.put(audioData);
                                bb.position(0);

                                // Report the signal level in dB for every block of 320 samples
                                long sum = 0;
                                // The first report comes at i = 320 and so covers samples 0 to
                                // 320, the later ones 320 samples each; of an 800-sample read,
                                // reports come at 320 and 640 and samples 641 to 799 are dropped
                                // with the local sum. The level is 10·log10 of the summed squares,
                                // not of a mean: 320 samples of amplitude 1000 give 3.2e8, about
                                // 85 dB. A silent block sums to 0, log10 gives negative infinity,
                                // and the int cast yields Integer.MIN_VALUE.
                                for (int i = 0; i < readLen/2; i++) {
                                    short d = bb.getShort();
                                    sum += Math.pow(d, 2.0);

                                    if (i%320 == 0 && i != 0) {
                                        double level = 10 * Math.log10(sum);
                                        mCallback.onRMS((int)level);

                                        sum = 0;
                                    }
                                }

                                // Skips the closing step so the next block is fetched.
                                continue;
                            }
                        } else if (readLen == 0) {
                            try {
                                // No data yet: poll again after 100 ms; an interruption is printed
                                // and polling continues.
                                sleep(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            continue;
                        } else if (readLen != -1) {
                            // -3 and -4 close the recognizer, the service and the reader, report
                            // and end the session.
                            if (readLen == -3) {
                                lvcsrClient.ASR_SVC_RECG_CLOS();
                                lvcsrClient.ASR_SVC_CLOS();
                                mAudioReader.onClose();
                                mCallback.onError(Lvcsr_Error.eERROR_AUDIODATAINTERVAL, "Audio Data Interval Error");
                                return;
                            } else if (readLen == -4) {
                                lvcsrClient.ASR_SVC_RECG_CLOS();
                                lvcsrClient.ASR_SVC_CLOS();
                                mAudioReader.onClose();
                                mCallback.onError(Lvcsr_Error.eERROR_AUDIODATAEPD, "Audio Data Interval Error");
                                return;
                            } else {
                                // Other negative values report the error but still fall through to
                                // the closing step, so onFinish follows.
                                mCallback.onError(Lvcsr_Error.eERROR_AUDIODATA, "Get Audio Data Error");
                            }
                        }
                    }

                    // No end point yet: mark the input as complete and fetch the final result
                    if (epdinfo.getOutput() != LVCSR_EPD_STAT.EPD_FOUND) {
                        // Tells the server no more audio follows; a failed send is not reported,
                        // and the reader close and onFinish still follow.
                        bButtonComplete = 1;
                        if (lvcsrClient.ASR_SVC_RECG_DATA(null, 0, bButtonComplete, epdinfo) == LVCSR_RESULT.LVCSR_SUCCESS) {
                            mCallback.onEndPositionDetected();

                            LVCSR_RECOG_RESULT recogResult = new LVCSR_RECOG_RESULT();
                            if (lvcsrClient.ASR_SVC_RECG_PROC(recogResult) == LVCSR_RESULT.LVCSR_SUCCESS) {
                                if (recogResult != null) {
                                    mCallback.onResult(recogResult);
                                }
                            }

                        }
                    }

                    // The reader is closed and onFinish runs before the recognizer and the service
                    // are closed.
                    mAudioReader.onClose();

                    mCallback.onFinish();

                    lvcsrClient.ASR_SVC_RECG_CLOS();
                    lvcsrClient.ASR_SVC_CLOS();

                    break;
                }

                // Reached only after the loop breaks, never on an early return.
                isRunning = false;

                super.run();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
