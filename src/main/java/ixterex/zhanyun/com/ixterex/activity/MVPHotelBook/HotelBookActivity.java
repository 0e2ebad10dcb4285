/*
 * Runs the hotel booking home screen. It gathers a city, a check-in and check-out date, a stay
 * type, a price band and star filters, then hands all of them in one Bundle to
 * HotelSearchActivity. A presenter reached through HotelBookContract supplies the carousel
 * pictures, the weekday names and the price popup. That popup calls back through the setPrice and
 * setIdandStar methods, which store the choices in fields. Dates are picked in DataBookView and
 * come back through onActivityResult, which keeps the check-in and check-out fields in step. City
 * and coordinates come from CityPickerActivity or a MapPositionHelper location fix, and the city
 * is saved in preferences under "city" and "cityCode".
 */
package ixterex.zhanyun.com.ixterex.activity.MVPHotelBook;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ixterex.zhanyun.com.ixterex.R;
import ixterex.zhanyun.com.ixterex.activity.CityPickerActivity;
import ixterex.zhanyun.com.ixterex.activity.HotelDetailsActivity;
import ixterex.zhanyun.com.ixterex.activity.LoginActivity;
import ixterex.zhanyun.com.ixterex.activity.MVPHotelSearch.HotelSearchActivity;
import ixterex.zhanyun.com.ixterex.activity.RecentBrowseActivity;
import ixterex.zhanyun.com.ixterex.activity.person.MyOrderActivity;
import ixterex.zhanyun.com.ixterex.base.DataBook.DataBookView;
import ixterex.zhanyun.com.ixterex.base.SimpleMonthAdapter;
import ixterex.zhanyun.com.ixterex.library.base.WActivity;
import ixterex.zhanyun.com.ixterex.library.permission.PermissionUtil;
import ixterex.zhanyun.com.ixterex.library.untit.GlideUtils;
import ixterex.zhanyun.com.ixterex.library.untit.MapPositionHelper;
import ixterex.zhanyun.com.ixterex.library.untit.PreferencesUtils;
import ixterex.zhanyun.com.ixterex.model.ModelHotelIndexPicture;
import ixterex.zhanyun.com.ixterex.until.UserHelper;

/**
 * Acts as the View half of HotelBookContract. mPresenter is assigned only in setPresenter, so
 * every presenter call below depends on that having run first.
 */
