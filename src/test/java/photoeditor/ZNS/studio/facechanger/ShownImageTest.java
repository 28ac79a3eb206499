/*
 * Opens the ShownImage editor the way MainActivity does, on a 120 px grey PNG written to the
 * cache, and works it through its screens: the bottom navigation, the sticker categories and list,
 * the transparency seek bar, the text dialog and saving. Stickers are added to the workdonehere
 * group and touched through the workdone view, so events go through normal dispatch and fall to
 * the photo when no sticker takes them. Steps that post work to the main thread are followed by
 * idling the main looper before anything is checked. Pixels are compared on real bitmaps, which
 * native graphics mode provides.
 */
package photoeditor.ZNS.studio.facechanger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import photoeditor.ZNS.studio.facechanger.view.BubbleTextView;
import photoeditor.ZNS.studio.facechanger.view.StickerView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShownImageTest {
    /**
     * Field order matters: the photo must be written before open puts its Uri into the intent
     * below.
     */
    private final Uri photo = writePhoto();
    private final ShownImage activity = open(1, MainActivity.IMAGEFROMGALLARY);
    /**
     * Every sticker and text bubble becomes a child of this group, and the helpers take the newest
     * as the last child.
     */
    private final ViewGroup stickers = (ViewGroup) activity.findViewById(R.id.workdonehere);

    private static Uri writePhoto() {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return Uri.fromFile(file);
    }

    // as MainActivity starts the editor
    private ShownImage open(int check, String key) {
        // The picture travels as the Uri's string under the given key, with 1 for gallery and 2
        // for camera under CHECKINTERGER.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShownImage.class)
                .putExtra(key, photo.toString()).putExtra(MainActivity.CHECKINTERGER, check);
        return Robolectric.buildActivity(ShownImage.class, intent).setup().get();
    }

    /**
     * Performs the menu item's action directly, in place of a tap on that bottom navigation item.
     */
    private void navigate(int item) {
        ((BottomNavigationView) activity.findViewById(R.id.mainnavigationitems)).getMenu().performIdentifierAction(item, 0);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private StickerView addSticker(int category, int item) {
        navigate(R.id.addstickr);
        activity.findViewById(category).performClick();
        // Idling lets the list lay out its rows; before that, getChildAt below finds no row.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.recyclerviewhere)).getChildAt(item).performClick();
        // The sticker only appears after this idle, and the newest child is the one returned.
        shadowOf(Looper.getMainLooper()).idle();
        return (StickerView) stickers.getChildAt(stickers.getChildCount() - 1);
    }

    private static Bitmap render(View view) {
        // The view must already be laid out, because a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void touch(int action, float x, float y) {
        // Events go to workdone rather than to one sticker, so each takes the route a finger
        // would, and a down no sticker takes reaches what lies under it.
        activity.findViewById(R.id.workdone).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void opensThePictureFromGalleryOrCamera() {
        assertNotNull(((ImageView) activity.findViewById(R.id.img)).getDrawable());
        ShownImage fromCamera = open(2, MainActivity.IMAGEFROMCAMERA);
        assertNotNull(((ImageView) fromCamera.findViewById(R.id.img)).getDrawable());
    }

    @Test
    public void eachCategoryListsItsStickersAndAnItemIsLaidOverThePhoto() throws Exception {
        navigate(R.id.addstickr);
        assertEquals(View.VISIBLE, visibility(R.id.layoutcatagroies));
        assertEquals(View.GONE, visibility(R.id.mainnavigationitems));
        int[] buttons = {R.id.beardbutton, R.id.hairbutton, R.id.capsbutton, R.id.googlesbutton, R.id.maskbutton, R.id.lipsbutton,
                R.id.hatsbutton, R.id.tattosbutton, R.id.funnybutton, R.id.tiebutton, R.id.emojibutton, R.id.birthdaybutton};
        int[][] arrays = {ImagesArrays.beared_images, ImagesArrays.hair_images, ImagesArrays.caps_images, ImagesArrays.googles_images,
                ImagesArrays.mask_images, ImagesArrays.lip_images, ImagesArrays.hat_images, ImagesArrays.tatous_images,
                ImagesArrays.funny_images, ImagesArrays.tie_images, ImagesArrays.emoji_images, ImagesArrays.birthday_images};
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerviewhere);
        // Reads the adapter's private array by reflection; assertSame then checks that each button
        // installs its own array instance.
        Field shown = HairAdapter.class.getDeclaredField("arrayhere");
        shown.setAccessible(true);
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertSame(arrays[i], shown.get(list.getAdapter()));
        }
        assertEquals(View.VISIBLE, visibility(R.id.recyclerviewherelayout));

        StickerView sticker = addSticker(R.id.birthdaybutton, 1);
        assertEquals(1, stickers.getChildCount());
        assertEquals(View.GONE, visibility(R.id.layoutcatagroies));
        assertEquals(View.VISIBLE, visibility(R.id.seekbarlayout));
        // The art's first pixel is compared with the rendered sticker's centre, tying item 1 of
        // the birthday list to the birthday_2 drawable.
        int art = BitmapFactory.decodeResource(activity.getResources(), R.drawable.birthday_2).getPixel(0, 0);
        assertEquals(art, render(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
    }

    @Test
    public void seekBarSetsTheStickersTransparency() {
        StickerView sticker = addSticker(R.id.hairbutton, 0);
        ((SeekBar) activity.findViewById(R.id.seekbarhereis)).setProgress(40);
        // The test expects progress out of 100, so 40 gives an alpha of 0.4.
        assertEquals(0.4f, sticker.getAlpha(), 0.001f);
    }

    @Test
    public void stickerIsMovedScaledTurnedAndDeletedByTouch() {
        addSticker(R.id.hairbutton, 0);
        // the 96 px picture stands in the middle, its scale-and-rotate handle on the bottom right corner
        float x = stickers.getWidth() / 2f, y = stickers.getHeight() / 2f;
        // The down lands on the picture's middle, so this is a move of 30 by 20 px.
        drag(x, y, x + 30, y + 20);
        // Keeps x and y on the picture's new centre, so the handle and corner offsets below are
        // measured from it.
        x += 30;
        y += 20;
        // twice as far from the centre and a quarter turn on: the delete handle goes to the top right
        drag(x + 48, y + 48, x - 96, y + 96);

        // a tap off the picture goes through to the photo, which ends editing
        touch(MotionEvent.ACTION_DOWN, 5, 5);
        touch(MotionEvent.ACTION_UP, 5, 5);
        // Idles the looper so the effect of the photo's click has run before the next taps.
        shadowOf(Looper.getMainLooper()).idle();
        // Trace: the handle went from (48, 48) to (-96, 96) off the centre, about 67.9 to 135.8 px
        // and 45 to 135 degrees, so scale 2 and a 90 degree turn. The top left corner moves from
        // (-48, -48) to (96, -96), and (x + 91, y - 91) lies about 7 px from it, just inside the
        // picture.
        touch(MotionEvent.ACTION_DOWN, x + 91, y - 91);
        touch(MotionEvent.ACTION_UP, x + 91, y - 91);
        assertEquals("a sticker out of edit has no delete handle", 1, stickers.getChildCount());
        // The first tap fell on the picture and so went to the listener's onEdit; back in edit,
        // the same down now hits the delete handle and the sticker is removed.
        touch(MotionEvent.ACTION_DOWN, x + 91, y - 91);
        assertEquals(0, stickers.getChildCount());
    }

    @Test
    public void addImageLaysThePickedPictureOverThePhoto() {
        navigate(R.id.addimage);
        // The pick is wrapped in a chooser, and the result is delivered for the chooser, the
        // intent actually started.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        // Robolectric's MediaStore hands back a blank bitmap for it
        assertTrue(stickers.getChildAt(0) instanceof StickerView);
    }

    @Test
    public void addTextLaysABubbleWithTheTypedText() {
        navigate(R.id.addtexxt);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edittext)).setText("Hello");
        // Confirming dismisses the dialog, and the bubble is added once the looper idles.
        dialog.findViewById(R.id.settext).performClick();
        assertFalse(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        BubbleTextView bubble = (BubbleTextView) stickers.getChildAt(0);
        // Clicking the photo ends editing, so the bubble is rendered as it stands out of edit.
        activity.findViewById(R.id.img).performClick();
        Bitmap shown = render(bubble);
        int white = 0;
        for (int i = 0; i < shown.getWidth(); i++) {
            for (int j = 0; j < shown.getHeight(); j++) {
                // Counts only exactly opaque white pixels; one is enough to show the text was
                // drawn.
                white += shown.getPixel(i, j) == Color.WHITE ? 1 : 0;
            }
        }
        assertTrue("the text is written in white", white > 0);
    }

    @Test
    public void saveWritesThePictureAndHasItScannedAndTellsWhenItCannot() throws Exception {
        // AsyncTask background work now runs inline on the calling thread, so the save has
        // finished once the looper idles.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        navigate(R.id.saveimage);
        shadowOf(Looper.getMainLooper()).idle();

        // The picture goes to a Man Photo Editor folder in external storage; exactly one non-empty
        // file there shows one save.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "Man Photo Editor").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        assertEquals("Picture Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The saved file is announced with a media scan broadcast naming its Uri, so media apps
        // pick it up.
        Intent scan = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());

        // the folder can't be written, as on a device without the storage permission
        File folder = saved[0].getParentFile();
        // Each step must succeed: the file and folder are removed and a plain file takes the
        // folder's name, so the next save can neither create nor write the folder.
        assertTrue(saved[0].delete() && folder.delete() && folder.createNewFile());
        navigate(R.id.saveimage);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Picture Not Saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backStepsFromSeekBarToCategoriesToNavigationThenLeaves() {
        // Adding a sticker leaves the seek bar showing, the deepest of the three levels that back
        // walks out of.
        addSticker(R.id.hairbutton, 0);
        activity.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.seekbarlayout));
        assertEquals(View.VISIBLE, visibility(R.id.layoutcatagroies));
        activity.onBackPressed();
        assertEquals(View.GONE, visibility(R.id.layoutcatagroies));
        assertEquals(View.GONE, visibility(R.id.recyclerviewherelayout));
        assertEquals(View.VISIBLE, visibility(R.id.mainnavigationitems));
        assertEquals(View.VISIBLE, visibility(R.id.bannerad1));
        activity.onBackPressed();
        // From the plain navigation level, back leaves the activity.
        assertTrue(activity.isFinishing());
    }
}
