/*
 * Stands in for the video-call service's call recordings: an MP4 file as long as the call, written
 * here with one audio track of silence (16-bit mono PCM, sample entry 'sowt', 8 kHz).
 */
package stub.backend;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class Mp4 {
    private static final int RATE = 8000;
    private static final byte[] MATRIX = u32(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000);

    /** A recording of silence lasting [millis] (at least one millisecond). */
    static byte[] silence(long millis) {
        long ms = Math.max(1, millis);
        int frames = (int) (ms * RATE / 1000);
        byte[] ftyp = box("ftyp", "isom".getBytes(StandardCharsets.ISO_8859_1), u32(0x200), "isommp41".getBytes(StandardCharsets.ISO_8859_1));
        int moovSize = moov(ms, frames, 0).length;
        return concat(ftyp, moov(ms, frames, ftyp.length + moovSize + 8), box("mdat", new byte[frames * 2]));
    }

    private static byte[] moov(long ms, int frames, int dataOffset) {
        byte[] stbl = box("stbl",
                box("stsd", u32(0, 1), box("sowt", new byte[6], u16(1), new byte[8], u16(1, 16, 0, 0), u32(RATE << 16))),
                box("stts", u32(0, 1, frames, 1)),
                box("stsc", u32(0, 1, 1, frames, 1)),
                box("stsz", u32(0, 2, frames)),
                box("stco", u32(0, 1, dataOffset)));
        byte[] minf = box("minf", box("smhd", u32(0, 0)), box("dinf", box("dref", u32(0, 1), box("url ", u32(1)))), stbl);
        byte[] mdia = box("mdia",
                box("mdhd", u32(0, 0, 0, RATE, frames), u16(0x55c4, 0)),
                box("hdlr", u32(0, 0), "soun".getBytes(StandardCharsets.ISO_8859_1), new byte[12], "SoundHandler\0".getBytes(StandardCharsets.ISO_8859_1)),
                minf);
        byte[] tkhd = box("tkhd", u32(7, 0, 0, 1, 0, ms, 0, 0), u16(0, 0, 0x100, 0), MATRIX, u32(0, 0));
        byte[] mvhd = box("mvhd", u32(0, 0, 0, 1000, ms, 0x10000), u16(0x100), new byte[10], MATRIX, new byte[24], u32(2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = concat(parts);
        return ByteBuffer.allocate(8 + body.length).putInt(8 + body.length).put(type.getBytes(StandardCharsets.ISO_8859_1)).put(body).array();
    }

    private static byte[] concat(byte[]... parts) {
        int size = 0;
        for (byte[] p : parts) size += p.length;
        ByteBuffer b = ByteBuffer.allocate(size);
        for (byte[] p : parts) b.put(p);
        return b.array();
    }

    private static byte[] u32(long... values) {
        ByteBuffer b = ByteBuffer.allocate(4 * values.length);
        for (long v : values) b.putInt((int) v);
        return b.array();
    }

    private static byte[] u16(int... values) {
        ByteBuffer b = ByteBuffer.allocate(2 * values.length);
        for (int v : values) b.putShort((short) v);
        return b.array();
    }
}
