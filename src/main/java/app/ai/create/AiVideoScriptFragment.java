/*
 * Collects a video topic, optional key points, a genre and a language, checks them when the
 * activity's write button is clicked, and passes one prompt to openResult. onCreateView must run
 * first: it finds the views, wires the button and the two dropdowns, and presets genre and
 * language to the first entry of their resource arrays. onClick rereads the fields, flags errors,
 * applies the subscription and credit gate, and then sendPrompt joins the values into a single
 * sentence.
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

import java.util.ArrayList;

import data.SubscriptionInfo;
import data.Template;
import adapter.ChoiceAdapter;
import base.AiBaseFragment;
import color.ColorHelper;
import model.OptionItem;
import prefs.PrefsHelper;
import text.TextHelper;

public class AiVideoScriptFragment extends AiBaseFragment implements View.OnClickListener {

    public View rootView;
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public TextInputLayout genreLayout, languageLayout, otherGenreLayout, otherLanguageLayout, keyPointsLayout;
    public AutoCompleteTextView genreSelect, languageSelect;
    public TextInputEditText scriptInput, keyPointsInput, otherGenreInput, otherLanguageInput;
    public ArrayList<OptionItem> genreItems, languageItems;
    public ChoiceAdapter genreAdapter, languageAdapter;
    public int mode = 0;
    /**
     * keyPoints may stay empty; the prompt then has "with key points" followed directly by the
     * genre clause.
     */
    public String topic = "", keyPoints = "", genre = "", language = "";
    /**
     * Loaded in onCreateView only while still 0; a loaded 0 makes onClick send non-subscribers to
     * openPremium.
     */
    public int credits = 0;
    public boolean valid = true;
    public SubscriptionInfo user;
    public Template session;

    public PrefsHelper prefs;

    /**
     * text prefills the topic field. mode does not change the title or the prompt here and is only
     * passed on to openResult.
     */
    public AiVideoScriptFragment(String text, int mode, SubscriptionInfo userStat, Template session) {
        this.topic = text;
        this.mode = mode;
        this.user = userStat;
        this.session = session;
    }

    public AiVideoScriptFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frag_ai_video, container, false);

        prefs = new PrefsHelper(getActivity());

        // Both views come from the host activity, so its layout must contain these ids;
        // setOnClickListener replaces any earlier listener on the button.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        scriptInput = rootView.findViewById(R.id.eTextVideoScriptOn);

        keyPointsLayout = rootView.findViewById(R.id.tilKeyPoints);
        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);

        genreLayout = rootView.findViewById(R.id.tilSelectGenre);
        genreSelect = rootView.findViewById(R.id.acSelectGenre);

        otherGenreLayout = rootView.findViewById(R.id.tilOtherGenre);
        otherGenreInput = rootView.findViewById(R.id.eTextOtherGenre);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageSelect = rootView.findViewById(R.id.acSelectLanguage);

        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);


        writeButton.setOnClickListener(this);

        // The title is the same label whatever mode holds.
        toolbar.setTitle(getResources().getString(R.string.label_home_create_ai));
        writeButton.setVisibility(View.VISIBLE);

        TextHelper.setInputText(TextHelper.newBuilder(""), topic, scriptInput);
        // Key points are never checked in onClick, which matches this optional hint.
        keyPointsLayout.setHint("Key Points(Optional)");

        genreSelect.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageSelect.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));

        // A session's access level takes priority over the stored one, and a nonzero value already
        // held survives view recreation.
        if (session == null) {
            if (credits == 0) credits = prefs.getAccessLevel();
        } else {
            if (credits == 0) credits = session.accessLevel;
        }

        String[] array = getResources().getStringArray(R.array.ai_create_section_genre_list);
        genreItems = new ArrayList<>();
        for (int i=0; i < array.length; i++) {
            OptionItem item = new OptionItem();
            item.name = array[i];
            genreItems.add(item);
        }
        genreSelect.setOnItemClickListener(new GenreItemClickListener(this));
        // Preselects the first entry, so the genre array must be non-empty or get(0) throws.
        genre = genreItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), genre, genreSelect, false);

        if (genreItems != null && genreItems.size() > 0) {
            if (genreAdapter == null) {
                genreAdapter = new ChoiceAdapter(getActivity(), genreItems);
                genreSelect.setAdapter(genreAdapter);
            } else {
                genreSelect.setAdapter(genreAdapter);
                genreSelect.invalidate();
                genreAdapter.notifyDataSetChanged();
            }
        }

        array = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i=0; i < array.length; i++) {
            OptionItem item = new OptionItem();
            item.name = array[i];
            languageItems.add(item);
        }
        languageSelect.setOnItemClickListener(new VideoScriptLanguageItemClickListener(this));
        language = languageItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), language, languageSelect, false);

        if (languageItems != null && languageItems.size() > 0) {
            if (languageAdapter == null) {
                languageAdapter = new ChoiceAdapter(getActivity(), languageItems);
                languageSelect.setAdapter(languageAdapter);
            } else {
                languageSelect.setAdapter(languageAdapter);
                languageSelect.invalidate();
                languageAdapter.notifyDataSetChanged();
            }
        }

        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnWriteForMe) {

            topic = TextHelper.textOf(scriptInput);
            keyPoints = TextHelper.textOf(keyPointsInput);
            valid = true;

            // Checks the text currently in the topic field; an empty topic blocks the prompt.
            if (scriptInput.length() == 0) {
                scriptInput.setError("Please provide details on which you need video script");
                valid = false;
            }

            // A blank other-genre box leaves genre empty, so the genre check below also fails and
            // sets valid to false.
            if ( otherGenreLayout.getVisibility() == View.VISIBLE) {
                genre = TextHelper.textOf(otherGenreInput);
                if ( genre.length() == 0 ) {
                    otherGenreInput.setError("Please enter other genre here");
                }
            }

            if ( otherLanguageLayout.getVisibility() == View.VISIBLE) {
                language = TextHelper.textOf(otherLanguageInput);
                if ( language.length() == 0 ) {
                    otherLanguageInput.setError("Please enter other language here");
                }
            }

            if (genre.length() == 0) {
                genreLayout.setError("Please select at least one");
                valid = false;
            }

            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }

            // Subscribers always send; a non-subscriber sends only without a session and with
            // nonzero credits, otherwise openPremium may run and nothing is sent.
            if (valid) {
                if (!user.subscribed) {
                    if (session == null) {
                        if (credits == 0) {
                            openPremium("event_app_create_ai_write_for_me_premium_redirection");
                            return;
                        }
                    } else {
                        // With a session, non-subscribed users never send the prompt from here
                        if (credits == 0) {
                            openPremium("event_app_create_ai_write_for_me_premium_redirection");
                        }
                        return;
                    }
                }
                sendPrompt();
            }
        }
    }

    public final void sendPrompt() {
        String prompt = "";

        // Example with topic "cooking tutorial", keyPoints "knife skills", genre "Comedy" and
        // language "English": "write a video script for a cooking tutorial with key points knife
        // skills & keep the genre Comedy & keep the language English".
        prompt = TextHelper.newBuilder("write a video script for a ")
                .append(topic).append(" with key points ").append(keyPoints)
                .append(" & keep the genre ").append(genre)
                .append(" & keep the language ").append(language)
                .toString();

        // keyPoints, not topic, is the third argument; mode passes through unchanged.
        openResult(prompt, mode, keyPoints);
    }

}
