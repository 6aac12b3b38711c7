/*
 * Starts one spin of the prize wheel. It animates the pan from its current angle to a random stop
 * angle aligned to a section, then disables the start button.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ralverel.tool.ZjdActivity;
import com.ralverel.tool.widget.LuckPanLayout;
import com.ralverel.tool.widget.RotatePan;

import core.app.handler.pan.PanAnimatorListener;
import core.app.handler.pan.PanUpdateListener;

/**
 * 幸运转盘 - 抽奖按钮点击监听器
 */
public final class LuckPanSpinClickListener implements View.OnClickListener {

    public final ZjdActivity activity;

    public LuckPanSpinClickListener(ZjdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LuckPanLayout luckPanLayout = activity.luckPanLayout;
        RotatePan pan = luckPanLayout.rotatePan;
        // 随机旋转角度
        int randomDeg = (int) (Math.random() * 360);
        // Picks 4 to 15 full turns, at 500 ms each.
        int randomDivideSeconds = 4 + (int) (Math.random() * 12);
        long oneCircleTimeMills = 500; // 旋转一周时间
        // randomDeg is below 360, so randomDeg / 360 is always 0 and only full turns count toward
        // the duration: 4 turns give 2000 ms and 15 give 7500 ms.
        long ticket = randomDivideSeconds + (randomDeg / 360);
        long totalTimeMills = ticket * oneCircleTimeMills;
        int currentPanDegree = pan.currentDegree;
        int willRecord = currentPanDegree + randomDivideSeconds * 360 + randomDeg;
        // Cuts the angle back to a section edge and then adds offset. For example, current 0 with
        // 4 turns and 100 degrees gives 1540; with a 60-degree section, 1540 - 40 = 1500, plus
        // offset.
        int willRecordPanDegree = willRecord - (willRecord % 360) % pan.sectionAngle + pan.offset;

        // 旋转动画
        ValueAnimator animator = ValueAnimator.ofInt(currentPanDegree, willRecordPanDegree);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(totalTimeMills);
        animator.addUpdateListener(new PanUpdateListener(pan));
        animator.addListener(new PanAnimatorListener(pan));
        animator.start();

        // 点击后禁用开始按钮
        luckPanLayout.setDelayTime(100);
        luckPanLayout.setStartBtnEnable(false);
    }
}
