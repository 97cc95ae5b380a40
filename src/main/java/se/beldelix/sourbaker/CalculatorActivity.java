/*
 * Works out dough batch figures as the user types. Each of the six input groups gets a watcher
 * that calls calculate after every edit. calculate re-reads all inputs, writes their summed weight
 * to the total field, and solves the weight-averaged mix temperature for the liquid's temperature.
 * The clear link blanks every input, and that blanking runs calculate again through the same
 * watchers.
 */
package se.beldelix.sourbaker;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

import se.beldelix.sourbaker.widgets.InputGroup;

public class CalculatorActivity extends AppCompatActivity {
    InputGroup flour_weight_input;
    InputGroup flour_temp_input;
    InputGroup starter_weight_input;
    InputGroup starter_temp_input;
    InputGroup liquid_weight_input;
    InputGroup target_temp_input;
    /**
     * These two output groups are looked up without a watcher, so writing results into them never
     * re-enters calculate.
     */
    InputGroup total_weight_output;
    InputGroup liquid_temp_output;
    TextView clear_all;

    /**
     * Shows at most one decimal and drops a trailing ".0": 34.857 shows as "34.9", 30.0 as "30".
     */
    private DecimalFormat df = new DecimalFormat("#.#");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.calculator);

        /*
         * Initialize the needed components
         */
        flour_weight_input = _get(R.id.flour_weight);

        flour_temp_input = _get(R.id.flour_temp);

        starter_weight_input = _get(R.id.starter_weight);

        starter_temp_input = _get(R.id.starter_temp);

        liquid_weight_input = _get(R.id.liquid_weight);

        target_temp_input = _get(R.id.dough_temp);

        total_weight_output = findViewById(R.id.total_weight);

        liquid_temp_output = findViewById(R.id.liquid_temp);

        clear_all = findViewById(R.id.clear_all);

        // Each setText("") fires that input's watcher, so calculate runs six times; after the last
        // one every input reads 0, the total shows "0" and the liquid temperature shows "0".
        clear_all.setOnClickListener(new TextView.OnClickListener() {
            @Override
            public void onClick(View v) {
                flour_weight_input.input.setText("");
                flour_temp_input.input.setText("");
                starter_weight_input.input.setText("");
                starter_temp_input.input.setText("");
                liquid_weight_input.input.setText("");
                target_temp_input.input.setText("");
            }
        });
    }

    /**
     * The group restores its text while the layout inflates, before this watcher is attached, so
     * that restore does not trigger calculate.
     */
    private InputGroup _get(int id) {
        InputGroup input = findViewById(id);
        input.input.addTextChangedListener(new SourTextWatcher());

        return input;
    }

    /**
     * No state is kept between calls; blank or non-numeric fields count as 0 through value().
     */
    public void calculate() {
        /*
         * The total weight is the flour + starter + liquid weight
         */
        int flour_weight = flour_weight_input.value();
        int starter_weight = starter_weight_input.value();
        int liquid_weight = liquid_weight_input.value();
        int total_weight = flour_weight + starter_weight + liquid_weight;

        total_weight_output.input.setText(Integer.toString(total_weight));

        int flour_temp = flour_temp_input.value();
        int starter_temp = starter_temp_input.value();
        int target_temp = target_temp_input.value();

        // A liquid weight of zero or less would give a zero or negative divisor, so the result is
        // set to "0" instead.
        if (liquid_weight <= 0) {
            liquid_temp_output.input.setText("0");
        } else {
            // Weight-averaged mix temperature solved for the liquid
            float liquid_temp = total_weight * target_temp - starter_weight * starter_temp - flour_weight * flour_temp;

            // Float division: 12200 / 350 = 34.857.
            liquid_temp = liquid_temp / liquid_weight;

            // Only results strictly between 0 and 100 are shown; anything else, including exactly
            // 0 or 100, shows "0".
            if (liquid_temp < 100 && liquid_temp > 0) {
                liquid_temp_output.input.setText(df.format(liquid_temp));
            } else {
                liquid_temp_output.input.setText("0");
            }
        }
    }

    private int get_int(EditText input) {
        int result = 0;

        try {
            result = Integer.parseInt(input.getText().toString());
        } catch (Exception e) {}

        return result;
    }

    private class SourTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Fires after every change to any of the six inputs.
            calculate();
        }
    }
}
