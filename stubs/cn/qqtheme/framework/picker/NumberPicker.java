// Stand-in for AndroidPicker 1.x as customised by the app (cn.qqtheme.framework), not served here:
// an OptionPicker of the whole numbers in a range.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class NumberPicker extends OptionPicker {

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber) {
        options.clear();
        for (int i = startNumber; i <= endNumber; i++) {
            options.add(String.valueOf(i));
        }
    }

    public void setSelectedItem(int number) {
        setSelectedItem(String.valueOf(number));
    }
}
