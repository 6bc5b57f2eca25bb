/*
 * Collects a recipe request (details, servings and language), validates it, and launches
 * AIResultActivity with the built prompt. onCreateView binds the views, fills the language
 * dropdown, and sets the starting language and quota. onClick checks the inputs and access, then
 * calls generateRecipe.
 */
package app.ai.create;

import android.content.Intent;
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
import com.lib.chat.gpt.main.activity.AIResultActivity;

import adapter.ChoiceAdapter;
import analytics.Analytics;
import base.AiBaseFragment;
import color.ColorHelper;
import model.OptionItem;
import prefs.PrefsHelper;
import data.SubscriptionInfo;
import data.Template;
import text.TextHelper;

import java.util.ArrayList;

public class RecipeFragment extends AiBaseFragment implements
        View.OnClickListener {

    public View rootView;
    public Toolbar toolbar;

    public AppCompatButton writeButton;
    public TextInputEditText detailsInput;
    public TextInputEditText servingsInput;
    public TextInputEditText otherLanguageInput;
    public AutoCompleteTextView languageDropdown;

    public TextInputLayout languageLayout;
    public TextInputLayout otherLanguageLayout;

    public String subject;
    public String servings;
    /**
     * Not used in the prompt; passed unchanged as the "type" extra.
     */
    public int type = 0;
    public String language = "";

    public ChoiceAdapter languageAdapter;
    public ArrayList<OptionItem> languageChoices;

    public PrefsHelper quotaManager;
    /**
     * The constructor does not set this, so it starts at zero and onCreateView fills it; onClick
     * uses it as the access gate.
     */
    public int quota = 0;

    public boolean valid = true;

    public SubscriptionInfo subscription;
    public Template userInfo;

    public RecipeFragment() {
    }

    public RecipeFragment(final String subject, final int type,
                          final SubscriptionInfo subscription, final Template userInfo) {
        this.subject = subject;
        this.type = type;
        this.subscription = subscription;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnWriteForMe) {

            // Both texts are read fresh on each click. Servings is only checked for emptiness, so
            // any text, such as "four", is accepted and sent as it is.
            subject = TextHelper.textOf(detailsInput);
            servings = TextHelper.textOf(servingsInput);
            valid = true;

            if (subject.length() == 0) {
                detailsInput
                        .setError("Please enter details for which you want recipe");
                valid = false;
            }
            if (servings.length() == 0) {
                servingsInput
                        .setError("Please enter total number of adults you want to serve");
                valid = false;
            }

            // A visible "other" box replaces the dropdown language. An empty entry leaves language
            // as "", so the check below marks the form invalid.
            if (otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.textOf(otherLanguageInput);
                if (language.length() == 0) {
                    otherLanguageInput
                            .setError("Please enter other language here");
                }
            }

            if (language.length() == 0) {
                languageLayout
                        .setError("Please select at least one");
                valid = false;
            }

            // Subscribed users always reach generateRecipe. Otherwise it runs only when userInfo
            // is null and quota is non-zero; with a userInfo, a zero quota opens the premium
            // screen and a non-zero one returns with no further action.
            if (valid) {
                if (!subscription.subscribed) {
                    if (userInfo != null) {
                        if (quota != 0) {
                            return;
                        }
                        openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        return;
                    }
                    if (quota == 0) {
                        openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        return;
                    }
                }
                generateRecipe();
            }
        }

    }

    public final void generateRecipe() {

        // Example: details "lentil soup", servings "4", language "English" gives "Give me a recipe
        // for lentil soup that will feed 4. Include the price of each ingredient & auto detect the
        // recipe for language & write in the same detected language English".
        String message = "Give me a recipe for " + subject + " that will feed "
                + servings + ". Include the price of each ingredient & "
                + "auto detect the recipe for language & write in the same "
                + "detected language " + language;

        // The full prompt is logged before the launch.
        Analytics.logEvent(0L, "message :- " + message, "",
                "event_app_create_ai_write_for_me_pressed");

        // The result screen gets the prompt under "msg", the constructor's type under "type", and
        // the entered details under "subject".
        Intent intent = new Intent(getActivity(), AIResultActivity.class);
        intent.putExtra("msg", message);
        intent.putExtra("type", type);
        intent.putExtra("subject", subject);
        Analytics.launch(getActivity(), intent, false, true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_recipe, container, false);

        quotaManager = new PrefsHelper(getActivity());
        toolbar = getActivity().findViewById(R.id.toolbar);
        // The button lives in the host activity; this fragment takes its clicks and sets its label
        // below.
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);
        detailsInput = rootView.findViewById(R.id.eTextRecipeFor);
        servingsInput = rootView.findViewById(R.id.eTextNoOfAdults);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);
        writeButton.setOnClickListener(this);

        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);
        // Prefills the details box with the subject given to the constructor.
        TextHelper.setInputText(TextHelper.newBuilder(""), subject, detailsInput);
        writeButton.setText(getResources().getString(R.string.label_gen_recipe));
        languageDropdown
                .setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(),
                        R.color.colorPrimaryLight)));
        // quota is filled only while it is zero: from userInfo.accessLevel when a userInfo exists,
        // otherwise from the stored access level.
        if (userInfo == null) {
            if (quota == 0)
                quota = quotaManager.getAccessLevel();
        } else {
            if (quota == 0)
                quota = userInfo.accessLevel;
        }

        String[] language = this.getResources().getStringArray(
                R.array.ai_create_section_language_list);

        languageChoices = new ArrayList<>();
        for (int i = 0; i < language.length; i++) {
            final OptionItem option = new OptionItem();
            option.name = language[i];
            languageChoices.add(option);
        }

        languageDropdown.setOnItemClickListener(new RecipeLanguageItemClickListener(this));

        // get(0) runs before the size check, so the array must be non-empty. Preselecting it keeps
        // language non-empty unless "other" is picked.
        this.language = languageChoices.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), this.language,
                languageDropdown, false);

        if (languageChoices != null && languageChoices.size() > 0) {
            // The adapter is made once per fragment instance. A later onCreateView sets it on the
            // new dropdown and asks it to refresh.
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
