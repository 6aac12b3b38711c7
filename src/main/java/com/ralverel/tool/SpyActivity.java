/*
 * Drives a spirit level. The activity owns the sensor registration, writes each accelerometer
 * reading into LevelView's public bubblePosition and asks the view to redraw. Listening lasts only
 * from onResume to onPause.
 */
package com.ralverel.tool;

import android.content.Context;
import android.graphics.PointF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;
import com.ralverel.tool.widget.LevelView;

/**
 * 水平仪: feeds the accelerometer to the level view. The part of gravity that lies in the screen's
 * plane moves the bubble from the centre, up to the ring when the phone stands on edge.
 */
public class SpyActivity extends AppCompatActivity implements SensorEventListener {
    public LevelView levelView;
    public SensorManager sensorManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spy);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("水平仪");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        levelView = findViewById(R.id.level);
        // Fetched once for the activity's lifetime; registration below is repeated on every
        // resume.
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the device has no accelerometer, getDefaultSensor returns null, registration fails
        // and onSensorChanged is never called.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        // Unregistering before super.onPause stops readings from arriving while the screen is
        // hidden.
        sensorManager.unregisterListener(this);
        super.onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The bubble rises to the higher side: the right edge down (x < 0) moves it left, the top
        // edge down (y < 0) moves it down.
        float range = levelView.ringRadius - levelView.bubbleRadius;
        // Dividing by standard gravity maps a full 1 g sideways onto the full range. For example,
        // a range of 100 px and x = 4.9 give dx of about 50, halfway to the ring. Shaking can push
        // readings past 1 g.
        float dx = event.values[0] / SensorManager.GRAVITY_EARTH * range;
        // Negated because screen y grows downward while sensor y grows toward the top edge; y =
        // -9.81 gives dy = +range, the bubble at the ring's bottom.
        float dy = -event.values[1] / SensorManager.GRAVITY_EARTH * range;
        // Offsets are measured from the view's center, so lying flat (x = y = 0) puts the bubble
        // exactly at center.
        levelView.bubblePosition = new PointF(levelView.center.x + dx, levelView.center.y + dy);
        // invalidate only schedules a redraw. Sensor events registered without a handler arrive on
        // the main thread, which is where invalidate must be called.
        levelView.invalidate();
    }

    /**
     * Accuracy changes are ignored; every reading is used as it comes.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
