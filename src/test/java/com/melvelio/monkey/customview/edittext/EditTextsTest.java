/*
 * Types into the two custom EditTexts one character at a time and checks the text their input
 * rules leave. The price field gets a minimum and maximum. The title field gets a length limit.
 * The helper appends each key separately, so the rules see one-character edits, as from a
 * keyboard. One title step appends a whole string at once instead, to check that the same rules
 * hold for a multi-character edit.
 */
package com.melvelio.monkey.customview.edittext;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The input rules of the price field (service and order prices) and of the question title.
 */
@RunWith(RobolectricTestRunner.class)
public class EditTextsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aPriceTakesNoLeadingZeroNorSpaceAndKeepsTwoDecimalsUpToTheMaximum() {
        MoneyInputEditText price = new MoneyInputEditText(context);
        price.setMinValue(1);
        price.setMaxValue(9999999.99);
        // Trace: the leading '0' and the space are refused, "12.34" is kept, and the third decimal
        // '5' is refused.
        type(price, "0 12.345");
        assertEquals("12.34", price.getText().toString());

        price.setText("");
        type(price, "123456789");
        // Typing digits past the maximum leaves the field at the maximum itself, two decimals
        // included.
        assertEquals("9999999.99", price.getText().toString());

        // Of two successive maximums the later one, 500, applies, so 300 is accepted.
        price.setMaxValue(100);
        price.setMaxValue(500);
        price.setText("");
        type(price, "300");
        assertEquals("300", price.getText().toString());
    }

    @Test
    public void aTitleTakesNoLeadingDoubledSpaceNorNewlineAndStopsAtItsLength() {
        NoSpaceEditText title = new NoSpaceEditText(context);
        title.setMaxLength(10);
        // Trace: the leading space is dropped, the double space becomes one, and the newline is
        // dropped, leaving "问 题标".
        type(title, " 问  题\n标");
        assertEquals("问 题标", title.getText().toString());

        // The same rules apply to a multi-character append: the newline is dropped and the double
        // space is reduced to one.
        title.getText().append("a\nb  c");
        assertEquals("问 题标ab c", title.getText().toString());
        // The text is 8 characters before this line, so with a limit of 10 "d" and "e" are kept
        // and "f" is refused.
        type(title, "def");
        assertEquals("问 题标ab cde", title.getText().toString());
    }

    /** Types the text one key at a time at the end. */
    private static void type(EditText edit, String keys) {
        for (char key : keys.toCharArray()) {
            edit.getText().append(key);
        }
    }
}
