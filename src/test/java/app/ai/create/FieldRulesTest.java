/*
 * Checks the forms' rules under Robolectric. Empty required fields block writing. An "other" pick
 * shows a free-text field whose text reaches the prompt, and if that field is left empty it blocks
 * writing. Dropdowns survive a rebuilt view, and the dropdown-only forms track their pick. Every
 * test opens forms through Forms.open, which drives CreateActivity, and acts on views found by
 * name.
 */
package app.ai.create;

import static app.ai.create.Forms.DROPDOWNS;
import static app.ai.create.Forms.REQUIRED;
import static app.ai.create.Forms.WRITE_FORMS;
import static app.ai.create.Forms.fillRequired;
import static app.ai.create.Forms.form;
import static app.ai.create.Forms.open;
import static app.ai.create.Forms.other;
import static app.ai.create.Forms.pick;
import static app.ai.create.Forms.storeLevel;
import static app.ai.create.Forms.view;
import static app.ai.create.Forms.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Function;

/** Required fields, the "Other" free-text fields, and the five dropdown forms. */
@RunWith(RobolectricTestRunner.class)
public class FieldRulesTest {

    @Before
    public void allowSending() {
        // Runs before each test and stores access level 1 in the preferences file PrefsHelper
        // reads. Without it, getAccessLevel returns 0.
        storeLevel(1);
    }

    /**
     * Finds the "other" field's layout by name, so "Language" reads tilOtherLanguage.
     */
    private static int visibility(CreateActivity activity, String dropdown) {
        return Forms.<View>view(activity, "tilOther" + dropdown).getVisibility();
    }

    @Test
    public void emptyRequiredFieldsAreAllMarkedAndNothingOpens() {
        for (String section : WRITE_FORMS) {
            CreateActivity activity = open(section, 0, "");
            // write returns null when the button started no activity. Every required field must
            // then carry an error, not just the first.
            assertNull(section, write(activity));
            for (String field : REQUIRED.get(section)) {
                assertNotNull(section + field,
                        Forms.<EditText>view(activity, "eText" + field).getError());
            }
        }
    }

    @Test
    public void otherShowsItsFieldWhoseTextGoesIntoThePrompt() {
        for (String section : WRITE_FORMS) {
            CreateActivity activity = open(section, 0, "");
            fillRequired(activity, section);
            for (String dropdown : DROPDOWNS.get(section)) {
                // other gives the last adapter position. Position 1 is taken as an ordinary
                // choice, so the field hides again.
                pick(activity, dropdown, other(activity, dropdown));
                assertEquals(section + dropdown, View.VISIBLE, visibility(activity, dropdown));
                pick(activity, dropdown, 1);
                assertEquals(section + dropdown, View.GONE, visibility(activity, dropdown));
                pick(activity, dropdown, other(activity, dropdown));
                // Picks other again, since the last pick was position 1, then types into
                // eTextOther plus the dropdown name, e.g. eTextOtherGenre.
                Forms.type(activity, "Other" + dropdown, "own " + dropdown);
            }
            // There is one write per form, made after every dropdown's own text is typed, so the
            // prompt must contain all of them.
            String prompt = write(activity).getStringExtra("msg");
            for (String dropdown : DROPDOWNS.get(section)) {
                assertTrue(section + ": " + prompt, prompt.contains("own " + dropdown));
            }
        }
    }

    @Test
    public void emptyOtherFieldFailsItsDropdown() {
        for (String section : WRITE_FORMS) {
            CreateActivity activity = open(section, 0, "");
            fillRequired(activity, section);
            for (String dropdown : DROPDOWNS.get(section)) {
                // Required fields are filled, so the expected failure comes from the empty other
                // fields. Each tilSelect layout must then show an error.
                pick(activity, dropdown, other(activity, dropdown));
            }
            assertNull(section, write(activity));
            for (String dropdown : DROPDOWNS.get(section)) {
                assertNotNull(section + dropdown, Forms.<TextInputLayout>view(activity,
                        "tilSelect" + dropdown).getError());
            }
        }
    }

    @Test
    public void dropdownsKeepTheirChoicesWhenTheViewIsMadeAgain() {
        for (String section : WRITE_FORMS) {
            CreateActivity activity = open(section, 0, "");
            Fragment form = form(activity);
            // A detach followed by an attach, each committed now, destroys and recreates the
            // form's view at once, so onCreateView runs again on the same fragment instance.
            activity.getSupportFragmentManager().beginTransaction().detach(form).commitNow();
            activity.getSupportFragmentManager().beginTransaction().attach(form).commitNow();
            for (String dropdown : DROPDOWNS.get(section)) {
                assertNotNull(section + dropdown,
                        Forms.<AutoCompleteTextView>view(activity, "acSelect" + dropdown).getAdapter());
            }
        }
    }

    /**
     * Walks one dropdown through three picks and reads the form's field through value, a getter
     * supplied for each form.
     */
    private static void checkDropdownForm(String section, String dropdown,
                                          Function<Fragment, String> value) {
        CreateActivity activity = open(section, 0, "");
        Fragment form = form(activity);
        AutoCompleteTextView select = view(activity, "acSelect" + dropdown);
        // OptionItem.toString returns the name, so item 0's text must equal the value set in
        // onCreateView.
        assertEquals(select.getAdapter().getItem(0).toString(), value.apply(form));
        pick(activity, dropdown, 1);
        assertEquals(select.getAdapter().getItem(1).toString(), value.apply(form));
        assertEquals(View.GONE, visibility(activity, dropdown));
        pick(activity, dropdown, other(activity, dropdown));
        // An other pick clears the value to "", so the form must take it from the free-text field
        // instead.
        assertEquals("", value.apply(form));
        assertEquals(View.VISIBLE, visibility(activity, dropdown));
    }

    /**
     * Covers six dropdowns on five forms. The length form is checked twice, once for each of its
     * dropdowns.
     */
    @Test
    public void dropdownFormsKeepThePickAndShowOtherField() {
        checkDropdownForm("story", "Tone", form -> ((StoryWriterFragment) form).tone);
        checkDropdownForm("length", "Length", form -> ((LengthFormFragment) form).length);
        checkDropdownForm("length", "Language", form -> ((LengthFormFragment) form).language);
        checkDropdownForm("language", "Language", form -> ((LanguageFormFragment) form).language);
        checkDropdownForm("tone", "Language", form -> ((ToneFormFragment) form).language);
        checkDropdownForm("structure", "Structure",
                form -> ((AiStructureFragment) form).selectedStructure);
    }
}
