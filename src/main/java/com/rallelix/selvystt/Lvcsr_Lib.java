/*
 * Client library for a recognition server reached over TCP, optionally through SSL, plus a local
 * transcript aligner. ASR_SVC_SSL (optional) and then ASR_SVC_OPEN set up one connection per
 * instance and record its local port in pHEAD as the service id that begins every request;
 * ASR_SVC_CLOS releases it. Each request writes one packet, an ASCII header of fixed-width fields
 * with a command text and, for data packets, a binary payload, then reads the whole reply from the
 * same stream, so calls on one instance must not overlap and every reply must be consumed exactly.
 * Replies are decoded field by field with the getBuffer helpers, strings through the static
 * cCharEncoding shared by all instances, and outcomes are kept in pHEAD for ASR_SVC_GET_ERROR.
 * ASR_SVC_LSTM does not touch the network: it aligns a reference and a hypothesis string by edit
 * distance and reports error and recognition rates.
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
import com.rallelix.selvystt.model.LVCSR_ERROR_CODE;
import com.rallelix.selvystt.model.LVCSR_ERROR_RESULT;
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
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

public class Lvcsr_Lib {

	/**
	 * Plain TCP socket created anew on every ASR_SVC_OPEN; on the SSL path it is handed to
	 * SelvySSL.SockSetting and the streams are then taken from pHEAD.getSSL(), so in and out come
	 * from this socket only on the plain path.
	 */
	private Socket socket = null;
	/**
	 * Per-connection header: holds the SSL flag, context and socket, the service id written by
	 * ASR_SVC_OPEN, the timeouts, and the last error result stored by ASR_SVC_SET_ERROR_RESULT.
	 * ASR_SVC_SSL replaces it with a new object, which discards anything recorded on the old one.
	 */
	private LVCSR_SOCK_HEAD pHEAD = new LVCSR_SOCK_HEAD();

	/**
	 * Streams of the active connection. Every request writes its whole packet to out and then
	 * reads the reply from in, so all bytes of one exchange must be consumed before the next call,
	 * or later replies are parsed from the wrong offset.
	 */
	private InputStream in = null;
	private OutputStream out = null;

	/**
	 * Encoding used to decode every reply head and string field. It is static, so
	 * ASR_SVC_RECG_SET_LIST on one instance changes how every instance decodes from then on;
	 * outgoing headers use getBytes() with the platform default instead.
	 */
	private static String cCharEncoding ="utf-8";

	/**
	 * Service id field of the outgoing header, zero-padded to six digits. A local port is at most
	 * 65535, so the field always stays six characters wide, e.g. port 8080 gives 008080 and the
	 * head keeps its fixed 20 bytes.
	 */
	private static final DecimalFormat hFormat = new DecimalFormat("000000");
	/**
	 * Ten-digit length fields of the outgoing header, e.g. 133 becomes 0000000133; together with
	 * the six-digit id this gives the head its 20 bytes and the data sub-header its 14.
	 */
	private static final DecimalFormat dFormat = new DecimalFormat("0000000000");

	/**
	 * Connection states kept in SERVICE_STATUS. The request methods only refuse when the state is
	 * NOT_CONNECTED, so CONNECTING lets a request through; ASR_SVC_RECG_CLOS alone tells CONNECTED
	 * apart from the other states.
	 */
	public final int NOT_CONNECTED = 1;
	public final int CONNECTING = 2;
	public final int CONNECTED = 4;
	public final int CLOSING = 8;

	/**
	 * Moved to CONNECTING and then CONNECTED by ASR_SVC_OPEN, and back to NOT_CONNECTED by a
	 * failed open or by a successful ASR_SVC_CLOS.
	 */
	private int SERVICE_STATUS = NOT_CONNECTED;

	/**
	 * Placeholder that ASR_SVC_LSTM puts on the side of an alignment step that has no token: the
	 * reference side for an insertion, the hypothesis side for a deletion. It is five characters
	 * long, which counts in the joined string lengths.
	 */
	public static final String GAP = "<eps>";

    /**
     * Prints the library version from the Maven pom.properties and the Build-Time attribute of the
     * jar manifest to standard error; no server is contacted and pHEAD is not touched. It returns
     * LVCSR_SUCCESS even when either key is absent, in which case null is printed in its place.
     */
    public LVCSR_RESULT ASR_VERSION() throws SelvyException {
    	Properties pomProp = new Properties(), mainProp = new Properties();
    	// Both streams sit in one try-with-resources so each non-null one is closed on every exit.
    	// A resource missing from the class path gives a null stream, which try-with-resources
    	// accepts but Properties.load rejects with the NullPointerException caught below.
    	try (InputStream pomStream = getClass().getResourceAsStream("/META-INF/maven/com.rallelix.selvystt/ASRLIB/pom.properties");
    			InputStream mainStream = getClass().getResourceAsStream("/META-INF/MANIFEST.MF")) {
    		// load the properties files from the class path
    		pomProp.load(pomStream);
    		mainProp.load(mainStream);
    	}
    	catch (IOException e) {
            System.err.println("[ASR_VERSION IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
    	catch (NullPointerException e) {
            // a resource that is not on the class path
            System.err.println("[ASR_VERSION NullPointerException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
    	// Reached only when both files loaded; getProperty returns null for a missing key rather
    	// than failing, so the format below may print null.
    	String version = pomProp.getProperty("version"), buildTime = mainProp.getProperty("Build-Time");
    	System.err.println(String.format("ASRLIB JAR Ver. %s %s", version, buildTime));
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

	/**
	 * Reads exactly len bytes from is, blocking until all have arrived, in reads of at most 8192
	 * bytes. A negative len is refused with IOException, zero returns an empty array, and a stream
	 * that ends early raises EOFException stating the progress, e.g. 300/500 when 300 of 500 bytes
	 * came. With SO_TIMEOUT set, a stalled read raises SocketTimeoutException instead.
	 */
	private static byte[] readBody(InputStream is, int len) throws IOException {
		if (len < 0) {
			throw new IOException("Invalid packet length : " + len);
		}
		byte[] chunk = new byte[8192];
		// Initial capacity is capped at the chunk size, so a large length declared by the peer
		// does not preallocate memory; the buffer grows only as bytes actually arrive.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(len, chunk.length));
		int remaining = len;
		while (remaining > 0) {
			// read may return fewer bytes than asked, so the loop tracks the remainder; e.g. len
			// 20000 may arrive as 8192, 8192 and 3616 bytes, or in more, smaller reads.
			int n = is.read(chunk, 0, Math.min(chunk.length, remaining));
			if (n < 0) {
				throw new EOFException("Unexpected end of stream : " + (len - remaining) + "/" + len);
			}
			bos.write(chunk, 0, n);
			remaining -= n;
		}
		return bos.toByteArray();
	}

	/**
	 * Any exception while reading the id from the header is logged and wrapped in SelvyException,
	 * which each request method catches and records as eERROR_CONNECT.
	 */
	private long ASR_SVC_ID() throws SelvyException {
        try {
            // The service id is the local port recorded at open, so this needs a completed
            // ASR_SVC_OPEN.
            return pHEAD.getSock();
        } catch (Exception e) {
            System.err.println("[ASR_SVC_ID Exception] : "+e.getMessage());
            throw new SelvyException(e);
        }
	}

	/**
	 * Prepares SSL for the next ASR_SVC_OPEN: it starts a fresh pHEAD, creates the context and
	 * loads the certificate through SelvySSL, then flags the header so the open takes the SSL
	 * branch. It must be called before ASR_SVC_OPEN; calling it on an open connection swaps out
	 * the header that holds the live SSL socket.
	 */
	public LVCSR_RESULT ASR_SVC_SSL(String pCRT, String pPASS) {
		// The new header also drops any error result and service id recorded for an earlier
		// connection.
		pHEAD = new LVCSR_SOCK_HEAD();

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		// Each SelvySSL step reports failure with -1; the error is recorded on the new header
		// before returning so ASR_SVC_GET_ERROR can read it.
		if(SelvySSL.CreateContext(pHEAD) == -1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SSL] CreateContext");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		if(SelvySSL.CertificateLoad(pHEAD, pCRT, pPASS) == -1 ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SSL] CertificateLoad");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		// A null pCRT switches certificate checking off; any other value switches it on.
		if(pCRT != null) {
			pHEAD.setCheck(LVCSR_USED_CRT_CHECK.CRT_CHECK_ON);
		}else {
			pHEAD.setCheck(LVCSR_USED_CRT_CHECK.CRT_CHECK_OFF);
		}
		// This flag is what ASR_SVC_OPEN, its finally block and ASR_SVC_CLOS test to choose
		// between the SSL socket and the plain one.
		pHEAD.setFlag(LVCSR_USED_SSL.SSL_USED_ON);

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_SSL] SUCCESS");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
	}

    /**
     * Opens with a 1-second connect timeout, through the three-argument overload, and a 30-second
     * read timeout.
     */
    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT) {
    	return ASR_SVC_OPEN(cHOST, nPORT, 30);
    }

    /**
     * Uses a fixed 1-second connect timeout; nReadTIMEOUT is in seconds.
     */
    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT, int nReadTIMEOUT) {
    	return ASR_SVC_OPEN(cHOST, nPORT, 1, nReadTIMEOUT);
    }

    /*****************
     * @param cHOST 接続する TCP/IP の HOST 名または IP アドレス。
     * @param nPORT ASR サーバの TCP ポート番号。
     * @param nConnTIMEOUT ソケット接続の Timeout 値。単位は秒である。1 未満の値は 1 として扱う。
     * @param nReadTIMEOUT ソケット状態で読みとり可能の Event を待つタイマー値。単位は秒である。1 未満の値は 1 として扱う。
     * @return 正常に実行された場合は LVCSR_SUCCESS、それ以外の場合は LVCSR_FAIL である。
     */

    public LVCSR_RESULT ASR_SVC_OPEN(String cHOST, int nPORT, int nConnTIMEOUT, int nReadTIMEOUT) {

    	// Each outcome, success included, is stored on pHEAD through ASR_SVC_SET_ERROR_RESULT
    	// before returning.
    	LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

    	// Only an instance already CONNECTED is refused; every failed open leaves NOT_CONNECTED,
    	// so the same object can simply retry.
    	if(SERVICE_STATUS == CONNECTED) {
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] Connect Fail : "+cHOST+":"+nPORT+":"+nConnTIMEOUT+":"+nReadTIMEOUT);
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
    	}

    	try {
    		// A header prepared by ASR_SVC_SSL is kept as it is, so its SSL flag decides the
    		// branch below.
    		if(pHEAD == null) {
    			pHEAD = new LVCSR_SOCK_HEAD();
    			pHEAD.setFlag(LVCSR_USED_SSL.SSL_USED_OFF);
    		}

    		// Values below one second are raised to one, e.g. 0 or -5 become 1; the
    		// LVCSR_SOCK_TIMEOUT built in the finally block records these clamped values.
    		if(nConnTIMEOUT < 1) {
    			nConnTIMEOUT = 1;
    		}
    		if(nReadTIMEOUT < 1) {
    			nReadTIMEOUT = 1;
    		}

            // Set before any network work; each failure path below puts the state back to
            // NOT_CONNECTED before returning.
            SERVICE_STATUS = CONNECTING;

        	// A fresh socket per open; on the SSL branch this object is passed to
        	// SelvySSL.SockSetting rather than connected here.
        	socket = new Socket();

    		if(pHEAD.getFlag() != LVCSR_USED_SSL.SSL_USED_ON) {
    			SocketAddress socketAddress = new InetSocketAddress(cHOST, nPORT);
    			// Seconds become milliseconds, e.g. a 3-second connect timeout waits up to 3000
    			// ms; expiry raises SocketTimeoutException, recorded below as eERROR_CANNOTOPEN.
    			socket.connect(socketAddress, Math.max(nConnTIMEOUT, 1) * 1000);
                // With SO_TIMEOUT set, every later blocking read in a request throws
                // SocketTimeoutException after this many milliseconds; the request methods then
                // record a failure instead of waiting forever.
                socket.setSoTimeout(Math.max(nReadTIMEOUT, 1) * 1000);     // SO_RCVTIMEOUT
                socket.setKeepAlive(true);                        // Socket 유지
                socket.setReuseAddress(true);                    // 이전 socket 주소
                socket.setSoLinger(false, 0);                     // 종료(shutdown) 소켓의 TIME_WAIT
                socket.setTcpNoDelay(true);                       // Nagle Algorithm 비활성화. 패킷모아서 전송 비활성화

    			in = socket.getInputStream();
    			out = socket.getOutputStream();
    		}else {   // 클라이언트가 SSL 일 경우
                // SockSetting signals success only with 1; any other value is reported as a
                // connect timeout and returns before in and out are assigned.
                if(SelvySSL.SockSetting(pHEAD, socket, cHOST, nPORT, nConnTIMEOUT) != 1) {
                	SERVICE_STATUS = NOT_CONNECTED;
            		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] Connect Timed Out : "+cHOST+":"+nPORT+":"+nConnTIMEOUT+":"+nReadTIMEOUT);
            		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                    System.err.println("[ASR_SVC_OPEN Connect Timed Out] : connect timed out");
                    return LVCSR_RESULT.LVCSR_FAIL;
                }

                // The same socket options as the plain branch are applied to the SSL socket,
                // because all reads and writes go through it rather than through socket.
                pHEAD.getSSL().setSoTimeout(Math.max(nReadTIMEOUT, 1) * 1000);                        // SO_RCVTIMEOUT
                pHEAD.getSSL().setKeepAlive(true);                               // 연결 유지
                pHEAD.getSSL().setReuseAddress(true);                           // 이전 소켓 주소 강제 재활용
                pHEAD.getSSL().setSoLinger(false, 0);                            // 종료 시 해제 소켓의 TIME_WAIT
                pHEAD.getSSL().setTcpNoDelay(true);                              // Nagle Algorithm 사용 안함 (패킷 모아서 전송 사용 안함)

                // Force handshake
                pHEAD.getSSL().startHandshake();

                in = pHEAD.getSSL().getInputStream();
                out = pHEAD.getSSL().getOutputStream();
    		}
        } catch (UnknownHostException e) {
        	// Catch order matters: UnknownHostException and SocketTimeoutException are subclasses
        	// of IOException, so they must come first to get their own handling; an unresolvable
        	// host is recorded as eERROR_CLASSSETTING rather than eERROR_CANNOTOPEN.
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CLASSSETTING);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] UnknownHostException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN UnknownHostException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SocketTimeoutException e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] SocketTimeoutException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN SocketTimeoutException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (IOException e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (NullPointerException e) {
        	// A null value met while connecting is recorded as eERROR_CLASSSETTING, the same code
        	// as a bad argument.
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CLASSSETTING);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] NullPointerException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN NullPointerException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (IllegalArgumentException e) {
        	// InetSocketAddress rejects a port outside 0 to 65535 with IllegalArgumentException,
        	// which lands here as eERROR_CLASSSETTING.
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CLASSSETTING);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] IllegalArgumentException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN IllegalArgumentException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (Exception e) {
        	SERVICE_STATUS = NOT_CONNECTED;
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_OPEN]  Exception : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_OPEN Exception] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } finally {
            // This finally block runs on every failure return above too; SockSetting stores the
            // SSL socket on the header before connecting, so getSSL() is set here.
            if(pHEAD.getFlag() == LVCSR_USED_SSL.SSL_USED_ON) {
                // The port chosen by the operating system becomes the service id written as the
                // first six characters of every request.
                pHEAD.setSock(pHEAD.getSSL().getLocalPort());
            }else {
                pHEAD.setSock(socket.getLocalPort());
            }

    		// The clamped timeouts, in seconds, are kept on the header for later reference.
    		LVCSR_SOCK_TIMEOUT pTimeOut = new LVCSR_SOCK_TIMEOUT();
    		pTimeOut.setConnTIMEOUT(nConnTIMEOUT);
    		pTimeOut.setReadTIMEOUT(nReadTIMEOUT);

    		pHEAD.setTimeOut(pTimeOut);


        }
    	// Reached only when no catch returned; the finally block has already stored the service id
    	// the request methods need.
    	SERVICE_STATUS = CONNECTED;

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_OPEN] SUCCESS");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_SUCCESS;
    	}

    /**
     * Closes the connection: both streams first, then the SSL socket with a header reset, or the
     * plain socket. When the state is already NOT_CONNECTED it succeeds without touching anything,
     * so a second close also succeeds.
     */
    public LVCSR_RESULT ASR_SVC_CLOS() {

    	LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

    	if(SERVICE_STATUS == NOT_CONNECTED) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
			pErrorResult.setErrorMsg("[ASR_SVC_CLOS] SUCCESS");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_SUCCESS;
    	}

    	try {
        	// Closing a socket's stream also closes the socket, so the socket close that follows
        	// repeats it, which Socket allows without error.
        	in.close();
        	out.close();

        	// Only the SSL branch resets pHEAD; the plain branch leaves the header as it is until
        	// the next open overwrites the service id.
        	if (pHEAD.getFlag() == LVCSR_USED_SSL.SSL_USED_ON) {
        		pHEAD.getSSL().close();
        		pHEAD.reset();
            }else {
            	socket.close();
            }

        	// The state returns to NOT_CONNECTED only when every close succeeded; an IOException
        	// leaves the previous state, so later requests still pass the connection check.
        	SERVICE_STATUS = NOT_CONNECTED;

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
    		pErrorResult.setErrorMsg("[ASR_SVC_CLOS] SUCCESS");
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_SUCCESS;

		} catch (IOException e) {
    		// A failed close is recorded as eERROR_SERVER and returns LVCSR_FAIL.
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
    		pErrorResult.setErrorMsg("IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CLOS] IOException : "+e.getMessage());
    		return LVCSR_RESULT.LVCSR_FAIL;
		}
    }

    /**
     * Sends authentication data and waits for an acknowledgement. The packet is the 20-byte head,
     * the 14-byte sub-header with type letter H, the 19-character command SET_AUTHENTICATION: and
     * the payload; e.g. a 100-byte payload gives uLEN1 = 100 + 20 + 14 + 19 = 153. Success needs
     * ASR_ACK anywhere in the reply body; any other body, a NACK included, ends at the Channel
     * Limit error.
     */
    public LVCSR_RESULT ASR_SVC_SET_AUTH(LVCSR_DATA_AUTHENTICATION pDataAuthentication) throws SelvyException {

        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_AUTHENTICATION:";

        // 20-byte packet head + 14-byte data head + command + payload
        uLEN1 = pDataAuthentication.getByteSize() + 20 + 14 + cTMP1.length();

        // Allocated before the connection check, so a null pDataAuthentication throws
        // NullPointerException out of the method instead of becoming a stored error.
        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if(SERVICE_STATUS == NOT_CONNECTED) {
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_AUTH] Connect Fail");
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
    	}

		// For port 51234 and a 100-byte payload the text header is the 20 bytes "051234 D
		// 0000000133 " and the 14 bytes " H 0000000119 " followed by the command: 133 = 14 + 100 +
		// 19 counts everything after the head, 119 = 100 + 19 everything after the sub-header.
		try {

			// LVCSR_SOCK HEAD
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" ")
		     .append("D").append(" ")
			 .append(dFormat.format( 14 + pDataAuthentication.getByteSize() + cTMP1.length() ))
			 .append(" ")
		     .append(" ").append("H")
		     .append(" ")
		     .append(dFormat.format(pDataAuthentication.getByteSize() + cTMP1.length()))
		     .append(" " + cTMP1);

			// getBytes uses the platform charset, but the header is ASCII digits, letters and
			// spaces, so its byte count equals its character count and dPACK.length is 34 plus the
			// command length, the offset where the payload starts.
			dPACK = sPACK.toString().getBytes();

			// The header fills the front of cPACK; the payload lands right after it and ends
			// exactly at the buffer's end because uLEN1 was computed from the same sizes.
			for(int i = 0; i < dPACK.length; i++ ) {
	    		cPACK[i] = dPACK[i];
	    	}
	    	// Exactly getByteSize bytes are copied, so getByte must return at least that many or
	    	// arraycopy throws IndexOutOfBoundsException, which no catch here handles.
	    	System.arraycopy( pDataAuthentication.getByte(), 0, cPACK, dPACK.length, pDataAuthentication.getByteSize() );


			//해더 + LPack부분
	    	out.write(cPACK);

	    	// The reply starts with a fixed 20-byte ASCII head that is read in full before
	    	// anything else.
	    	byte[] s_head_buf = Utils.readFully(in, 20);
	    	String str_head = new String(s_head_buf, getCharEncoding());

	    	CASRHeadPack  pack = new CASRHeadPack();
			// setCASRHeadPack splits the head into fields; only the length field is used, as the
			// number of body bytes that follow.
			pack.setCASRHeadPack(str_head);

			String packLeng = pack.getLENG().trim();

			int packLen = Utils.getNumber(packLeng);

	    	// readBody consumes exactly packLen bytes so the next request starts on a clean
	    	// boundary; a negative length or an early end of stream becomes IOException, recorded
	    	// as eERROR_SERVER.
	    	byte[] buffer1 = readBody(in, packLen);

	    	String str_body = new String(buffer1, getCharEncoding());

			// A substring test: any body containing ASR_ACK counts as success.
			if(str_body.indexOf("ASR_ACK") != -1 ) {

				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_AUTH] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}

		} catch (IOException e) {

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
    		pErrorResult.setErrorMsg("[ASR_SVC_AUTH] IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_AUTH IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {

    		// A checked failure from Utils.readFully can only be a SelvyException, so a failed
    		// head read lands here together with an ASR_SVC_ID failure and is recorded as
    		// eERROR_CONNECT; failures of write and readBody arrive as IOException and are
    		// recorded as eERROR_SERVER.
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
    		pErrorResult.setErrorMsg("[ASR_SVC_AUTH] SelvyException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
		}

        // Reached when the body lacked ASR_ACK; whatever the body held, the outcome is
        // eERROR_CONNECT with the Channel Limit message.
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_AUTH] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;

    }

	/**
	 * Same exchange as ASR_SVC_SET_AUTH with type letter R and the 15-character command
	 * SET_TRANSCTION:; e.g. a 40-byte payload gives uLEN1 = 40 + 20 + 14 + 15 = 89 and header
	 * lengths 69 and 55.
	 */
	public LVCSR_RESULT ASR_SVC_SET_TRANS(LVCSR_DATA_TRANSACTION pDataTransaction) throws SelvyException {

		int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;
        String cTMP1 = "SET_TRANSCTION:";

		// 20-byte packet head + 14-byte data head + command + payload
		uLEN1 = pDataTransaction.getByteSize() + 20 + 14 + cTMP1.length();

		cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		// Refused before any I/O when the instance is NOT_CONNECTED; the packet buffer has already
		// been sized from the payload.
		if(SERVICE_STATUS == NOT_CONNECTED) {
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] Connect Fail");
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
    		return LVCSR_RESULT.LVCSR_FAIL;
    	}

		try {

			// LVCSR_SOCK HEAD
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" ")
				.append("D").append(" ")
				.append(dFormat.format( 14 + pDataTransaction.getByteSize() + cTMP1.length() ))
				.append(" ")
				.append(" ").append("R")
				.append(" ")
				.append(dFormat.format(pDataTransaction.getByteSize() + cTMP1.length()))
				.append(" " + cTMP1);

			// The letter R is also sent by ASR_SVC_RESOURCE; that packet differs by declaring only
			// 10 bytes after the head and carrying no command text.
			dPACK = sPACK.toString().getBytes();

			for(int i = 0; i < dPACK.length; i++ ) {
	    		cPACK[i] = dPACK[i];
	    	}
	    	// The transaction payload follows the 34-byte header plus command directly, with no
	    	// separator.
	    	System.arraycopy( pDataTransaction.getByte(), 0, cPACK, dPACK.length, pDataTransaction.getByteSize() );

	    	// Header and payload go out in a single write.
	    	out.write(cPACK);

	    	byte[] s_head_buf = Utils.readFully(in, 20);
	    	String str_head = new String(s_head_buf, getCharEncoding());

	    	CASRHeadPack  pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);

			String packLeng = pack.getLENG().trim();

			int packLen = Utils.getNumber(packLeng);

	    	// As in ASR_SVC_SET_AUTH the body is read through readBody, so a short stream here is
	    	// an IOException recorded as eERROR_SERVER.
	    	byte[] buffer1 = readBody(in, packLen);

	    	String str_body = new String(buffer1, getCharEncoding());

			// Any body containing ASR_ACK succeeds; there is no separate NACK branch, so other
			// bodies end at the Channel Limit error.
			if(str_body.indexOf("ASR_ACK") != -1 ) {

				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}

		} catch (IOException e) {

    		// The stored message names this method, the log line repeats it on standard error.
    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] IOException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_SET_TRANS IOException] : "+e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {

    		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
    		pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] SelvyException : "+e.getMessage());
    		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_SET_TRANS SelvyException] : "+e.getMessage());
    		return LVCSR_RESULT.LVCSR_FAIL;
		}

        // Reached on any body without ASR_ACK.
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_SET_TRANS] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}

	/**
	 * SET SOCKET TIMEOUT For Connect
	 *
	 * @param pDataSocktimeout : SOCKET TIMEOUT 구조체
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_SET_SOCKTIME(LVCSR_DATA_SOCKTIMEOUT pDataSocktimeout) throws SelvyException {
		// Same exchange as the other set requests with type letter U and the 16-character command
		// SET_SOCKTIMEOUT:; e.g. a 24-byte payload gives uLEN1 = 24 + 20 + 14 + 16 = 74.
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		String cTMP1 = "SET_SOCKTIMEOUT:";

		uLEN1 = pDataSocktimeout.getByteSize() + 20 + 14 + cTMP1.length();
		// ... +20 for Header Packet
		// ... +14 for data sub-header

		cPACK = new byte[uLEN1];

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == NOT_CONNECTED) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			// Compact form of the same header: " D " and "  U " supply the spaces that other
			// methods append one by one, so the head is still 20 bytes ending in a space and the
			// sub-header " U " plus ten digits plus a space is 14; the 24-byte example carries
			// lengths 54 and 40.
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
					.append(dFormat.format(14 + pDataSocktimeout.getByteSize() + cTMP1.length())).append("  U ")
					.append(dFormat.format(pDataSocktimeout.getByteSize() + cTMP1.length())).append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();
			for (int i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}
			System.arraycopy(pDataSocktimeout.getByte(), 0, cPACK, dPACK.length, pDataSocktimeout.getByteSize());
			// The whole packet, header and timeout payload, goes out in one write.
			out.write(cPACK);

			// From here on replies are read with Utils.readFully, whose checked failures can only
			// be SelvyException, so a broken read is recorded as eERROR_CONNECT rather than
			// eERROR_SERVER.
			byte[] s_head_buf = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			// Read exactly packLen bytes to avoid partial reads
			byte[] buffer1 = Utils.readFully(in, packLen);

			String str_body = new String(buffer1, getCharEncoding());
			// Success only when ASR_ACK appears somewhere in the body.
			if (str_body.indexOf("ASR_ACK") != -1) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {
			// With both reads done by Utils.readFully, an IOException here comes from out.write or
			// from decoding with an unknown charset name, which String reports as
			// UnsupportedEncodingException.
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_SOCKTIME IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_SOCKTIME SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		// Any body without ASR_ACK ends here as eERROR_CONNECT.
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_SET_SOCKTIME] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

		return LVCSR_RESULT.LVCSR_FAIL;

	}

	/**
	 * SET LOG INFO For Connect
	 *
	 * @param pDataLoginfo : LOG INFO 구조체
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_SET_LOGINFO(LVCSR_DATA_LOGINFO pDataLoginfo) throws SelvyException {
		// Same exchange with type letter G and the 12-character command SET_LOGINFO:; e.g. a
		// 30-byte payload gives uLEN1 = 30 + 20 + 14 + 12 = 76 and header lengths 56 and 42.
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		String cTMP1 = "SET_LOGINFO:";

		uLEN1 = pDataLoginfo.getByteSize() + 20 + 14 + cTMP1.length();
		// ... +20 for Header Packet
		// ... +14 for data sub-header

		cPACK = new byte[uLEN1];

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == NOT_CONNECTED) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			// "  G " carries the space that closes the head, the letter and the space before the
			// second length.
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
					.append(dFormat.format(14 + pDataLoginfo.getByteSize() + cTMP1.length())).append("  G ")
					.append(dFormat.format(pDataLoginfo.getByteSize() + cTMP1.length())).append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();
			for (int i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}
			// getByteSize bytes of the log settings follow the command text.
			System.arraycopy(pDataLoginfo.getByte(), 0, cPACK, dPACK.length, pDataLoginfo.getByteSize());
			out.write(cPACK);

			byte[] s_head_buf = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			byte[] buffer1 = Utils.readFully(in, packLen);

			String str_body = new String(buffer1, getCharEncoding());
			// Any body containing ASR_ACK counts as success.
			if (str_body.indexOf("ASR_ACK") != -1) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_LOGINFO IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_SET_LOGINFO SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		// Any other body is recorded as eERROR_CONNECT with the Channel Limit message.
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_SET_LOGINFO] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

		return LVCSR_RESULT.LVCSR_FAIL;

	}

	/**
	 * Recognition Open
	 *
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_RECG_OPEN() throws SelvyException {
		// Sends the OPEN control command and waits for OPEN_OK. Control packets have no sub-header
		// or payload: the 20-byte head's length field counts only the command text.
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "OPEN";

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == NOT_CONNECTED) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			// For port 51234 the packet is the 24 bytes "051234 C 0000000004 OPEN".
			cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

			// The header is ASCII, so the written bytes match the declared length whatever the
			// platform charset.
			out.write(cPACK.toString().getBytes());

			byte[] s_head_buf = Utils.readFully(in, 20);

			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			// An exact comparison, unlike the ASR_ACK substring tests: OPEN_OK with any extra byte
			// fails. Success sets CONNECTED, which also moves an instance still marked CONNECTING.
			if (str_body.equals("OPEN_OK")) {
				SERVICE_STATUS = CONNECTED;
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_OPEN IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_OPEN SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		// Any other body, a NACK included, is recorded as Channel Limit; the state is left
		// unchanged.
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_OPEN] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);

		return LVCSR_RESULT.LVCSR_FAIL;

	}

	/**
	 * Recognition Close
	 *
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_RECG_CLOS() throws SelvyException {
		// Sends the 25-byte CLOSE control command, but only while CONNECTED. The body must equal
		// CLOSE_OK; a body containing ASR_NACK is a server error and anything else the Channel
		// Limit error.
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "CLOSE";

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == NOT_CONNECTED) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		// In a state other than NOT_CONNECTED and CONNECTED, i.e. CONNECTING, no packet is sent
		// and the call reports success.
		if (SERVICE_STATUS == CONNECTED) {
			try {
				cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" " + cTMP1);

				out.write(cPACK.toString().getBytes());

				byte[] s_head_buf = Utils.readFully(in, 20);

				String str_head = new String(s_head_buf, getCharEncoding());
				CASRHeadPack pack = new CASRHeadPack();
				pack.setCASRHeadPack(str_head);
				String packLeng = pack.getLENG().trim();
				int packLen = Utils.getNumber(packLeng);
				byte[] buffer1 = Utils.readFully(in, packLen);
				String str_body = new String(buffer1, getCharEncoding());
				// SERVICE_STATUS and the socket are left as they are on success, so ASR_SVC_CLOS
				// is still needed to release the connection.
				if (str_body.equals("CLOSE_OK")) {
					pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
					pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] SUCCESS");
					ASR_SVC_SET_ERROR_RESULT(pErrorResult);
					return LVCSR_RESULT.LVCSR_SUCCESS;
				} else if (str_body.indexOf("ASR_NACK") != -1) {
					pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
					pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] ASR_NACK");
					ASR_SVC_SET_ERROR_RESULT(pErrorResult);
					return LVCSR_RESULT.LVCSR_FAIL;
				}
			} catch (IOException e) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] IOException : " + e.getMessage());
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				System.err.println("[ASR_SVC_RECG_CLOS IOException] : " + e.getMessage());
				return LVCSR_RESULT.LVCSR_FAIL;
			} catch (SelvyException e) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] SelvyException : " + e.getMessage());
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				System.err.println("[ASR_SVC_RECG_CLOS SelvyException] : " + e.getMessage());
				return LVCSR_RESULT.LVCSR_FAIL;
			}
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] Channel Limit");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		} else {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_CLOS] SUCCESS");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_SUCCESS;
		}
	}

	/**
	 * SEND Recognition Data
	 *
	 * @param cBUFF  : RAW Data
	 * @param nLENG  : RAW Data Length
	 * @param bEND   : RAW Data Stream End
	 * @param pEpdInfo : EPD INFO STRUCT
	 * @return
	 * @throws SelvyException
	 */
	public LVCSR_RESULT ASR_SVC_RECG_DATA(byte[] cBUFF, int nLENG, int bEND, LVCSR_EPD_INFO pEpdInfo) throws SelvyException {

		// Sends one block of audio, letter D and the 16-character command MSG_SPEECH_DATA:,
		// followed by a one-byte end flag and nLENG raw bytes; e.g. nLENG 3200 gives uLEN1 = 3200
		// + 1 + 20 + 14 + 16 = 3251 and header lengths 3231 and 3217. The server's status word is
		// copied into pEpdInfo.
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		String cTMP1 = "MSG_SPEECH_DATA:";

		uLEN1 = nLENG + 1 + 20 + 14 + cTMP1.length();
		// ... +1 for end-of-stream flag
		// ... +20 for Header Packet
		// ... +14 for data sub-header

		cPACK = new byte[uLEN1];

		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if (SERVICE_STATUS == NOT_CONNECTED) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {

			// Both length fields include the flag byte, hence the + 1 in each.
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
					.append(dFormat.format(14 + nLENG + cTMP1.length() + 1)).append("  D ")
					.append(dFormat.format(nLENG + cTMP1.length() + 1)).append(" " + cTMP1);

			dPACK = sPACK.toString().getBytes();
			for (int i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}
			// The flag is a single ASCII character right after the command text: '1' only when
			// bEND is exactly 1, '0' for any other value.
			if (bEND == 1) {
				cPACK[dPACK.length] = '1';
			} else {
				cPACK[dPACK.length] = '0';
			}

			// Copies nLENG bytes of audio after the flag; cBUFF must hold at least nLENG bytes or
			// ArrayIndexOutOfBoundsException escapes uncaught. With nLENG 0 only the header and
			// flag are sent.
			for (int i = 0; i < nLENG; i++) {
				cPACK[i + dPACK.length + 1] = cBUFF[i];
			}

			// Header, flag and audio go out in one write, e.g. 3251 bytes for 3200 bytes of audio.
			out.write(cPACK);

			byte[] s_head_buf = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			String packLeng = pack.getLENG().trim();

			int packLen = Utils.getNumber(packLeng);

			byte[] buffer1 = Utils.readFully(in, packLen);

			String str_body = new String(buffer1, getCharEncoding());
			// Each known status word is matched exactly and copied into pEpdInfo as the
			// LVCSR_EPD_STAT of the same name. All of them count as success, including EPD_ERROR
			// and the two time-over words, so the caller must inspect pEpdInfo to learn what the
			// server reported.
			if (str_body.equals("RECEIV_OK")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("RECEIV_OK_SPEECH")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK_SPEECH);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("EPD_FOUND")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.EPD_FOUND);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("START_TIME_OVER")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.START_TIME_OVER);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("DURATION_TIME_OVER")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.DURATION_TIME_OVER);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("EPD_ERROR")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.EPD_ERROR);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.equals("SECTION_FOUND")) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				pEpdInfo.setOutput(LVCSR_EPD_STAT.SECTION_FOUND);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			} else if (str_body.indexOf("ASR_NACK") != -1) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] ASR_NACK");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				return LVCSR_RESULT.LVCSR_FAIL;
			}
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_DATA IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_DATA] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_DATA SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		// Any other body, e.g. an unknown status word, is treated as RECEIV_OK and returns success
		// without storing an error result, so pHEAD keeps whatever the previous call recorded.
		pEpdInfo.setOutput(LVCSR_EPD_STAT.RECEIV_OK);
		return LVCSR_RESULT.LVCSR_SUCCESS;

	}

    /**
     * 입력된 파일을 기반으로 인식을 수행한다.
     * @param pDataFile 인식에 사용할 파일 데이터
     * @return LVCSR_SUCCESS - 파일데이터 전송 성공, LVCSR_FAIL - 파일데이터 전송 실패
     * @throws SelvyException  Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_FILE_DATA(LVCSR_DATA_FILE pDataFile) throws SelvyException
    {
        // Sends a whole file payload in one data packet with letter F and the 16-character command
        // MSG_SPEECH_FILE:; success requires ASR_ACK in the reply body, any other body ends at
        // Channel Limit.
        int uLEN1 = 0;

        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "MSG_SPEECH_FILE:";

        uLEN1 = pDataFile.getByteSize() + 20 + 14 + cTMP1.length();

        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == NOT_CONNECTED )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            // E.g. a 1000-byte file payload gives uLEN1 = 1000 + 20 + 14 + 16 = 1050 and header
            // lengths 1030 and 1016.
            sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataFile.getByteSize() + cTMP1.length())).append("  F ").append(dFormat.format(pDataFile.getByteSize() + cTMP1.length())).append(" " + cTMP1);

            dPACK = sPACK.toString().getBytes();

            for(int i=0; i<dPACK.length; i++)
                cPACK[i] = dPACK[i];

            // The file bytes follow the header directly; getByte must supply at least getByteSize
            // bytes.
            System.arraycopy(pDataFile.getByte(),0,cPACK, dPACK.length, pDataFile.getByteSize());

            out.write(cPACK);

            byte[] s_head_buf = Utils.readFully(in, 20);
            String str_head = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            String packLeng = pack.getLENG().trim();

            int packLen = Utils.getNumber(packLeng);

            byte[] buffer1 = Utils.readFully(in, packLen);
            String str_body = new String(buffer1, getCharEncoding());

            // Any position of ASR_ACK in the body counts, not just the start.
            int retValue = str_body.indexOf("ASR_ACK");

            if( retValue != -1)
            {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] SUCCESS");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);

                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_FILE_DATA IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_FILE_DATA SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // Reached when the body lacked ASR_ACK.
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_FILE_DATA] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_FAIL;
    }

    /**
     * 지금까지 인식 결과를 중간에 가져온다.
     * @param pRecgMidResult 서버로 부터 수신한 인식 결과
     * @return LVCSR_SUCCESS - 인식 결과 획득 성공, LVCSR_FAIL - 인식 결과 획득 실패
     * @throws SelvyException Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_MID_PROC(LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException
    {
        // Asks for the recognition result so far with the 10-character MID_RESULT command and
        // decodes the binary reply into pRecgMidResult. After a 34-byte head and the 20-byte tag
        // ASR_RESULT_MID_INFO:, fields are read strictly in order: result length and text, a
        // 4-byte engine detection flag, a token count and then each token with its phonemes. There
        // is no ACK check: any reply that decodes without a stream error is success.
        long nRCNT = 0; // 결과 토큰 개수

        StringBuffer cPACK  = new StringBuffer();
        String cTMP1 = "MID_RESULT";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == NOT_CONNECTED )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            // 30-byte control packet, e.g. "051234 C 0000000010 MID_RESULT" for port 51234.
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());

            // The 34 bytes are head and sub-header together, parsed with setCASRHeadPack2; nothing
            // from pack bounds the reads that follow, so the decoding below must consume exactly
            // what the server sent or later replies start at the wrong byte.
            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            // The tag is read only to move past it; its content is not compared with cTMP2, only
            // its length matters.
            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());

            // Each long on the wire takes 8 bytes; the text then takes exactly this many bytes and
            // is trimmed, so the stored text may be shorter than the stored length.
            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int) nResultLen);
            pResult = pResult.trim();
            pRecgMidResult.setStrResult(pResult);

            // The detection flag is the only 4-byte integer in this layout.
            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            // With a count of zero or less no array is built and setDataResult is not called, so
            // pRecgMidResult keeps any data result it held before.
            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                // Per token the order is length, text, start, end, score (8-byte little-endian
                // double) and phoneme count; each phoneme is length, text, duration and score. A
                // token with 6 bytes of text and one 3-byte phoneme consumes 8+6+8+8+8+8 plus
                // 8+3+8+8, i.e. 73 bytes.
                for( int i=0; i<nRCNT; i++ )
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();

                    String pTokenStr = getBufferString((int)nTokenStrLen);

                    long nStart = getBufferLong();

                    long nEnd = getBufferLong();

                    double dScore = getBufferDouble();

                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];

                        for( int j=0; j<nResultPhCnt; j++ )
                        {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();

                            long nPhTokenStrLen = getBufferLong();

                            String pPhTokenStr = getBufferString((int)nPhTokenStrLen);

                            long nDuration = getBufferLong();

                            double dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }

                    }

                    // The token is filled only after all its fields and phonemes were read, so an
                    // exception mid-token leaves that slot with default values.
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
        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PROC SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // Success is recorded even for an empty result text; compare
        // ASR_SVC_RECG_MID_PHONICS_PROC, which treats that as a NACK.
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * 대사인식 설정정보를 전송하고 지금까지 대사인식 결과를 되돌려 받는다.
     * @param pDataPhonics   대사인식 설정정보
     * @param pRecgMidResult 인식결과
     * @return LVCSR_SUCCESS - 인식 결과 획득 성공, LVCSR_FAIL - 인식 결과 획득 실패
     * @throws SelvyException  Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_SET_PHONICS_PROC(LVCSR_DATA_PHONICS pDataPhonics, LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException
    {
        // Sends phonics settings as a data packet (letter O, 12-character SET_PHONICS:) and
        // decodes the reply as a mid result in the same layout as ASR_SVC_RECG_MID_PROC. An empty
        // trimmed result text is recorded as a server NACK, although pRecgMidResult has been
        // filled by then.
        long nRCNT = 0; // 결과 토큰 개수

        int uLEN1 = 0;

        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_PHONICS:";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        uLEN1 = pDataPhonics.getByteSize() + 20 + 14 + cTMP1.length();

        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == NOT_CONNECTED )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            // E.g. a 50-byte payload gives uLEN1 = 50 + 20 + 14 + 12 = 96 and header lengths 76
            // and 62.
            sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14+pDataPhonics.getByteSize()+cTMP1.length())).append("  O ").append(dFormat.format(pDataPhonics.getByteSize()+cTMP1.length())).append(" "+cTMP1);

            dPACK = sPACK.toString().getBytes();

            for(int i = 0; i < dPACK.length; i++)
                cPACK[i] = dPACK[i];

            System.arraycopy(pDataPhonics.getByte(), 0, cPACK, dPACK.length, pDataPhonics.getByteSize());

            out.write(cPACK);

            // This reply is a mid result rather than an ACK, so it is read with the 34-byte head
            // and tag like ASR_SVC_RECG_MID_PROC.
            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());

            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int)nResultLen);
            pResult = pResult.trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                for( int i=0; i<nRCNT; i++ )
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd = getBufferLong();
                    double dScore = getBufferDouble();

                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];

                        for( int j=0; j<nResultPhCnt; j++ )
                        {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();

                            long nPhTokenStrLen = getBufferLong();

                            String pPhTokenStr = getBufferString((int)nPhTokenStrLen);

                            long nDuration = getBufferLong();

                            double dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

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

            // The decoded counts and tokens stay on pRecgMidResult even though the call fails
            // here.
            if( pResult.equals("") )
            {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);

                return LVCSR_RESULT.LVCSR_FAIL;
            }

        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_SET_PHONICS_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_SET_PHONICS_PROC SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * 지금까지 대사인식 결과를 중간에 가져온다.
     * @param pRecgMidResult 서버로부터 수신한 인식 결과
     * @return LVCSR_SUCCESS - 인식 결과 획득 성공, LVCSR_FAIL - 인식 결과 획득 실패
     * @throws SelvyException Stream Error
     */
    public LVCSR_RESULT ASR_SVC_RECG_MID_PHONICS_PROC(LVCSR_RECOG_MID_RESULT pRecgMidResult) throws SelvyException
    {
        // Same reply layout as ASR_SVC_RECG_MID_PROC, requested with the 18-character
        // MID_PHONICS_RESULT command; an empty trimmed result text makes the call fail after
        // pRecgMidResult was filled.
        long nRCNT = 0; // 결과 토큰 개수

        StringBuffer cPACK  = new StringBuffer();
        String cTMP1 = "MID_PHONICS_RESULT";
        String cTMP2 = "ASR_RESULT_MID_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if( SERVICE_STATUS == NOT_CONNECTED )
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            // 38-byte control packet, e.g. "051234 C 0000000018 MID_PHONICS_RESULT".
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" "+cTMP1);
            out.write(cPACK.toString().getBytes());

            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());

            long nResultLen = getBufferLong();
            pRecgMidResult.setResultLen(nResultLen);

            String pResult = getBufferString((int)nResultLen);
            pResult = pResult.trim();
            pRecgMidResult.setStrResult(pResult);

            int bEngineDetectionFlag = getBufferInt();
            pRecgMidResult.setEngineDetectionFlag(bEngineDetectionFlag);

            nRCNT = getBufferLong();
            pRecgMidResult.setCount(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                for( int i=0; i<nRCNT; i++ )
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd = getBufferLong();
                    double dScore = getBufferDouble();

                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;

                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];

                        for( int j=0; j<nResultPhCnt; j++ )
                        {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();

                            long nPhTokenStrLen = getBufferLong();

                            String pPhTokenStr = getBufferString((int)nPhTokenStrLen);

                            long nDuration = getBufferLong();

                            double dPhoScore = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }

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

            if( pResult.equals("") ) // ASR_NACK
            {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);

                return LVCSR_RESULT.LVCSR_FAIL;
            }
        }
        catch (IOException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PHONICS_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }
        catch (SelvyException e)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_MID_PHONICS_PROC SelvyException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_MID_PHONICS_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * Turns a length or count read from the wire into an int, rejecting negatives and values above
     * Integer.MAX_VALUE with IOException, e.g. -1 or 3000000000. The caller's IOException handler
     * then records eERROR_SERVER, so no array or read is attempted with such a size.
     */
    private static int toLength(long value) throws IOException {
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new IOException("Invalid length : " + value);
        }
        return (int) value;
    }

    /**
     * Requests the detailed phonics result with the 18-character DET_PHONICS_RESULT command. The
     * reply is the 34-byte head, the 20-byte tag ASR_RESULT_DET_INFO:, then result text, JSON
     * text, a confidence double, a token count with tokens and phonemes, and 16 raw EPD bytes.
     * Every length and count passes through toLength before use, and arrays are built from lists
     * as entries arrive.
     */
    public LVCSR_RESULT ASR_SVC_RECG_DET_PHONICS_PROC(LVCSR_RECOG_PHONICS_RESULT pRecgPhonicsResult)
    		throws SelvyException {
        StringBuffer cPACK = new StringBuffer();
        String cTMP1 = "DET_PHONICS_RESULT";
        String cTMP2 = "ASR_RESULT_DET_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length()))
                    .append(" " + cTMP1);
            out.write(cPACK.toString().getBytes());
            byte[] s_head_buf = Utils.readFully(in, 34);

            String byt_buf = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);
            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());

            long nResultLen = getBufferLong();
            pRecgPhonicsResult.setResultLen(nResultLen);

            // A result length of 0 reads nothing and gives an empty string; -1 or anything above
            // Integer.MAX_VALUE ends the call as eERROR_SERVER.
            String pResult = getBufferString(toLength(nResultLen)).trim();
            pRecgPhonicsResult.setStrResult(pResult);

            long nJsonLen = getBufferLong();
            pRecgPhonicsResult.setJsonLen(nJsonLen);

            String pJson = getBufferString(toLength(nJsonLen)).trim();
            pRecgPhonicsResult.setStrJson(pJson);

            double dConfidScore = getBufferDouble();
            pRecgPhonicsResult.setConfidScore(dConfidScore);

            long nRCNT = getBufferLong();
            pRecgPhonicsResult.setDataCnt(nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;

            if (nRCNT > 0) {
                // The lists grow with the entries actually read, so a huge declared count fails on
                // the stream before a large array is allocated.
                int resultCount = toLength(nRCNT);
                List<LVCSR_DATA_RESULT> resultDataList = new ArrayList<LVCSR_DATA_RESULT>();

                for (int i = 0; i < resultCount; i++) {
                    LVCSR_DATA_RESULT resultData = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString(toLength(nTokenStrLen));
                    long nStart = getBufferLong();
                    long nEnd = getBufferLong();
                    double dScore = getBufferDouble();
                    long nResultPhCnt = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;
                    if (nResultPhCnt > 0) {
                        int phonemeCount = toLength(nResultPhCnt);
                        List<LVCSR_DATA_PHONEME> phonemeDataList = new ArrayList<LVCSR_DATA_PHONEME>();

                        for (int j = 0; j < phonemeCount; j++) {
                            LVCSR_DATA_PHONEME phonemeData = new LVCSR_DATA_PHONEME();

                            long nPhTokenStrLen = getBufferLong();
                            String pPhTokenStr = getBufferString(toLength(nPhTokenStrLen));

                            long nDuration = getBufferLong();
                            double dPhoScore = getBufferDouble();

                            phonemeData.setPhTokenLen(nPhTokenStrLen);
                            phonemeData.setStrPhToken(pPhTokenStr);
                            phonemeData.setDuration(nDuration);
                            phonemeData.setScore(dPhoScore);
                            phonemeDataList.add(phonemeData);
                        }
                        ResultPhonemeDataArray = phonemeDataList.toArray(new LVCSR_DATA_PHONEME[0]);

                    }
                    resultData.setTokenLen(nTokenStrLen);
                    resultData.setStrToken(pTokenStr);
                    resultData.setStart(nStart);
                    resultData.setEnd(nEnd);
                    resultData.setScore(dScore);
                    resultData.setResultPhCnt(nResultPhCnt);
                    resultData.setResultPhoneme(ResultPhonemeDataArray);
                    resultDataList.add(resultData);
                }
                // toArray with a zero-length array returns a new array sized to the list, holding
                // exactly the tokens read.
                ResultDataArray = resultDataList.toArray(new LVCSR_DATA_RESULT[0]);
                pRecgPhonicsResult.setDataResult(ResultDataArray);
            }

            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();

            // The EPD block is a fixed 16 bytes handed unparsed to LVCSR_DATA_EPD.setByte; it is
            // read whether or not tokens came, so it always closes this reply.
            byte[] nEpdStartBuf = Utils.readFully(in, 16);
            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);
            pRecgPhonicsResult.setResultEPD(ResultDataEpd);

            // Success is judged by the JSON text, not the plain result: an empty trimmed JSON
            // string is recorded as a NACK.
            if (pJson.equals("")) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_DET_PHONICS_PROC IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RECG_DET_PHONICS_PROC SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_DET_PHONICS_PROC] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * Requests the server's resource data with a fixed 30-byte packet: the 20-byte head declaring
     * 10 more bytes, then " R 000000 ", a short sub-header whose length field is six zeros. The
     * reply is a 20-byte head, a 14-byte block that must contain ASR_ACK -c, and packLen - 14 raw
     * bytes handed to pDataResource; e.g. a declared length of 114 leaves 100 payload bytes.
     */
    public LVCSR_RESULT ASR_SVC_RESOURCE(LVCSR_DATA_RESOURCE pDataResource) throws SelvyException {
        StringBuffer cPACK = new StringBuffer();

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            // For port 51234 the bytes are "051234 D 0000000010  R 000000 ", 30 in all; no command
            // text follows.
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(10)).append("  R ")
                    .append("000000 ");
            out.write(cPACK.toString().getBytes());
            byte[] s_head_buf = Utils.readFully(in, 20);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            // The first 14 body bytes are read apart from the rest as an acknowledgement block.
            byte[] headerbuffer = Utils.readFully(in, 14);
            byt_buf = new String(headerbuffer, getCharEncoding());
            // The empty branch means only a missing ASR_ACK -c acts here; the block is otherwise
            // discarded.
            if (byt_buf.contains("ASR_ACK -c")) {
            } else {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }
            // The long arithmetic keeps the subtraction from wrapping; a declared length under 14
            // gives a negative value that toLength rejects as IOException.
            byte[] headerbuffer1 = Utils.readFully(in, toLength((long) packLen - 14));

            // The bytes are passed on raw; how they are split into fields is up to
            // LVCSR_DATA_RESOURCE.setByte.
            pDataResource.setByte(headerbuffer1);
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RESOURCE IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_RESOURCE SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RESOURCE] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * Same exchange as ASR_SVC_RESOURCE with letter Q: a 30-byte request, an acknowledgement block
     * that must contain ASR_ACK -c, and the remaining packLen - 14 bytes handed raw to
     * pDataChannel.setByte.
     */
    public LVCSR_RESULT ASR_SVC_CHANNEL(LVCSR_DATA_CHANNEL pDataChannel) throws SelvyException {
        StringBuffer cPACK = new StringBuffer();

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            cPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(10)).append("  Q ")
                    .append("000000 ");
            out.write(cPACK.toString().getBytes());
            byte[] s_head_buf = Utils.readFully(in, 20);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);

            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);
            byte[] headerbuffer = Utils.readFully(in, 14);
            byt_buf = new String(headerbuffer, getCharEncoding());
            if (byt_buf.contains("ASR_ACK -c")) {
            } else {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }
            byte[] headerbuffer1 = Utils.readFully(in, toLength((long) packLen - 14));

            pDataChannel.setByte(headerbuffer1);
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CHANNEL IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CHANNEL SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_CHANNEL] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * Sends a date term (letter S, 10-character SET_STATS:) and receives statistics. The
     * acknowledgement is looked for in the first 14 body bytes, as plain ASR_ACK without the -c
     * that ASR_SVC_RESOURCE requires, and the remaining packLen - 14 bytes go raw to
     * pDataStatDate.setByte.
     */
    public LVCSR_RESULT ASR_SVC_STAT(LVCSR_DATA_DATETERM pDataTerm, LVCSR_DATA_STATDATE pDataStatDate)
    		throws SelvyException {

        int uLEN1 = 0;
        StringBuffer sPACK = new StringBuffer();
        byte[] cPACK = null;
        byte[] dPACK = null;

        String cTMP1 = "SET_STATS:";

        // E.g. a 16-byte date term gives uLEN1 = 20 + 14 + 10 + 16 = 60 and header lengths 40 and
        // 26.
        uLEN1 = 20 + (14) + cTMP1.length() + pDataTerm.getByteSize();
        cPACK = new byte[uLEN1];

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_STAT] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ")
                    .append(dFormat.format(14 + pDataTerm.getByteSize() + cTMP1.length())).append("  S ")
                    .append(dFormat.format(pDataTerm.getByteSize() + cTMP1.length())).append(" " + cTMP1);
            dPACK = sPACK.toString().getBytes();

            for (int i = 0; i < dPACK.length; i++) {
                cPACK[i] = dPACK[i];
            }

            // the date term payload follows the text header
            System.arraycopy(pDataTerm.getByte(), 0, cPACK, dPACK.length, pDataTerm.getByteSize());

            out.write(cPACK);

            byte[] s_head_buf = Utils.readFully(in, 20);
            String str_head = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);

            String packLeng = pack.getLENG().trim();

            int packLen = Utils.getNumber(packLeng);
            // The 14-byte block is read and tested apart from the statistics bytes that follow it.
            byte[] headerbuffer = Utils.readFully(in, 14);
            str_head = new String(headerbuffer, getCharEncoding());

            if (str_head.indexOf("ASR_ACK") != -1) {
            } else {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_STAT] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            byte[] headerbuffer1 = Utils.readFully(in, toLength((long) packLen - 14));

            pDataStatDate.setByte(headerbuffer1);
        } catch (IOException e) {
            // Failures of this method print no log line; only the stored error result records
            // them.
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_STAT] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_STAT] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_STAT] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * ASR_SVC_MODEL
     * @param pDataModel:Model & Keyword List
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_MODEL(LVCSR_DATA_MODEL pDataModel) throws SelvyException {
        // Fetches the model list with a 30-byte packet of letter M. The reply head is read as 34
        // bytes at once and must contain ASR_ACK; no tag follows. Then come a model count and per
        // model its id, name length and name, type, sampling rate, a 4-byte little-endian acoustic
        // scale, keyword count and per keyword its id, name length and name.
        long serviceID = 0;
        /* Model Set */
        long uMCNT = 0;
        long nModelID = 0;
        long nModelNameLen = 0;
        String pModelName = "";
        long nModelType = 0;
        long nSamplingRate = 0;
        float fAcousticScale = 0;
        long nKwdCnt = 0;

        /* Keyword List */
        long nKwdID = 0;
        long nKwdNameLen = 0;
        String pKwdName = "";
        StringBuffer cPACK = new StringBuffer();

        LVCSR_MODEL_LIST[] ResultDataArray = null;
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_MODEL] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {

            serviceID = ASR_SVC_ID();
            // For port 51234: "051234 D 0000000010  M 000000 ". The letter M is also used by
            // ASR_SVC_RECG_SET_EPD_MARGIN, whose packet carries a 10-digit length and a command.
            cPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(10)).append("  M ").append("000000 ");
            byte[] cPACK1 = cPACK.toString().getBytes();
            out.write(cPACK1);

            /* Read Data */
            byte[] s_head_buf = Utils.readFully(in, 34);

            String byt_buf = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            // Only the first 20 bytes are parsed by setCASRHeadPack and no field of pack is used
            // afterwards.
            pack.setCASRHeadPack(byt_buf);
            // The acknowledgement is searched for in the raw 34 head bytes, so it must appear
            // within them.
            if (byt_buf.indexOf("ASR_ACK") == -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_MODEL] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            // The model count is the first field after the head; there is no tag to skip in this
            // reply.
            uMCNT = getBufferLong();
            pDataModel.setModelCnt(uMCNT);

            // A count of zero or less stores a null model array, so callers see null rather than
            // an empty array.
            if (uMCNT > 0) {
                ResultDataArray = new LVCSR_MODEL_LIST[(int) uMCNT];
                for (int i = 0; i < uMCNT; i++) {
                    ResultDataArray[i] = new LVCSR_MODEL_LIST();
                    /* Model ID */
                    nModelID = getBufferLong();
                    /* Model Name */
                    nModelNameLen = getBufferLong();
                    // The name length is cast to int; 0 or less yields an empty name and consumes
                    // no bytes.
                    pModelName = getBufferString((int) nModelNameLen);
                    /* Model Type */
                    nModelType = getBufferLong();
                    /* Model samplerate */
                    nSamplingRate = getBufferLong();
                    /* Acoustic Scale */
                    fAcousticScale = getBufferFloat();
                    /* Keyword Count */
                    nKwdCnt = getBufferLong();
                    /* Keyword Info */
                    LVCSR_KWD_LIST[] ResultKwdDataArray = null;

                    if (nKwdCnt > 0) {
                        ResultKwdDataArray = new LVCSR_KWD_LIST[(int) nKwdCnt];
                        for (int j = 0; j < nKwdCnt; j++) {
                            ResultKwdDataArray[j] = new LVCSR_KWD_LIST();
                            /* Keyword ID */
                            nKwdID = getBufferLong();
                            /* Keyword Name */
                            nKwdNameLen = getBufferLong();
                            pKwdName = getBufferString((int) nKwdNameLen);

                            ResultKwdDataArray[j].setKwdID(nKwdID);
                            ResultKwdDataArray[j].setKwdNameLen(nKwdNameLen);
                            ResultKwdDataArray[j].setKwdName(pKwdName);
                        }// for Keyword
                    }

                    ResultDataArray[i].setModelID(nModelID);
                    ResultDataArray[i].setModelNameLen(nModelNameLen);
                    ResultDataArray[i].setModelName(pModelName);
                    ResultDataArray[i].setModelType(nModelType);
                    ResultDataArray[i].setSamplingRate(nSamplingRate);
                    // The acoustic scale is the only 4-byte float in this layout.
                    ResultDataArray[i].setAcousticScale(fAcousticScale);
                    ResultDataArray[i].setKwdCnt(nKwdCnt);
                    ResultDataArray[i].setKwdInfo(ResultKwdDataArray);
                }// for Model
                pDataModel.setModelInfo(ResultDataArray);
            } else {
                pDataModel.setModelInfo(ResultDataArray);
            }

        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_MODEL] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_MODEL IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_MODEL] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_MODEL SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_STAT] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * ASR_SVC_TIMEOUT
     * @param pDataServertimeout
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_TIMEOUT(LVCSR_DATA_SERVERTIMEOUT pDataServertimeout) throws SelvyException {
        // Reads the server's timeout settings with a 30-byte letter-T packet. After a 34-byte head
        // that must contain ASR_ACK, four 8-byte values follow in the order ConnASR, ReadASR,
        // ConnMGR, ReadMGR and are copied into pDataServertimeout in that order.
        long serviceID = 0;
        /* Server TimeOut Set */
        long nConnASRTimeOut = 0;
        long nReadASRTimeOut = 0;
        long nConnMGRTimeOut = 0;
        long nReadMGRTimeOut = 0;

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
        StringBuffer cPACK = new StringBuffer();
        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            serviceID = ASR_SVC_ID();
            // The letter T is shared with ASR_SVC_RECG_SET_LIST; this packet differs by declaring
            // only 10 bytes after the head, carrying six zeros as its second length and no command
            // text.
            cPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(10)).append("  T ").append("000000 ");
            byte[] cPACK1 = cPACK.toString().getBytes();
            out.write(cPACK1);

            /* Read Data */
            byte s_head_buf[] = Utils.readFully(in, 34);

            String byt_buf = new String(s_head_buf, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(byt_buf);
            // The four values follow the head immediately, with no tag in between.
            if (byt_buf.indexOf("ASR_ACK") == -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
                pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] ASR_NACK");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_FAIL;
            }

            /* ASR_SVC_TIMEOUT Protocol 요청시 필요한 Body 정보 수집 */
            nConnASRTimeOut = getBufferLong();
            nReadASRTimeOut = getBufferLong();
            nConnMGRTimeOut = getBufferLong();
            nReadMGRTimeOut = getBufferLong();

            pDataServertimeout.setConnASRTimeOut(nConnASRTimeOut);
            pDataServertimeout.setReadASRTimeOut(nReadASRTimeOut);
            pDataServertimeout.setConnMGRTimeOut(nConnMGRTimeOut);
            pDataServertimeout.setReadMGRTimeOut(nReadMGRTimeOut);
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_TIMEOUT IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_TIMEOUT] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_TIMEOUT SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_STAT] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * ASR_SVC_CREATE_WORD
     * @param pDataWord: CREATE_COMMON_LEXICON Info
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_CREATE_WORD(LVCSR_DATA_WORD pDataWord) throws SelvyException {
        // Sends pDataWord under the letter A and the 27-character command
        // CREATE_COMMON_LEXICON_DATA:, then succeeds on ASR_ACK in the reply body; e.g. a 200-byte
        // payload gives uLEN1 = 200 + 20 + 14 + 27 = 261 and header lengths 241 and 227.
        long serviceID = 0;
        byte[] cPACK;
        String cTMP1 = "CREATE_COMMON_LEXICON_DATA:";
        StringBuffer sPACK = new StringBuffer();
        int uLEN1 = 0;
        byte dPACK[] = null;
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        /* 20-byte head + 14-byte body prefix + command + word data */
        uLEN1 = pDataWord.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try {
            serviceID = ASR_SVC_ID();
            // Both length fields count the 27-character command plus the payload, the first adding
            // the 14-byte sub-header.
            sPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(14 + pDataWord.getByteSize() + cTMP1.length())).append("  A ").append(dFormat.format(pDataWord.getByteSize() + cTMP1.length())).append(" " + cTMP1);
            dPACK = sPACK.toString().getBytes();
            for (int i = 0; i < dPACK.length; i++) {
                cPACK[i] = dPACK[i];
            }
            System.arraycopy(pDataWord.getByte(), 0, cPACK, dPACK.length, pDataWord.getByteSize());

            out.write(cPACK);

            byte buffer2[] = Utils.readFully(in, 20);
            String str_head = new String(buffer2, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            // The body length comes from the 20-byte head; the whole body is read before the
            // ASR_ACK test, so nothing is left in the stream.
            byte buffer1[] = Utils.readFully(in, packLen);
            String str_body = new String(buffer1, getCharEncoding());

            if (str_body.indexOf("ASR_ACK") != -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
                pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] SUCCESS");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CREATE_WORD IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_CREATE_WORD SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_CREATE_WORD] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_FAIL;
    }

    /**
     * ASR_SVC_DELETE_WORD
     * @param pDataWordKwd: DELETE_COMMON_LEXICON Info
     * @return LVCSR_RESULT [LVCSR_SUCCESS,LVCSR_FAIL]
     * @throws SelvyException
     */
    public LVCSR_RESULT ASR_SVC_DELETE_WORD(LVCSR_DATA_WORD_KWD pDataWordKwd) throws SelvyException {
        // Same exchange as ASR_SVC_CREATE_WORD with letter D, which ASR_SVC_RECG_DATA also uses,
        // and the 27-character command DELETE_COMMON_LEXICON_DATA:; e.g. a 12-byte payload gives
        // uLEN1 = 12 + 20 + 14 + 27 = 73 and header lengths 53 and 39.
        long serviceID = 0;
        byte[] cPACK;
        String cTMP1 = "DELETE_COMMON_LEXICON_DATA:";
        StringBuffer sPACK = new StringBuffer();
        int uLEN1 = 0;
        byte dPACK[] = null;
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        /* Data serialize */
        uLEN1 = pDataWordKwd.getByteSize() + 20 + 14 + cTMP1.length();
        cPACK = new byte[uLEN1];

        /* model I/F API Error Handling Part */
        if (SERVICE_STATUS == NOT_CONNECTED) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] Connect Fail");
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            return LVCSR_RESULT.LVCSR_FAIL;
        }
        try {
            serviceID = ASR_SVC_ID();
            // Only the letter and the command text distinguish this header from the create
            // request.
            sPACK.append(hFormat.format(serviceID)).append(" D ").append(dFormat.format(14 + pDataWordKwd.getByteSize() + cTMP1.length())).append("  D ").append(dFormat.format(pDataWordKwd.getByteSize() + cTMP1.length())).append(" " + cTMP1);
            dPACK = sPACK.toString().getBytes();
            for (int i = 0; i < dPACK.length; i++) {
                cPACK[i] = dPACK[i];
            }

            System.arraycopy(pDataWordKwd.getByte(), 0, cPACK, dPACK.length, pDataWordKwd.getByteSize());

            out.write(cPACK);

            byte buffer2[] = Utils.readFully(in, 20);
            String str_head = new String(buffer2, getCharEncoding());

            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack(str_head);
            String packLeng = pack.getLENG().trim();
            int packLen = Utils.getNumber(packLeng);

            byte buffer1[] = Utils.readFully(in, packLen);
            String str_body = new String(buffer1, getCharEncoding());

            if (str_body.indexOf("ASR_ACK") != -1) {
                pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
                pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] SUCCESS");
                ASR_SVC_SET_ERROR_RESULT(pErrorResult);
                return LVCSR_RESULT.LVCSR_SUCCESS;
            }
        } catch (IOException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] IOException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_DELETE_WORD IOException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] SelvyException : " + e.getMessage());
            ASR_SVC_SET_ERROR_RESULT(pErrorResult);
            System.err.println("[ASR_SVC_DELETE_WORD SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
        pErrorResult.setErrorMsg("[ASR_SVC_DELETE_WORD] Channel Limit");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);
        return LVCSR_RESULT.LVCSR_FAIL;
    }

    /**
     * Shared decoder for the seven final-result requests; cSendMsg is the command text. Whatever
     * the command, the reply is decoded with one fixed layout: 34-byte head, the 16-byte tag
     * ASR_RESULT_INFO:, result text, confidence, token list, sentence list, 16 EPD bytes, address
     * block, keyword list and SMI block. The server must send every section for every command or
     * the stream falls out of step.
     */
    private LVCSR_RESULT ASR_SVC_RECG_SUB_PROC(String cSendMsg, LVCSR_RECOG_RESULT pRecgResult) throws SelvyException
    {
        StringBuffer			cPACK = new StringBuffer();
        long					nRCNT=0;
        String                  cTMP1=cSendMsg;
        String                  cTMP2 = "ASR_RESULT_INFO:";

        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if(SERVICE_STATUS == NOT_CONNECTED)
        {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
            // The command text is part of the stored message, so the caller can tell which wrapper
            // failed.
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] "  + cSendMsg +" Connect Fail");

            ASR_SVC_SET_ERROR_RESULT( pErrorResult );
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        try
        {
            cPACK.append(hFormat.format(ASR_SVC_ID()));
            cPACK.append(" ");
            cPACK.append( "C" );
            cPACK.append(" ");
            cPACK.append( dFormat.format( cTMP1.length() ) ).append( " " + cTMP1);

            // One write of the control packet, e.g. "051234 C 0000000010 SMI_RESULT" for port
            // 51234.
            out.write(cPACK.toString().getBytes());

            byte[] s_head_buf = Utils.readFully(in, 34);
            String byt_buf = new String(s_head_buf, getCharEncoding());
            CASRHeadPack pack = new CASRHeadPack();
            pack.setCASRHeadPack2(byt_buf);

            byte[] headerbuffer = Utils.readFully(in, cTMP2.length());

            //1. Result
            long nResultLen = getBufferLong();
            pRecgResult.setResultLen(nResultLen);
            String pResult = getBufferString((int)nResultLen).trim();
            pRecgResult.setStrResult(pResult);

            //2. Confidence Score
            double dConfidScore = getBufferDouble();
            // The confidence double comes right after the text; this layout has no 4-byte engine
            // flag, unlike the mid-result replies.
            pRecgResult.setConfidScore( dConfidScore);

            //3. Result Data : Count
            nRCNT = getBufferLong();
            pRecgResult.setCount( nRCNT);

            LVCSR_DATA_RESULT[] ResultDataArray = null;
            // Tokens use the same wire layout as in the mid-result replies, each with its own
            // phoneme list; a count of zero or less leaves the data result unset.
            if( nRCNT > 0 )
            {
                ResultDataArray = new LVCSR_DATA_RESULT[(int)nRCNT];

                for( int i=0;i<nRCNT;i++)
                {
                    ResultDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd  = getBufferLong();
                    double dScore  = getBufferDouble();
                    long nResultPhCnt  = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;
                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];
                        for(int j=0;j<nResultPhCnt;j++)
                        {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
                            long nPhTokenStrLen = getBufferLong();
                            String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
                            long nDuration  = getBufferLong();
                            double dPhoScore  = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr );
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }
                    ResultDataArray[i].setTokenLen(nTokenStrLen);
                    ResultDataArray[i].setStrToken(pTokenStr );
                    ResultDataArray[i].setStart(nStart);
                    ResultDataArray[i].setEnd(nEnd);
                    ResultDataArray[i].setScore(dScore);
                    ResultDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }
                pRecgResult.setDataResult(ResultDataArray);
            }

            //4. Sent Result Data : Count
            long nSentRCNT = getBufferLong();
            // The sentence list repeats the token layout exactly, each entry with its own phoneme
            // list.
            pRecgResult.setSentCount( nSentRCNT);

            LVCSR_DATA_RESULT[] ResultSentDataArray = null;
            if( nSentRCNT > 0 )
            {
                ResultSentDataArray = new LVCSR_DATA_RESULT[(int)nSentRCNT];

                for( int i=0;i<nSentRCNT;i++)
                {
                    ResultSentDataArray[i] = new LVCSR_DATA_RESULT();

                    long nTokenStrLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenStrLen);
                    long nStart = getBufferLong();
                    long nEnd  = getBufferLong();
                    double dScore  = getBufferDouble();
                    long nResultPhCnt  = getBufferLong();

                    LVCSR_DATA_PHONEME[] ResultPhonemeDataArray = null;
                    if( nResultPhCnt > 0 )
                    {
                        ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[(int)nResultPhCnt];
                        for(int j=0;j<nResultPhCnt;j++)
                        {
                            ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
                            long nPhTokenStrLen = getBufferLong();
                            String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
                            long nDuration  = getBufferLong();
                            double dPhoScore  = getBufferDouble();

                            ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
                            ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr );
                            ResultPhonemeDataArray[j].setDuration(nDuration);
                            ResultPhonemeDataArray[j].setScore(dPhoScore);
                        }
                    }
                    ResultSentDataArray[i].setTokenLen(nTokenStrLen);
                    ResultSentDataArray[i].setStrToken(pTokenStr );
                    ResultSentDataArray[i].setStart(nStart);
                    ResultSentDataArray[i].setEnd(nEnd);
                    ResultSentDataArray[i].setScore(dScore);
                    ResultSentDataArray[i].setResultPhCnt(nResultPhCnt);
                    ResultSentDataArray[i].setResultPhoneme(ResultPhonemeDataArray);
                }
                pRecgResult.setDataSentResult(ResultSentDataArray);
            }

            //5. EPD
            LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
            // The 16 EPD bytes are read unconditionally, so they are on the wire even when both
            // lists are empty.
            byte[] nEpdStartBuf = Utils.readFully(in, 16);
            ResultDataEpd = new LVCSR_DATA_EPD();
            ResultDataEpd.setByte(nEpdStartBuf);
            pRecgResult.setResultEPD(ResultDataEpd);

            //6. Address Result
            //6.1 Address Result : ADDR_USED
            long nADDRUsed = getBufferLong();
            // Address fields follow only when this flag is exactly 1; any other value skips
            // straight to the keyword count.
            pRecgResult.setADDRUsed(nADDRUsed);
            LVCSR_DATA_ADDR ResultDataAddr = new LVCSR_DATA_ADDR();

            if( nADDRUsed == 1 )
            {
                //6.2 Address Result : RESULT
                long nCorrectType  = getBufferLong();
                // Four length-prefixed strings come first, in the order Zipcode, MainAddress,
                // AuxAddress, AdditionalSpeech, all read before the type is mapped.
                long nZipcodeStrLen  = getBufferLong();
                String pZipcodeStr = getBufferString((int)nZipcodeStrLen);
                long nMainAddressStrLen  = getBufferLong();
                String pMainAddressStr = getBufferString((int)nMainAddressStrLen);
                long nAuxAddressStrLen  = getBufferLong();
                String pAuxAddressStr = getBufferString((int)nAuxAddressStrLen);
                long nAdditionalSpeechLen  = getBufferLong();
                String pAdditionalSpeechStr = getBufferString((int)nAdditionalSpeechLen);

                // Codes 0 to 4 map to TYPE_NONE, JIBUN_ADDR, JIBUN_ADDR_KEY, ROAD_ADDR and
                // ROAD_ADDR_KEY; any other code leaves the type unset on ResultDataAddr.
                if( nCorrectType == 0 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.TYPE_NONE);
                else if( nCorrectType == 1 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.JIBUN_ADDR);
                else if( nCorrectType == 2 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.JIBUN_ADDR_KEY);
                else if( nCorrectType == 3 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.ROAD_ADDR );
                else if( nCorrectType == 4 )
                    ResultDataAddr.setCorrectType(LVCSR_TYPE_ADDR.ROAD_ADDR_KEY);

                ResultDataAddr.setZipcodeLen(nZipcodeStrLen);
                ResultDataAddr.setZipcode(pZipcodeStr);
                ResultDataAddr.setMainAddressLen(nMainAddressStrLen);
                ResultDataAddr.setStrMainAddress(pMainAddressStr);
                ResultDataAddr.setAuxAddressLen(nAuxAddressStrLen);
                ResultDataAddr.setStrAuxAddress(pAuxAddressStr);
                ResultDataAddr.setAdditionalSpeechLen(nAdditionalSpeechLen);
                ResultDataAddr.setStrAdditionalSpeech(pAdditionalSpeechStr);

                LVCSR_DATA_SEP_ADDR ResultDataAddrSep = new LVCSR_DATA_SEP_ADDR();

                // Nine more length-prefixed strings follow, in the order Sido, SigunguMain,
                // SigunguSub, Dong, Li, Jibun, RoadName, BldgNo and PoiName, and go into one
                // LVCSR_DATA_SEP_ADDR.
                long nSidoStrLen  = getBufferLong();
                String pSidoStr = getBufferString((int)nSidoStrLen);
                long nSigunguMainStrLen  = getBufferLong();
                String pSigunguMainStr = getBufferString((int)nSigunguMainStrLen);
                long nSigunguSubStrLen  = getBufferLong();
                String pSigunguSubStr = getBufferString((int)nSigunguSubStrLen);
                long nDongStrLen  = getBufferLong();
                String pDongStr = getBufferString((int)nDongStrLen);
                long nLiStrLen  = getBufferLong();
                String pLiStr = getBufferString((int)nLiStrLen);
                long nJibunStrLen  = getBufferLong();
                String pJibunStr = getBufferString((int)nJibunStrLen);
                long nRoadNameStrLen  = getBufferLong();
                String pRoadNameStr = getBufferString((int)nRoadNameStrLen);
                long nBldgNoStrLen  = getBufferLong();
                String pBldgNoStr = getBufferString((int)nBldgNoStrLen);
                long nPoiNameStrLen  = getBufferLong();
                String pPoiNameStr = getBufferString((int)nPoiNameStrLen);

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

            // An LVCSR_DATA_ADDR is stored even when the flag was not 1, so callers get an empty
            // object rather than null.
            pRecgResult.setResultADDR(ResultDataAddr);

            //7. Keyword Result
            //7.1 Keyword Result : KWD_CNT
            long nKCNT = getBufferLong();
            // The keyword count follows the address block directly.
            pRecgResult.setKWDCount( nKCNT);

            LVCSR_DATA_KWD[] ResultKwdDataArray = null;
            if( nKCNT > 0 )
            {
                ResultKwdDataArray = new LVCSR_DATA_KWD[(int)nKCNT];

                for( int i=0;i<nKCNT;i++)
                {
                    ResultKwdDataArray[i] = new LVCSR_DATA_KWD();

                    // Each keyword entry is token text, symbol text, start, end and score;
                    // keywords carry no phoneme list.
                    long nTokenLen = getBufferLong();
                    String pTokenStr = getBufferString((int)nTokenLen);
                    long nSymbolLen = getBufferLong();
                    String pSymbolStr = getBufferString((int)nSymbolLen);
                    long nStart = getBufferLong();
                    long nEnd  = getBufferLong();
                    double dScore  = getBufferDouble();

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
            // Stored again after the if; with a count of zero or less this sets the keyword array
            // to null.
            pRecgResult.setResultKWD(ResultKwdDataArray);

            //8. SMI Result
            //8.1 SMI Result : SMI_USED
            long nSMIUsed = getBufferLong();
            // The SMI flag is the last fixed field of the reply.
            pRecgResult.setSMIUsed(nSMIUsed);
            LVCSR_DATA_SMI ResultDataSmi = new LVCSR_DATA_SMI();

            // The SMI text is read only when the flag is exactly 1; otherwise an empty
            // LVCSR_DATA_SMI is stored.
            if( nSMIUsed == 1 )
            {
                //8.2 SMI Result : RESULT
                long nSmiLen  = getBufferLong();
                String pSmiStr = getBufferString((int)nSmiLen);

                ResultDataSmi.setStrSmi(pSmiStr);
                ResultDataSmi.setSmiLen( nSmiLen);
            }

            pRecgResult.setResultSMI(ResultDataSmi);

        }catch(IOException e){
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] "  + cSendMsg +" IOException : " + e.getMessage());

            ASR_SVC_SET_ERROR_RESULT( pErrorResult );

            System.err.println("[ASR_SVC_RECG_PROC IOException] : " + e.getMessage());

            return LVCSR_RESULT.LVCSR_FAIL;
        } catch (SelvyException e) {
            pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
            pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] "  + cSendMsg +" SelvyException : " + e.getMessage());

            ASR_SVC_SET_ERROR_RESULT( pErrorResult );

            System.err.println("[ASR_SVC_RECG_PROC SelvyException] : " + e.getMessage());
            return LVCSR_RESULT.LVCSR_FAIL;
        }

        // Reached only when every section decoded; no acknowledgement word is checked in this
        // layout.
        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_RECG_PROC] SUCCESS");

        ASR_SVC_SET_ERROR_RESULT( pErrorResult );
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * SEND_RESULT is 11 characters, so the request is 31 bytes.
     */
    public LVCSR_RESULT ASR_SVC_RECG_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "SEND_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    /**
     * STR_RESULT, a 30-byte request; the reply is decoded with the same full layout.
     */
    public LVCSR_RESULT ASR_SVC_RECG_STR_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "STR_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    /**
     * WORD_RESULT, a 31-byte request.
     */
    public LVCSR_RESULT ASR_SVC_RECG_WORD_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "WORD_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    /**
     * SENT_RESULT, a 31-byte request.
     */
    public LVCSR_RESULT ASR_SVC_RECG_SENT_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "SENT_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    /**
     * ADDR_RESULT, a 31-byte request; the address block is decoded only if the server sets its
     * flag to 1.
     */
    public LVCSR_RESULT ASR_SVC_RECG_ADDR_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "ADDR_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    /**
     * KWD_RESULT, a 30-byte request.
     */
    public LVCSR_RESULT ASR_SVC_RECG_KWD_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "KWD_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

    /**
     * SMI_RESULT, a 30-byte request; the SMI text is decoded only if the server sets its flag to
     * 1.
     */
    public LVCSR_RESULT ASR_SVC_RECG_SMI_PROC( LVCSR_RECOG_RESULT pRecgResult ) throws SelvyException
    {
        String cSendMsg = "SMI_RESULT";

        return ASR_SVC_RECG_SUB_PROC( cSendMsg, pRecgResult);
    }

	/**
	 * Returns array unchanged when index already fits; otherwise a copy whose length is the larger
	 * of index + 1 and twice the current length, capped at count and Integer.MAX_VALUE. From an
	 * empty array with count 5, indexes 0 to 4 give lengths 1, 2, 4, 4, 5, so a completed loop
	 * leaves exactly count slots and memory grows only with entries that actually arrived.
	 */
	private static <T> T[] ensureCapacity(T[] array, int index, long count) {
		if (index < array.length)
			return array;
		// The arithmetic is done in long so that doubling a large length cannot overflow int
		// before the cap applies.
		long capacity = Math.min(Math.min(count, Integer.MAX_VALUE), Math.max(index + 1L, array.length * 2L));
		return Arrays.copyOf(array, (int)capacity);
	}
	
	/**
	 * Sends character timing settings (letter I, 13-character SET_ADD_INFO:) and decodes extra
	 * statistics: a character sum, eps, noise and total times, a characters-per-second double, a
	 * list of waveform sizes, and a list of character entries each holding a long sum and a double
	 * rate.
	 */
	public LVCSR_RESULT ASR_SVC_RECG_ADD_INFO(LVCSR_DATA_CHAR_TIME pCharTime, LVCSR_RECOG_ADD_INFO pRecgAddInfo) throws SelvyException
	{
		byte[] s_head_buf;
		long nRCNT = 0; // RECOG_RESULT_INFO
						// 결과데이터가 몇개가 있는지 받아본다.
		byte[] headerbuffer;
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte[] cPACK = null;
		byte[] dPACK = null;
		
		String cTMP1 = "SET_ADD_INFO:";
		String cTMP2 = "ASR_RESULT_INFO:";
		
		// E.g. an 8-byte payload gives uLEN1 = 8 + 20 + 14 + 13 = 55 and header lengths 35 and 21.
		uLEN1 = pCharTime.getByteSize() + 20 + 14 + cTMP1.length();
		
		cPACK = new byte[uLEN1];
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
		
		if ( SERVICE_STATUS == NOT_CONNECTED )
		{
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] Connect Fail");

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			
			// Built in pieces, but the result is the usual 20-byte head and 14-byte sub-header
			// with letter I.
			sPACK.append(hFormat.format(ASR_SVC_ID()));
			sPACK.append(" D ");
			sPACK.append(dFormat.format(14 + pCharTime.getByteSize() + cTMP1.length())).append("  ");
			sPACK.append("I ");
			sPACK.append(dFormat.format(pCharTime.getByteSize() + cTMP1.length())).append(" "+cTMP1);
			dPACK = sPACK.toString().getBytes();
			for(int i=0; i < dPACK.length; i++)
				cPACK[i] = dPACK[i];
			System.arraycopy(pCharTime.getByte(), 0, cPACK, dPACK.length,pCharTime.getByteSize());
			
			out.write(cPACK);
			
			// The reply uses the 34-byte head and the 16-byte ASR_RESULT_INFO: tag, the same
			// framing as the final-result replies.
			s_head_buf = Utils.readFully(in, 34);
			String byt_buf1 = new String(s_head_buf, getCharEncoding());
			
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack2(byt_buf1);
			
			
			headerbuffer = Utils.readFully(in, cTMP2.length());
			
			//RECOG_RESULT_INFO
			// 결과데이터가 몇개가 있는지 받아본다.
			nRCNT = getBufferLong();
			// The first long is stored as the character sum.
			pRecgAddInfo.setCharacterSum(nRCNT);
			
			// The three times follow in the order eps, noise and total, each an 8-byte integer,
			// then the rate double.
			long nEpsTime = getBufferLong();
			pRecgAddInfo.setEpsTime(nEpsTime);
			
			long nNoiseTime = getBufferLong();
			pRecgAddInfo.setNoiseTime(nNoiseTime);

			long nTotalTime = getBufferLong();
			pRecgAddInfo.setTotalTime(nTotalTime);
			
			double dCharacterPerSec = getBufferDouble();
			pRecgAddInfo.setCharacterTotPerSec(dCharacterPerSec);
			
			long nCount = getBufferLong();
			pRecgAddInfo.setCount(nCount);
			
			LVCSR_DATA_WAVE_FORM WaveFormDataArray[] = null;
			
			// With a positive count the array starts empty and grows through ensureCapacity; each
			// waveform entry is a single 8-byte size.
			if (nCount > 0) {
				//Wave_DATA 
				// 결과 데이터를 구성한다.
				WaveFormDataArray = new LVCSR_DATA_WAVE_FORM[0];

				for (int resCnt = 0; resCnt < nCount; resCnt++) {
					WaveFormDataArray = ensureCapacity(WaveFormDataArray, resCnt, nCount);
					WaveFormDataArray[resCnt] = new LVCSR_DATA_WAVE_FORM();
					
					long nWaveFormSize = getBufferLong();
					WaveFormDataArray[resCnt].setWaveFormSize(nWaveFormSize);
				}
			}
			// Stored even when null, i.e. when the count was zero or less, so any earlier array on
			// pRecgAddInfo is replaced.
			pRecgAddInfo.setDataWaveform(WaveFormDataArray);
			
			long nCharCount = getBufferLong();
			pRecgAddInfo.setCharCount(nCharCount);
			
			LVCSR_DATA_CHAR_INFO CharInfoDataArray[] = null;
			
			if (nCharCount > 0) {
				//CHAR_DATA 
				// 결과 데이터를 구성한다.
				CharInfoDataArray = new LVCSR_DATA_CHAR_INFO[0];
		
				// The character list follows the waveform list directly; its count decides how
				// many long and double pairs are read.
				for (int dataCnt = 0; dataCnt < nCharCount; dataCnt++) {
					CharInfoDataArray = ensureCapacity(CharInfoDataArray, dataCnt, nCharCount);
					CharInfoDataArray[dataCnt] = new LVCSR_DATA_CHAR_INFO();
					
					long nCharacterTenSum = getBufferLong();
					CharInfoDataArray[dataCnt].setCharacterSecSum(nCharacterTenSum);
					
					double dCharacterPerTenSec = getBufferDouble();
					CharInfoDataArray[dataCnt].setCharacterPerSec(dCharacterPerTenSec);
				}
			}
			// Also stored when null, replacing any earlier value.
			pRecgAddInfo.setDataCharInfo(CharInfoDataArray);
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] IOException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_ADD_INFO IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] SelvyException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_ADD_INFO SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_ADD_INFO] SUCCESS");

		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}
	
	/**
	 * Requests the N best hypotheses with the 12-character NBEST_RESULT command, a 32-byte packet.
	 * After the 34-byte head and 16-byte tag comes a hypothesis count; each hypothesis carries its
	 * text, a confidence double and its own token list with phonemes, and 16 EPD bytes end the
	 * reply.
	 */
	public LVCSR_RESULT ASR_SVC_RECG_NBEST_PROC(LVCSR_RECOG_NBEST_RESULT pRecgNbestResult) throws SelvyException
	{
		byte[] s_head_buf;
		long nRCNT = 0; // RECOG_RESULT_INFO
						// 결과데이터가 몇개가 있는지 받아본다.
		byte[] headerbuffer;
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "NBEST_RESULT";
		String cTMP2 = "ASR_RESULT_INFO:";
		
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
		
		if ( SERVICE_STATUS == NOT_CONNECTED )
		{
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] Connect Fail");

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			
			cPACK.append(hFormat.format(ASR_SVC_ID()));
			cPACK.append(" C ");
			cPACK.append(dFormat.format(cTMP1.length())).append(" "+cTMP1);
			
			out.write(cPACK.toString().getBytes());
			
			s_head_buf = Utils.readFully(in, 34);
			String byt_buf1 = new String(s_head_buf, getCharEncoding());
			
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack2(byt_buf1);
			
			headerbuffer = Utils.readFully(in, cTMP2.length());
			
			/** 실제 stt 결과값 */
			nRCNT = getBufferLong();
			// Number of hypotheses; zero or less stores a null hypothesis array below.
			pRecgNbestResult.setCount(nRCNT);
			
			//Result_DATA 
			LVCSR_DATA_NBEST_RESULT ResultNbestDataArray[] = null;
			
			if (nRCNT > 0) {
				// 결과 데이터를 구성한다.
				ResultNbestDataArray = new LVCSR_DATA_NBEST_RESULT[0];

				// Arrays at three levels, hypotheses, their tokens and each token's phonemes, grow
				// through ensureCapacity, each capped by its own declared count.
				for (int resCnt = 0; resCnt < nRCNT; resCnt++) {
					ResultNbestDataArray = ensureCapacity(ResultNbestDataArray, resCnt, nRCNT);
					ResultNbestDataArray[resCnt] = new LVCSR_DATA_NBEST_RESULT();
					
					long nResultStrLen = getBufferLong();
					// Hypothesis texts are trimmed, while setResultLen keeps the untrimmed byte
					// length from the wire.
					String pResultStr = getBufferString((int)nResultStrLen).trim();
					
					double dConfidScore = getBufferDouble();
					
					long nCount = getBufferLong();
					
					LVCSR_DATA_RESULT ResultDataArray[] = null;
					
					if (nCount > 0) {
						// RESULT_DATA 
						// 결과 데이터를 구성한다.
						ResultDataArray = new LVCSR_DATA_RESULT[0];
				
						for (int dataCnt = 0; dataCnt < nCount; dataCnt++) {
							// The token layout inside a hypothesis matches the other result
							// decoders: length, text, start, end, score and phoneme list.
							ResultDataArray = ensureCapacity(ResultDataArray, dataCnt, nCount);
							ResultDataArray[dataCnt] = new LVCSR_DATA_RESULT();
							
							long nTokenStrLen = getBufferLong();
							String pTokenStr = getBufferString((int)nTokenStrLen);
							
							long nStart = getBufferLong();
							
							long nEnd = getBufferLong();
							
							double dScore = getBufferDouble();
							
							long nResultPhCnt = getBufferLong();
							
							LVCSR_DATA_PHONEME ResultPhonemeDataArray[] = null;
							
							if( nResultPhCnt > 0 ) {
								//PHONEME_DATA 
								// 결과 데이터를 구성한다.
								ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[0];
								
								for (int phoCnt = 0; phoCnt < nResultPhCnt; phoCnt++) {
									ResultPhonemeDataArray = ensureCapacity(ResultPhonemeDataArray, phoCnt, nResultPhCnt);
									ResultPhonemeDataArray[phoCnt] = new LVCSR_DATA_PHONEME();
									
									long nPhTokenStrLen = getBufferLong();
									String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
									
									long nDuration = getBufferLong();
									
									double dPhoScore = getBufferDouble();
									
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
			
			// Set unconditionally, null when the count was zero or less.
			pRecgNbestResult.setDataNbestResult(ResultNbestDataArray);
			
			//EPD_DATA 
			LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
			// The EPD block follows all hypotheses, so it is read only after every nested list was
			// consumed.
			byte[] nEpdStartBuf = Utils.readFully(in, 16);
			ResultDataEpd = new LVCSR_DATA_EPD();
			ResultDataEpd.setByte(nEpdStartBuf);
			pRecgNbestResult.setResultEPD(ResultDataEpd);
			
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] IOException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_NBEST_PROC IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] SelvyException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_NBEST_PROC SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_NBEST_PROC] SUCCESS");

		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}
	

    /**
     * Requests the phonics result with the 14-character PHONICS_RESULT command, a 34-byte packet.
     * After the head and the 16-byte tag ASR_RESULT_INFO:, the layout matches
     * ASR_SVC_RECG_DET_PHONICS_PROC: result text, JSON text, confidence, tokens with phonemes and
     * 16 EPD bytes. Lengths are cast to int directly and arrays grow through ensureCapacity.
     */
    public LVCSR_RESULT ASR_SVC_RECG_PHONICS_PROC( LVCSR_RECOG_PHONICS_RESULT pRecgPhonicsResult) throws SelvyException
	{
		byte[] s_head_buf;
		long nRCNT = 0; // RECOG_RESULT_INFO
						// 결과데이터가 몇개가 있는지 받아본다.
		byte[] headerbuffer;
		StringBuffer cPACK = new StringBuffer();
		String cTMP1 = "PHONICS_RESULT";
		String cTMP2 = "ASR_RESULT_INFO:";
		
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();
		
		if ( SERVICE_STATUS == NOT_CONNECTED )
		{
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] Connect Fail");

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);

			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			
			cPACK.append(hFormat.format(ASR_SVC_ID()));
			cPACK.append(" C ");
			cPACK.append(dFormat.format(cTMP1.length())).append(" "+cTMP1);
			
			out.write(cPACK.toString().getBytes());
			
			s_head_buf = Utils.readFully(in, 34);
			String byt_buf1 = new String(s_head_buf, getCharEncoding());
			
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack2(byt_buf1);
		
			headerbuffer = Utils.readFully(in, cTMP2.length());
		
			// RECOG_RESULT_INFO
			// 결과데이터가 몇개가 있는지 받아본다.
			long nResultLen = getBufferLong();
			pRecgPhonicsResult.setResultLen(nResultLen);
			
			// Both result and JSON texts are trimmed before storing.
			String pResult = getBufferString((int)nResultLen).trim();
			pRecgPhonicsResult.setStrResult(pResult);
			
			long nJsonLen = getBufferLong();
			pRecgPhonicsResult.setJsonLen(nJsonLen);
			
			// The JSON text decides success further down.
			String pJson = getBufferString((int)nJsonLen).trim();
			pRecgPhonicsResult.setStrJson(pJson);
			
			double dConfidScore = getBufferDouble();
			pRecgPhonicsResult.setConfidScore(dConfidScore);
			
			nRCNT = getBufferLong();
			pRecgPhonicsResult.setDataCnt(nRCNT);
				
			// Result_DATA 
			LVCSR_DATA_RESULT ResultDataArray[] = null;
			
			if (nRCNT > 0) {
				
				// 결과 데이터를 구성한다.
				ResultDataArray = new LVCSR_DATA_RESULT[0];

				for (int i = 0; i < nRCNT; i++) {
					
					// The array gains slots only as tokens are actually decoded.
					ResultDataArray = ensureCapacity(ResultDataArray, i, nRCNT);
					ResultDataArray[i] = new LVCSR_DATA_RESULT();
					
					long nTokenStrLen = getBufferLong();
					String pTokenStr = getBufferString((int)nTokenStrLen);
					
					long nStart = getBufferLong();
					
					long nEnd = getBufferLong();
					
					double dScore = getBufferDouble();
					
					long nResultPhCnt = getBufferLong();
					
					LVCSR_DATA_PHONEME ResultPhonemeDataArray[] = null;
					
					if( nResultPhCnt > 0 ) {
						//PHONEME_DATA 
						// 결과 데이터를 구성한다.
						ResultPhonemeDataArray = new LVCSR_DATA_PHONEME[0];
						
						for (int j = 0; j < nResultPhCnt; j++) {
							ResultPhonemeDataArray = ensureCapacity(ResultPhonemeDataArray, j, nResultPhCnt);
							ResultPhonemeDataArray[j] = new LVCSR_DATA_PHONEME();
							
							long nPhTokenStrLen = getBufferLong();
							String pPhTokenStr = getBufferString((int)nPhTokenStrLen);
							
							long nDuration = getBufferLong();
							
							double dPhoScore = getBufferDouble();
							
							ResultPhonemeDataArray[j].setPhTokenLen(nPhTokenStrLen);
							
							ResultPhonemeDataArray[j].setStrPhToken(pPhTokenStr);
							
							ResultPhonemeDataArray[j].setDuration(nDuration);
							
							ResultPhonemeDataArray[j].setScore(dPhoScore);
							
						}
					}
					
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
			
			//EPD_DATA 
			LVCSR_DATA_EPD ResultDataEpd = new LVCSR_DATA_EPD();
			byte[] nEpdStartBuf = Utils.readFully(in, 16);
			ResultDataEpd = new LVCSR_DATA_EPD();
			ResultDataEpd.setByte(nEpdStartBuf);
			pRecgPhonicsResult.setResultEPD(ResultDataEpd);
			
			// An empty trimmed JSON string is recorded as a NACK after every section, EPD
			// included, was consumed and stored.
			if(pJson.equals(""))
			{
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] ASR_NACK");

				ASR_SVC_SET_ERROR_RESULT(pErrorResult);

				return LVCSR_RESULT.LVCSR_FAIL;
			}
			
		} catch (IOException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] IOException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_PHONICS_PROC IOException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] SelvyException : " + e.getMessage());

			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err
					.println("[ASR_SVC_RECG_PHONICS_PROC SelvyException] : " + e.getMessage());
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_PHONICS_PROC] SUCCESS");

		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}

	/**
	 * Sends lexicon selection data with letter T, also used by ASR_SVC_TIMEOUT, and the
	 * 12-character command SET_LEXICON:. On ASR_ACK it may switch the shared decoding charset; any
	 * other body is recorded as eERROR_MODELLIST, so this method has no Channel Limit outcome.
	 */
	public LVCSR_RESULT ASR_SVC_RECG_SET_LIST(LVCSR_DATA_INFO pDataInfo) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_LEXICON:";

		// E.g. a 64-byte payload gives uLEN1 = 20 + 14 + 12 + 64 = 110 and header lengths 90 and
		// 76.
		uLEN1 = 20 + 14 + cTMP1.length() + pDataInfo.getByteSize();

		//힙메모리선언
		cPACK = new byte[uLEN1];
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == NOT_CONNECTED ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataInfo.getByteSize() + cTMP1.length())).append("  T ").append(dFormat.format(cTMP1.length() + pDataInfo.getByteSize())).append(" "+ cTMP1);

			// 2. string body input
			dPACK  = sPACK.toString().getBytes();

			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataInfo.getByte(),0,cPACK,dPACK.length,pDataInfo.getByteSize());

			// One write of header and lexicon payload; the reply follows the 20-byte head framing.
			out.write(cPACK);
			
			byte s_head_buf[] = Utils.readFully(in, 20);	//Header읽기
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);				// Header 정보를 통해 읽은 데이터 길이만큼 읽기
			String str_body = new String(buffer1, getCharEncoding());
			// The charset follows pDataInfo.getCharSet() only after a successful reply and only
			// for later decoding; the reply just read was decoded with the previous one. Values
			// other than the two listed keep the current encoding, and because the field is static
			// every instance is affected.
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				
				// set character set of client
				if(LVCSR_SET_CHARSET.CHAR_SET_EUCKR == pDataInfo.getCharSet()){
					setCharEncoding("euc-kr");
				}else if(LVCSR_SET_CHARSET.CHAR_SET_UTF8 == pDataInfo.getCharSet()){
					setCharEncoding("utf-8");
				}
				
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
			else {
				// Any body without ASR_ACK, a NACK included, is reported as a missing model.
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_MODELLIST);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] Not Model");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_FAIL;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_LIST IOException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_LIST] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_LIST SelvyException] : " + e.getMessage());				//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
	}

	/**
	 * Sends EPD timeout settings with letter E and the 16-character SET_EPD_TIMEOUT:, succeeding
	 * on ASR_ACK in the reply body.
	 */
	public LVCSR_RESULT ASR_SVC_RECG_SET_EPD_TIMEOUT(LVCSR_DATA_TIMEOUT pDataTimeOut) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_EPD_TIMEOUT:";

		// E.g. a 16-byte payload gives uLEN1 = 20 + 14 + 16 + 16 = 66 and header lengths 46 and
		// 32.
		uLEN1 = 20 + 14 + cTMP1.length() + pDataTimeOut.getByteSize();

		cPACK = new byte[uLEN1];
		
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == NOT_CONNECTED ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataTimeOut.getByteSize() + cTMP1.length())).append("  E ").append(dFormat.format(cTMP1.length() + pDataTimeOut.getByteSize())).append(" "+ cTMP1);
			// 2. string body input
			dPACK  = sPACK.toString().getBytes();
			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataTimeOut.getByte(),0,cPACK,dPACK.length,pDataTimeOut.getByteSize());

			//cPACK 데이터 전송
			out.write(cPACK);

			// 4. In Data
			byte s_head_buf[] = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			// No NACK branch exists; a body without ASR_ACK falls through to Channel Limit below.
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_TIMEOUT IOException] : " + e.getMessage());		//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_TIMEOUT SelvyException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		//채널수 초과하여 ACK나 NACK가 오지 않은 경우
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_TIMEOUT] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}
	
	/**
	 * Sends EPD margin settings with letter M, also used by ASR_SVC_MODEL, and the 15-character
	 * SET_EPD_MARGIN:, succeeding on ASR_ACK in the reply body.
	 */
	public LVCSR_RESULT ASR_SVC_RECG_SET_EPD_MARGIN(LVCSR_DATA_MARGIN pDataMargin) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_EPD_MARGIN:";

		// E.g. an 8-byte payload gives uLEN1 = 20 + 14 + 15 + 8 = 57 and header lengths 37 and 23.
		uLEN1 = 20 + 14 + cTMP1.length() + pDataMargin.getByteSize();

		cPACK = new byte[uLEN1];
		
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == NOT_CONNECTED ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataMargin.getByteSize() + cTMP1.length())).append("  M ").append(dFormat.format(cTMP1.length() + pDataMargin.getByteSize())).append(" "+ cTMP1);
			// 2. string body input
			dPACK  = sPACK.toString().getBytes();
			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataMargin.getByte(),0,cPACK,dPACK.length,pDataMargin.getByteSize());

			//cPACK 데이터 전송
			out.write(cPACK);

			byte s_head_buf[] = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_MARGIN IOException] : " + e.getMessage());		//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_EPD_MARGIN SelvyException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		//채널수 초과하여 ACK나 NACK가 오지 않은 경우
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_EPD_MARGIN] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}

	/**
	 * Sends the same LVCSR_DATA_PHONICS payload under the same SET_PHONICS: command as
	 * ASR_SVC_RECG_SET_PHONICS_PROC, but with letter P instead of O and expecting a plain ASR_ACK
	 * body instead of a mid result.
	 */
	public LVCSR_RESULT ASR_SVC_RECG_SET_PHONICS(LVCSR_DATA_PHONICS pDataPhonics) throws SelvyException {
		int uLEN1 = 0;
		StringBuffer sPACK = new StringBuffer();
		byte cPACK[] = null;
		byte dPACK[] = null;
		int i = 0;
		String cTMP1 = null;
		
		cTMP1 = "SET_PHONICS:";

		// E.g. a 50-byte payload gives uLEN1 = 20 + 14 + 12 + 50 = 96.
		uLEN1 = 20 + 14 + cTMP1.length() + pDataPhonics.getByteSize();

		cPACK = new byte[uLEN1];
				
		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == NOT_CONNECTED ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		
		try {
			// 1. Header 정보
			// 14 : "00 D 00 T " 함수 길이
			sPACK.append(hFormat.format(ASR_SVC_ID())).append(" D ").append(dFormat.format(14 + pDataPhonics.getByteSize() + cTMP1.length())).append("  P ").append(dFormat.format(cTMP1.length() + pDataPhonics.getByteSize())).append(" "+ cTMP1);
			// 2. string body input
			dPACK  = sPACK.toString().getBytes();
			for (i = 0; i < dPACK.length; i++) {
				cPACK[i] = dPACK[i];
			}

			//문자열 이외의 파라메타를 setting
			System.arraycopy(pDataPhonics.getByte(),0,cPACK,dPACK.length,pDataPhonics.getByteSize());

			//cPACK 데이터 전송
			out.write(cPACK);

			byte s_head_buf[] = Utils.readFully(in, 20);
			String str_head = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			pack.setCASRHeadPack(str_head);
			
			String packLeng = pack.getLENG().trim();
			int packLen = Utils.getNumber(packLeng);
			
			byte[] buffer1 = Utils.readFully(in, packLen);
			String str_body = new String(buffer1, getCharEncoding());
			if ( str_body.indexOf("ASR_ACK") != -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] SUCCESS");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_SUCCESS;
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_PHONICS IOException] : " + e.getMessage());		//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_SET_PHONICS SelvyException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		//채널수 초과하여 ACK나 NACK가 오지 않은 경우
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_SET_PHONICS] Channel Limit");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_FAIL;
	}

	/**
	 * Requests the lexicon list with the 12-character LEXICON_LIST command, a 32-byte packet. The
	 * 34-byte head must contain ASR_ACK, and the model list follows directly in the same layout
	 * that ASR_SVC_MODEL decodes.
	 */
	public LVCSR_RESULT ASR_SVC_RECG_LIST_VIEW(LVCSR_DATA_MODEL pDataModel) throws SelvyException {
		long uMCNT = 0; 
		StringBuffer cPACK = new StringBuffer();
		String cTMP1= null;

		cTMP1 = "LEXICON_LIST";

		//구조체 초기화
		LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

		if ( SERVICE_STATUS == NOT_CONNECTED ) {
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CANNOTOPEN);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] Connect Fail");
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			return LVCSR_RESULT.LVCSR_FAIL;
		}

		try {
			// 1. Header 정보
			cPACK.append(hFormat.format(ASR_SVC_ID())).append(" C ").append(dFormat.format(cTMP1.length())).append(" "+ cTMP1);
			// Control packet, e.g. "051234 C 0000000012 LEXICON_LIST".
			out.write(cPACK.toString().getBytes());

			byte s_head_buf[] = Utils.readFully(in, 34);
			String str_body = new String(s_head_buf, getCharEncoding());
			CASRHeadPack pack = new CASRHeadPack();
			// Parsed with setCASRHeadPack2 here, while ASR_SVC_MODEL uses setCASRHeadPack on a
			// head of the same size; neither parse is used afterwards.
			pack.setCASRHeadPack2(str_body);

			// The acknowledgement must appear within the 34 head bytes.
			if ( str_body.indexOf("ASR_ACK") == -1 ) {
				pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
				pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] ASR_NACK");
				ASR_SVC_SET_ERROR_RESULT(pErrorResult);
				return LVCSR_RESULT.LVCSR_FAIL;
			}

			uMCNT = getBufferLong();	//모델 리스트 전체 수

			pDataModel.setModelCnt(uMCNT);

			LVCSR_MODEL_LIST[] ResultDataArray = null;
			
			// Zero or less stores a null array, as in ASR_SVC_MODEL.
			if(uMCNT > 0) {
				ResultDataArray = new LVCSR_MODEL_LIST[(int) uMCNT];
				for( int i = 0 ; i < uMCNT; i++ ) {

					ResultDataArray[i] = new LVCSR_MODEL_LIST();
					
					long nModelID = getBufferLong();			//모델 ID
					long nModelNameLen = getBufferLong();		//리스트 엔트리 사이즈
					String pModelName = getBufferString((int) nModelNameLen);			//리스트 엔트리 데이터

					long nModelType = getBufferLong();			//모델 타입
					long nSamplingRate = getBufferLong();		//모델 Sampling Rate
					float fAcousticScale = getBufferFloat();		//모델 Acoustic Scale
					long nKwdCnt = getBufferLong();			//키워드 갯수

					LVCSR_KWD_LIST[] ResultKwdDataArray = null;

					if(nKwdCnt > 0) {
						ResultKwdDataArray = new LVCSR_KWD_LIST[(int) nKwdCnt];

						for( int j = 0 ; j < nKwdCnt ; j++) {
							
							ResultKwdDataArray[j] = new LVCSR_KWD_LIST();
							
							long nKwdID = getBufferLong();			//키워드 ID
							long nKwdNameLen = getBufferLong();		//리스트 엔트리 사이즈
							String pKwdName = getBufferString((int) nKwdNameLen);			//리스트 엔트리 데이터

							ResultKwdDataArray[j].setKwdID(nKwdID);
							ResultKwdDataArray[j].setKwdNameLen(nKwdNameLen);
							ResultKwdDataArray[j].setKwdName(pKwdName);
														
						}
					}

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
			}else {
				pDataModel.setModelInfo(ResultDataArray);
			}
		} catch (IOException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SERVER);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] IOException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_LIST_VIEW IOException] : " + e.getMessage());			//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		} catch (SelvyException e) {		
			pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_CONNECT);
			pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] SelvyException : " + e.getMessage());
			ASR_SVC_SET_ERROR_RESULT(pErrorResult);
			System.err.println("[ASR_SVC_RECG_LIST_VIEW SelvyException] : " + e.getMessage());				//Error Message
			return LVCSR_RESULT.LVCSR_FAIL;
		}
		pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
		pErrorResult.setErrorMsg("[ASR_SVC_RECG_LIST_VIEW] SUCCESS");
		ASR_SVC_SET_ERROR_RESULT(pErrorResult);
		return LVCSR_RESULT.LVCSR_SUCCESS;
	}

	/**
	 * Overwrites the error result on the current header, so pHEAD holds only the latest one.
	 */
	private void ASR_SVC_SET_ERROR_RESULT(LVCSR_ERROR_RESULT pErrorResult) {
		pHEAD.setErrorResult(pErrorResult);
	}

    /**
     * Always returns LVCSR_SUCCESS; the copied code and message, not the return value, tell what
     * the last recorded call did.
     */
    public LVCSR_RESULT ASR_SVC_GET_ERROR(LVCSR_ERROR_RESULT pErrorResult) {
        // This copies the last error kept in pHEAD, so some call must have recorded one first.
        pErrorResult.setErrorCode(pHEAD.getErrorResult().getErrorCode());
        pErrorResult.setErrorMsg(pHEAD.getErrorResult().getErrorMsg());
        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    // 문장 오류검출
    public LVCSR_RESULT ASR_SVC_LSTM(LVCSR_DATA_LSTM pDataLstm, LVCSR_LSTM_RESULT pLstmResult) {
        // Aligns a reference and a hypothesis string locally by edit distance and fills
        // pLstmResult with the counts, error and recognition rates and the aligned token
        // sequences; no server is contacted. Tokens are words when getWordUsed is WORD_USED_ON and
        // single characters, spaces removed, otherwise.
        long nTotal = 0;
        String ref_string = null;
        String hyp_string = null;

        // Strings are assigned only for the EUC-KR and UTF-8 charset values.
        LVCSR_SET_CHARSET charSet = pDataLstm.getCharSet();
        LVCSR_USED_WORD wordKind = pDataLstm.getWordUsed();
        LVCSR_ERROR_RESULT pErrorResult = new LVCSR_ERROR_RESULT();

        if(charSet == LVCSR_SET_CHARSET.CHAR_SET_EUCKR) {
            byte[] utf8RefBuffer = null;
            byte[] utf8HypBuffer = null;
            try {
                utf8RefBuffer = pDataLstm.getStrRef().getBytes(Charset.forName("utf-8"));
                utf8HypBuffer = pDataLstm.getStrHyp().getBytes(Charset.forName("utf-8"));

                ref_string = new String(utf8RefBuffer, "utf-8");
                hyp_string = new String(utf8HypBuffer, "utf-8");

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
            // Word mode counts the reference's space-separated words, e.g. "a b c d" gives 4, with
            // consecutive spaces adding an empty word. A space is then prefixed to each non-empty
            // string so split yields an empty first token on both sides, a sentinel pair that
            // aligns with itself.
            nTotal = ref_string.trim().split(" ").length;

            if (ref_string.length() > 0)
                ref_string = " " + ref_string;
            if (hyp_string.length() > 0)
                hyp_string = " " + hyp_string;
        }
        else {
            // Character mode counts the non-space characters, e.g. "ab c" gives 3, and prefixes a
            // NUL character to both strings as the sentinel; String.trim removes NUL later, so the
            // sentinel compares as an empty token.
            nTotal = ref_string.trim().replaceAll(" ", "").length();

            ref_string = "\0" + ref_string;
            hyp_string = "\0" + hyp_string;
        }

        String[] refArr = null;
        String[] hypArr = null;
        if(wordKind == LVCSR_USED_WORD.WORD_USED_ON) {
            // A leading empty token from the prefix is kept, since String.split drops only
            // trailing empty strings.
            refArr = ref_string.split(" ");
            hypArr = hyp_string.split(" ");
        }
        else {
            // split with an empty pattern yields one-character strings, so a reference ab c
            // becomes the tokens NUL, a, b and c.
            refArr = ref_string.replaceAll(" ", "").split("");
            hypArr = hyp_string.replaceAll(" ", "").split("");
        }

        // Edit-distance table between reference and hypothesis tokens,
        // remembering for each cell the cell it was reached from.
        int n = refArr.length;
        int m = hypArr.length;
        // Rows index hypothesis tokens (i up to m) and columns reference tokens (j up to n);
        // d[i][j] is the edit distance between the first i hypothesis and first j reference
        // tokens.
        int[][] d = new int[m + 1][n + 1];
        // Keys and values are java.awt.Point used as (i, j) pairs: x is the hypothesis index, y
        // the reference index. Cells of row 0 and column 0 get no entry, which is what stops the
        // walk back.
        Map<Point, Point> parentMap = new HashMap<Point, Point>();

        // Row and column zero hold the cost of inserting or deleting everything so far, e.g.
        // d[3][0] = 3.
        for (int i = 1; i <= m; i++)
            d[i][0] = i;
        for (int j = 1; j <= n; j++)
            d[0][j] = j;
        // Columns outer, rows inner: each cell needs only its left, upper and upper-left
        // neighbours, all filled earlier in this order.
        for (int j = 1; j <= n; j++) {
            for (int i = 1; i <= m; i++) {
                int delta = 1;
                // Tokens are compared after trim, so the sentinels and surrounding whitespace do
                // not affect equality.
                if (refArr[j - 1].trim().equals(hypArr[i - 1].trim()))
                    delta = 0;

                // INSERT consumes a hypothesis token only, DELETE a reference token only,
                // SUBSTITUTE one of each at cost 0 when equal. Ties favour INSERT, then DELETE,
                // because a later candidate replaces the choice only when strictly smaller; e.g.
                // with all three at 2 the cell records INSERT.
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
                // Only the chosen step is remembered, so the walk back moves one row, one column
                // or both per step.
                switch (editOperation) {
                    case INSERT:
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
        // Entries are appended from the end of the alignment backwards; capacity n + m covers the
        // longest possible path.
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
            // A diagonal step pairs refArr[j - 1] with hypArr[i - 1]; equal tokens count as a
            // match unless both are empty, which keeps the sentinel pair out of nMatch.
            if (current.x != predecessor.x && current.y != predecessor.y) {
                String refToken = refArr[predecessor.y].trim();
                String hypToken = hypArr[predecessor.x].trim();
                refArray.add(refToken);
                hypArray.add(hypToken);
                alignArray.append(refToken.equals(hypToken) ? EditOperation.MATCH : EditOperation.SUBSTITUTE);
                if (refToken.equals(hypToken)) {
                    if (!refToken.equals("") || !hypToken.equals(""))
                        nMatch++;
                } else
                    nSubstitute++;
            } else if (current.x != predecessor.x) {
                // The row changed but not the column: hypArr[i - 1] has no reference partner, so
                // the reference side gets GAP.
                refArray.add(GAP);
                hypArray.add(hypArr[predecessor.x].trim());
                alignArray.append(EditOperation.INSERT);
                nInsert++;
            } else {
                // Only the column changed: the reference token stands alone and the hypothesis
                // side gets GAP.
                refArray.add(refArr[predecessor.y].trim());
                hypArray.add(GAP);
                alignArray.append(EditOperation.DELETE);
                nDelete++;
            }
            current = predecessor;
        }
        // Matches do not add to the distance; only insertions, substitutions and deletions do.
        nDistance = nInsert + nSubstitute + nDelete;
        // The walk ran from the end, so the last entries added belong to the start of the
        // alignment; dropping one from each removes the first aligned step, which is the sentinel
        // pair when the path reaches cell (0,0) diagonally. A single-entry sequence is kept as it
        // is.
        if (refArray.size() > 1) {
            refArray.removeElementAt(refArray.size() - 1);
        }
        if (hypArray.size() > 1) {
            hypArray.removeElementAt(hypArray.size() - 1);
        }
        if (alignArray.length() > 1) {
            alignArray.deleteCharAt(alignArray.length() - 1);
        }
        // Rates are percentages of the reference size: ref "a b c d" against hyp "a x c" gives one
        // substitution and one deletion, distance 2, error 50.0 and recognition 50.0. A zero
        // nTotal yields Infinity or NaN, replaced by 0 below.
        dErrorRate = ((double) nDistance) / nTotal * 100.0f;

        if (Double.isInfinite(dErrorRate))
            dErrorRate = 0;
        else if (Double.isNaN(dErrorRate))
            dErrorRate = 0;

        // Insertions can push the distance above nTotal, making this rate negative, e.g. total 2
        // and distance 3 give -50.0.
        dRecgRate = ((double) (nTotal - nDistance)) / nTotal * 100.0f;
        if (Double.isInfinite(dRecgRate))
            dRecgRate = 0;
        else if (Double.isNaN(dRecgRate))
            dRecgRate = 0;

        // Reversal restores reading order.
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
        // The step count is taken from hypArray; refArray and alignArray have the same size
        // because each loop step appends to all three and the trimming removes one from each when
        // more than one exists.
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

        // Tokens are joined without separators, GAP placeholders included, e.g. a, <eps>, c
        // becomes a<eps>c.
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
        // Lengths are of the joined strings in characters, so each GAP adds 5.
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

        // The summary is set a second time with the same object, alongside the match data.
        pLstmResult.setLstmSummary(pLstmSummary);
        pLstmResult.setLstmMatch(ResultLstmMatchArray);

        pErrorResult.setErrorCode(LVCSR_ERROR_CODE.eERROR_SUCCESS);
        pErrorResult.setErrorMsg("[ASR_SVC_LSTM] SUCCESS");
        ASR_SVC_SET_ERROR_RESULT(pErrorResult);

        return LVCSR_RESULT.LVCSR_SUCCESS;
    }

    /**
     * Formats bytes as two-digit lowercase hex, each followed by a space, with a line break after
     * every 20th byte; e.g. {0x0A, 0xFF} gives "0a ff ". Null or empty input returns null.
     */
    private String byteArrayToHex(byte[] ba) {
        if (ba == null || ba.length == 0) {
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;
        int idx = 1;

        for (int x = 0; x < ba.length; x++) {
            // Masking with 0xff gives the unsigned value, so -1 prints as ff; the prefixed 0 and
            // the last-two-characters cut pad single digits, e.g. 0x0A gives 0a.
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);

            sb.append(hexNumber.substring(hexNumber.length() - 2));
            sb.append(" ");

            // idx counts from 1, so the newline follows bytes 20, 40 and so on, after that byte's
            // trailing space.
            if ((idx % 20) == 0)
                sb.append("\n");
            idx++;
        }
        return sb.toString();
    }

    /**
     * Concatenates two-digit lowercase hex for each byte with no separators, e.g. {0x0A, 0xFF}
     * gives 0aff; a null array throws NullPointerException from the loop.
     */
    private String byteToHex(byte[] hash) {
        Formatter formatter = new Formatter();
        for (byte b : hash) {
            // %02x on a byte prints its unsigned value, so -1 gives ff rather than a sign.
            formatter.format("%02x", b);
        }
        String result = formatter.toString();
        formatter.close();
        return result;
    }

    private enum EditOperation {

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
        // Starts as utf-8 and changes only through setCharEncoding, which ASR_SVC_RECG_SET_LIST
        // calls; the value is shared by every instance.
        return cCharEncoding;
    }

    /**
     * @param cCharEncoding the cCharEncoding to set
     */
    public static void setCharEncoding(String cCharEncoding) {
        // The name is not validated here; an unknown charset surfaces later as
        // UnsupportedEncodingException, an IOException, when a reply is decoded.
        Lvcsr_Lib.cCharEncoding = cCharEncoding;
    }

    /**
     * Local port of the plain socket field, which on the plain path equals the service id; before
     * any ASR_SVC_OPEN the field is null and this throws NullPointerException.
     */
    public int getEngineNum() {
        return this.socket.getLocalPort();
    }

    /**
     * Reads one 8-byte integer field. Utils.getBigEndian also serves the 4-byte reads in
     * getBufferInt, so it returns an int-sized value, widened to long here.
     */
    private long getBufferLong()  throws SelvyException {
        byte[] nTempLongBuf = Utils.readFully(in, 8);
        return Utils.getBigEndian(nTempLongBuf);
    }

    /**
     * Doubles are little-endian, set explicitly on the ByteBuffer, e.g. the bytes 00 00 00 00 00
     * 00 F0 3F decode to 1.0.
     */
    private double getBufferDouble() throws SelvyException {
        byte[] dTempDoubleBuf = Utils.readFully(in, 8);
        return ByteBuffer.wrap(dTempDoubleBuf).order(ByteOrder.LITTLE_ENDIAN).getDouble();
    }

    /**
     * Four-byte little-endian float, read only for the acoustic scale of the model lists, e.g. 00
     * 00 80 3F decodes to 1.0f.
     */
    private float getBufferFloat() throws SelvyException {
        byte[] fTempFloatBuf = Utils.readFully(in, 4);
        return ByteBuffer.wrap(fTempFloatBuf).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    /**
     * Reads len bytes and decodes them with the shared cCharEncoding; a len of 0 or less reads
     * nothing and returns an empty string, so a zero-length field occupies no bytes on the wire.
     */
    private String getBufferString(int len) throws SelvyException, UnsupportedEncodingException {
        if (len > 0) {
            byte[] pTempStrBuf = Utils.readFully(in, len);
            return new String(pTempStrBuf, cCharEncoding);
        } else {
            return "";
        }

    }

    /**
     * Four-byte integer, read only for the engine detection flag of the mid-result replies.
     */
    private int getBufferInt() throws SelvyException {
        byte[] nTempIntBuf = Utils.readFully(in, 4);

        return Utils.getBigEndian(nTempIntBuf);
    }

}
