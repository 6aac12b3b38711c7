/*
 * Validates the min and max text fields, then fills a flow layout with chips showing random
 * integers from that inclusive range, as many as the seek bar's current value. Each failed check
 * sets an error on the matching input layout and stops, so only the first failing check is
 * reported per click.
 */
package toolbox.ui.tools.listener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.tool.widget.AutoFlowLayout;

import java.util.Arrays;
import java.util.Random;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class RandomGenerateClickListener implements View.OnClickListener {

    public final TextInputEditText minInput;
    public final TextInputLayout minLayout;
    public final TextInputEditText maxInput;
    public final TextInputLayout maxLayout;
    public final DiscreteSeekBar countBar;
    public final AutoFlowLayout resultLayout;
    public final Context context;

    public RandomGenerateClickListener(TextInputEditText minInput, TextInputLayout minLayout,
                                       TextInputEditText maxInput, TextInputLayout maxLayout,
                                       DiscreteSeekBar countBar, AutoFlowLayout resultLayout,
                                       Context context) {
        this.minInput = minInput;
        this.minLayout = minLayout;
        this.maxInput = maxInput;
        this.maxLayout = maxLayout;
        this.countBar = countBar;
        this.resultLayout = resultLayout;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        if (TextUtils.isEmpty(minInput.getText())) {
            minLayout.setError("请输入最小值");
            minLayout.setErrorEnabled(true);
        } else if (TextUtils.isEmpty(maxInput.getText())) {
            maxLayout.setError("请输入最大值");
            maxLayout.setErrorEnabled(true);
        } else if (!String.valueOf(minInput.getText()).matches("-?\\d+")) {
            minLayout.setError("请输入最小值");
            minLayout.setErrorEnabled(true);
        } else if (!String.valueOf(maxInput.getText()).matches("-?\\d+")) {
            maxLayout.setError("请输入最大值");
            maxLayout.setErrorEnabled(true);
        } else if (Double.parseDouble(String.valueOf(minInput.getText())) > Double.parseDouble(String.valueOf(maxInput.getText()))) {
            maxLayout.setError("最大值不能小于最小值");
            maxLayout.setErrorEnabled(true);
        } else {
            try {
                // A seek bar value of zero gives an empty array, so the layout is cleared and an
                // empty adapter is set.
                String[] numbers = new String[countBar.getProgress()];
                if (resultLayout.getChildCount() > 0) resultLayout.removeAllViews();
                for (int i = 0; i < countBar.getProgress(); i++) {
                    // Both bounds are reparsed on each pass; a value beyond int range makes
                    // parseInt throw, and the catch below ends the click with the layout already
                    // cleared.
                    int max = Integer.parseInt(String.valueOf(maxInput.getText()));
                    int min = Integer.parseInt(String.valueOf(minInput.getText()));
                    // With min 3 and max 5, nextInt(3) returns 0 to 2, and adding min gives 3 to
                    // 5.
                    Random random = new Random();
                    // Each value from min to max inclusive is equally likely.
                    numbers[i] = String.valueOf(random.nextInt(max - min + 1) + min);
                }
                resultLayout.setAdapter(new ChipListAdapter(
                        Arrays.asList(numbers), context, numbers));
            } catch (Exception ignored) {
            }
        }
    }
}
