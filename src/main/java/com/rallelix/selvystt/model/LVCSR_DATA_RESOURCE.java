/*
 * Holds resource-usage figures and fills them through setByte from a little-endian record: one
 * double for network usage, then four ints for CPU, GPU, memory and disk, 24 bytes in all. The
 * individual setters write the same fields, so whichever call runs last decides the value.
 */
package com.rallelix.selvystt.model;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;

public class LVCSR_DATA_RESOURCE {
    /**
     * The default comes from the float literal 0.2f, so as a double it is about 0.2000000030
     * rather than exactly 0.2.
     */
    private double dNetworkUsage = 0.2f;			/**< network Usage */
    private int nCPUUsage = 0;				/**< CPU usage */
    private int nGPUUsage = 0;				/**< GPU usage */
    private int nMemUsage = 0;				/**< Memory usage */
    private int nDiskUsage = 0;			/**< Disk usage */

    public void setByte(byte[] bytes) {
        // Null input leaves every field unchanged.
        if(bytes == null) {
            return;
        }
        ByteBuffer mBB = ByteBuffer.allocate(bytes.length);
        mBB.order(ByteOrder.LITTLE_ENDIAN);

        mBB.put(bytes);
        // The put leaves the position at the end of the data, so it is reset to 0 so the gets read
        // from the start. An input shorter than 24 bytes throws BufferUnderflowException partway,
        // and fields read before that point keep their new values.
        mBB.position(0);

        double dNetworkTemp = mBB.getDouble();
        // Round to 10 significant digits; fixed locale so parseDouble can read it back
        String strNetworkTemp = String.format(Locale.ROOT, "%.10g%n", dNetworkTemp);
        // parseDouble ignores the trailing line separator added by %n. For example, 0.123456789012
        // becomes 0.1234567890.
        dNetworkUsage = Double.parseDouble(strNetworkTemp);
        nCPUUsage = mBB.getInt();
        nGPUUsage = mBB.getInt();
        nMemUsage = mBB.getInt();
        nDiskUsage = mBB.getInt();
    }

    public double getNetworkUsage() {
        return dNetworkUsage;
    }

    public void setNetworkUsage(double dNetworkUsage) {
        this.dNetworkUsage = dNetworkUsage;
    }

    public int getCPUUsage() {
        return nCPUUsage;
    }

    public void setCPUUsage(int uCPUUsage) {
        this.nCPUUsage = uCPUUsage;
    }

    public int getGPUUsage() {
        return nGPUUsage;
    }

    public void setGPUUsage(int nGPUUsage) {
        this.nGPUUsage = nGPUUsage;
    }

    public int getMemUsage() {
        return nMemUsage;
    }

    public void setMemUsage(int uMemUsage) {
        this.nMemUsage = uMemUsage;
    }

    public int getDiskUsage() {
        return nDiskUsage;
    }

    public void setDiskUsage(int uDiskUsage) {
        this.nDiskUsage = uDiskUsage;
    }

}
