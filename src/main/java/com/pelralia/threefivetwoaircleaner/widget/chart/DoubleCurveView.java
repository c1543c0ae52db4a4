/*
 * Draws up to two value series as white dots joined by smooth curves on the axes that BaseChart
 * provides, and shows a floating box with both series' values when a dot is tapped. Each non-zero
 * value at index i sits at x = mOriginX + spaceX*(i+1) - mXOffset and at a y scaled against one
 * maximum shared by all series, while zero means no data. Touch handling runs on finger release
 * and records the hit curve, the index and the values of every series at that index. It then
 * invalidates, and drawView reads that shared selection state to draw the box.
 */
package com.pelralia.threefivetwoaircleaner.widget.chart;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.List;

/**
 * 用于绘制两条曲线
 */
public class DoubleCurveView extends BaseChart {

    //曲线颜色
    private static final int CURVE_COLOR = Color.WHITE;
    //曲线值颜色
    private static final int LABEL_COLOR = Color.WHITE;
    //曲线的画笔
    private Paint mTopCurvePaint, mBottomCurvePaint;

    /**
     * Text paint for the two value lines inside the floating box, white at 13dp.
     */
    private Paint mCurveValuePaint;
    //圆点的画笔
    private Paint mDotPaint;
    /**
     * Dot radius, also added to mTouchScope to widen the square tap target around each dot.
     */
    private float mDotRadius = dipToPx(2);
    /**
     * Result of the most recent release: true only if it landed on a dot. A miss hides the box but
     * leaves the old selection fields in place.
     */
    private boolean mNeedShowCurve;
    //绘制曲线的路径
    private Path mPath;
    //右上角label的画笔
    private Paint mLabelPaint;
    /**
     * Fill paint for the floating box background, passed to BaseChart's drawFloatTextBg.
     */
    private Paint mFloatTextBg;
    //右上角label绘制的图片
    private int mLabelBitmap;
    //被选中的点的索引
    private int mSelectIndex = -1;
    //有效触摸的点的范围
    private int mTouchScope = dipToPx(8);
    //被选中的的曲线.-1是没被选中
    private int mCurSelectCurve = -1;
    //被点击的点的值
    private int[] mSelectValue;

    /**
     * Every constructor calls init so all paints and the path exist before the first draw.
     */
    public DoubleCurveView(Context context) {
        super(context);
        init();
    }

    public DoubleCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DoubleCurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Takes a drawable resource id, not a bitmap, and decodes it again on each drawTopLabel.
     */
    public void setLabelBitmap(int labelBitmap) {
        mLabelBitmap = labelBitmap;
    }

    @Override
    protected void drawTopLabel(Canvas canvas) {
        // decodeResource returns null if the id cannot be decoded, and then nothing is drawn.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), mLabelBitmap);
        if (bitmap != null) {
            // Right-aligns the image with the end of the x axis and places it 20dp above the top
            // of the y axis (mOriginY - mYAxisHeight), since canvas y grows downward.
            canvas.drawBitmap(bitmap, mOriginX + mXAxisWidth - bitmap.getWidth(),
                    mOriginY - mYAxisHeight - dipToPx(20), mLabelPaint);
        }
    }

    //初始化变量
    private void init() {
        // Despite its name, this dashed paint strokes the second series (index 1), and
        // mBottomCurvePaint strokes the first.
        mTopCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTopCurvePaint.setColor(CURVE_COLOR);
        mTopCurvePaint.setStyle(Paint.Style.STROKE);
        mTopCurvePaint.setStrokeWidth(dipToPx(1));
        // 设置实线的长度和间距的交替值
        PathEffect effect = new DashPathEffect(new float[]{20, 10}, 0);
        mTopCurvePaint.setPathEffect(effect);

        mBottomCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBottomCurvePaint.setColor(CURVE_COLOR);
        mBottomCurvePaint.setStyle(Paint.Style.STROKE);
        mBottomCurvePaint.setStrokeWidth(dipToPx(1));

        mCurveValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurveValuePaint.setColor(CURVE_COLOR);
        mCurveValuePaint.setTextSize(dipToPx(13));

        mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDotPaint.setColor(CURVE_COLOR);

        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(LABEL_COLOR);
        mLabelPaint.setTextSize(dipToPx(11));

        mFloatTextBg = new Paint(Paint.ANTI_ALIAS_FLAG);
        mFloatTextBg.setStyle(Paint.Style.FILL);
        //设置浮框背景颜色为半透明黑色
        mFloatTextBg.setColor(0x33000000);
        mPath = new Path();
    }

