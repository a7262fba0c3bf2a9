/*
 * Shows the basket held by OrderStore and lets the user change counts, remove items, clear the
 * basket and send it as an order. Deletion, clearing and sending are each confirmed through a
 * YesNoDialogFragment that has this fragment as its target; onActivityResult acts on the matching
 * request code. After each store change, updateUI refreshes the shop name, the list and the
 * rounded total. The hosting activity must implement OnOrderListener, which is told when counts
 * change and when the user wants to add products.
 */
package ru.renvoza.apk.ui.fragments.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.MainActivity;
import ru.renvoza.apk.activity.OrderNoAuthActivity;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.OrderCreate;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.ui.adapters.OrderAdapter;
import ru.renvoza.apk.ui.fragments.BaseFragment;
import ru.renvoza.apk.ui.fragments.dialogs.YesNoDialogFragment;
import ru.renvoza.apk.utils.Log;

public class OrderFragment extends BaseFragment implements OrderAdapter.OnOrderClickListener {

	/**
	 * Request codes set on the confirmation dialogs and matched in onActivityResult.
	 */
	public static final int CODE_DELETE = 101;
	public static final int CODE_CLEAR = 102;
	public static final int CODE_SEND_TO_SERVER = 123;

	/**
	 * Position waiting for delete confirmation, or null when none is pending; onMinus sets it and
	 * onActivityResult consumes and clears it.
	 */
	private Integer mPosOnDel = null;

	@Bind(R.id.lvOrder) ListView mLvOrder;
	@Bind(R.id.tvOrderSumm) TextView mTvOrderSumm;
	@Bind(R.id.tvShop) TextView mTvShopName;
	@Bind(R.id.llBottom) LinearLayout mLlBottom;

	private OnOrderListener mListener;

