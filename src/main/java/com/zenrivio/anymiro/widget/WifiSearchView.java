/*
 * Draws three evenly spaced rings and, while a search runs, a quarter-turn beam whose bright edge
 * sits at the angle reached by the elapsed time. The page's animator calls startSearch, then
 * setElapsed on each tick, then endSearch, and each call redraws. The beam's gradient depends on
 * the view's centre, so it is rebuilt whenever the size changes.
 */
package com.zenrivio.anymiro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.zenrivio.anymiro.R;

/**
 * The radar drawn on the Wi-Fi search page: rings, and while a search runs a beam sweeping once
 * every SWEEP_MS. The page's 15 s ValueAnimator drives it: PageAnimatorListener mode 4
 * starts and ends the search, SearchUpdateListener mode 0 hands it the elapsed milliseconds.
 */
public class WifiSearchView extends View {
    /** Time of one full turn of the beam. */
    public static final int SWEEP_MS = 3000;

    /**
     * The beam is drawn only while this is true; the rings are always drawn.
     */
    public boolean searching;
    /** Milliseconds since the search started, as the animator last gave them. */
    public int elapsed;

    /**
     * Ring strokes take the theme colour at alpha 0x60.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint beamPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WifiSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int color = context.getColor(R.color.color_7057ea);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, for example 6 px at density 3.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        ringPaint.setColor(color);
        // Alpha is set after the colour because setColor also replaces the alpha.
        ringPaint.setAlpha(0x60);
        beamPaint.setStyle(Paint.Style.FILL);
        beamPaint.setColor(color);
    }

    public void startSearch() {
        searching = true;
        // Zero puts the beam's bright edge back at angle 0 for the first frame.
        elapsed = 0;
        invalidate();
    }

    public void endSearch() {
        searching = false;
        invalidate();
    }

    public void setElapsed(int elapsed) {
        this.elapsed = elapsed;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int color = beamPaint.getColor();
        // Fully transparent from 0 to 0.75 of the turn, then fading up to alpha 0xa0 (ANDed with
        // the colour's own alpha) at the full turn, so only the last 90 degrees behind angle 0
        // show.
        beamPaint.setShader(new SweepGradient(w / 2f, h / 2f,
                new int[] { color & 0x00ffffff, color & 0x00ffffff, color & 0xa0ffffff },
                new float[] { 0f, 0.75f, 1f }));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so the outer ring stays inside the view. For a 300 x 200
        // view at density 2: cy = 100, stroke 4, radius 96, rings at 32, 64 and 96.
        float radius = Math.min(cx, cy) - ringPaint.getStrokeWidth();
        // A view too small for the stroke draws nothing.
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, ringPaint);
        }
        if (searching) {
            // The gradient ends at angle 0, so the beam's bright edge is rotated to the sweep
            // position.
            float angle = (elapsed % SWEEP_MS) * 360f / SWEEP_MS;
            // Save and restore keep the rotation from reaching anything drawn after the beam.
            canvas.save();
            canvas.rotate(angle, cx, cy);
            canvas.drawCircle(cx, cy, radius, beamPaint);
            canvas.restore();
        }
    }
}
