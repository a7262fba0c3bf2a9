/*
 * Inflates the splash screen, then computes a position and size for its button and image by
 * scaling fixed reference values to the real screen, and writes them into each view's
 * RelativeLayout margins, height and width.
 */
package ru.renvoza.apk.ui.fragments;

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

import ru.renvoza.apk.R;
import ru.renvoza.apk.utils.ViewUtil;

public class SplashFragment extends BaseFragment {

    @Bind(R.id.btnSplashB) ImageButton mImbB;
    @Bind(R.id.ivSplashRistol) ImageView mIvRistol;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, v);

        // positions below are given for a 360x640 dp reference layout
        Double scaleX = ViewUtil.getScaleX(getActivity(), 360);
        Double scaleY = ViewUtil.getScaleY(getActivity(), 640);

        // Before scaling, the button is a square of 69 units, while the image is 50 tall and 272
        // wide.
        setButtonPosition(mImbB, 7, 490, scaleX, scaleY, 69);
        setButtonPosition(mIvRistol, 85, 507, scaleX, scaleY, 50, 272);

        return v;
    }

    private void setButtonPosition(View v, Integer x, Integer y, Double scaleX, Double scaleY,
                                   Integer dpSize) {

        // Uses dpSize for both height and width.
        setButtonPosition(v, x, y, scaleX, scaleY, dpSize, dpSize);
    }

    private void setButtonPosition(View v, Integer x, Integer y, Double scaleX,
                                   Double scaleY, Integer h, Integer w) {
        // The cast requires the view's parent to be a RelativeLayout; any other parent makes it
        // throw here.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        // Values are scaled in dp, truncated to int, then converted to pixels; for example, with
        // scaleX 1.5 an x of 7 gives 10.5, truncated to 10 dp before dpToPx. Only the left and top
        // margins are set, and right and bottom are zero.
        params.setMargins(ViewUtil.dpToPx(getContext(), (int) (x * scaleX)),
                ViewUtil.dpToPx(getContext(), (int) (y * scaleY)), 0, 0);
        params.height = ViewUtil.dpToPx(getContext(), (int) (h * scaleY));
        params.width = ViewUtil.dpToPx(getContext(), (int) (w * scaleY));
    }
}
