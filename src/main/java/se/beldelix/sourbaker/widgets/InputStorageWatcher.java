/*
 * Passes a field's full text to its InputStorage after every edit, so the stored value follows
 * what is typed.
 */
package se.beldelix.sourbaker.widgets;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Saves a field's text through its InputStorage after each change.
 */
public class InputStorageWatcher implements TextWatcher {
    private InputStorage storage;

    public InputStorageWatcher(InputStorage storage) {
        this.storage = storage;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole text is saved on each change, not just the edited range.
        storage.save_state(s.toString());
    }
}
