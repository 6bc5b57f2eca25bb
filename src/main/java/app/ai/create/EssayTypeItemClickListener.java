package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

/**
 * Keeps the essay fragment's type in step with the dropdown. Picking "other" empties the type so
 * the free-text field has to supply it.
 */
public class EssayTypeItemClickListener implements AdapterView.OnItemClickListener {


    public final EssayFragment owner;

    public EssayTypeItemClickListener(final EssayFragment essayFragment) {
        owner = essayFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.type = owner.typeChoices.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.type,
                owner.typeDropdown, false);
        // The match ignores case. After an "other" pick the event is logged as
        // "event_app_select_type_" with nothing after it.
        if ((owner.type).toLowerCase().equals("other")) {
            owner.type = "";
            owner.otherTypeLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherTypeLayout.setVisibility(View.GONE);
        }
        Analytics.logEvent(0L, "", "", "event_app_select_type_" + owner.type);
    }

}
