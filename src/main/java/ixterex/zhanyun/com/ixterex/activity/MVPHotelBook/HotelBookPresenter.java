/*
 * Drives a hotel filter popup. initPopuptWindow inflates the dialog, finds seven price options and
 * six star options, and wires each one by its position to selectPrice or selectType. A price click
 * recolors the options, sends a min and a max to the view at once and stores a label. A star click
 * toggles an id and a name in two parallel lists, and the first star option clears them. The
 * confirm button turns the lists into comma-joined text through refreshSelection and sends both
 * labels to the view. getWeek turns a date into a weekday character, and getData requests hotel
 * index pictures and forwards the result to the view.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelBook;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexPicture;

/**
 * 酒店弹出层presenter
 */

public class HotelBookPresenter implements HotelBookContract.Presenter {

    private Context context;
    /**
     * Set by initPopuptWindow and set to null when a touch dismisses it. A later call builds a new
     * window and rebinds every view field, but the selection lists and labels keep their values.
     */
    private PopupWindow popupWindow;
    //价格
    private TextView priceOneView,priceTwoView,priceThreeView,priceFourView,priceFiveView,priceSixView,priceSevenView;
    //星级
    private TextView typeOneView,typeTwoView,typeThreeView,typeFourView,typeFiveView,typeSixView,confirmView;

    private HotelBookContract.View view;
    /**
     * Comma-joined ids, rebuilt on confirm. refreshSelection appends to this value, so the confirm
     * handler empties it first.
     */
    private String selectedIdsText = ""; //返回的id
    /**
     * Parallel to selectedTypeNames: the id at index i belongs to the name at index i. selectType
     * adds in pairs and removeId removes in pairs to keep the two lists aligned.
     */
    private List<String> selectedIds = new ArrayList<>();
    private List<String> selectedTypeNames = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * Both labels start as their unfiltered texts. They change on every click but only reach the
     * view when confirm is tapped.
     */
    private String priceLabel = "价格";
    private String starLabel = "星级";
    /**
     * Each flag shows whether its id ("1" to "5") is in selectedIds. Because of the flag, a second
     * click on the same option removes the id instead of adding it twice.
     */
    private boolean typeTwoSelected = false,typeThreeSelected= false,typeFourSelected =false
            ,typeFiveSelected =false,typeSixSelected =false;


