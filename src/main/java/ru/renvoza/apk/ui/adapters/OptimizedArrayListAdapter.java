/*
 * List adapter in which every row uses the one layout given to the constructor, so any recycled
 * view can be reused as is. getView inflates only when no view is offered, then hands the view,
 * item and position to the subclass's setDataToView.
 */
package ru.renvoza.apk.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class OptimizedArrayListAdapter<T> extends ArrayListAdapter<T> {

    private Context context;

    private int layoutId;
    private LayoutInflater inflater;

    public OptimizedArrayListAdapter(Context context, int layoutId, ArrayList<T> data) {
        super(data);
        this.context = context;
        this.layoutId = layoutId;
    }

    public OptimizedArrayListAdapter(Context context, int layoutId, List<T> data) {
        super(data);
        this.context = context;
        this.layoutId = layoutId;
    }

    public OptimizedArrayListAdapter(Context context, int layoutId, T[] data) {
        super(data);
        this.context = context;
        this.layoutId = layoutId;
    }

    /**
     * Removes by index and redraws at once; an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public void remove(int pos) {
        data.remove(pos);
        notifyDataSetChanged();
    }

    /**
     * Must set every view the row shows, since a reused view keeps values from the item it showed
     * before.
     */
    public abstract void setDataToView(View convertView, T item, int position);

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        if (convertView == null) {
            if (inflater == null) inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layoutId, parent, false);
        }

        setDataToView(convertView, getItem(i), i);
        return convertView;
    }

    public Context getContext() {
        return context;
    }
}
