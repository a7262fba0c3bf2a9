/*
 * Connects OrderFragment to its inflated layout. bind looks up each required view by id and casts
 * it into the matching fragment field. It also gives the clear, add and send buttons a debouncing
 * click listener that forwards to the fragment's onClick. unbind nulls the four view fields so the
 * fragment keeps no views once its layout is gone; the listeners stay on the buttons themselves.
 */
package ru.renvoza.apk.ui.fragments.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class OrderFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.main.OrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field or method name only labels the error raised when the layout lacks that id,
    // so a layout missing any of these ids makes bind fail.
    view = finder.findRequiredView(source, R.id.lvOrder, "field 'mLvOrder'");
    target.mLvOrder = finder.castView(view, R.id.lvOrder, "field 'mLvOrder'");
    view = finder.findRequiredView(source, R.id.tvOrderSumm, "field 'mTvOrderSumm'");
    target.mTvOrderSumm = finder.castView(view, R.id.tvOrderSumm, "field 'mTvOrderSumm'");
    view = finder.findRequiredView(source, R.id.tvShop, "field 'mTvShopName'");
    target.mTvShopName = finder.castView(view, R.id.tvShop, "field 'mTvShopName'");
    view = finder.findRequiredView(source, R.id.llBottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.llBottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.btnOrderClear, "method 'onClick'");
    // All three buttons route into the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOrderAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnOrderSend, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mLvOrder = null;
    target.mTvOrderSumm = null;
    target.mTvShopName = null;
    target.mLlBottom = null;
  }
}
