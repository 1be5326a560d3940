/*
 * Flips a view about its vertical axis from fromDegrees to toDegrees, pivoting on (centerX,
 * centerY) while the camera moves along Z by up to depth. The Camera is created in initialize,
 * which the animation framework calls before applyTransformation. Each frame then rebuilds the
 * matrix from the interpolated time.
 */
package com.ixletro.app.vpn.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 3D翻转动画效果 使用 Camera 3D转换
 */
public class FlipAnimation extends Animation {

    Context context;
    /**
     * 创建3D转换时使用
     */
    private Camera camera;
    /**
     * Starts at 1 and is replaced by the display density in the constructor; at density 3 the
     * perspective term is cut to a third.
     */
    float density = 1;


    private final float fromDegrees;
    private final float toDegrees;
    private final float centerX;
    private final float centerY;
    private final float depth;
    private final boolean reverse;


    public FlipAnimation(Context context, float fromDegrees, float toDegrees, float centerX, float centerY, float depth, boolean reverse) {
        this.context = context;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.centerX = centerX;
        this.centerY = centerY;
        this.depth = depth;
        this.reverse = reverse;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        //计算Y轴方向的角度, 开始角度+(结束角度-开始角度)*比例
        final float degrees = fromDegrees + (this.toDegrees - fromDegrees) * interpolatedTime;
        final float centerX = this.centerX;
        final float centerY = this.centerY;
        final Camera camera = this.camera;
        final Matrix matrix = t.getMatrix();// 获取矩阵

        camera.save(); //保存状态
        // When reverse is false the depth shrinks from depth to 0, and when it is true it grows
        // from 0 to depth. With depth 300 at interpolatedTime 0.25 this gives 225 or 75, and a 0
        // to 180 flip is at 45 degrees then.
        if (this.reverse) {
            camera.translate(0.0f, 0.0f, this.depth * interpolatedTime);//同时在Z轴上由近到远
        } else {
            camera.translate(0.0f, 0.0f, this.depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);   //将动画设置到矩阵
        camera.restore();           //恢复
        float values[] = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        matrix.getValues(values);
        //按屏幕密度修正透视值
        values[Matrix.MPERSP_0] /= density;
        //need to call, update matrix values
        matrix.setValues(values);
        //设置坐标轴中心点
        matrix.preTranslate(-centerX, -centerY);
        // The preTranslate moves the pivot to the origin before the camera transform and this
        // postTranslate moves it back, so the rotation turns about (centerX, centerY) and not the
        // view's top-left corner.
        matrix.postTranslate(centerX, centerY);
    }
}
