/*
 * Shows one form fragment in the layout's container, chosen from the launching intent by form.
 * onCreate reads the intent each time it runs. form maps a section name to a fragment and hands
 * the write forms the subject, the type and a default subscription.
 */
package app.ai.create;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.app.ai.code.R;

import data.SubscriptionInfo;

/**
 * The start: holds the toolbar, the write button and the form that its intent names. Extra
 * "section" picks the form (essay when absent), int extra "type" and extra "subject" go to a write
 * form, with an unpaid subscription and no template.
 */
public class CreateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        // Runs on every onCreate without checking savedInstanceState, so a recreated activity
        // replaces any restored form with a fresh one built from the same intent.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, form(getIntent())).commit();
    }

    /**
     * Static and package-private, so it can be called with any intent. A missing subject becomes
     * "" and a missing type becomes 0. The character form takes no subject.
     */
    static Fragment form(Intent intent) {
        String section = intent.getStringExtra("section");
        String subject = intent.getStringExtra("subject");
        if (subject == null) {
            subject = "";
        }
        int type = intent.getIntExtra("type", 0);
        // A new SubscriptionInfo has subscribed false, the field's default, so every write form
        // here starts unpaid.
        SubscriptionInfo unpaid = new SubscriptionInfo();
        // A missing section and any unmatched name, such as "poem", both fall to the essay form.
        // The last five cases use no intent values at all.
        switch (section == null ? "essay" : section) {
            case "recipe":
                return new RecipeFragment(subject, type, unpaid, null);
            case "invoice":
                return new AiInvoiceFragment(subject, type, unpaid, null);
            case "character":
                return new AiCharacterFragment(type, unpaid, null);
            case "script":
                return new AiScriptFragment(subject, type, unpaid, null);
            case "novel":
                return new AiNovelFragment(subject, type, unpaid, null);
            case "video":
                return new AiVideoScriptFragment(subject, type, unpaid, null);
            case "story":
                return new StoryWriterFragment();
            case "length":
                return new LengthFormFragment();
            case "language":
                return new LanguageFormFragment();
            case "tone":
                return new ToneFormFragment();
            case "structure":
                return new AiStructureFragment();
            default:
                return new EssayFragment(subject, type, unpaid, null);
        }
    }
}
