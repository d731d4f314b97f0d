package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_ALIGN;
import com.rallelix.selvystt.model.LVCSR_DATA_LSTM;
import com.rallelix.selvystt.model.LVCSR_DATA_VECTOR;
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
import com.rallelix.selvystt.model.LVCSR_LSTM_MATCH;
import com.rallelix.selvystt.model.LVCSR_LSTM_RESULT;
import com.rallelix.selvystt.model.LVCSR_LSTM_SUMMARY;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_SET_CHARSET;
import com.rallelix.selvystt.model.LVCSR_SOCK_HEAD;
import com.rallelix.selvystt.model.LVCSR_USED_WORD;

import java.awt.Point;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Lvcsr_Lib {

    private Socket socket = null;
    private LVCSR_SOCK_HEAD pHEAD = null;
    private InputStream in = null;

    /**
     * This field is static, so the encoding used by getBufferString is shared by every instance.
     */
    private static String cCharEncoding = "utf-8";

    public LVCSR_RESULT ASR_SVC_GET_ERROR(LVCSR_ERROR_RESULT pErrorResult) {
        // This copies the last error kept in pHEAD, so pHEAD must already be set before this is
        // called.
        pErrorResult.setErrorCode(pHEAD.getErrorResult().getErrorCode());
        pErrorResult.setErrorMsg(pHEAD.getErrorResult().getErrorMsg());
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 문장 오류검출
    public LVCSR_RESULT ASR_SVC_LSTM(LVCSR_DATA_LSTM pDataLstm, LVCSR_LSTM_RESULT pLstmResult) {
        long nTotal = 0;
        String ref_string = null;
        String hyp_string = null;

        LVCSR_SET_CHARSET charSet = pDataLstm.getCharSet();
        LVCSR_USED_WORD wordKind = pDataLstm.getWordUsed();
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if(charSet == LVCSR_SET_CHARSET.CHAR_SET_EUCKR) {
            byte[] utf8RefBuffer = null;
            byte[] utf8HypBuffer = null;
            String RefFromUtf8 = null;
            String HypFromUtf8 = null;
            try {
                utf8RefBuffer = pDataLstm.getStrRef().getBytes(Charset.forName("utf-8"));
                utf8HypBuffer = pDataLstm.getStrHyp().getBytes(Charset.forName("utf-8"));

                RefFromUtf8 = new String(utf8RefBuffer, "utf-8");
                HypFromUtf8 = new String(utf8HypBuffer, "utf-8");

                ref_string = RefFromUtf8;
                hyp_string = HypFromUtf8;

            } catch (UnsupportedEncodingException e) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
                pErrorResult.setErrorMsg("[ASR_SVC_LSTM] UnsupportedEncodingException : " + e.getMessage());
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);

                System.err.println("[ASR_SVC_LSTM UnsupportedEncodingException] : " + e.getMessage());
                return LVCSR_RESULT.LVCSR_FAIL;
            }
        }
        else if(charSet == LVCSR_SET_CHARSET.CHAR_SET_UTF8) {
            ref_string = pDataLstm.getStrRef();
            hyp_string = pDataLstm.getStrHyp();
        }

        // WORD_USED_ON or WORD_USED_OFF
        if(wordKind == LVCSR_USED_WORD.WORD_USED_ON) {
            // In word mode the total is the number of reference words. For example, "a b c" gives
            // 3. In character mode it is the number of non-space characters, so "a b" gives 2.
            nTotal = ref_string.trim().split(" ").length;

            // The leading space (or "\0" in character mode) makes the first token of both arrays
            // an empty sentinel. The two sentinels align with each other and are dropped again
            // after the walk.
            if (ref_string.length() > 1)
                ref_string = " " + ref_string;
            if (hyp_string.length() > 1)
                hyp_string = " " + hyp_string;
        }
        else {
            nTotal = ref_string.trim().replaceAll(" ", "").length();

            ref_string = "\0" + ref_string;
            hyp_string = "\0" + hyp_string;
        }

        String[] refArr = null;
        String[] hypArr = null;
        if(wordKind == LVCSR_USED_WORD.WORD_USED_ON) {
            refArr = ref_string.split(" ");
            hypArr = hyp_string.split(" ");
        }
        else {
            // split("") yields one-character strings, so the first element is the "\0" sentinel.
            refArr = ref_string.replaceAll(" ", "").split("");
            hypArr = hyp_string.replaceAll(" ", "").split("");
        }

        // Edit-distance table between reference and hypothesis tokens,
        // remembering for each cell the cell it was reached from.
        int n = refArr.length;
        int m = hypArr.length;
        int[][] d = new int[m + 1][n + 1];
        Map<Point, Point> parentMap = new HashMap<Point, Point>();

        for (int i = 1; i <= m; i++)
            d[i][0] = i;
        for (int j = 1; j <= n; j++)
            d[0][j] = j;
        for (int j = 1; j <= n; j++) {
            for (int i = 1; i <= m; i++) {
                int delta = 1;
                if (refArr[j - 1].trim().equals(hypArr[i - 1].trim()))
                    delta = 0;

                // Ties are settled in a fixed order: insertion wins first, then deletion, and
                // substitution or match only when it is strictly cheaper. Changing this order
                // changes which of several equal-cost alignments is reported, though not the
                // distance.
                int tentativeDistance = d[i - 1][j] + 1;
                EditOperation editOperation = EditOperation.INSERT;
                if (tentativeDistance > d[i][j - 1] + 1) {
                    tentativeDistance = d[i][j - 1] + 1;
                    editOperation = EditOperation.DELETE;
                }
                if (tentativeDistance > d[i - 1][j - 1] + delta) {
                    tentativeDistance = d[i - 1][j - 1] + delta;
                    editOperation = EditOperation.SUBSTITUTE;
                }
                d[i][j] = tentativeDistance;
                switch (editOperation) {
                    case INSERT:
                        // Point.x is the hypothesis index i and Point.y is the reference index j.
                        // The walk below relies on this to tell insertions (x moves) from
                        // deletions (y moves).
                        parentMap.put(new Point(i, j), new Point(i - 1, j));
                        break;
                    case SUBSTITUTE:
                        parentMap.put(new Point(i, j), new Point(i - 1, j - 1));
                        break;
                    case DELETE:
                        parentMap.put(new Point(i, j), new Point(i, j - 1));
                        break;
                }
            }
        }
        Vector<String> refArray = new Vector<String>(n + m);
        Vector<String> hypArray = new Vector<String>(n + m);
        StringBuilder alignArray = new StringBuilder(n + m);
        Point current = new Point(m, n);
        Point predecessor;

        long nMatch = 0;
        long nSubstitute = 0;
        long nInsert = 0;
        long nDelete = 0;
        long nDistance = 0;
        double dErrorRate = 0.0f;
        double dRecgRate = 0.0f;
        // Walk back from the last cell to build the alignment in reverse order.
        while ((predecessor = parentMap.get(current)) != null) {
            if (current.x != predecessor.x && current.y != predecessor.y) {
                String stxt = refArr[predecessor.y].trim();
                String ztxt = hypArr[predecessor.x].trim();
                refArray.add(stxt);
                hypArray.add(ztxt);
                alignArray.append(stxt.equals(ztxt) ? EditOperation.MATCH : EditOperation.SUBSTITUTE);
                if (stxt.equals(ztxt)) {
                    // A sentinel pair trims to "" on both sides ("\0" is removed by trim), so it
                    // is never counted as a match.
                    if (!stxt.equals("") || !ztxt.equals(""))
                        nMatch++;
                } else
                    nSubstitute++;
            } else if (current.x != predecessor.x) {
                // An inserted hypothesis token has no reference counterpart, so "<eps>" fills the
                // gap.
                refArray.add("<eps>");
                hypArray.add(hypArr[predecessor.x].trim());
                alignArray.append(EditOperation.INSERT);
                nInsert++;
            } else {
                // A deleted reference token has no hypothesis counterpart, so "<eps>" fills the
                // gap.
                refArray.add(refArr[predecessor.y].trim());
                hypArray.add("<eps>");
                alignArray.append(EditOperation.DELETE);
                nDelete++;
            }
            current = predecessor;
        }
        nDistance = nInsert + nSubstitute + nDelete;
        // The element added last is the first in token order, which is the sentinel pair. It is
        // removed here, before reversing.
        if (refArray.size() > 1) {
            refArray.removeElementAt(refArray.size() - 1);
        }
        if (hypArray.size() > 1) {
            hypArray.removeElementAt(hypArray.size() - 1);
        }
        if (alignArray.length() > 1) {
            alignArray.deleteCharAt(alignArray.length() - 1);
        }
        // The rates are percentages of the reference length. For example, with a total of 4 and a
        // distance of 1, the error rate is 25.0 and the recognition rate is 75.0. The recognition
        // rate goes negative when the distance exceeds the total.
        dErrorRate = ((double) nDistance) / nTotal * 100.0f;

        // An empty reference gives a total of 0. Division then yields Infinity, or NaN when the
        // distance is also 0, and either is reported as 0.
        if (Double.isInfinite(dErrorRate))
            dErrorRate = 0;
        else if (Double.isNaN(dErrorRate))
            dErrorRate = 0;

        dRecgRate = ((double) (nTotal - nDistance)) / nTotal * 100.0f;
        if (Double.isInfinite(dRecgRate))
            dRecgRate = 0;
        else if (Double.isNaN(dRecgRate))
            dRecgRate = 0;

        if (refArray.size() > 1)
            Collections.reverse(refArray);
        if (hypArray.size() > 1)
            Collections.reverse(hypArray);
        if (alignArray.length() > 1)
            alignArray.reverse();

        LVCSR_LSTM_SUMMARY pLstmSummary = new LVCSR_LSTM_SUMMARY();
        pLstmSummary.setTotal(nTotal);
        pLstmSummary.setMatch(nMatch);
        pLstmSummary.setInsert(nInsert);
        pLstmSummary.setSubstitute(nSubstitute);
        pLstmSummary.setDelete(nDelete);
        pLstmSummary.setDistance(nDistance);
        pLstmSummary.setErrorRate(dErrorRate);
        pLstmSummary.setRecgRate(dRecgRate);
        pLstmResult.setLstmSummary(pLstmSummary);

        LVCSR_LSTM_MATCH ResultLstmMatchArray = new LVCSR_LSTM_MATCH();
        // The reference, hypothesis and alignment sequences gain one entry per walk step, so they
        // have equal length. The index i below is therefore valid in all three.
        long nMatchCnt = hypArray.size();
        long nAlignLen = alignArray.length();

        LVCSR_DATA_ALIGN[] pDataAlign = null;
        if (nMatchCnt > 0) {
            pDataAlign = new LVCSR_DATA_ALIGN[(int) nMatchCnt];
            for (int i = 0; i < nMatchCnt; i++) {
                pDataAlign[i] = new LVCSR_DATA_ALIGN();
                pDataAlign[i].setStrToken(alignArray.toString().charAt(i));
            }
        }

        String strRef = "";
        for (int i = 0; i < nMatchCnt; i++) {
            strRef += refArray.get(i);
        }

        String strHyp = "";
        for (int i = 0; i < nMatchCnt; i++) {
            strHyp += hypArray.get(i);
        }
        ResultLstmMatchArray.setMatchCnt(nMatchCnt);
        ResultLstmMatchArray.setAlignLen(nAlignLen);
        ResultLstmMatchArray.setStrAlign(alignArray.toString());
        ResultLstmMatchArray.setDataAlign(pDataAlign);
        ResultLstmMatchArray.setRefLen(strRef.length());
        ResultLstmMatchArray.setRefStr(strRef);
        ResultLstmMatchArray.setHypLen(strHyp.length());
        ResultLstmMatchArray.setHypStr(strHyp);

        LVCSR_DATA_VECTOR[] pDataRefVector = null;
        if (nMatchCnt > 0) {
            pDataRefVector = new LVCSR_DATA_VECTOR[(int) nMatchCnt];
            for (int i = 0; i < nMatchCnt; i++) {
                pDataRefVector[i] = new LVCSR_DATA_VECTOR();
                pDataRefVector[i].setStrToken(refArray.get(i));
            }
        }

        ResultLstmMatchArray.setRefResult(pDataRefVector);

        LVCSR_DATA_VECTOR[] pDataHypVector = null;
        if (nMatchCnt > 0) {
            pDataHypVector = new LVCSR_DATA_VECTOR[(int) nMatchCnt];
            for (int i = 0; i < nMatchCnt; i++) {
                pDataHypVector[i] = new LVCSR_DATA_VECTOR();
                pDataHypVector[i].setStrToken(hypArray.get(i));
            }
        }

        ResultLstmMatchArray.setHypResult(pDataHypVector);

        pLstmResult.setLstmSummary(pLstmSummary);
        pLstmResult.setLstmMatch(ResultLstmMatchArray);

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_LSTM] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    private String byteArrayToHex(byte[] ba) {
        // Null or empty input returns null, not an empty string.
        if (ba == null || ba.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;
        int idx = 1;

        for (int x = 0; x < ba.length; x++) {
            // Prefixing "0" and keeping the last two characters pads single-digit values. For
            // example, 0x0a gives "0a".
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);

            sb.append(hexNumber.substring(hexNumber.length() - 2));
            sb.append(" ");

            // A line break is inserted after every 20 bytes.
            if ((idx % 20) == 0)
                sb.append("\n");
            idx++;
        }
        return sb.toString();
    }

    private String byteToHex(byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            // "%02x" on a byte gives two lowercase digits. Negative bytes print as their unsigned
            // value, for example -1 prints "ff".
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    private enum EditOperation {

        /**
         * These letters make up the alignment string that is reported to callers.
         */
        INSERT("I"), SUBSTITUTE("S"), DELETE("D"), MATCH("M");
        private final String s;

        private EditOperation(String text) {
            s = text;
        }

        @Override
        public String toString() {
            return s;
        }
    }

    /**
     * @return the cCharEncoding
     */
    public static String getCharEncoding() {
        return cCharEncoding;
    }

    /**
     * @param cCharEncoding the cCharEncoding to set
     */
    public static void setCharEncoding(String cCharEncoding) {
        Lvcsr_Lib.cCharEncoding = cCharEncoding;
    }

    public int getEngineNum() {
        // The local port of the socket serves as the engine number.
        return this.socket.getLocalPort();
    }

    private long getBufferLong()  throws SelvyException {
        // Longs and ints are read big-endian through Utils, while doubles and floats below are
        // read little-endian. The mixed order must match the peer's byte layout.
        byte[] nTempLongBuf = Utils.readFully(in, 8);
        return Utils.getBigEndian(nTempLongBuf);
    }

    private double getBufferDouble() throws SelvyException {
        byte[] dTempDoubleBuf = Utils.readFully(in, 8);
        // This reads 8 bytes as an IEEE 754 double in little-endian order.
        return ByteBuffer.wrap(dTempDoubleBuf).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    private float getBufferFloat() throws SelvyException {
        byte[] fTempFloatBuf = Utils.readFully(in, 4);
        // This reads 4 bytes as an IEEE 754 float in little-endian order.
        return ByteBuffer.wrap(fTempFloatBuf).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    private String getBufferString(int len) throws SelvyException, UnsupportedEncodingException {
        // A length of zero or less consumes nothing from the stream and returns "".
        if (len > 0) {
            byte[] pTempStrBuf = Utils.readFully(in, len);
            return new String(pTempStrBuf, cCharEncoding);
        } else {
            return "";
        }

    }

    private int getBufferInt() throws SelvyException {
        byte[] nTempIntBuf = Utils.readFully(in, 4);

        return Utils.getBigEndian(nTempIntBuf);
    }
}
