/*
 * Client for a speech-recognition service over one TCP or TLS connection. It frames each request
 * as ASCII header text followed by a binary block, sends it on the socket opened by ASR_SVC_OPEN,
 * and blocks until it has parsed the reply into the caller's model objects. Each reply starts with
 * a fixed 20- or 34-byte text header. After it comes either a length-prefixed body or a run of
 * binary fields pulled in wire order by the getBuffer helpers, so every read sequence must match
 * the server's layout exactly. The streams in and out and SERVICE_STATUS are shared by all request
 * methods, and the static cCharEncoding, switched by ASR_SVC_RECG_SET_LIST, decodes all incoming
 * text. The usual order of calls is an optional ASR_SVC_SSL, then ASR_SVC_OPEN, then requests,
 * then ASR_SVC_CLOS; ASR_SVC_LSTM needs no connection and aligns two texts with an edit-distance
 * table.
 */
package com.rallelix.selvystt;

import com.rallelix.selvystt.common.Utils;
import com.rallelix.selvystt.model.LVCSR_DATA_ADDR;
import com.rallelix.selvystt.model.LVCSR_DATA_ALIGN;
import com.rallelix.selvystt.model.LVCSR_DATA_AUTHENTICATION;
import com.rallelix.selvystt.model.LVCSR_DATA_CHANNEL;
import com.rallelix.selvystt.model.LVCSR_DATA_CHAR_INFO;
import com.rallelix.selvystt.model.LVCSR_DATA_CHAR_TIME;
import com.rallelix.selvystt.model.LVCSR_DATA_DATETERM;
import com.rallelix.selvystt.model.LVCSR_DATA_EPD;
import com.rallelix.selvystt.model.LVCSR_DATA_FILE;
import com.rallelix.selvystt.model.LVCSR_DATA_INFO;
import com.rallelix.selvystt.model.LVCSR_DATA_KWD;
import com.rallelix.selvystt.model.LVCSR_DATA_LOGINFO;
import com.rallelix.selvystt.model.LVCSR_DATA_LSTM;
import com.rallelix.selvystt.model.LVCSR_DATA_MARGIN;
import com.rallelix.selvystt.model.LVCSR_DATA_MODEL;
import com.rallelix.selvystt.model.LVCSR_DATA_NBEST_RESULT;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONEME;
import com.rallelix.selvystt.model.LVCSR_DATA_PHONICS;
import com.rallelix.selvystt.model.LVCSR_DATA_RESOURCE;
import com.rallelix.selvystt.model.LVCSR_DATA_RESULT;
import com.rallelix.selvystt.model.LVCSR_DATA_SEP_ADDR;
import com.rallelix.selvystt.model.LVCSR_DATA_SERVERTIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_SMI;
import com.rallelix.selvystt.model.LVCSR_DATA_SOCKTIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_STATDATE;
import com.rallelix.selvystt.model.LVCSR_DATA_TIMEOUT;
import com.rallelix.selvystt.model.LVCSR_DATA_TRANSACTION;
import com.rallelix.selvystt.model.LVCSR_DATA_VECTOR;
import com.rallelix.selvystt.model.LVCSR_DATA_WAVE_FORM;
import com.rallelix.selvystt.model.LVCSR_DATA_WORD;
import com.rallelix.selvystt.model.LVCSR_DATA_WORD_KWD;
import com.rallelix.selvystt.model.LVCSR_EPD_INFO;
import com.rallelix.selvystt.model.LVCSR_EPD_STAT;
import com.rallelix.selvystt.model.LVCSR_KWD_LIST;
import com.rallelix.selvystt.model.LVCSR_LSTM_MATCH;
import com.rallelix.selvystt.model.LVCSR_LSTM_RESULT;
import com.rallelix.selvystt.model.LVCSR_LSTM_SUMMARY;
import com.rallelix.selvystt.model.LVCSR_MODEL_LIST;
import com.rallelix.selvystt.model.LVCSR_RECOG_ADD_INFO;
import com.rallelix.selvystt.model.LVCSR_RECOG_MID_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_NBEST_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_PHONICS_RESULT;
import com.rallelix.selvystt.model.LVCSR_RECOG_RESULT;
import com.rallelix.selvystt.model.LVCSR_RESULT;
import com.rallelix.selvystt.model.LVCSR_SET_CHARSET;
import com.rallelix.selvystt.model.LVCSR_SOCK_HEAD;
import com.rallelix.selvystt.model.LVCSR_SOCK_TIMEOUT;
import com.rallelix.selvystt.model.LVCSR_TYPE_ADDR;
import com.rallelix.selvystt.model.LVCSR_USED_CRT_CHECK;
import com.rallelix.selvystt.model.LVCSR_USED_SSL;
import com.rallelix.selvystt.model.LVCSR_USED_WORD;

import java.awt.Point;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Holds the state of one connection. No method is synchronized and all of them read replies from
 * the same input stream, so an instance must carry one request at a time; an interleaved reply
 * would be parsed by the wrong call. Most I/O failures come back as LVCSR_FAIL with a message on
 * standard error rather than as exceptions.
 */
public class Lvcsr_Api {

    /**
     * A plain socket is created on every open, including the TLS path. In the TLS path the streams
     * come from the head's SSL socket instead, while getEngineNum still reads the port of this
     * one.
     */
    private Socket socket = null;
    /**
     * These are the streams of the last successful open. Every request writes its whole packet to
     * out and reads its reply from in, so both are null until ASR_SVC_OPEN has succeeded.
     */
    private InputStream in = null;
    private OutputStream out = null;
    /**
     * This field is static, so a charset chosen by ASR_SVC_RECG_SET_LIST on any instance applies
     * to every instance. It decodes reply headers, bodies and every length-prefixed string field.
     * Outgoing header text is plain ASCII and does not depend on it.
     */
    private static String cCharEncoding = "utf-8";
    /**
     * Holds the six-digit sock id that starts every request header; a local port of 5123 becomes
     * 005123. A TCP port never exceeds 65535, so the field stays six characters and the 20-byte
     * outer header keeps its size.
     */
    private static final DecimalFormat hFormat = new DecimalFormat("000000"); // for header format
    /**
     * Ten-digit zero-padded lengths, so 133 becomes 0000000133. Both length fields of a data
     * request use it, which gives the headers a fixed width whatever the payload size.
     */
    private static final DecimalFormat dFormat = new DecimalFormat("0000000000"); // for data format

    /**
     * The status values are distinct bits but are only ever compared with ==. The shown code
     * assigns just NOT_CONNECTED, CONNECTING and CONNECTED, so the status holds exactly one value.
     */
    public final int NOT_CONNECTED = 1;
    public final int CONNECTING = 2;
    public final int CONNECTED = 4;
    public final int CLOSING = 8;

    /**
     * Most request methods refuse to send only when the status is NOT_CONNECTED, so they also run
     * while it is CONNECTING. ASR_SVC_OPEN refuses only when it is CONNECTED, and
     * ASR_SVC_RECG_CLOS sends its CLOSE only when it is CONNECTED.
     */
    private int SERVICE_STATUS = NOT_CONNECTED;
    /**
     * Placeholder written into the reference or hypothesis side of an alignment entry when that
     * side has no token at that step. It is joined into the ref and hyp strings that ASR_SVC_LSTM
     * builds, so those strings can contain it.
     */
    public static final String GAP = "<eps>";

