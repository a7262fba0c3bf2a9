/*
 * Binds ListDialogFragment's list and title views from the inflated source by id, casting each to
 * its field's type. unbind nulls both fields. No click listener is set here, because list taps are
 * wired inside the fragment itself.
 */
package ru.renvoza.apk.ui.fragments.dialogs;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class ListDialogFragment$$ViewBinder<T extends ListDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lvItems, "field 'lvItems'");
    target.lvItems = finder.castView(view, R.id.lvItems, "field 'lvItems'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.lvItems = null;
    target.tvTitle = null;
  }
}
