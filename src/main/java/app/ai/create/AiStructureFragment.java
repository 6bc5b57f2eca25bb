/*
 * Builds the structure form's view: it inflates the layout, fills the structure dropdown from a
 * string array and keeps the current choice in selectedStructure. The dropdown's listener is built
 * with this fragment itself, so these public fields are what it can reach.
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

/** The structure dropdown, with an "other" free-text field. */
public class AiStructureFragment extends AiBaseFragment {

    public String selectedStructure = "";
    public ArrayList<OptionItem> structureItems;
    public AutoCompleteTextView structureDropdown;
    public TextInputLayout otherStructureLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_ai_structure, container, false);
        structureDropdown = rootView.findViewById(R.id.acSelectStructure);
        otherStructureLayout = rootView.findViewById(R.id.tilOtherStructure);
        structureItems = setUpDropdown(structureDropdown, R.array.ai_create_section_structure_list,
                new StructureItemClickListener(this));
        // The array needs at least one entry, or get(0) throws. Each new view resets the choice to
        // that first entry, which is also the text setUpDropdown shows.
        selectedStructure = structureItems.get(0).name;
        return rootView;
    }
}
