/*
 * Draws a text into a bubble picture and passes the sticker's gestures on as bubble events.
 * setImageResource builds the bitmap and hands it to StickerView.setBitmap; setOperationListener
 * wraps the given listener for the parent and keeps it for taps.
 */
package photoeditor.ZNS.studio.facechanger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A text bubble laid over the photo: the bubble picture given to setImageResource with the text
 * written inside it in the given colour. It is moved, scaled, rotated and deleted as a StickerView.
 */
public class BubbleTextView extends StickerView {
    private final int mColor;
    private final String mText;
    private OperationListener mOperationListener;

    public BubbleTextView(Context context, int color, long stickerId, String text) {
        super(context);
        mColor = color;
        mText = text;
    }

    @Override
    public void setImageResource(int resId) {
        // The decoded resource is copied into a mutable bitmap because a Canvas can only draw onto
        // a mutable one.
        Bitmap bubble = BitmapFactory.decodeResource(getResources(), resId).copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(mColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text starts at a quarter of the bubble's height, e.g. 50 px for a 200 px bubble.
        paint.setTextSize(bubble.getHeight() / 4f);
        float width = paint.measureText(mText);
        // Shrinks the size in proportion so the text fills at most 80% of the width: a 300 px
        // bubble with 300 px of text gets 50 × 240 / 300 = 40.
        if (width > bubble.getWidth() * 0.8f) {
            paint.setTextSize(paint.getTextSize() * bubble.getWidth() * 0.8f / width);
        }
        // Ascent is negative, so this baseline centres the text's height vertically.
        new Canvas(bubble).drawText(mText, bubble.getWidth() / 2f, (bubble.getHeight() - paint.ascent() - paint.descent()) / 2, paint);
        setBitmap(bubble);
    }

    public void setOperationListener(final OperationListener operationListener) {
        mOperationListener = operationListener;
        // Parent callbacks carry a StickerView; each is relayed with this bubble instead.
        super.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                operationListener.onDeleteClick();
            }

            @Override
            public void onEdit(StickerView stickerView) {
                operationListener.onEdit(BubbleTextView.this);
            }

            @Override
            public void onTop(StickerView stickerView) {
                operationListener.onTop(BubbleTextView.this);
            }
        });
    }

    @Override
    protected void onTap() {
        // Reached on a tap without movement; setOperationListener must have been called first.
        mOperationListener.onClick(this);
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(BubbleTextView bubbleTextView);

        void onTop(BubbleTextView bubbleTextView);

        void onClick(BubbleTextView bubbleTextView);
    }
}