    public HotelBookPresenter(Context context,HotelBookContract.View view,LayoutInflater inflater){
        this.context = context;
        this.view = view;
        this.inflater = inflater;
        // Registers this presenter with the view during construction, so the view holds it before
        // any other call.
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public PopupWindow initPopuptWindow() {
        View popView = inflater.inflate(R.layout.dialog_hotel_book,null,false);
        // The popup spans the full width and wraps its content height. The last argument makes it
        // focusable.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setFocusable(true);
        //价格
        priceOneView = (TextView)popView.findViewById(R.id.tv_hotel_book_price_one);
        priceTwoView = (TextView)popView.findViewById(R.id.tv_hotel_book_price_two);
        priceThreeView = (TextView)popView.findViewById(R.id.tv_hotel_book_price_three);
        priceFourView = (TextView)popView.findViewById(R.id.tv_hotel_book_price_four);
        priceFiveView = (TextView)popView.findViewById(R.id.tv_hotel_book_price_five);
        priceSixView = (TextView)popView.findViewById(R.id.tv_hotel_book_price_six);
        priceSevenView = (TextView)popView.findViewById(R.id.tv_hotel_book_price_seven);
        // Each price option passes a fixed position from 0 to 6 to selectPrice. This order must
        // match the cases there.
        priceOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(0);
            }
        });
        priceTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(1);
            }
        });
        priceThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(2);
            }
        });
        priceFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(3);
            }
        });
        priceFiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(4);
            }
        });
        priceSixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(5);
            }
        });
        priceSevenView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPrice(6);
            }
        });
        //星级
        typeOneView = (TextView)popView.findViewById(R.id.tv_hotel_book_type_one);
        typeTwoView = (TextView)popView.findViewById(R.id.tv_hotel_book_type_two);
        typeThreeView = (TextView)popView.findViewById(R.id.tv_hotel_book_type_three);
        typeFourView = (TextView)popView.findViewById(R.id.tv_hotel_book_type_four);
        typeFiveView = (TextView)popView.findViewById(R.id.tv_hotel_book_type_five);
        typeSixView = (TextView)popView.findViewById(R.id.tv_hotel_book_type_six);
        confirmView = (TextView)popView.findViewById(R.id.tv_hotel_book_dialog_sure); //确定
        // Each star option passes a fixed position from 0 to 5 to selectType. Position 0 is the
        // clearing option.
        typeOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(0);
            }
        });
        typeTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(1);
            }
        });
        typeThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(2);
            }
        });
        typeFourView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(3);
            }
        });
        typeFiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(4);
            }
        });
        typeSixView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType(5);
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared first because refreshSelection appends to it. Without this, ids [1,3]
                // would give "1,3" on the first confirm and "1,31,3" on the second.
                selectedIdsText = "";
                refreshSelection();
                // Joins both labels with a comma, e.g. "¥150 - 300,快捷酒店,三星/舒适". The popup is not
                // dismissed here.
                view.setSelectText(priceLabel + "," + starLabel);
            }
        });
        // A touch delivered to the root view dismisses and drops the window. Returning false
        // leaves the event unconsumed.
        popView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow!=null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                    popupWindow =null;
                }
                return false;
            }
        });
        // Opens with the first star option and the first price option highlighted, which matches
        // the default labels.
        typeOneView.setTextColor(Color.parseColor("#0094ff"));
        priceOneView.setTextColor(Color.parseColor("#0094ff"));
        return popupWindow;
    }

    @Override
    public String getWeek(String date) {
        String weeks = "";
        // Expects yyyy-MM-dd and parses in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            // If parsing fails, the trace is printed and the calendar keeps the current time, so
            // the weekday of today is returned.
            cal.setTime(formatter.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). For example, a Wednesday gives 4 and
        // returns "三", and a Sunday returns "天".
        int weekday = cal.get(Calendar.DAY_OF_WEEK);
        switch (weekday) {
            case 1:
                weeks += "天";
                break;
            case 2:
                weeks += "一";
                break;
            case 3:
                weeks += "二";
                break;
            case 4:
                weeks += "三";
                break;
            case 5:
                weeks += "四";
                break;
            case 6:
                weeks += "五";
                break;
            case 7:
                weeks += "六";
                break;
        }
        return weeks;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void getData() {
        // The request carries no parameters. The RPC method name is the last argument of
        // sendPostRequest.
        ArrayList<ZYKeyValue> keyValues = new ArrayList<>();
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onSuccess(long netTag, String data, boolean isMessage) {

                // The anonymous TypeToken subclass carries the full generic type, so
                // ModelHotelIndexPicture can be filled in from the JSON.
                RPCBaseResultModelT<ModelHotelIndexPicture> object = JSONUtil.fromJson(data,
                        new TypeToken<RPCBaseResultModelT<ModelHotelIndexPicture>>() {
                        });

                // If parsing yields null, or the result or its obj is missing, the success
                // callback tells the view nothing.
                if (object!=null){

                   if (object.getResult()!=null&&object.getResult().getObj()!=null){

                       view.onSuccess(object.getResult().getObj());
                   }

                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {

                // Failure details and the finish tag are passed to the view unchanged.
                view.onFailure(netTag, message, errorCode, isMessage);

            }

            @Override
            public void onFinish(long netTag) {
                view.onFinish(netTag);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL,keyValues,"Hotel.IndexPicture");

    }

    /**
     * Requires initPopuptWindow to have run, because the views are null before that. Each of
     * positions 0 to 6 highlights one option, greys the other six, calls its own range method on
     * the view and sets the label. For example, position 3 sends "301" and "450" and sets "¥301 -
     * 450". Position 0 sends two empty strings, and position 6 sends "1000" with an empty max. Any
     * other position changes nothing.
     */
    private void selectPrice(int position){
        switch (position){
            case 0:
                priceOneView.setTextColor(Color.parseColor("#0094ff"));
                priceTwoView.setTextColor(Color.parseColor("#333333"));
                priceThreeView.setTextColor(Color.parseColor("#333333"));
                priceFourView.setTextColor(Color.parseColor("#333333"));
                priceFiveView.setTextColor(Color.parseColor("#333333"));
                priceSixView.setTextColor(Color.parseColor("#333333"));
                priceSevenView.setTextColor(Color.parseColor("#333333"));
                view.setPriceOne("","");
                priceLabel = "价格";
                break;
            case 1:
                priceOneView.setTextColor(Color.parseColor("#333333"));
                priceTwoView.setTextColor(Color.parseColor("#0094ff"));
                priceThreeView.setTextColor(Color.parseColor("#333333"));
                priceFourView.setTextColor(Color.parseColor("#333333"));
                priceFiveView.setTextColor(Color.parseColor("#333333"));
                priceSixView.setTextColor(Color.parseColor("#333333"));
                priceSevenView.setTextColor(Color.parseColor("#333333"));
                view.setPriceTwo("0","150");
                priceLabel = "¥150以下";
                break;
            case 2:
                priceOneView.setTextColor(Color.parseColor("#333333"));
                priceTwoView.setTextColor(Color.parseColor("#333333"));
                priceThreeView.setTextColor(Color.parseColor("#0094ff"));
                priceFourView.setTextColor(Color.parseColor("#333333"));
                priceFiveView.setTextColor(Color.parseColor("#333333"));
                priceSixView.setTextColor(Color.parseColor("#333333"));
                priceSevenView.setTextColor(Color.parseColor("#333333"));
                view.setPriceThree("150","300");
                priceLabel = "¥150 - 300";
                break;
            case 3:
                priceOneView.setTextColor(Color.parseColor("#333333"));
                priceTwoView.setTextColor(Color.parseColor("#333333"));
                priceThreeView.setTextColor(Color.parseColor("#333333"));
                priceFourView.setTextColor(Color.parseColor("#0094ff"));
                priceFiveView.setTextColor(Color.parseColor("#333333"));
                priceSixView.setTextColor(Color.parseColor("#333333"));
                priceSevenView.setTextColor(Color.parseColor("#333333"));
                view.setPricefour("301","450");
                priceLabel = "¥301 - 450";
                break;
            case 4:
                priceOneView.setTextColor(Color.parseColor("#333333"));
                priceTwoView.setTextColor(Color.parseColor("#333333"));
                priceThreeView.setTextColor(Color.parseColor("#333333"));
                priceFourView.setTextColor(Color.parseColor("#333333"));
                priceFiveView.setTextColor(Color.parseColor("#0094ff"));
                priceSixView.setTextColor(Color.parseColor("#333333"));
                priceSevenView.setTextColor(Color.parseColor("#333333"));
                view.setPricefive("451","600");
                priceLabel = "¥451 - 600";
                break;
            case 5:
                priceOneView.setTextColor(Color.parseColor("#333333"));
                priceTwoView.setTextColor(Color.parseColor("#333333"));
                priceThreeView.setTextColor(Color.parseColor("#333333"));
                priceFourView.setTextColor(Color.parseColor("#333333"));
                priceFiveView.setTextColor(Color.parseColor("#333333"));
                priceSixView.setTextColor(Color.parseColor("#0094ff"));
                priceSevenView.setTextColor(Color.parseColor("#333333"));
                view.setPricesix("601","1000");
                priceLabel = "¥601 - 1000";
                break;
            case 6:
                priceOneView.setTextColor(Color.parseColor("#333333"));
                priceTwoView.setTextColor(Color.parseColor("#333333"));
                priceThreeView.setTextColor(Color.parseColor("#333333"));
                priceFourView.setTextColor(Color.parseColor("#333333"));
                priceFiveView.setTextColor(Color.parseColor("#333333"));
                priceSixView.setTextColor(Color.parseColor("#333333"));
                priceSevenView.setTextColor(Color.parseColor("#0094ff"));
                view.setPriceseven("1000","");
                priceLabel = "¥1000以上";
                break;
                default:
                    break;
        }
    }

    /**
     * Position 0 highlights only the first option and empties both lists and all five flags.
     * Positions 1 to 5 toggle ids "1" to "5". A first click appends the id and name to the ends of
     * the lists and greys the first option, and a second click removes them through removeId. List
     * order follows click order, so clicking positions 3 then 1 gives ids [3,1]. Nothing reaches
     * the view until confirm.
     */
    private void selectType(int position){
        switch (position){
            case 0:
                typeOneView.setTextColor(Color.parseColor("#0094ff"));
                typeTwoView.setTextColor(Color.parseColor("#333333"));
                typeThreeView.setTextColor(Color.parseColor("#333333"));
                typeFourView.setTextColor(Color.parseColor("#333333"));
                typeFiveView.setTextColor(Color.parseColor("#333333"));
                typeSixView.setTextColor(Color.parseColor("#333333"));

                selectedIds.clear();
                selectedTypeNames.clear();
                typeTwoSelected = false;
                typeThreeSelected = false;
                typeFourSelected = false;
                typeFiveSelected = false;
                typeSixSelected = false;
                break;
            case 1: //快捷酒店
                if (typeTwoSelected){
                    typeTwoView.setTextColor(Color.parseColor("#333333"));
                    removeId("1");
                    typeTwoSelected = false;
                }else {
                    typeOneView.setTextColor(Color.parseColor("#333333"));
                    typeTwoView.setTextColor(Color.parseColor("#0094ff"));

                    selectedIds.add("1");
                    selectedTypeNames.add("快捷酒店");
                    typeTwoSelected  = true;
                }
                break;
            case 2:
                if (typeThreeSelected){
                    typeThreeView.setTextColor(Color.parseColor("#333333"));
                    typeThreeSelected = false;
                    removeId("2");
                }else {
                    typeOneView.setTextColor(Color.parseColor("#333333"));
                    typeThreeView.setTextColor(Color.parseColor("#0094ff"));
                    selectedIds.add("2");
                    selectedTypeNames.add("二星及以下/经济");
                    typeThreeSelected = true;
                }

                break;
            case 3:
                if (typeFourSelected){
                    typeFourView.setTextColor(Color.parseColor("#333333"));
                    removeId("3");
                    typeFourSelected = false;
                }else {
                    typeOneView.setTextColor(Color.parseColor("#333333"));
                    typeFourView.setTextColor(Color.parseColor("#0094ff"));
                    selectedIds.add("3");
                    selectedTypeNames.add("三星/舒适");
                    typeFourSelected = true;
                }

                break;
            case 4:
                if (typeFiveSelected){
                    typeFiveView.setTextColor(Color.parseColor("#333333"));
                    removeId("4");
                    typeFiveSelected = false;
                }else {
                    typeOneView.setTextColor(Color.parseColor("#333333"));
                    typeFiveView.setTextColor(Color.parseColor("#0094ff"));
                    selectedIds.add("4");
                    selectedTypeNames.add("四星/高档");
                    typeFiveSelected = true;
                }

                break;
            case 5:
                if (typeSixSelected){
                    typeSixView.setTextColor(Color.parseColor("#333333"));
                    removeId("5");
                    typeSixSelected = false;
                }else {
                    typeOneView.setTextColor(Color.parseColor("#333333"));
                    typeSixView.setTextColor(Color.parseColor("#0094ff"));
                    selectedIds.add("5");
                    selectedTypeNames.add("五星/豪华");
                    typeSixSelected = true;
                }

                break;
                default:
                    break;

        }
    }
    //刷新已经复选的item
    private void refreshSelection(){
        // Builds comma-joined ids and names in list order, e.g. ids [1,3] give "1,3" and
        // "快捷酒店,三星/舒适". selectedIdsText is appended to and not reset in the non-empty branch, so
        // callers must clear it first. With no ids the ids text becomes empty and the star label
        // returns to the default "星级".
        if (selectedIds.size()==0){
            selectedIdsText = "";
            starLabel = "星级";
        }else {
            // Starts from empty so the default "星级" does not prefix the joined names.
            starLabel = "";
            for (int i=0;i<selectedIds.size();i++){
                // Only the last item is added without a trailing comma.
                if (i==selectedIds.size()-1){
                    selectedIdsText = selectedIdsText + selectedIds.get(i);
                    starLabel = starLabel + selectedTypeNames.get(i);
                }else {
                    selectedIdsText = selectedIdsText + selectedIds.get(i)+",";
                    starLabel = starLabel + selectedTypeNames.get(i)+",";
                }
            }
        }
        // Sends the id text together with the live list, even when both are empty.
        view.setIdandStar(selectedIdsText,selectedIds);
    }

    /**
     * Removes each matching id together with the name at the same index. index counts only kept
     * items, so after a removal it already points at the next name as the list shifts. For
     * example, ids [1,3,5] with names [快捷酒店,三星/舒适,五星/豪华], removing "3" at index 1, leave [1,5] and
     * [快捷酒店,五星/豪华].
     */
    private void removeId(String id){
        Iterator<String> iterator = selectedIds.iterator();
        // keep the name list aligned with the id list
        int index = 0;
        while (iterator.hasNext()){
            if (iterator.next().equals(id)){
                iterator.remove();
                // Guards the name removal for the case where the name list is shorter than the id
                // list.
                if (index < selectedTypeNames.size()){
                    selectedTypeNames.remove(index);
                }
            }else {
                index++;
            }
        }
    }
}
