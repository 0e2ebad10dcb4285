/*
 * Bundles everything one index listing needs in a single object: one album figure, one recommended
 * hotel, a list of carousel figures, a list of album entries and a list of hotel rows. Each
 * section has its own nested static type. All members are stored values with no logic. None of
 * these types implements Serializable, and any section not supplied stays null.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelHotelIndexInfo {

    /**
     * AlbumFigure and RecHotel are single objects, while the other three sections are lists. Code
     * walking the sections must handle the two shapes separately and check each for null.
     */
    private AlbumFigureBean AlbumFigure;
    private RecHotelBean RecHotel;
    private List<ShufflingFigureBean> ShufflingFigure;
    private List<AlbumInfoBean> AlbumInfo;
    private List<HotelListBean> HotelList;

    public AlbumFigureBean getAlbumFigure() {
        return AlbumFigure;
    }

    public void setAlbumFigure(AlbumFigureBean AlbumFigure) {
        this.AlbumFigure = AlbumFigure;
    }

    public RecHotelBean getRecHotel() {
        return RecHotel;
    }

    public void setRecHotel(RecHotelBean RecHotel) {
        this.RecHotel = RecHotel;
    }

    public List<ShufflingFigureBean> getShufflingFigure() {
        return ShufflingFigure;
    }

    public void setShufflingFigure(List<ShufflingFigureBean> ShufflingFigure) {
        this.ShufflingFigure = ShufflingFigure;
    }

    public List<AlbumInfoBean> getAlbumInfo() {
        return AlbumInfo;
    }

    public void setAlbumInfo(List<AlbumInfoBean> AlbumInfo) {
        this.AlbumInfo = AlbumInfo;
    }

    public List<HotelListBean> getHotelList() {
        return HotelList;
    }

    public void setHotelList(List<HotelListBean> HotelList) {
        this.HotelList = HotelList;
    }

    /**
     * Keeps an image value together with a redirect target and a redirect type so one reader can
     * get all three. RedirectType is an int and reads 0 when unset.
     */
    public static class AlbumFigureBean {

        private String Imageurl;
        private String RedirectUrl;
        private int RedirectType;

        public String getImageurl() {
            return Imageurl;
        }

        public void setImageurl(String Imageurl) {
            this.Imageurl = Imageurl;
        }

        public String getRedirectUrl() {
            return RedirectUrl;
        }

        public void setRedirectUrl(String RedirectUrl) {
            this.RedirectUrl = RedirectUrl;
        }

        public int getRedirectType() {
            return RedirectType;
        }

        public void setRedirectType(int RedirectType) {
            this.RedirectType = RedirectType;
        }
    }

    /**
     * In this type RedirectUrl is an int, whereas AlbumFigureBean and ShufflingFigureBean hold it
     * as a String. Code that handles these beans together cannot read that field the same way, and
     * a textual value will not fit here.
     */
    public static class RecHotelBean {

        private String HotelName;
        private String Imageurl;
        private int RedirectUrl;
        private int RedirectType;
        /**
         * StarLevel and Sales are stored as text, so any numeric use needs parsing.
         */
        private String StarLevel;
        private String Sales;

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getImageurl() {
            return Imageurl;
        }

        public void setImageurl(String Imageurl) {
            this.Imageurl = Imageurl;
        }

        public int getRedirectUrl() {
            return RedirectUrl;
        }

        public void setRedirectUrl(int RedirectUrl) {
            this.RedirectUrl = RedirectUrl;
        }

        public int getRedirectType() {
            return RedirectType;
        }

        public void setRedirectType(int RedirectType) {
            this.RedirectType = RedirectType;
        }

        public String getStarLevel() {
            return StarLevel;
        }

        public void setStarLevel(String StarLevel) {
            this.StarLevel = StarLevel;
        }

        public String getSales() {
            return Sales;
        }

        public void setSales(String Sales) {
            this.Sales = Sales;
        }
    }

    /**
     * The sample's RedirectUrl 1766 looks numeric but is held as a String. Comparing it with an
     * int id means parsing it first, for example Integer.parseInt("1766").
     */
    public static class ShufflingFigureBean {
        /**
         * Imageurl : aa
         * RedirectUrl : 1766
         * RedirectType : 1
         */

        private String Imageurl;
        private String RedirectUrl;
        private int RedirectType;

        public String getImageurl() {
            return Imageurl;
        }

        public void setImageurl(String Imageurl) {
            this.Imageurl = Imageurl;
        }

        public String getRedirectUrl() {
            return RedirectUrl;
        }

        public void setRedirectUrl(String RedirectUrl) {
            this.RedirectUrl = RedirectUrl;
        }

        public int getRedirectType() {
            return RedirectType;
        }

        public void setRedirectType(int RedirectType) {
            this.RedirectType = RedirectType;
        }
    }

    /**
     * AlbumId and ContentID are ints and read 0 when absent. Content is not in the sample, so it
     * may be null.
     */
    public static class AlbumInfoBean {
        /**
         * AlbumId : 18
         * ContentID : 6168
         */

        private int AlbumId;
        private String Content;
        private int ContentID;

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public int getAlbumId() {
            return AlbumId;
        }

        public void setAlbumId(int AlbumId) {
            this.AlbumId = AlbumId;
        }

        public int getContentID() {
            return ContentID;
        }

        public void setContentID(int ContentID) {
            this.ContentID = ContentID;
        }
    }

    /**
     * Describes one hotel row. Its offer flags (IsGroupBuy through IsCreditLive) are ints, and the
     * sample shows only 0 and 1. A test written as == 1 and one written as != 0 give different
     * answers for any other value, so callers should pick one form and use it consistently.
     */
    public static class HotelListBean {
        /**
         * StartLevel : 豪华五星
         * CommentCount : 7
         * Address : 浙江省杭州市西湖断桥残雪 排
         * HotelType : 商务型
         * Latitude : 22.222222
         * Longitude : 33.22222
         * StartingPrice : 100.0
         * RecentOrderTime : xxxx
         * HotelCode : AAABBBDDE
         * IsGroupBuy : 1
         * IsCashCoupons : 1
         * IsCoupon : 1
         * Ishour : 0
         * IsSpecialOffer : 1
         * IsCreditLive : 1
         */

        private String HotelName;
        /**
         * StartLevel holds descriptive text like the sample's, not a number, so it cannot be
         * compared or sorted numerically without extra mapping.
         */
        private String StartLevel;
        private int CommentCount;
        private String Address;
        private String HotelType;
        private String Latitude;
        private String Longitude;
        /**
         * Stored as a double; the sample value is 100.0.
         */
        private double StartingPrice;
        private String RecentOrderTime;
        private String HotelCode;
        /**
         * Each flag reads 0 when the data leaves it out, which is indistinguishable from an
         * explicit 0.
         */
        private int IsGroupBuy;
        private int IsCashCoupons;
        private int IsCoupon;
        private int Ishour;
        private int IsSpecialOffer;
        private int IsCreditLive;
        /**
         * Unlike the other fields, this name starts in lower case. A name-based mapper needs a
         * source key spelled bgImage exactly.
         */
        private String bgImage;

        public String getBgImage() {
            return bgImage;
        }

        public void setBgImage(String bgImage) {
            this.bgImage = bgImage;
        }

        public String getHotelName() {
            return HotelName;
        }

        public void setHotelName(String HotelName) {
            this.HotelName = HotelName;
        }

        public String getStartLevel() {
            return StartLevel;
        }

        public void setStartLevel(String StartLevel) {
            this.StartLevel = StartLevel;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getHotelType() {
            return HotelType;
        }

        public void setHotelType(String HotelType) {
            this.HotelType = HotelType;
        }

        public String getLatitude() {
            return Latitude;
        }

        public void setLatitude(String Latitude) {
            this.Latitude = Latitude;
        }

        public String getLongitude() {
            return Longitude;
        }

        public void setLongitude(String Longitude) {
            this.Longitude = Longitude;
        }

        public double getStartingPrice() {
            return StartingPrice;
        }

        /**
         * The parameter is an int, which Java widens to double on assignment. For example,
         * setStartingPrice(100) stores 100.0, and getStartingPrice() then returns 100.0.
         */
        public void setStartingPrice(int StartingPrice) {
            this.StartingPrice = StartingPrice;
        }

        public String getRecentOrderTime() {
            return RecentOrderTime;
        }

        public void setRecentOrderTime(String RecentOrderTime) {
            this.RecentOrderTime = RecentOrderTime;
        }

        public String getHotelCode() {
            return HotelCode;
        }

        public void setHotelCode(String HotelCode) {
            this.HotelCode = HotelCode;
        }

        public int getIsGroupBuy() {
            return IsGroupBuy;
        }

        public void setIsGroupBuy(int IsGroupBuy) {
            this.IsGroupBuy = IsGroupBuy;
        }

        public int getIsCashCoupons() {
            return IsCashCoupons;
        }

        public void setIsCashCoupons(int IsCashCoupons) {
            this.IsCashCoupons = IsCashCoupons;
        }

        public int getIsCoupon() {
            return IsCoupon;
        }

        public void setIsCoupon(int IsCoupon) {
            this.IsCoupon = IsCoupon;
        }

        public int getIshour() {
            return Ishour;
        }

        public void setIshour(int Ishour) {
            this.Ishour = Ishour;
        }

        public int getIsSpecialOffer() {
            return IsSpecialOffer;
        }

        public void setIsSpecialOffer(int IsSpecialOffer) {
            this.IsSpecialOffer = IsSpecialOffer;
        }

        public int getIsCreditLive() {
            return IsCreditLive;
        }

        public void setIsCreditLive(int IsCreditLive) {
            this.IsCreditLive = IsCreditLive;
        }
    }
}
