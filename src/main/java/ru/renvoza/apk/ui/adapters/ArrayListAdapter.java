/*
 * Base list adapter that serves rows from an ArrayList and uses the row position as the item id;
 * subclasses supply getView.
 */
package ru.renvoza.apk.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ArrayListAdapter<T> extends BaseAdapter {

    protected ArrayList<T> data;

    public ArrayListAdapter(ArrayList<T> data) {
        this.data = data;
    }

    public ArrayListAdapter(List<T> data) {
        // The list is cast, not copied, so it must be an ArrayList or a ClassCastException is
        // thrown.
        this.data = (ArrayList<T>) data;
    }

    public ArrayListAdapter(T[] data) {
        this.data = new ArrayList<>();
        for (T item : data)
            this.data.add(item);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    public void clear() {
        data.clear();
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    /**
     * Returns the backing list itself, so edits to it change what the adapter shows.
     */
    public ArrayList<T> getData() {
        return data;
    }

    /**
     * Does not call notifyDataSetChanged; the caller must call it for the view to redraw.
     */
    public void setData(ArrayList<T> data) {
        this.data = data;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public abstract View getView(int i, View convertView, ViewGroup parent);

    @Override
    public boolean hasStableIds() {
        // The ids are positions, which move when items are added or removed.
        return false;
    }

}
