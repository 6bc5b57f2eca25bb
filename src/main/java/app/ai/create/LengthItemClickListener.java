/*
 * Handles a pick in the length form's length dropdown by writing the chosen name into the
 * fragment's length field and echoing it in the dropdown.
 */
package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

public class LengthItemClickListener implements AdapterView.OnItemClickListener {


    public final LengthFormFragment owner;

    public LengthItemClickListener(final LengthFormFragment lengthFormFragment) {
        owner = lengthFormFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.length = owner.lengthItems.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.length,
                owner.lengthSelect, false);
        // "Other", in any case, empties length and shows the free-text box, and any other pick
        // hides it; since logging comes after, "other" logs "event_app_select_length_" alone.
        if ((owner.length).toLowerCase().equals("other")) {
            owner.length = "";
            owner.otherLengthLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherLengthLayout.setVisibility(View.GONE);
        }
        Analytics.logEvent(0L, "", "", "event_app_select_length_" + owner.length);
    }

}
