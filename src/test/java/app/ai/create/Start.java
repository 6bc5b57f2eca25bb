/*
 * Puts the three system properties into the Intent as extras and lets Robolectric take
 * CreateActivity through setup. It then walks the view tree under the container to print each
 * visible field's hint and text, and ends with the write button's label or "(hidden)".
 */
package app.ai.create;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.ai.code.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: builds CreateActivity from -Dsection, -Dtype and -Dsubject and prints what
 * its screen shows. Run: mvn -q test -Dtest=Start -Dsection=recipe -Dsubject=pasta
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void show() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class);
        intent.putExtra("section", System.getProperty("section"));
        intent.putExtra("subject", System.getProperty("subject"));
        // With no -Dtype, the type defaults to 0; a value that is not an integer makes parseInt
        // throw and the run fail.
        intent.putExtra("type", Integer.parseInt(System.getProperty("type", "0")));
        // setup() drives the activity through its start of life, so the toolbar, fields and button
        // exist before they are read.
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        print(activity.findViewById(R.id.container));
        TextView write = activity.findViewById(R.id.btnWriteForMe);
        System.out.println("Write button: "
                + (write.getVisibility() == View.VISIBLE ? write.getText() : "(hidden)"));
    }

    /**
     * A TextInputLayout is itself a ViewGroup, so it is tested first. Its children are never
     * walked, and a hidden field prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextInputLayout) {
            TextInputLayout field = (TextInputLayout) view;
            if (field.getVisibility() == View.VISIBLE) {
                System.out.println(field.getHint() + ": " + field.getEditText().getText());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
