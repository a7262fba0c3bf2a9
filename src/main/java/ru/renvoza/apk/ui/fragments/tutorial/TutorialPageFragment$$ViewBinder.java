/*
 * Binds the three tutorial page views of an inflated layout onto the fragment's fields and clears
 * them again. ButterKnife.bind in TutorialPageFragment.onCreateView reaches this binder through
 * the library, so the field names used here must match the annotated fields there.
 */
package ru.renvoza.apk.ui.fragments.tutorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import ru.renvoza.apk.R;

public class TutorialPageFragment$$ViewBinder<T extends TutorialPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id and then cast to the field's type. The quoted field name only
    // feeds the error raised when a required view is absent or has the wrong type.
    view = finder.findRequiredView(source, R.id.tvTutorialText, "field 'mTvText'");
    target.mTvText = finder.castView(view, R.id.tvTutorialText, "field 'mTvText'");
    view = finder.findRequiredView(source, R.id.tvTutorialTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTutorialTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ivTutorialImage, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.ivTutorialImage, "field 'mImageView'");
  }

  /**
   * Dropping the references keeps the fragment from holding views of a layout it no longer shows.
   */
  @Override public void unbind(T target) {
    target.mTvText = null;
    target.mTvTitle = null;
    target.mImageView = null;
  }
}
