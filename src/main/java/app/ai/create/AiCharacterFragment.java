/*
 * Collects a character name, character details and an output language, and turns them into one
 * prompt string for openResult when the activity's shared write button is pressed. onCreateView
 * must run first: it inflates the layout, looks up the toolbar and write button on the hosting
 * activity, makes this fragment that button's click listener, fills the language dropdown from a
 * string array and sets sectionId from preferences or the template. onClick then reads the inputs,
 * marks empty ones with errors, applies the subscription gate on sectionId and only then calls
 * sendPrompt. The language field is written both by the dropdown listener and by onClick.
 */
package app.ai.create;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.app.ai.code.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import adapter.ChoiceAdapter;
import analytics.Analytics;
import base.AiBaseFragment;
import color.ColorHelper;
import data.SubscriptionInfo;
import data.Template;
import model.OptionItem;
import prefs.PrefsHelper;
import text.TextHelper;

public class AiCharacterFragment extends AiBaseFragment implements View.OnClickListener{
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public View rootView;
    public Template template;
    /**
     * Passed unchanged to openResult as its second argument; stays 0 when the no-argument
     * constructor is used.
     */
    public int itemId = 0;
    /**
     * Refreshed from the inputs in onClick; language is also set by the dropdown listener and
     * stays empty while "Other" is chosen until onClick reads the free-text field.
     */
    public String charName = "", charDetails = "", language = "";
    public TextInputEditText charNameInput, eTextOtherLanguage;
    public TextInputEditText charDetailsInput;
    public AutoCompleteTextView languageDropdown;
    /**
     * Access level checked by the subscription gate in onClick; onCreateView fills it only while
     * it is still 0, so a non-zero value already held is kept when the view is re-created.
     */
    public int sectionId = 0;
    /**
     * Reset to true on each click and cleared by any failed check, so one bad field blocks sending
     * while every error is still shown.
     */
    public boolean inputValid = true;
    public TextInputLayout languageLayout, otherLanguageLayout;

    public ArrayList<OptionItem> languageItems;
    public PrefsHelper helper;
    public ChoiceAdapter languageAdapter;

    public SubscriptionInfo subscription;
    /**
     * Leaves subscription and template null; onClick reads subscription.subscribed once the input
     * is valid, so subscription must be assigned before the button is pressed.
     */
    public AiCharacterFragment() {}
    public AiCharacterFragment(int itemId, SubscriptionInfo subscription, Template template) {
        this.itemId = itemId;
        this.subscription = subscription;
        this.template = template;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_char_dev, container, false);
        helper = new PrefsHelper(getActivity());
        // The toolbar and write button are looked up on the hosting activity rather than on
        // rootView, so the fragment must be attached; setting the listener below routes that
        // button's clicks to this fragment.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        charNameInput = rootView.findViewById(R.id.eTextCharName);
        charDetailsInput = rootView.findViewById(R.id.eTextCharDetails);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        eTextOtherLanguage = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_char_dev));
        writeButton.setVisibility(View.VISIBLE);

        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Without a template the access level comes from the stored preferences, with one it comes
        // from the template's accessLevel; in both cases a non-zero sectionId already held wins.
        if(template == null)
        {
            if(sectionId == 0)
            {
                sectionId = helper.getAccessLevel();
            }
        }else
        {
            if(sectionId == 0)
            {
                sectionId = template.accessLevel;
            }
        }

        //LANGUAGE
        String[] languageArray = getResources().getStringArray(R.array.ai_create_section_language_list);
        // Each array entry becomes an OptionItem holding only its name, in array order, so
        // dropdown position i maps directly to languageItems.get(i).
        languageItems = new ArrayList<>();
        for (int i = 0; i < languageArray.length; i++) {
            OptionItem languageItem = new OptionItem();
            languageItem.name = languageArray[i];
            languageItems.add(languageItem);
        }

        languageDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            language = languageItems.get(i).name;
            TextHelper.setDropdownText(TextHelper.newBuilder(""), language, languageDropdown, false);

            // Picking an entry named "other" in any letter case clears language and shows the
            // free-text layout, so onClick reads the typed language instead; any other pick hides
            // that layout again.
            if(language.toLowerCase().equals("other"))
            {
                language = "";
                otherLanguageLayout.setVisibility(View.VISIBLE);
            }else
            {
                otherLanguageLayout.setVisibility(View.GONE);
            }

            Analytics.logEvent(0, "", "", TextHelper.appendTo(language, TextHelper.newBuilder("event_app_select_choice_")));
        });
        // Preselects the first entry so the language check in onClick passes even if the user
        // never opens the dropdown.
        language = languageItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), language,languageDropdown, false);

        if(languageItems != null && languageItems.size() > 0)
        {
            // The adapter is built on the first view creation; an adapter kept from an earlier
            // view is attached to the new dropdown and told to refresh instead of being rebuilt.
            if(languageAdapter == null) {
                languageAdapter = new ChoiceAdapter(getActivity(), languageItems);
                languageDropdown.setAdapter(languageAdapter);
            }
            else {
                languageDropdown.setAdapter(languageAdapter);
                languageDropdown.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }
        return rootView;
    }
    /**
     * Builds the request in a fixed order, details, then name, then language: details "a grumpy
     * wizard", name "Rex" and language "English" give "Develop a Character Sketch for the
     * character a grumpy wizard & character name is Rex & keep the language English". charDetails
     * is also passed as openResult's third argument.
     */
    public final void sendPrompt()
    {
        String prompt = TextHelper.newBuilder("Develop a Character Sketch for the character ").append(charDetails).append(" & character name is ").append(charName)
                .append(" & keep the language ").append(language).toString();
        openResult(prompt, itemId, charDetails);
    }

    @Override
    public void onClick(View v) {
        // Only the shared write button is handled; clicks from any other view do nothing.
        if (v.getId() == R.id.btnWriteForMe) {
            charName = TextHelper.textOf(charNameInput);
            charDetails = TextHelper.textOf(charDetailsInput);
            // Every check runs before any return, so all empty fields show their errors on the
            // same click.
            inputValid = true;
            if (charName.length() == 0) {
                charNameInput.setError("Please provide key points");
                inputValid = false;
            }
            if (charDetails.length() == 0) {
                charDetailsInput.setError("Please provide key points");
                inputValid = false;
            }
            // While the Other layout is visible, the typed text replaces the dropdown value; if it
            // is empty, that field gets its own error and the empty-language check below marks the
            // input invalid.
            if(otherLanguageLayout.getVisibility() == View.VISIBLE)
            {
                language = TextHelper.textOf(eTextOtherLanguage);
                if(language.length() == 0)
                {
                    eTextOtherLanguage.setError("Please enter other language here");
                }
            }
            if(language.length() == 0)
            {
                languageLayout.setError("Please select at least one");
                inputValid = false;
            }
            if (inputValid) {
                // Non-premium users are gated by their access level
                if(!subscription.subscribed)
                {
                    // For an unsubscribed user without a template, a sectionId of 0 redirects to
                    // the premium screen and any non-zero value falls through to sendPrompt.
                    if(template == null)
                    {
                        if(sectionId == 0)
                        {
                            openPremium("event_app_create_ai_write_for_me_premium_redirection");
                            return;
                        }
                    }else
                    {
                        if(sectionId != 0)
                        {
                            return;
                        }
                        openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        return;
                    }
                }
                // Reached by subscribed users, and by unsubscribed users without a template whose
                // sectionId is non-zero.
                sendPrompt();
            }
        }
    }
}
