/*
 * Collects a service request for one company and posts it to the server. The company id comes in
 * the launch intent. initData then fetches that company's services into dialogList, which backs a
 * single-column picker. Text watchers on the address, contact and number fields, plus the picker's
 * select callback, keep four boolean flags current. The send button reads those flags in
 * checkButtonStatus; only when all pass and the number matches the simple mobile pattern does
 * postServerData send the form, close this screen and open the success screen with the chosen
 * service name.
 */
package com.sydevan.app.ui.feature;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.sydevan.app.R;
import com.sydevan.app.common.MyActivity;
import com.sydevan.app.dataRespone.http.Api;
import com.sydevan.app.dataRespone.http.ApiUrl;
import com.sydevan.app.dataRespone.http.MyCallback;
import com.sydevan.app.dataRespone.http.dto.CompanyAllServiceDTO;
import com.sydevan.app.dataRespone.http.dto.ObjectDTO;
import com.sydevan.app.dataRespone.shared.LoginHelper;
import com.sydevan.app.helper.SpannableStringUtils;
import com.hjq.bar.TitleBar;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public final class ReleaseDemandActivity extends MyActivity {
    /**
     * Intent extra key shared by start() and initView() for the company id.
     */
    private static final String COMPANY_ID = "companyId";

    @BindView(R.id.toolbar)
    TitleBar toolbar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_contact)
    TextView tvContact;
    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_gongziyuqi)
    EditText etGongziyuqi;
    @BindView(R.id.tv_qita)
    TextView tvQita;
    @BindView(R.id.et_xuqiu)
    EditText etXuqiu;
    @BindView(R.id.bt_send)
    Button bt_send;
    @BindView(R.id.tv_fuwu_type)
    TextView tv_fuwu_type;
    @BindView(R.id.ll_select)
    View ll_select;
    @BindView(R.id.tv_select)
    TextView tv_select;

    /**
     * Each flag is true while its field is non-empty, and only checkButtonStatus reads them;
     * whitespace-only text counts as filled, since only the length is tested.
     */
    private boolean addressOk;
    private boolean contactOk;
    private boolean phoneNumberOk;//号码不为空则认为ok
    /**
     * Set by the picker callback and never reset, so once a service is chosen, later picks only
     * swap tempDialogSelectBean.
     */
    private boolean serviceTypeOk;
    private int companyId;//公司的id
    /**
     * Last picked service: its id is sent as service_id and its name is passed to the success
     * screen; it stays null until a pick is made, which serviceTypeOk guards before sending.
     */
    private CompanyAllServiceDTO.DataBean tempDialogSelectBean;//上一次的选中结果


    /**
     * Launches the form for the given company, with the id carried as the COMPANY_ID extra.
     */
    public static void start(Context context, int companyId) {
        Intent intent = new Intent(context, ReleaseDemandActivity.class);
        intent.putExtra(COMPANY_ID, companyId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_demand;
    }

    @Override
    protected int getTitleId() {
        return R.id.toolbar;
    }

    @Override
    protected void initView() {
        // Falls back to -1 when the extra is absent, and that value is then sent unchanged as
        // company_id in both requests.
        companyId = getIntent().getIntExtra(COMPANY_ID, -1);
        // Styles the labels of the four fields that checkButtonStatus requires.
        SpannableStringUtils.setTextHeadRed(tvAddress);
        SpannableStringUtils.setTextHeadRed(tvContact);
        SpannableStringUtils.setTextHeadRed(tvNumber);
        SpannableStringUtils.setTextHeadRed(tv_fuwu_type);

        // Attached before any typing so the flags follow every edit from the start.
        addTextWatcherAddress();
        addTextWatcherContact();
        addTextWatcherNumber();

        // The button is never disabled; validation runs on each click and reports only the first
        // missing item as a toast.
        bt_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkButtonStatus();
            }
        });
        ll_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDailog();
            }
        });
    }

    /**
     * Kept as a field because the custom layout's buttons, wired inside the builder, must call
     * back into the built picker.
     */
    private OptionsPickerView pvCustomOptions;

    /**
     * 自定义布局弹窗
     */
    private void showPickerDailog() {
        // 隐藏软键盘
        KeyboardUtils.hideSoftInput(this);

        // A new picker is built on every tap and filled with the current dialogList, so a list
        // that arrives after an earlier tap shows up on the next one.
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With an empty list there is nothing at options1, so the tap is ignored and
                // serviceTypeOk keeps its old value.
                if (dialogList.size() == 0) return;
                serviceTypeOk = true;
                // options1 is the wheel row index; picking the third service gives options1 = 2
                // and so dialogList.get(2).
                tempDialogSelectBean = dialogList.get(options1);
                tv_select.setText(tempDialogSelectBean.getService_name());
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel_dialog);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData pushes the wheel's current position to the select
                                // listener above, which records the choice; cancel only dismisses,
                                // leaving any earlier pick in place.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setOutSideCancelable(true)
                .setContentTextSize(18)
                .setTitleSize(16)
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .build();

        pvCustomOptions.setPicker(dialogList);
        pvCustomOptions.show();
    }

    private void addTextWatcherNumber() {
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here; the number's format is checked at send time.
                if (TextUtils.isEmpty(s)) {
                    phoneNumberOk = false;
                } else {
                    phoneNumberOk = true;
                }
            }
        });
    }

    private void addTextWatcherContact() {
        etContact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    contactOk = false;
                } else {
                    contactOk = true;
                }
            }
        });
    }

    private void addTextWatcherAddress() {
        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    addressOk = false;
                } else {
                    addressOk = true;
                }
            }
        });
    }

    /**
     * Checks run in a fixed order and the first failure wins. With address and contact filled and
     * the number 123, phoneNumberOk is true but isMobileSimple rejects it, so the wrong-number
     * toast shows and nothing is sent.
     */
    private void checkButtonStatus() {
        if (!addressOk) {
            ToastUtils.showShort("请填写服务地址");
        } else if (!contactOk) {
            ToastUtils.showShort("请填写联系人");
        } else if (!phoneNumberOk) {
            ToastUtils.showShort("请填写手机号码");
        } else if (!RegexUtils.isMobileSimple(etNumber.getText().toString())) {
            ToastUtils.showShort("请填写正确的手机号码");
        } else if (!serviceTypeOk) {
            ToastUtils.showShort("请选择服务类型");
        } else {
            // Reached only when all flags are true, so tempDialogSelectBean is set for
            // postServerData.
            postServerData();
        }
    }

    /**
     * Sends the form as POST params; salary and content are optional and go as whatever text they
     * hold, possibly empty.
     */
    private void postServerData() {
        HttpParams params = new HttpParams();
        params.put("token", LoginHelper.getToken());
        params.put("user_id", LoginHelper.getUserId());
        params.put("company_id", companyId);
        params.put("service_id", tempDialogSelectBean.getId());
        params.put("city", etAddress.getText().toString());
        params.put("contacts", etContact.getText().toString());
        params.put("tel", etNumber.getText().toString());
        params.put("salary", etGongziyuqi.getText().toString());
        params.put("content", etXuqiu.getText().toString());
        // showLoading is paired with showComplete in both callbacks, so the loading state ends on
        // success and on failure alike.
        showLoading();
        Api.post(getActivity(), ApiUrl.FABU_XUQIU, params, new MyCallback<ObjectDTO>() {
            @Override
            public void onSuccess(ObjectDTO response) {
                showComplete();
                toast(response.getMessage());
                // On success the form closes and the success screen opens, given the picked
                // service's name.
                finish();
                ReleaseDemandSuccessActivity.start(getActivity(), tempDialogSelectBean.getService_name());
            }

            @Override
            public void onError(Response<ObjectDTO> response) {
                // super.onError keeps MyCallback's shared error handling, and the form stays open
                // so the user can send again.
                super.onError(response);
                showComplete();
            }
        });
    }

    /**
     * Starts empty so the picker and its index guard work before the fetch returns; getServerData
     * replaces this reference rather than filling the list.
     */
    private List<CompanyAllServiceDTO.DataBean> dialogList = new ArrayList<>();

    @Override
    protected void initData() {
        // getServerData reads companyId, so it relies on initView having set it first.
        getServerData();
    }

    private void getServerData() {
        HttpParams params = new HttpParams();
        params.put("company_id", companyId);
        showLoading();
        Api.post(getActivity(), ApiUrl.HUO_QU_SERVICE, params, new MyCallback<CompanyAllServiceDTO>() {
            @Override
            public void onSuccess(CompanyAllServiceDTO response) {
                // Replaces the list that the next picker will show.
                dialogList = response.getData();
                showComplete();
            }

            @Override
            public void onError(Response<CompanyAllServiceDTO> response) {
                // On failure dialogList stays empty, so the picker opens with nothing to pick and
                // serviceTypeOk cannot become true.
                super.onError(response);
                showComplete();
            }
        });
    }
}
