/*
 * Handles a pick in the video script fragment's genre dropdown by storing the chosen name in its
 * genre field, showing it in the dropdown, and toggling the free-text "other" box.
 */
package app.ai.create;

import android.view.View;
import android.widget.AdapterView;

import analytics.Analytics;
import text.TextHelper;

public class GenreItemClickListener implements AdapterView.OnItemClickListener {


    public final AiVideoScriptFragment owner;

    public GenreItemClickListener(final AiVideoScriptFragment aiVideoScriptFragment) {
        owner = aiVideoScriptFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        owner.genre = owner.genreItems.get(position).name;
        TextHelper.setDropdownText(TextHelper.newBuilder(""), owner.genre,
                owner.genreSelect, false);
        // "Other" in any letter case clears genre before logging, so that pick logs
        // "event_app_select_genre_" with nothing after it.
        if ((owner.genre).toLowerCase().equals("other")) {
            owner.genre = "";
            owner.otherGenreLayout.setVisibility(View.VISIBLE);
        } else {
            owner.otherGenreLayout.setVisibility(View.GONE);
        }
        Analytics.logEvent(0L, "", "", "event_app_select_genre_" + owner.genre);
    }

}
