/*
 * Collects an essay request from a form, validates it, and hands a prompt to the base fragment's
 * openResult. onCreateView binds the form, fills the type, tone and language dropdowns from string
 * arrays, and preselects the first entry of each. The item listeners built there receive this
 * fragment so they can write those fields back. onClick reads the inputs, marks missing values,
 * checks subscription and premiumQuota, and only then calls generateEssay, which joins subject,
 * type, tone and language into the prompt text.
 */
package app.ai.create;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import com.app.ai.code.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapter.ChoiceAdapter;
import base.AiBaseFragment;
import color.ColorHelper;
import model.OptionItem;
import prefs.PrefsHelper;
import data.SubscriptionInfo;
import data.Template;
import text.TextHelper;

import java.util.ArrayList;

public class EssayFragment extends AiBaseFragment implements
        View.OnClickListener {

    public View rootView;
    public Toolbar toolbar;

    public AppCompatButton writeButton;

    public TextInputEditText keyPointsInput;
    public TextInputEditText otherTypeInput;
    public TextInputEditText otherToneInput;
    public TextInputEditText otherLanguageInput;
    public AutoCompleteTextView typeDropdown;

    public TextInputLayout typeLayout;
    public TextInputLayout otherTypeLayout;

    public AutoCompleteTextView toneDropdown;

    public TextInputLayout toneLayout;
    public TextInputLayout otherToneLayout;

    public TextInputLayout languageLayout;
    public TextInputLayout otherLanguageLayout;
    public AutoCompleteTextView languageDropdown;

    public ChoiceAdapter typeAdapter;
    public ArrayList<OptionItem> typeChoices;
    public ChoiceAdapter toneAdapter;
    public ArrayList<OptionItem> toneChoices;
    public ChoiceAdapter languageAdapter;
    public ArrayList<OptionItem> languageChoices;

    public PrefsHelper quotaManager;
    public int quota = 0;

    /**
     * Starts as the subject passed to the constructor, is shown in the key points box by
     * onCreateView, and is replaced by the typed text on each click.
     */
    public String subject = "";
    /**
     * type, tone and language hold the current selections; onCreateView sets each to its first
     * choice, and a visible "other" box replaces the value on click.
     */
    public String type = "";
    public String tone = "";
    public String language = "";

    public int premiumQuota = 0;
    /**
     * Reset to true on each click and cleared by any missing required value; generation runs only
     * while it stays true.
     */
    public boolean valid = true;

    public SubscriptionInfo subscription;
    public Template userInfo;

    public EssayFragment() {
    }

    /**
     * This quota is only passed on to openResult. Premium gating in onClick uses premiumQuota,
     * which onCreateView fills.
     */
    public EssayFragment(final String subject, final int quota,
                         final SubscriptionInfo subscription, final Template userInfo) {
        this.subject = subject;
        this.quota = quota;
        this.subscription = subscription;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        // Only the write button is handled; clicks from any other view do nothing.
        int id = v.getId();
        if (id == R.id.btnWriteForMe) {

            // An empty key points box marks the form invalid, but the remaining checks still run,
            // so every missing field gets its error in the same pass.
            subject = TextHelper.textOf(keyPointsInput);
            valid = true;

            if (subject.length() == 0) {
                keyPointsInput
                        .setError("Please provide key points");
                valid = false;
            }

            // A visible "other" box overrides the dropdown value. If it is left empty, type
            // becomes "" and the check further down also flags typeLayout and marks the form
            // invalid.
            if (otherTypeLayout.getVisibility() == View.VISIBLE) {
                type = TextHelper.textOf(otherTypeInput);
                if (type.length() == 0) {
                    otherTypeInput
                            .setError("Please enter other type here");
                }
            }

            if (otherToneLayout.getVisibility() == View.VISIBLE) {
                tone = TextHelper.textOf(otherToneInput);
                if (tone.length() == 0) {
                    otherToneInput
                            .setError("Please enter other genre here");
                }
            }

            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.textOf(otherLanguageInput);
                if (language.length() == 0) {
                    otherLanguageInput
                            .setError("Please enter other language here");
                }
            }

            // These three checks run after the "other" boxes, so an empty typed value is caught
            // here as well.
            if (type.length() == 0) {
                typeLayout
                        .setError("Please select at least one");
                valid = false;
            }

            if (tone.length() == 0) {
                toneLayout
                        .setError("Please select at least one");
                valid = false;
            }

            if (language.length() == 0) {
                languageLayout
                        .setError("Please select at least one");
                valid = false;
            }

            // Subscribed users always reach generateEssay. Otherwise generation runs only when
            // userInfo is null and premiumQuota is non-zero; with a userInfo, zero opens the
            // premium screen and non-zero returns with no further action.
            if (valid) {
                if (!subscription.subscribed) {
                    if (userInfo != null) {
                        if (premiumQuota != 0) {
                            return;
                        }
                        openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        return;
                    }
                    if (premiumQuota == 0) {
                        openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        return;
                    }
                }
                generateEssay();
            }
        }

    }

    public final void generateEssay() {

        // Example: subject "rivers", type "Narrative", tone "Formal", language "English" gives
        // "Write an essay on rivers & essay type to be Narrative & essay tone to be Formal & make
        // it plagiarism free & Keep the language English".
        String message = "Write an essay on " + subject
                + " & essay type to be " + type + " & essay tone to be "
                + tone + " & make it plagiarism free & " + "Keep the language "
                + language;

        // quota here is the constructor value, not premiumQuota.
        openResult(message, quota, subject);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_essay, container, false);

        quotaManager = new PrefsHelper(getActivity());
        // The toolbar and write button are looked up in the host activity, not in this fragment's
        // layout, so the button is shared and each view creation makes this fragment its click
        // handler again.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);

        typeLayout = rootView.findViewById(R.id.tilSelectType);
        typeDropdown = rootView.findViewById(R.id.acSelectType);
        otherTypeLayout = rootView.findViewById(R.id.tilOtherType);
        otherTypeInput = rootView.findViewById(R.id.eTextOtherType);

        toneLayout = rootView.findViewById(R.id.tilSelectTone);
        toneDropdown = rootView.findViewById(R.id.acSelectTone);
        otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        otherToneInput = rootView.findViewById(R.id.eTextOtherTone);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);
        // Prefills the key points box with the current subject.
        TextHelper.setInputText(TextHelper.newBuilder(""), subject, keyPointsInput);
        typeDropdown
                .setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(),
                        R.color.colorPrimaryLight)));
        toneDropdown
                .setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(),
                        R.color.colorPrimaryLight)));
        languageDropdown
                .setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(),
                        R.color.colorPrimaryLight)));
        // premiumQuota is filled only while it is zero: from userInfo.accessLevel when a userInfo
        // was given, otherwise from the stored access level. A non-zero value from an earlier view
        // creation is kept.
        if (userInfo == null) {
            if (premiumQuota == 0)
                premiumQuota = quotaManager.getAccessLevel();
        } else {
            if (premiumQuota == 0)
                premiumQuota = userInfo.accessLevel;
        }

        // This local array shadows the type field, hence this.type below.
        String[] type = this.getResources().getStringArray(
                R.array.ai_create_section_type_list);

        typeChoices = new ArrayList<>();
        for (int i = 0; i < type.length; i++) {
            final OptionItem option = new OptionItem();
            option.name = type[i];
            typeChoices.add(option);
        }

        typeDropdown.setOnItemClickListener(new EssayTypeItemClickListener(this));

        // get(0) runs before the size check below, so the array needs at least one entry.
        // Preselecting it keeps type non-empty unless the user picks "other".
        this.type = typeChoices.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), this.type,
                typeDropdown, false);

        if (typeChoices != null && typeChoices.size() > 0) {
            // Each adapter is made once per fragment instance. A later onCreateView sets it on the
            // new dropdown and asks it to refresh.
            if (typeAdapter == null) {
                typeAdapter = new ChoiceAdapter(getActivity(),
                        typeChoices);
                typeDropdown.setAdapter(typeAdapter);
            } else {
                typeDropdown.setAdapter(typeAdapter);
                typeDropdown.invalidate();
                typeAdapter.notifyDataSetChanged();
            }
        }

        // Tone goes through the same steps as type: build the choices, attach the listener,
        // preselect the first entry, then create or reuse the adapter.
        String[] tone = this.getResources().getStringArray(
                R.array.ai_create_section_tone_list);

        toneChoices = new ArrayList<>();
        for (int i = 0; i < tone.length; i++) {
            final OptionItem option = new OptionItem();
            option.name = tone[i];
            toneChoices.add(option);
        }

        toneDropdown.setOnItemClickListener(new EssayToneItemClickListener(this));

        this.tone = toneChoices.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), this.tone, toneDropdown,
                false);

        if (toneChoices != null && toneChoices.size() > 0) {
            if (toneAdapter == null) {
                toneAdapter = new ChoiceAdapter(getActivity(),
                        toneChoices);
                toneDropdown.setAdapter(toneAdapter);
            } else {
                toneDropdown.setAdapter(toneAdapter);
                toneDropdown.invalidate();
                toneAdapter.notifyDataSetChanged();
            }
        }

        // Language follows the same pattern, again preselecting the first entry.
        String[] language = this.getResources().getStringArray(
                R.array.ai_create_section_language_list);

        languageChoices = new ArrayList<>();
        for (int i = 0; i < language.length; i++) {
            final OptionItem option = new OptionItem();
            option.name = language[i];
            languageChoices.add(option);
        }

        languageDropdown.setOnItemClickListener(new EssayLanguageItemClickListener(this));

        this.language = languageChoices.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), this.language,
                languageDropdown, false);

        if (languageChoices != null && languageChoices.size() > 0) {
            if (languageAdapter == null) {
                languageAdapter = new ChoiceAdapter(getActivity(),
                        languageChoices);
                languageDropdown.setAdapter(languageAdapter);
            } else {
                languageDropdown.setAdapter(languageAdapter);
                languageDropdown.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }
        return rootView;
    }

}
