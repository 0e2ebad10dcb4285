/*
 * Backs a hotel search screen: it builds four filter popups (sort order, price and type,
 * multi-category screening, and a three-level location picker) and sends the hotel query itself.
 * Each show method inflates a fresh layout, rebinds the widget fields to it and returns the popup
 * for the view to display. The screening and location popups fill their lists from a POST to the
 * hotel endpoint made while they are built. Choices go back to the view through its callbacks, and
 * the view then calls getData with the collected filters. getData records the city that the
 * location popup later queries. Price and type choices live in fields that outlive each popup, and
 * setPopupTypeWindowStatus redraws them on a newly built type popup.
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.adapter.HotelLocationPlaceAdapter;
import ixterex.zhanyun.com.ixterex.adapter.HotelLocationPlaceThreeAdapter;
import ixterex.zhanyun.com.ixterex.adapter.HotelLocationPlaceTwoAdapter;
import ixterex.zhanyun.com.ixterex.adapter.HotelSearchChooseAdapter;
import ixterex.zhanyun.com.ixterex.adapter.HotelSearchChooseRightAdapter;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.library.untit.LogUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelLocationPlace;
import ixterex.zhanyun.com.ixterex.model.ModelHotelScreening;
import ixterex.zhanyun.com.ixterex.model.ModelHotelSearch;

public class HotelSearchPresenter implements HotelSearchContract.Presenter {
    /**
     * Used to build the layout managers and adapters of the screening and location lists.
     */
    private Context context;
    private HotelSearchContract.View view;
    /**
     * Inflates a new layout on every show call, so no popup view is reused between calls.
     */
    private LayoutInflater inflater;
    /**
     * Each field is reassigned on every show call; the touch listeners read the field, so they
     * always dismiss the popup built most recently.
     */
    private PopupWindow recommendPopup, typePopup, choosePopup, addressPopup;
    private LinearLayout lowPriceLayout, highPriceLayout, distanceLayout, appraisalHighLayout;
    /**
     * These widgets are rebound on each show call, and the select methods recolor whichever set
     * was bound last. selectRecommendOption, selectPriceOption and selectTypeOption therefore need
     * their popup to have been built at least once before they run.
     */
    private TextView recommendOne, recommendTwo, recommendThree, recommendFour, priceOne, priceTwo,
            priceThree, priceFour, priceFive, priceSix, priceSeven, typeOne, typeTwo,
            typeThree, typeFour, typeFive, typeSix, typeSureButton;
    private RecyclerView addressLeftList, addressRightList, addressCenterList,
            chooseLeftList, chooseRightList;
    private ImageView imgRecommendOne, imgRecommendTwo, imgRecommendThree, imgRecommendFour;
    /**
     * Adapter for the first screening category; the same instance is element 0 of rightAdapters.
     */
    private HotelSearchChooseRightAdapter chooseRightAdapter;
    /**
     * Stays null until a screening response has loaded; the clear handler checks it before doing
     * anything.
     */
    private HotelSearchChooseAdapter chooseLeftAdapter;
    /**
     * Comma-joined type ids sent to the view on confirm, for example "1,3" when ids "1" then "3"
     * were picked.
     */
    private String selectedTypeIds = "";
    /** The city of the last search, whose areas the address popup offers. */
    private String cityCode;
    private TextView chooseCleanText, chooseSureText;
    /**
     * Price bounds as strings, where an empty string means no bound on that side;
     * selectPriceOption sets them in pairs.
     */
    private String minPrice = "", maxPrice = "";
    /**
     * Type ids "1" to "5" in the order they were switched on; the boolean flags below keep each id
     * in the list at most once.
     */
    private List<String> selectedTypeList = new ArrayList<>();
    /**
     * Flag k records whether id "k" is in selectedTypeList. For example, typeOneSelected belongs
     * to id "1" and to the typeTwo widget.
     */
    private boolean typeOneSelected = false, typeTwoSelected = false, typeThreeSelected = false,
            typeFourSelected = false, typeFiveSelected = false;
    /**
     * Screening category whose adapter the right list currently shows; clicking that same category
     * again does not rebind the list.
     */
    private int selectedChooseIndex = 0;
    /**
     * One adapter per screening category, in the same order as screeningList, so a left-list
     * position picks its adapter directly.
     */
    private List<HotelSearchChooseRightAdapter> rightAdapters = new ArrayList<>();
    /**
     * Holds the same element objects as latestScreenings, because addAll copies references. The
     * multiple-choice flags set on these elements are therefore visible through both lists.
     */
    private List<ModelHotelScreening> screeningList = new ArrayList<>();
    /**
     * The list taken straight from the last successful screening response.
     */
    private List<ModelHotelScreening> latestScreenings = new ArrayList<>();
    /**
     * One center-column adapter per top-level place, in response order; it is cleared and refilled
     * on each location load.
     */
    private List<HotelLocationPlaceTwoAdapter> addressCenterAdapters = new ArrayList<>();


    /**
     * All later work runs from view calls and from UI or network callbacks, so the view must be
     * usable as soon as this constructor registers the presenter.
     */
    public HotelSearchPresenter(Context context, HotelSearchContract.View view, LayoutInflater inflater) {
        this.context = context;
        this.view = view;
        this.inflater = inflater;
        this.view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * 酒店推荐
     */
    @Override
    public PopupWindow showPopuwindowRecommend() {
        // This local view hides the presenter's view field inside the method, so the callbacks
        // reach the contract view through selectRecommendOption instead.
        View view = inflater.inflate(R.layout.layout_hotel_search_one, null, false);
        // The popup fills the parent's width and wraps its content's height. The true argument
        // already makes it focusable, and setFocusable repeats that.
        recommendPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        recommendPopup.setFocusable(true);
        lowPriceLayout = (LinearLayout) view.findViewById(R.id.ll_low_price);
        highPriceLayout = (LinearLayout) view.findViewById(R.id.ll_hight_price);
        appraisalHighLayout = (LinearLayout) view.findViewById(R.id.ll_appraisal_hight);
        distanceLayout = (LinearLayout) view.findViewById(R.id.ll_distance);
        recommendOne = (TextView) view.findViewById(R.id.tv_hotel_one);
        recommendTwo = (TextView) view.findViewById(R.id.tv_hotel_two);
        recommendThree = (TextView) view.findViewById(R.id.tv_hotel_three);
        recommendFour = (TextView) view.findViewById(R.id.tv_hotel_four);
        imgRecommendOne = (ImageView) view.findViewById(R.id.img_hotel_one);
        imgRecommendTwo = (ImageView) view.findViewById(R.id.img_hotel_two);
        imgRecommendThree = (ImageView) view.findViewById(R.id.img_hotel_three);
        imgRecommendFour = (ImageView) view.findViewById(R.id.img_hotel_four);
        // The four rows map to indices 0 to 3 in on-screen order: low price, high price, high
        // rating, distance.
        lowPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRecommendOption(0);
            }
        });
        highPriceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRecommendOption(1);
            }
        });
        appraisalHighLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRecommendOption(2);
            }
        });
        distanceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRecommendOption(3);
            }
        });
        // Any touch that reaches the root view's own listener dismisses the popup. Returning false
        // leaves the event unconsumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (recommendPopup != null && recommendPopup.isShowing()) {
                    recommendPopup.dismiss();
                }
                return false;
            }
        });
        return recommendPopup;
    }


    /**
     * Shows the check image and the #0094ff text color only on the chosen row, resets the other
     * three to hidden and #333333, then reports the choice to the view. Any index outside 0 to 3
     * changes nothing.
     */
    private void selectRecommendOption(int index) {
        switch (index) {
            case 0:
                imgRecommendOne.setVisibility(View.VISIBLE);
                recommendOne.setTextColor(Color.parseColor("#0094ff"));
                imgRecommendTwo.setVisibility(View.INVISIBLE);
                recommendTwo.setTextColor(Color.parseColor("#333333"));
                imgRecommendThree.setVisibility(View.INVISIBLE);
                recommendThree.setTextColor(Color.parseColor("#333333"));
                imgRecommendFour.setVisibility(View.INVISIBLE);
                recommendFour.setTextColor(Color.parseColor("#333333"));
                // The view receives the index plus one, so the high-price row (index 1) sends 2.
                // The popup is not dismissed here.
                view.setPopuwindowRecommend(1);
                break;
            case 1:
                imgRecommendOne.setVisibility(View.INVISIBLE);
                recommendOne.setTextColor(Color.parseColor("#333333"));
                imgRecommendTwo.setVisibility(View.VISIBLE);
                recommendTwo.setTextColor(Color.parseColor("#0094ff"));
                imgRecommendThree.setVisibility(View.INVISIBLE);
                recommendThree.setTextColor(Color.parseColor("#333333"));
                imgRecommendFour.setVisibility(View.INVISIBLE);
                recommendFour.setTextColor(Color.parseColor("#333333"));
                view.setPopuwindowRecommend(2);
                break;
            case 2:
                imgRecommendOne.setVisibility(View.INVISIBLE);
                recommendOne.setTextColor(Color.parseColor("#333333"));
                imgRecommendTwo.setVisibility(View.INVISIBLE);
                recommendTwo.setTextColor(Color.parseColor("#333333"));
                imgRecommendThree.setVisibility(View.VISIBLE);
                recommendThree.setTextColor(Color.parseColor("#0094ff"));
                imgRecommendFour.setVisibility(View.INVISIBLE);
                recommendFour.setTextColor(Color.parseColor("#333333"));
                view.setPopuwindowRecommend(3);
                break;
            case 3:
                imgRecommendOne.setVisibility(View.INVISIBLE);
                recommendOne.setTextColor(Color.parseColor("#333333"));
                imgRecommendTwo.setVisibility(View.INVISIBLE);
                recommendTwo.setTextColor(Color.parseColor("#333333"));
                imgRecommendThree.setVisibility(View.INVISIBLE);
                recommendThree.setTextColor(Color.parseColor("#333333"));
                imgRecommendFour.setVisibility(View.VISIBLE);
                recommendFour.setTextColor(Color.parseColor("#0094ff"));
                view.setPopuwindowRecommend(4);
                break;
            default:
        }
    }

    /**
     * 类型弹窗
     */
    @Override
    public PopupWindow showPopuwinowsType() {
        // Inflates the combined price and type layout; the widgets bound here are the ones that
        // selectPriceOption and selectTypeOption later recolor.
        View view = inflater.inflate(R.layout.layout_hotel_search_two, null, false);
        typePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        typePopup.setFocusable(true);
        priceOne = (TextView) view.findViewById(R.id.tv_hotel_search_price_one);
        priceTwo = (TextView) view.findViewById(R.id.tv_hotel_search_price_two);
        priceThree = (TextView) view.findViewById(R.id.tv_hotel_search_price_three);
        priceFour = (TextView) view.findViewById(R.id.tv_hotel_search_price_four);
        priceFive = (TextView) view.findViewById(R.id.tv_hotel_search_price_five);
        priceSix = (TextView) view.findViewById(R.id.tv_hotel_search_price_six);
        priceSeven = (TextView) view.findViewById(R.id.tv_hotel_search_price_seven);
        typeOne = (TextView) view.findViewById(R.id.tv_hotel_search_type_one);
        typeTwo = (TextView) view.findViewById(R.id.tv_hotel_search_type_two);
        typeThree = (TextView) view.findViewById(R.id.tv_hotel_search_type_three);
        typeFour = (TextView) view.findViewById(R.id.tv_hotel_search_type_four);
        typeFive = (TextView) view.findViewById(R.id.tv_hotel_search_type_five);
        typeSix = (TextView) view.findViewById(R.id.tv_hotel_search_type_six);
        typeSureButton = (TextView) view.findViewById(R.id.tv_hotel_sure);
        // The seven price labels pass indices 0 to 6, which selectPriceOption turns into string
        // bounds.
        priceOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(0);
            }
        });
        priceTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(1);
            }
        });
        priceThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(2);
            }
        });
        priceFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(3);
            }
        });
        priceFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(4);
            }
        });
        priceSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(5);
            }
        });
        priceSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPriceOption(6);
            }
        });
        // Type labels pass indices 0 to 5, where index 0 clears every type choice and indices 1 to
        // 5 toggle one type each.
        typeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeOption(0);
            }
        });
        typeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeOption(1);
            }
        });
        typeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeOption(2);
            }
        });
        typeFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeOption(3);
            }
        });
        typeFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeOption(4);
            }
        });
        typeSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTypeOption(5);
            }
        });
        typeSureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rebuildSelectedTypes appends to selectedTypeIds, so without this reset a second
                // confirm would turn "1,3" into "1,31,3".
                selectedTypeIds = "";
                rebuildSelectedTypes();
                // The qualified name is needed because the local view of this method hides the
                // field. The view receives the joined ids and the current bounds, even if no price
                // was ever picked, in which case both bounds are empty.
                HotelSearchPresenter.this.view.setPopuwinowsTypeSure(selectedTypeIds, minPrice, maxPrice);
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (typePopup != null && typePopup.isShowing()) {
                    typePopup.dismiss();
                }
                return false;
            }
        });
        return typePopup;
    }

    /**
     * 选中价格选项
     */
    private void selectPriceOption(int index) {
        // Highlights only the chosen label and sets both bounds at once, which keeps minPrice and
        // maxPrice consistent with each other. Indices outside 0 to 6 leave both the colors and
        // the bounds unchanged.
        switch (index) {
            case 0:
                priceOne.setTextColor(Color.parseColor("#0094ff"));
                priceTwo.setTextColor(Color.parseColor("#333333"));
                priceThree.setTextColor(Color.parseColor("#333333"));
                priceFour.setTextColor(Color.parseColor("#333333"));
                priceFive.setTextColor(Color.parseColor("#333333"));
                priceSix.setTextColor(Color.parseColor("#333333"));
                priceSeven.setTextColor(Color.parseColor("#333333"));
                // Index 0 clears both bounds, which means no price filter at all.
                maxPrice = "";
                minPrice = "";
                break;
            case 1:
                priceOne.setTextColor(Color.parseColor("#333333"));
                priceTwo.setTextColor(Color.parseColor("#0094ff"));
                priceThree.setTextColor(Color.parseColor("#333333"));
                priceFour.setTextColor(Color.parseColor("#333333"));
                priceFive.setTextColor(Color.parseColor("#333333"));
                priceSix.setTextColor(Color.parseColor("#333333"));
                priceSeven.setTextColor(Color.parseColor("#333333"));
                maxPrice = "150";
                minPrice = "0";
                break;
            case 2:
                priceOne.setTextColor(Color.parseColor("#333333"));
                priceTwo.setTextColor(Color.parseColor("#333333"));
                priceThree.setTextColor(Color.parseColor("#0094ff"));
                priceFour.setTextColor(Color.parseColor("#333333"));
                priceFive.setTextColor(Color.parseColor("#333333"));
                priceSix.setTextColor(Color.parseColor("#333333"));
                priceSeven.setTextColor(Color.parseColor("#333333"));
                maxPrice = "300";
                minPrice = "150";
                break;
            case 3:
                priceOne.setTextColor(Color.parseColor("#333333"));
                priceTwo.setTextColor(Color.parseColor("#333333"));
                priceThree.setTextColor(Color.parseColor("#333333"));
                priceFour.setTextColor(Color.parseColor("#0094ff"));
                priceFive.setTextColor(Color.parseColor("#333333"));
                priceSix.setTextColor(Color.parseColor("#333333"));
                priceSeven.setTextColor(Color.parseColor("#333333"));
                // The middle ranges start one above the previous maximum: 0 to 150, 150 to 300,
                // 301 to 450, 451 to 600, and 601 to 1000.
                minPrice = "301";
                maxPrice = "450";
                break;
            case 4:
                priceOne.setTextColor(Color.parseColor("#333333"));
                priceTwo.setTextColor(Color.parseColor("#333333"));
                priceThree.setTextColor(Color.parseColor("#333333"));
                priceFour.setTextColor(Color.parseColor("#333333"));
                priceFive.setTextColor(Color.parseColor("#0094ff"));
                priceSix.setTextColor(Color.parseColor("#333333"));
                priceSeven.setTextColor(Color.parseColor("#333333"));
                maxPrice = "600";
                minPrice = "451";
                break;
            case 5:
                priceOne.setTextColor(Color.parseColor("#333333"));
                priceTwo.setTextColor(Color.parseColor("#333333"));
                priceThree.setTextColor(Color.parseColor("#333333"));
                priceFour.setTextColor(Color.parseColor("#333333"));
                priceFive.setTextColor(Color.parseColor("#333333"));
                priceSix.setTextColor(Color.parseColor("#0094ff"));
                priceSeven.setTextColor(Color.parseColor("#333333"));
                maxPrice = "1000";
                minPrice = "601";
                break;
            case 6:
                priceOne.setTextColor(Color.parseColor("#333333"));
                priceTwo.setTextColor(Color.parseColor("#333333"));
                priceThree.setTextColor(Color.parseColor("#333333"));
                priceFour.setTextColor(Color.parseColor("#333333"));
                priceFive.setTextColor(Color.parseColor("#333333"));
                priceSix.setTextColor(Color.parseColor("#333333"));
                priceSeven.setTextColor(Color.parseColor("#0094ff"));
                // The last option has only a lower bound of 1000 and leaves maxPrice empty.
                minPrice = "1000";
                maxPrice = "";
                break;
            default:
        }
    }

    /**
     * 选中类型选项
     */
    private void selectTypeOption(int index) {
        // Index 0 highlights only typeOne and empties both the list and all five flags. Indices 1
        // to 5 each toggle one type and remove the highlight from typeOne when they switch a type
        // on.
        switch (index) {
            case 0:
                typeOne.setTextColor(Color.parseColor("#0094ff"));
                typeTwo.setTextColor(Color.parseColor("#333333"));
                typeThree.setTextColor(Color.parseColor("#333333"));
                typeFour.setTextColor(Color.parseColor("#333333"));
                typeFive.setTextColor(Color.parseColor("#333333"));
                typeSix.setTextColor(Color.parseColor("#333333"));
                // This clears the whole type state, so setPopupTypeWindowStatus can call it first
                // to start from nothing.
                selectedTypeList.clear();
                typeOneSelected = false;
                typeTwoSelected = false;
                typeThreeSelected = false;
                typeFourSelected = false;
                typeFiveSelected = false;
                break;
            case 1:
                // For index k this branch uses flag k, the (k+1)th label and id "k". With index 1
                // it switches id "1" on or off and recolors typeTwo.
                if (typeOneSelected) {
                    typeTwo.setTextColor(Color.parseColor("#333333"));
                    removeSelectedType("1");
                    typeOneSelected = false;
                } else {
                    typeOne.setTextColor(Color.parseColor("#333333"));
                    typeTwo.setTextColor(Color.parseColor("#0094ff"));
                    selectedTypeList.add("1");
                    typeOneSelected = true;
                }
                break;
            case 2:
                if (typeTwoSelected) {
                    typeThree.setTextColor(Color.parseColor("#333333"));
                    removeSelectedType("2");
                    typeTwoSelected = false;
                } else {
                    typeOne.setTextColor(Color.parseColor("#333333"));
                    typeThree.setTextColor(Color.parseColor("#0094ff"));
                    selectedTypeList.add("2");
                    typeTwoSelected = true;
                }
                break;
            case 3:
                if (typeThreeSelected) {
                    typeFour.setTextColor(Color.parseColor("#333333"));
                    removeSelectedType("3");
                    typeThreeSelected = false;
                } else {
                    typeOne.setTextColor(Color.parseColor("#333333"));
                    typeFour.setTextColor(Color.parseColor("#0094ff"));
                    selectedTypeList.add("3");
                    typeThreeSelected = true;
                }
                break;
            case 4:
                if (typeFourSelected) {
                    typeFive.setTextColor(Color.parseColor("#333333"));
                    removeSelectedType("4");
                    typeFourSelected = false;
                } else {
                    typeOne.setTextColor(Color.parseColor("#333333"));
                    typeFive.setTextColor(Color.parseColor("#0094ff"));
                    selectedTypeList.add("4");
                    typeFourSelected = true;
                }
                break;
            case 5:
                if (typeFiveSelected) {
                    typeSix.setTextColor(Color.parseColor("#333333"));
                    removeSelectedType("5");
                    typeFiveSelected = false;
                } else {
                    typeOne.setTextColor(Color.parseColor("#333333"));
                    typeSix.setTextColor(Color.parseColor("#0094ff"));
                    selectedTypeList.add("5");
                    typeFiveSelected = true;
                }
                break;
            default:
        }
    }

    /**
     * 根据id移除选中的类别
     */
    private void removeSelectedType(String id) {
        // Goes through the iterator so entries can be removed while looping, and removes every
        // entry equal to the id.
        for (Iterator<String> iterator = selectedTypeList.iterator(); iterator.hasNext(); ) {
            String value = iterator.next();
            if (value.equals(id)) {
                iterator.remove();
            }
        }
    }

    /**
     * Joins the list into selectedTypeIds with commas and no trailing comma, so ["2","5"] becomes
     * "2,5". It appends to the current value, so the caller must reset selectedTypeIds first.
     */
    private void rebuildSelectedTypes() {
        if (selectedTypeList.size() == 0) {
            selectedTypeIds = "";
        } else {
            for (int i = 0; i < selectedTypeList.size(); i++) {
                if (i == selectedTypeList.size() - 1) {
                    selectedTypeIds = selectedTypeIds + selectedTypeList.get(i);
                } else {
                    selectedTypeIds = selectedTypeIds + selectedTypeList.get(i) + ",";
                }
            }
        }
    }

    /**
     * 筛选弹窗
     */
    @Override
    public PopupWindow showChoosePopuwindow() {
        // Builds the screening popup with an empty left and right list; loadChooseScreenings fills
        // both once its response arrives.
        View view = inflater.inflate(R.layout.layout_hotel_search_four, null, false);
        choosePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        choosePopup.setFocusable(true);
        chooseLeftList = (RecyclerView) view.findViewById(R.id.rl_choose_left);
        chooseRightList = (RecyclerView) view.findViewById(R.id.rl_choose);
        chooseCleanText = (TextView) view.findViewById(R.id.tv_choose_clean);
        chooseSureText = (TextView) view.findViewById(R.id.tv_choose_sure);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (choosePopup != null && choosePopup.isShowing()) {
                    choosePopup.dismiss();
                }
                return false;
            }
        });
        chooseCleanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every category's selections, not just the visible one, then shows
                // category 0. Nothing happens until the screening response has loaded at least one
                // adapter.
                if (chooseLeftAdapter == null || rightAdapters.isEmpty()) {
                    return;
                }
                for (int i = 0; i < rightAdapters.size(); i++) {
                    rightAdapters.get(i).clean();
                }
                chooseLeftAdapter.clean();
                chooseLeftAdapter.notifyDataSetChanged();
                chooseRightList.setAdapter(rightAdapters.get(0));

            }
        });
        chooseSureText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collects one string per category, in rightAdapters order, from each adapter's
                // map through joinValues. If no screening response has loaded yet, the view
                // receives an empty list.
                List<String> values = new ArrayList<>();
                for (int i = 0; i < rightAdapters.size(); i++) {
                    values.add(joinValues(rightAdapters.get(i).hashMap));
                }
                // The qualified name reaches the contract view, which the local view of this
                // method hides.
                HotelSearchPresenter.this.view.setChooseWindowsStatus(values);
            }
        });
        // Only sends the request; the popup is returned and may be shown before any response
        // arrives.
        loadChooseScreenings();
        return choosePopup;
    }

    /**
     * 第一个值作为开头，之后的非空值用逗号拼接
     */
    private String joinValues(Map<String, String> map) {
        // Takes the first value as it is, then appends each later value after a comma only if it
        // is non-empty. The order follows the map's own iteration. Values "a", "", "b" give "a,b",
        // while an empty first value stays, so "", "b" gives ",b". An empty map gives "".
        int count = 0;
        String content = "";
        for (String value : map.values()) {
            if (count == 0) {
                count++;
                content = value;
            } else {
                if (count > 0) {
                    if (!value.equals("")) {
                        content = content + "," + value;
                    }
                    // Logs the running result for every value after the first, whether or not that
                    // value was appended.
                    LogUtils.log(content);
                }
            }
        }
        return content;
    }

    /**
     * 加载筛选条件
     */
    private void loadChooseScreenings() {
        // The screening call sends no parameters, only the method name "Hotel.Screening".
        List<ZYKeyValue> params = new ArrayList<>();
        NetSendToolRPC netChooseScreening = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String json, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelScreening> resultModel = JSONUtil.fromJson(json, new TypeToken<RPCBaseResultModelT<ModelHotelScreening>>() {
                });
                if (resultModel != null) {
                    if (resultModel.getResult() != null) {
                        if (resultModel.getResult().getList() != null) {
                            // Clearing and refilling both lists on each success keeps the category
                            // order and the adapter order aligned after every reload. The
                            // onFailure and onFinish callbacks do nothing, so after a failed load
                            // the newly inflated lists show no adapter.
                            latestScreenings = resultModel.getResult().getList();
                            screeningList.clear();
                            rightAdapters.clear();
                            screeningList.addAll(latestScreenings);
                            // Categories at positions 0, 1, 3 and 5 get the multiple-choice flag
                            // and the others do not. The flag is set only on the first item of
                            // each category, and get(0) needs every category's item list to be
                            // non-empty.
                            for (int i = 0; i < screeningList.size(); i++) {
                                if (i == 0 || i == 1 || i == 3 || i == 5) {
                                    screeningList.get(i).getL_List().get(0).setMultipleChoice(true);
                                } else {
                                    screeningList.get(i).getL_List().get(0).setMultipleChoice(false);
                                }
                            }
                            // Both lists belong to the popup built most recently, because the
                            // choose-popup fields are rebound before this request is sent.
                            chooseLeftList.setLayoutManager(new LinearLayoutManager(context));
                            chooseLeftAdapter = new HotelSearchChooseAdapter(context, screeningList);
                            chooseLeftList.setAdapter(chooseLeftAdapter);
                            chooseRightList.setLayoutManager(new LinearLayoutManager(context));
                            // Reads element 0 of screeningList, so this expects the response to
                            // contain at least one category.
                            chooseRightAdapter = new HotelSearchChooseRightAdapter(context, screeningList.get(0).getL_List(), screeningList.get(0).getL_Name());
                            chooseRightList.setAdapter(chooseRightAdapter);
                            rightAdapters.add(chooseRightAdapter);
                            // Clicks on items of the first category have no extra effect here.
                            chooseRightAdapter.setOnItemClickListener(new HotelSearchChooseRightAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion, String l_ID) {

                                }
                            });
                            // Adapters for categories 1 onward are created now but only attached
                            // when their category is clicked in the left list, so their selections
                            // stay in the adapters while another category is shown.
                            for (int i = 1; i < screeningList.size(); i++) {
                                HotelSearchChooseRightAdapter rightAdapterm = new HotelSearchChooseRightAdapter(context, screeningList.get(i).getL_List(), screeningList.get(i).getL_Name());
                                rightAdapters.add(rightAdapterm);
                            }
                            chooseLeftAdapter.setOnItemClickListener(new HotelSearchChooseAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Rebinds the right list only when the clicked category
                                    // differs from the one recorded, then records the new one.
                                    if (selectedChooseIndex != position) {
                                        chooseRightList.setAdapter(rightAdapters.get(position));
                                        selectedChooseIndex = position;
                                    }
                                }
                            });
                        }
                    }
                }

            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {

            }
        });
        netChooseScreening.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, "Hotel.Screening");
    }

    /**
     * 地址切换
     */
    @Override
    public PopupWindow showAddressPopupwindow() {
        // The location layout has three lists: top-level places on the left, their children in the
        // center, and grandchildren on the right.
        View view = inflater.inflate(R.layout.layout_hotel_search_three, null, false);
        addressPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        addressPopup.setFocusable(true);
        addressLeftList = (RecyclerView) view.findViewById(R.id.rl_choose_left);
        addressRightList = (RecyclerView) view.findViewById(R.id.rl_choose_right);
        addressCenterList = (RecyclerView) view.findViewById(R.id.rl_choose);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (addressPopup != null && addressPopup.isShowing()) {
                    addressPopup.dismiss();
                }
                return false;
            }
        });
        // The lists stay empty until the location response arrives; this popup uses the city
        // recorded by the last getData call.
        loadAddressPlaces();
        return addressPopup;
    }

    /**
     * 加载地址位置
     */
    private void loadAddressPlaces() {
        List<ZYKeyValue> params = new ArrayList<>();
        // cityCode is set only in getData, so before any search this sends whatever the field
        // holds, which starts as null.
        params.add(new ZYKeyValue("regionId", cityCode));
        NetSendToolRPC netHotelLocationPlace = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {

            }

            @Override
            public void onSuccess(long netTag, String json, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelLocationPlace> resultModel = JSONUtil.fromJson(json, new TypeToken<RPCBaseResultModelT<ModelHotelLocationPlace>>() {
                });
                if (resultModel != null) {
                    if (resultModel.getResult() != null) {
                        if (resultModel.getResult().getList() != null) {
                            // Each load builds its own list and name map, and the click listeners
                            // capture them with final locals.
                            final List<ModelHotelLocationPlace> places = new ArrayList<>();
                            final Map<String, HotelLocationPlaceThreeAdapter> rightAdaptersMap = new HashMap<>();
                            places.addAll(resultModel.getResult().getList());
                            addressLeftList.setLayoutManager(new LinearLayoutManager(context));
                            addressCenterList.setLayoutManager(new LinearLayoutManager(context));
                            addressRightList.setLayoutManager(new LinearLayoutManager(context));
                            final HotelLocationPlaceAdapter leftAdapter = new HotelLocationPlaceAdapter(context, places);
                            addressLeftList.setAdapter(leftAdapter);
                            // Builds one right-column adapter for every child of every place,
                            // before any of them is shown.
                            for (int i = 0; i < places.size(); i++) {
                                for (int j = 0; j < places.get(i).getChild1().size(); j++) {
                                    // This local named rightAdapters is a single adapter and hides
                                    // the field of the same name within this loop.
                                    HotelLocationPlaceThreeAdapter rightAdapters = new HotelLocationPlaceThreeAdapter(context, places.get(i).getChild1().get(j).getChild2());
                                    final List<ModelHotelLocationPlace.Child1Bean.Child2Bean> children = places.get(i).getChild1().get(j).getChild2();
                                    rightAdapters.setOnItemClickListener(new HotelSearchChooseAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // A click in the right column reports the grandchild's
                                            // LocationPlaceID to the view; children is captured
                                            // for this particular adapter.
                                            HotelSearchPresenter.this.view.setDistanceWindowStatus(children.get(position).getLocationPlaceID());
                                        }
                                    });
                                    // Adapters are keyed by the child's L_Name across all places,
                                    // so when two children share a name the one processed later
                                    // replaces the earlier adapter.
                                    rightAdaptersMap.put(places.get(i).getChild1().get(j).getL_Name(), rightAdapters);
                                }
                            }
                            // Starts on the first child of the first place, which needs at least
                            // one place with at least one child.
                            addressRightList.setAdapter(rightAdaptersMap.get(places.get(0).getChild1().get(0).getL_Name()));
                            addressCenterAdapters.clear();
                            // position is copied into a final local so each center adapter's click
                            // looks up children of its own place.
                            for (int j = 0; j < places.size(); j++) {
                                final int position = j;
                                HotelLocationPlaceTwoAdapter centerAdapter = new HotelLocationPlaceTwoAdapter(context, places.get(j).getChild1());
                                centerAdapter.setOnItemClickListener(new HotelSearchChooseAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int pos) {
                                        addressRightList.setAdapter(rightAdaptersMap.get(places.get(position).getChild1().get(pos).getL_Name()));
                                    }
                                });
                                addressCenterAdapters.add(centerAdapter);
                            }
                            // The center column starts on the first place, matching the right
                            // column chosen above.
                            addressCenterList.setAdapter(addressCenterAdapters.get(0));
                            leftAdapter.setOnItemClickListener(new HotelSearchChooseAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Switching places swaps the center column to that place's
                                    // adapter and resets the right column to that place's first
                                    // child.
                                    addressCenterList.setAdapter(addressCenterAdapters.get(position));
                                    addressRightList.setAdapter(rightAdaptersMap.get(places.get(position).getChild1().get(0).getL_Name()));
                                }
                            });

                        }

                    }
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {

            }
        });
        netHotelLocationPlace.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, "Hotel.LocationPlace");
    }

    @Override
    public void getData(int userId, String cityCode, String bdate, String keyWord, String longitude, String latitude,
                        String breakfastCount, String featuresIdlist, String brandIdlist, String labelIdlist,
                        String minPrice, String typeIdandStar, String maxPrice, int locationPlaceId,
                        String startLevel, int pageIndex, int pageSize, String bedTypeID, String distanceRange, int orderById) {
        // This is the city that loadAddressPlaces later sends as regionId. Inside this method
        // minPrice and maxPrice are the parameters, not the fields set by the type popup.
        this.cityCode = cityCode;
        // Parameters are sent under these key names in this order, with method "Hotel.QueryHotel".
        List<ZYKeyValue> params = new ArrayList<>();
        params.add(new ZYKeyValue("userId", userId));
        params.add(new ZYKeyValue("cityCode", cityCode));
        params.add(new ZYKeyValue("bdate", bdate));
        params.add(new ZYKeyValue("keyWord", keyWord));
        params.add(new ZYKeyValue("longitude", longitude));
        params.add(new ZYKeyValue("latitude", latitude));
        params.add(new ZYKeyValue("breakfastCount", breakfastCount));
        params.add(new ZYKeyValue("featuresIdlist", featuresIdlist));
        params.add(new ZYKeyValue("brandIdlist", brandIdlist));
        params.add(new ZYKeyValue("labelIdlist", labelIdlist));
        params.add(new ZYKeyValue("minPrice", minPrice));
        params.add(new ZYKeyValue("typeIdandStar", typeIdandStar));
        params.add(new ZYKeyValue("maxPrice", maxPrice));
        params.add(new ZYKeyValue("locationPlaceId", locationPlaceId));
        params.add(new ZYKeyValue("startLevel", startLevel));
        params.add(new ZYKeyValue("pageIndex", pageIndex));
        params.add(new ZYKeyValue("pageSize", pageSize));
        params.add(new ZYKeyValue("bedTypeID", bedTypeID));
        params.add(new ZYKeyValue("distanceRange", distanceRange));
        params.add(new ZYKeyValue("orderById", orderById));
        NetSendToolRPC netHotelSearch = new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFinish(long netTag) {
                // Unlike the popup loaders, this forwards onFinish to the view; this anonymous
                // class declares no local view, so view here is the contract view field.
                view.onFinish(netTag);
            }

            @Override
            public void onSuccess(long netTag, String json, boolean isMessage) {
                RPCBaseResultModelT<ModelHotelSearch> resultModel = JSONUtil.fromJson(json, new TypeToken<RPCBaseResultModelT<ModelHotelSearch>>() {
                });
                if (resultModel != null) {
                    if (resultModel.getResult() != null) {
                        // The paging flag comes from the result's property. If the response or its
                        // result is null, the view gets no onSuccess call at all.
                        if (resultModel.getResult().getList() != null) {
                            view.onSuccess(resultModel.getResult().getList(), resultModel.getResult().getProperty().isNext());
                        } else {
                            // A result with a null list is treated as an empty page with nothing
                            // more to load.
                            List<ModelHotelSearch> emptyList = new ArrayList<>();
                            view.onSuccess(emptyList, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                // Failures are passed to the view unchanged, including the isMessage flag.
                view.onFailure(netTag, message, errorCode, isMessage);
            }
        });
        netHotelSearch.sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, "Hotel.QueryHotel");
    }

    /**
     * Must run after showPopuwinowsType, because selectPriceOption and selectTypeOption write to
     * the views it binds. The selection flags live on the presenter and outlive the popup. Each
     * type index toggles, so the type selection is reset first and each restored index is then
     * switched on.
     */
    @Override
    public void setPopupTypeWindowStatus(int priceIndex, List<String> typeIndexList) {
        selectPriceOption(priceIndex);
        if (typeIndexList.size() > 0) {
            selectTypeOption(0);
            for (int i = 0; i < typeIndexList.size(); i++) {
                // Each entry is parsed as an integer, so a non-numeric entry throws
                // NumberFormatException. Values outside 0 to 5 fall through and change nothing.
                // With ["2","4"] the list ends as ["2","4"], and typeThree and typeFive are
                // highlighted.
                selectTypeOption(Integer.valueOf(typeIndexList.get(i)));
            }
        }
    }


    @Override
    public String getWeek(String pTime) {
        // Returns a single character for the weekday of a "yyyy-MM-dd" string: DAY_OF_WEEK 1
        // (Sunday) gives "天" and 2 to 7 give "一" to "六". Only one branch can match, so the result
        // is never longer than one character.
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the stack trace is printed and the calendar keeps the current
            // time, so the weekday of today is returned.
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }
}
