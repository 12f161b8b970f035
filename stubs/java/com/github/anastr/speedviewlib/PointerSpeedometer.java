// Stand-in for the speedviewlib PointerSpeedometer gauge, with only the members the app calls: a
// min..max dial with a pointer, the speed and unit in the middle, speedTo() moving the pointer
// over the given time and telling the listener each new speed.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PointerSpeedometer extends View {
    /** Told every speed the pointer passes. */
    public interface OnSpeedChangeListener {
        void onSpeedChange(PointerSpeedometer gauge, float speed);
    }

    private float minSpeed = 0f, maxSpeed = 100f, speed = 0f;
    private String unit = "";
    private OnSpeedChangeListener listener;
    private ValueAnimator animator;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointerSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(12f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(36f);
    }

    /**
     * Accepts a min that is not below max without complaint, and onDraw then draws no sweep;
     * speedviewlib rejects such a range with an exception.
     */
    public void setMinMaxSpeed(float min, float max) {
        minSpeed = min;
        maxSpeed = max;
        setSpeed(speed);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }

    public void setInitialValue(float value) {
        if (animator != null) animator.cancel();
        setSpeed(value);
    }

    public float getSpeed() {
        return speed;
    }

    /** Moves the pointer to the speed (kept within min..max) over the given milliseconds. */
    public void speedTo(float target, long durationMs) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(speed, Math.max(minSpeed, Math.min(maxSpeed, target)));
        animator.setDuration(durationMs);
        animator.addUpdateListener(a -> setSpeed((float) a.getAnimatedValue()));
        animator.start();
    }

    public void setOnSpeedChangeListener(OnSpeedChangeListener listener) {
        this.listener = listener;
    }

    private void setSpeed(float value) {
        float clamped = Math.max(minSpeed, Math.min(maxSpeed, value));
        boolean changed = clamped != speed;
        speed = clamped;
        invalidate();
        if (changed && listener != null) listener.onSpeedChange(this, speed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = arcPaint.getStrokeWidth();
        RectF oval = new RectF(pad, pad, getWidth() - pad, getWidth() - pad);
        arcPaint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 135f, 270f, false, arcPaint);
        float sweep = maxSpeed > minSpeed ? 270f * (speed - minSpeed) / (maxSpeed - minSpeed) : 0f;
        arcPaint.setColor(Color.rgb(0x6A, 0x3D, 0xE8));
        canvas.drawArc(oval, 135f, sweep, false, arcPaint);
        canvas.drawText(Math.round(speed) + unit, getWidth() / 2f, getWidth() / 2f, textPaint);
    }
}
