/*
 * Collects the details of an invoice, either general or special, checks them and posts them to the
 * user-center RPC service as one pipe-joined string. When the launching intent carries extras, the
 * screen reads an invoiceId, fetches that invoice through User.InvoiceDetails and fills the form
 * with it. A later save then sends an edit (action 2) for that id instead of an add (action 1).
 * The radio-group listener keeps typeInvoice in step with the checked button, and onViewClicked
 * reads it together with the text fields to build addData just before addData(...) sends it.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.lljjcoder.citylist.Toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.CommonUtils;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelUserInvoiceManage;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class AddInvoiceInformationActivity extends WActivity {

    @BindView(R.id.title)
    TextView title;

    /**
     * 普票
     */
    @BindView(R.id.rb_general_ticket)
    RadioButton rbGeneralTicket;
    /**
     * 专票
     */
    @BindView(R.id.rb_special_ticket)
    RadioButton rbSpecialTicket;
    /**
     * 发票别名
     */
    @BindView(R.id.et_nickname)
    EditText etNickname;
    /**
     * 姓名
     */
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * 纳税人识别号
     */
    @BindView(R.id.et_identification_number)
    EditText etIdentificationNumber;
    /**
     * 地址
     */
    @BindView(R.id.et_address)
    EditText etAddress;
    /**
     * 电话号码
     */
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    /**
     * 开户行
     */
    @BindView(R.id.et_opening_bank)
    EditText etOpeningBank;
    /**
     * 账号
     */
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    @BindView(R.id.rg_my_check)
    RadioGroup rgMyCheck;
    /**
     * 保存按钮
     */
    @BindView(R.id.tv_ok)
    TextView tvOk;
    /**
     * Invoice kind sent as the first field of addData: 1 when the button labelled 普票 is checked
     * and 2 otherwise. It starts at 1, so a form whose buttons were never touched posts 1.
     */
    private int typeInvoice = 1;
    /**
     * Pipe-joined form contents, read by addData(...) as invoiceInfo. It is built in onViewClicked
     * only after every check passes, so it stays null until the first valid save.
     */
    private String addData = null;
    /**
     * -1 means no invoice came in the intent, so saving adds a new one. Any id read from the
     * extras switches saving to an edit of that id.
     */
    private int invoiceId = -1;
    /**
     * Loading dialog for the detail fetch in modifyData. onFinish dismisses it, and so does
     * onFailure when it shows a message.
     */
    private ProgressDialog pd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_invoice_information;
    }

    @Override
    public void bindView() {
        title.setText("添加发票信息");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Maps the checked button to typeInvoice by its displayed text, not by its id, so any
        // button whose text is not exactly 普票 counts as type 2. The listener also fires when
        // modifyData prefills the buttons with setChecked, which keeps typeInvoice matching the
        // loaded invoice.
        rgMyCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton b = (RadioButton) findViewById(radioButtonId);
                if (b.getText().toString().equals("普票")) {
                    typeInvoice = 1;
                } else {
                    typeInvoice = 2;

                }
            }
        });
        // Extras mean an existing invoice is being edited: its id is kept for the save and its
        // details are loaded into the form. If the extras lack the key, Bundle.getInt returns 0,
        // which also selects the edit path. Position 0 picks the first entry of the returned list.
        if (getIntent().getExtras() != null) {
            invoiceId = getIntent().getExtras().getInt("invoiceId");
            modifyData(invoiceId, 0);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind assigns every @BindView field and attaches the save-button click
        // handler, once super.onCreate has returned.
        ButterKnife.bind(this);
    }

    /**
     * Posts User.InvoiceAction with the current addData string; the first argument goes out as
     * invoiceId and actionType picks add or edit. A success closes the screen. A failure keeps it
     * open with the entered values and shows the server message only when isMessage is set.
     */
    public void addData(int invoiceId, int actionType) {
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("invoiceId", invoiceId));
        params.add(new ZYKeyValue("actionType", actionType)); // 1 新增 2 修改
        params.add(new ZYKeyValue("invoiceInfo", addData));
        NetSendToolRPC tool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                AddInvoiceInformationActivity.this.finish();
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                if (isMessage) {
                    ToastUtils.a(getContext(), message);
                }
            }
        });
        tool.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.InvoiceAction");
    }


    /**
     * Fetches the details for invoiceId and copies entry number position of the returned list into
     * the form. The chained checks skip filling when the result is null, has no list, or the list
     * has no entry at position; the form is then left as it was.
     */
    public void modifyData(int invoiceId, final int position) {
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        params.add(new ZYKeyValue("invoiceId", invoiceId));
        pd = CommonUtils.showProgressDialog(getContext(), "数据加载中...");
        pd.show();
        NetSendToolRPC tool = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                pd.dismiss();
            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                RPCBaseResultModelT<ModelUserInvoiceManage> result = JSONUtil.fromJson(message, new TypeToken<RPCBaseResultModelT<ModelUserInvoiceManage>>() {
                });
                if (result != null && result.getResult() != null && result.getResult().getList()!=null && result.getResult().getList().size() > position) {
                    List<ModelUserInvoiceManage> needList = new ArrayList<>();
                    needList.clear();
                    needList.addAll(result.getResult().getList());
                    // 用查询到的发票信息填充界面
                    if (needList.get(position).getInvoiceType() == 1) {
                        // Type 1 checks the general button and any other value checks the special
                        // one. The group listener then updates typeInvoice to match.
                        rbGeneralTicket.setChecked(true);
                        rbSpecialTicket.setChecked(false);
                    } else {
                        rbGeneralTicket.setChecked(false);
                        rbSpecialTicket.setChecked(true);
                    }
                    etNickname.setText(needList.get(position).getInvoiceName());
                    etName.setText(needList.get(position).getTrueName());
                    etIdentificationNumber.setText(needList.get(position).getTaxpayerNumber());
                    etAddress.setText(needList.get(position).getAddress());
                    etTelephone.setText(needList.get(position).getPhone());
                    etOpeningBank.setText(needList.get(position).getOpeningBank());
                    etAccountNumber.setText(needList.get(position).getAccountNumber());

                }

            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                if (isMessage) {
                    pd.dismiss();
                    ToastUtils.a(getContext(), message);
                }
            }
        });
        tool.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL, params, "User.InvoiceDetails");
    }


    /**
     * 验证手机号
     */
    public static boolean isMobileNO(String mobiles) {
        // Accepts exactly 11 digits that begin with one of the listed prefixes: 130-139, 145, 147,
        // 150-159, 176-178 or 180-189. For example 13012345678 passes (130 plus eight digits),
        // while 16012345678 fails on its prefix and a ten-digit number fails on length.
        Pattern p = Pattern
                .compile("^(13[0-9]|14[57]|15[0-9]|17[6-8]|18[0-9])[0-9]{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        // The checks run in order and stop at the first failure, so each tap shows at most one
        // toast. Required fields only need a nonzero length, so input made only of spaces passes.
        // The phone must also match isMobileNO.
        if (etNickname.getText().toString().length() == 0) {
            ToastUtils.a(getContext(), "别称不能为空");
        } else if (etName.getText().toString().length() == 0) {
            ToastUtils.a(getContext(), "姓名不能为空");
        } else if (etIdentificationNumber.getText().toString().length() == 0) {
            ToastUtils.a(getContext(), "识别号不能为空");
        } else if (etAddress.getText().toString().length() == 0) {
            ToastUtils.a(getContext(), "地址不能为空");
        } else if (!isMobileNO(etTelephone.getText().toString())) {
            ToastUtils.a(getContext(), "输入正确电话号码");
        } else if (etOpeningBank.getText().toString().length() == 0) {
            ToastUtils.a(getContext(), "开户行不能为空");
        } else if (etAccountNumber.getText().toString().length() == 0) {
            ToastUtils.a(getContext(), "账号不能为空");
        } else {
            // Joins the fields with | in a fixed order: type, alias, name, taxpayer number,
            // address, phone, bank, account. For example, a general invoice yields
            // 1|alias|name|number|address|phone|bank|account, eight parts in all.
            addData = typeInvoice + "|" + etNickname.getText().toString() + "|" + etName.getText().toString() + "|" +
                    etIdentificationNumber.getText().toString() + "|" + etAddress.getText().toString() + "|" + etTelephone.getText().toString()
                    + "|" + etOpeningBank.getText().toString() + "|" + etAccountNumber.getText().toString();

            // invoiceId stays -1 unless an id came from the intent, so this chooses between add
            // and edit. For an add, the user's id is passed as the invoiceId argument.
            if (invoiceId == -1) {
                //新增发票信息
                addData(UserHelper.getInstance().getUser().getUserId(), 1);
            } else {
                //修改发票信息
                addData(invoiceId, 2);
            }

        }

    }


}
