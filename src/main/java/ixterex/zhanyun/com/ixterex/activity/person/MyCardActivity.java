/*
 * Shows the signed-in user's membership cards, lets the user add a card through a custom dialog,
 * and lets the user unbind a card by long-pressing it. Every server call posts the user id, and
 * sometimes more fields, to the hotel RPC endpoint under a method name, and reports a failure as a
 * toast. initData loads the card list and the dialog's date options, then builds the add dialog. A
 * successful add or unbind calls getData again so the screen matches the server. The first card
 * returned fills the header views and the rest go to the RecyclerView, so an adapter position is
 * looked up in list, not in datas.
 */
package ixterex.zhanyun.com.ixterex.activity.person;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.MyCardAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.UiMethod;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelAddDate;
import ixterex.zhanyun.com.ixterex.model.ModelMyCard;
import ixterex.zhanyun.com.ixterex.until.CustomDialog;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class MyCardActivity extends WActivity {
    @BindView(R.id.rl_add_card)
    ImageView rlAddCard;
    @BindView(R.id.rl_my_card)
    RecyclerView RcMyCard;
    @BindView(R.id.sw_fresh)
    SwipeRefreshLayout swFresh;
    @BindView(R.id.main_CardId)
    TextView mainCardId;
    @BindView(R.id.main_card_validity)
    TextView mainCardValidity;
    private MyCardAdapter myCardAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Full card list from the last successful getData reply; element 0 is the card shown in the
     * header.
     */
    private List<ModelMyCard> datas = new ArrayList<>();
    /**
     * Date options filled by getDatas; this same list object is passed to the CustomDialog
     * constructor in initData.
     */
    private List<ModelAddDate> data_list = new ArrayList<>();
    private ModelMyCard[] CardList;
    /**
     * Cards from index 1 onward, handed to the adapter; long-press positions index into this list.
     */
    List<ModelMyCard> list;
    public CustomDialog customDialog;
    /**
     * Dialog input, one slot per field in id_edit order: name, card number, date, phone.
     */
    public String[] data = new String[4];
    /**
     * Id of the card most recently confirmed for unbinding.
     */
    int CardID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    public void bindView() {
        //设置标题
        getUiDelegate().setTextToView("我的会员卡", (TextView) findViewById(R.id.title));


        //刷新
        swFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        swFresh.setProgressViewOffset(false, 0, 100);
        // Shows the spinner for the load started in initData; getData's onFinish turns it off
        // again.
        swFresh.setRefreshing(true);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        linearLayoutManager = new LinearLayoutManager(getContext());
        RcMyCard.setLayoutManager(linearLayoutManager);
        myCardAdapter = new MyCardAdapter(getContext());
        myCardAdapter.setmOnItemClickView(new MyCardAdapter.OnItemClickView() {
            @Override
            public void onItemClick(View vieww, int position) {
            }

            @Override
            public void onItemLongClick(View v, int position) {
                // A long press asks for confirmation before any request is sent.
                removeCardAialog(position);
            }
        });
        RcMyCard.setAdapter(myCardAdapter);
        getData();
        getDatas();

        //对话框功能
        int[] id = {R.id.member_dialog_image_concel, R.id.member_dialog_bt_cancel, R.id.member_dialog_bt_confirm};
        // Built once and reused by every tap on the add button; it gets the three clickable ids in
        // id, the spinner id and data_list.
        customDialog = new CustomDialog(MyCardActivity.this, R.style.dialog_custom, R.layout.dialog_add_menber, id, R.id.member_dialog_Spinner, data_list);
        customDialog.setDate(R.id.member_dialog_edit_time);
        customDialog.setOnCenterItemClickListener(new CustomDialog.OnCustomItemClickListener() {
            final int[] id_edit = {R.id.member_dialog_edit_name, R.id.member_dialog_edit_number, R.id.member_dialog_edit_time, R.id.member_dialog_edit_phone};

            @Override
            public void OnCenterItemClick(CustomDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.member_dialog_image_concel:
                        customDialog.dismiss();
                        break;
                    case R.id.member_dialog_bt_cancel:
                        customDialog.dismiss();
                        break;
                    case R.id.member_dialog_bt_confirm:
                        // Each field is copied into data by its index, so the order of id_edit
                        // decides which slot holds which value.
                        for (int i = 0; i < id_edit.length; i++) {
                            EditText textView = (EditText) customDialog.findViewById(id_edit[i]);
                            data[i] = textView.getText().toString();
                        }
                        // Only name, card number and phone are required; the date in data[2] is
                        // sent even when empty.
                        if (data[0].equals("")) {
                            Toast.makeText(getContext(), "请输入用户名", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (data[1].equals("")) {
                            Toast.makeText(getContext(), "请输入卡号", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (data[3].equals("")) {
                            Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //------------------添加接口
                        getDatass(customDialog.src, data[0], data[1], data[2], data[3]);

                        // The dialog closes as soon as the request is sent; the server's answer
                        // shows later as a toast from getDatass.
                        customDialog.dismiss();
                        break;
                }
            }
        });
    }

    /**
     * 展示会员卡接口
     */
    private void getData() {
        List<ZYKeyValue> key = new LinkedList<>();
        key.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Stops the spinner started by bindView or by a pull-to-refresh.
                if (swFresh != null)
                    swFresh.setRefreshing(false);
            }

            @Override
            public void onSuccess(long netTag, String resultJson, boolean isMessage) {
                RPCBaseResultModelT<ModelMyCard> resultModelT = JSONUtil.fromJson(resultJson, new TypeToken<RPCBaseResultModelT<ModelMyCard>>() {
                });
                // A reply with no result or no list leaves the header and the adapter as they
                // were.
                if (resultModelT != null &&
                        resultModelT.getResult() != null
                        && resultModelT.getResult().getList() != null) {
                    // Cleared first so a reload replaces the cards instead of adding to them.
                    datas.clear();
                    datas.addAll(resultModelT.getResult().getList());
                    // With an empty list the header keeps its previous text, and the adapter gets
                    // an empty list below.
                    if (!datas.isEmpty()) {
                        mainCardId.setText(datas.get(0).getC_CardCode());
                        mainCardValidity.setText(datas.get(0).getValidityDate());
                    }


                    // Example: a reply with cards A, B and C puts A in the header and [B, C] in
                    // the adapter, so a long press at position 0 refers to B.
                    CardList = datas.toArray(new ModelMyCard[datas.size()]);
                    list = new ArrayList<>();
                    list.clear();
                    for (int i = 1; i < datas.size(); i++) {
                        list.add(CardList[i]);
                    }
                    myCardAdapter.setDatas(list);
                }
            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(errorMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, key, "Hotel.MembershipCard.List");
    }

    /**
     * 获取会员卡日期接口
     */
    private void getDatas() {
        List<ZYKeyValue> key = new LinkedList<>();
        key.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String resultJson, boolean isMessage) {
                RPCBaseResultModelT<ModelAddDate> resultModelT = JSONUtil.fromJson(resultJson, new TypeToken<RPCBaseResultModelT<ModelAddDate>>() {
                });
                if (resultModelT != null &&
                        resultModelT.getResult() != null
                        && resultModelT.getResult().getList() != null) {
                    // Adds to the list without clearing it first; initData is the only caller.
                    data_list.addAll(resultModelT.getResult().getList());
                }
            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(errorMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, key, "Hotel.MembershipCard.Date");
    }

    /**
     * 添加接口
     * 点击添加会员卡，提交信息到服务器
     */
    private void getDatass(int src, String data1, String data2, String data3, String data4) {
        List<ZYKeyValue> key = new LinkedList<>();
        key.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        key.add(new ZYKeyValue("brandID", src));
        key.add(new ZYKeyValue("userName", data1));
        key.add(new ZYKeyValue("cardCode", data2));
        key.add(new ZYKeyValue("date", data3));
        key.add(new ZYKeyValue("phone", data4));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String resultJson, boolean isMessage) {
                RPCBaseResultModelT<ModelAddDate> resultModelT = JSONUtil.fromJson(resultJson, new TypeToken<RPCBaseResultModelT<ModelAddDate>>() {
                });
                // The card list is reloaded after every successful reply, even one that carries an
                // error. The server's sub-message is then shown if an error is present.
                getData();
                if (resultModelT != null && resultModelT.getResult() != null
                        && resultModelT.getResult().getError() != null)
                    Toast.makeText(MyCardActivity.this, resultModelT.getResult().getError().getSubMsg(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                Toast.makeText(MyCardActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, key, "Hotel.MembershipCard.Add");
    }

    /**
     * 删除接口
     * 删除自己的会员卡
     */
    private void getDeleteData(int cardID) {
        List<ZYKeyValue> key = new LinkedList<>();
        key.add(new ZYKeyValue("userId", UserHelper.getInstance().getUser().getUserId()));
        key.add(new ZYKeyValue("MembershipCardID", cardID));
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String resultJson, boolean isMessage) {
                // The success toast is shown without reading resultJson, and the list is then
                // reloaded.
                UiMethod.create(getContext()).showToast("解绑成功");
                getData();
            }

            @Override
            public void onFailure(long netTag, String errorMsg, int errorCode, boolean isMessage) {
                getUiDelegate().showToast(errorMsg);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, key, "Hotel.MembershipCard.Remove");
    }


    /**
     * 删除对话框
     */
    private void removeCardAialog(final int position) {
        AlertDialog.Builder buider = new AlertDialog.Builder(getContext()); //先得到构造器
        buider.setTitle("提示"); //设置标题
        buider.setMessage("是否解绑该会员卡"); //设置内容
        buider.setPositiveButton("确定", new DialogInterface.OnClickListener() { //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is read when the user confirms, from list at the adapter position
                // captured at the long press.
                CardID = list.get(position).getMembershipCardId();
                getDeleteData(CardID);
            }
        });
        buider.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //按钮事件
                dialog.dismiss();
            }
        });
        //参数都设置完成了，创建并显示出来
        buider.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.rl_add_card)
    public void onViewClicked() {
        customDialog.show();
    }
}