    // ASRLIB JAR VERSION
    public LVCSR_RESULT ASR_VERSION() throws SelvyException {

        // Reads the version from the Maven pom.properties and Build-Time from the jar manifest,
        // then prints both to standard error. The return value only tells whether both resources
        // could be loaded; the version text is not returned.
        Properties pomProp = new Properties();
        Properties mainProp = new Properties();

        // getResourceAsStream gives null for a missing resource. try-with-resources skips closing
        // a null resource, so a missing file surfaces only when load is called on it.
        try (InputStream pomStream = getClass().getResourceAsStream(
                    "/META-INF/maven/com.rallelix.selvystt/ASRLIB/pom.properties");
             InputStream mainStream = getClass().getResourceAsStream(
                    "/META-INF/MANIFEST.MF")) {
            // The pom file is loaded first, so when it is missing the manifest is never read and
            // the NullPointerException path returns at once.
            pomProp.load(pomStream);

            mainProp.load(mainStream);

        } catch (IOException e) {
            System.err.println("[ASR_VERSION IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (NullPointerException e) {
            // a resource that is not on the class path
            System.err.println("[ASR_VERSION NullPointerException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // getProperty returns null for an absent key, so a manifest without Build-Time still
        // succeeds and prints the word null in that place.
        String version = pomProp.getProperty("version");
        String buildTime = mainProp.getProperty("Build-Time");
        System.err.println(String.format("ASRLIB JAR Ver. %s %s", version, buildTime));

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }


    // SSL CONTEXT 생성, CRT FILE 등록
    public LVCSR_RESULT ASR_SVC_SSL(String pCRT, String pPASS, LVCSR_SOCK_HEAD pHEAD) {

        // CREATE SSL CONTEXT
        if (SelvySSL.CreateContext(pHEAD) == -1) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // SET SECURITY CERTIFICATES
        if (SelvySSL.CertificateLoad(pHEAD, pCRT, pPASS) == -1) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // A certificate path turns the head's certificate-check flag on, and null turns it off;
        // the certificate load above is still called with that null. The SSL flag set next is what
        // makes ASR_SVC_OPEN take the TLS branch, so this method must run before opening.
        if (pCRT != null)
            pHEAD.setCheck(LVCSR_USED_CRT_CHECK.CRT_CHECK_ON);
        else
            pHEAD.setCheck(LVCSR_USED_CRT_CHECK.CRT_CHECK_OFF);

        pHEAD.setFlag(LVCSR_USED_SSL.SSL_USED_ON);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서비스서버와 연결되는 소켓 생성
    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT, LVCSR_SOCK_HEAD pHEAD) {

        // Uses a 30-second read timeout; the connect-timeout default is supplied by the next
        // overload.
        return ASR_SVC_OPEN(cHOST, nPORT, 30, pHEAD);

    }


    /**
     * Fills in a 1-second connect timeout and passes everything else through unchanged.
     */
    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT, int nReadTIMEOUT, LVCSR_SOCK_HEAD pHEAD) {

        return ASR_SVC_OPEN(cHOST, nPORT, 1, nReadTIMEOUT, pHEAD);

    }

    /**
     * Opens a plain or TLS connection according to the head's SSL flag, applies the socket
     * options, and records the local port and timeouts in the head. Timeouts are given in seconds
     * and raised to at least 1. For example, nConnTIMEOUT 0 and nReadTIMEOUT 15 become a 1000 ms
     * connect limit and a 15000 ms read limit.
     */
    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT, int nConnTIMEOUT, int nReadTIMEOUT, LVCSR_SOCK_HEAD pHEAD) {

        // Only a CONNECTED instance is refused, which keeps the socket fields from being
        // overwritten while they are in use. After ASR_SVC_CLOS has succeeded, the same instance
        // can be opened again.
        if (SERVICE_STATUS == CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            // Without a head, a plain-socket head is created here. It lives only inside this call,
            // so the sock id and timeouts recorded at the end never reach the caller.
            if (pHEAD == null) {
                pHEAD = new LVCSR_SOCK_HEAD();
                pHEAD.setFlag(LVCSR_USED_SSL.SSL_USED_OFF);
            }

            if (nConnTIMEOUT < 1) {
                nConnTIMEOUT = 1;
            }

            if (nReadTIMEOUT < 1) {
                nReadTIMEOUT = 1;
            }

            // The status becomes CONNECTING before any network step. Each catch below puts it back
            // to NOT_CONNECTED, so a failed open leaves the instance reopenable.
            SERVICE_STATUS = CONNECTING;
            socket = new Socket();

            if (pHEAD.getFlag() != LVCSR_USED_SSL.SSL_USED_ON) {
                SocketAddress socketAddress = new InetSocketAddress(cHOST, nPORT);

                // with timeout
                socket.connect(socketAddress, Math.max(nConnTIMEOUT, 1) * 1000);

                // The read timeout limits every later blocking read in the request methods. When
                // it expires, the read throws SocketTimeoutException, which is an IOException, and
                // the request returns LVCSR_FAIL.
                socket.setSoTimeout(Math.max(nReadTIMEOUT, 1) * 1000);
                // Both branches apply the same options: keep-alive, address reuse, linger off so
                // close returns at once, and no-delay so small headers are sent without Nagle
                // batching.
                socket.setKeepAlive(true);
                socket.setReuseAddress(true);
                socket.setSoLinger(false, 0);
                socket.setTcpNoDelay(true);

                in = socket.getInputStream();
                out = socket.getOutputStream();

            } else {
                // Any result other than 1 from SockSetting is logged as a connect timeout,
                // whatever its cause, and fails the open after resetting the status.
                if (SelvySSL.SockSetting(pHEAD, socket, cHOST, nPORT, nConnTIMEOUT) != 1) {
                    System.err.println("[ASR_SVC_OPEN connect timed out] : connect timed out");
                    SERVICE_STATUS = NOT_CONNECTED;
                    return LVCSR_RESULT.LVCSR_FAIL;
                }

                // The options go on the head's SSL socket rather than on the plain socket, because
                // the streams taken below come from the SSL socket.
                pHEAD.getSSL().setSoTimeout(Math.max(nReadTIMEOUT, 1) * 1000);
                pHEAD.getSSL().setKeepAlive(true);
                pHEAD.getSSL().setReuseAddress(true);
                pHEAD.getSSL().setSoLinger(false, 0);
                pHEAD.getSSL().setTcpNoDelay(true);
                // The handshake runs here rather than on the first write, so certificate or
                // protocol errors surface as an IOException from this open.
                pHEAD.getSSL().startHandshake();

                in = pHEAD.getSSL().getInputStream();
                out = pHEAD.getSSL().getOutputStream();
            }
        } catch (UnknownHostException e) {
            System.err.println("[ASR_SVC_OPEN UnknownHostException] : " + e.getMessage());
            SERVICE_STATUS = NOT_CONNECTED;
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SocketTimeoutException e) {
            System.err.println("[ASR_SVC_OPEN SocketTimeoutException] : " + e.getMessage());
            SERVICE_STATUS = NOT_CONNECTED;
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (IOException e) {
            System.err.println("[ASR_SVC_OPEN IOException] : " + e.getMessage());
            SERVICE_STATUS = NOT_CONNECTED;
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (NullPointerException e) {
            System.err.println("[ASR_SVC_OPEN NullPointerException] : " + e.getMessage());
            SERVICE_STATUS = NOT_CONNECTED;
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (IllegalArgumentException e) {
            System.err.println("[ASR_SVC_OPEN IllegalArgumentException] : " + e.getMessage());
            SERVICE_STATUS = NOT_CONNECTED;
            return LVCSR_RESULT.LVCSR_FAIL;
        } finally {

            // The finally block runs on success and after each caught failure. It stores the local
            // port as the head's sock id, which every request header begins with. After a failed
            // plain connect the socket is unbound, and getLocalPort reports -1.
            if (pHEAD.getFlag() == LVCSR_USED_SSL.SSL_USED_ON) {
                pHEAD.setSock(pHEAD.getSSL().getLocalPort());
            } else {
                pHEAD.setSock(socket.getLocalPort());
            }

            // The head stores the values after clamping, so a requested read timeout of 0 is
            // recorded as 1.
            LVCSR_SOCK_TIMEOUT pTimeOut = new LVCSR_SOCK_TIMEOUT();
            pTimeOut.setConnTIMEOUT(nConnTIMEOUT);
            pTimeOut.setReadTIMEOUT(nReadTIMEOUT);
            pHEAD.setTimeOut(pTimeOut);
        }


        // This line is reached only when no exception was caught, because each catch returns once
        // the finally block has run.
        SERVICE_STATUS = CONNECTED;
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서버와 연결해제 및 소켓 종료
    public LVCSR_RESULT ASR_SVC_CLOS(LVCSR_SOCK_HEAD pHEAD) {

        // Closing an instance that was never opened, or is already closed, succeeds without
        // touching the streams.
        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_SUCCESS;
        }

        try {
            // The streams close before the socket that owns them. In the TLS case, closing the SSL
            // socket and resetting the head prepares the head for a fresh ASR_SVC_SSL call.
            in.close();
            out.close();

            if (pHEAD.getFlag() == LVCSR_USED_SSL.SSL_USED_ON) {
                pHEAD.getSSL().close();
                pHEAD.reset();
            } else {
                socket.close();
            }

            // The status changes only after every close has succeeded. If one of them throws, the
            // old status stays, and when that status was CONNECTED a later ASR_SVC_OPEN is still
            // refused.
            SERVICE_STATUS = NOT_CONNECTED;

            return LVCSR_RESULT.LVCSR_SUCCESS;
        } catch (IOException e) {
            System.err.println("[ASR_SVC_CLOS IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

    }

    // 서비스서버 접속 계정 정보 설정
    public LVCSR_RESULT ASR_SVC_SET_AUTH(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_AUTHENTICATION pDataAuthentication) throws SelvyException {

        // Sends the authentication block as a data request with sub-type H and succeeds when the
        // reply body contains ASR_ACK. The packet is a 20-byte outer header (sock id, D, outer
        // length), a 14-byte inner header (sub-type, inner length), the tag text, then the raw
        // block.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_AUTHENTICATION:";

        // Worked size: a 100-byte block plus the 19-character tag SET_AUTHENTICATION: gives an
        // inner length of 119. The outer length is 14 + 119 = 133, and the whole packet is 20 +
        // 133 = 153 bytes, which equals uLEN1.
        uLEN1 = pDataAuthentication.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        // The buffer is sized before the status check, so getByteSize runs even on a refused call.
        // A null data object therefore throws NullPointerException here instead of returning
        // LVCSR_FAIL.
        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            // The outer length counts every byte after the first 20, and the inner length every
            // byte after the next 14. Of the two spaces after the outer length, the first closes
            // the outer header and the second opens the inner one.
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataAuthentication.getByteSize() + cTMP1.length())).append("  ")
                    .append("H").append(" ")
                    .append(dFormat.format(pDataAuthentication.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            // The header holds only ASCII digits, letters, spaces and a colon. Under an
            // ASCII-compatible default charset, getBytes gives one byte per character, so
            // dPACK.length equals the 20 + 14 + tag size assumed in uLEN1, and the block lands
            // right after it.
            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // Authentication INFO

            System.arraycopy(pDataAuthentication.getByte(), 0, cPACK, dPACK.length, pDataAuthentication.getByteSize());

            // Send INFO
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];
            // readFully blocks until all 20 header bytes have arrived. It throws EOFException if
            // the peer closes first and SocketTimeoutException after the read timeout; both are
            // IOExceptions handled below. Wrapping the stream in a new DataInputStream for each
            // read loses nothing, because DataInputStream keeps no buffer of its own.
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 0. 헤더빼고 확인용
            // recv body data
            String packLeng = pack.getLENG().trim();
            // The header's length field gives the body size, and the whole body is read before the
            // check. ASR_ACK is searched for anywhere in the body, and every other reply leads to
            // the LVCSR_FAIL at the end.
            int packLen = Utils.getNumber(packLeng);
            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_AUTH IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;

    }


    // 서비스서버 트랜잭션 정보 설정
    public LVCSR_RESULT ASR_SVC_SET_TRANS(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_TRANSACTION pDataTransaction) throws SelvyException {

        // Uses the same framing as the authentication request, with sub-type R and the
        // 15-character tag SET_TRANSCTION:. The reply is a 20-byte header plus a body that is
        // checked for ASR_ACK.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_TRANSCTION:";

        // For a 40-byte block the inner length is 40 + 15 = 55, the outer length is 69, and the
        // packet is 89 bytes.
        uLEN1 = pDataTransaction.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataTransaction.getByteSize() + cTMP1.length())).append("  ")
                    .append("R").append(" ")
                    .append(dFormat.format(pDataTransaction.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // Transanction INFO

            System.arraycopy(pDataTransaction.getByte(), 0, cPACK, dPACK.length, pDataTransaction.getByteSize());

            // Send INFO
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];

            // Reading the reply header in full, even on a negative reply, keeps the stream
            // positioned at the start of the body for the next read.
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 0. 헤더빼고 확인용
            // recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte[] buffer1 = Utils.read_data(in, packLen);

            String str_body = new String(buffer1, cCharEncoding);

            // The acknowledgement is a substring test, so a body holding ASR_ACK followed by more
            // text still counts as success.
            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_SET_TRANS IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;

    }


    // 서버 타임아웃 설정
    public LVCSR_RESULT ASR_SVC_SET_SOCKTIME(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_SOCKTIMEOUT pDataSocktimeout) throws SelvyException {

        // Sends the socket-timeout block with sub-type U and the 16-character tag
        // SET_SOCKTIMEOUT:. It only reports the server's acknowledgement; the client's own read
        // timeout, set in ASR_SVC_OPEN, does not change.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_SOCKTIMEOUT:";

        // A 24-byte block gives 24 + 20 + 14 + 16 = 74 bytes in all, with an outer length of 54
        // and an inner length of 40.
        uLEN1 = pDataSocktimeout.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataSocktimeout.getByteSize() + cTMP1.length())).append("  ")
                    .append("U").append(" ")
                    .append(dFormat.format(pDataSocktimeout.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // SockettimeOut INFO
            System.arraycopy(pDataSocktimeout.getByte(), 0, cPACK, dPACK.length, pDataSocktimeout.getByteSize());

            // Send INFO
            out.write(cPACK);

            // 1. Analysis of the Header
            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            // The whole body is read before it is examined, so a negative reply is consumed and
            // the stream stays aligned for the next request.
            int packLen = Utils.getNumber(packLeng);
            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_SET_SOCKTIME IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;

    }


    // 인식 결과에 대한 로그 기록을 위한 정보 설정
    public LVCSR_RESULT ASR_SVC_SET_LOGINFO(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_LOGINFO pDataLoginfo) throws SelvyException {

        // Sends the log-information block with sub-type G and the 12-character tag SET_LOGINFO:,
        // and succeeds only on ASR_ACK in the reply body.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_LOGINFO:";

        // For a 30-byte block the inner length is 42, the outer length is 56, and the packet is 76
        // bytes.
        uLEN1 = pDataLoginfo.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataLoginfo.getByteSize() + cTMP1.length())).append("  ")
                    .append("G").append(" ")
                    .append(dFormat.format(pDataLoginfo.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // LOGINFO
            System.arraycopy(pDataLoginfo.getByte(), 0, cPACK, dPACK.length, pDataLoginfo.getByteSize());

            // Send INFO
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);
            String str_head = new String(s_head_buf, cCharEncoding);

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            // The body length comes from the reply header. If that header is malformed, the parse
            // in Utils.getNumber decides how many bytes are read next.
            int packLen = Utils.getNumber(packLeng);
            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_SET_LOGINFO IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;

    }

    // 서버와 REGISTER
    public LVCSR_RESULT ASR_SVC_RECG_OPEN(LVCSR_SOCK_HEAD pHEAD) throws SelvyException {

        // Sends OPEN as a 24-byte command packet: sock id, C, the length 0000000004, a space, then
        // OPEN. A command packet has no inner header; its only length field is the command text's
        // length.
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "OPEN";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

            out.write(cPACK.toString().getBytes());

            // 1. Analysis of the Header
            // recv header data
            byte[] s_head_buf = new byte[20];
            // A command reply also begins with a 20-byte header whose length field gives the size
            // of the body that follows.
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            // Unlike the substring checks of the setters, this needs the body to equal OPEN_OK
            // exactly, so any extra characters make the call fail. Success also sets CONNECTED,
            // which the CLOSE path of ASR_SVC_RECG_CLOS depends on.
            if (str_body.equals("OPEN_OK"))
            {
                SERVICE_STATUS = CONNECTED;
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_OPEN IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;

    }

    // 서버에 인식 종료 요청
    public LVCSR_RESULT ASR_SVC_RECG_CLOS(LVCSR_SOCK_HEAD pHEAD) throws SelvyException {

        // Sends CLOSE only while the status is CONNECTED and succeeds on an exact CLOSE_OK body.
        // Any other status except NOT_CONNECTED returns success without sending anything. The
        // connection status stays as it was, so ASR_SVC_CLOS is still needed to drop the socket.
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "CLOSE";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        if (SERVICE_STATUS == CONNECTED) {
            try {
                cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                        .append("C").append(" ")
                        .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

                out.write(cPACK.toString().getBytes());

                // 1. Analysis of the Header
                // recv header data
                byte[] s_head_buf = new byte[20];
                new DataInputStream(in).readFully(s_head_buf);
                String str_head = new String(s_head_buf, cCharEncoding);

                // set header data
                CASRHeadPack pack = new CASRHeadPack();
                pack.setCASRHeadPack(str_head);

                // 2. recv body data
                String packLeng = pack.getLENG().trim();
                int packLen = Utils.getNumber(packLeng);
                byte[] buffer1 = Utils.read_data(in, packLen);
                String str_body = new String(buffer1, cCharEncoding);

                // An ASR_NACK body fails straight away. Any other unrecognised body reaches the
                // same failure after the try block.
                if (str_body.equals("CLOSE_OK")) {
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.indexOf("ASR_NACK") != -1) {
                    return LVCSR_RESULT.LVCSR_FAIL;
                }

            } catch (IOException e) {
                System.err.println("[ASR_SVC_RECG_CLOS IOException] : " + e.getMessage());
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            return LVCSR_RESULT.LVCSR_FAIL;
        } else
            return LVCSR_RESULT.LVCSR_SUCCESS;

    }

    //===============================================================================================================//
    public LVCSR_RESULT ASR_SVC_RECG_DATA(LVCSR_SOCK_HEAD pHEAD, byte[] cBUFF, int nLENG, int bEND, LVCSR_EPD_INFO pEpdInfo) throws SelvyException {

        // Streams one chunk of audio with sub-type D and the 16-character tag MSG_SPEECH_DATA:,
        // preceded by a one-byte end flag. The server's reply text is then mapped to an endpoint
        // status stored in pEpdInfo.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "MSG_SPEECH_DATA:";

        // The extra 1 is the flag byte. For nLENG 3200 the inner length is 3200 + 16 + 1 = 3217,
        // the outer length is 3231, and the packet is 3251 bytes. cBUFF must hold at least nLENG
        // bytes, or the copy loop throws ArrayIndexOutOfBoundsException.
        uLEN1 = nLENG + 1 + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + nLENG + cTMP1.length() + 1)).append("  ")
                    .append("D").append(" ")
                    .append(dFormat.format(nLENG + cTMP1.length() + 1)).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // EPD INFO
            if (bEND == 1) {
                cPACK[dPACK.length] = 0x31;    // '1'
            } else {
                cPACK[dPACK.length] = 0x30;    // '0'
            }

            // The audio starts at dPACK.length + 1, right after the flag. Only a bEND of exactly 1
            // sends the character 1; any other value, 2 or -1 included, sends 0.
            for (int i = 0; i < nLENG; i++)
                cPACK[i + dPACK.length + 1] = cBUFF[i];

            out.write(cPACK);

            // 1. Analysis of the Header
            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            // Only the body read is inside the inner try. A timeout or EOF while reading the body
            // returns failure without logging, while errors at the header stage are logged by the
            // outer catch.
            int packLen = Utils.getNumber(packLeng);

            try {
                byte[] buffer1 = Utils.read_data(in, packLen);
                String str_body = new String(buffer1, cCharEncoding);

                // Every recognised body sets its matching LVCSR_EPD_STAT and returns success,
                // EPD_ERROR, START_TIME_OVER and DURATION_TIME_OVER included. Callers must read
                // pEpdInfo to tell these outcomes apart.
                if (str_body.equals("RECEIV_OK")) {
                    pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK);
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.equals("RECEIV_OK_SPEECH")) {
                    pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK_SPEECH);
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.equals("EPD_FOUND")) {
                    pEpdInfo.setOutput(LVCSR_EPD_STAT.EPD_FOUND);
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.equals("START_TIME_OVER")) {
                    pEpdInfo.setOutput(LVCSR_EPD_STAT.START_TIME_OVER);
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.equals("DURATION_TIME_OVER")) {
                    pEpdInfo.setOutput(LVCSR_EPD_STAT.DURATION_TIME_OVER);
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.equals("EPD_ERROR")) {
                    pEpdInfo.setOutput(LVCSR_EPD_STAT.EPD_ERROR);
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.equals("SECTION_FOUND")) {
                    pEpdInfo.setOutput(LVCSR_EPD_STAT.SECTION_FOUND);
                    return LVCSR_RESULT.LVCSR_SUCCESS;
                } else if (str_body.indexOf("ASR_NACK") != -1) {
                    return LVCSR_RESULT.LVCSR_FAIL;
                }
            } catch (IOException sTimeEx) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_DATA IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // A body that matches none of the strings and contains no ASR_NACK is treated as RECEIV_OK
        // and returns success.
        pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK);
        return LVCSR_RESULT.LVCSR_SUCCESS;

    }

