/*
 * Handles a pick in ToneFormFragment's language dropdown by storing the chosen name in that
 * fragment, showing the free-text box only for "Other", and logging the choice.
 */
package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

public class ToneFormLanguageItemClickListener implements AdapterView.OnItemClickListener {

    public final ToneFormFragment owner;

    public ToneFormLanguageItemClickListener(ToneFormFragment frag) {
        owner = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.language = owner.languageItems.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.language, owner.languageSelect, false);

        // Case is ignored; emptying language means the value logged below is built from "", not
        // "other".
        if ( owner.language.toLowerCase().equals("other") ) {
            owner.language = "";
            owner.otherLanguageLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherLanguageLayout.setVisibility(View.GONE);
        }

        Analytics.logEvent(0L, "", "", TextHelper.appendTo(owner.language, TextHelper.newBuilder("event_app_select_language_")));
    }
}
