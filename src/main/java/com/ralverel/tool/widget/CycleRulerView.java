/*
 * Draws a half-circle protractor marked from 1 to 179 degrees and lets a touch pick an angle,
 * which is shown as a large number inside a ring. onDraw stores the view size, radius and vertical
 * offset arcTop in fields. onTouchEvent reads those fields to map a touch onto the arc, stores the
 * result in touchPoint and angle, and asks for a redraw. The canvas is moved to the half disc's
 * centre, so ticks, outline and pointer are drawn around that point. Touches are mapped using the
 * size from the most recent draw.
 */
package com.ralverel.tool.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.mantou.app.R;

public class CycleRulerView extends View {

    /**
     * Size and geometry fields are recomputed on every onDraw and read back by onTouchEvent.
     */
    public int viewWidth;
    public int viewHeight;
    public float radius;
    public float tickLength; //刻度长度
    public float textSize; //字大小
    public float outerCircleRadius;//外圆半径
    public float innerCircleRadius;//内圆半径
    public float strokeWidth;
    public float bigTextSize;
    public float smallTextSize;
    /**
     * End of the pointer on the arc, relative to the half disc's centre; it stays null until the
     * first touch, so no pointer is drawn before then.
     */
    public CoordinatePoint touchPoint;
    /**
     * Equal to (viewHeight - viewWidth/2)/2, which centres the half disc of height viewWidth/2
     * vertically; e.g. a 600x500 view gives radius 300 and arcTop 100, leaving 100 px above and
     * below.
     */
    public float arcTop;
    /**
     * Selected angle in whole degrees, 0 to 180, set by onTouchEvent; the tick loop in onDraw
     * declares a local of the same name that hides this field only inside the loop.
     */
    public int angle;

