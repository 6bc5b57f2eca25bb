package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

import model.OptionItem;

/** The dropdowns' adapter: one line per item, showing its name. */
public class ChoiceAdapter extends ArrayAdapter<OptionItem> {

    public ChoiceAdapter(Context context, ArrayList<OptionItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
