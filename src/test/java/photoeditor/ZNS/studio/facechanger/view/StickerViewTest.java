/*
 * Tests the touch rules of StickerView and BubbleTextView by calling onTouchEvent directly, with
 * no parent dispatch, and recording each listener call in order in a shared string. For
 * StickerView the return value is the point: a down off both the picture and any handle is
 * refused, so a view beneath could take it. For BubbleTextView the order of callbacks shows that a
 * down gives edit then top, and that a click follows only an up without movement.
 */
package photoeditor.ZNS.studio.facechanger.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photoeditor.ZNS.studio.facechanger.R;

@RunWith(RobolectricTestRunner.class)
public class StickerViewTest {
    /**
     * Each listener call appends one word, so a single string check proves both which calls ran
     * and their order.
     */
    private final StringBuilder calls = new StringBuilder();

    private static boolean touch(StickerView view, int action, float x, float y) {
        return view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void touchesOffThePictureAreNotTakenAndTheDeleteHandleNeedsEdit() {
        StickerView sticker = new StickerView(RuntimeEnvironment.getApplication());
        sticker.setBitmap(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        sticker.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                calls.append("delete ");
            }

            @Override
            public void onEdit(StickerView stickerView) {
                calls.append("edit ");
            }

            @Override
            public void onTop(StickerView stickerView) {
                calls.append("top ");
            }
        });
        // Touches must come after layout, because placement waits for a non-zero size. With scale
        // min(1, 200 / 40) = 1, the 40 px picture is offset by (200 - 40) / 2 = 80.
        sticker.layout(0, 0, 200, 200);
        // the picture stands from (80, 80) to (120, 120)
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 75, 75));
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 125, 125));
        // A down inside the picture is taken as a move, and the listener hears edit and then top.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 100, 100));
        assertEquals("edit top ", calls.toString());

        sticker.setInEdit(true);
        // In edit, (75, 75) is about 7 px from the top left corner at (80, 80), inside the 16 dp
        // handle radius, so the point refused before now deletes.
        assertTrue(touch(sticker, MotionEvent.ACTION_DOWN, 75, 75));
        assertEquals("edit top delete ", calls.toString());
        // Edit does not widen what is taken: a down far from both handles and off the picture is
        // still refused.
        assertFalse(touch(sticker, MotionEvent.ACTION_DOWN, 10, 10));
    }

    @Test
    public void aTapOnABubbleIsAClickAndADragIsNot() {
        BubbleTextView bubble = new BubbleTextView(RuntimeEnvironment.getApplication(), -1, 0, "Hi");
        bubble.setImageResource(R.mipmap.png);
        bubble.setOperationListener(new BubbleTextView.OperationListener() {
            @Override
            public void onDeleteClick() {
                calls.append("delete ");
            }

            @Override
            public void onEdit(BubbleTextView bubbleTextView) {
                calls.append("edit ");
            }

            @Override
            public void onTop(BubbleTextView bubbleTextView) {
                calls.append("top ");
            }

            @Override
            public void onClick(BubbleTextView bubbleTextView) {
                calls.append("click ");
            }
        });
        // The test relies on (200, 200) falling on the bubble in this 400 by 400 layout.
        bubble.layout(0, 0, 400, 400);
        touch(bubble, MotionEvent.ACTION_DOWN, 200, 200);
        touch(bubble, MotionEvent.ACTION_UP, 200, 200);
        // A down and an up at one point make a tap: the listener hears edit and top on the down,
        // then click after the up.
        assertEquals("edit top click ", calls.toString());
        touch(bubble, MotionEvent.ACTION_DOWN, 200, 200);
        touch(bubble, MotionEvent.ACTION_MOVE, 220, 200);
        touch(bubble, MotionEvent.ACTION_UP, 220, 200);
        // A 20 px move between down and up makes it a drag, so only edit and top are added and no
        // click follows.
        assertEquals("edit top click edit top ", calls.toString());
    }
}
