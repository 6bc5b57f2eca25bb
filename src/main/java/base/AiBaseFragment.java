package base;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import androidx.fragment.app.Fragment;

import com.lib.chat.gpt.main.activity.AIResultActivity;

import java.util.ArrayList;

import adapter.ChoiceAdapter;
import analytics.Analytics;
import model.OptionItem;
import premium.PremiumActivity;
import text.TextHelper;

/** The forms' base: opens the result screen with a prompt, or the premium screen. */
public class AiBaseFragment extends Fragment {

    public void openResult(String prompt, int type, String subject) {
        Analytics.logEvent(0L, TextHelper.concat("message :- ", prompt), "",
                "event_app_create_ai_write_for_me_pressed");
        Intent intent = new Intent(getActivity(), AIResultActivity.class);
        intent.putExtra("msg", prompt);
        intent.putExtra("type", type);
        intent.putExtra("subject", subject);
        Analytics.launch(getActivity(), intent, false, true);
    }

    public void openPremium(String event) {
        Analytics.logEvent(0L, "", "", event);
        startActivity(new Intent(getActivity(), PremiumActivity.class));
    }

    /**
     * Fills a dropdown from a string array, shows its first entry and registers its listener. The
     * items are returned in the adapter's order, which the listener's positions index.
     */
    public ArrayList<OptionItem> setUpDropdown(AutoCompleteTextView dropdown, int arrayId,
                                               AdapterView.OnItemClickListener listener) {
        ArrayList<OptionItem> items = new ArrayList<>();
        for (String name : getResources().getStringArray(arrayId)) {
            OptionItem item = new OptionItem();
            item.name = name;
            items.add(item);
        }
        dropdown.setOnItemClickListener(listener);
        TextHelper.setDropdownText(TextHelper.newBuilder(""), items.get(0).name, dropdown, false);
        dropdown.setAdapter(new ChoiceAdapter(getActivity(), items));
        return items;
    }
}
