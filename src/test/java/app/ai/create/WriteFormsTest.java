/*
 * Sends every write form the way a user would. Each test opens CreateActivity with a section, type
 * and subject, then sets free text by field name with type and choices by index with pick. It
 * calls write and checks that the Intent goes to AIResultActivity and carries exactly the expected
 * msg, type and subject extras. Expected prompts are built from the fields joined by " & ". Fields
 * the test leaves alone keep their default choice, such as Narrative, Fantasy or English.
 */
package app.ai.create;

import static app.ai.create.Forms.open;
import static app.ai.create.Forms.pick;
import static app.ai.create.Forms.storeLevel;
import static app.ai.create.Forms.type;
import static app.ai.create.Forms.write;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.app.ai.code.R;
import com.lib.chat.gpt.main.activity.AIResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each write form, filled and sent by a user whose stored level lets the prompt through. */
@RunWith(RobolectricTestRunner.class)
public class WriteFormsTest {

    /**
     * Runs before every test. GateTest shows that level 0 sends an unpaid user to PremiumActivity
     * instead.
     */
    @Before
    public void allowSending() {
        storeLevel(1);
    }

    private static void assertResult(Intent sent, String prompt, int type, String subject) {
        assertEquals(AIResultActivity.class.getName(), sent.getComponent().getClassName());
        assertEquals(prompt, sent.getStringExtra("msg"));
        // The -1 default means a missing type extra fails the check unless -1 was expected.
        assertEquals(type, sent.getIntExtra("type", -1));
        assertEquals(subject, sent.getStringExtra("subject"));
    }

    @Test
    public void essayIsTheDefaultFormAndSendsItsPrompt() {
        // A null section gives the essay form. Picking Tone index 1 gives "Informal", while the
        // type and language stay "Narrative" and "English".
        CreateActivity activity = open(null, 3, "trees");
        pick(activity, "Tone", 1);
        assertResult(write(activity), "Write an essay on trees & essay type to be Narrative"
                + " & essay tone to be Informal & make it plagiarism free & Keep the language"
                + " English", 3, "trees");
    }

    @Test
    public void recipeSendsItsPrompt() {
        CreateActivity activity = open("recipe", 2, "pasta");
        assertEquals("Generate Recipe",
                ((TextView) activity.findViewById(R.id.btnWriteForMe)).getText().toString());
        // The adult count is typed as text and lands in the prompt as "feed 4"; Language index 1
        // is "Spanish".
        type(activity, "NoOfAdults", "4");
        pick(activity, "Language", 1);
        assertResult(write(activity), "Give me a recipe for pasta that will feed 4. Include the"
                + " price of each ingredient & auto detect the recipe for language & write in the"
                + " same detected language Spanish", 2, "pasta");
    }

    @Test
    public void invoiceSendsEveryFieldWithEmptyOnesBlank() {
        // Only four invoice fields are typed. Every other field still appears in the prompt, each
        // with an empty value, which leaves a double space as in "tax if applicable is  &".
        CreateActivity activity = open("invoice", 4, "web design");
        type(activity, "Services", "hosting");
        type(activity, "ClientName", "Acme");
        type(activity, "SubTotal", "100");
        type(activity, "PayDueDate", "May 1");
        assertResult(write(activity), "Generate a professional invoice for web design & to bill"
                + " Acme & for services of hosting & Subtotal Amount is 100 & tax if applicable is"
                + "  & total amount is  & payment due date is May 1 & payment instructions is  &"
                + " invoice number is  & client contact details is  & your company contact"
                + " details is  & Ensure the invoice looks professional and follows standard"
                + " formatting for invoices & keep the language English", 4, "web design");
    }

    @Test
    public void characterSketchSendsItsPrompt() {
        // The subject is opened empty, yet the sent subject is the CharDetails text, "a brave
        // knight", which also starts the prompt.
        CreateActivity activity = open("character", 7, "");
        assertEquals("Character Sketch",
                ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        type(activity, "CharName", "Rex");
        type(activity, "CharDetails", "a brave knight");
        assertResult(write(activity), "Develop a Character Sketch for the character a brave"
                + " knight & character name is Rex & keep the language English", 7, "a brave knight");
    }

    @Test
    public void scriptSendsItsPrompt() {
        CreateActivity activity = open("script", 1, "a lost dog");
        pick(activity, "Genre", 1);
        // "Narrative" is not picked here, but it still appears in the prompt as the default, next
        // to the picked genre "Comedy".
        assertResult(write(activity), "write a script for a Narrative with key points a lost dog"
                + " and keep the genre Comedy & keep the language English", 1, "a lost dog");
    }

    @Test
    public void novelModesHaveTheirOwnTitleAndPrompt() {
        // Each row holds the type as text, the toolbar title that type must show and the prompt it
        // must send. Types 0, 5 and 6 of the same novel section give three different titles and
        // prompts.
        String[][] modes = {
                {"0", "Create with AI", "Write a novel on a lost cat & novel Genre to be Fantasy"
                        + " & novel writing style to be Poetic & keep the language English"},
                {"5", "Create Outline", "Write a novel outline & key points are a lost cat &"
                        + " genre is Fantasy & style is Poetic & keep the language English"},
                {"6", "Plot Twist Generator", "Write a plot twist for a novel a lost cat & length"
                        + " \"long\" & genre is Fantasy & style is Poetic & keep the language"
                        + " English"}};
        for (String[] mode : modes) {
            int type = Integer.parseInt(mode[0]);
            CreateActivity activity = open("novel", type, "a lost cat");
            assertEquals(mode[1],
                    ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
            // Style index 2 gives "Poetic" in every mode, and the genre stays at its default,
            // "Fantasy".
            pick(activity, "Style", 2);
            assertResult(write(activity), mode[2], type, "a lost cat");
        }
    }

    @Test
    public void videoScriptSendsItsPromptWithOptionalKeyPointsEmpty() {
        // The subject "cooking channel" is used in the prompt, but the sent subject extra is
        // empty. The untouched key points leave a double space before " & ".
        CreateActivity activity = open("video", 0, "cooking channel");
        pick(activity, "Language", 1);
        assertResult(write(activity), "write a video script for a cooking channel with key points"
                + "  & keep the genre Fantasy & keep the language Spanish", 0, "");
    }
}
