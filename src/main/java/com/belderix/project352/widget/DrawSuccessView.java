/*
 * Draws an animated result mark: a circle outline sweeps around in step with a progress value fed
 * through setProgress, and once the circle completes, either a check mark or an X is drawn stroke
 * by stroke. Each onDraw call advances the shared counters by a fixed amount and schedules the
 * next frame 10 ms later, so repeated redraws drive the animation. All geometry comes from one
 * dimension resource rather than the measured size, and setFigure picks which mark is drawn.
 */
package com.belderix.project352.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belderix.project352.R;

public class DrawSuccessView extends View {



    Paint paint;//画笔


    RectF rectF;//圆弧的边界
    int center;//圆的中心
    int radius;//半径

    int checkStartX;//对号的起点X坐标

    int line1StartX;//第一根线的开始坐标
    int lineStartY;//第一根线的开始坐标

    int line2StartX;//第二根线的开始坐标


    private boolean isSuccess = false;//是否成功

    /**
     * Target supplied by setProgress; progress below is the value actually drawn and chases it by
     * step per frame, which can overshoot by one step: with a target of 50 it goes 48, 50, then
     * 52.
     */
    private int mProgress = 0;//圆弧的度数
    private int progress = 0;//初始度数
    int fast = 3;//变化加快

    
    private int line2X = 0;//线的绘制变量
    private int line2Y = 0;//线的绘制变量

    private int line1X = 0;//线的绘制变量
    private int line1Y = 0;//线的绘制变量
    int step = 2;//控制线绘制的步长


    private int lineThick = 4;//图形宽度

    boolean secLineInited = false;//第二条线是否开始绘制

    /**
     * Read in a field initializer, which runs after the View constructor, so getResources is
     * already usable here.
     */
    float totalWidth = getResources().getDimension(R.dimen.layout_100dp);

    /**
     * For a width of 100 px this is 40, the length each X stroke grows to and the limit that ends
     * the redraw loop.
     */
    int maxLineIncrement = (int) (totalWidth * 2 / 5);

    public DrawSuccessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    void init() {


        paint = new Paint();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));//画笔颜色
        paint.setStrokeWidth(lineThick);//画笔线条宽度
        paint.setStyle(Paint.Style.STROKE);//画笔风格
        paint.setAntiAlias(true);

        center = (int) (totalWidth / 2);//圆心坐标
        radius = (int) (totalWidth / 2) - lineThick;//半径

        //对号开始坐标
        checkStartX = (int) (center - totalWidth / 5);


        //第一根线的开始坐标
        line1StartX = (int) (center + totalWidth / 5);
        lineStartY = (int) (center - totalWidth / 5);


        line2StartX = (int) (center - totalWidth / 5);

        //画圆弧的边界
        rectF = new RectF(center - radius, center - radius, center + radius, center + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (progress < 100 && progress <= mProgress) {
            progress = progress + step;
        }
        // The sweep is negative so the arc grows counter-clockwise from 235 degrees; at progress
        // 50 it covers -180.
        canvas.drawArc(rectF, 235, -360 * progress / 100, false, paint);
        if (progress >= 100) {
            if (isSuccess) {
                //画对勾

                if (line1X < radius / 3) {
                    line1X = line1X + step + fast;
                    line1Y = line1Y + step + fast;
                }
                //对勾第一小段
                canvas.drawLine(checkStartX, center,
                        checkStartX + line1X, center + line1Y, paint);
                //第一小段画完后开始画第二小段
                if (line1X >= radius / 3) {
                    //第二划随线1轨迹
                    if (!secLineInited) {
                        // The second stroke starts where the first ended, then climbs up-right;
                        // the lineThick / 2 shift on its start closes the joint.
                        line2X = line1X;
                        line2Y = line1Y;
                        secLineInited = true;//初始化完毕
                    }
                    line2X = line2X + step + fast;
                    line2Y = line2Y - step - fast;
                    //对勾第二小段
                    canvas.drawLine(checkStartX + line1X - lineThick / 2,
                            center + line1Y,
                            checkStartX + line2X, center + line2Y, paint);
                }
            } else {
                //画X
                if (line1X < maxLineIncrement) {
                    line1X = line1X + step + fast;
                    line1Y = line1Y + step + fast;
                }
                //线1长度小于最大长度，划线1随着line1X和line1Y的增长而变化
                canvas.drawLine(line1StartX, lineStartY, line1StartX - line1X, lineStartY + line1Y, paint);
                //当线1画完了，开始线2
                if (line1X >= maxLineIncrement) {
                    line2X = line2X + step + fast;
                    line2Y = line2Y + step + fast;
                    canvas.drawLine(line2StartX, lineStartY,
                            line2StartX + line2X, lineStartY + line2Y, paint);
                }
            }
        }

        // Frames keep coming until the second stroke grows past maxLineIncrement; while progress
        // is below 100, line2X stays 0, so the loop keeps running.
        if (line2X <= maxLineIncrement) {
            postInvalidateDelayed(10);//10ms后重绘
        }

    }



    public void setProgress(int mProgress) {
        this.mProgress = mProgress;
    }


    public void setFigure(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