public class HotelBookActivity extends WActivity implements HotelBookContract.View {
    @BindView(R.id.main_carousel)
    ConvenientBanner mainCarousel;
    @BindView(R.id.tv_hotel)
    TextView tvHotel;
    @BindView(R.id.v_hote_line)
    View vHoteLine;
    @BindView(R.id.tv_apartment)
    TextView tvApartment;
    @BindView(R.id.v_apartment)
    View vApartment;
    @BindView(R.id.tv_house)
    TextView tvHouse;
    @BindView(R.id.v_house)
    View vHouse;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_day_one)
    TextView tvDayOne;
    @BindView(R.id.tv_day_week_one)
    TextView tvWeekDayOne;
    @BindView(R.id.tv_day_week_two)
    TextView tvWeekDayTwo;
    @BindView(R.id.tv_day_two)
    TextView tvDayTwo;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_price_level)
    TextView tvPriceLevel;
    @BindView(R.id.tv_hotel_select)
    TextView tvHotelSelect;
    @BindView(R.id.ll_time_book)
    LinearLayout llTimeBook;
    @BindView(R.id.rl_price_level)
    RelativeLayout rlPriceLevel;
    @BindView(R.id.rl_hotel_address)
    RelativeLayout rlHotelAddress;
    @BindView(R.id.ed_keyword)
    EditText edKeyword;
    @BindView(R.id.rl_hotel_search)
    RelativeLayout rlHotelSearch;
    @BindView(R.id.tv_my_order)
    LinearLayout tvMyOrder;
    @BindView(R.id.ll_my_address)
    LinearLayout llMyAddress;
    @BindView(R.id.ll_time_select_one)
    LinearLayout llTimeSelectOne;
    @BindView(R.id.ll_time_select_two)
    LinearLayout llTimeSelectTwo;
    @BindView(R.id.tv_mun_night)
    TextView tvMunNight;
    @BindView(R.id.ll_recent_scan)
    LinearLayout llRecentScan;
    private HotelBookContract.Presenter mPresenter;
    /**
     * Request code for the city picker; its result is applied only together with RESULT_OK.
     */
    private static final int REQUEST_CODE_PICK_CITY = 0;
    /**
     * Each of these two codes is used three ways: as the request code, as the "code" extra sent to
     * DataBookView, and as the result code that onActivityResult expects back. A pick is applied
     * only when the request code and the result code match.
     */
    private int dayOneDataCode = 1001;
    private int dayTwoDataCode = 1002;
    /**
     * The star filter string and the datas list are filled by setIdandStar from the price popup
     * and go unchanged to the search screen.
     */
    private String typeIdandStar = "";
    /**
     * minPrice and maxPrice are set together by the setPrice methods and stay empty until a band
     * is chosen.
     */
    private String minPrice = "";
    private String maxPrice = "";
    /**
     * Stay type sent to search: empty for the first tab, "1" or "2" for the other two, as set by
     * setView.
     */
    private String typeId = "";
    List<String> datas = new ArrayList<>();
    /**
     * Index 0 to 6 of the chosen price band, one value per setPrice method.
     */
    private int momeyIndex = 0;
    /**
     * latitude and longitude stay at Java's default 0.0 until a location fix arrives, and are sent
     * to search as they are.
     */
    private double latitude;
    private double longitude;
    private String cityCode = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_hotel_book;
    }

    @Override
    public void bindView() {

    }

    /**
     * Sets up the default one-night stay from today to tomorrow, restores the last city, and
     * starts a location fix at launch when permission is already held.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        // getWeek further down needs mPresenter to be assigned already through setPresenter, so
        // this construction must come before it.
        new HotelBookPresenter(context, this, getLayoutInflater());
        title.setText("酒店预订");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Kept for the provider check made when the address row is tapped.
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // mouthOne and day keep today's 0-based month and day for the rest of the activity. The
        // "今天" checks in onActivityResult compare against them, and the check-in picker always
        // opens on them.
        mouthOne = calendar.get(Calendar.MONTH);
        mouthTwo = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The default stay is today to tomorrow. dayTwo, monthTwo and yearTwo come from tomorrow's
        // date, so month and year roll over.
        Calendar tomorrow = (Calendar) calendar.clone();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        dayTwo = tomorrow.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        bundleyear = year;
        yearTwo = tomorrow.get(Calendar.YEAR);
        bundleday = calendar.get(Calendar.DAY_OF_MONTH);
        // Chained assignment: bundlemounth and mouthTwo both get today's 0-based month.
        bundlemounth = mouthTwo = calendar.get(Calendar.MONTH);
        bundledayTwo = calendar.get(Calendar.DAY_OF_MONTH);
        bundlemounthTwo = calendar.get(Calendar.MONTH);
        // monthTwo is the only 1-based month field; every other month field holds Calendar's
        // 0-based value.
        monthTwo = tomorrow.get(Calendar.MONTH) + 1;
        // The + 1 is applied before the string concatenation, so a 0-based month 4 and day 9 show
        // as "5.9".
        tvDayOne.setText(mouthOne + 1 + "." + day);
        tvDayTwo.setText(monthTwo + "." + dayTwo);
        // The date string is not zero-padded: month 6 and day 1 give "-6-1" after the year.
        tvWeekDayTwo.setText("星期" + mPresenter.getWeek(yearTwo + "-" + monthTwo + "-" + dayTwo));
        //首页显示上次选择的城市
        tvCity.setText(PreferencesUtils.getString2(context, "city", "位置"));
        // The stored cityCode is what the launch location callback compares with, so a fix inside
        // the saved city raises no prompt.
        cityCode = PreferencesUtils.getString2(context, "cityCode", "440100");
        // A fix starts at launch only if permission is already granted; otherwise permission is
        // asked for only when the address row is tapped.
        if (PermissionUtil.hasLocationPermission(context)) {
            // Records that a helper now exists, so onDestroy will stop it.
            mapIndex = true;
            mapPositionHelper = new MapPositionHelper(context, new MapPositionHelper.OnLocationChanged() {
                @Override
                public void onSuccess(AMapLocation aMapLocation, String address, String addressDetails) {
                    String adCode = aMapLocation.getAdCode();
                    String adCodetured = "";
                    // Keeps all but the last two characters of the area code and appends "00", so
                    // "123456" becomes "123400". A code shorter than two characters gives a
                    // negative length, the loop does not run, and the result is "00".
                    int length = adCode.length() - 2;
                    for (int i = 0; i < length; i++) {
                        adCodetured = adCodetured + adCode.charAt(i);
                    }
                    adCodetured = adCodetured + "00";
                    String finalAdCodetured = adCodetured;
                    // Prompts only when the derived code differs from the stored one. Declining
                    // leaves the city text and the saved preferences unchanged.
                    if (!finalAdCodetured.equals(cityCode)) {
                        new MaterialDialog.Builder(HotelBookActivity.this).content("发现你的位置为" + address + "是否改变位置？").positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                tvCity.setText(address);
                                String adCode1 = aMapLocation.getAdCode();
                                // Same trimming as the loop above, done with substring.
                                cityCode = adCode1.substring(0, adCode1.length() - 2) + "00";
                                PreferencesUtils.putString(context, "city", address);
                                PreferencesUtils.putString(context, "cityCode", cityCode);
                                longitude = aMapLocation.getLongitude();
                                latitude = aMapLocation.getLatitude();
                            }
                        }).show();
                    }
                    // The coordinates are taken on every fix, whether or not the dialog is shown
                    // or accepted.
                    longitude = aMapLocation.getLongitude();
                    latitude = aMapLocation.getLatitude();
                }

                // A failed fix at launch is ignored, and the stored city stays on screen.
                @Override
                public void onFailure(String msg, int code) {

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; a view field read before this call is still null.
        ButterKnife.bind(this);
    }


    /**
     * One handler serves all tappable rows, so each id listed here needs a matching case below.
     */
    @OnClick({R.id.tv_hotel, R.id.tv_apartment, R.id.tv_house, R.id.tv_city, R.id.ll_my_address, R.id.ll_time_select_one, R.id.ll_time_select_two, R.id.rl_price_level, R.id.tv_hotel_select, R.id.ll_recent_scan, R.id.tv_my_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hotel:
                // The hotel and apartment tabs show the price row and the house tab hides it.
                // setView does not clear minPrice or maxPrice, so they keep their last values.
                setView(0);
                rlPriceLevel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_apartment:
                setView(1);
                rlPriceLevel.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_house:
                setView(2);
                rlPriceLevel.setVisibility(View.GONE);
                break;
            case R.id.tv_city:
                startActivityForResult(new Intent(this, CityPickerActivity.class), REQUEST_CODE_PICK_CITY);
                break;
            case R.id.ll_my_address:
                //判断是否有定位权限
                boolean providerEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                // Only the network provider is checked. If it is off, the user is sent to the
                // system location settings and no fix starts.
                if (!providerEnabled) {
                    Toast.makeText(getContext(), "请开启定位", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivity(intent);
                } else {
                    if (!PermissionUtil.hasLocationPermission(context)) {
                        // Requests the permission only; no fix starts on this tap.
                        PermissionUtil.from(this).withPermissions(PermissionUtil.locationPermissions).request();
                    } else {
                        // mapIndex is set here and in initData, so onDestroy calls stopLocating only
                        // after a location was started.
                        mapIndex = true;
                        mapPositionHelper = new MapPositionHelper(context, new MapPositionHelper.OnLocationChanged() {
                            @Override
                            public void onSuccess(AMapLocation aMapLocation, String address, String addressDetails) {
                                // Unlike the launch callback, this one applies the fix at once,
                                // with no prompt, and saves it to preferences.
                                tvCity.setText(address);
                                // Trimmed the same way as at launch: the last two characters are
                                // replaced by "00".
                                cityCode = aMapLocation.getAdCode();
                                String adCodetured = "";
                                int length = cityCode.length() - 2;
                                for (int i = 0; i < length; i++) {
                                    adCodetured = adCodetured + cityCode.charAt(i);
                                }
                                adCodetured = adCodetured + "00";
                                cityCode = adCodetured;
                                PreferencesUtils.putString(context, "city", address);
                                PreferencesUtils.putString(context, "cityCode", cityCode);
                                Log.i("定位成功", "成功了");
                                longitude = aMapLocation.getLongitude();
                                latitude = aMapLocation.getLatitude();
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                // Shows the helper's failure message; city and coordinates stay as
                                // they were.
                                getUiDelegate().toast(msg);
                            }
                        });
                    }
                }
                break;
            case R.id.ll_time_select_one:
                // The picker opens on today's date, because day, mouthOne and year are never
                // changed after initData.
                Bundle bundle = new Bundle();
                bundle.putInt("day", day);
                bundle.putInt("mouth", mouthOne);
                bundle.putInt("year", year);
                bundle.putInt("code", dayOneDataCode);
                goActivityResult(DataBookView.class, dayOneDataCode, bundle);
                break;
            case R.id.ll_time_select_two:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("day", dayTwo);
                // Converts the 1-based monthTwo back to the 0-based month that the date picker
                // takes for "mouth", with the check-out year.
                bundle1.putInt("mouth", monthTwo - 1);
                bundle1.putInt("year", yearTwo);
                bundle1.putInt("code", dayTwoDataCode);
                goActivityResult(DataBookView.class, dayTwoDataCode, bundle1);
                break;
            case R.id.rl_price_level:
                // getPopupWindow builds the popup on the first tap and dismisses it on later taps;
                // showAtLocation then shows that same instance again at the bottom of the screen.
                getPopupWindow();
                popupWindow.showAtLocation(findViewById(R.id.rl_hotel_search), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_hotel_select:
                Bundle bundle2 = new Bundle();
                // Every filter goes into one Bundle. The check-in uses the bundle fields with a
                // 0-based month, and the check-out uses dayTwo, monthTwo - 1 and yearTwo.
                bundle2.putString("typeIdandStar", typeIdandStar);
                bundle2.putString("minPrice", minPrice);
                bundle2.putString("maxPrice", maxPrice);
                bundle2.putString("typeId", typeId);
                bundle2.putString("keyWord", edKeyword.getText().toString().trim());
                bundle2.putInt("momeyIndex", momeyIndex);
                bundle2.putInt("day", bundleday);
                bundle2.putInt("mouth", bundlemounth);
                bundle2.putInt("year", bundleyear);
                bundle2.putInt("code", dayOneDataCode);

                bundle2.putInt("yearTwo", yearTwo);
                bundle2.putInt("dayTwo", dayTwo);
                bundle2.putInt("mouthTwo", monthTwo - 1);
                bundle2.putInt("codeTwo", dayTwoDataCode);
                // The night count from the last check-out pick, 1 by default.
                bundle2.putInt("munNight", munNight);
                bundle2.putString("cityCode", cityCode);
                bundle2.putDouble("longitude",longitude);
                bundle2.putDouble("latitude",latitude);
                // The whole datas list is added as the single element of this raw list.
                ArrayList arraylist = new ArrayList();
                arraylist.add(datas);
                bundle2.putStringArrayList("datas", arraylist);
                goActivity(HotelSearchActivity.class, bundle2);
                break;
            case R.id.ll_recent_scan://最近浏览
                // Without a login, both this row and the order row open LoginActivity instead.
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(RecentBrowseActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_my_order://我的订单
                if (UserHelper.getInstance().isLoggedIn()) {
                    goActivity(MyOrderActivity.class);
                } else {
                    goActivity(LoginActivity.class);
                }
                break;
        }
    }

    @Override
    public void onSuccess(ModelHotelIndexPicture modelHotelIndexPicture) {
        // Refills the carousel with the picture list each time the presenter reports success.
        initConvenientBannerfinal(modelHotelIndexPicture.getShufflingPicture());
    }

    @Override
    public void onFinish(long id) {

    }

    @Override
    public void onFailure(long id, String msg, int code, boolean network) {

    }

    @Override
    public void setSelectText(String selectText) {
        // Shows the price label chosen in the popup.
        tvPriceLevel.setText(selectText);
    }

    /**
     * One holder per carousel page. createView must run before UpdateUI, because loadImage draws
     * into the ImageView that createView built.
     */
    private class NetWorkImageHolderView implements Holder {
        private ImageView imageView;

        @Override
        public void UpdateUI(Context context, final int position, Object data) {
            // Casts each page item, so the list given to setPages must hold ShufflingPictureBean
            // items.
            loadImage(context, position, (ModelHotelIndexPicture.ShufflingPictureBean) data);
        }

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        public void loadImage(Context context, final int position, ModelHotelIndexPicture.ShufflingPictureBean data) {
            GlideUtils.loadUrl(context, imageView, data.getImageurl());
        }
    }

    /**
     * Colours the chosen tab #0094ff and the other two #707070, shows only the chosen tab's
     * underline, and sets typeId. An index outside 0 to 2 changes nothing.
     */
    private void setView(int index) {
        switch (index) {
            case 0:
                tvHotel.setTextColor(Color.parseColor("#0094ff"));
                tvApartment.setTextColor(Color.parseColor("#707070"));
                tvHouse.setTextColor(Color.parseColor("#707070"));
                vHoteLine.setVisibility(View.VISIBLE);
                vApartment.setVisibility(View.INVISIBLE);
                vHouse.setVisibility(View.INVISIBLE);
                typeId = "";
                break;
            case 1:
                tvHotel.setTextColor(Color.parseColor("#707070"));
                tvApartment.setTextColor(Color.parseColor("#0094ff"));
                tvHouse.setTextColor(Color.parseColor("#707070"));
                vHoteLine.setVisibility(View.INVISIBLE);
                vApartment.setVisibility(View.VISIBLE);
                vHouse.setVisibility(View.INVISIBLE);
                typeId = "1";
                break;
            case 2:
                tvHotel.setTextColor(Color.parseColor("#707070"));
                tvApartment.setTextColor(Color.parseColor("#707070"));
                tvHouse.setTextColor(Color.parseColor("#0094ff"));
                vHoteLine.setVisibility(View.INVISIBLE);
                vApartment.setVisibility(View.INVISIBLE);
                vHouse.setVisibility(View.VISIBLE);
                typeId = "2";
                break;
        }
    }

    LocationManager locationManager = null;
    private MapPositionHelper mapPositionHelper;
    /**
     * Date state: year, mouthOne and day hold today; bundleyear, bundlemounth and bundleday hold
     * the check-in sent to search; yearTwo, monthTwo and dayTwo hold the check-out, with monthTwo
     * 1-based.
     */
    private int year, mouthOne, mouthTwo, day, dayTwo, monthTwo, bundleday, bundlemounth, bundledayTwo, bundlemounthTwo, yearTwo, bundleyear;
    /**
     * True once a MapPositionHelper has been created.
     */
    private boolean mapIndex = false;

    /**
     * Applies the result of one of three pickers: a check-in date, a check-out date, or a city.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code and result code must both equal dayOneDataCode, so DataBookView has to
        // reply with the code it was given.
        if (requestCode == dayOneDataCode && resultCode == dayOneDataCode) {
            // The check-out is rebuilt as the day after the picked check-in, with month lengths
            // worked out by hand.
            SimpleMonthAdapter.CalendarDay selectedDay = (SimpleMonthAdapter.CalendarDay) intent.getSerializableExtra("day");
            monthTwo = selectedDay.month;
            // A leap year is divisible by 4 but not by 100, or divisible by 400. Only February of
            // such a year enters this branch, where day 29 rolls over to March 1.
            if ((selectedDay.year % 4 == 0 && selectedDay.year % 100 != 0 || selectedDay.year % 400 == 0) && selectedDay.month + 1 == 2) {
                if (selectedDay.day == 29) {
                    dayTwo = 1;
                    monthTwo = selectedDay.month + 1 + 1;
                } else {
                    dayTwo = selectedDay.day + 1;
                    monthTwo = selectedDay.month + 1;
                }
            } else {
                // In a 31-day month, day 31 rolls to day 1 of the next month: month index 0 with
                // day 31 gives dayTwo 1 and monthTwo 2.
                if (selectedDay.month + 1 == 1 || selectedDay.month + 1 == 3 || selectedDay.month + 1 == 5 || selectedDay.month + 1 == 7 || selectedDay.month + 1 == 8 || selectedDay.month + 1 == 10 || selectedDay.month + 1 == 12) {
                    if (selectedDay.day == 31) {
                        dayTwo = 1;
                        monthTwo = selectedDay.month + 1 + 1;
                    } else {
                        dayTwo = selectedDay.day + 1;
                        monthTwo = selectedDay.month + 1;
                    }
                } else if (selectedDay.month + 1 == 4 || selectedDay.month + 1 == 6 || selectedDay.month + 1 == 9 || selectedDay.month + 1 == 11) {
                    // In a 30-day month, day 30 rolls to day 1 of the next month.
                    if (selectedDay.day == 30) {
                        dayTwo = 1;
                        monthTwo = selectedDay.month + 1 + 1;
                    } else {
                        dayTwo = selectedDay.day + 1;
                        monthTwo = selectedDay.month + 1;
                    }
                } else if (selectedDay.month + 1 == 2) {
                    // February of a non-leap year ends on day 28, which rolls to March 1.
                    if (selectedDay.day == 28) {
                        dayTwo = 1;
                        monthTwo = selectedDay.month + 1 + 1;
                    } else {
                        dayTwo = selectedDay.day + 1;
                        monthTwo = selectedDay.month + 1;
                    }
                } else {
                    dayTwo = selectedDay.day + 1;
                    monthTwo = selectedDay.month + 1;
                }
            }
            // The day after 12.31 is 1.1 of the next year.
            if (monthTwo == 13) {
                monthTwo = 1;
            }
            // Shows the check-in with a 1-based month, in the same "M.d" form as initData.
            tvDayOne.setText(selectedDay.month + 1 + "." + selectedDay.day);
            tvDayTwo.setText(monthTwo + "." + dayTwo);
            mouthTwo = selectedDay.month;
            bundleday = selectedDay.day;
            bundlemounth = selectedDay.month;
            bundleyear = selectedDay.year;
            // A wrapped month means the check-out falls in the next year. Picking 12.31 gives
            // monthTwo 1, which is less than 12, so yearTwo becomes the year plus 1.
            yearTwo = monthTwo < selectedDay.month + 1 ? selectedDay.year + 1 : selectedDay.year;
            bundledayTwo = selectedDay.day;
            bundlemounthTwo = selectedDay.month;
            // Compares the choice with today, which initData stored in day and mouthOne (0-based
            // month). A check-in of today is labelled "今天".
            if (day == selectedDay.day && mouthOne == selectedDay.month) {
                tvWeekDayOne.setText("今天");
                tvWeekDayTwo.setText("星期" + mPresenter.getWeek(yearTwo + "-" + monthTwo + "-" + dayTwo));
            } else {
                tvWeekDayOne.setText("星期" + mPresenter.getWeek(selectedDay.year + "-" + (selectedDay.month + 1) + "-" + (selectedDay.day)));
                tvWeekDayTwo.setText("星期" + mPresenter.getWeek(yearTwo + "-" + monthTwo + "-" + dayTwo));
            }
            // A new check-in always resets the shown stay to one night.
            tvMunNight.setText("共1晚");
        } else if (requestCode == dayTwoDataCode && resultCode == dayTwoDataCode) {
            SimpleMonthAdapter.CalendarDay selectedDay = (SimpleMonthAdapter.CalendarDay) intent.getSerializableExtra("day");
            // A check-out pick changes only the check-out fields; the check-in fields stay as they
            // were.
            dayTwo = selectedDay.day;
            tvDayTwo.setText(selectedDay.month + 1 + "." + dayTwo);
            // The night count comes from the picker's "size" extra, and defaults to 1 when the
            // extra is absent.
            int size = intent.getIntExtra("size", 1);
            bundledayTwo = selectedDay.day;
            bundlemounthTwo = selectedDay.month;
            monthTwo = selectedDay.month + 1;
            yearTwo = selectedDay.year;
            tvMunNight.setText("共" + size + "晚");
            // A check-out on today's day and month is labelled "今天" and shown as one night, while
            // munNight still takes size below.
            if (day == selectedDay.day && mouthOne == selectedDay.month) {
                tvWeekDayTwo.setText("今天");
                tvMunNight.setText("共1晚");
            } else {
                tvWeekDayTwo.setText("星期" + mPresenter.getWeek(selectedDay.year + "-" + (selectedDay.month + 1) + "-" + (selectedDay.day)));
            }
            munNight = size;
        } else if (requestCode == REQUEST_CODE_PICK_CITY && resultCode == RESULT_OK) {
            //选择的城市
            if (intent != null) {
                String city = intent.getStringExtra("picked_city");
                // The picked code is stored exactly as returned, with no "00" trimming.
                cityCode = intent.getStringExtra("picked_mun");
                tvCity.setText(city);
                //保存选择的城市
                PreferencesUtils.putString(context, "city", city);
                PreferencesUtils.putString(context, "cityCode", cityCode);
            }
        }
    }

    /**
     * Starts at one night, matching the default stay set up in initData.
     */
    private int munNight = 1;

    //SHA1
    public static String sHA1(Context context) {
        // Returns the SHA-1 of the first signing certificate as uppercase hex pairs joined by
        // colons. It returns null if the package or the algorithm is not found.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuilder hexString = new StringBuilder();
            for (byte aPublicKey : publicKey) {
                // Masking with 0xFF makes negative bytes print as two digits, so -1 gives "FF"; a
                // single digit such as "A" is padded to "0A".
                String appendString = Integer.toHexString(0xFF & aPublicKey)
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon, so the 20 digest bytes give 59 characters.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    private PopupWindow popupWindow;

    /**
     * Builds the popup through the presenter only on the first call; each later call dismisses the
     * existing one so the caller can show it again.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            popupWindow = mPresenter.initPopuptWindow();
        }
    }

    /**
     * The only place mPresenter is assigned.
     */
    @Override
    public void setPresenter(HotelBookContract.Presenter presenter) {
        mPresenter = presenter;

    }

    /**
     * Each setPrice method stores the band limits as given plus its own index, from 0 for
     * setPriceOne up to 6 for setPriceseven.
     */
    @Override
    public void setPriceOne(String moneyOne, String moneyTwo) {
        minPrice = moneyOne;
        maxPrice = moneyTwo;
        momeyIndex = 0;
    }

    @Override
    public void setPriceTwo(String moneyOne, String moneyTwo) {
        minPrice = moneyOne;
        maxPrice = moneyTwo;
        momeyIndex = 1;
    }

    @Override
    public void setPriceThree(String moneyOne, String moneyTwo) {
        minPrice = moneyOne;
        maxPrice = moneyTwo;
        momeyIndex = 2;
    }

    @Override
    public void setPricefour(String moneyOne, String moneyTwo) {
        minPrice = moneyOne;
        maxPrice = moneyTwo;
        momeyIndex = 3;
    }

    @Override
    public void setPricefive(String moneyOne, String moneyTwo) {
        minPrice = moneyOne;
        maxPrice = moneyTwo;
        momeyIndex = 4;
    }

    @Override
    public void setPricesix(String moneyOne, String moneyTwo) {
        minPrice = moneyOne;
        maxPrice = moneyTwo;
        momeyIndex = 5;
    }

    @Override
    public void setPriceseven(String moneyOne, String moneyTwo) {
        minPrice = moneyOne;
        maxPrice = moneyTwo;
        momeyIndex = 6;
    }

    /**
     * Dismisses the popup, so it relies on popupWindow already existing, which getPopupWindow
     * ensures before the popup is shown.
     */
    @Override
    public void setIdandStar(String typeIdandStar, List<String> datas) {
        this.typeIdandStar = typeIdandStar;
        this.datas = datas;
        popupWindow.dismiss();
    }

    /**
     * Asks for the carousel data on every resume, including the first one after creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getData();
    }

    /**
     * Starts auto-turning every 5000 ms and sets the pages and indicator dots. The listener is
     * replaced on each call, so clicks always index the latest list.
     */
    public void initConvenientBannerfinal(final List<ModelHotelIndexPicture.ShufflingPictureBean> localImages) {
        mainCarousel.startTurning(5000);
        mainCarousel.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetWorkImageHolderView();
                    }
                }, localImages)
                .setPageIndicator(new int[]{R.mipmap.ic_gray_pointer_normal, R.mipmap.ic_gray_pointer_selected});

        //点击轮播图进入酒店详情
        mainCarousel.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Passes the picture's redirect value under "hotelid"; position indexes
                // localImages in the order it was given.
                bundle.putString("hotelid", localImages.get(position).getRedirectUrl());
                goActivity(HotelDetailsActivity.class, bundle);
            }
        });


    }

    /**
     * Stops locating only when mapIndex is set, because mapPositionHelper stays null if no fix was
     * ever started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mapIndex) {
            mapPositionHelper.stopLocating();
        }
    }

    /**
     * Key strings that match the "longitude" and "latitude" extras written for the search screen.
     */
    public static final String BUND_LONGITUDE = "longitude";
    public static final String BUND_LATITUDE = "latitude";
}
