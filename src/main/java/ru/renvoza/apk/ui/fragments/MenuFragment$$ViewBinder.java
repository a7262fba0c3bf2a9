/*
 * Connects MenuFragment's annotated fields and click handlers to the views of its inflated layout.
 * bind looks up each id in the source view. It stores the result in the matching package-private
 * field and, for buttons, attaches a listener that calls the fragment's handler. unbind releases
 * the stored views. bind must run before any field is read, and the fragment calls it from
 * onCreateView.
 */
package ru.renvoza.apk.ui.fragments;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.renvoza.apk.R;

public class MenuFragment$$ViewBinder<T extends ru.renvoza.apk.ui.fragments.MenuFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the layout stops binding with an
   * error. The description string names the field and method involved.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text in quotes appears in the error message if R.id.btnMenuB is absent from the layout.
    view = finder.findRequiredView(source, R.id.btnMenuB, "field 'mImbB' and method 'onBClick'");
    target.mImbB = finder.castView(view, R.id.btnMenuB, "field 'mImbB'");
    // A debouncing listener drops rapid repeat taps, so one tap starts one handler call and not
    // several screens at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMenuCatalog, "field 'mImbCatalog' and method 'onCatalogClick'");
    target.mImbCatalog = finder.castView(view, R.id.btnMenuCatalog, "field 'mImbCatalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCatalogClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMenuKorzina, "field 'mImbKorzina' and method 'onKorzinaClick'");
    target.mImbKorzina = finder.castView(view, R.id.btnMenuKorzina, "field 'mImbKorzina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKorzinaClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMenuSales, "field 'mImbSales' and method 'onSalesClick'");
    target.mImbSales = finder.castView(view, R.id.btnMenuSales, "field 'mImbSales'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSalesClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMenuDiscount, "field 'mImbDiscount' and method 'onDiscountClick'");
    target.mImbDiscount = finder.castView(view, R.id.btnMenuDiscount, "field 'mImbDiscount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDiscountClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMenuShops, "field 'mImbShops' and method 'onShopsClick'");
    target.mImbShops = finder.castView(view, R.id.btnMenuShops, "field 'mImbShops'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onShopsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btnMenuSearch, "field 'mImbSearch' and method 'onSearchClick'");
    target.mImbSearch = finder.castView(view, R.id.btnMenuSearch, "field 'mImbSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // The two image views are only stored in fields and get no click listener.
    view = finder.findRequiredView(source, R.id.ivRistol, "field 'mIvRistol'");
    target.mIvRistol = finder.castView(view, R.id.ivRistol, "field 'mIvRistol'");
    view = finder.findRequiredView(source, R.id.ivMy, "field 'mIvMy'");
    target.mIvMy = finder.castView(view, R.id.ivMy, "field 'mIvMy'");
    // The scanner button has a handler but no field, which is why unbind has nothing of it to
    // clear.
    view = finder.findRequiredView(source, R.id.btnMenuScanner, "method 'onScannerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScannerClick();
      }
    });
  }

  /**
   * Clears the nine view fields so the fragment stops holding views once its layout is gone. Click
   * listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mImbB = null;
    target.mImbCatalog = null;
    target.mImbKorzina = null;
    target.mImbSales = null;
    target.mImbDiscount = null;
    target.mImbShops = null;
    target.mImbSearch = null;
    target.mIvRistol = null;
    target.mIvMy = null;
  }
}
