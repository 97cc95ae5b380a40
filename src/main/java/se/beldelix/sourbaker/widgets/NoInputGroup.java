/*
 * An InputGroup whose field is disabled and used for computed output, with a FontWatcher given the
 * field's current text color, the primary color and the field.
 */
package se.beldelix.sourbaker.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import se.beldelix.sourbaker.R;

public class NoInputGroup extends InputGroup {
    public NoInputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        // setText from code still works on the disabled field and still fires its watchers,
        // including the storage watcher added by the superclass.
        this.input.setEnabled(false);
        this.input.addTextChangedListener(new FontWatcher(this.input.getCurrentTextColor(), ContextCompat.getColor(context, R.color.primary), this.input));
    }

}
