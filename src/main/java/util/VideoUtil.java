package util;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Writes the picked video to the destination file (its folder made when missing) before upload,
 * on a worker thread; the callbacks come from that thread. The tracks are copied as they are into
 * a new MP4 (no re-encoding: there is no codec work here).
 */
public class VideoUtil {
    public static final int ERROR_NO_TRACK = 1;
    public static final int ERROR_WRITE = 2;

    private static VideoUtil videoUtil = new VideoUtil();

    private VideoUtil() {
    }

    public static VideoUtil getInstance() {
        return videoUtil;
    }

    public void startCompressed(String srcPath, String destPath, VideoCompress videoCompress) {
        new Thread(() -> {
            MediaExtractor extractor = new MediaExtractor();
            MediaMuxer muxer = null;
            try {
                extractor.setDataSource(srcPath);
                new File(destPath).getParentFile().mkdirs();
                muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
                int trackCount = extractor.getTrackCount();
                int[] indexMap = new int[trackCount];
                long durationUs = 0;
                int bufferSize = 1024 * 1024;
                for (int i = 0; i < trackCount; i++) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    extractor.selectTrack(i);
                    indexMap[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        durationUs = Math.max(durationUs, format.getLong(MediaFormat.KEY_DURATION));
                    }
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
                if (trackCount == 0) {
                    videoCompress.onSaveVideoFailed(ERROR_NO_TRACK);
                    return;
                }
                muxer.start();
                ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
                MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                while (true) {
                    info.offset = 0;
                    info.size = extractor.readSampleData(buffer, 0);
                    if (info.size < 0) {
                        break;
                    }
                    info.presentationTimeUs = extractor.getSampleTime();
                    info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0
                            ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                    muxer.writeSampleData(indexMap[extractor.getSampleTrackIndex()], buffer, info);
                    if (durationUs > 0) {
                        videoCompress.onProgressUpdate(Math.min(100f, info.presentationTimeUs * 100f / durationUs));
                    }
                    extractor.advance();
                }
                muxer.stop();
                videoCompress.onSaveVideoSuccess(destPath);
            } catch (Exception e) {
                videoCompress.onSaveVideoFailed(ERROR_WRITE);
            } finally {
                extractor.release();
                if (muxer != null) {
                    try {
                        muxer.release();
                    } catch (Exception e) {
                    }
                }
            }
        }).start();
    }

    public interface VideoCompress {
        void onSaveVideoSuccess(String msg);

        void onSaveVideoFailed(int code);

        void onSaveVideoCanceled();

        void onProgressUpdate(float percent);
    }
}
