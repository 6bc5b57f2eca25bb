/*
 * Collects key points, genre, style and language for a story or novel request, checks them when
 * the activity's write button is clicked, and passes a built prompt to openResult. onCreateView
 * must run before any click, because it looks up every view, wires the button and the three
 * dropdowns, and presets genre, style and language to the first entry of each resource array. Each
 * dropdown gets a listener constructed with this fragment. onClick rereads the inputs, marks
 * errors, applies the subscription and credit gate, and only then calls sendPrompt, which picks
 * the wording from the app name and mode.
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

public class AiNovelFragment extends AiBaseFragment implements View.OnClickListener {

    public View rootView;
    public Toolbar toolbar;
    public AppCompatButton writeButton;
    public TextInputLayout genreLayout, styleLayout, languageLayout, otherGenreLayout, otherStyleLayout, otherLanguageLayout;
    public AutoCompleteTextView genreSelect, styleSelect, languageSelect;
    public TextInputEditText keyPointsInput, otherGenreInput, otherStyleInput, otherLanguageInput;
    public ArrayList<OptionItem> genreItems, styleItems, languageItems;
    public ChoiceAdapter genreAdapter, styleAdapter, languageAdapter;
    /**
     * Chooses the toolbar title and the prompt wording: 0 is the plain write request, 5 an outline
     * and 6 a plot twist; any other value leaves the title as it was and uses the plain prompt.
     */
    public int mode = 0;
    /**
     * Values that sendPrompt joins into the prompt; an empty string means nothing usable was
     * chosen or typed, and onClick treats that as an error.
     */
    public String keyPoints = "", genre = "", style = "", language = "";
    /**
     * Loaded in onCreateView only while still 0; if the loaded value is 0, onClick sends
     * non-subscribers to openPremium instead of sendPrompt.
     */
    public int credits = 0;
    public boolean valid = true;
    public SubscriptionInfo user;
    public Template session;

    public PrefsHelper prefs;

    /**
     * key prefills the key points field when the view is created; userStat must be non-null before
     * the button is clicked, because onClick reads its subscribed flag.
     */
    public AiNovelFragment(String key, int mode, SubscriptionInfo userStat, Template session) {
        this.keyPoints = key;
        this.mode = mode;
        this.user = userStat;
        this.session = session;
    }

    public AiNovelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frag_ai_novel, container, false);

        prefs = new PrefsHelper(getActivity());

        // The toolbar and the write button belong to the host activity, not to this layout, so the
        // activity must contain both ids; setOnClickListener below replaces any listener the
        // button already had.
        toolbar = getActivity().findViewById(R.id.toolbar);
        writeButton = getActivity().findViewById(R.id.btnWriteForMe);

        keyPointsInput = rootView.findViewById(R.id.eTextKeyPoints);

        genreLayout = rootView.findViewById(R.id.tilSelectGenre);
        genreSelect = rootView.findViewById(R.id.acSelectGenre);

        otherGenreLayout = rootView.findViewById(R.id.tilOtherGenre);
        otherGenreInput = rootView.findViewById(R.id.eTextOtherGenre);

        styleLayout = rootView.findViewById(R.id.tilSelectStyle);
        styleSelect = rootView.findViewById(R.id.acSelectStyle);

        otherStyleLayout = rootView.findViewById(R.id.tilOtherStyle);
        otherStyleInput = rootView.findViewById(R.id.eTextOtherStyle);

        languageLayout = rootView.findViewById(R.id.tilSelectLanguage);
        languageSelect = rootView.findViewById(R.id.acSelectLanguage);

        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        otherLanguageInput = rootView.findViewById(R.id.eTextOtherLanguage);


        writeButton.setOnClickListener(this);

        if ( mode == 0) {
            TextHelper.setToolbarTitle(getResources(), R.string.label_home_create_ai, TextHelper.newBuilder(""), toolbar);
        } else if ( mode == 5) {
            TextHelper.setToolbarTitle(getResources(), R.string.label_create_outline, TextHelper.newBuilder(""), toolbar);
        } else if ( mode == 6) {
            TextHelper.setToolbarTitle(getResources(), R.string.label_plot_twist_gen, TextHelper.newBuilder(""), toolbar);
        }
        writeButton.setVisibility(View.VISIBLE);

        TextHelper.setInputText(TextHelper.newBuilder(""), keyPoints, keyPointsInput);

        genreSelect.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));
        styleSelect.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));
        languageSelect.setDropDownBackgroundDrawable(new ColorDrawable(ColorHelper.getColor(getActivity(), R.color.colorPrimaryLight)));

        // Without a session the stored access level is used, otherwise the session's; the credits
        // == 0 guard keeps a nonzero value this instance already holds when the view is recreated.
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
        genreSelect.setOnItemClickListener(new NovelGenreClickListener(this));
        // Defaults to the first entry before the adapter is attached, so the genre array must be
        // non-empty or get(0) throws IndexOutOfBoundsException.
        genre = genreItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), genre, genreSelect, false);

        if (genreItems != null && genreItems.size() > 0) {
            // The first view creation builds the adapter; a later one reuses the adapter this
            // instance already holds, attaches it to the new dropdown and refreshes it.
            if (genreAdapter == null) {
                genreAdapter = new ChoiceAdapter(getActivity(), genreItems);
                genreSelect.setAdapter(genreAdapter);
            } else {
                genreSelect.setAdapter(genreAdapter);
                genreSelect.invalidate();
                genreAdapter.notifyDataSetChanged();
            }
        }

        array = getResources().getStringArray(R.array.ai_create_section_style_list);
        styleItems = new ArrayList<>();
        for (int i=0; i < array.length; i++) {
            OptionItem item = new OptionItem();
            item.name = array[i];
            styleItems.add(item);
        }
        styleSelect.setOnItemClickListener(new StyleItemClickListener(this));
        // Same first-entry default as genre, so the style array must be non-empty too.
        style = styleItems.get(0).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), style, styleSelect, false);

        if (styleItems != null && styleItems.size() > 0) {
            if (styleAdapter == null) {
                styleAdapter = new ChoiceAdapter(getActivity(), styleItems);
                styleSelect.setAdapter(styleAdapter);
            } else {
                styleSelect.setAdapter(styleAdapter);
                styleSelect.invalidate();
                styleAdapter.notifyDataSetChanged();
            }
        }

        array = getResources().getStringArray(R.array.ai_create_section_language_list);
        languageItems = new ArrayList<>();
        for (int i=0; i < array.length; i++) {
            OptionItem item = new OptionItem();
            item.name = array[i];
            languageItems.add(item);
        }
        languageSelect.setOnItemClickListener(new NovelLanguageItemClickListener(this));
        // Same first-entry default, so the language array must be non-empty too.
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

            // Inputs are reread on every click and valid is reset, so a failed earlier click does
            // not block this one.
            keyPoints = TextHelper.textOf(keyPointsInput);
            valid = true;

            if (keyPoints.length() == 0) {
                keyPointsInput.setError("Please provide key points");
                valid = false;
            }

            // A blank other-genre box only marks that box, but it also leaves genre empty, so the
            // genre check below sets valid to false; a visible, blank box therefore gives errors
            // on both fields and no prompt.
            if ( otherGenreLayout.getVisibility() == View.VISIBLE) {
                genre = TextHelper.textOf(otherGenreInput);
                if ( genre.length() == 0 ) {
                    otherGenreInput.setError("Please enter other genre here");
                }
            }

            if ( otherStyleLayout.getVisibility() == View.VISIBLE) {
                style = TextHelper.textOf(otherStyleInput);
                if ( style.length() == 0 ) {
                    otherStyleInput.setError("Please enter other type here");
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

            if (style.length() == 0) {
                styleLayout.setError("Please select at least one");
                valid = false;
            }

            if (language.length() == 0) {
                languageLayout.setError("Please select at least one");
                valid = false;
            }

            // Subscribers always reach sendPrompt. A non-subscriber without a session reaches it
            // only when credits is nonzero; with 0 credits openPremium runs and the method
            // returns.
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

    /**
     * Example with the app name holding "Story", mode 0, keyPoints "a lost ship", genre "Fantasy",
     * style "Poetic" and language "English": the prompt is "Write a story on a lost ship & story
     * Genre to be Fantasy & story writing style to be Poetic & keep the language English".
     */
    public final void sendPrompt() {
        String prompt = "";

        // The app name decides the wording, with a case-sensitive match. If it holds both words,
        // "Story" wins. If it holds neither, prompt stays "" and openResult still runs with it.
        if ( getResources().getString(R.string.app_name).contains("Story") ) {
            prompt = TextHelper.newBuilder("Write a story on ")
                    .append(keyPoints)
                    .append(" & story Genre to be ").append(genre)
                    .append(" & story writing style to be ").append(style)
                    .append(" & keep the language ").append(language)
                    .toString();

            // Modes 5 and 6 overwrite the plain sentence just built, so only one of the three
            // wordings reaches openResult.
            if (mode == 5) {
                prompt = TextHelper.newBuilder("Write a story outline & key points are ").append(keyPoints)
                        .append(" & genre is ").append(genre)
                        .append(" & style is ").append(style)
                        .append(" & keep the language ").append(language)
                        .toString();
            } else if (mode == 6) {
                prompt = TextHelper.newBuilder("Write a plot twist for a story ").append(keyPoints)
                        .append(" & length \"long\" & genre is ").append(genre)
                        .append(" & style is ").append(style)
                        .append(" & keep the language ").append(language)
                        .toString();
            }
        } else if ( getResources().getString(R.string.app_name).contains("Novel") ) {
            prompt = TextHelper.newBuilder("Write a novel on ")
                    .append(keyPoints)
                    .append(" & novel Genre to be ").append(genre)
                    .append(" & novel writing style to be ").append(style)
                    .append(" & keep the language ").append(language)
                    .toString();

            if (mode == 5) {
                prompt = TextHelper.newBuilder("Write a novel outline & key points are ").append(keyPoints)
                        .append(" & genre is ").append(genre)
                        .append(" & style is ").append(style)
                        .append(" & keep the language ").append(language)
                        .toString();
            } else if (mode == 6) {
                prompt = TextHelper.newBuilder("Write a plot twist for a novel ").append(keyPoints)
                        .append(" & length \"long\" & genre is ").append(genre)
                        .append(" & style is ").append(style)
                        .append(" & keep the language ").append(language)
                        .toString();
            }
        }

        // keyPoints goes to openResult separately, alongside the full prompt.
        openResult(prompt, mode, keyPoints);
    }

}
