/*
 * A labelled numeric field built by inflating the input_group layout into this vertical
 * LinearLayout. The constructor applies custom XML attributes: label and sublabel text and
 * colours, input background, initial text and a focus target. It then keeps the typed text in
 * InputStorage, keyed by this view's id, and restores any stored text on construction. value()
 * reads the current text as an int, with 0 for blank or unparsable text.
 */
package se.beldelix.sourbaker.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import se.beldelix.sourbaker.R;

public class InputGroup extends LinearLayout {
    /**
     * Pixels per dp for this screen, used by dp().
     */
    private final float scale = getResources().getDisplayMetrics().density;

    public EditText input;
    private TextView primary;
    private TextView secondary;
    private TypedArray attributes;

    @SuppressWarnings("deprecation")
    public InputGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setPadding(dp(3), 0, dp(3), 0);

        attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.InputGroup,
                0, 0);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.input_group, this, true);

        input = findViewById(R.id.input);
        primary = findViewById(R.id.primary_text);
        secondary = findViewById(R.id.secondary_text);

        try {
            primary.setText(attributes.getString(R.styleable.InputGroup_label));
            secondary.setText(attributes.getString(R.styleable.InputGroup_sublabel));
            // Passing the current colour as the default keeps the layout's colour when the
            // attribute is absent.
            primary.setTextColor(attributes.getColor(R.styleable.InputGroup_labelColor, primary.getCurrentTextColor()));
            secondary.setTextColor(attributes.getColor(R.styleable.InputGroup_sublabelColor, secondary.getCurrentTextColor()));

            // If the background is not a ColorDrawable this cast throws, and the shared catch then
            // skips the input text and the focus setup.
            ColorDrawable input_background = (ColorDrawable) input.getBackground();

            input.setBackgroundColor(attributes.getColor(R.styleable.InputGroup_inputBackground, input_background.getColor()));
            input.setText(attributes.getString(R.styleable.InputGroup_inputText));

            // 0 means nextInput was not set, so the focus order keeps Android's defaults.
            int id = attributes.getResourceId(R.styleable.InputGroup_nextInput, 0);

            System.out.println("ID " + id);

            if(id != 0) {
                // Every direction points to the same view, so any navigation key moves focus to
                // it.
                input.setNextFocusDownId(id);
                input.setNextFocusForwardId(id);
                input.setNextFocusRightId(id);
                input.setNextFocusLeftId(id);
                input.setNextFocusUpId(id);
            }
        } catch (Exception e) {}

        // This sits outside the try, so the array is recycled even when a read fails; it must not
        // be read afterwards.
        attributes.recycle();

        setFocusable(true);

        input.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                System.out.println("FOCUS CHANGE!!!");
            }
        });

        System.out.println("focusable " + isFocusable());
        System.out.println("focusable " + isFocusable());
        System.out.println("focusable " + isFocusable());
        System.out.println("focusable " + isFocusable());
        System.out.println("focusable " + isFocusable());

        // Focusing selects the whole number, so typing replaces it.
        input.setSelectAllOnFocus(true);

        // A group without an id gets View.NO_ID, so all such groups use the key "-1".
        InputStorage storage = new InputStorage(context, Integer.toString(this.getId()));

        // This watcher is added before the restore, so the restore below already passes through
        // it. With nothing stored, the initial text from the layout stays.
        input.addTextChangedListener(new InputStorageWatcher(storage));

        input.setText(storage.get_state(input.getText().toString()));
    }

    public void focus() {
        input.requestFocus();
    }

    private int dp(int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: dp(3) at density 2.0 is (int)
        // 6.5 = 6.
        return (int) (dp * this.scale + 0.5f);
    }

    /**
     * Integer.parseInt also accepts a leading sign, so "-5" gives -5.
     */
    public int value() {
        int result = 0;

        try {
            result = Integer.parseInt(input.getText().toString());
        } catch (NumberFormatException e) {}

        return result;
    }

}