	private OrderAdapter mOrderAdapter;
	/**
	 * The adapter is built once over the list OrderStore returns in onCreate; updateUI only
	 * notifies the adapter and never fetches a new list.
	 */
	private List<ProductInfo> mOrderList;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_order, container, false);
		ButterKnife.bind(this, view);

		// onCreate runs before onCreateView, so the adapter already exists when it is attached
		// here.
		mLvOrder.setAdapter(mOrderAdapter);

		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mOrderList = OrderStore.getInstance().getOrderList();
		mOrderAdapter = new OrderAdapter(getContext(), mOrderList, this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		updateUI();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateUI();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		ButterKnife.unbind(this);
	}

	@Override
	public void onPlus(ProductInfo product, int position) {
		// The store is changed first so that updateUI and the listener see the new count.
		OrderStore.getInstance().incProduct(position);
		updateUI();
		mListener.onCountChanged();
	}

	@Override
	public void onMinus(ProductInfo product, int position) {

		// A result of 0 does not remove the item here: the position is kept and the user is asked
		// whether to delete it.
		int res = OrderStore.getInstance().decProduct(position);

		updateUI();
		mListener.onCountChanged();

		if (res == 0) {
			mPosOnDel = position;
			YesNoDialogFragment ynd = YesNoDialogFragment.newInstance("Удаление", "Вы хотите удалить товар из корзины?");
			ynd.setTargetFragment(this, CODE_DELETE);
			ynd.show(getFragmentManager(), "delete");
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		if (context instanceof Activity) {
			// mListener stays null for a non-Activity context, and the cast fails at attach time
			// if the activity does not implement OnOrderListener.
			mListener = (OnOrderListener) context;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Deletion happens only on OK with a pending position; clearing the position afterwards
		// stops a repeated result from deleting a second item.
		if (requestCode == CODE_DELETE && resultCode == Activity.RESULT_OK) {
			if (mPosOnDel != null) {
				OrderStore.getInstance().deleteProduct(mPosOnDel);
				mPosOnDel = null;
				updateUI();
			}
		}

		if (requestCode == CODE_CLEAR && resultCode == Activity.RESULT_OK) {
			OrderStore.getInstance().clearOrder();
			updateUI();
		}

		if (requestCode == CODE_SEND_TO_SERVER && resultCode == Activity.RESULT_OK) {
			// The order goes out only after the user confirms the dialog opened in onSend.
			sendOrderToServer();
		}
	}

	private void updateUI(){

		// The order is sent to the user's shop, so that is the shop shown.
		mTvShopName.setText(!TextUtils.isEmpty(UserStore.getInstance().getShopName()) ?
				                    UserStore.getInstance().getShopName() :
				                    "Магазин не выбран");

		mOrderAdapter.notifyDataSetChanged();

		// The total is rounded to a whole number before formatting: 149.5 becomes "150" and 149.49
		// becomes "149".
		double sum = OrderStore.getInstance().getSumm().doubleValue();
		String summaString = String.valueOf(Math.round(sum));
		mTvOrderSumm.setText( String.format( getString(R.string.text_product_price_format), summaString));
	}

	@OnClick({R.id.btnOrderAdd, R.id.btnOrderClear, R.id.btnOrderSend})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnOrderAdd:
				onAdd();
				break;
			case R.id.btnOrderClear:
				onClear();
				break;
			case R.id.btnOrderSend:
				onSend();
				break;
		}
	}

	/**
	 * There are three outcomes: an empty id string shows a toast, a logged-in user gets a
	 * confirmation dialog, and anyone else is sent to OrderNoAuthActivity. That activity is
	 * started from the host activity with REQUEST_ORDER_NO_AUTH, so its result goes to the
	 * activity and not to this fragment.
	 */
	private void onSend(){
		String ids = OrderStore.getInstance().getProductIds();
		Log.d("ids", ids);
		if (TextUtils.isEmpty(ids)) {
			showToast("Заказ не может быть пустым");
		} else {
			if (UserStore.getInstance().isLogined()) {
				YesNoDialogFragment ynd = YesNoDialogFragment.newInstance("Отправка заказа", "Заказ будет отправлен в магазин. Продолжить?");
				ynd.setTargetFragment(this, CODE_SEND_TO_SERVER);
				ynd.show(getFragmentManager(), "send");
			} else {
				Intent intent = new Intent(getActivity(), OrderNoAuthActivity.class);
				getActivity().startActivityForResult(intent, MainActivity.REQUEST_ORDER_NO_AUTH);
			}
		}
	}

	private void sendOrderToServer() {
		// The ids are read again at confirmation time, so the request reflects the basket as it is
		// when the user agrees.
		String ids = OrderStore.getInstance().getProductIds();

		showProgressDialog(R.string.please_waite);
		// The order is sent with the user's id, token and shop id, plus the product id string from
		// OrderStore.
		AppMain.getClient().createOrder(UserStore.getInstance().getUserId(),
				                        UserStore.getInstance().getUserToken(),
				                        UserStore.getInstance().getShopId(),
				                        ids).
				enqueue(new Callback<OrderCreate>() {
					@Override
					public void onResponse(Call<OrderCreate> call, Response<OrderCreate> response) {
						closeProgressDialog();
						if (response.isSuccessful()) {
							// On success the status text from the response body is shown, and then
							// the basket is emptied.
							showToast(response.body().getSTATUS());
							OrderStore.getInstance().clearOrder();
							// A screen left meanwhile shows the empty basket when made again.
							if (getView() == null) return;
							updateUI();
							mListener.onCountChanged();
						} else {
							showToast(R.string.server_error);
						}
					}

					@Override
					public void onFailure(Call<OrderCreate> call, Throwable t) {
						closeProgressDialog();
						showToast(R.string.server_error);
					}
				});
	}

	private void onAdd(){
		// Adding products is left to the activity through the listener.
		mListener.onAddProduct();
	}

	private void onClear() {
		YesNoDialogFragment ynd = YesNoDialogFragment.newInstance("Очистка корзины", "Вы действительно хотите очистить корзину?");
		ynd.setTargetFragment(this, CODE_CLEAR);
		ynd.show(getFragmentManager(), "clear");
	}

	/**
	 * Implemented by the hosting activity, which receives add requests and a signal each time the
	 * basket's counts change.
	 */
	public interface OnOrderListener {
		void onAddProduct();

		void onCountChanged();
	}
}
