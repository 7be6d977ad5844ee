/*
 * Copies encoded samples from a MediaExtractor straight into a MediaMuxer track without decoding,
 * in batches bounded by a presentation time. The constructor sizes one reusable direct buffer.
 * outputTrackIndex starts at -1 and has to be set to the muxer's track before writeSamplesUntil
 * runs. Once the extractor runs dry, finished stays true and later calls return at once.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class SampleCopier {
    public final MediaExtractor extractor;
    public final MediaFormat format;
    public int outputTrackIndex;
    public final MediaCodec.BufferInfo bufferInfo;
    public final ByteBuffer buffer;
    public boolean finished;

    public SampleCopier(MediaExtractor extractor, MediaFormat track) {
        this.extractor = extractor;
        this.format = track;

        this.outputTrackIndex = -1;
        this.bufferInfo = new MediaCodec.BufferInfo();
        // Capacity is at least 65536 bytes: a max-input-size of 200000 gives 200000, while one of
        // 1000 keeps 65536.
        int capacity = 65536;
        if (track.containsKey("max-input-size")) {
            capacity = Math.max(track.getInteger("max-input-size"), capacity);
        }

        ByteBuffer buf = ByteBuffer.allocateDirect(capacity);
        this.buffer = buf;
    }

    public final void writeSamplesUntil(MediaMuxer muxer, long timeUs) {
        while (!this.finished) {
            final long sampleTime = this.extractor.getSampleTime();
            if (sampleTime < 0L) {
                this.finished = true;
                return;
            }
            // A sample past the limit is left unread, because advance is skipped, so the next call
            // starts with it.
            if (sampleTime > timeUs) {
                return;
            }

            ByteBuffer buf = this.buffer;
            ((Buffer) buf).clear();
            int size = this.extractor.readSampleData(buf, 0);
            if (size < 0) {
                this.finished = true;
                return;
            }

            int flags = this.extractor.getSampleFlags();
            // The extractor's sync flag 1 is carried over as the muxer's key-frame flag 1.
            boolean isKeyFrame = (flags & 1) != 0;

            this.bufferInfo.set(0, size, sampleTime,  isKeyFrame ?  1 : 0);


            muxer.writeSampleData(this.outputTrackIndex, buf, this.bufferInfo);
            this.extractor.advance();
        }
    }
}
