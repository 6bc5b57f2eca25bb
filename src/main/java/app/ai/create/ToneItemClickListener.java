/*
 * Handles a pick in the story writer's tone dropdown by setting its tone field to the chosen name
 * and echoing it in the dropdown.
 */
package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

public class ToneItemClickListener implements AdapterView.OnItemClickListener {


    public final StoryWriterFragment owner;

    public ToneItemClickListener(final StoryWriterFragment storyWriterFragment) {
        owner = storyWriterFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.tone = owner.toneItems.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.tone,
                owner.toneSelect, false);
        // "Other" in any case clears tone and shows the free-text box, while other picks hide it,
        // so "other" logs "event_app_select_tone_" with no suffix.
        if ((owner.tone).toLowerCase().equals("other")) {
            owner.tone = "";
            owner.otherToneLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherToneLayout.setVisibility(View.GONE);
        }
        Analytics.logEvent(0L, "", "", "event_app_select_tone_" + owner.tone);
    }

}
