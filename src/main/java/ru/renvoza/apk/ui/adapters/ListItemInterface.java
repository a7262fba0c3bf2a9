/*
 * Describes a list row that brings its own layout, data binding and recycling tag.
 */
package ru.renvoza.apk.ui.adapters;

import android.view.View;

public interface ListItemInterface {

    public int getLayoutId();

    public void setDataToView(View convertView, int position);

    public String getTagName();
}
