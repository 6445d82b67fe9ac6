/*
 * Records one finger stroke per round, samples it into acc evenly spaced points for scoring, and
 * draws a target line scaled to fit that stroke. onTouchEvent sends down, move and up events to
 * touchStart, touchMove and touchUp. These build a smoothed Path and, on lift, fill the static
 * userLine and set or clear the static lineExists that MainActivity polls. All drawing goes into
 * an off-screen bitmap created by init, which onDraw repaints beige and refills from the stored
 * paths before copying it to the screen. setAcc has to be called before a stroke ends, and
 * drawTarget needs a completed stroke.
 */
package obberel.trendy;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Drawing surface for one stroke. touchUp samples acc evenly spaced points into the static
 * userLine, which MainActivity scores.
 */
public class PaintView extends View {

    /**
     * Width of the user's stroke, copied into strokeWidth by init.
     */
    public static int BRUSH_SIZE = 20;

    /**
     * darkRed colours the user's stroke and lightRed the target line.
     */
    public int color_darkRed = getResources().getColor(R.color.darkRed);
    public int color_lightRed= getResources().getColor(R.color.lightRed);


    /**
     * Minimum movement in pixels on either axis before touchMove extends the path, so small jitter
     * is ignored.
     */
    private static final float TOUCH_TOLERANCE = 4;
    /**
     * Static, so setAcc changes it for every PaintView; MainActivity keeps a separate copy.
     */
    public static int acc = 6;
    /**
     * Holds acc rows of [x, y] in screen pixels and is replaced on every finger lift, including
     * strokes that are then rejected.
     */
    public static float[][] userLine;
    public Context context;


    private Paint mPaint,targetPaint;
    /**
     * True from an accepted stroke's lift until the next clear.
     */
    public static boolean lineExists;

    private int strokeWidth;
    private Bitmap mBitmap;
    public Canvas mCanvas;
    private Path mPath, targetPath;
    private Paint mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    /**
     * Everything onDraw shows: the user's stroke and, after calc, the target line.
     */
    private ArrayList<FingerPath> paths = new ArrayList<>();

    private float[] returnArray = new float[2];

    public PaintView(Context context){
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs){
        super(context,attrs);

        this.context = context;

        //PaintView Line paint properties
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setXfermode(null);
        mPaint.setAlpha(0xff);

        //PaintView Target Line paint properties
        targetPaint = new Paint();
        targetPaint.setAntiAlias(true);
        targetPaint.setDither(true);
        targetPaint.setStyle(Paint.Style.STROKE);
        targetPaint.setStrokeJoin(Paint.Join.ROUND);
        targetPaint.setStrokeCap(Paint.Cap.ROUND);
        targetPaint.setXfermode(null);
        targetPaint.setAlpha(0xff);




    }

    /**
     * Writes the static acc even though it is called on an instance.
     */
    public void setAcc(int accuracy){
        this.acc = accuracy;
    }

    /**
     * Sizes the drawing bitmap to the full screen width and half the screen height.
     */
    public void init(DisplayMetrics metrics){
        int width = metrics.widthPixels;
        int height = metrics.heightPixels / 2;

        mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        strokeWidth = BRUSH_SIZE;
    }

    public void clear(){
        lineExists = false;
        // Removes every stored path, the target included; the bitmap itself is repainted on the
        // next onDraw.
        paths.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas){
        canvas.save();
        int canvasColor = getResources().getColor(R.color.beige);
        // Because the bitmap is repainted on every frame, only the entries in paths stay visible.
        mCanvas.drawColor(canvasColor);

        for (FingerPath fp: paths){
            mPaint.setColor(fp.color);
            mPaint.setStrokeWidth(fp.strokeWidth);
            mPaint.setMaskFilter(null);
            mCanvas.drawPath(fp.path, mPaint);
        }

        canvas.drawBitmap(mBitmap, 0, 0, mBitmapPaint);
        canvas.restore();
    }

    private void touchStart(float x, float y){
        // Each touch-down clears the previous stroke and target, so only one stroke exists at a
        // time.
        clear();
        mPath = new Path();
        FingerPath fp = new FingerPath(color_darkRed, strokeWidth, mPath);
        paths.add(fp);
        mPath.reset();
        mPath.moveTo(x, y);
        mX = x;
        mY = y;
    }


