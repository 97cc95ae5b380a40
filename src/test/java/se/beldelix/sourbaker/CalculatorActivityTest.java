/*
 * Drives the calculator activity under Robolectric by typing into its InputGroup fields and
 * reading their inputs back as strings. Each test starts from a fresh activity built by open. The
 * tests check labels, the weight total and liquid temperature, how unreadable input is treated,
 * clear all, restoring values on a new activity, and focus order.
 */
package se.beldelix.sourbaker;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import se.beldelix.sourbaker.widgets.InputGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {
    CalculatorActivity activity;

    @Before
    public void open() {
        // This runs before every test, and tests may call it again to replace the activity with a
        // new one.
        activity = Robolectric.setupActivity(CalculatorActivity.class);
    }

    InputGroup field(int id) {
        return activity.findViewById(id);
    }

    String text(int id) {
        return field(id).input.getText().toString();
    }

    /**
     * Arguments come in pairs of resource entry name and text, so an odd count throws
     * ArrayIndexOutOfBoundsException on the last name.
     */
    void type(String... id_text) {
        for (int i = 0; i < id_text.length; i += 2) {
            int id = activity.getResources().getIdentifier(id_text[i], "id", activity.getPackageName());
            field(id).input.setText(id_text[i + 1]);
        }
    }

    @Test
    public void opensWithEveryFieldLabelled() {
        for (int id : Start.FIELDS) {
            TextView primary = field(id).findViewById(R.id.primary_text);
            TextView secondary = field(id).findViewById(R.id.secondary_text);
            assertFalse(TextUtils.isEmpty(primary.getText()) || TextUtils.isEmpty(secondary.getText()));
        }
    }

    @Test
    public void computesTotalWeightAndLiquidTemperature() {
        type("flour_weight", "500", "flour_temp", "20", "starter_weight", "100", "starter_temp", "25",
                "liquid_weight", "350", "dough_temp", "26");
        // The total is the sum of the three weights: 500 + 100 + 350 = 950.
        assertEquals("950", text(R.id.total_weight));
        assertEquals("34.9", text(R.id.liquid_temp));

        // Out of range: the liquid would have to be 125.9 degrees.
        type("dough_temp", "60");
        assertEquals("0", text(R.id.liquid_temp));

        // Emptying liquid weight leaves 500 + 100 = 600, and the liquid temperature falls back to
        // "0".
        type("liquid_weight", "");
        assertEquals("600", text(R.id.total_weight));
        assertEquals("0", text(R.id.liquid_temp));
    }

    @Test
    public void emptyOrUnreadableFieldsCountAsZero() {
        // The starter weight is too large to be read, so it adds nothing: 500 + 300 = 800.
        type("flour_weight", "500", "starter_weight", "99999999999", "liquid_weight", "300");
        assertEquals("800", text(R.id.total_weight));
    }

    @Test
    public void clearAllEmptiesTheInputsAndResetsResults() {
        type("flour_weight", "500", "liquid_weight", "300", "dough_temp", "26");
        int primary = ContextCompat.getColor(activity, R.color.primary);
        // A non-zero result is shown in the primary colour before clearing.
        assertEquals(primary, field(R.id.total_weight).input.getCurrentTextColor());

        activity.findViewById(R.id.clear_all).performClick();
        for (int id : Start.FIELDS) {
            // After clearing, the two result fields read "0" and every input field is empty.
            assertEquals(id == R.id.total_weight || id == R.id.liquid_temp ? "0" : "", text(id));
        }
        assertNotEquals(primary, field(R.id.total_weight).input.getCurrentTextColor());
        assertFalse(field(R.id.total_weight).input.isEnabled());
        assertFalse(field(R.id.liquid_temp).input.isEnabled());
    }

    @Test
    public void fieldsAreRestoredOnANewScreen() {
        type("flour_weight", "500", "starter_weight", "100", "liquid_weight", "300");
        // A second open builds a new activity, so the values checked next must come from saved
        // state and not from the old views.
        open();
        assertEquals("500", text(R.id.flour_weight));
        assertEquals("300", text(R.id.liquid_weight));
        assertEquals("900", text(R.id.total_weight));

        activity.findViewById(R.id.clear_all).performClick();
        // Clearing also clears the saved state, so a new activity starts empty with a total of
        // "0".
        open();
        assertEquals("", text(R.id.flour_weight));
        assertEquals("0", text(R.id.total_weight));
    }

    @Test
    public void focusMovesToTheNextInput() {
        field(R.id.starter_temp).focus();
        assertTrue(field(R.id.starter_temp).input.hasFocus());

        // Forward focus from starter temperature must land on liquid weight.
        View next = field(R.id.starter_temp).input.focusSearch(View.FOCUS_FORWARD);
        assertEquals(R.id.liquid_weight, next.getId());
        next.requestFocus(View.FOCUS_FORWARD);
        assertTrue(field(R.id.liquid_weight).input.hasFocus());
    }
}