    // 서비스 서버에 음성 파일 전송
    public LVCSR_RESULT ASR_SVC_RECG_FILE_DATA(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_FILE pDataFile) throws SelvyException {

        // Sends a whole audio file block with sub-type F and the 16-character tag MSG_SPEECH_FILE:
        // in one write. Success needs ASR_ACK in the reply body.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "MSG_SPEECH_FILE:";

        // The packet holds the entire file block, so memory use grows with the file size. A
        // 1000-byte block makes a packet of 1050 bytes.
        uLEN1 = pDataFile.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataFile.getByteSize() + cTMP1.length())).append("  ")
                    .append("F").append(" ")
                    .append(dFormat.format(pDataFile.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // FILE DATA PACK
            System.arraycopy(pDataFile.getByte(), 0, cPACK, dPACK.length, pDataFile.getByteSize());

            // SEND
            out.write(cPACK);

            // 1. Analysis of the Header
            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_FILE_DATA IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;
    }


    // 서비스 서버에서 전송받은 중간 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_MID_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException {
        // Requests the current partial result with MID_RESULT and decodes the binary reply into
        // pRecgMidResult. The reply is a 34-byte header, then the 20-character tag
        // ASR_RESULT_MID_INFO:, which is read and discarded. After it come the result length and
        // text, a four-byte engine flag, a token count, and the tokens.
        long nRCNT = 0;
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "MID_RESULT";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            // The 34 bytes are the 20-byte outer header plus the 14-byte inner one.
            // setCASRHeadPack2 parses them, but their lengths are not used afterwards, since each
            // field that follows carries its own size.
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // 헤더분석
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());

            // From here fields are read strictly in wire order: eight-byte integers through
            // Utils.getBigEndian and eight-byte doubles in little-endian order. Skipping or
            // reordering a single read shifts every field after it.
            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            // A length of 0 or less reads nothing and yields an empty string. The text is trimmed
            // after decoding, while setResultLen keeps the length as sent.
            String pResult = getBufferString((int) nResultLen).trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            //Detect
            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            // Token Info
            LVCSR_DATA_RESULT[] ResultDataArray = null;
            // With a count of 0 or below no array is built and setDataResult is not called, so
            // pRecgMidResult keeps whatever token array it held before.
            if (nRCNT > 0) {
                ResultDataArray = new LVCSR_DATA_RESULT[(int) nRCNT];

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                // Each token is a length and text, start, end, score, then a phoneme count
                // followed by that many phonemes of length, text, duration and score. A token
                // therefore takes 40 bytes plus its text, and each phoneme takes 24 bytes plus its
                // text.
                for (int i = 0; i < nRCNT; i++) {

                    ResultDataArray[i] = new LVCSR_DATA_RESULT();
                    nTokenStrLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenStrLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();

                    nResultPhCnt = getBufferLong();

                    // Phoneme Info
                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if ((nResultPhCnt > 0)) {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                        for (int j = 0; j < nResultPhCnt; j++) {

                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();

                            nPhTokenStrLen = getBufferLong();
                            pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                            nDuration = getBufferLong();
                            dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

                    // RESULT
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr);
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }

                pRecgMidResult.setDataResult(ResultDataArray);
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_MID_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // Success does not depend on the content, so an empty partial result still returns
        // LVCSR_SUCCESS.
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 자모 and 음소 설정
    public LVCSR_RESULT ASR_SVC_RECG_SET_PHONICS_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_PHONICS pDataPhonics, LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException {
        // Sends the phonics block with sub-type O and the tag SET_PHONICS:. Unlike
        // ASR_SVC_RECG_SET_PHONICS, it then reads a partial-result reply, laid out as in
        // ASR_SVC_RECG_MID_PROC, into pRecgMidResult.
        long nRCNT = 0;
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_PHONICS:";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        // The 12-character tag means a 20-byte block gives an inner length of 32, an outer length
        // of 46, and a 66-byte packet.
        uLEN1 = pDataPhonics.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataPhonics.getByteSize() + cTMP1.length())).append("  ")
                    .append("O").append(" ")
                    .append(dFormat.format(pDataPhonics.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // PHONICS INFO

            System.arraycopy(pDataPhonics.getByte(), 0, cPACK, dPACK.length, pDataPhonics.getByteSize());

            // SEND
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[34];
            // The reply to this data request is the 34-byte result-style header, not the 20-byte
            // acknowledgement header the other setters read.
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // 헤더분석
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());

            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int) nResultLen).trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            //Detect
            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            // Token Info
            LVCSR_DATA_RESULT[] ResultDataArray = null;
            if (nRCNT > 0) {
                ResultDataArray = new LVCSR_DATA_RESULT[(int) nRCNT];

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                for (int i = 0; i < nRCNT; i++) {

                    ResultDataArray[i] = new LVCSR_DATA_RESULT();
                    nTokenStrLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenStrLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();

                    nResultPhCnt = getBufferLong();

                    // Phoneme Info
                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if ((nResultPhCnt > 0)) {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                        for (int j = 0; j < nResultPhCnt; j++) {

                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();

                            nPhTokenStrLen = getBufferLong();
                            pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                            nDuration = getBufferLong();
                            dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

                    // RESULT
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr);
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }

                pRecgMidResult.setDataResult(ResultDataArray);
            }
            // An empty trimmed result text is reported as failure. This check runs only after
            // every field has been read and stored, so the stream is left at the end of the reply
            // either way.
            if (pResult.equals("")) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_SET_PHONICS_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }


    // 서비스 서버에서 전송받은 자모 및 음소 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_MID_PHONICS_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException {
        // Uses the same reply layout as ASR_SVC_RECG_MID_PROC, requested with the 18-character
        // MID_PHONICS_RESULT, which makes a 38-byte command packet. Here an empty result text
        // counts as failure.
        long nRCNT = 0;
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "MID_PHONICS_RESULT";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);

            // set header data
            String byt_buf = new String(s_head_buf, cCharEncoding);

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // 헤더분석
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());

            // The four-byte engine flag sits between the result text and the token count, just as
            // in the other partial-result readers.
            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int) nResultLen).trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            // Token Info
            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if (nRCNT > 0) {
                ResultDataArray = new LVCSR_DATA_RESULT[(int) nRCNT];

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                for (int i = 0; i < nRCNT; i++) {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();
                    nTokenStrLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenStrLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();
                    nResultPhCnt = getBufferLong();

                    // Phoneme Info
                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if ((nResultPhCnt > 0)) {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                        for (int j = 0; j < nResultPhCnt; j++) {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();

                            nPhTokenStrLen = getBufferLong();
                            pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                            nDuration = getBufferLong();
                            dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

                    // RESULT
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr);
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }

                pRecgMidResult.setDataResult(ResultDataArray);

            }

            // Failure on an empty result comes after the token data has been consumed, so the next
            // request starts on a fresh reply.
            if (pResult.equals("")) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_MID_PHONICS_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서비스 서버에서 전송받은 자모 및 음소 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_DET_PHONICS_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_PHONICS_RESULT pRecgPhonicsResult) throws SelvyException {
        // Requests DET_PHONICS_RESULT and discards the 20-character tag ASR_RESULT_DET_INFO:. It
        // then decodes a result text, a second length-prefixed text stored through setStrJson, a
        // confidence double, and tokens with phonemes. A raw 16-byte EPD block comes last.
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "DET_PHONICS_RESULT";
        String cTMP2 = "ASR_RESULT_DET_INFO:";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // header analysis
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());

            long nResultLen = getBufferLong();
            pRecgPhonicsResult.setResultLen(nResultLen);

            String pResult = getBufferString((int) nResultLen).trim();
            pRecgPhonicsResult.setStrResult(pResult);

            long nJsonLen = getBufferLong();
            pRecgPhonicsResult.setJsonLen(nJsonLen);

            String pJson = getBufferString((int) nJsonLen).trim();
            pRecgPhonicsResult.setStrJson(pJson);

            double dConfidScore = getBufferDouble();
            pRecgPhonicsResult.setConfidScore(dConfidScore);

            // Detect
            long nRCNT = getBufferLong();
            // The count is stored even when it is 0, but the token array is replaced only when the
            // count is positive.
            pRecgPhonicsResult.setDataCnt(nRCNT);

            // Token Info
            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if (nRCNT > 0) {
                ResultDataArray = new LVCSR_DATA_RESULT[(int) nRCNT];

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                for (int i = 0; i < nRCNT; i++) {

                    ResultDataArray[i] = new LVCSR_DATA_RESULT();
                    nTokenStrLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenStrLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();
                    nResultPhCnt = getBufferLong();

                    // Phoneme Info
                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if ((nResultPhCnt > 0)) {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                        for (int j = 0; j < nResultPhCnt; j++) {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
                            nPhTokenStrLen = getBufferLong();
                            pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                            nDuration = getBufferLong();
                            dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

                    // RESULT
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr);
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }

                pRecgPhonicsResult.setDataResult(ResultDataArray);

            }

            // The EPD block follows all the variable-length token data, so it is read correctly
            // only if every earlier length was honoured exactly.
            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
            byte[] nEpdStartBuf = new byte[16];

            // recv epd data
            new DataInputStream(in).readFully(nEpdStartBuf);

            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);

            pRecgPhonicsResult.setResultEPD(ResultDataEpd);

            // Failure on an empty second text is decided after the EPD block has been read, so the
            // stream stays aligned with the next reply.
            if (pJson.equals("")) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_DET_PHONICS_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }


    // 서비스서버 리소스 정보 조회
    public LVCSR_RESULT ASR_SVC_RESOURCE(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_RESOURCE pDataResource) throws SelvyException {

        // Queries resource data with a fixed 30-byte request. Its outer length of 10 covers the
        // 10-character inner part made of a space, R, a space, six zeros and a space; that inner
        // length field has six digits, not ten. The reply body must begin with a 14-byte part
        // containing ASR_ACK -c.
        StringBuffer cPACK = new StringBuffer();

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(10)).append("  ")
                    .append("R").append(" ")
                    .append("000000").append(" ");

            // Every character of the request is ASCII, so all 30 bytes go out in a single write.
            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            // The first 14 body bytes are the reply's own inner header. The rest, packLen - 14
            // bytes, is resource data; a body length of 214 leaves 200 bytes for pDataResource.
            byte[] headerbuffer = Utils.read_data(in, 14);
            byt_buf = new String(headerbuffer, cCharEncoding);

            // Without the acknowledgement the method returns before reading the rest of the body,
            // and those bytes remain on the stream.
            if (!byt_buf.contains("ASR_ACK -c")) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            byte[] headerbuffer1 = Utils.read_data(in, packLen - 14);
            pDataResource.setByte(headerbuffer1);

        } catch (IOException e) {
            System.err.println("[ASR_SVC_RESOURCE IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }


    /**
     * Uses the same request and reply handling as ASR_SVC_RESOURCE with inner type Q. The raw data
     * after the 14-byte acknowledgement part goes to pDataChannel.
     */
    public LVCSR_RESULT ASR_SVC_CHANNEL(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_CHANNEL pDataChannel) throws SelvyException {

        StringBuffer cPACK = new StringBuffer();

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(10)).append("  ")
                    .append("Q").append(" ")
                    .append("000000").append(" ");
            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            // The body length counts the 14-byte acknowledgement part too, which is why 14 is
            // subtracted before the data read.
            int packLen = Utils.getNumber(packLeng);

            byte[] headerbuffer = Utils.read_data(in, 14);
            byt_buf = new String(headerbuffer, cCharEncoding);

            if (!byt_buf.contains("ASR_ACK -c")) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            byte[] headerbuffer1 = Utils.read_data(in, packLen - 14);
            pDataChannel.setByte(headerbuffer1);
        } catch (IOException e) {
            System.err.println("[ASR_SVC_CHANNEL IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서버 STAT FUNCTION
    public LVCSR_RESULT ASR_SVC_STAT(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_DATETERM pDataTerm, LVCSR_DATA_STATDATE pDataStatDate) throws SelvyException {
        // Sends the date-range block with sub-type S and the 10-character tag SET_STATS:, then
        // expects ASR_ACK in the first 14 body bytes. A plain ASR_ACK is enough here, where the
        // resource and channel queries require ASR_ACK -c. The remaining packLen - 14 bytes go to
        // pDataStatDate.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_STATS:";

        // A 16-byte date block gives 16 + 20 + 14 + 10 = 60 bytes in all, with an outer length of
        // 40.
        uLEN1 = pDataTerm.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataTerm.getByteSize() + cTMP1.length())).append("  ")
                    .append("S").append(" ")
                    .append(dFormat.format(pDataTerm.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // DATE TERM INFO

            System.arraycopy(pDataTerm.getByte(), 0, cPACK, dPACK.length, pDataTerm.getByteSize());

            // SEND
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte[] headerbuffer = Utils.read_data(in, 14);
            str_head = new String(headerbuffer, cCharEncoding);
            if (!str_head.contains("ASR_ACK")) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            byte[] headerbuffer1 = Utils.read_data(in, packLen - 14);
            pDataStatDate.setByte(headerbuffer1);
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_SET_STAT IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서비스가 지원하는 모델 정보 조회
    public LVCSR_RESULT ASR_SVC_MODEL(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_MODEL pDataModel) throws SelvyException {

        // Queries the model list with inner type M in the fixed 30-byte request. ASR_ACK is
        // searched for in the 34 reply header bytes, and the model records follow directly without
        // any body length being used.
        long uMCNT = 0;
        StringBuffer cPACK = new StringBuffer();

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(10)).append("  ")
                    .append("M").append(" ")
                    .append("000000").append(" ");

            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            // The acknowledgement is searched for in the header bytes themselves. Without it, the
            // model data that may follow stays unread on the stream.
            if (byt_buf.indexOf("ASR_ACK") != -1) {
                uMCNT = getBufferLong();
                pDataModel.setModelCnt(uMCNT);

                // Model Result
                LVCSR_MODEL_LIST[] ResultDataArray = null;

                if (uMCNT > 0) {
                    ResultDataArray = new LVCSR_MODEL_LIST[(int) uMCNT];

                    long nModelID = 0;
                    long nModelNameLen = 0;
                    String pModelName = null;
                    long nModelType = 0;
                    long nSamplingRate = 0;
                    float fAcousticScale = 0;

                    // Model KWD
                    long nKwdCnt = 0;
                    long nKwdID = 0;
                    long nKwdNameLen = 0;
                    String pKwdName = null;

                    // Each model is an id, a name length and name, a type, a sampling rate, a
                    // four-byte little-endian float scale, then a keyword count with that many id,
                    // name-length and name triples. A model with a 5-byte name and no keywords
                    // takes 8+8+5+8+8+4+8 = 49 bytes.
                    for (int i = 0; i < uMCNT; i++) {
                        ResultDataArray[i] = new LVCSR_MODEL_LIST();
                        nModelID = getBufferLong();
                        nModelNameLen = getBufferLong();
                        pModelName = getBufferString((int) nModelNameLen);
                        nModelType = getBufferLong();
                        nSamplingRate = getBufferLong();
                        fAcousticScale = getBufferFloat();
                        nKwdCnt = getBufferLong();

                        // KWD LIST
                        LVCSR_KWD_LIST[] ResultKwdDataArray = null;
                        if (nKwdCnt > 0) {
                            ResultKwdDataArray = new LVCSR_KWD_LIST[(int) nKwdCnt];
                            for (int j = 0; j < nKwdCnt; j++) {
                                ResultKwdDataArray[j] = new LVCSR_KWD_LIST();
                                nKwdID = getBufferLong();
                                nKwdNameLen = getBufferLong();
                                pKwdName = getBufferString((int) nKwdNameLen);

                                ResultKwdDataArray[j].setKwdID(nKwdID);
                                ResultKwdDataArray[j].setKwdNameLen(nKwdNameLen);
                                ResultKwdDataArray[j].setKwdName(pKwdName);
                            }
                        }

                        //ModelResult set
                        ResultDataArray[i].setModelID(nModelID);
                        ResultDataArray[i].setModelNameLen(nModelNameLen);
                        ResultDataArray[i].setModelName(pModelName);
                        ResultDataArray[i].setModelType(nModelType);
                        ResultDataArray[i].setSamplingRate(nSamplingRate);
                        ResultDataArray[i].setAcousticScale(fAcousticScale);
                        ResultDataArray[i].setKwdCnt(nKwdCnt);
                        ResultDataArray[i].setKwdInfo(ResultKwdDataArray);
                    }

                    pDataModel.setModelInfo(ResultDataArray);
                } else {
                    // A count of 0 or less stores a null model array, so callers must test for
                    // null rather than for an empty array.
                    pDataModel.setModelInfo(ResultDataArray);
                }

            } else {
                return LVCSR_RESULT.LVCSR_FAIL;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_MODEL IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서버 타임아웃 설정 정보 조회
    public LVCSR_RESULT ASR_SVC_TIMEOUT(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_SERVERTIMEOUT pDataServertimeout) throws SelvyException {

        // Queries the server timeouts with inner type T. After ASR_ACK in the 34 header bytes come
        // four eight-byte integers in fixed order: ASR connect, ASR read, MGR connect, MGR read.
        StringBuffer cPACK = new StringBuffer();

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(10)).append("  ")
                    .append("T").append(" ")
                    .append("000000").append(" ");

            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            // If no acknowledgement is present, none of the four values is read and
            // pDataServertimeout keeps its earlier contents.
            if (byt_buf.indexOf("ASR_ACK") != -1) {
                long nConnASRTimeOut = getBufferLong();
                long nReadASRTimeOut = getBufferLong();
                long nConnMGRTimeOut = getBufferLong();
                long nReadMGRTimeOut = getBufferLong();

                pDataServertimeout.setConnASRTimeOut(nConnASRTimeOut);
                pDataServertimeout.setReadASRTimeOut(nReadASRTimeOut);
                pDataServertimeout.setConnMGRTimeOut(nConnMGRTimeOut);
                pDataServertimeout.setReadMGRTimeOut(nReadMGRTimeOut);

            } else {
                return LVCSR_RESULT.LVCSR_FAIL;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_TIMEOUT IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;

    }



    //=================================================================================================================================//
    // 사용자별 단어 추가
    public LVCSR_RESULT ASR_SVC_CREATE_WORD(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_WORD pDataWord) throws SelvyException {
        // Sends a word block with sub-type A and the 27-character tag CREATE_COMMON_LEXICON_DATA:,
        // and succeeds on ASR_ACK in the reply body.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "CREATE_COMMON_LEXICON_DATA:";

        // A 50-byte block gives 50 + 20 + 14 + 27 = 111 bytes, with an outer length of 91 and an
        // inner length of 77.
        uLEN1 = pDataWord.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataWord.getByteSize() + cTMP1.length())).append("  ")
                    .append("A").append(" ")
                    .append(dFormat.format(pDataWord.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // Word INFO
            System.arraycopy(pDataWord.getByte(), 0, cPACK, dPACK.length, pDataWord.getByteSize());

            // send INFO
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);
            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }

        } catch (IOException e) {
            System.err.println("[ASR_SVC_CREATE_WORD IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;
    }

    // 사용자별 단어 삭제
    public LVCSR_RESULT ASR_SVC_DELETE_WORD(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_WORD_KWD pDataWordKwd) throws SelvyException {
        // Sends a word-keyword block with sub-type D and the tag DELETE_COMMON_LEXICON_DATA:. That
        // tag has the same 27 characters as the create tag, so equal blocks give equal packet
        // sizes.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "DELETE_COMMON_LEXICON_DATA:";
        uLEN1 = pDataWordKwd.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataWordKwd.getByteSize() + cTMP1.length())).append("  ")
                    .append("D").append(" ")
                    .append(dFormat.format(pDataWordKwd.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // Word KWD INFO
            System.arraycopy(pDataWordKwd.getByte(), 0, cPACK, dPACK.length, pDataWordKwd.getByteSize());

            // SEND
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            // Success needs ASR_ACK in the body; the method returns failure, not an exception,
            // when the server declines.
            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_DELETE_WORD IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;
    }


    //=================================================================================================================================//

    // 서비스 서버에서 전송받은 결과 가져옴
    private LVCSR_RESULT ASR_SVC_RECG_SUB_PROC(LVCSR_SOCK_HEAD pHEAD, String cSendMsg, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {
        // Shared reader behind the seven public result calls. It sends the given command, waits
        // for the reply, and decodes the full result layout into pRecgResult. On the wire the
        // order is: result text, confidence, word tokens, sentence tokens, a 16-byte EPD block,
        // optional address data, keywords, and an optional SMI text.
        long nRCNT = 0;
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = cSendMsg;
        String cTMP2 = "ASR_RESULT_INFO:";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());
            // The command is flushed before the wait starts, so it is on the wire before the
            // polling loop begins reading.
            out.flush();

            // 결과 데이터의 첫 바이트가 올 때까지 대기
            int ch = -1;
            // Reads one byte at a time. -1 (end of stream) fails at once, a zero byte is skipped
            // after a 1 ms sleep, and the first non-zero byte is taken as the start of the header.
            // A read timeout ends the wait with SocketTimeoutException.
            while ((ch = in.read()) <= 0) {
                if (ch < 0) {
                    return LVCSR_RESULT.LVCSR_FAIL;
                }
                Thread.sleep(1);
            }

            // recv header data
            byte[] header = Utils.intToByte(ch);
            // The wait already consumed the first header byte, so only 33 more are read. The copy
            // below takes the int-to-byte array from index 3 onward; for a four-byte array that is
            // its last byte, which goes to position 0 with the 33 read bytes after it.
            byte[] temp = new byte[33];
            new DataInputStream(in).readFully(temp, 0, temp.length);

            byte[] s_head_buf = new byte[34];
            System.arraycopy(header, 3, s_head_buf, 0, header.length - 3);
            System.arraycopy(temp, 0, s_head_buf, 1, temp.length);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            //set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // 헤더분석
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());

            // From here the layout matches ASR_SVC_RECG_MID_PROC, except that a confidence double
            // replaces the four-byte engine flag.
            long nResultLen = getBufferLong();
            pRecgResult.setResultLen(nResultLen);

            String pResult = getBufferString((int) nResultLen).trim();
            pRecgResult.setStrResult(pResult);

            double dConfidScore = getBufferDouble();
            pRecgResult.setConfidScore(dConfidScore);

            nRCNT = getBufferLong();
            pRecgResult.setCount(nRCNT);

            // Token Info
            LVCSR_DATA_RESULT[] ResultDataArray = null;
            if (nRCNT > 0) {
                ResultDataArray = new LVCSR_DATA_RESULT[(int) nRCNT];

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;
                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                for (int i = 0; i < nRCNT; i++) {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();
                    nTokenStrLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenStrLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();
                    nResultPhCnt = getBufferLong();

                    // Phoneme Info
                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if ((nResultPhCnt > 0)) {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                        for (int j = 0; j < nResultPhCnt; j++) {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
                            nPhTokenStrLen = getBufferLong();
                            pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                            nDuration = getBufferLong();
                            dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

                    // RESULT
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr);
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }

                pRecgResult.setDataResult(ResultDataArray);
            }

            // The sentence list follows the token list with the same layout per entry. Its count
            // is read even when the token count was 0.
            long nSentRCNT = getBufferLong();
            pRecgResult.setSentCount(nSentRCNT);

            // SEnt Result Info
            LVCSR_DATA_RESULT[] ResultSentDataArray = null;

            if (nSentRCNT > 0) {
                ResultSentDataArray = new LVCSR_DATA_RESULT[(int) nSentRCNT];

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                for (int i = 0; i < nSentRCNT; i++) {

                    ResultSentDataArray[i] = new LVCSR_DATA_RESULT();
                    nTokenStrLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenStrLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();
                    nResultPhCnt = getBufferLong();

                    // Phoneme Info
                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if ((nResultPhCnt > 0)) {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                        for (int j = 0; j < nResultPhCnt; j++) {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();

                            nPhTokenStrLen = getBufferLong();
                            pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                            nDuration = getBufferLong();
                            dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

                    // RESULT
                    ResultSentDataArray[i].setTokenLen(nTokenStrLen);
                    ResultSentDataArray[i].setStrToken(pTokenStr);
                    ResultSentDataArray[i].setStart(nStart);
                    ResultSentDataArray[i].setEnd(nEnd);
                    ResultSentDataArray[i].setScore(dScore);
                    ResultSentDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultSentDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }

                pRecgResult.setDataSentResult(ResultSentDataArray);
            }

            // EPD Info
            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
            // The EPD block is always exactly 16 bytes. It is kept raw and interpreted by
            // LVCSR_DATA_EPD.setByte.
            byte[] nEpdStartBuf = new byte[16];

            // recv epd data
            new DataInputStream(in).readFully(nEpdStartBuf);

            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);

            pRecgResult.setResultEPD(ResultDataEpd);

            // ADDR Info
            long nADDRUsed = getBufferLong();
            pRecgResult.setADDRUsed(nADDRUsed);

            LVCSR_DATA_ADDR ResultDataAddr = new LVCSR_DATA_ADDR();
            // Address fields are present only when the flag is exactly 1. For any other value
            // nothing is read for them, and an empty LVCSR_DATA_ADDR is stored.
            if (nADDRUsed == 1) {

                // Four length-prefixed texts follow the correction type, then the nine-part
                // address breakdown. Type codes 0 to 4 map to LVCSR_TYPE_ADDR values in order; any
                // other code leaves the object's default type.
                long nCorrectType = getBufferLong();
                long nZipcodeStrLen = getBufferLong();
                String pZipcodeStr = getBufferString((int) nZipcodeStrLen);

                long nMainAddressStrLen = getBufferLong();
                String pMainAddressStr = getBufferString((int) nMainAddressStrLen);

                long nAuxAddressStrLen = getBufferLong();
                String pAuxAddressStr = getBufferString((int) nAuxAddressStrLen);

                long nAdditionalSpeechLen = getBufferLong();
                String pAdditionalSpeechStr = getBufferString((int) nAdditionalSpeechLen);

                // Type
                if (nCorrectType == 0)
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.TYPE_NONE);
                else if (nCorrectType == 1)
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.JIBUN_ADDR);
                else if (nCorrectType == 2)
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.JIBUN_ADDR_KEY);
                else if (nCorrectType == 3)
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.ROAD_ADDR);
                else if (nCorrectType == 4)
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.ROAD_ADDR_KEY);

                ResultDataAddr.setZipcodeLen(nZipcodeStrLen);
                ResultDataAddr.setZipcode(pZipcodeStr);
                ResultDataAddr.setMainAddressLen(nMainAddressStrLen);
                ResultDataAddr.setStrMainAddress(pMainAddressStr);
                ResultDataAddr.setAuxAddressLen(nAuxAddressStrLen);
                ResultDataAddr.setStrAuxAddress(pAuxAddressStr);
                ResultDataAddr.setAdditionalSpeechLen(nAdditionalSpeechLen);
                ResultDataAddr.setStrAdditionalSpeech(pAdditionalSpeechStr);

                // SEP ADDR INFO

                LVCSR_DATA_SEP_ADDR ResultDataAddrSep = new LVCSR_DATA_SEP_ADDR();

                // Nine length-prefixed texts in fixed order, from Sido first to PoiName last, each
                // read as a length followed by that many bytes.
                long nSidoStrLen = getBufferLong();
                String pSidoStr = getBufferString((int) nSidoStrLen);

                long nSigunguMainStrLen = getBufferLong();
                String pSigunguMainStr = getBufferString((int) nSigunguMainStrLen);

                long nSigunguSubStrLen = getBufferLong();
                String pSigunguSubStr = getBufferString((int) nSigunguSubStrLen);

                long nDongStrLen = getBufferLong();
                String pDongStr = getBufferString((int) nDongStrLen);

                long nLiStrLen = getBufferLong();
                String pLiStr = getBufferString((int) nLiStrLen);

                long nJibunStrLen = getBufferLong();
                String pJibunStr = getBufferString((int) nJibunStrLen);

                long nRoadNameStrLen = getBufferLong();
                String pRoadNameStr = getBufferString((int) nRoadNameStrLen);

                long nBldgNoStrLen = getBufferLong();
                String pBldgNoStr = getBufferString((int) nBldgNoStrLen);

                long nPoiNameStrLen = getBufferLong();
                String pPoiNameStr = getBufferString((int) nPoiNameStrLen);

                ResultDataAddrSep.setSidoLen(nSidoStrLen);
                ResultDataAddrSep.setStrSido(pSidoStr);
                ResultDataAddrSep.setSigunguMainLen(nSigunguMainStrLen);
                ResultDataAddrSep.setStrSigunguMain(pSigunguMainStr);
                ResultDataAddrSep.setSigunguSubLen(nSigunguSubStrLen);
                ResultDataAddrSep.setStrSigunguSub(pSigunguSubStr);
                ResultDataAddrSep.setDongLen(nDongStrLen);
                ResultDataAddrSep.setStrDong(pDongStr);
                ResultDataAddrSep.setLiLen(nLiStrLen);
                ResultDataAddrSep.setStrLi(pLiStr);
                ResultDataAddrSep.setJibunLen(nJibunStrLen);
                ResultDataAddrSep.setStrJibun(pJibunStr);
                ResultDataAddrSep.setRoadNameLen(nRoadNameStrLen);
                ResultDataAddrSep.setStrRoadName(pRoadNameStr);
                ResultDataAddrSep.setBldgNoLen(nBldgNoStrLen);
                ResultDataAddrSep.setStrBldgNo(pBldgNoStr);
                ResultDataAddrSep.setPoiNameLen(nPoiNameStrLen);
                ResultDataAddrSep.setStrPoiName(pPoiNameStr);

                ResultDataAddr.setSepAddr(ResultDataAddrSep);
            }

            pRecgResult.setResultADDR(ResultDataAddr);

            // KWD Info
            long nKCNT = getBufferLong();
            // Each keyword is a token text, a symbol text, start, end and score. The setResultKWD
            // call after the if stores null when the count is 0 or less, which clears any earlier
            // keywords.
            pRecgResult.setKWDCount(nKCNT);

            LVCSR_DATA_KWD ResultKwdDataArray[] = null;
            if (nKCNT > 0) {
                ResultKwdDataArray = new LVCSR_DATA_KWD[(int) nKCNT];

                long nTokenLen = 0;
                String pTokenStr = null;
                long nSymbolLen = 0;
                String pSymbolStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                for (int i = 0; i < nKCNT; i++) {
                    ResultKwdDataArray[i] = new LVCSR_DATA_KWD();
                    nTokenLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenLen);
                    nSymbolLen = getBufferLong();
                    pSymbolStr = getBufferString((int) nSymbolLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();

                    // RESULT
                    ResultKwdDataArray[i].setTokenLen(nTokenLen);
                    ResultKwdDataArray[i].setStrToken(pTokenStr);
                    ResultKwdDataArray[i].setSymbolLen(nSymbolLen);
                    ResultKwdDataArray[i].setStrSymbol(pSymbolStr);
                    ResultKwdDataArray[i].setStart(nStart);
                    ResultKwdDataArray[i].setEnd(nEnd);
                    ResultKwdDataArray[i].setScore(dScore);
                }
                pRecgResult.setResultKWD(ResultKwdDataArray);
            }
            pRecgResult.setResultKWD(ResultKwdDataArray);

            // SMI Info
            long nSMIUsed = getBufferLong();
            pRecgResult.setSMIUsed(nSMIUsed);

            LVCSR_DATA_SMI ResultDataSmi = new LVCSR_DATA_SMI();
            // The SMI text is present only when its flag is 1. setSmiLen gets the length as sent,
            // which can differ from the decoded string's length for multi-byte text.
            if (nSMIUsed == 1) {
                long nSmiLen = getBufferLong();
                String pSmiStr = getBufferString((int) nSmiLen);

                ResultDataSmi.setStrSmi(pSmiStr);
                ResultDataSmi.setSmiLen(nSmiLen);
            }
            pRecgResult.setResultSMI(ResultDataSmi);
        } catch (IOException | InterruptedException e) {
            // The InterruptedException from the wait loop's sleep is also handled here and
            // reported with the same message as I/O errors.
            System.err.println("[ASR_SVC_RECG_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;

    }

    // 서비스 서버에서 전송받은 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {

        // SEND_RESULT has 11 characters, which makes a 31-byte command packet; the reply is
        // decoded with the full result layout.
        String cSendMsg = "SEND_RESULT";

        return ASR_SVC_RECG_SUB_PROC(pHEAD, cSendMsg, pRecgResult);
    }

    // 서비스 서버에서 전송받은 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_STR_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {

        // STR_RESULT has 10 characters, which makes a 30-byte command; the parsing is the same
        // shared result layout.
        String cSendMsg = "STR_RESULT";

        return ASR_SVC_RECG_SUB_PROC(pHEAD, cSendMsg, pRecgResult);
    }

    // 서비스 서버에서 전송받은 단어 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_WORD_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {

        // WORD_RESULT makes a 31-byte command. The reply still carries every section, sentences,
        // address, keywords and SMI included.
        String cSendMsg = "WORD_RESULT";

        return ASR_SVC_RECG_SUB_PROC(pHEAD, cSendMsg, pRecgResult);
    }

    // 서비스 서버에서 전송받은 센텐스 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_SENT_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {

        // SENT_RESULT makes a 31-byte command; the sentence list is read by the same shared code
        // as for the other commands.
        String cSendMsg = "SENT_RESULT";

        return ASR_SVC_RECG_SUB_PROC(pHEAD, cSendMsg, pRecgResult);
    }

    // 서비스 서버에서 전송받은 주소 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_ADDR_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {

        // ADDR_RESULT makes a 31-byte command. The address part is filled only when the reply's
        // address flag is 1.
        String cSendMsg = "ADDR_RESULT";

        return ASR_SVC_RECG_SUB_PROC(pHEAD, cSendMsg, pRecgResult);
    }

    // 서비스 서버에서 전송받은 키워드 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_KWD_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {

        // KWD_RESULT makes a 30-byte command. Keyword entries are read after the address part in
        // the shared layout.
        String cSendMsg = "KWD_RESULT";

        return ASR_SVC_RECG_SUB_PROC(pHEAD, cSendMsg, pRecgResult);
    }

    // 서비스 서버에서 전송받은 SMI 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_SMI_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException {

        // SMI_RESULT makes a 30-byte command. The SMI text is filled only when the reply's SMI
        // flag is 1.
        String cSendMsg = "SMI_RESULT";

        return ASR_SVC_RECG_SUB_PROC(pHEAD, cSendMsg, pRecgResult);
    }


    // 서비스 서버에서 전송받은 추가 정보 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_ADD_INFO(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_CHAR_TIME pCharTime, LVCSR_RECOG_ADD_INFO pRecgAddInfo) throws SelvyException {
        long nRCNT = 0;
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_ADD_INFO:";
        String cTMP2 = "ASR_RESULT_INFO:";

        // A 24-byte block gives 24 + 20 + 14 + 13 = 71 bytes in all.
        uLEN1 = pCharTime.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pCharTime.getByteSize() + cTMP1.length())).append("  ")
                    .append("I").append(" ")
                    .append(dFormat.format(pCharTime.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // CharTime INFO
            System.arraycopy(pCharTime.getByte(), 0, cPACK, dPACK.length, pCharTime.getByteSize());

            // SEND
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);
            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // 헤더분석
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());

            // The discarded tag is the 16-character ASR_RESULT_INFO:, the same one the result
            // calls use, though the fields that follow it differ.
            nRCNT = getBufferLong();
            pRecgAddInfo.setCharacterSum(nRCNT);

            long nEpsTime = getBufferLong();
            pRecgAddInfo.setEpsTime(nEpsTime);

            long nNoiseTime = getBufferLong();
            pRecgAddInfo.setNoiseTime(nNoiseTime);

            long nTotalTime = getBufferLong();
            pRecgAddInfo.setTotalTime(nTotalTime);

            double dCharacterPerSec = getBufferDouble();
            pRecgAddInfo.setCharacterTotPerSec(dCharacterPerSec);

            // WAVE FORM Info
            long nCount = getBufferLong();
            pRecgAddInfo.setCount(nCount);

            // Each waveform entry is a single eight-byte size. The array is stored even when it is
            // null, so a zero count clears an earlier one.
            LVCSR_DATA_WAVE_FORM[] WaveFormDataArray = null;
            if (nCount > 0) {
                WaveFormDataArray = new LVCSR_DATA_WAVE_FORM[(int) nCount];

                long nWaveFormSize = 0;

                for (int resCnt = 0; resCnt < nCount; resCnt++) {
                    WaveFormDataArray[resCnt] = new LVCSR_DATA_WAVE_FORM();
                    nWaveFormSize = getBufferLong();
                    WaveFormDataArray[resCnt].setWaveFormSize(nWaveFormSize);
                }
            }
            pRecgAddInfo.setDataWaveform(WaveFormDataArray);

            // Character Info
            long nCharCount = getBufferLong();
            pRecgAddInfo.setCharCount(nCharCount);

            LVCSR_DATA_CHAR_INFO[] CharInfoDataArray = null;
            // Each character entry is a long sum followed by a little-endian double rate, 16 bytes
            // per entry, so three entries take 48 bytes.
            if (nCharCount > 0) {
                CharInfoDataArray = new LVCSR_DATA_CHAR_INFO[(int) nCharCount];

                long nCharacterTenSum = 0;
                double dCharacterPerTenSec = 0;

                for (int dataCnt = 0; dataCnt < nCharCount; dataCnt++) {
                    CharInfoDataArray[dataCnt] = new LVCSR_DATA_CHAR_INFO();
                    nCharacterTenSum = getBufferLong();
                    dCharacterPerTenSec = getBufferDouble();

                    CharInfoDataArray[dataCnt].setCharacterSecSum(nCharacterTenSum);
                    CharInfoDataArray[dataCnt].setCharacterPerSec(dCharacterPerTenSec);
                }
            }
            pRecgAddInfo.setDataCharInfo(CharInfoDataArray);
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_ADD_INFO IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        // Success means only that every field was read; no field's value is checked.
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서비스 서버에서 전송받은 Nbest 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_NBEST_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_NBEST_RESULT pRecgNbestResult) throws SelvyException {
        // Requests NBEST_RESULT and decodes a list of alternative results, each with its own text,
        // confidence and token list, followed by the 16-byte EPD block.
        long nRCNT = 0;
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "NBEST_RESULT";
        String cTMP2 = "ASR_RESULT_INFO:";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // 헤더분석
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());
            nRCNT = getBufferLong();
            pRecgNbestResult.setCount(nRCNT);

            // Result Info
            LVCSR_DATA_NBEST_RESULT[] ResultNbestDataArray = null;
            if (nRCNT > 0) {
                ResultNbestDataArray = new LVCSR_DATA_NBEST_RESULT[(int) nRCNT];

                long nResultStrLen = 0;
                String pResultStr = null;
                double dConfidScore = 0;
                long nCount = 0;

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                // Each alternative is a trimmed text, a confidence, a token count, then tokens
                // with phonemes in the same layout as the other result readers.
                for (int resCnt = 0; resCnt < nRCNT; resCnt++) {
                    ResultNbestDataArray[resCnt] = new LVCSR_DATA_NBEST_RESULT();
                    nResultStrLen = getBufferLong();
                    pResultStr = getBufferString((int) nResultStrLen).trim();
                    dConfidScore = getBufferDouble();
                    nCount = getBufferLong();

                    LVCSR_DATA_RESULT[] ResultDataArray = null;

                    if (nCount > 0) {
                        ResultDataArray = new LVCSR_DATA_RESULT[(int) nCount];

                        for (int dataCnt = 0; dataCnt < nCount; dataCnt++) {
                            ResultDataArray[dataCnt] = new LVCSR_DATA_RESULT();
                            nTokenStrLen = getBufferLong();
                            pTokenStr = getBufferString((int) nTokenStrLen);
                            nStart = getBufferLong();
                            nEnd = getBufferLong();
                            dScore = getBufferDouble();
                            nResultPhCnt = getBufferLong();

                            // Phoneme Info
                            LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                            if ((nResultPhCnt > 0)) {
                                ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                                for (int phoCnt = 0; phoCnt < nResultPhCnt; phoCnt++) {

                                    ResultPhonemeDataArray[phoCnt] = new LVCSR_DATA_PHONEME();
                                    nPhTokenStrLen = getBufferLong();
                                    pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                                    nDuration = getBufferLong();
                                    dPhoScore = getBufferDouble();

                                    ResultPhonemeDataArray[phoCnt].setPhTokenLen(nPhTokenStrLen);
                                    ResultPhonemeDataArray[phoCnt].setStrPhToken(pPhTokenStr);
                                    ResultPhonemeDataArray[phoCnt].setDuration(nDuration);
                                    ResultPhonemeDataArray[phoCnt].setScore(dPhoScore);
                                }
                            }
                            ResultDataArray[dataCnt].setTokenLen(nTokenStrLen);
                            ResultDataArray[dataCnt].setStrToken(pTokenStr);
                            ResultDataArray[dataCnt].setStart(nStart);
                            ResultDataArray[dataCnt].setEnd(nEnd);
                            ResultDataArray[dataCnt].setScore(dScore);
                            ResultDataArray[dataCnt].setResultPhCnt(nResultPhCnt);
                            ResultDataArray[dataCnt].setResultPhoneme(ResultPhonemeDataArray);
                        }
                    }
                    ResultNbestDataArray[resCnt].setResultLen(nResultStrLen);
                    ResultNbestDataArray[resCnt].setStrResult(pResultStr);
                    ResultNbestDataArray[resCnt].setConfidScore(dConfidScore);
                    ResultNbestDataArray[resCnt].setCount(nCount);
                    ResultNbestDataArray[resCnt].setDataResult(ResultDataArray);
                }
            }
            // The list is stored even when it is null, so a zero count clears any earlier list.
            pRecgNbestResult.setDataNbestResult(ResultNbestDataArray);

            // EPD Info
            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
            byte[] nEpdStartBuf = new byte[16];

            // recv epd data
            new DataInputStream(in).readFully(nEpdStartBuf);

            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);

            pRecgNbestResult.setResultEPD(ResultDataEpd);
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_NBEST_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 서비스 서버에서 전송받은 자모 및 음소 결과 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_PHONICS_PROC(LVCSR_SOCK_HEAD pHEAD, LVCSR_RECOG_PHONICS_RESULT pRecgPhonicsResult) throws SelvyException {
        // Decodes the same fields as ASR_SVC_RECG_DET_PHONICS_PROC but is requested with
        // PHONICS_RESULT. It expects the 16-character tag ASR_RESULT_INFO: instead of the
        // 20-character one.
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "PHONICS_RESULT";
        String cTMP2 = "ASR_RESULT_INFO:";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);

            String byt_buf = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // header analysis
            byte[] headerbuffer = Utils.read_data(in, cTMP2.length());

            // The tag's length decides how many bytes are skipped, so a reply carrying the other
            // tag would shift every field that follows.
            long nResultLen = getBufferLong();
            pRecgPhonicsResult.setResultLen(nResultLen);

            String pResult = getBufferString((int) nResultLen).trim();
            pRecgPhonicsResult.setStrResult(pResult);

            long nJsonLen = getBufferLong();
            pRecgPhonicsResult.setJsonLen(nJsonLen);

            String pJson = getBufferString((int) nJsonLen).trim();
            pRecgPhonicsResult.setStrJson(pJson);

            double dConfidScore = getBufferDouble();
            pRecgPhonicsResult.setConfidScore(dConfidScore);

            // Detect
            long nRCNT = getBufferLong();
            pRecgPhonicsResult.setDataCnt(nRCNT);

            // Token Info
            LVCSR_DATA_RESULT[] ResultDataArray = null;
            if (nRCNT > 0) {
                ResultDataArray = new LVCSR_DATA_RESULT[(int) nRCNT];

                long nTokenStrLen = 0;
                String pTokenStr = null;
                long nStart = 0;
                long nEnd = 0;
                double dScore = 0;

                long nResultPhCnt = 0;
                long nPhTokenStrLen = 0;
                String pPhTokenStr = null;
                long nDuration = 0;
                double dPhoScore = 0;

                for (int i = 0; i < nRCNT; i++) {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();
                    nTokenStrLen = getBufferLong();
                    pTokenStr = getBufferString((int) nTokenStrLen);
                    nStart = getBufferLong();
                    nEnd = getBufferLong();
                    dScore = getBufferDouble();
                    nResultPhCnt = getBufferLong();

                    // Phoneme Info
                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if ((nResultPhCnt > 0)) {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int) nResultPhCnt];

                        for (int j = 0; j < nResultPhCnt; j++) {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
                            nPhTokenStrLen = getBufferLong();
                            pPhTokenStr = getBufferString((int) nPhTokenStrLen);
                            nDuration = getBufferLong();
                            dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

                    // RESULT
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr);
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }

                pRecgPhonicsResult.setDataResult(ResultDataArray);

            }

            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
            byte[] nEpdStartBuf = new byte[16];

            // recv epd data
            new DataInputStream(in).readFully(nEpdStartBuf);

            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);

            pRecgPhonicsResult.setResultEPD(ResultDataEpd);

            // Failure on an empty second text is decided only after the EPD block has been read,
            // so no bytes of this reply remain.
            if (pJson.equals("")) {
                return LVCSR_RESULT.LVCSR_FAIL;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_PHONICS_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }


    // 사용자별 단어 추가,삭제 리스트 설정
    public LVCSR_RESULT ASR_SVC_RECG_SET_LIST(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_INFO pDataInfo) throws SelvyException {
        // Sends the lexicon block with sub-type T and the 12-character tag SET_LEXICON:. On
        // ASR_ACK it switches the static decoding charset to match pDataInfo's charset.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_LEXICON:";

        uLEN1 = pDataInfo.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataInfo.getByteSize() + cTMP1.length())).append("  ")
                    .append("T").append(" ")
                    .append(dFormat.format(pDataInfo.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // set lexicon INFO
            System.arraycopy(pDataInfo.getByte(), 0, cPACK, dPACK.length, pDataInfo.getByteSize());

            // SEND
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            // The reply is decoded with the charset in force before this call; the switch takes
            // effect only for later replies.
            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                // The charset changes only after the acknowledgement. A charset other than EUC-KR
                // or UTF-8 keeps the current encoding, which is still passed on to Lvcsr_Lib.
                // Because the field is static, the change reaches every instance.
                if (LVCSR_SET_CHARSET.CHAR_SET_EUCKR == pDataInfo.getCharSet()) {
                    cCharEncoding = "euc-kr";
                } else if (LVCSR_SET_CHARSET.CHAR_SET_UTF8 == pDataInfo.getCharSet()) {
                    cCharEncoding = "utf-8";
                }
                Lvcsr_Lib.setCharEncoding(cCharEncoding);
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_SET_LIST IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;
    }

    // epd 설정
    public LVCSR_RESULT ASR_SVC_RECG_SET_EPD_TIMEOUT(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_TIMEOUT pDataTimeOut) throws SelvyException {
        // Sends the EPD timeout block with sub-type E and the 16-character tag SET_EPD_TIMEOUT:,
        // and succeeds only on ASR_ACK in the reply body.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_EPD_TIMEOUT:";

        // A 16-byte block gives 16 + 20 + 14 + 16 = 66 bytes, with an outer length of 46.
        uLEN1 = pDataTimeOut.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataTimeOut.getByteSize() + cTMP1.length())).append("  ")
                    .append("E").append(" ")
                    .append(dFormat.format(pDataTimeOut.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // EPD TIMEOUT INFO
            System.arraycopy(pDataTimeOut.getByte(), 0, cPACK, dPACK.length, pDataTimeOut.getByteSize());

            // SEND
            out.write(cPACK);

            // 1. Analysis of the Header
            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_SET_EPD_TIMEOUT IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;

    }


    // 서비스 서버 가변 EPD 설정
    public LVCSR_RESULT ASR_SVC_RECG_SET_EPD_MARGIN(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_MARGIN pDataMargin) throws SelvyException {
        // Sends the EPD margin block with sub-type M and the 15-character tag SET_EPD_MARGIN:; the
        // reply is a plain acknowledgement.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_EPD_MARGIN:";

        // An 8-byte block gives 8 + 20 + 14 + 15 = 57 bytes, with an inner length of 23.
        uLEN1 = pDataMargin.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataMargin.getByteSize() + cTMP1.length())).append("  ")
                    .append("M").append(" ")
                    .append(dFormat.format(pDataMargin.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // EPD MARGIN INFO
            System.arraycopy(pDataMargin.getByte(), 0, cPACK, dPACK.length, pDataMargin.getByteSize());

            // SEND
            out.write(cPACK);

            // 1. Analysis of the Header
            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. recv body data
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_SET_EPD_MARGIN IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;
    }


    // 자모 및 음소 설정
    public LVCSR_RESULT ASR_SVC_RECG_SET_PHONICS(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_PHONICS pDataPhonics) throws SelvyException {

        // Sends the phonics block with sub-type P and the tag SET_PHONICS:, and returns only the
        // acknowledgement. ASR_SVC_RECG_SET_PHONICS_PROC sends the same tag with sub-type O and
        // decodes result data.
        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();

        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_PHONICS:";

        uLEN1 = pDataPhonics.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("D").append(" ")
                    .append(dFormat.format(14 + pDataPhonics.getByteSize() + cTMP1.length())).append("  ")
                    .append("P").append(" ")
                    .append(dFormat.format(pDataPhonics.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            // FULL DATA PACK
            for (int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // PHONICS INFO
            System.arraycopy(pDataPhonics.getByte(), 0, cPACK, dPACK.length, pDataPhonics.getByteSize());

            // SEND
            out.write(cPACK);

            // recv header data
            byte[] s_head_buf = new byte[20];
            new DataInputStream(in).readFully(s_head_buf);

            String str_head = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            // 2. body 값 추출
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            // The acknowledgement body is read in full before the check, so nothing of this reply
            // stays on the stream.
            byte[] buffer1 = Utils.read_data(in, packLen);
            String str_body = new String(buffer1, cCharEncoding);

            if (str_body.indexOf("ASR_ACK") != -1) {
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_SET_PHONICS IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_FAIL;
    }


    // 리스트에 추가된 List 가져옴
    public LVCSR_RESULT ASR_SVC_RECG_LIST_VIEW(LVCSR_SOCK_HEAD pHEAD, LVCSR_DATA_MODEL pDataModel) throws SelvyException {
        // Requests LEXICON_LIST (12 characters, a 32-byte command). After ASR_ACK in the 34 header
        // bytes, it decodes the same model-list layout as ASR_SVC_MODEL into pDataModel.
        long uMCNT = 0;
        StringBuffer cPACK = new StringBuffer();

        String cTMP1 = "LEXICON_LIST";

        if (SERVICE_STATUS == NOT_CONNECTED) {
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(pHEAD.getSock())).append(" ")
                    .append("C").append(" ")
                    .append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

            out.write(cPACK.toString().getBytes());

            // recv header data
            byte[] s_head_buf = new byte[34];
            new DataInputStream(in).readFully(s_head_buf);

            String str_body = new String(s_head_buf, cCharEncoding);

            // set header data
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(str_body);

            // The acknowledgement is searched for in the raw header text, and the model records
            // follow it directly.
            if (str_body.indexOf("ASR_ACK") != -1) {
                uMCNT = getBufferLong();
                pDataModel.setModelCnt(uMCNT);

                // Model Result
                LVCSR_MODEL_LIST[] ResultDataArray = null;

                if (uMCNT > 0) {
                    ResultDataArray = new LVCSR_MODEL_LIST[(int) uMCNT];

                    long nModelID = 0;
                    long nModelNameLen = 0;
                    String pModelName = null;
                    long nModelType = 0;
                    long nSamplingRate = 0;
                    float fAcousticScale = 0;

                    // Model KWD
                    long nKwdCnt = 0;
                    long nKwdID = 0;
                    long nKwdNameLen = 0;
                    String pKwdName = null;

                    for (int i = 0; i < uMCNT; i++) {
                        ResultDataArray[i] = new LVCSR_MODEL_LIST();
                        nModelID = getBufferLong();
                        nModelNameLen = getBufferLong();
                        pModelName = getBufferString((int) nModelNameLen);
                        nModelType = getBufferLong();
                        nSamplingRate = getBufferLong();
                        fAcousticScale = getBufferFloat();
                        nKwdCnt = getBufferLong();

                        // KWD LIST
                        LVCSR_KWD_LIST[] ResultKwdDataArray = null;
                        if (nKwdCnt > 0) {
                            ResultKwdDataArray = new LVCSR_KWD_LIST[(int) nKwdCnt];
                            for (int j = 0; j < nKwdCnt; j++) {
                                ResultKwdDataArray[j] = new LVCSR_KWD_LIST();
                                nKwdID = getBufferLong();
                                nKwdNameLen = getBufferLong();
                                pKwdName = getBufferString((int) nKwdNameLen);

                                ResultKwdDataArray[j].setKwdID(nKwdID);
                                ResultKwdDataArray[j].setKwdNameLen(nKwdNameLen);
                                ResultKwdDataArray[j].setKwdName(pKwdName);
                            }
                        }

                        //ModelResult set
                        ResultDataArray[i].setModelID(nModelID);
                        ResultDataArray[i].setModelNameLen(nModelNameLen);
                        ResultDataArray[i].setModelName(pModelName);
                        ResultDataArray[i].setModelType(nModelType);
                        ResultDataArray[i].setSamplingRate(nSamplingRate);
                        ResultDataArray[i].setAcousticScale(fAcousticScale);
                        ResultDataArray[i].setKwdCnt(nKwdCnt);
                        ResultDataArray[i].setKwdInfo(ResultKwdDataArray);
                    }

                    pDataModel.setModelInfo(ResultDataArray);
                } else {
                    pDataModel.setModelInfo(ResultDataArray);
                }

            } else {
                return LVCSR_RESULT.LVCSR_FAIL;
            }
        } catch (IOException e) {
            System.err.println("[ASR_SVC_RECG_LIST_VIEW IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }


    //---------LSTM---------------------------------------------
    public LVCSR_RESULT ASR_SVC_LSTM(LVCSR_DATA_LSTM pDataLstm, LVCSR_LSTM_RESULT pLstmResult) {

        // Aligns a reference text with a hypothesis text using a Levenshtein table, either by
        // words or by characters. It counts matches, substitutions, insertions and deletions and
        // fills pLstmResult with rates and aligned token lists. No connection or server call is
        // involved.
        long nTotal = 0;
        String ref_string = null;
        String hyp_string = null;
        LVCSR_SET_CHARSET charSet = pDataLstm.getCharSet();
        LVCSR_USED_WORD wordKind = pDataLstm.getWordUsed();

        // EUC-KR input goes through a UTF-8 encode and decode before use, while UTF-8 input is
        // used as it is. Any other charset leaves both strings null, and the first trim below then
        // throws NullPointerException.
        if (charSet == LVCSR_SET_CHARSET.CHAR_SET_EUCKR) {
            byte[] utf8RefBuffer = null;
            byte[] utf8HypBuffer = null;

            try {
                utf8RefBuffer = pDataLstm.getStrRef().getBytes(Charset.forName("utf-8"));
                utf8HypBuffer = pDataLstm.getStrHyp().getBytes(Charset.forName("utf-8"));

                ref_string = new String(utf8RefBuffer, "utf-8");
                hyp_string = new String(utf8HypBuffer, "utf-8");
            } catch (UnsupportedEncodingException e) {
                System.err.println("[ASR_SVC_LSTM UnsupportedEncodingException] : " + e.getMessage());
                return LVCSR_RESULT.LVCSR_FAIL;
            }

        } else if (charSet == LVCSR_SET_CHARSET.CHAR_SET_UTF8) {
            ref_string = pDataLstm.getStrRef();
            hyp_string = pDataLstm.getStrHyp();
        }

        if (wordKind == LVCSR_USED_WORD.WORD_USED_ON) {
            // The word count splits the trimmed reference on single spaces, so 'a  b' with two
            // spaces counts 3 and an empty reference counts 1.
            nTotal = ref_string.trim().split(" ").length;
            // The leading space makes split produce an empty first token, which serves as a
            // sentinel at index 0 of both token arrays.
            if (ref_string.length() > 0) {
                ref_string = " " + ref_string;
            }
            if (hyp_string.length() > 0) {
                hyp_string = " " + hyp_string;
            }
        } else {
            // Character mode counts non-space characters, so 'ab c' gives 3. The prepended \0
            // becomes the first token, and trim turns it into an empty string when tokens are
            // compared.
            nTotal = ref_string.trim().replaceAll(" ", "").length();
            ref_string = "\0" + ref_string;
            hyp_string = "\0" + hyp_string;
        }

        String[] refArr = null;
        String[] hypArr = null;

        // lstm
        // refArray 배열 생성
        if (wordKind == LVCSR_USED_WORD.WORD_USED_ON) {
            refArr = ref_string.split(" ");
            hypArr = hyp_string.split(" ");
        } else {
            // Spaces are removed before the split on the empty pattern, so each token is one
            // character and the character count matches nTotal.
            refArr = ref_string.replaceAll(" ", "").split("");
            hypArr = hyp_string.replaceAll(" ", "").split("");
        }

        // Columns index reference tokens up to n and rows index hypothesis tokens up to m. d[i][j]
        // is the edit distance between the first i hypothesis tokens and the first j reference
        // tokens.
        int n = refArr.length;
        int m = hypArr.length;
        int d[][] = new int[m + 1][n + 1]; // Matrix
        // Save the parents.
        Map<Point, Point> parentMap = new HashMap<Point, Point>();
        // init
        for (int i = 1; i <= m; i++) {
            // Row 0 and column 0 hold plain insertion and deletion costs. Their cells never get a
            // parent entry, which is what ends the trace-back loop.
            d[i][0] = i;
        }
        for (int j = 1; j <= n; j++) {
            d[0][j] = j;
        }

        int tentativeDistance = 0; // temporary
        int delta = -1;

        for (int j = 1; j <= n; j++) {
            for (int i = 1; i <= m; i++) {
                // Tokens are compared after trim, so the two sentinels, both empty after trim,
                // match each other at cell (1,1) at no cost.
                delta = refArr[j - 1].trim().equals(hypArr[i - 1].trim()) ? 0 : 1;
                // Initialize with the minimum value of (insertion).
                tentativeDistance = d[i - 1][j] + 1;
                // Ties go to insertion: deletion replaces it only when strictly cheaper, and
                // substitution or match only when strictly cheaper than both.
                EditOperation editOperation = EditOperation.INSERT;
                // Replace the minimum value with (deletion).
                if (tentativeDistance > d[i][j - 1] + 1) {
                    tentativeDistance = d[i][j - 1] + 1;
                    editOperation = EditOperation.DELETE;
                }
                // Replace the minimum value with (replacement).
                if (tentativeDistance > d[i - 1][j - 1] + delta) {
                    tentativeDistance = d[i - 1][j - 1] + delta;
                    editOperation = EditOperation.SUBSTITUTE;
                }
                // Save the minimum value.
                d[i][j] = tentativeDistance;
                // Save the list of acquired editing operations.
                switch (editOperation) {
                    // The parent recorded here is the cell the trace-back steps to: diagonal for a
                    // substitution or match, one row up for an insertion, one column left for a
                    // deletion.
                    case SUBSTITUTE :
                        parentMap.put(new Point(i, j), new Point(i - 1, j - 1));
                        break;
                    case INSERT :
                        parentMap.put(new Point(i, j), new Point(i - 1, j));
                        break;
                    case DELETE :
                        parentMap.put(new Point(i, j), new Point(i, j - 1));
                        break;
                }
            }
        }

        // Result for tracking.
        Vector<String> refArray = new Vector<String>(n + m);
        Vector<String> hypArray = new Vector<String>(n + m);;
        StringBuilder alignArray = new StringBuilder(n + m);

        // Trace back from the last cell.
        Point current = new Point(m, n);
        // current.x is a hypothesis row and current.y a reference column. Tokens are read at the
        // predecessor's coordinates, which are the zero-based array indices of the current cell's
        // tokens.
        long nMatch = 0;
        long nSubstitute = 0;
        long nInsert = 0;
        long nDelete = 0;
        long nDistance = 0;
        double dErrorRate = 0.0;
        double dRecgRate = 0.0;

        // Follows parent links from (m, n) back towards the origin, appending tokens and operation
        // letters in reverse order. The loop leaves only through the return in the branch where no
        // parent exists.
        while (true) {
            Point predecessor = parentMap.get(current);
            // The last pair appended is the sentinel pair from cell (1,1), removed here when a
            // list holds more than one entry. For ref ab and hyp ac in character mode, the
            // reversed lists are [b, a, ''] and [c, a, ''] with align SMM. After removal and
            // reversal they become [a, b], [a, c] and MS.
            if (predecessor == null) {
                nDistance = nInsert + nSubstitute + nDelete;
                if (refArray.size() > 1) {
                    refArray.removeElementAt(refArray.size() - 1);
                }
                if (hypArray.size() > 1) {
                    hypArray.removeElementAt(hypArray.size() -1);
                }
                if (alignArray.length() > 1) {
                    alignArray.deleteCharAt(alignArray.length() -1);
                }

                // ER, RE
                dErrorRate = ((double) nDistance / (double) nTotal) * 100.0;

                // In that example the distance is 1 and the total 2, so the error rate is 50.0. A
                // total of 0 gives infinity or NaN, and both become 0.0.
                if (Double.isInfinite(dErrorRate)) {
                    dErrorRate = 0.0;
                } else if (Double.isNaN(dErrorRate)) {
                    dErrorRate = 0.0;
                }

                // Insertions can push the distance past the total. For example, 2 edits against a
                // 1-character reference give an error rate of 200.0 and a recognition rate of
                // -100.0.
                dRecgRate = ((double) (nTotal - nDistance) / (double) nTotal) * 100.0;

                if (Double.isInfinite(dRecgRate)) {
                    dRecgRate = 0.0;
                } else if (Double.isNaN(dRecgRate)) {
                    dRecgRate = 0.0;
                }

                if (refArray.size() > 1) {
                    Collections.reverse(refArray);
                }
                if (hypArray.size() > 1) {
                    Collections.reverse(hypArray);
                }
                if (alignArray.length() > 1) {
                    alignArray.reverse();
                }

                // LSTM Summary Info
                LVCSR_LSTM_SUMMARY pLstmSummary = new LVCSR_LSTM_SUMMARY();
                pLstmSummary.setTotal(nTotal);
                pLstmSummary.setMatch(nMatch);
                pLstmSummary.setInsert(nInsert);
                pLstmSummary.setSubstitute(nSubstitute);
                pLstmSummary.setDelete(nDelete);
                pLstmSummary.setDistance(nDistance);
                pLstmSummary.setErrorRate(dErrorRate);
                pLstmSummary.setRecgRate(dRecgRate);

                // Set Lstm Summary
                pLstmResult.setLstmSummary(pLstmSummary);

                // LSTM MATCH Info
                LVCSR_LSTM_MATCH ResultLstmMatchArray = new LVCSR_LSTM_MATCH();

                // The match count is the length of the aligned hypothesis list. It equals the
                // reference list's length and the align string's length, since each step adds one
                // entry to all three.
                long nMatchCnt = hypArray.size();
                long nAlignLen = alignArray.length();

                // Align Info
                LVCSR_DATA_ALIGN pDataAlign[] = null;
                if (nMatchCnt > 0) {
                    pDataAlign = new LVCSR_DATA_ALIGN[(int) nMatchCnt];

                    for (int i = 0; i < nMatchCnt; i++) {
                        pDataAlign[i] = new LVCSR_DATA_ALIGN();
                        // Each alignment entry is one of the letters I, S, D or M produced by
                        // EditOperation.toString.
                        pDataAlign[i].setStrToken(alignArray.toString().charAt(i));
                    }
                }

                // refArray 문자열 생성
                String strRef = "";
                // Tokens are joined without separators, and gaps appear as <eps>. In word mode,
                // ref 'a b' aligned with hyp 'a' gives strRef ab and strHyp a<eps>.
                for (int i = 0; i < nMatchCnt; i++) {
                    strRef = strRef + refArray.get(i);
                }

                // hypArray 문자열 생성
                String strHyp = "";
                for (int i = 0; i < nMatchCnt; i++) {
                    strHyp = strHyp + hypArray.get(i);
                }

                // Set Lstm Match
                ResultLstmMatchArray.setMatchCnt(nMatchCnt);
                ResultLstmMatchArray.setAlignLen(nAlignLen);
                ResultLstmMatchArray.setStrAlign(alignArray.toString());
                ResultLstmMatchArray.setDataAlign(pDataAlign);

                // Set refArr
                ResultLstmMatchArray.setRefLen(strRef.length());
                ResultLstmMatchArray.setRefStr(strRef);

                // Set hypArr
                ResultLstmMatchArray.setHypLen(strHyp.length());
                ResultLstmMatchArray.setHypStr(strHyp);

                LVCSR_DATA_VECTOR pDataRefVector[] = null;
                if (nMatchCnt > 0) {
                    pDataRefVector = new LVCSR_DATA_VECTOR[(int) nMatchCnt];

                    for (int i = 0; i < nMatchCnt; i++) {
                        pDataRefVector[i] = new LVCSR_DATA_VECTOR();
                        pDataRefVector[i].setStrToken(refArray.get(i));
                    }
                }
                ResultLstmMatchArray.setRefResult(pDataRefVector);

                LVCSR_DATA_VECTOR pDataHypVector[] = null;
                if (nMatchCnt > 0) {
                    pDataHypVector = new LVCSR_DATA_VECTOR[(int) nMatchCnt];

                    for (int i = 0; i < nMatchCnt; i++) {
                        pDataHypVector[i] = new LVCSR_DATA_VECTOR();
                        pDataHypVector[i].setStrToken(hypArray.get(i));
                    }
                }
                ResultLstmMatchArray.setHypResult(pDataHypVector);

                // set result
                pLstmResult.setLstmSummary(pLstmSummary);
                pLstmResult.setLstmMatch(ResultLstmMatchArray);

                return LVCSR_RESULT.LVCSR_SUCCESS;
            } else {
                // A step within the same row or column is a gap. A change of row means a
                // hypothesis token had no reference partner (insertion); otherwise a reference
                // token had no hypothesis partner (deletion).
                if (current.x == predecessor.x || current.y == predecessor.y) {
                    if (current.x != predecessor.x) {
                        refArray.add(GAP);
                        hypArray.add(hypArr[predecessor.x].trim());
                        alignArray.append(EditOperation.INSERT);
                        nInsert++;
                    } else {
                        refArray.add(refArr[predecessor.y].trim());
                        hypArray.add(GAP);
                        alignArray.append(EditOperation.DELETE);
                        nDelete++;
                    }
                } else {
                    // A diagonal step is a match or a substitution depending on the trimmed
                    // tokens. An empty pair, such as the sentinels, is aligned as a match but not
                    // counted in nMatch.
                    String refToken = refArr[predecessor.y].trim();
                    String hypToken = hypArr[predecessor.x].trim();
                    refArray.add(refToken);
                    hypArray.add(hypToken);
                    alignArray.append(refToken.equals(hypToken) ? EditOperation.MATCH : EditOperation.SUBSTITUTE);
                    if (refToken.equals(hypToken)) {
                        if (!refToken.equals("") || !hypToken.equals("")) {
                            nMatch++;
                        }
                    } else {
                        nSubstitute++;
                    }
                }
            }
            current = predecessor;
        }
    }

    /**
     * Edit kinds for the alignment. toString returns the one-letter code, which is why
     * StringBuilder.append can take a constant directly and add that letter.
     */
    private enum EditOperation {
        INSERT("I"),
        SUBSTITUTE("S"),
        DELETE("D"),
        MATCH("M");

        private final String s;

        private EditOperation(String symbol) {
            s = symbol;
        }

        @Override
        public String toString() {
            return s;
        }
    }

    /**
     * Returns the local port of the plain socket created by ASR_SVC_OPEN. The socket is null
     * before the first open, so calling this earlier throws NullPointerException.
     */
    public int getEngineNum() {
        return socket.getLocalPort();
    }

//==================================================================================================================================//

    private long getBufferLong() throws IOException {
        // Reads exactly eight bytes and converts them with Utils.getBigEndian. readFully throws
        // EOFException if the stream ends first and SocketTimeoutException once the read timeout
        // expires.
        byte[] nTempLongBuf = new byte[8];
        new DataInputStream(in).readFully(nTempLongBuf);

        return Utils.getBigEndian(nTempLongBuf);
    }

    /**
     * Doubles are decoded little-endian through ByteBuffer, so the bytes 00 00 00 00 00 00 F0 3F
     * give 1.0.
     */
    private double getBufferDouble() throws IOException {
        byte[] dTempDoubleBuf = new byte[8];
        new DataInputStream(in).readFully(dTempDoubleBuf);

        return ByteBuffer.wrap(dTempDoubleBuf).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    /**
     * Floats are decoded from four little-endian bytes, so 00 00 80 3F gives 1.0f; only the
     * model-list scale field is read this way.
     */
    private float getBufferFloat() throws IOException {
        byte[] fTempFloatBuf = new byte[4];
        new DataInputStream(in).readFully(fTempFloatBuf);

        return ByteBuffer.wrap(fTempFloatBuf).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    /**
     * A length of 0 or less reads nothing. A positive length reads exactly that many bytes and
     * decodes them with the current static charset, so a multi-byte charset can give fewer
     * characters than bytes.
     */
    private String getBufferString(int len) throws SelvyException, IOException {
        if (len > 0) {
            byte[] pTempStrBuf = Utils.read_data(in, len);
            return new String(pTempStrBuf, cCharEncoding);
        } else {
            return "";
        }
    }

    /**
     * Reads four bytes and converts them with Utils.getBigEndian. Only the engine flag of the
     * partial-result replies is read this way.
     */
    private int getBufferInt() throws IOException {
        byte[] nTempIntBuf = new byte[4];
        new DataInputStream(in).readFully(nTempIntBuf);

        return Utils.getBigEndian(nTempIntBuf);
    }

    /**
     * Formats bytes as two-digit lowercase hex, each followed by a space, with a newline after
     * every 20th byte. {0x0a, 0xff} gives '0a ff '. Null or empty input returns null, not an empty
     * string.
     */
    private static String byteArrayToHex(byte[] ba) {
        if (ba == null || ba.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;

        int idx = 1;

        for (int x = 0; x < ba.length; x++) {
            // Prefixing 0 and keeping the last two characters pads one-digit values, so 0xa
            // becomes 0a while 0xff stays ff.
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);

            sb.append(hexNumber.substring(hexNumber.length() - 2));
            sb.append(" ");

            // idx starts at 1 and counts the bytes written, so the newline follows bytes 20, 40
            // and so on.
            if (idx++ % 20 == 0) {
                sb.append("\n");
            }
        }

        return sb.toString();
    }

    /**
     * Joins two-digit lowercase hex with no separators. Formatter treats a negative byte as
     * unsigned for %x, so 0xff prints ff and {0x0a, 0xff} gives 0aff.
     */
    private static String byteToHex(byte[] hash) {
        Formatter formatter = new Formatter();

        for (byte b : hash) {
            formatter.format("%02x", b);
        }

        String result = formatter.toString();
        // The text is taken before close; closing releases the Formatter and its internal
        // StringBuilder.
        formatter.close();

        return result;
    }

}