    private float mX, mY;
    private void touchMove(float x, float y){
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE){
            // Uses the last point as the control point and the midpoint as the end point, which
            // smooths the curve.
            mPath.quadTo(mX, mY, (x + mX)/2, (y + mY)/2);
            mX = x;
            mY = y;
        }
    }

    private void touchUp(){
        Log.i("touchup()", "line exists now!");
        lineExists = true;

        userLine = new float[acc][2];

        // Ending the path at the last touch point makes the final sample, at k = 1, land exactly
        // there.
        mPath.lineTo(mX, mY);

        PathMeasure pm = new PathMeasure(mPath, false);

        // coordinate of the path
        float pos[] = { 0f, 0f };

        for (int i = 0; i <= acc - 1; i++) {
            //Get the point on the graph to apply points to
            float k = i/Float.valueOf(acc - 1);
            float distance = pm.getLength();
            pm.getPosTan(distance * k, pos, null);

            userLine[i][0] = pos[0];
            userLine[i][1] = pos[1];
        }

        // Reject lines that are too small, too steep or drawn right to left
        float xdiff = Math.abs(mX - userLine[0][0]);
        float ydiff = Math.abs(mY - userLine[0][1]);
        // For example, xdiff 50 and ydiff 150 is large enough, but its ratio of 3 is too steep.
        // xdiff 300 and ydiff 100 passes if the end lies to the right of the start. A purely
        // vertical stroke gives an infinite ratio and is rejected.
        if (xdiff >= 200 || ydiff >= 70){

            if (ydiff/xdiff < 2){
                if (mX - userLine[0][0] <= 0){

                    Toast.makeText(context, "Please make your line larger!", Toast.LENGTH_SHORT).show();

                    clear();
                    invalidate();
                }
            }
            else {
                Toast.makeText(context, "Please make your line larger!", Toast.LENGTH_SHORT).show();
                clear();
                invalidate();
            }
        }
        else {
            Toast.makeText(context, "Please make your line larger!", Toast.LENGTH_SHORT).show();
            clear();
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                touchStart(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                invalidate();
                break;
        }
        // Returning true keeps this view receiving the move and up events that follow a down
        // event.
        return true;
    }


    /**
     * Expects normalised points and a completed stroke in userLine. x is spread evenly from the
     * stroke's start to its end. y is mapped into the stroke's y range with 1 at the top: for
     * range [100, 400], 1 becomes 100 and 0 becomes 400.
     */
    public void drawTarget(float[][] array){

        targetPath = new Path();

        // Added to paths so onDraw keeps redrawing it at width 10 until the next clear.
        FingerPath fp = new FingerPath(color_lightRed,10, targetPath);
        paths.add(fp);

        float[] rangeY = minMaxY();

        // x runs evenly from the stroke's start to its end point, so start 100, end 600 and acc 6
        // give 100, 200, up to 600. For i = 0, the lineTo repeats the moveTo point.
        for (int i = 0; i <= acc - 1; i++) {

            if (i ==0){
                targetPath.moveTo(
                        userLine[0][0], rangeY[1] - array[i][1] * (rangeY[1] - rangeY[0]));
            }
            targetPath.lineTo(
                    (userLine[0][0] + (Float.valueOf(i) / (acc - 1)) * (mX - userLine[0][0])),
                    rangeY[1] - array[i][1] * (rangeY[1] - rangeY[0]));
        }

        mCanvas.drawPath(targetPath, targetPaint);

        invalidate();

    }

    /**
     * Finds the lowest and highest screen y among the first acc points of userLine; since y grows
     * downward, index 0 is the top. The same array object is returned on every call.
     */
    public float[] minMaxY(){
        float max = 0;
        float min = 100000;

        for (int i = 0; i <= acc - 1; i++) {
            if (userLine[i][1] < min){
                min = userLine[i][1];
            }
            if (userLine[i][1] > max){
                max = userLine[i][1];
            }
        }
        returnArray[0]= min;
        returnArray[1]= max;
        return returnArray;

    }

    public static boolean getLineExists(){
        return lineExists;
    }
}
