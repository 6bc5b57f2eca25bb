package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

/**
 * Keeps the essay fragment's tone in step with the dropdown. Picking "other" empties the tone so
 * the free-text field has to supply it.
 */
public class EssayToneItemClickListener implements AdapterView.OnItemClickListener {


    public final EssayFragment owner;

    public EssayToneItemClickListener(final EssayFragment essayFragment) {
        owner = essayFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.tone = owner.toneChoices.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.tone,
                owner.toneDropdown, false);
        // The match ignores case. After an "other" pick the event is logged as
        // "event_app_select_tone_" with nothing after it.
        if ((owner.tone).toLowerCase().equals("other")) {
            owner.tone = "";
            owner.otherToneLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherToneLayout.setVisibility(View.GONE);
        }
        Analytics.logEvent(0L, "", "", "event_app_select_tone_" + owner.tone);
    }

}
