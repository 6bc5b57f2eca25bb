/*
 * Builds the story writer's view: it inflates the layout, fills the tone dropdown from the tone
 * string array and keeps the current pick in tone. The dropdown's listener is constructed with
 * this fragment, so the public fields are what it can reach.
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

/** The story writer's tone dropdown, with an "other" free-text field. */
public class StoryWriterFragment extends AiBaseFragment {

    public String tone = "";
    public ArrayList<OptionItem> toneItems;
    public AutoCompleteTextView toneSelect;
    public TextInputLayout otherToneLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_story_writer, container, false);
        toneSelect = rootView.findViewById(R.id.acSelectTone);
        otherToneLayout = rootView.findViewById(R.id.tilOtherTone);
        toneItems = setUpDropdown(toneSelect, R.array.ai_create_section_tone_list,
                new ToneItemClickListener(this));
        // Starts tone at the first entry, which setUpDropdown also shows. An empty array makes
        // get(0) throw.
        tone = toneItems.get(0).name;
        return rootView;
    }
}
