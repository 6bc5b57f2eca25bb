/*
 * Builds the tone form's view, which holds a language dropdown rather than a tone one, filled from
 * the shared language string array. ToneFormLanguageItemClickListener holds this fragment. On each
 * pick it overwrites language, and for "other" it clears language and shows otherLanguageLayout.
 */
package app.ai.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import com.app.ai.code.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

import base.AiBaseFragment;
import model.OptionItem;

/** The tone form's language dropdown, with an "other" free-text field. */
public class ToneFormFragment extends AiBaseFragment {

    public String language = "";
    public ArrayList<OptionItem> languageItems;
    public AutoCompleteTextView languageSelect;
    public TextInputLayout otherLanguageLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_tone_form, container, false);
        languageSelect = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        languageItems = setUpDropdown(languageSelect, R.array.ai_create_section_language_list,
                new ToneFormLanguageItemClickListener(this));
        // Each view creation resets language to the array's first entry, so a pick made before the
        // view is rebuilt is lost.
        language = languageItems.get(0).name;
        return rootView;
    }
}
