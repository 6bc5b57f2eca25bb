/*
 * Builds the length form's view with two independent dropdowns, length and language, each filled
 * from its own string array and each with its own "other" field. LengthLanguageItemClickListener
 * holds this fragment and writes language, reading languageItems by position and toggling
 * otherLanguageLayout. The length dropdown gets LengthItemClickListener. Both values start at
 * their array's first entry.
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

/** The length and language dropdowns, each with an "other" free-text field. */
public class LengthFormFragment extends AiBaseFragment {

    public String length = "", language = "";
    public ArrayList<OptionItem> lengthItems, languageItems;
    public AutoCompleteTextView lengthSelect, languageSelect;
    public TextInputLayout otherLengthLayout, otherLanguageLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_length_form, container, false);
        lengthSelect = rootView.findViewById(R.id.acSelectLength);
        otherLengthLayout = rootView.findViewById(R.id.tilOtherLength);
        languageSelect = rootView.findViewById(R.id.acSelectLanguage);
        otherLanguageLayout = rootView.findViewById(R.id.tilOtherLanguage);
        // The views must be looked up first, because setUpDropdown uses the dropdown and the
        // listeners later touch the layouts.
        lengthItems = setUpDropdown(lengthSelect, R.array.ai_create_section_length_list,
                new LengthItemClickListener(this));
        length = lengthItems.get(0).name;
        languageItems = setUpDropdown(languageSelect, R.array.ai_create_section_language_list,
                new LengthLanguageItemClickListener(this));
        // Each new view resets both values to their first entries, discarding earlier picks.
        language = languageItems.get(0).name;
        return rootView;
    }
}