    @Override
    protected void drawView(Canvas canvas) {
        List<int[]> list = getValueList();
        // Curves are drawn first so the floating box ends up on top of them.
        drawCurve(canvas, list);
        drawTextAndBg(canvas, list);
    }

    /**
     * 绘制小圆点被点击后的浮框文字背景和文字
     *
     * @param canvas 画布
     * @param list   两条曲线的值的集合
     */
    private void drawTextAndBg(Canvas canvas, List<int[]> list) {
        // Stays -1 until some tap has hit a dot.
        if (mCurSelectCurve >= 0) {
            int size = getXAxisScaleValues().size();
            int[] values = list.get(mCurSelectCurve);
            if (values != null) {
                //相邻两个点在x方向上的间距
                int spaceX = mXAxisWidth / size;
                int maxValue = getMaxValue(getValueList());
                int maxYValue = getMaxYValue(getType(), maxValue);
                Rect rectIndoor = null, rectOutdoor = null;
                String indoor = "", outdoor = "";
                for (int i = 0; i < values.length; i++) {
                    int curY;
                    if (values[i] != 0) {
                        // Multiplying before dividing keeps integer precision, e.g. origin 400,
                        // height 300, value 50, max 200 gives 400 - 15000/200 = 325.
                        curY = mOriginY - mYAxisHeight * values[i] / maxYValue;
                    } else {
                        //没有值的不需要点击
                        continue;
                    }
                    //获取曲线上点的x坐标
                    int curX = mOriginX + spaceX * (i + 1) - mXOffset;
                    // The loop only finds the selected column's screen position on the selected
                    // curve. The box is drawn just for that index.
                    if (mNeedShowCurve && i == mSelectIndex) {
                        if (mSelectValue != null) {
                            for (int j = 0; j < mSelectValue.length; j++) {
                                String value;
                                // A series with no data at this index shows "-" instead of 0.
                                if (mSelectValue[j] == 0) {
                                    value = "-";
                                } else {
                                    value = "" + mSelectValue[j];
                                }
                                // Entry 0 (first series) is labelled indoor and entry 1 outdoor.
                                // Any further entries are ignored.
                                if (j == 0) {
                                    rectIndoor = new Rect();
                                    indoor = "室内:" + value;
                                    mCurveValuePaint.getTextBounds(indoor, 0, indoor.length(), rectIndoor);
                                } else if (j == 1) {
                                    rectOutdoor = new Rect();
                                    outdoor = "室外:" + value;
                                    mCurveValuePaint.getTextBounds(outdoor, 0, outdoor.length(), rectOutdoor);
                                }
                            }
                        }
                        //绘制文字背景
                        int left = curX;
                        int top = (int) (curY - mDotRadius);
                        //取宽度最长的一个
                        int width = rectIndoor.width() > rectOutdoor.width() ? rectIndoor.width() : rectOutdoor.width();
                        //总高度=室内和室外的文字加上间隔
                        int height = rectIndoor.height() + rectOutdoor.height() + dipToPx(10);
                        //文字坐标，居中，
                        int x = curX - width / 2 + dipToPx(3);
                        drawFloatTextBg(canvas, left, top, width + dipToPx(10), height,
                                mFloatTextBg);
                        // The indoor baseline is 10dp above the dot's top. The outdoor baseline is
                        // its own text height plus 2dp higher still, so the outdoor line sits
                        // above the indoor one.
                        canvas.drawText(indoor, x, curY - mDotRadius - dipToPx(10), mCurveValuePaint);
                        canvas.drawText(outdoor, x, curY - mDotRadius - rectOutdoor.height() - dipToPx(12), mCurveValuePaint);
                    }
                }
            }
        }
    }

