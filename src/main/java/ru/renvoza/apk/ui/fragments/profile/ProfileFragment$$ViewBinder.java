/*
 * Wires the profile screen: two text views for the user's name and points, and six buttons whose
 * clicks all go to the fragment's single onClick, which tells them apart by view id. Each button
 * gets ButterKnife's debouncing listener, which guards against a double tap firing onClick twice.
 * unbind clears only the two text fields; the button listeners stay on their views.
 */
package ru.renvoza.apk.ui.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class ProfileFragment$$ViewBinder<T extends ProfileFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserName, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tvUserName, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tvUserPoints, "field 'mTvUserPoints'");
    target.mTvUserPoints = finder.castView(view, R.id.tvUserPoints, "field 'mTvUserPoints'");
    // The description string names the bound method and appears in the error thrown if
    // btnUserGuide is absent from the layout.
    view = finder.findRequiredView(source, R.id.btnUserGuide, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUserOrders, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUserOrdersCurrent, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUserSettings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUserFovourites, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnUserBonus, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulling the references lets a destroyed view hierarchy be released while the fragment itself
   * lives on.
   */
  @Override public void unbind(T target) {
    target.mTvUserName = null;
    target.mTvUserPoints = null;
  }
}
