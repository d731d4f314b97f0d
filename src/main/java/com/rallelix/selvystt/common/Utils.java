/*
 * Static helpers that turn ints, longs and doubles into byte arrays and back, read files or
 * streams into byte arrays, prepend one file's bytes to another's, and format the current time.
 * Read failures are rethrown as SelvyException, and several methods also print a message to
 * standard error first. The class keeps no state, so each method stands alone; byteToLong builds
 * on byteToInt, and byteToDouble builds on byteToLong.
 */
package com.rallelix.selvystt.common;

import com.rallelix.selvystt.SelvyException;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {
    /**
     * Puts the least significant byte at index 0, so 0x01020304 becomes {04, 03, 02, 01}.
     */
    public static byte[] getLittleEndian(int v) {
        byte[] buf = new byte[4];
        buf[3] = (byte) ((v >>> 24) & 0xFF);
        buf[2] = (byte) ((v >>> 16) & 0xFF);
        buf[1] = (byte) ((v >>> 8) & 0xFF);
        buf[0] = (byte) ((v >>> 0) & 0xFF);

        return buf;
    }

    /**
     * 인트값을 빅엔디언 4바이트 배열로 변경
     *
     * @param num 변환할 값
     * @return 빅엔디언 바이트 배열
     */
    public static byte[] intToByte(int num) {
        ByteBuffer buff = ByteBuffer.allocate(Integer.SIZE / 8);
        buff.order(ByteOrder.BIG_ENDIAN);

        buff.putInt(num);
        return buff.array();
    }

    /**
     * Reads v in reverse order, so v[3] becomes the top byte: {04, 03, 02, 01} gives 0x01020304,
     * which undoes getLittleEndian. Masking with 0xFF stops negative bytes from sign-extending,
     * and v needs at least four elements.
     */
    public static int getBigEndian(byte[] v) {
        int[] arr = new int[4];

        for (int i = 0; i < 4; i++)
            arr[i] = v[3 - i] & 0x000000FF;

        return ((arr[0] << 24)) + ((arr[1] << 16)) + ((arr[2] << 8)) + ((arr[3] << 0));
    }

    public static final int byteToInt(byte[] buffer) {
        return byteToInt(buffer, 0);
    }

    /**
     * Little-endian read of the four bytes at offset..offset+3, so the buffer must reach offset +
     * 3. Shifts bind tighter than |, so each masked byte is placed before the bytes are combined.
     */
    public static final int byteToInt(byte[] buffer, int offset) {
        return (buffer[offset + 3] & 0xff) << 24
                | (buffer[offset + 2] & 0xff) << 16
                | (buffer[offset + 1] & 0xff) << 8
                | buffer[offset] & 0xff;
    }

    /**
     * The low word comes from offset and the high word from offset + 4. The low int is masked to
     * 32 bits, because a low int of -1 would otherwise sign-extend and set all 64 bits.
     */
    public static final long byteToLong(byte[] buffer, int offset) {
        return ((long) byteToInt(buffer, offset + 4) << 32)
                | (byteToInt(buffer, offset) & 0xffffffffL);
    }

    public static final long byteToLong(byte[] buffer) {
        return byteToLong(buffer, 0);
    }

    /**
     * Treats the first eight bytes, little-endian, as the IEEE 754 bit pattern of a double.
     */
    public static final double byteToDouble(byte[] buffer) {
        return Double.longBitsToDouble(Utils.byteToLong(buffer, 0));
    }

    /**
     * Sizes the array from file.length() before reading, cast to int. If the file shrinks while
     * being read, the stream ends early and the short-read IOException below is wrapped. If it
     * grows, the extra bytes are ignored.
     */
    public static byte[] getBytesFromFile(File file) throws SelvyException {
        InputStream is = null;
        byte[] bytes = null;

        try {
            is = new FileInputStream(file);

            // Get the size of the file
            long length = file.length();

            // Create the byte array to hold the data
            bytes = new byte[(int) length];

            // Read in the bytes
            int offset = 0;
            int numRead = 0;
            // A single read may return fewer bytes than asked for, so the loop keeps going.
            // Testing offset first stops it from asking for zero bytes once the array is full.
            while (offset < bytes.length && (numRead = is.read(bytes, offset, bytes.length - offset)) >= 0) {
                offset += numRead;
            }

            // Ensure all the bytes have been read in
            if (offset < bytes.length) {
                throw new IOException("Could not completely read file " + file.getName());
            }

            return bytes;
        } catch (IOException e) {
            throw new SelvyException(e);
        } finally {
            // A failure on close is ignored, so it cannot replace the returned array or an
            // exception already thrown.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Reads one byte per read() call through an unbuffered stream into a growing buffer. The
     * streams are closed here and closed again in finally; closing an already closed
     * FileInputStream has no effect.
     */
    public static byte[] getFileRead(String filename) throws SelvyException {
        FileInputStream fis = null;
        DataInputStream dis = null;
        ByteArrayOutputStream bout = null;

        try {
            bout = new ByteArrayOutputStream();

            File file = new File(filename);
            fis = new FileInputStream(file);
            dis = new DataInputStream(fis);
            int n = 0;
            while ((n = dis.read()) != -1) {
                bout.write(n);
            }

            dis.close();
            fis.close();

            return bout.toByteArray();
        } catch (IOException e) {
            throw new SelvyException(e);
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Exception e) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Blocks until the stream reports end of data and returns everything read, in 2048-byte
     * chunks. The stream itself is not closed.
     */
    public static byte[] read_data(InputStream in) throws SelvyException {
        int bcount = 0;
        ByteArrayOutputStream bout = null;

        try {
            bout = new ByteArrayOutputStream();
            byte[] buf = new byte[2048];

            while (true) {
                int n = in.read(buf);
                if (-1 == n)
                    break;
                bcount += n;
                bout.write(buf, 0, n);
            }

            bout.flush();
        } catch (IOException e) {
            System.err.println("[Utils read_data Exception] : " + e.getMessage());
            throw new SelvyException(e);
        }

        return bout.toByteArray();
    }

    /**
     * Reads at most uPLEN bytes by capping each request at what is left. For uPLEN = 5000, the
     * first read asks for 4096 bytes and the next for at most 904. If the data ends early, a
     * shorter array comes back, and a uPLEN of zero or less gives an empty array.
     */
    public static byte[] read_data(InputStream in, int uPLEN)
            throws SelvyException {
        int bcount = 0;
        ByteArrayOutputStream bout = null;

        try {
            bout = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n = 0;
            while (bcount < uPLEN) {
                n = in.read(buf, 0, (uPLEN - bcount < 4096 ? uPLEN - bcount
                        : 4096));
                if (-1 == n)
                    break;

                bcount += n;
                bout.write(buf, 0, n);
            }

            bout.flush();
        } catch (IOException e) {
            System.err.println("[Utils read_data Exception] : " + e.getMessage());
            throw new SelvyException(e);
        }

        return bout.toByteArray();
    }

    /**
     * Always returns an array of length uPLEN. If the stream ends early, the unfilled tail stays
     * zero, so the array length does not show how much was read. A negative length throws an
     * unchecked IndexOutOfBoundsException that is not wrapped.
     */
    public static byte[] readFully(InputStream in, int uPLEN)
            throws SelvyException {
        int bcount = 0;
        byte[] bBuff = null;

        try {
            if (uPLEN < 0) {
                throw new IndexOutOfBoundsException();
            }
            bBuff = new byte[uPLEN];
            int count;
            while (bcount < uPLEN) {
                count = in.read(bBuff, 0 + bcount, uPLEN - bcount);
                if (count < 0) {
                    return bBuff;
                }
                bcount += count;
            }
        } catch (IOException e) {
            System.err.println("[Utils read_data Exception] : " + e.getMessage());
            throw new SelvyException(e);
        }

        return bBuff;
    }

    /**
     * Returns the number of bytes actually stored from b[off] on; a value below len means the
     * stream ended first.
     */
    public static int readFully(InputStream in, byte[] b, int off, int len) throws SelvyException {
        int n = 0;

        try {
            if (len < 0) {
                throw new IndexOutOfBoundsException();
            }

            int count;
            while (n < len) {
                count = in.read(b, off + n, len - n);
                if (count < 0) {
                    return n;
                }
                n += count;
            }
        } catch (IOException e) {
            System.err.println("[Utils read_data Exception] : " + e.getMessage());
            throw new SelvyException(e);
        }

        return n;
    }

    /**
     * DataInputStream.readFully throws EOFException, an IOException, on a short stream, so running
     * out of data here becomes a SelvyException rather than a zero-padded array.
     */
    public static byte[] read_data_fully(DataInputStream datain, int uPLEN)
            throws SelvyException {
        byte[] buf = null;

        try {
            buf = new byte[uPLEN];

            datain.readFully(buf, 0, uPLEN);
            return buf;
        } catch (IOException e) {
            System.err.println("[Utils read_data Exception] : " + e.getMessage());
            throw new SelvyException(e);
        }

    }

    /**
     * An empty string gives 0. Null fails on equals with a NullPointerException, and text such as
     * " 5" or "1.0" fails parseInt and is wrapped.
     */
    public static int getNumber(String str) throws SelvyException {
        int result = 0;
        if (str.equals("")) str = "0";
        try {
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            System.err.println("[Utils getNumber Exception] : " + e.getMessage());
            throw new SelvyException(e);
        }

        return result;
    }

    /**
     * Builds one in-memory array: the whole silence file first, when its path is not null, then
     * the whole PCM file. The PCM file is opened first, so a missing PCM file fails before any
     * silence is read.
     */
    public static byte[] fileSilenceMerge(String silenceFilePath, String filePath) throws SelvyException {
        FileInputStream pcminputStream = null;
        FileInputStream silenceinputStream = null;

        BufferedInputStream pcmBufferedInputStream = null;
        BufferedInputStream silenceBufferedInputStream = null;

        ByteArrayOutputStream bufferedOutputStream = new ByteArrayOutputStream();
        byte[] totreadBuffer = null;

        try {
            pcminputStream = new FileInputStream(filePath);
            pcmBufferedInputStream = new BufferedInputStream(pcminputStream);

            if (null != silenceFilePath) {
                silenceinputStream = new FileInputStream(silenceFilePath);

                silenceBufferedInputStream = new BufferedInputStream(silenceinputStream);
                byte[] silencereadBuffer = new byte[1024 * 4];

                int silenceRead;
                while ((silenceRead = silenceBufferedInputStream.read(silencereadBuffer, 0, silencereadBuffer.length)) != -1) {
                    bufferedOutputStream.write(silencereadBuffer, 0, silenceRead);
                }
            }

            byte[] pcmreadBuffer = new byte[1024 * 4];

            int pcmRead;
            while ((pcmRead = pcmBufferedInputStream.read(pcmreadBuffer, 0, pcmreadBuffer.length)) != -1) {
                bufferedOutputStream.write(pcmreadBuffer, 0, pcmRead);
            }

            totreadBuffer = bufferedOutputStream.toByteArray();
        } catch (Exception e) {
            System.err.println("[Utils fileSilenceMerge Exception] : " + e.getMessage());
            throw new SelvyException(e);
        } finally {
            // A close failure here throws its own SelvyException, which takes the place of any
            // exception thrown from the try block.
            try {
                if (pcmBufferedInputStream != null) {
                    pcmBufferedInputStream.close();
                }
                if (silenceBufferedInputStream != null) {
                    silenceBufferedInputStream.close();
                }
                bufferedOutputStream.close();
            } catch (Exception e1) {
                System.err.println("[ASR_SVC_OPEN Exception] : " + e1.getMessage());
                throw new SelvyException(e1);
            }
        }

        return totreadBuffer;
    }

    /**
     * Gives a 17-digit local timestamp, year down to milliseconds. A new SimpleDateFormat is made
     * on each call because that class is not thread-safe.
     */
    public static String getCurrentTime() throws SelvyException {
        long time = System.currentTimeMillis();
        SimpleDateFormat dayTime = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return dayTime.format(new Date(time));
    }
}
