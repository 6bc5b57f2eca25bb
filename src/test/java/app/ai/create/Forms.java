/*
 * A test helper that opens a form through CreateActivity with a given section, type and subject,
 * then works it by view name as a user would: it types text, picks dropdown positions and presses
 * the write button. The maps name each write form's required fields and dropdowns by id suffix,
 * and the helpers build full ids from them with prefixes such as eText and acSelect.
 */
package app.ai.create;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.app.ai.code.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import prefs.PrefsHelper;

/** Opens a form through CreateActivity and works it as a user would. */
final class Forms {

    /**
     * The section extras that CreateActivity.form matches for the seven write forms. The
     * dropdown-only forms are left out.
     */
    static final String[] WRITE_FORMS =
            {"essay", "recipe", "invoice", "character", "script", "novel", "video"};

    /** Each write form's required text fields, by the name after "eText". */
    static final Map<String, String[]> REQUIRED = Map.of(
            "essay", new String[] {"KeyPoints"},
            "recipe", new String[] {"RecipeFor", "NoOfAdults"},
            "invoice", new String[] {"InvoiceFor", "Services", "ClientName", "SubTotal"},
            "character", new String[] {"CharName", "CharDetails"},
            "script", new String[] {"KeyPoints"},
            "novel", new String[] {"KeyPoints"},
            "video", new String[] {"VideoScriptOn"});

    /** Each write form's dropdowns, by the name after "acSelect". */
    static final Map<String, String[]> DROPDOWNS = Map.of(
            "essay", new String[] {"Type", "Tone", "Language"},
            "recipe", new String[] {"Language"},
            "invoice", new String[] {"Language"},
            "character", new String[] {"Language"},
            "script", new String[] {"Type", "Genre", "Language"},
            "novel", new String[] {"Genre", "Style", "Language"},
            "video", new String[] {"Genre", "Language"});

    private Forms() {
    }

    static void storeLevel(int level) {
        // commit writes synchronously, so the level is stored before the next activity opens. Mode
        // 0 is MODE_PRIVATE.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsHelper.FILE, 0).edit()
                .putInt(PrefsHelper.ACCESS_LEVEL, level).commit();
    }

    static CreateActivity open(String section, int type, String subject) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class);
        intent.putExtra("section", section);
        intent.putExtra("type", type);
        intent.putExtra("subject", subject);
        // setup drives create, start, resume and visible. FragmentActivity runs pending
        // transactions on start, so the form committed in onCreate is attached and its views can
        // be found.
        return Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
    }

    static Fragment form(CreateActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Activity activity, String id) {
        // Resolves the id from its name at runtime. The cast is unchecked, so a wrong type
        // argument fails only where the result is used.
        return (T) activity.findViewById(activity.getResources()
                .getIdentifier(id, "id", activity.getPackageName()));
    }

    static void type(Activity activity, String field, String text) {
        Forms.<EditText>view(activity, "eText" + field).setText(text);
    }

    static void fillRequired(Activity activity, String section) {
        for (String field : REQUIRED.get(section)) {
            type(activity, field, "some " + field);
        }
    }

    static void pick(Activity activity, String dropdown, int position) {
        AutoCompleteTextView select = view(activity, "acSelect" + dropdown);
        // Calls the listener directly and bypasses the popup, passing no parent or view and using
        // the position as the id too.
        select.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    static int other(Activity activity, String dropdown) {
        // Takes the last adapter position as the "other" entry, so each dropdown's array must end
        // with it.
        return Forms.<AutoCompleteTextView>view(activity, "acSelect" + dropdown).getAdapter()
                .getCount() - 1;
    }

    /** Presses the write button; returns the intent it started, or null. */
    static Intent write(Activity activity) {
        activity.findViewById(R.id.btnWriteForMe).performClick();
        // getNextStartedActivity removes and returns the earliest started intent not yet read, or
        // null, so each call sees at most one launch.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Sets the form's field of the given type, as a caller other than CreateActivity would. */
    static void setField(Fragment form, Class<?> type, Object value) throws Exception {
        // getFields lists public fields, inherited ones included. The match is on the exact type,
        // not assignability, and every field of that type is set.
        for (Field field : form.getClass().getFields()) {
            if (field.getType() == type) {
                field.set(form, value);
            }
        }
    }

    static Object getField(Fragment form, Class<?> type) throws Exception {
        for (Field field : form.getClass().getFields()) {
            if (field.getType() == type) {
                return field.get(form);
            }
        }
        // Returns the first match in getFields order, which Java leaves unspecified, or null when
        // no public field has that type.
        return null;
    }
}
