/*
 * Shows one product fetched by product id and shop id, and lets the user add it to the order,
 * toggle it as a favourite or open the where-to-buy screen. newInstance stores both ids as
 * arguments and onCreate reads them. loadData requests the product when the view is created and
 * again on every resume, keeping the last body in mProductInfo for the click handlers, which
 * return early until a product has loaded. When the order's shop check fails, a confirmation
 * dialog answers through onActivityResult, which resets the order and repeats the click.
 */
package ru.renvoza.apk.ui.fragments.catalog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.BaseActivity;
import ru.renvoza.apk.activity.WhereBuyActivity;
import ru.renvoza.apk.datamanagers.FavouritesStore;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.Params;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.fragments.dialogs.YesNoDialogFragment;
import ru.renvoza.apk.utils.DeprecatedUtils;
import ru.renvoza.apk.utils.Utils;

public class ProductDetailsFragment extends BaseFragment {

    @Bind(R.id.tvProductName)
    TextView mTvName;
    @Bind(R.id.ivProductPhoto)
    ImageView mIvPhoto;
    @Bind(R.id.tvProductSubtitle)
    TextView mTvProductSubtitle;
    @Bind(R.id.tvProductParams)
    TextView mTvProductParams;
    @Bind(R.id.tvProductRate)
    TextView mTvProductRate;
    @Bind(R.id.btnProductPrice)
    Button mBtnProductPrice;
    @Bind(R.id.tvProductInfo)
    TextView mTvProductInfo;
    @Bind(R.id.llParams)
    LinearLayout mLlParams;
    @Bind(R.id.ibFav)
    ImageButton mIbFav;
    /**
     * Empty when the argument is missing or null; the value is sent to the request as it is.
     */
    private String mId;
    /**
     * Holds the last product body received, overwritten by each later load; the order, favourite
     * and where-to-buy actions act on this object rather than on what the views show.
     */
    private ProductInfo mProductInfo;
    private String shopId;

    public static ProductDetailsFragment newInstance(String id, String shopId) {
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("shopId", shopId);
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product_details, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mId = getArguments().getString("id", "");
        shopId = getArguments().getString("shopId", "");
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }


    private void loadData() {
        showProgressDialog(R.string.please_waite);
        AppMain.getClient()
            .getProductInfo(mId, shopId)
            .enqueue(new Callback<ProductInfo>() {
                @Override
                public void onResponse(final Call<ProductInfo> call, final Response<ProductInfo> response) {
                    closeProgressDialog();
                    // body() is null for any unsuccessful response. In that case the screen and
                    // mProductInfo keep the last product.
                    if (response.body() != null && getView() != null) {
                        // Reached only while the view exists, because a response arriving after
                        // onDestroyView, when the bound fields are already null, is dropped by the
                        // getView check.
                        mProductInfo = response.body();
                        updateScreen(mProductInfo);
                    }
                }

                @Override
                public void onFailure(final Call<ProductInfo> call, final Throwable t) {
                    closeProgressDialog();
                    showToast(R.string.server_error);
                }
            });
    }

