/*
 * Stand-in for the native "ffmpeg" and "ffmpeg_video_processing" libraries behind
 * com.model.launchpro.FfmpegLibrary, which the project doesn't hold and which can't be built for
 * this host. This Robolectric shadow skips loading them and decodes with JCodec instead: it opens
 * a video, describes it and hands out its frames one by one, scaled into the Bitmap it is given.
 * Registered in src/test/resources/robolectric.properties.
 */
package ffmpegstub;

import android.graphics.Bitmap;

import com.model.launchpro.FfmpegLibrary;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.FileChannelWrapper;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.scale.ColorUtil;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

@Implements(FfmpegLibrary.class)
public class ShadowFfmpegLibrary {

    private FileChannelWrapper channel;
    private FrameGrab grab;
    private int width;
    private int height;
    private int totalFrames;
    private double durationSeconds;

    /** Leaves out the loading of the native libraries. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected int loadVideoFile(String fileName) {
        closeFile();
        try {
            channel = NIOUtils.readableChannel(new File(fileName));
            grab = FrameGrab.createFrameGrab(channel);
            DemuxerTrackMeta meta = grab.getVideoTrack().getMeta();
            width = meta.getVideoCodecMeta().getSize().getWidth();
            height = meta.getVideoCodecMeta().getSize().getHeight();
            totalFrames = meta.getTotalFrames();
            durationSeconds = meta.getTotalDuration();
            return 0;
        } catch (Exception e) {
            closeFile();
            return -1;
        }
    }

    @Implementation
    protected int getWidth() {
        return width;
    }

    @Implementation
    protected int getHeight() {
        return height;
    }

    @Implementation
    protected int getTotalFrames() {
        return totalFrames;
    }

    /** Whole seconds. */
    @Implementation
    protected int getVideoDuration() {
        return (int) Math.round(durationSeconds);
    }

    /** Fills the bitmap with the next frame, scaled to its size; -1 once every frame was given. */
    @Implementation
    protected int getCurrentFrame(Object bitmap) {
        Picture frame;
        try {
            frame = grab == null ? null : grab.getNativeFrame();
        } catch (IOException e) {
            return -1;
        }
        if (frame == null) {
            return -1;
        }
        Picture rgb = Picture.create(frame.getWidth(), frame.getHeight(), ColorSpace.RGB);
        ColorUtil.getTransform(frame.getColor(), ColorSpace.RGB).transform(frame, rgb);
        byte[] data = rgb.getPlaneData(0);
        Bitmap target = (Bitmap) bitmap;
        int targetWidth = target.getWidth();
        int targetHeight = target.getHeight();
        int[] pixels = new int[targetWidth * targetHeight];
        for (int y = 0; y < targetHeight; y++) {
            int sourceY = y * height / targetHeight;
            for (int x = 0; x < targetWidth; x++) {
                int at = 3 * (sourceY * rgb.getWidth() + x * width / targetWidth);
                pixels[y * targetWidth + x] = 0xFF000000 | (data[at] + 128) << 16
                        | (data[at + 1] + 128) << 8 | (data[at + 2] + 128);
            }
        }
        target.setPixels(pixels, 0, targetWidth, 0, 0, targetWidth, targetHeight);
        return 0;
    }

    @Implementation
    protected void closeFile() {
        NIOUtils.closeQuietly(channel);
        channel = null;
        grab = null;
    }
}
