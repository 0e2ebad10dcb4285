/*
 * Lets the user create, edit or delete a shipping address. initData reads the launching intent's
 * "code" extra to choose add or edit mode and fills the form in edit mode. It also builds a city
 * picker whose selection is turned into a region id by looking the province, city and district up
 * in the bundled city.json. The fields code, province, city, district and Id carry that state to
 * onViewClicked. That method validates the inputs and sends a save or delete request through
 * NetSendToolRPC, and a success reported with a message closes the screen.
 */
package ixterex.zhanyun.com.ixterex.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.citypickerview.widget.CityPicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

public class Add_AddressAcitivity extends WActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.tv_photo)
    TextView tvPhoto;
    @BindView(R.id.ed_photo)
    EditText edPhoto;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.tv_region_choise)
    TextView tvRegionChoise;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ed_address)
    EditText edAddress;
    @BindView(R.id.btn_address_save)
    Button btnAddressSave;
    @BindView(R.id.btn_address_add)
    Button btnAddressAdd;
    @BindView(R.id.btn_address_delete)
    Button btnAddressDelete;
    private CityPicker cityPicker;
    /**
     * Address id sent by the save and delete requests. It stays 0 unless edit mode reads it from
     * the extras.
     */
    public int Id = 0;
    private String zipCode = null;



    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    public void bindView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
       // Requires extras containing "code". Edit mode also reads "Name", "Phone", "Detail", "Area"
       // and the ints "Id" and "RegionId".
       Bundle bundle = getIntent().getExtras();
       // Only "0" and "1" are handled. Any other code leaves the title and button visibility as
       // the layout defines them, but still builds the picker.
       if(bundle.getString("code").toString().equals("0")){
           title.setText("添加地址");
       }else if(bundle.getString("code").toString().equals("1")){
           title.setText("修改地址");
           // Edit mode swaps the add button for save and delete, both of which send Id with their
           // requests.
           btnAddressAdd.setVisibility(View.GONE);
           btnAddressSave.setVisibility(View.VISIBLE);
           btnAddressDelete.setVisibility(View.VISIBLE);
           edName.setText(bundle.get("Name").toString());
           edPhoto.setText(bundle.get("Phone").toString());
           edAddress.setText(bundle.get("Detail").toString());
           // The region text and its id are restored, so saving without picking keeps the region.
           tvRegionChoise.setText(bundle.get("Area").toString());
           // Bundle.getInt returns 0 for a missing key, so an absent "RegionId" makes the region
           // code "0".
           Id = bundle.getInt("Id");
           code = String.valueOf(bundle.getInt("RegionId"));
       }
        // Built once here and shown later when the region row is clicked.
        cityPicker = new CityPicker.Builder(getContext())
                .c(20)
                .c("地址选择")
                .a(0xA0000000)
                .a("#FFFFFF")
                .b("#000000")
                .a(0xA0000000)
                .g("#000000")
                .h("#000000")
                .d("广东省")
                .e("广州市")
                .f("天河区")
                  .b(Color.parseColor("#000000"))
                .b(true)
                .c(false)
                .d(false)
                .d(7)
                .e(10)
                .a(false)

                .a();
        cityPicker.a(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                 province = citySelected[0];
                //城市
                 city = citySelected[1];
                //区县
                district = citySelected[2];
                // code is cleared before the lookup, so afterwards a non-null value means this
                // selection matched. The old value is kept to restore on a miss.
                String previous = code;
                code = null;

                try {


                // A district picked as 其他 is searched in city.json under the name 其他区.
                if(district.equals("其他")){
                    getJsonDate(province,city,"其他区");
                }else {
                    getJsonDate(province,city,district);

                }
                } catch (UnsupportedEncodingException e) {
                    // An encoding failure leaves code null, so the fallback below restores the
                    // previous region.
                    Toast.makeText(getContext(),"请重试",Toast.LENGTH_SHORT).show();
                }
                // The text is shown only if the lookup found an id. Otherwise `code` and the text
                // keep their previous values.
                if (code != null) {
                    tvRegionChoise.setText(province+city+district);
                } else {
                    code = previous;
                }
            }

            @Override
            public void onCancel() {

            }
        });

    }

    /**
     * Region id taken from city.json for the last picked district, or in edit mode the address's
     * own region. It is null until one is known.
     */
    public String code;
    public  String province;
    public  String city;
    public   String district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the content view and attaches onViewClicked to the four
        // ids listed on it.
        ButterKnife.bind(this);

    }


    /**
     * Save and add run the same checks in the same order: name, phone, region text, then address
     * detail. The first empty one is toasted and nothing is sent. The region check reads the
     * displayed text, which is only set together with a found code or restored in edit mode.
     */
    @OnClick({R.id.tv_region_choise, R.id.btn_address_save,R.id.btn_address_add,R.id.btn_address_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_region_choise:
                cityPicker.show();
                break;
                case R.id.btn_address_save:
                if(edName.getText().toString().length() == 0){

                    getUiDelegate().toastShort("用户名不能为空");
                }else if(edPhoto.getText().toString().length() == 0){

                    getUiDelegate().toastShort("电话不能为空");
                }else if(tvRegionChoise.getText().toString().length() == 0){

                    getUiDelegate().toastShort("地区不能为空");
                }else if(edAddress.getText().toString().length() == 0){
                    getUiDelegate().toastShort("地址不能为空");
                }else {
                    // Save passes the current Id, which in edit mode is the edited address's id
                    // from the extras.
                    AddData(Id,edName.getText().toString(),code,edAddress.getText().toString(),edPhoto.getText().toString());
                }
                break;
            case R.id.btn_address_add:
                if(edName.getText().toString().length() == 0){

                    getUiDelegate().toastShort("用户名不能为空");
                }else if(edPhoto.getText().toString().length() == 0){

                    getUiDelegate().toastShort("电话不能为空");
                }else if(tvRegionChoise.getText().toString().length() == 0){

                    getUiDelegate().toastShort("地区不能为空");
                }else if(edAddress.getText().toString().length() == 0){
                    getUiDelegate().toastShort("地址不能为空");
                }else {
                    // Add uses the overload without an id, which puts 0 in the request's "id".
                    AddData(edName.getText().toString(),code,edAddress.getText().toString(),edPhoto.getText().toString());
                }
                break;
            case R.id.btn_address_delete:
                // Delete sends only the user id and Id, with no field checks and no confirmation
                // step.
                deleData(Id);
                break;
        }
    }
    //新建地址
    private void AddData(String tag,String regionID,String detailShipaddress,String phone){
        List<ZYKeyValue> params = new ArrayList<>();
        // userId is taken from the user info held by the UserHelper singleton at the moment of the
        // click.
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUserInfo().getUserId()));
        params.add(new ZYKeyValue("id", 0));
            params.add(new ZYKeyValue("name", tag));
            params.add(new ZYKeyValue("regionId", regionID));
            params.add(new ZYKeyValue("areadetail", detailShipaddress));
            params.add(new ZYKeyValue("zipcode", zipCode));
        params.add(new ZYKeyValue("celphone", phone));

        NetSendToolRPC netSendToolRPC =  new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // The toast and finish() run only when isMessage is true. Otherwise the result is
                // ignored and the screen stays open.
                if (isMessage) {
                    getUiDelegate().toastShort("添加成功");
                    finish();
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // Failures show the returned message only when isMessage is set. Otherwise nothing
                // is shown and the form stays filled for another try.
                if (isMessage) {
                    getUiDelegate().toastShort(message);
                }
            }
        });


        // Posts to the user-center URL, with the RPC method name as the third argument.
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL,params,"User.Address.SaveAddress");
    }
    //修改地址
    private void AddData(int id,String tag,String regionID,String detailShipaddress,String phone){
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUserInfo().getUserId()));
        params.add(new ZYKeyValue("id", id));
        params.add(new ZYKeyValue("name", tag));
        params.add(new ZYKeyValue("regionId", regionID));
        params.add(new ZYKeyValue("areadetail", detailShipaddress));
        params.add(new ZYKeyValue("zipcode", zipCode));
        params.add(new ZYKeyValue("celphone", phone));

        NetSendToolRPC netSendToolRPC =  new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                if (isMessage) {

                    getUiDelegate().toastShort("修改成功");
                    finish();
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                if (isMessage) {
                    getUiDelegate().toastShort(message);
                }
            }
        });


        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL,params,"User.Address.SaveAddress");
    }
    //删除地址
    private void deleData(int id){
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", UserHelper.getInstance().getUserInfo().getUserId()));
                params.add(new ZYKeyValue("id", id));
        NetSendToolRPC netSendToolRPC =  new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String result, boolean isMessage) {
                // A successful delete closes the screen without a toast, and only when isMessage
                // is true.
                if (isMessage) {
                    finish();
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                if (isMessage) {
                    getUiDelegate().toastShort(message);
                }
            }
        });


        // Uses a different RPC method on the same URL as the two save requests.
        netSendToolRPC.sendPostRequest(ConnectUrl.FINAL_USERCENTER_URL,params,"User.Address.DelShippAddress");
    }
    /**
     * Sets code to the region id for the given province, city and district names in
     * assets/city.json. It returns nothing, and code is left unchanged when a name fails to match
     * at any level. The file is read through the class loader as GBK text, joined line by line and
     * parsed as a JSON array of provinces whose "childlist" holds cities, which in turn hold
     * districts with "name" and "id".
     */
    public void getJsonDate(String province, String city, String district) throws UnsupportedEncodingException {
        InputStream inputStream = this.getClass().getClassLoader().getResourceAsStream("assets/city.json");
        BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream, "GBK"));
        String line;
        StringBuilder builder = new StringBuilder();

        // A read error is only logged, leaving the builder with whatever was read. Text that then
        // fails to parse is also only logged.
        try {
            while ((line = bf.readLine()) != null) {
                builder.append(line);
            }
            bf.close();
            bf.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            JSONArray array = new JSONArray(builder.toString());
            // 省级
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                if(object.getString("name").equals(province)){
                    Log.d("省级",object.getString("name"));
                    // childlist is read with getString and parsed again, so it can be stored
                    // either as a nested array or as a JSON text string.
                    JSONArray childlist  = new JSONArray(object.getString("childlist"));

                    //市级
                    for (int j = 0; j < childlist.length(); j++) {
                        JSONObject object1 = childlist.getJSONObject(j);
                        if(object1.getString("name").equals(city)){
                            Log.d("市级",object1.getString("name"));
                            JSONArray childlist1  = new JSONArray(object1.getString("childlist"));
                            //地区
                            for (int k = 0; k < childlist1.length(); k++) {
                                JSONObject object2 = childlist1.getJSONObject(k);
                                if(object2.getString("name").equals(district)){
                                    Log.d("地区",object2.getString("name"));
                                    code = object2.getString("id");
                                    Log.d("地区",code);
                                    break;
                                }

                            }
                            break;
                        }

                    }
                    break;
                }


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
