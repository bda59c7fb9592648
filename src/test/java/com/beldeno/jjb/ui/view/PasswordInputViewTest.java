/*
 * Types five digits into a PasswordInputView one by one and checks that the listener fires once,
 * with "1234", and that the fifth digit is not kept.
 */
package com.beldeno.jjb.ui.view;

import static org.junit.Assert.assertEquals;

import com.beldeno.jjb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The code boxes report the code once, on its 4th digit, and take no 5th. */
@RunWith(RobolectricTestRunner.class)
public class PasswordInputViewTest {

    @Test
    public void completesOnTheFourthDigitOnly() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The theme is set before the view is created, so the view is built under the app theme.
        activity.setTheme(R.style.AppTheme);
        PasswordInputView view = new PasswordInputView(activity);
        List<String> completed = new ArrayList<>();
        // Each completed code is appended to the list, so the list's size counts how often the
        // listener fired.
        view.setInputListener(completed::add);
        view.append("1");
        view.append("2");
        view.append("3");
        assertEquals(0, completed.size());
        view.append("4");
        // A fifth digit must neither change the text nor fire the listener again.
        view.append("5");
        assertEquals("1234", view.getText().toString());
        assertEquals(List.of("1234"), completed);
    }
}
