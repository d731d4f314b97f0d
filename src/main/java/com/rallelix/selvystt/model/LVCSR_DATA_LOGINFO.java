/*
 * Holds ten log metadata strings and packs them into one fixed-length little-endian byte record.
 * The setters only store each string as given; getByte then allocates getByteSize() bytes and
 * writes the fields in declaration order through putByte. Each field takes its TLODefine size plus
 * one trailing zero byte, so the field offsets in the record depend on that order and those sizes.
 */
package com.rallelix.selvystt.model;

import com.rallelix.selvystt.speech.TLODefine;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class LVCSR_DATA_LOGINFO {
    private String tloItemSId = null;				/**< 단말고유 ID */
    private String tloItemDevInfo = null;			/**< 단말아이디 */
    private String tloItemOsInfo = null;			/**< OS 정보 */
    private String tloItemNwInfo = null;			/**< 네트워크 정보 */
    private String tloItemDevModel = null;			/**< 단말 모델명 */
    private String tloItemCarrierType = null;		/**< 단말 제조사 */
    private String tloItemScnName = null;			/**< 시나리오 명 */
    private String tloItemCallId = null;			/**< Call ID */
    private String tloItemTransactionId = null;	/**< Transaction ID */
    private String tloItemStartMessage = null;	/**< client Start Message */

    public int getByteSize() {
        // This fixed length must be at least the sum of each TLODefine size plus one over the ten
        // fields written in getByte. If it is smaller, a put overflows the buffer and throws
        // BufferOverflowException. If it is larger, the unused tail of the array stays zero.
        return 380;
    }

    public byte[] getByte() {
        ByteBuffer mBB = ByteBuffer.allocate(getByteSize());
        // Byte order only affects multi-byte puts, and every write below is a single byte or a
        // byte array.
        mBB.order(ByteOrder.LITTLE_ENDIAN);

        // The order of these calls fixes the layout: each field starts right after the previous
        // field's size+1 bytes, so reordering them moves every later offset.
        putByte(mBB, tloItemSId, TLODefine.SID_SIZE);
        putByte(mBB, tloItemDevInfo, TLODefine.DEV_INFO_SIZE);
        putByte(mBB, tloItemOsInfo, TLODefine.OS_INFO_SIZE);
        putByte(mBB, tloItemNwInfo, TLODefine.NW_INFO_SIZE);
        putByte(mBB, tloItemDevModel, TLODefine.DEV_MODEL_SIZE);
        putByte(mBB, tloItemCarrierType, TLODefine.CARRIER_TYPE_SIZE);
        putByte(mBB, tloItemScnName, TLODefine.SCN_NAME_SIZE);
        putByte(mBB, tloItemCallId, TLODefine.CALL_ID_SIZE);
        putByte(mBB, tloItemTransactionId, TLODefine.TR_ID_SIZE);
        putByte(mBB, tloItemStartMessage, TLODefine.START_MESSAGE_SIZE);
        // array() returns the whole backing array, including any zero tail past the last field.
        return mBB.array();
    }

    /**
     * Writes one field as size+1 bytes. A null or empty string becomes size+1 zero bytes.
     * Otherwise the string's default-charset bytes, cut to size, are written, then zeros up to
     * size+1. For example, "abc" with size 5 gives 3 data bytes and 3 zeros, and "abcdefg" gives
     * "abcde" and one zero.
     */
    private void putByte(ByteBuffer bb, String data, int size) {
        if(data == null || data.isEmpty()) {
            for(int i = 0; i < size; i++) {
                bb.put((byte)0x0);
            }
            // This extra zero makes an empty field size+1 bytes long, the same length as the
            // non-empty branch writes.
            bb.put((byte)0x0);
        } else {
            // getBytes uses the platform default charset, and the cut is by byte count, so a
            // multi-byte character can be split at the size limit.
            byte[] bytes = Arrays.copyOf(data.getBytes(), Math.min(data.getBytes().length, size));
            for(int i = 0; i < size+1; i++) {
                if(i < bytes.length) {
                    // The whole truncated array is written in one put, then i jumps to its last
                    // index so that the loop's i++ resumes at bytes.length. For example, "abcd"
                    // with size 3 writes "abc" at i=0, i becomes 2, and i=3 writes one zero, for 4
                    // bytes in all.
                    bb.put(bytes);
                    i = bytes.length - 1;
                } else {
                    bb.put((byte)0x0);
                }
            }
        }
    }

    public String getSId() {
        return tloItemSId;
    }


    public void setSId(String tloItemSId) {
        this.tloItemSId = tloItemSId;
    }


    public String getDevInfo() {
        return tloItemDevInfo;
    }


    public void setDevInfo(String tloItemDevInfo) {
        this.tloItemDevInfo = tloItemDevInfo;
    }


    public String getOsInfo() {
        return tloItemOsInfo;
    }


    public void setOsInfo(String tloItemOsInfo) {
        this.tloItemOsInfo = tloItemOsInfo;
    }


    public String getNwInfo() {
        return tloItemNwInfo;
    }


    public void setNwInfo(String tloItemNwInfo) {
        this.tloItemNwInfo = tloItemNwInfo;
    }


    public String getDevModel() {
        return tloItemDevModel;
    }


    public void setDevModel(String tloItemDevModel) {
        this.tloItemDevModel = tloItemDevModel;
    }


    public String getCarrierType() {
        return tloItemCarrierType;
    }


    public void setCarrierType(String tloItemCarrierType) {
        this.tloItemCarrierType = tloItemCarrierType;
    }


    public String getScnName() {
        return tloItemScnName;
    }


    public void setScnName(String tloItemScnName) {
        this.tloItemScnName = tloItemScnName;
    }


    public String getCallId() {
        return tloItemCallId;
    }


    public void setCallId(String tloItemCallId) {
        this.tloItemCallId = tloItemCallId;
    }


    public String getTransactionId() {
        return tloItemTransactionId;
    }


    public void setTransactionId(String tloItemTransactionId) {
        this.tloItemTransactionId = tloItemTransactionId;
    }


    public String getStartMessage() {
        return tloItemStartMessage;
    }


    public void setStartMessage(String tloItemStartMessage) {
        this.tloItemStartMessage = tloItemStartMessage;
    }

}
