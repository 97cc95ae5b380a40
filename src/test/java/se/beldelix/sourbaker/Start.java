/*
 * Launches the app's main activity as a launcher would, fills fields from system properties,
 * prints each field's labels and value, and renders the whole window to a PNG. The window size is
 * fixed by the w360dp-h800dp qualifier, and native graphics mode lets the window be drawn to a
 * real bitmap.
 */
package se.beldelix.sourbaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import se.beldelix.sourbaker.widgets.InputGroup;

/**
 * The start command: launches the app as a launcher does, types each -D<field id>=<text> into that
 * field, prints every field and saves the screen to target/calculator.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class Start {
    /**
     * The six inputs come first and the two results last, and the same order is used for setting
     * and printing fields.
     */
    static final int[] FIELDS = {R.id.flour_weight, R.id.flour_temp, R.id.starter_weight,
            R.id.starter_temp, R.id.liquid_weight, R.id.dough_temp, R.id.total_weight, R.id.liquid_temp};

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the launch intent's component, so the code does not name
        // it.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();

        for (int id : FIELDS) {
            // Each property is named after the field's resource entry name, for example
            // -Dflour_weight=500, and fields with no property keep their current text.
            String text = System.getProperty(activity.getResources().getResourceEntryName(id));

            if (text != null) {
                ((InputGroup) activity.findViewById(id)).input.setText(text);
            }
        }

        for (int id : FIELDS) {
            InputGroup field = activity.findViewById(id);
            TextView primary = field.findViewById(R.id.primary_text);
            TextView secondary = field.findViewById(R.id.secondary_text);

            System.out.println(primary.getText() + " " + secondary.getText() + ": " + field.input.getText());
        }

        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size, with 8 bits for each channel
        // including alpha.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));

        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/calculator.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/calculator.png");
    }
}
