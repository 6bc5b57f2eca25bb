/*
 * Handles a pick in the novel fragment's style dropdown by writing the chosen name into its style
 * field and showing it in the dropdown.
 */
package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

public class StyleItemClickListener implements AdapterView.OnItemClickListener {


    public final AiNovelFragment owner;

    public StyleItemClickListener(final AiNovelFragment aiNovelFragment) {
        owner = aiNovelFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.style = owner.styleItems.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.style,
                owner.styleSelect, false);
        // A case-insensitive "other" clears style and reveals the free-text box; any other pick
        // hides it. An "other" pick therefore logs "event_app_select_style_" alone.
        if ((owner.style).toLowerCase().equals("other")) {
            owner.style = "";
            owner.otherStyleLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherStyleLayout.setVisibility(View.GONE);
        }
        Analytics.logEvent(0L, "", "", "event_app_select_style_" + owner.style);
    }

}
