/*
 * A menu screen with image buttons. Each button is sized and placed from scale factors that
 * ViewUtil computes for the current screen. After the view is created it shows a non-cancelable
 * age dialog targeted back at this fragment. Each button launches MainActivity with an integer
 * "position" extra. The launch goes through BaseFragment's startActivity, which adds a fade
 * transition.
 */
package ru.renvoza.apk.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.ui.fragments.dialogs.AgeDialogFragment;
import ru.renvoza.apk.utils.ViewUtil;

public class MenuFragment extends BaseFragment {
    /**
     * Package-private so the view binder can assign them directly; they are null until bind runs
     * and after unbind.
     */
    @Bind(R.id.btnMenuCatalog)
    ImageButton mImbCatalog;
    @Bind(R.id.btnMenuKorzina)
    ImageButton mImbKorzina;
    @Bind(R.id.btnMenuSales)
    ImageButton mImbSales;
    @Bind(R.id.btnMenuDiscount)
    ImageButton mImbDiscount;
    @Bind(R.id.btnMenuB)
    ImageButton mImbB;
    @Bind(R.id.btnMenuShops)
    ImageButton mImbShops;
    @Bind(R.id.btnMenuSearch)
    ImageButton mImbSearch;
    @Bind(R.id.ivRistol)
    ImageView mIvRistol;
    @Bind(R.id.ivMy)
    ImageView mIvMy;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu, container, false);
        // Binding must come before setButtonPosition, because that method reads the fields it
        // fills.
        ButterKnife.bind(this, view);

        //коэффициенты масштабирования
        Double scaleX = ViewUtil.getScaleX(getActivity(), 360);
        Double scaleY = ViewUtil.getScaleY(getActivity(), 640);

        // Example with both factors at 1.5: left 226 becomes 339, top 69 becomes 103 (103.5
        // truncated), size 125 becomes 187. These values are then converted from dp to px.
        setButtonPosition(mImbCatalog, 226, 69, scaleX, scaleY, 125);
        setButtonPosition(mImbKorzina, 108, 143, scaleX, scaleY, 113);
        setButtonPosition(mImbSales, 31, 251, scaleX, scaleY, 97);
        setButtonPosition(mImbDiscount, 10, 372, scaleX, scaleY, 81);
        setButtonPosition(mImbB, 7, 490, scaleX, scaleY, 69);
        setButtonPosition(mImbShops, 30, 583, scaleX, scaleY, 52);
        // Height and width differ here (50 and 272), so the six-argument overload is used.
        setButtonPosition(mIvRistol, 85, 507, scaleX, scaleY, 50, 272);
        setButtonPosition(mIvMy, 202, 456, scaleX, scaleY, 46, 128);
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation. Request code 101 and the target fragment tell the dialog
        // where to send its result.
        AgeDialogFragment dialog = new AgeDialogFragment();
        dialog.setTargetFragment(this, 101);/*REQUEST_CODE*/
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "age");
    }

    /**
     * задаёт позицию кнопоке в соответствии с размерами экрана
     */
    private void setButtonPosition(View view, Integer left, Integer top, Double scaleX, Double scaleY, Integer size) {
        // Square views: the size is used for both height and width.
        setButtonPosition(view, left, top, scaleX, scaleY, size, size);
    }

    /**
     * задаёт позицию кнопоке в соответствии с размерами экрана
     */
    private void setButtonPosition(View view, Integer left, Integer top, Double scaleX, Double scaleY, Integer height, Integer width) {
        // The cast assumes each view's parent in fragment_menu is a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // Each value is scaled, truncated by the int cast, then converted to pixels. The right and
        // bottom margins are zeroed.
        params.setMargins(ViewUtil.dpToPx(getContext(), (int) (left * scaleX)), ViewUtil.dpToPx(getContext(), (int) (top * scaleY)), 0, 0);
        params.height = ViewUtil.dpToPx(getContext(), (int) (height * scaleY));
        params.width = ViewUtil.dpToPx(getContext(), (int) (width * scaleY));
    }

    @OnClick(R.id.btnMenuB)
    void onBClick() {
    }

    @OnClick(R.id.btnMenuCatalog)
    void onCatalogClick() {
        // The ids are: shops 0, sales 1, catalog 2, Korzina 3, discount 4, search 5, scanner 6.
        startMainScreen(2);
    }

    @OnClick(R.id.btnMenuDiscount)
    void onDiscountClick() {
        startMainScreen(4);
    }

    @OnClick(R.id.btnMenuSales)
    void onSalesClick() {
        startMainScreen(1);
    }

    @OnClick(R.id.btnMenuKorzina)
    void onKorzinaClick() {
        startMainScreen(3);
    }

    @OnClick(R.id.btnMenuShops)
    void onShopsClick() {
        startMainScreen(0);
    }

    @OnClick(R.id.btnMenuSearch)
    void onSearchClick() {
        startMainScreen(5);
    }

    @OnClick(R.id.btnMenuScanner)
    void onScannerClick() {
        startMainScreen(6);
    }

    /**
     * The extra key "position" is what MainActivity receives. startActivity here is BaseFragment's
     * override, so the fade transition applies.
     */
    private void startMainScreen(int position) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
