package util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

/**
 * MP4 "fast start": writes a copy of the file with its index (the moov atom) ahead of the media
 * data, so playback can start while the rest is still loading. The chunk offsets inside the index
 * are moved by the index size.
 */
public class QtFastStart {

    /**
     * True when out was written; false when the file needs no change or cannot be handled (out is
     * then not written).
     */
    public static boolean fastStart(File in, File out) throws IOException {
        List<long[]> atoms = new ArrayList<>();
        long moovStart = -1, moovSize = 0, mdatStart = -1;
        try (RandomAccessFile raf = new RandomAccessFile(in, "r")) {
            long length = raf.length();
            long pos = 0;
            while (pos + 8 <= length) {
                raf.seek(pos);
                long size = raf.readInt() & 0xffffffffL;
                int type = raf.readInt();
                if (size == 1) {
                    size = raf.readLong();
                } else if (size == 0) {
                    size = length - pos;
                }
                if (size < 8 || pos + size > length) {
                    return false;
                }
                atoms.add(new long[]{pos, size, type});
                if (type == fourCc("moov")) {
                    moovStart = pos;
                    moovSize = size;
                } else if (type == fourCc("mdat") && mdatStart < 0) {
                    mdatStart = pos;
                }
                pos += size;
            }
        }
        if (moovStart < 0 || mdatStart < 0 || moovStart < mdatStart || moovSize > Integer.MAX_VALUE) {
            return false;
        }
        ByteBuffer moov = ByteBuffer.allocate((int) moovSize);
        try (FileChannel channel = new FileInputStream(in).getChannel()) {
            channel.read(moov, moovStart);
        }
        if (!patchChunkOffsets(moov, 0, (int) moovSize, moovSize)) {
            return false;
        }
        try (FileChannel src = new FileInputStream(in).getChannel();
             FileChannel dst = new FileOutputStream(out).getChannel()) {
            int index = 0;
            if (atoms.get(0)[2] == fourCc("ftyp")) {
                src.transferTo(atoms.get(0)[0], atoms.get(0)[1], dst);
                index = 1;
            }
            moov.rewind();
            dst.write(moov);
            for (int i = index; i < atoms.size(); i++) {
                long[] atom = atoms.get(i);
                if (atom[0] != moovStart) {
                    long done = 0;
                    while (done < atom[1]) {
                        done += src.transferTo(atom[0] + done, atom[1] - done, dst);
                    }
                }
            }
        }
        return true;
    }

    /**
     * Walks the atoms in [start, end) of the moov buffer and adds delta to every stco/co64 entry.
     * False for a compressed index (cmov), which cannot be patched.
     */
    private static boolean patchChunkOffsets(ByteBuffer buffer, int start, int end, long delta) {
        int pos = start;
        if (start == 0) {
            pos = 8;
        }
        while (pos + 8 <= end) {
            int size = buffer.getInt(pos);
            int type = buffer.getInt(pos + 4);
            if (size < 8 || pos + size > end) {
                return true;
            }
            if (type == fourCc("cmov")) {
                return false;
            } else if (type == fourCc("trak") || type == fourCc("mdia") || type == fourCc("minf") || type == fourCc("stbl")) {
                if (!patchChunkOffsets(buffer, pos + 8, pos + size, delta)) {
                    return false;
                }
            } else if (type == fourCc("stco")) {
                int count = buffer.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int p = pos + 16 + i * 4;
                    buffer.putInt(p, (int) ((buffer.getInt(p) & 0xffffffffL) + delta));
                }
            } else if (type == fourCc("co64")) {
                int count = buffer.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int p = pos + 16 + i * 8;
                    buffer.putLong(p, buffer.getLong(p) + delta);
                }
            }
            pos += size;
        }
        return true;
    }

    private static int fourCc(String type) {
        return (type.charAt(0) << 24) | (type.charAt(1) << 16) | (type.charAt(2) << 8) | type.charAt(3);
    }
}
