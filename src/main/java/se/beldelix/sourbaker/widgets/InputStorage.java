/*
 * Stores one string per input in the app's default SharedPreferences, under a key built from the
 * id given at construction. get_state reads it with a caller-supplied fallback, and save_state
 * writes it with apply.
 */
package se.beldelix.sourbaker.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class InputStorage {
    private Context activity;
    private String id;

    public InputStorage(Context activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    /**
     * Returns the given text when nothing is stored.
     */
    public String get_state(String text) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);

        return sharedPref.getString(_get_key(), text);
    }


    public void save_state(String text) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);

        SharedPreferences.Editor editor = sharedPref.edit();

        editor.putString(_get_key(), text);

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a get_state that follows sees the new value.
        editor.apply();

    }


    /**
     * The prefix keeps these entries apart from other keys in the same preferences file.
     */
    private String _get_key() {
        return "input_state_" + id;
    }


}
