package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import com.mantou.app.R;
import com.ralverel.tool.widget.CycleRulerView;
import com.ralverel.tool.widget.LevelView;

@RunWith(RobolectricTestRunner.class)
public class WidgetScreensTest {

    private static void touch(CycleRulerView ruler, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void protractorShowsTheAngleOfTheTouch() {
        LjqActivity screen = ToolScreens.open("量角器");
        CycleRulerView ruler = screen.findViewById(R.id.ruler);
        ruler.layout(0, 0, 400, 300);
        ruler.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        // The baseline's middle is (200, 250): up-left at 45 degrees reads 45, straight up 90.
        touch(ruler, MotionEvent.ACTION_DOWN, 100, 150);
        assertEquals(45, ruler.angle);
        touch(ruler, MotionEvent.ACTION_MOVE, 200, 100);
        assertEquals(90, ruler.angle);
        // Below the baseline the touch is clamped onto it: to the right reads 180.
        touch(ruler, MotionEvent.ACTION_MOVE, 350, 290);
        assertEquals(180, ruler.angle);
    }

    @Test
    public void levelFollowsTheAccelerometerAndBuzzesWhenLevel() throws Exception {
        SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        shadowSensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        SpyActivity screen = ToolScreens.open("水平仪");
        LevelView level = screen.levelView;
        float dp = screen.getResources().getDisplayMetrics().density;
        assertEquals(140 * dp, level.ringRadius, 0.01);
        assertEquals(20 * dp, level.bubbleRadius, 0.01);
        assertEquals(0xFF4CAF50, level.activeColor);

        Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        float g = SensorManager.GRAVITY_EARTH;
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{-g / 2, 0, g * 0.87f}).build());
        assertEquals(level.center.x - 60 * dp, level.bubblePosition.x, 0.01);
        assertEquals(level.center.y, level.bubblePosition.y, 0.01);

        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, g}).build());
        level.draw(new Canvas(Bitmap.createBitmap(level.getWidth() + 1, level.getHeight() + 1, Bitmap.Config.ARGB_8888)));
        assertEquals(level.center, level.bubblePosition);
        assertEquals(level.activeColor, level.fillPaint.getColor());
        assertEquals(10, shadowOf((Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertTrue(shadowSensors.hasListener(screen));
    }
}
