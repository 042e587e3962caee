/*
 * Exercises the single-video and side-by-side analysis screens. makeVideo encodes a 50-frame clip
 * in which each frame has a known solid colour, pickInGallery answers the screen's pick request
 * with a content Uri that GalleryProvider turns back into that file's path, and the tests then
 * step frames, draw, undo, save and share while checking the counter and the colour at the centre
 * of the shown image. The static pickedPath is the only link between a test and the provider, so
 * it must be set before the result is delivered. The expected colours follow from the screen
 * showing every fifth frame, ten in all: picture n/10 has the colour of video frame 5·(n−1).
 */
package com.solrenor.launchpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belvifen.es12.R;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAnalysisTest extends AppTestCase {

    /**
     * 50 frames at 25 a second gives two seconds; taking every fifth frame leaves the ten pictures
     * the counter shows.
     */
    private static final int FRAMES = 50;
    /**
     * Authority under which GalleryProvider is registered; pickInGallery builds the picked Uri
     * from it.
     */
    private static final String GALLERY = "gallery.test";
    /**
     * Static because the provider is built by Robolectric and cannot be handed the path any other
     * way.
     */
    private static String pickedPath;

    /** The phone's gallery: it answers the picked video's Uri with the file's path. */
    public static class GalleryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[] {pickedPath});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void registerGalleryOnMountedStorage() {
        // External storage must read as mounted, or the screens have nowhere to write frames and
        // saved pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(GalleryProvider.class, GALLERY);
    }

    /** Colour of video frame i: the hue jumps from frame to frame, away from the gamut's edges. */
    private static int colourOf(int frame) {
        // Stepping the hue by 47 degrees makes neighbouring frames clearly different: frame 5 gets
        // hue 235, frame 10 gets 470 mod 360 = 110, frame 45 gets 2115 mod 360 = 315. Saturation
        // 0.6 and value 0.8 keep every channel between about 81 and 204, so no frame comes near
        // pure red or yellow.
        return Color.HSVToColor(new float[] {frame * 47 % 360, 0.6f, 0.8f});
    }

    /** Two seconds at 25 frames a second, each frame another solid colour. */
    static File makeVideo(String name) throws Exception {
        // The cache directory is private to the app, so the clip does not show up in the external
        // folders the tests count.
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(video, 25);
        for (int i = 0; i < FRAMES; i++) {
            Picture picture = Picture.create(64, 48, ColorSpace.RGB);
            // Plane 0 holds packed RGB, three bytes per pixel, 64 × 48 × 3 = 9216 bytes.
            byte[] data = picture.getPlaneData(0);
            int colour = colourOf(i);
            for (int p = 0; p < data.length; p += 3) {
                // The plane stores each sample as a signed byte offset by 128, so a channel of 204
                // is written as 76.
                data[p] = (byte) (Color.red(colour) - 128);
                data[p + 1] = (byte) (Color.green(colour) - 128);
                data[p + 2] = (byte) (Color.blue(colour) - 128);
            }
            encoder.encodeNativeFrame(picture);
        }
        // finish() writes the container's index; without it the file cannot be read back as a
        // video.
        encoder.finish();
        return video;
    }

    /** Picks a file in the gallery for the screen's last request and waits for the frames. */
    private static void pickInGallery(Activity screen, File file) throws Exception {
        // Set before the result is delivered, because the screen queries the provider while
        // handling it.
        pickedPath = file.getAbsolutePath();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("video/*", pick.intent.getType());
        // The Uri's path is arbitrary; only the authority matters, since the provider ignores the
        // rest.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://" + GALLERY + "/video/1")));
    }

    private static Activity openAnalysis(int button) throws Exception {
        // The analysis menu closes itself after a choice, and follow gives the screen it opened.
        Activity menu = Robolectric.setupActivity(VideoAnalysisActivity.class);
        menu.findViewById(button).performClick();
        assertTrue(menu.isFinishing());
        return follow(menu);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Samples only the middle pixel of the shown bitmap, where drawn strokes near the edges do not
     * reach.
     */
    private static int shownCentre(Activity activity, int imageId) {
        Bitmap frame = ((BitmapDrawable) ((ImageView) activity.findViewById(imageId)).getDrawable()).getBitmap();
        return frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2);
    }

    private static void assertColourNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        // 25 per channel allows for the colour drift that video and JPEG compression add while
        // still telling frames apart.
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) < 25);
        assertTrue(message, Math.abs(Color.green(expected) - Color.green(actual)) < 25);
        assertTrue(message, Math.abs(Color.blue(expected) - Color.blue(actual)) < 25);
    }

    /**
     * Sends a down, a move to the midpoint and an up, 10 ms apart, so the view sees a complete
     * stroke.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE,
                (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Whether the view, as drawn, holds a pixel close to the colour. */
    private static boolean drawsColour(View view, int colour) {
        // Draws the view as the screen would, strokes included, into a bitmap of its current size.
        Bitmap picture = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(picture));
        for (int x = 0; x < picture.getWidth(); x++) {
            for (int y = 0; y < picture.getHeight(); y++) {
                int pixel = picture.getPixel(x, y);
                // The 40 tolerance still rejects frame colours: frame 0 has red 204, 51 away from
                // pure red, so only a drawn stroke can match RED.
                if (Math.abs(Color.red(pixel) - Color.red(colour)) < 40 && Math.abs(Color.green(pixel) - Color.green(colour)) < 40
                        && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 40) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Save adds one JPEG of the given width to the pictures folder. */
    private static void assertSaveWritesOneJpeg(View save, int width) {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Listing before the click and after counts only the file the save adds; a missing folder
        // lists as null, counted as zero.
        String[] before = pictures.list();
        save.performClick();
        String[] after = pictures.list();
        assertEquals((before == null ? 0 : before.length) + 1, after.length);
        // After sorting, the new file is taken to be the last name.
        Arrays.sort(after);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Reads only the header, giving type and width without decoding the whole picture.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(pictures, after[after.length - 1]).getPath(), size);
        assertEquals("image/jpeg", size.outMimeType);
        // The saved picture has the width of the view it was taken from; side by side that is both
        // views together.
        assertEquals(width, size.outWidth);
    }

    @Test
    public void aLoadedVideoBecomesFramesToStepThroughDrawOnSaveAndShare() throws Exception {
        Activity single = openAnalysis(R.id.btnSingleVidVideoAnalysis);
        single.findViewById(R.id.btnLoadSingleVideoAnaylysis).performClick();
        pickInGallery(single, makeVideo("swing.mp4"));
        // Frames are extracted in the background, so the test waits until the counter shows the
        // first one.
        waitFor(() -> text(single, R.id.tvFrameNoSingleVideoAnalysis).startsWith("1/"));
        assertEquals("1/10", text(single, R.id.tvFrameNoSingleVideoAnalysis));
        File frames = new File(Environment.getExternalStorageDirectory(), "ES12/.Temp/Files/swing");
        String[] files = frames.list();
        Arrays.sort(files);
        assertEquals(10, files.length);
        // A few names from the frame folder are checked as they stand.
        assertTrue(Arrays.asList(files).containsAll(Arrays.asList("IMG_001.jpg", "IMG_006.jpg", "IMG_0046.jpg")));
        assertColourNear(colourOf(0), shownCentre(single, R.id.imgViewSingleVideoAnalysis));

        single.findViewById(R.id.btnNextFSingleVideoAnaylysis).performClick();
        single.findViewById(R.id.btnNextFSingleVideoAnaylysis).performClick();
        assertEquals("3/10", text(single, R.id.tvFrameNoSingleVideoAnalysis));
        // Two steps forward from 1/10 gives 3/10, which is video frame 10.
        assertColourNear(colourOf(10), shownCentre(single, R.id.imgViewSingleVideoAnalysis));
        single.findViewById(R.id.btnPrevFSingleVideoAnaylysis).performClick();
        assertColourNear(colourOf(5), shownCentre(single, R.id.imgViewSingleVideoAnalysis));
        SeekBar seek = single.findViewById(R.id.seekBarSingleVideoAnalysis);
        seek.setProgress(9);
        // setProgress alone does not reach the screen's listener here, so the callback is called
        // as if the user moved the bar.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 9, true);
        assertEquals("10/10", text(single, R.id.tvFrameNoSingleVideoAnalysis));
        assertColourNear(colourOf(45), shownCentre(single, R.id.imgViewSingleVideoAnalysis));
        // On the last frame the next button is hidden.
        assertEquals(View.INVISIBLE, single.findViewById(R.id.btnNextFSingleVideoAnaylysis).getVisibility());

        View image = single.findViewById(R.id.imgViewSingleVideoAnalysis);
        drag(image, 10, 10, image.getWidth() - 10, image.getHeight() - 10);
        // Red is the colour strokes start in; undo removes the last stroke.
        assertTrue(drawsColour(image, Color.RED));
        single.findViewById(R.id.btnUndoSingleVideoAnaylysis).performClick();
        assertFalse(drawsColour(image, Color.RED));
        single.findViewById(R.id.btnSelectYellowSingleVideoAnaylysis).performClick();
        drag(image, 10, image.getHeight() - 10, image.getWidth() - 10, 10);
        assertTrue(drawsColour(image, Color.YELLOW));
        // The yellow stroke is the only one left, so no red remains.
        assertFalse(drawsColour(image, Color.RED));
        single.findViewById(R.id.btnSelectRedSingleVideoAnaylysis).performClick();
        drag(image, 10, 10, image.getWidth() - 10, image.getHeight() - 10);
        assertTrue(drawsColour(image, Color.RED));

        assertSaveWritesOneJpeg(single.findViewById(R.id.btnSaveSingleVideoAnaylysis), image.getWidth());

        single.findViewById(R.id.btnShareSingleVideoAnaylysis).performClick();
        assertSharesJpeg(single, false);
    }

    @Test
    public void aFileThatIsNotAVideoGivesTheErrorToast() throws Exception {
        // A file with a video name but text contents, so only decoding can fail.
        File notVideo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.mp4");
        try (FileOutputStream out = new FileOutputStream(notVideo)) {
            out.write("these are not video frames".getBytes());
        }
        Activity single = openAnalysis(R.id.btnSingleVidVideoAnalysis);
        single.findViewById(R.id.btnLoadSingleVideoAnaylysis).performClick();
        pickInGallery(single, notVideo);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("An error occurred", ShadowToast.getTextOfLatestToast());
        // After the failure the frame counter is never shown.
        assertEquals(View.INVISIBLE, single.findViewById(R.id.tvFrameNoSingleVideoAnalysis).getVisibility());
    }

    @Test
    public void sideBySideTheToggleChoosesTheSideThatMovesAndSaveJoinsBoth() throws Exception {
        Activity both = openAnalysis(R.id.btnSideBySideVideoAnalysis);
        both.findViewById(R.id.btnLoadLeftSideBySideAnalysis).performClick();
        pickInGallery(both, makeVideo("left.mp4"));
        waitFor(() -> "1/10".equals(text(both, R.id.tvTimeLeftSideBySideAnalysis)));

        // A pick for the right side that is cancelled leaves frames, undo and seek bar with the left.
        View left = both.findViewById(R.id.imgViewLeftSideBySideAnalysis);
        View right = both.findViewById(R.id.imgViewRightSideBySideAnalysis);
        drag(left, 5, 5, left.getWidth() - 5, left.getHeight() - 5);
        both.findViewById(R.id.btnLoadRightSideBySideAnalysis).performClick();
        ShadowActivity.IntentForResult cancelled = shadowOf(both).getNextStartedActivityForResult();
        // A cancelled pick comes back with no data.
        shadowOf(both).receiveResult(cancelled.intent, Activity.RESULT_CANCELED, null);
        both.findViewById(R.id.btnNextFSideBySideAnalysis).performClick();
        assertEquals("2/10", text(both, R.id.tvTimeLeftSideBySideAnalysis));
        both.findViewById(R.id.btnUndoSideBySideAnalysis).performClick();
        assertFalse(drawsColour(left, Color.RED));
        SeekBar seek = both.findViewById(R.id.seekBarSideBySideAnalysis);
        seek.setProgress(0);
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 0, true);
        assertEquals("1/10", text(both, R.id.tvTimeLeftSideBySideAnalysis));

        both.findViewById(R.id.btnLoadRightSideBySideAnalysis).performClick();
        pickInGallery(both, makeVideo("right.mp4"));
        waitFor(() -> "1/10".equals(text(both, R.id.tvTimeRightSideBySideAnalysis)));

        // With both sides loaded, next moves only the right side until the toggle is pressed.
        both.findViewById(R.id.btnNextFSideBySideAnalysis).performClick();
        assertEquals("2/10", text(both, R.id.tvTimeRightSideBySideAnalysis));
        assertEquals("1/10", text(both, R.id.tvTimeLeftSideBySideAnalysis));
        assertColourNear(colourOf(5), shownCentre(both, R.id.imgViewRightSideBySideAnalysis));

        // After the toggle, next moves the left side: from 1/10 two steps gives 3/10, frame 10.
        both.findViewById(R.id.btnToggleSideBySideAnalysis).performClick();
        both.findViewById(R.id.btnNextFSideBySideAnalysis).performClick();
        both.findViewById(R.id.btnNextFSideBySideAnalysis).performClick();
        assertEquals("3/10", text(both, R.id.tvTimeLeftSideBySideAnalysis));
        assertEquals("2/10", text(both, R.id.tvTimeRightSideBySideAnalysis));
        assertColourNear(colourOf(10), shownCentre(both, R.id.imgViewLeftSideBySideAnalysis));

        drag(right, 5, 5, right.getWidth() - 5, right.getHeight() - 5);
        // Drawing also follows the toggle, so a stroke on the right leaves no mark.
        assertFalse(drawsColour(right, Color.RED));
        drag(left, 5, 5, left.getWidth() - 5, left.getHeight() - 5);
        assertTrue(drawsColour(left, Color.RED));

        assertSaveWritesOneJpeg(both.findViewById(R.id.btnSaveSideBySideAnalysis), left.getWidth() + right.getWidth());
    }
}
