/*
 * Scans barcodes with a ZBar camera view placed inside the layout's content frame. The camera
 * starts in onResume and stops in onPause, and isStopped keeps each of these from running twice in
 * a row. Every decoded code that is all digits is looked up on the server. A product that is found
 * opens ProductDetailsActivity for the user's shop and finishes the hosting activity.
 */
package ru.renvoza.apk.ui.fragments.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.activity.ProductDetailsActivity;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.ProductInfo;
import ru.renvoza.apk.ui.fragments.BaseFragment;

public class ScannerFragment extends BaseFragment implements ZBarScannerView.ResultHandler {

	@Bind(R.id.content_frame)
	RelativeLayout mContentFrame;
	ZBarScannerView mScannerView;

	/**
	 * Starts true so that the first onResume starts the camera.
	 */
	private boolean isStopped = true;
	private String TAG = getClass().getSimpleName();

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_scanner, container, false);
		ButterKnife.bind(this, view);


		// A new scanner view is created with each view creation and added to the bound frame;
		// onResume then starts its camera.
		mScannerView = new ZBarScannerView(getActivity());
		mScannerView.setFlash(false);
		mScannerView.setAutoFocus(true);
		mContentFrame.addView(mScannerView);

		return view;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		startCamera();
	}

	@Override
	public void onPause() {
		super.onPause();
		stopCamera();
	}

	@Override
	public void handleResult(Result rawResult) {
		// Decoded contents are handed straight to the product lookup.
		Log.v(TAG, rawResult.getContents());
		String code = rawResult.getContents();
		searchProduct(code);
	}

	private void searchProduct(String query){
		// StringUtils.isNumeric rejects empty, null and non-digit text: "4601234" passes, while
		// "46-01" and "" show the wrong-code toast and make no request.
		if (!StringUtils.isNumeric(query)){
			showToast(getString(R.string.text_toast_wrongCode));
			return;
		}
		showProgressDialog(R.string.please_waite);
		AppMain.getClient().getProductInfoByCode(query).enqueue(new Callback<ProductInfo>() {
			@Override
			public void onResponse(Call<ProductInfo> call, Response<ProductInfo> response) {
				closeProgressDialog();
				// A response that isServerError counts as an error ends the handling here, so no
				// screen is opened.
				if (isServerError(response)) return;
				Intent intent = new Intent(getContext(), ProductDetailsActivity.class);
				// The details screen receives the found product's id and the shop id stored for
				// the user.
				intent.putExtras(ProductDetailsActivity.newInstance(response.body().getID(), UserStore.getInstance().getShopId()));
				startActivity(intent);
				// Finishing the host activity closes the scanner once the details screen is shown.
				getActivity().finish();
			}

			@Override
			public void onFailure(Call<ProductInfo> call, Throwable t) {
				closeProgressDialog();
				showToast(R.string.server_error);
			}
		});
	}

	private void startCamera() {
		// The null check covers calls made before the view exists; the flag stops a second start
		// on a running camera.
		if (mScannerView != null && isStopped) {
			Log.v(TAG, "Start scanner");
			mScannerView.setResultHandler(this);
			mScannerView.startCamera();
			isStopped = false;
		}
	}

	private void stopCamera() {
		if (mScannerView != null && !isStopped) {
			Log.v(TAG, "Stop scanner");
			mScannerView.stopCamera();
			isStopped = true;
		}
	}
}
