/*
 * Collects key points plus a script type, genre and language, each picked from a dropdown or typed
 * in when "other" is chosen, and turns them into one prompt string for openResult when the
 * activity's shared write button is pressed. onCreateView must run first: it wires the
 * activity-level toolbar and button to this fragment, prefills the key points from the
 * constructor, builds the three dropdowns the same way and sets selectedId from preferences or the
 * template. Each dropdown listener writes its own field, and onClick overrides that field with the
 * typed text while its Other layout is visible. onClick then checks all four values, applies the
 * subscription gate on selectedId and calls sendScript.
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

public class AiScriptFragment extends AiBaseFragment implements View.OnClickListener {
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public View rootView;
    /**
     * keyPoints is read from its input in onClick; type, genre and language are set by their
     * dropdown listeners and are empty while "Other" is chosen, until onClick reads the matching
     * free-text field.
     */
    public String keyPoints = "", type = "", genre = "", language = "";
    public TextInputEditText keyPointsInput, otherTypeInput, otherGenreInput, otherLanguageInput;
    public AutoCompleteTextView typeDropdown, genreDropdown, languageDropdown;
    /**
     * Passed to openResult as its second argument; it comes from the constructor and is not
     * derived from the access level.
     */
    public int sectionId = 0;
    /**
     * Reset to true on each click and cleared by any failed check, so all errors show together and
     * any one blocks sending.
     */
    public boolean inputValid = true;
    public Template template;
    public TextInputLayout typeLayout, otherTypeLayout, genreLayout, otherGenreLayout, languageLayout, otherLanguageLayout;
    public ArrayList<OptionItem> typeItems;
    public ArrayList<OptionItem> genreItems;
    public ArrayList<OptionItem> languageItems;
    /**
     * Access level for the subscription gate, filled in onCreateView only while it is still 0.
     */
    public int selectedId = 0;
    public PrefsHelper helper;
    public ChoiceAdapter typeAdapter, genreAdapter, languageAdapter;

    public SubscriptionInfo subscription;
    /**
     * Leaves subscription and template null; onClick reads subscription.subscribed once the input
     * is valid, so subscription must be assigned before the button is pressed.
     */
    public AiScriptFragment() {}
    /**
     * keyPoints seeds the key-points input in onCreateView, and sectionId is later handed to
     * openResult.
     */
    public AiScriptFragment(String keyPoints, int sectionId, SubscriptionInfo subscription, Template template) {
        this.keyPoints = keyPoints;
        this.sectionId = sectionId;
        this.subscription = subscription;
        this.template = template;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_ai_script, container, false);
        helper = new PrefsHelper(getActivity());
        // Looked up on the hosting activity rather than on rootView, so the fragment must be
        // attached; the listener set below routes that shared button's clicks here.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);
        typeLayout = rootView.findViewById(R.id.tilSelectType);
        typeDropdown = rootView.findViewById(R.id.acSelectType);
        otherTypeLayout = rootView.findViewById(R.id.tilOtherType);
        otherTypeInput = rootView.findViewById(R.id.eTextOtherType);
        genreLayout = rootView.findViewById(R.id.tilSelectGenre);
        genreDropdown = rootView.findViewById(R.id.acSelectGenre);
        otherGenreLayout = rootView.findViewById(R.id.tilOtherGenre);
        otherGenreInput = rootView.findViewById(R.id.eTextOtherGenre);
        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageDropdown = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);

        writeButton.setOnClickListener(this);
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);

        // Prefills the key points from the constructor, or with the empty string when the
        // no-argument constructor was used.
        TextHelper.setInputText(TextHelper.newBuilder(""), keyPoints, keyPointsInput);

        typeDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));
        genreDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageDropdown.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Without a template the access level comes from the stored preferences, with one from the
        // template's accessLevel; a non-zero selectedId already held is kept.
        if(template == null)
        {
            if(selectedId == 0)
            {
                selectedId = helper.getAccessLevel();
            }
        }else
        {
            if(selectedId == 0)
            {
                selectedId = template.accessLevel;
            }
        }

        //TYPE
        String[] typeArray = getResources().getStringArray(R.array.ai_create_section_type_list);
        // One OptionItem per array entry, in the same order, so dropdown position i maps directly
        // to typeItems.get(i); the genre and language lists below follow the same pattern.
        typeItems = new ArrayList<>();
        for (int i = 0; i < typeArray.length; i++) {
            OptionItem typeItem = new OptionItem();
            typeItem.name = typeArray[i];
            typeItems.add(typeItem);
        }
        typeDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            type = typeItems.get(i).name;
            TextHelper.setDropdownText(TextHelper.newBuilder(""), type, typeDropdown, false);

            // An entry named "other" in any letter case clears type and shows its free-text
            // layout; any other pick hides it.
            if(type.toLowerCase().equals("other"))
            {
                type = "";
                otherTypeLayout.setVisibility(View.VISIBLE);
            }else
            {
                otherTypeLayout.setVisibility(View.GONE);
            }

            Analytics.logEvent(0, "", "", TextHelper.appendTo(type, TextHelper.newBuilder("event_app_select_choice_")));
        });
        // Preselects the first type so the field is non-empty even if the dropdown is never
        // opened.
        type = typeItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), type, typeDropdown, false);

        if(typeItems != null && typeItems.size() > 0)
        {
            // Builds the adapter on the first view creation; an adapter kept from an earlier view
            // is attached to the new dropdown and refreshed instead.
            if(typeAdapter == null) {
                typeAdapter = new ChoiceAdapter(getActivity(), typeItems);
                typeDropdown.setAdapter(typeAdapter);
            }
            else {
                typeDropdown.setAdapter(typeAdapter);
                typeDropdown.invalidate();
                typeAdapter.notifyDataSetChanged();
            }
        }
        //GENRE
        String[] genreArray = getResources().getStringArray(R.array.ai_create_section_genre_list);
        genreItems = new ArrayList<>();
        for (int i = 0; i < genreArray.length; i++) {
            OptionItem genreItem = new OptionItem();
            genreItem.name = genreArray[i];
            genreItems.add(genreItem);
        }
        genreDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            genre = genreItems.get(i).name;
            TextHelper.setDropdownText(TextHelper.newBuilder(""), genre, genreDropdown, false);

            // Same Other handling as for type: genre is cleared and its free-text layout shown
            // until a regular genre is picked again.
            if(genre.toLowerCase().equals("other"))
            {
                genre = "";
                otherGenreLayout.setVisibility(View.VISIBLE);
            }else
            {
                otherGenreLayout.setVisibility(View.GONE);
            }

            Analytics.logEvent(0, "", "", TextHelper.appendTo(genre, TextHelper.newBuilder("event_app_select_choice_")));
        });
        // Preselects the first genre, for the same reason as the type default.
        genre = genreItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), genre, genreDropdown, false);

        if(genreItems != null && genreItems.size() > 0)
        {
            if(genreAdapter == null) {
                genreAdapter = new ChoiceAdapter(getActivity(), genreItems);
                genreDropdown.setAdapter(genreAdapter);
            }
            else {
                genreDropdown.setAdapter(genreAdapter);
                genreDropdown.invalidate();
                genreAdapter.notifyDataSetChanged();
            }
        }
        //LANGUAGE
        String[] languageArray = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i = 0; i < languageArray.length; i++) {
            OptionItem languageItem = new OptionItem();
            languageItem.name = languageArray[i];
            languageItems.add(languageItem);
        }
        languageDropdown.setOnItemClickListener((adapterView, view, i, l) -> {
            language = languageItems.get(i).name;
            TextHelper.setDropdownText(TextHelper.newBuilder(""), language, languageDropdown, false);

            // Same Other handling for language: the value is cleared and its free-text layout
            // shown.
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
        // Preselects the first language so the language check in onClick passes without any
        // dropdown interaction.
        language = languageItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), language, languageDropdown, false);

        if(languageItems != null && languageItems.size() > 0)
        {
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
     * Builds the prompt as type, key points, genre, language: type "Short film", key points "a
     * lost dog finds home", genre "Drama" and language "English" give "write a script for a Short
     * film with key points a lost dog finds home and keep the genre Drama & keep the language
     * English". keyPoints also becomes openResult's third argument.
     */
    public final void sendScript()
    {
        String prompt = TextHelper.newBuilder("write a script for a ").append(type).append(" with key points ")
                .append(keyPoints).append(" and keep the genre ").append(genre).append(" & keep the language ").append(language).toString();
        openResult(prompt, sectionId, keyPoints);
    }

    @Override
    public void onClick(View v) {
        // Only the shared write button is handled; clicks from other views are ignored.
        if (v.getId() == R.id.btnWriteForMe) {
            // Only the key points come from a plain input; the other three values keep whatever
            // the dropdowns set, unless an Other layout is visible.
            keyPoints = TextHelper.textOf(keyPointsInput);

            inputValid = true;
            if(keyPoints.length() == 0)
            {
                keyPointsInput.setError("Please provide key points");
                inputValid = false;
            }
            // A visible Other layout means "other" was picked, so the typed text replaces the
            // cleared value; an empty entry gets its own error and is then caught by the matching
            // check below.
            if(otherTypeLayout.getVisibility() == View.VISIBLE)
            {
                type = TextHelper.textOf(otherTypeInput);
                if(type.length() == 0)
                {
                    otherTypeInput.setError("Please enter other type here");
                }
            }
            if(otherGenreLayout.getVisibility() == View.VISIBLE)
            {
                genre = TextHelper.textOf(otherGenreInput);
                if(genre.length() == 0)
                {
                    otherGenreInput.setError("Please enter other genre here");
                }
            }
            if(otherLanguageLayout.getVisibility() == View.VISIBLE)
            {
                language = TextHelper.textOf(otherLanguageInput);
                if(language.length() == 0)
                {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }
            // These checks run after the Other overrides, so they judge the final value: an empty
            // type, whether never typed or typed as blank, flags the dropdown and blocks sending.
            if(type.length() == 0)
            {
                typeLayout.setError("Please select at least one");
                inputValid = false;
            }
            if(genre.length() == 0)
            {
                genreLayout.setError("Please select at least one");
                inputValid = false;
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
                    // For an unsubscribed user without a template, a selectedId of 0 redirects to
                    // the premium screen and any non-zero value falls through to sendScript.
                    if(template == null)
                    {
                        if(selectedId == 0)
                        {
                            openPremium("event_app_create_ai_write_for_me_premium_redirection");
                            return;
                        }
                    }else
                    {
                        if(selectedId != 0)
                        {
                            return;
                        }
                        openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        return;
                    }
                }
                // Reached by subscribed users, and by unsubscribed users without a template whose
                // selectedId is non-zero.
                sendScript();
            }
        }
    }
}
