/*
 * Reacts to a pick in the length form's language dropdown by writing the chosen name into the
 * fragment and showing it in the dropdown.
 */
package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

/**
 * Keeps the length form's language in step with the dropdown. Picking "other" empties the
 * language.
 */
public class LengthLanguageItemClickListener implements AdapterView.OnItemClickListener {


    public final LengthFormFragment owner;

    public LengthLanguageItemClickListener(final LengthFormFragment lengthFormFragment) {
        owner = lengthFormFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.language = owner.languageItems.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.language,
                owner.languageSelect, false);
        // The match ignores case, so "Other" also shows the free-text language box; any other pick
        // hides it again.
        if ((owner.language).toLowerCase().equals("other")) {
            owner.language = "";
            owner.otherLanguageLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherLanguageLayout.setVisibility(View.GONE);
        }
        // Logged after the "other" check, so an "other" pick logs "event_app_select_language_"
        // with an empty suffix, while "English" would log "event_app_select_language_English".
        Analytics.logEvent(0L, "", "", "event_app_select_language_" + owner.language);
    }

}
