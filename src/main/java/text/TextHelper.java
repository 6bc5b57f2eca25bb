package text;

import android.content.res.Resources;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Text helpers shared by the forms. Each setter appends the value to the builder it is given and
 * shows the result.
 */
public final class TextHelper {

    private TextHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** filter is the dropdown's own flag: false shows the text without filtering the choices. */
    public static void setDropdownText(StringBuilder builder, String value,
                                       AutoCompleteTextView dropdown, boolean filter) {
        dropdown.setText(builder.append(value).toString(), filter);
    }

    public static void setInputText(StringBuilder builder, String value, TextInputEditText input) {
        input.setText(builder.append(value).toString());
    }

    public static String textOf(TextInputEditText input) {
        return input.getText().toString();
    }

    public static String appendTo(String value, StringBuilder builder) {
        return builder.append(value).toString();
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static void setToolbarTitle(Resources resources, int titleId, StringBuilder builder,
                                       Toolbar toolbar) {
        toolbar.setTitle(builder.append(resources.getString(titleId)).toString());
    }
}
