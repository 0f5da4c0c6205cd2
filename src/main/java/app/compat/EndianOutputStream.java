/*
 * Writes ints and shorts to a wrapped stream in a chosen byte order, one byte at a time through
 * the stream's single-byte write, and range-checks unsigned values before narrowing them. The
 * one-argument constructor uses big-endian and writes straight to the given stream. The
 * two-argument constructor wraps the stream in a DataOutputStream and uses the given order. The
 * mode field records which constructor was used and picks the write path for byte arrays.
 */
package app.compat;

import java.io.DataOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class EndianOutputStream extends FilterOutputStream {
    // 0: writes go to the given stream, 1: writes go through a DataOutputStream wrapping it
    public final int mode;
    public ByteOrder order;
    public final OutputStream out;

    public EndianOutputStream(OutputStream outputStream) {
        super(outputStream);
        this.mode = 0;
        this.order = ByteOrder.BIG_ENDIAN;
        this.out = outputStream;
    }

    public EndianOutputStream(OutputStream outputStream, ByteOrder byteOrder) {
        super(outputStream);
        this.mode = 1;
        this.out = new DataOutputStream(outputStream);
        this.order = byteOrder;
    }

    public void writeInt(int val) throws IOException {
        if (this.order == ByteOrder.LITTLE_ENDIAN) {
            // Little-endian puts the lowest byte first, e.g. 0x01020304 is written as 04 03 02 01.
            this.out.write(val & 255);
            this.out.write((val >>> 8) & 255);
            this.out.write((val >>> 16) & 255);
            this.out.write((val >>> 24) & 255);
            return;
        }
        if (this.order == ByteOrder.BIG_ENDIAN) {
            this.out.write((val >>> 24) & 255);
            this.out.write((val >>> 16) & 255);
            this.out.write((val >>> 8) & 255);
            this.out.write(val & 255);
        }
    }

    public void writeShort(short val) throws IOException {
        if (this.order == ByteOrder.LITTLE_ENDIAN) {
            // The short is widened to int with its sign, but the 255 mask keeps only the wanted
            // byte, e.g. -2 is written little-endian as FE FF.
            this.out.write(val & 255);
            this.out.write((val >>> 8) & 255);
        } else if (this.order == ByteOrder.BIG_ENDIAN) {
            this.out.write((val >>> 8) & 255);
            this.out.write(val & 255);
        }
    }

    public void writeByte(int val) throws IOException {
        ((DataOutputStream) this.out).write(val);
    }

    public void writeUnsignedInt(long val) throws IOException {
        if (val > 4294967295L) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 32-bit unsigned integer");
        }
        // A value above 2147483647 becomes a negative int here, but writeInt still emits the same
        // four bytes, e.g. 4294967295 gives FF FF FF FF.
        writeInt((int) val);
    }

    public void writeUnsignedShort(int val) throws IOException {
        if (val > 65535) {
            throw new IllegalArgumentException("val is larger than the maximum value of a 16-bit unsigned integer");
        }
        // The cast turns 65535 into short -1, yet its bytes are still written as FF FF.
        writeShort((short) val);
    }

    @Override
    public void write(byte[] b) throws IOException {
        switch (this.mode) {
            case 0:
                this.out.write(b);
                return;
            default:
                ((DataOutputStream) this.out).write(b);
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        switch (this.mode) {
            case 0:
                this.out.write(b, off, len);
                return;
            default:
                ((DataOutputStream) this.out).write(b, off, len);
        }
    }
}
