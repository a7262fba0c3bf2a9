/*
 * Shows an order form for a user who is not signed in, checks the entered name, email and phone,
 * and sends them with the current shop id and the product ids from OrderStore as a new order.
 * Tapping the date row opens a date picker whose answer chains into a time picker; both answers
 * are kept in fields and written into the time box as text. A successful reply swaps the form for
 * a result panel showing the sum and shop name, and empties the order, while a catalog button
 * closes the host activity with RESULT_OK.
 */
package ru.renvoza.apk.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.pinball83.maskededittext.MaskedEditText;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.apache.commons.lang3.time.DateFormatUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.renvoza.apk.AppMain;
import ru.renvoza.apk.R;
import ru.renvoza.apk.datamanagers.OrderStore;
import ru.renvoza.apk.datamanagers.UserStore;
import ru.renvoza.apk.models.OrderCreate;

public class OrderNoAuthFragment extends BaseFragment
        implements DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener  {

    /**
     * Hold the last picked date and time between onDateSet and onTimeSet; they stay zero until the
     * pickers have been used.
     */
    private int mYear;
    private int mMonthOfYear;
    private int mDayOfMonth;
    private int mHourOfDay;
    private int mMinute;
    private int mSecond;
    @Bind(R.id.etName) EditText mEtName;
    @Bind(R.id.etEmail) EditText mEtEmail;
    @Bind(R.id.etPhone) MaskedEditText mEtPhone;
    @Bind(R.id.etTime) EditText mEtTime;
    @Bind(R.id.etComment) EditText mEtComment;
    @Bind(R.id.llOrder) LinearLayout mLlOrder;
    @Bind(R.id.tvSumm) TextView mTvSumm;
    @Bind(R.id.tvResult) TextView mTvResult;
    @Bind(R.id.rlResult) RelativeLayout mRlResult;
    @Bind(R.id.llButtons) LinearLayout mLlButtons;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_order_without_auth, container, false);
        // Fills the @Bind fields from the inflated view; they must not be used before this call or
        // after onDestroyView unbinds them.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.llDate, R.id.btnRoute, R.id.btnOrder})
    public void onClick(View v) {
        // Dispatches the three ids bound to this method; the catalog button goes to the
        // no-argument overload instead.
        switch (v.getId()) {
            case R.id.btnRoute:
                onRoute();
                break;
            case R.id.btnOrder:
                onOrder();
                break;
            case R.id.llDate:
                onTime();
                break;
        }

    }

    private void onOrder() {
        String name = mEtName.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        String phone = "8" + mEtPhone.getUnmaskedText().trim();
        String comment = mEtComment.getText().toString().trim();
        String time = mEtTime.getText().toString().trim();

        // Checks run in the order name, email, phone and return at the first failure, so one tap
        // shows at most one toast.
        if(TextUtils.isEmpty(name)) {
            showToast("Имя не может быть пустым");
            return;
        }
        if(TextUtils.isEmpty(email)) {
            showToast("Email не может быть пустым");
            return;
        }

        // only the "8" prefix means no phone digits were entered
        if(phone.length() == 1) {
            showToast("Необходимо указать телефон");
            return;
        }

        showProgressDialog(R.string.please_waite);
        // The request carries the shop id, name, phone, email and product ids; Retrofit's enqueue
        // runs it in the background and delivers the callback on the main thread.
        Call<OrderCreate> call = AppMain.getClient().createOrderNoAuth(
                UserStore.getInstance().getShopId(),
                name, phone, email, OrderStore.getInstance().getProductIds());
        call.enqueue(new Callback<OrderCreate>() {
            @Override
            public void onResponse(Call<OrderCreate> call, Response<OrderCreate> response) {
                // The progress dialog is closed first in both callbacks, so it is dismissed after
                // a reply and after a network failure alike.
                closeProgressDialog();
                if(response.isSuccessful()) {
                    showToast(response.body().getSTATUS());
                    // The result panel is shown only on a successful response. On an error the
                    // form stays filled so the user can retry. A screen already left only empties
                    // the order.
                    if (getView() != null) {
                        showResultAndReset();
                    } else {
                        OrderStore.getInstance().clearOrder();
                    }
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

    private void onRoute() {
    }

    private void onTime() {
        // The date picker opens at today's date and reports back through onDateSet on this
        // fragment.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(OrderNoAuthFragment.this,
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        dpd.show(getActivity().getFragmentManager(), "date");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picker's month is zero-based, like Calendar.MONTH, so updateDate can use it
        // unchanged.
        this.mYear = year;
        this.mMonthOfYear = monthOfYear;
        this.mDayOfMonth = dayOfMonth;
        // A date alone does not change the text; the time picker opens next, preset to 10:00 in
        // 24-hour mode, and only its answer calls updateDate.
        TimePickerDialog tpd = TimePickerDialog.newInstance(OrderNoAuthFragment.this,
                10, 0, true);
        tpd.show(getActivity().getFragmentManager(), "time");
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        this.mHourOfDay = hourOfDay;
        this.mMinute = minute;
        this.mSecond = second;
        updateDate();
    }

    private void updateDate() {
        // Starts from the current instant and overwrites the date and time fields, so milliseconds
        // keep their present value; the pattern shows day, full month name in the default locale,
        // year, hours and minutes, so the stored seconds never appear.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, mYear);
        calendar.set(Calendar.MONTH, mMonthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, mDayOfMonth);
        calendar.set(Calendar.HOUR_OF_DAY, mHourOfDay);
        calendar.set(Calendar.MINUTE, mMinute);
        calendar.set(Calendar.SECOND, mSecond);
        mEtTime.setText(DateFormatUtils.format(calendar, "dd MMMM yyyy HH:mm"));
    }

    @OnClick(R.id.btnCatalog)
    public void onClick() {
        // Returns RESULT_OK to whatever started the host activity, then closes it.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void showResultAndReset() {
        // Hides the form and its buttons and shows the result panel; the sum is read before
        // clearOrder is called.
        mLlOrder.setVisibility(View.GONE);
        mRlResult.setVisibility(View.VISIBLE);
        mLlButtons.setVisibility(View.GONE);
        mTvSumm.setText("Стоимость покупки " + OrderStore.getInstance().getSumm() + " ₽");
        mTvResult.setText("Спасибо, Ваш заказ оформлен!\n" +
                "Вы сможете забрать его по адресу \n" + UserStore.getInstance().getShopName());
        OrderStore.getInstance().clearOrder();
    }
}
