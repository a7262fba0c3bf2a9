/*
 * Shows a list of self-describing rows, where each item inflates its own layout and binds its own
 * data. The tag name decides which recycled views may be reused.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class ListItemInterfaceAdapter extends ArrayListAdapter<ListItemInterface> {

    private Context mContext;
    private LayoutInflater inflater;

    public ListItemInterfaceAdapter(Context context, ArrayList<ListItemInterface> data) {
        super(data);
        this.mContext = context;
    }

    public ListItemInterfaceAdapter(Context context, List<ListItemInterface> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ListItemInterface item = getItem(i);

        // A recycled view whose tag differs from the item's tag has another layout, so it is
        // dropped and a fresh one is inflated; for example, a view tagged "header" is not reused
        // for an item tagged "product".
        if (convertView != null && convertView.getTag() != null && !convertView.getTag().equals(item.getTagName()))
            convertView = null;

        if (convertView == null) {
            if (inflater == null) inflater = LayoutInflater.from(mContext);
            convertView = inflater.inflate(item.getLayoutId(), parent, false);
            convertView.setTag(item.getTagName());
        }

        item.setDataToView(convertView, i);
        return convertView;
    }
}
