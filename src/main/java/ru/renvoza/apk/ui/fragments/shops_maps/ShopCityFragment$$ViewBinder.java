/*
 * Binds the ExpandableListView with id ivExp in the source to the target's mListView field, using
 * the field description in any error from findRequiredView or castView, and sets that field back
 * to null on unbind.
 */
package ru.renvoza.apk.ui.fragments.shops_maps;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class ShopCityFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.shops_maps.ShopCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivExp, "field 'mListView'");
    target.mListView = (ExpandableListView) finder.castView(view, R.id.ivExp, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
