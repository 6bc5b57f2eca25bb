/*
 * Handles a pick in an AiStructureFragment's structure dropdown by writing straight into that
 * fragment's public fields: it shows the chosen name and, for "other", clears the value and
 * reveals the free-text layout, then logs the pick.
 */
package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

public class StructureItemClickListener implements AdapterView.OnItemClickListener {
    public final AiStructureFragment fragment;
    public StructureItemClickListener(AiStructureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes fragment.structureItems, so the adapter must list the items in that
        // same order.
        fragment.selectedStructure = fragment.structureItems.get(i).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), fragment.selectedStructure, fragment.structureDropdown, false);

        // The match ignores letter case; any other name hides the free-text layout again.
        if(fragment.selectedStructure.toLowerCase().equals("other"))
        {
            fragment.selectedStructure = "";
            fragment.otherStructureLayout.setVisibility(View.VISIBLE);
        }else
        {
            fragment.otherStructureLayout.setVisibility(View.GONE);
        }

        Analytics.logEvent(0, "", "", TextHelper.appendTo(fragment.selectedStructure, TextHelper.newBuilder("event_app_select_structure_")));
    }
}
