package photoeditor.ZNS.studio.facechanger.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A picture laid over the photo, drawn at its own position, scale and rotation. While in edit it
 * shows a frame with a delete handle on its top left corner and a scale-and-rotate handle on its
 * bottom right one. A touch that goes down elsewhere than on the picture is not taken, so it
 * reaches the views beneath.
 */
public class StickerView extends View {
    private static final int NONE = 0, MOVE = 1, ZOOM_ROTATE = 2;

    private Bitmap mBitmap;
    private final Matrix mMatrix = new Matrix();
    private boolean mPlaced;
    private boolean mInEdit;
    private int mMode = NONE;
    private boolean mMoved;
    private float mLastX, mLastY;
    private final float mHandleRadius;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OperationListener mOperationListener;

    public StickerView(Context context) {
        super(context);
        mHandleRadius = 16 * getResources().getDisplayMetrics().density;
        mPaint.setStrokeWidth(2);
    }

    public void setImageResource(int resId) {
        setBitmap(BitmapFactory.decodeResource(getResources(), resId));
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        mPlaced = false;
        placeInCentre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        mInEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        mOperationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeInCentre();
    }

    // At first the picture stands in the middle, shrunk to fit where it is larger than the view.
    private void placeInCentre() {
        if (mPlaced || mBitmap == null || getWidth() == 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(getWidth() / (float) mBitmap.getWidth(), getHeight() / (float) mBitmap.getHeight()));
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate((getWidth() - mBitmap.getWidth() * scale) / 2, (getHeight() - mBitmap.getHeight() * scale) / 2);
        mPlaced = true;
    }

    // The picture's corners on the view as x, y pairs: top left, top right, bottom right, bottom left.
    private float[] corners() {
        float w = mBitmap.getWidth(), h = mBitmap.getHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        mMatrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, mMatrix, null);
        if (mInEdit) {
            float[] c = corners();
            mPaint.setColor(Color.WHITE);
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], mPaint);
            }
            mPaint.setColor(Color.RED);
            canvas.drawCircle(c[0], c[1], mHandleRadius, mPaint);
            mPaint.setColor(Color.BLUE);
            canvas.drawCircle(c[4], c[5], mHandleRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float[] c = corners();
                if (mInEdit && isNear(c[0], c[1], x, y)) {
                    mOperationListener.onDeleteClick();
                    return true;
                }
                if (mInEdit && isNear(c[4], c[5], x, y)) {
                    mMode = ZOOM_ROTATE;
                } else if (isOnPicture(x, y)) {
                    mMode = MOVE;
                    mOperationListener.onEdit(this);
                    mOperationListener.onTop(this);
                } else {
                    return false;
                }
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == MOVE) {
                    mMatrix.postTranslate(x - mLastX, y - mLastY);
                } else if (mMode == ZOOM_ROTATE) {
                    scaleAndRotate(x, y);
                }
                mMoved = mMoved || x != mLastX || y != mLastY;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (mMode == MOVE && !mMoved) {
                    onTap();
                }
                mMode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mMode = NONE;
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    // A tap on the picture without a move.
    protected void onTap() {
    }

    // Scales and turns the picture about its centre as the handle goes from the last point to (x, y).
    private void scaleAndRotate(float x, float y) {
        float[] centre = {mBitmap.getWidth() / 2f, mBitmap.getHeight() / 2f};
        mMatrix.mapPoints(centre);
        float before = (float) Math.hypot(mLastX - centre[0], mLastY - centre[1]);
        float after = (float) Math.hypot(x - centre[0], y - centre[1]);
        if (before == 0 || after == 0) {
            return;
        }
        double turn = Math.atan2(y - centre[1], x - centre[0]) - Math.atan2(mLastY - centre[1], mLastX - centre[0]);
        mMatrix.postScale(after / before, after / before, centre[0], centre[1]);
        mMatrix.postRotate((float) Math.toDegrees(turn), centre[0], centre[1]);
    }

    private boolean isNear(float handleX, float handleY, float x, float y) {
        return Math.hypot(x - handleX, y - handleY) <= mHandleRadius;
    }

    private boolean isOnPicture(float x, float y) {
        Matrix inverse = new Matrix();
        mMatrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= mBitmap.getWidth() && point[1] <= mBitmap.getHeight();
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView stickerView);

        void onTop(StickerView stickerView);
    }
}