    /**
     * 绘制曲线和小圆点
     *
     * @param canvas 画布
     */
    private void drawCurve(Canvas canvas, List<int[]> list) {
        //获取x轴刻度的个数
        int size = getXAxisScaleValues().size();
        //遍历每一条曲线
        for (int curveNum = 0; curveNum < list.size(); curveNum++) {
            int[] values = list.get(curveNum);
            if (values != null) {
                int spaceX = mXAxisWidth / size;
                // The maximum comes from all series, so both curves share one y scale.
                int maxValue = getMaxValue(getValueList());
                int maxYValue = getMaxYValue(getType(), maxValue);
                //记录该曲线非零值的个数，只要少于2个就不需要绘制曲线
                int count = 0;
                for (int i = 0; i < values.length; i++) {
                    int y = 0;
                    if (values[i] != 0) {
                        y = mOriginY - mYAxisHeight * values[i] / maxYValue;
                    } else {
                        continue;
                    }
                    count++;
                    int cx = mOriginX + spaceX * (i + 1) - mXOffset;
                    canvas.drawCircle(cx, y, mDotRadius, mDotPaint);
                }
                if (count < 2) {
                    //如果非零的点的个数少于2个，就无法绘制曲线
                    continue;
                }
                //绘制曲线
                int startIndex = -1;
                //寻找曲线的起始点
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != 0) {
                        startIndex = i;
                        break;
                    }
                }
                if (startIndex >= 0) {
                    //重置Path，用于绘制曲线
                    mPath.reset();
                    //s曲线起点
                    float s_x = mOriginX + spaceX * (startIndex + 1) - mXOffset;
                    float s_y = mOriginY - mYAxisHeight * values[startIndex] / maxYValue;
                    //移动路径的起点到曲线的起始点
                    mPath.moveTo(s_x, s_y);
                    //曲线上点的个数
                    int lineCount = values.length;
                    //cp曲线的Control Point
                    int cp_x, cp_y_1, cp_y_2;
                    //e曲线终点
                    int e_x, e_y;
                    //上一个非零点的索引
                    int lastIndex = startIndex;
                    //从起始点开始绘制曲线
                    for (int i = startIndex; i < lineCount; i++) {
                        //下一个点的索引
                        int index = i + 1;
                        //存在下一个点时才绘制这一段
                        if (index < lineCount) {
                            //左侧点的x
                            int nextCurX = mOriginX + spaceX * (lastIndex + 1) - mXOffset;
                            //右侧点的x
                            int curNextX = mOriginX + spaceX * (index + 1) - mXOffset;
                            // Both control points share the midpoint x. The first takes the left
                            // point's y and the second the right point's y, so each segment leaves
                            // and arrives horizontally and forms an S shape.
                            cp_x = (nextCurX + curNextX) / 2;
                            //右侧点的y坐标
                            cp_y_1 = mOriginY - mYAxisHeight * values[index] / maxYValue;
                            //左侧点的y坐标
                            cp_y_2 = mOriginY - mYAxisHeight * values[lastIndex] / maxYValue;
                            // The end x is (i+2) spacings, which equals the x of the point at
                            // index.
                            e_x = mOriginX + spaceX * (i + 2) - mXOffset;
                            e_y = cp_y_1;
                            // A zero is skipped without moving lastIndex, so the next non-zero
                            // point is joined across the gap. For {10,0,30}, the i=0 segment is
                            // skipped, and the i=1 segment runs from point 0 to point 2 with its
                            // control x at point 1.
                            if (values[index] != 0) {
                                mPath.cubicTo(cp_x, cp_y_2, cp_x, cp_y_1, e_x, e_y);
                                lastIndex = index;
                            }
                        }
                    }
                    // Only the first two series are stroked. Any further series get dots but no
                    // curve.
                    if (curveNum == 0) {
                        //第一条曲线用实线绘制
                        canvas.drawPath(mPath, mBottomCurvePaint);
                    } else if (curveNum == 1) {
                        //第二条曲线用虚线绘制
                        canvas.drawPath(mPath, mTopCurvePaint);
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops a scrolling parent from taking the gesture while a finger is down. The request is
        // released on UP or CANCEL.
        this.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                onActionUpEvent(event);
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL://发生某种父视图决定要拦截事件时，这时候会给子视图一个cancel事件，取消本次事件的传递
                this.getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // Returning true for every action, including ACTION_DOWN, is what keeps ACTION_UP arriving
        // here.
        return true;
    }

    /**
     * 手指抬起时，判断是否点击在点上
     *
     * @param event 点击事件
     */
    private void onActionUpEvent(MotionEvent event) {
        // Hit testing happens only on release, so a drag that ends on a dot still selects it.
        mNeedShowCurve = validTouch(event.getX(), event.getY());
        invalidate();
    }

    /**
     * 判断是否点击在小圆点上
     */
    private boolean validTouch(float x, float y) {
        List<int[]> listValues = getValueList();
        boolean findSuc = false;
        int size = getXAxisScaleValues().size();
        // With no x scale values the spacing would divide by zero, so no dot can be hit.
        if (size == 0) {
            return findSuc;
        }
        int spaceX = mXAxisWidth / size;
        int maxValue = getMaxValue(getValueList());
        int maxYValue = getMaxYValue(getType(), maxValue);

        // cx is the series index here. Series are checked in order, so where dots overlap the
        // first series wins.
        for (int cx = 0; cx < listValues.size(); cx++) {
            int[] waterPurity = listValues.get(cx);
            for (int i = 0; i < waterPurity.length; i++) {
                int cy;
                if (waterPurity[i] != 0) {
                    cy = mOriginY - mYAxisHeight * waterPurity[i] / maxYValue;
                } else {
                    //没有值的不需要点击
                    continue;
                }
                int cx_left = mOriginX + spaceX * (i + 1) - mXOffset;
                // The hit area is a square reaching radius + scope (2dp + 8dp = 10dp) on each side
                // of the dot centre. The comparisons are strict, so the edge itself misses.
                if (x > cx_left - mDotRadius - mTouchScope
                        && x < cx_left + mDotRadius + mTouchScope
                        && y > cy - mDotRadius - mTouchScope
                        && y < cy + mDotRadius + mTouchScope) {
                    findSuc = true;
                    mCurSelectCurve = cx;
                    //根据X左边选择点
                    mSelectIndex = i;
                    //根据索引获取对应曲线的点的值
                    mSelectValue = getDoubleCurveSelectValue(listValues, mSelectIndex);
                    break;
                }
            }
            if (findSuc) {
                break;
            }
        }
        return findSuc;
    }

    /**
     * 根据选中的点， 获取这个点上的所有曲线的值，用于绘制到上方
     *
     * @param listValues 两条曲线的数据值
     * @param index      点的索引
     */
    private int[] getDoubleCurveSelectValue(List<int[]> listValues, int index) {
        // Has one slot per series. A series shorter than index keeps 0 and is later shown as "-".
        int[] selectValue = new int[listValues.size()];
        for (int i = 0; i < listValues.size(); i++) {
            int[] value = listValues.get(i);
            if (index < value.length) {
                selectValue[i] = value[index];
            }
        }
        return selectValue;
    }

    /**
     * 绘制X轴
     *
     * @param canvas 画布
     * @param paint  画笔
     */
    @Override
    protected void drawXAxis(Canvas canvas, Paint paint) {
        // 绘制X轴,从原点沿x方向画到x轴宽度处
        canvas.drawLine(mOriginX, mOriginY,
                mOriginX + mXAxisWidth, mOriginY, paint);
    }
}
