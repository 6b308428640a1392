// Stand-in for com.baidu.mapapi.map.MapView of the Baidu Map SDK, not served by any registry.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

/**
 * Renders its BaiduMap: a plain ground with each marker placed by its offset from the centre at street
 * scale (zoom 15 of 256-pixel tiles), drawn as a dot with its title.
 */
public class MapView extends View {
    private static final double PIXELS_PER_DEGREE = 256 * Math.pow(2, 15) / 360;
    private final BaiduMap mMap = new BaiduMap(this);
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!SDKInitializer.isInitialized()) {
            throw new IllegalStateException("SDKInitializer.initialize(Context) must run before a MapView is made");
        }
        setBackgroundColor(0xFFEDEAE2);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float dot = mPaint.getTextSize() / 2;
        for (MarkerOptions m : mMap.mMarkers) {
            if (m.position == null) continue;
            double scale = PIXELS_PER_DEGREE * Math.cos(Math.toRadians(mMap.mCenter.latitude));
            float x = (float) (getWidth() / 2 + (m.position.longitude - mMap.mCenter.longitude) * scale);
            float y = (float) (getHeight() / 2 - (m.position.latitude - mMap.mCenter.latitude) * PIXELS_PER_DEGREE);
            mPaint.setColor(Color.RED);
            canvas.drawCircle(x, y, dot, mPaint);
            if (m.title != null) {
                mPaint.setColor(Color.BLACK);
                canvas.drawText(m.title, x + dot * 1.5f, y + dot / 2, mPaint);
            }
        }
    }
}
