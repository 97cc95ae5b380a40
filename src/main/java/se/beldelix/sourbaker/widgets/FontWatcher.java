/*
 * Recolours the input field after every edit: text that is empty or exactly "0" gets the normal
 * colour, and anything else gets the primary colour. Only the final text matters, so the two
 * earlier callbacks do nothing.
 */
package se.beldelix.sourbaker.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Shows a result in the primary colour, and an empty or "0" result in the normal colour.
 */
public class FontWatcher implements TextWatcher {
    private int normal_color;
    private int primary_color;
    /**
     * The colour is set on this field, whatever editable the watcher is attached to.
     */
    private EditText input;

    public FontWatcher(int normal_color, int primary_color, EditText input) {
        this.normal_color = normal_color;
        this.primary_color = primary_color;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();

        // Only the exact string "0" counts as zero, so "0.0" or " 0" still shows in the primary
        // colour.
        if (text.isEmpty() || text.equals("0")) {
            input.setTextColor(normal_color);
        } else {
            input.setTextColor(primary_color);
        }
    }
}