    /**
     * Converts the fixed dp sizes to pixels with the display metrics, once at construction.
     */
    public CycleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        tickLength = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, displayMetrics);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, displayMetrics);
        outerCircleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, displayMetrics);
        innerCircleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics);
        float mRingWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, displayMetrics);
        strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, displayMetrics);
        bigTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics);
        smallTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, displayMetrics);
    }

    @Override
    public void onDraw(Canvas canvas) {
        viewWidth = getWidth();
        viewHeight = getHeight();
        radius = viewWidth / 2f;
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        arcTop = (viewHeight - viewWidth / 2f) / 2f;
        // The bounds form a square of side viewWidth, so sweeping 180 to 360 with useCenter fills
        // its upper half as a half disc of radius viewWidth/2.
        RectF rectF = new RectF(0, arcTop, viewWidth, viewWidth + arcTop);
        canvas.drawArc(rectF, 180, 180, true, paint);

        /** 绘制抠图镂空背景 开始*/
        Paint backgroundPainter = new Paint();
        backgroundPainter.setAntiAlias(true);
        // SRC_OUT keeps the source only in proportion to how transparent the destination is, so
        // the translucent dark tint lands around the half disc drawn just before.
        backgroundPainter.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        backgroundPainter.setStyle(Paint.Style.FILL);
        backgroundPainter.setColor(0x40000000);
        RectF oval2 = new RectF(0, 0,//裁剪区域
                viewWidth, viewHeight);
        canvas.drawRect(oval2, backgroundPainter);
        /** 绘制抠图镂空背景 结束*/

        canvas.save();
        // viewHeight - arcTop equals arcTop + viewWidth/2, the centre of the half disc drawn
        // above; everything up to restore uses this origin.
        canvas.translate(viewWidth / 2, viewHeight - arcTop);
        Paint tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(getResources().getColor(R.color.fabColor));
        tickPaint.setStrokeWidth(2);
         /*绘制文字画笔*/
        Paint textTickPaint = new Paint();
        textTickPaint.setAntiAlias(true);
        textTickPaint.setTextSize(textSize);
        textTickPaint.setColor(getResources().getColor(R.color.fabColor));
        // Covers only the degrees strictly between the ends, so 0 and 180 get no tick. Negating
        // both coordinates from polarToPoint puts 1 near the left end, 90 straight up and 179 near
        // the right end.
        for (int angle = 1; angle < 180; angle++) {
            float startX = polarToPoint(radius, angle).x;
            float startY = polarToPoint(radius, angle).y;
            // The default short tick reaches half of tickLength in from the rim.
            float stopR = radius - tickLength / 2;//刻度短线终点的半径
            if (angle % 5 == 0) {//每隔5度画一条长线，数值短线长两倍
                if (angle % 2 == 0) {//每隔10度画一条带数字的长线
                    stopR = radius - tickLength;// 带数字的刻度长线的终点半径
                    String text = String.valueOf(angle);
                    // The label centre sits 1.25 text heights further in than the end of the long
                    // tick.
                    float textStopR = radius - tickLength - textSize * 5f / 4f;//刻度空心末位点半径
                    // textAngle is how far the tick is from straight up. Projecting the measured
                    // text width onto it gives the horizontal and vertical extent of a segment as
                    // long as the text and tangent to the arc. E.g. at 30 degrees textAngle is 60,
                    // so the segment spans 0.5 width across and 0.866 width vertically.
                    double textAngle = Math.abs(90 - angle);
                    float textPathWidth = textTickPaint.measureText(text);
                    float textPathHeight = (float) Math.abs(Math.sin(textAngle / 180 * Math.PI) * textPathWidth);
                    float textPathWidthXVisual = (float) Math.abs(Math.cos(textAngle / 180 * Math.PI) * textPathWidth);
                    float startXTextPath = 0;
                    float startYTextPath = 0;
                    float stopXTextPath = 0;
                    float stopYTextPath = 0;
                    // Left of the top the segment climbs from left to right, and right of it the
                    // segment descends. Both branches centre it on the label point and run it from
                    // stop to start, so labels read left to right. At 90 the height is 0 and the
                    // segment is level.
                    if (angle < 90) {
                        startXTextPath = -1 * polarToPoint(textStopR, angle).x + textPathWidthXVisual / 2f;
                        startYTextPath = -1 * polarToPoint(textStopR, angle).y - textPathHeight / 2f;
                        stopXTextPath = -1 * polarToPoint(textStopR, angle).x - textPathWidthXVisual / 2f;
                        stopYTextPath = -1 * polarToPoint(textStopR, angle).y + textPathHeight / 2f;
                    } else {
                        startXTextPath = -1 * polarToPoint(textStopR, angle).x + textPathWidthXVisual / 2f;
                        startYTextPath = -1 * polarToPoint(textStopR, angle).y + textPathHeight / 2f;
                        stopXTextPath = -1 * polarToPoint(textStopR, angle).x - textPathWidthXVisual / 2f;
                        stopYTextPath = -1 * polarToPoint(textStopR, angle).y - textPathHeight / 2f;
                    }
                    Path mHashPathCurrent = new Path();//内容的文字跟随路径
                    mHashPathCurrent.moveTo(stopXTextPath, stopYTextPath);
                    mHashPathCurrent.lineTo(startXTextPath, startYTextPath);
                    // The path length equals the measured text width, so the label spans the
                    // segment exactly.
                    canvas.drawTextOnPath(text, mHashPathCurrent, 0, 0, textTickPaint);
                } else {
                    stopR = radius - tickLength * 3f / 4f;// 每隔5度画的长刻度线的终点半径
                }
            }
            float stopX = polarToPoint(stopR, angle).x;
            float stopY = polarToPoint(stopR, angle).y;
            //因为原点在负一象限，所以所有x 轴坐标取负值，所有y值坐标取负值
            canvas.drawLine(-1 * stopX, -1 * stopY, -1 * startX, -1 * startY, tickPaint);
        }

        Paint arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(getResources().getColor(R.color.fabColor));
        arcPaint.setStrokeWidth(2);
        arcPaint.setStyle(Paint.Style.STROKE);
        RectF rect = new RectF();
        rect.left = -viewWidth / 2f;
        // arcTop*2 - viewHeight equals -viewWidth/2, so these bounds are a square of side
        // viewWidth centred on the origin and the outline meets the tick rim; with useCenter the
        // two radii form the bottom diameter.
        rect.top = arcTop * 2 - viewHeight;
        rect.right = viewWidth / 2f;
        rect.bottom = viewHeight - arcTop * 2;
//再次强调:弧度是以右边水平线为0度线，顺时针方向为正数，逆时针为负数
        canvas.drawArc(rect, 180, 180, true, arcPaint);

        // A mark of tickLength straight up from the centre, along the 90-degree line.
        canvas.drawLine(0, 0, 0, -tickLength, tickPaint);
        if (touchPoint != null) {
            canvas.drawLine(0, 0, touchPoint.x, touchPoint.y, tickPaint);
        }

        // Back to view coordinates for the ring and the number.
        canvas.restore();

        // Read after the loop, so this is the field set by touch, not the loop counter.
        String bigText = String.valueOf(angle);
        String smallText = String.valueOf(angle % 10);
        Paint mHashTextBigPaint;
        mHashTextBigPaint = new Paint();
        mHashTextBigPaint.setAntiAlias(true);
        mHashTextBigPaint.setColor(0xff000000);
        mHashTextBigPaint.setTextSize(bigTextSize);
        float mHashTextBigWidth = mHashTextBigPaint.measureText(bigText);//大字的字长
        Rect mHashTextBigRect = new Rect();//获取包围指定字符的矩形框
        mHashTextBigPaint.getTextBounds(bigText, 0, bigText.length(), mHashTextBigRect);//传入数字返回指定的矩形框

        Paint mHashTextSmallPaint;
        mHashTextSmallPaint = new Paint();
        mHashTextSmallPaint.setAntiAlias(true);
        mHashTextSmallPaint.setColor(0xff666666);
        mHashTextSmallPaint.setTextSize(smallTextSize);
        float mHashTextSmallWidth = mHashTextSmallPaint.measureText(smallText);//小字的字长
        Rect mHashTextSmallRect = new Rect();//获取包围指定字符的矩形框
        mHashTextSmallPaint.getTextBounds(smallText, 0, smallText.length(), mHashTextSmallRect);//传入数字返回指定的矩形框

        Paint mRingInnerPaint = new Paint();
        mRingInnerPaint.setColor(Color.WHITE);
        mRingInnerPaint.setAntiAlias(true);
        mRingInnerPaint.setStyle(Paint.Style.FILL);
        Paint mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(0xff999999);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(strokeWidth);
        // Rings are centred at 3/5 of the height using integer division. The white fills go first,
        // then the outlines on top: gray outside and the accent colour inside.
        canvas.drawCircle(viewWidth  / 2, viewHeight  * 3/5, outerCircleRadius, mRingInnerPaint);
        canvas.drawCircle(viewWidth  / 2, viewHeight  * 3/5, innerCircleRadius, mRingInnerPaint);
        canvas.drawCircle(viewWidth  / 2, viewHeight  * 3/5, outerCircleRadius, mRingPaint);
        mRingPaint.setColor(getResources().getColor(R.color.fabColor));
        canvas.drawCircle(viewWidth / 2, viewHeight * 3/5, innerCircleRadius, mRingPaint);
        mRingPaint.setColor(0xff757575);
        // Subtracting half the measured width centres the number horizontally, and adding half its
        // glyph-bounds height to the baseline centres it vertically on the rings.
        canvas.drawText(bigText, viewWidth / 2  - mHashTextBigWidth / 2, viewHeight * 3/5 + mHashTextBigRect.height() / 2, mHashTextBigPaint);//绘制十位上的大字
    }

    //极坐标转直角坐标系，radius 是极坐标的极径 ；angle 是极坐标的极角
    public final CoordinatePoint polarToPoint(float radius, double angle) {
        // Takes degrees, converts them to radians and returns the point on the usual math axes;
        // e.g. radius 100 at 60 degrees gives (50, 86.6). Callers in onDraw negate both
        // coordinates.
        float x = (float) (radius * Math.cos(angle / 180 * Math.PI));
        float y = (float) (radius * Math.sin(angle / 180 * Math.PI));
        return new CoordinatePoint(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // DOWN and MOVE run the same mapping, while UP and CANCEL only call onTouchEnd. Returning
        // true for every event keeps the rest of the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                float x=event.getX();
                float y=event.getY();

                float centerX=viewWidth/2f;
                // Same point as the translated origin in onDraw, taken from the last drawn size.
                float centerY=viewHeight-arcTop;
                // Touches below the diameter are lifted onto it, so dY is never positive and the
                // angle stays within 0 to 180.
                if(y>centerY)
                    y=centerY;
                float dX=x-centerX;
                float dY=y-centerY;
                /**变换到以centerX为原点的象限上，向量dX,dY模为path，向量dX,dY的终点假设在圆上，坐标为x,y，变换后得到新的向量newX,newY，
                 newX/newY=dX/dy, newX^2+newY^2=radius^2,得到*/
                double path= Math.sqrt(dX*dX+dY*dY);
                // Scaling the touch offset to length radius puts the pointer end on the arc in the
                // touch's direction.
                touchPoint=new CoordinatePoint(
                        (float) (dX/path*radius),
                        (float) (dY/path*radius)
                );
                // atan lies between -90 and 90. Left of centre the ratio is not negative, so the
                // result 0 to 90 is used as is. Right of centre it is -90 to 0, and adding 180
                // gives 90 to 180; e.g. up-right at 45 gives -45 + 180 = 135. Straight up, dX is 0
                // and the ratio is negative infinity, giving 90.
                double radian=Math.atan(dY/dX);
                angle=(int) Math.round(radian/Math.PI*180);
                if(dX>=0)
                    angle=angle+180;
                invalidate();
                break;
            // Repeats the DOWN mapping for every move so the pointer follows the finger.
            case MotionEvent.ACTION_MOVE:
                float mX=event.getX();
                float mY=event.getY();
                float mCenterX=viewWidth/2f;
                float mCenterY=viewHeight-arcTop;
                if(mY>mCenterY)
                    mY=mCenterY;
                float mDX=mX-mCenterX;
                float mDY=mY-mCenterY;
                /**变换到以centerX为原点的象限上，向量dX,dY模为path，向量dX,dY的终点假设在圆上，坐标为x,y，变换后得到新的向量newX,newY，
                 newX/newY=dX/dy, newX^2+newY^2=radius^2,得到*/
                double mPath= Math.sqrt(mDX*mDX+mDY*mDY);
                touchPoint=new CoordinatePoint(
                        (float) (mDX/mPath*radius),
                        (float) (mDY/mPath*radius)
                );
                double mRadian=Math.atan(mDY/mDX);
                angle=(int) Math.round(mRadian/Math.PI*180);
                if(mDX>=0)
                    angle=angle+180;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release or cancel leaves the last angle and pointer in place.
                onTouchEnd();
                break;
        }
        return true;
    }


    //触摸结束时调用
    public final void onTouchEnd() {
    }


    /**
     * Mutable x/y pair used for polar conversion results and the pointer end.
     */
    public class CoordinatePoint {
        /**
         * X坐标点
         */
        public float x;
        /**
         * Y坐标点
         */
        public float y;

        public CoordinatePoint(float x, float y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public String toString() {
            return "[x:" + x + ", y:" + y + "" + "]";
        }
    }
}