    private void updateScreen(ProductInfo body) {
        ImageLoader.getInstance().displayImage(Utils.prepareLink(body.getIMAGE_LINK()), mIvPhoto);
        mTvName.setText(DeprecatedUtils.fromHtml(body.getNAME()));
        // The rating gets one decimal, rounded half up, with the default locale's separator, so a
        // rating of 4.25 shows as 4.3.
        mTvProductRate.setText(String.format("%.1f", body.getRATING()));
        // The price text is fmt's result inserted into the price format resource, so a null price
        // still shows as a dash inside that text.
        mBtnProductPrice.setText(String.format(getString(R.string.text_product_price_format), fmt(body.getPRICE())));
        mTvProductInfo.setText(DeprecatedUtils.fromHtml(body.getADDITIONAL_INFO()));
        // data is reloaded on every resume, so drop the rows of the previous load
        mLlParams.removeAllViews();
        if (body.getPARAMS() != null) {
            for (int i = 0; i < body.getPARAMS().size(); i++) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.view_param, null);
                TextView tvParamName = view.findViewById(R.id.tvParamName);
                TextView tvParamValue = view.findViewById(R.id.tvParamValue);
                Params p = body.getPARAMS().get(i);
                tvParamName.setText(p.getNAME());
                tvParamValue.setText(p.getVALUE());
                mLlParams.addView(view);
            }
        }
        // The favourite icon is read from the store on each load, so a change made elsewhere shows
        // when the screen returns.
        if (FavouritesStore.getInstance().isInFavourites(body)) {
            mIbFav.setImageResource(R.drawable.ic_favorite_active);
        } else {
            mIbFav.setImageResource(R.drawable.ic_favorite);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Formats a price for display: null becomes "-", a whole number loses its fraction, and
     * anything else gets two decimals; for example 150.0 gives "150" because its long value 150
     * equals it, while 99.5 gives "99.50" with the default locale's separator.
     */
    public String fmt(Double d) {
        if (d == null) return "-";
        // The comparison unboxes d and widens the long back to double, so it holds for whole
        // values, while fractional and NaN values fall to the two-decimal branch.
        if (d.longValue() == d)
            return String.format("%d", d.longValue());
        else
            return String.format("%.2f", d);
    }

    @OnClick(R.id.btnProductPrice)
    void onPriceClick() {
        if (mProductInfo == null) return;
        // An order can take a product only once a shop is chosen, and a missing or non-positive
        // price is refused before the order is touched.
        if (UserStore.getInstance().isShopSetted()) {
            if (mProductInfo.getPRICE() == null || mProductInfo.getPRICE() <= 0) {
                showToast("Извините, этот товар бесценный. Мы не можем Вам его продать");
                return;
            }
            // When checkShop rejects this product for the current order, the user is asked to
            // reset the order instead, with this fragment as the dialog target under request code
            // 101.
            if (OrderStore.getInstance().checkShop()) {
                OrderStore.getInstance().addToOrder(mProductInfo);
                showToast("Товар добавлен в корзину");
                notifyOrderChanged();
            } else {
                YesNoDialogFragment fragment = YesNoDialogFragment.newInstance("Сброс магазина",
                    "Вы пытаетесь добавить товар из магазина, отличающегося от текущего заказа. Текущий заказ будет сброшен. Продолжить");
                fragment.setTargetFragment(this, 101);
                fragment.show(getFragmentManager(), "clear");
            }
        } else {
            showToast("Необходимо выбрать магазин");
        }
    }

    /**
     * The host activity must be a BaseActivity, or this cast throws ClassCastException.
     */
    private void notifyOrderChanged() {
        ((BaseActivity) getActivity()).updateBages();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a positive answer to that dialog (request 101 with RESULT_OK) acts: the order is
        // emptied and bound to the user's currently chosen shop, then onPriceClick runs again so
        // the same checks run against the reset order.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            OrderStore.getInstance().clearOrder();
            OrderStore.getInstance().setShop(UserStore.getInstance().getShopId(), UserStore.getInstance().getShopName());
            onPriceClick();
        }
    }

    @OnClick(R.id.ibFav)
    public void onClickFav() {
        if (mProductInfo == null) return;
        if (FavouritesStore.getInstance().isInFavourites(mProductInfo)) {
            FavouritesStore.getInstance().deleteFromFav(mProductInfo);
        } else {
            FavouritesStore.getInstance().addToFav(mProductInfo);
        }
        // The icon comes from a fresh lookup after the toggle rather than from the branch taken,
        // so it shows whatever the store actually holds.
        if (FavouritesStore.getInstance().isInFavourites(mProductInfo)) {
            mIbFav.setImageResource(R.drawable.ic_favorite_active);
        } else {
            mIbFav.setImageResource(R.drawable.ic_favorite);
        }

    }

    @OnClick(R.id.btnProductWhereBuy)
    public void onClickWhereBuy() {
        if (mProductInfo == null) return;
        Intent i = new Intent(getActivity(), WhereBuyActivity.class);
        // Only the product's id goes to the where-to-buy screen, under the "product" extra key.
        i.putExtra("product", mProductInfo.getID());
        startActivity(i);
    }
}
