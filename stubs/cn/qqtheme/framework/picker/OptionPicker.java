// Stand-in for AndroidPicker 1.x as customised by the app (cn.qqtheme.framework), not served here:
// one column of text options; the chosen one goes to the listener.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker extends WheelPicker {
    protected final List<String> options = new ArrayList<>();
    private int selectedIndex;
    private android.widget.NumberPicker wheel;
    private OnOptionPickListener onOptionPickListener;

    public interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    public OptionPicker(Activity activity) {
        super(activity);
    }

    public void setSelectedItem(String option) {
        int index = options.indexOf(option);
        if (index >= 0) {
            selectedIndex = index;
        }
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        onOptionPickListener = listener;
    }

    @Override
    protected View makeCenterView() {
        wheel = newWheel();
        if (!options.isEmpty()) {
            wheel.setMinValue(0);
            wheel.setMaxValue(options.size() - 1);
            wheel.setDisplayedValues(options.toArray(new String[0]));
            wheel.setValue(selectedIndex);
        }
        return row(wheel);
    }

    @Override
    protected void onSubmit() {
        if (options.isEmpty()) {
            return;
        }
        selectedIndex = wheel.getValue();
        if (onOptionPickListener != null) {
            onOptionPickListener.onOptionPicked(options.get(selectedIndex));
        }
    }
}
