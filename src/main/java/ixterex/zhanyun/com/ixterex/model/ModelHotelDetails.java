/*
 * Holds the detail record for one hotel as mutable data: flat hotel and user fields, a nested
 * RoomTypeDetailsBean whose Attr2Bean sits one level deeper, and a list of HotelLabelsBean
 * entries. Nothing is computed or checked. Each setter stores its argument and each getter returns
 * the stored value, so every value is whatever a caller or deserializer put there. The outer class
 * and all three nested types implement Serializable, so a whole instance, with its nested objects,
 * can be written through Java serialization.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it, and bytes written before the change then fail to load with
 * InvalidClassException.
 */
public class ModelHotelDetails implements Serializable{
    /**
     * UserID : 1
     * HotelCode : 000012
     * HotelExtId : 0
     * CommentCount : 133
     * Score : 9
     * HotelType : 豪华五角星
     * HotelAddress : 杭州市西湖区
     * HotelBrief : 酒店简介，和网站广告词，酒店描述等酒店的基本信息，包括酒店地址值班经理等信息
     * Latitude : 22.222
     * Longitude : 22.222
     * IsFavorite : true
     * RateCode : 约定代码
     * RoomTypeDetails : {"attr1":["房间1","200㎡","1-2人","五星 | 三人以下","住宿人数限制条件"],"attr2":{"床型":"1张2.1米大床","无烟":" 可","可带小孩":" 可","有线宽带":" 可","无线宽带":" 可"}}
     * RoomProperties : []
     * RoomLabels : []
     */

    private int UserID;
    /**
     * HeadImage, UserName and NickName do not appear in the sample above. They stay null unless
     * something sets them, so readers must allow for null.
     */
    private String HeadImage;
    private String UserName;
    private String NickName;
    private String HotelCode;
    private int HotelExtId;
    private int CommentCount;
    /**
     * Score is text even though the sample shows a bare number. Numeric use needs parsing, and a
     * null or non-numeric value makes Integer.parseInt or Double.parseDouble throw.
     */
    private String Score;
    private String HotelName;
    private String HotelType;
    private String HotelAddress;
    private String HotelBrief;
    private String HotelPhone;
    /**
     * Latitude and Longitude are strings, as in the sample value 22.222. They must be parsed, for
     * example with Double.parseDouble, before being used as coordinates, and null must be checked
     * first.
     */
    private String Latitude;
    private String Longitude;
    /**
     * A primitive boolean, so it reads false when the data never set it. An absent value cannot be
     * told apart from an explicit false.
     */
    private boolean IsFavorite;
    private String RateCode;
    /**
     * Holds the sample's nested object with its two members, attr1 and attr2. It is null until
     * set, so callers must check before reaching into it.
     */
    private RoomTypeDetailsBean RoomTypeDetails;
    /**
     * Thumbs and the other list getters return the stored list object itself. A caller that adds
     * to or clears it changes this instance too.
     */
    private List<String> Thumbs;
    private List<HotelLabelsBean> HotelLabels;
    private List<String> RoomProperties;
    /**
     * The element type is unknown, so readers can only treat elements as Object, and the setter
     * accepts a list of anything. When the outer object is serialized, this list and its elements
     * must themselves be serializable or writing fails with NotSerializableException.
     */
    private List<?> RoomLabels;

    public int getUserID() {
        return UserID;
    }

    public void setUserID(int UserID) {
        this.UserID = UserID;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getHotelCode() {
        return HotelCode;
    }

    public void setHotelCode(String HotelCode) {
        this.HotelCode = HotelCode;
    }

    public int getHotelExtId() {
        return HotelExtId;
    }

    public void setHotelExtId(int HotelExtId) {
        this.HotelExtId = HotelExtId;
    }

    public int getCommentCount() {
        return CommentCount;
    }

    public void setCommentCount(int CommentCount) {
        this.CommentCount = CommentCount;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public String getHotelType() {
        return HotelType;
    }

    public void setHotelType(String HotelType) {
        this.HotelType = HotelType;
    }

    public String getHotelAddress() {
        return HotelAddress;
    }

    public void setHotelAddress(String HotelAddress) {
        this.HotelAddress = HotelAddress;
    }

    public String getHotelBrief() {
        return HotelBrief;
    }

    public void setHotelBrief(String HotelBrief) {
        this.HotelBrief = HotelBrief;
    }

    public String getHotelPhone() {
        return HotelPhone;
    }

    public void setHotelPhone(String HotelPhone) {
        this.HotelPhone = HotelPhone;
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

    /**
     * The getter name repeats "Is" because it is built from the field IsFavorite. Renaming one
     * accessor without the other breaks the getter/setter pairing that bean tools rely on.
     */
    public boolean isIsFavorite() {
        return IsFavorite;
    }

    public void setIsFavorite(boolean IsFavorite) {
        this.IsFavorite = IsFavorite;
    }

    public String getRateCode() {
        return RateCode;
    }

    public void setRateCode(String RateCode) {
        this.RateCode = RateCode;
    }

    public RoomTypeDetailsBean getRoomTypeDetails() {
        return RoomTypeDetails;
    }

    public void setRoomTypeDetails(RoomTypeDetailsBean RoomTypeDetails) {
        this.RoomTypeDetails = RoomTypeDetails;
    }

    public List<String> getThumbs() {
        return Thumbs;
    }

    public void setThumbs(List<String> Thumbs) {
        this.Thumbs = Thumbs;
    }

    public List<HotelLabelsBean> getHotelLabels() {
        return HotelLabels;
    }

    public void setHotelLabels(List<HotelLabelsBean> HotelLabels) {
        this.HotelLabels = HotelLabels;
    }

    public List<String> getRoomProperties() {
        return RoomProperties;
    }

    public void setRoomProperties(List<String> RoomProperties) {
        this.RoomProperties = RoomProperties;
    }

    public List<?> getRoomLabels() {
        return RoomLabels;
    }

    public void setRoomLabels(List<?> RoomLabels) {
        this.RoomLabels = RoomLabels;
    }

    /**
     * Holds the two halves of the room-type sample: attr1 is an ordered list of strings and attr2
     * is an object with fixed named fields. It implements Serializable so the outer class can
     * serialize it.
     */
    public static class RoomTypeDetailsBean implements Serializable {
        /**
         * attr1 : ["房间1","200㎡","1-2人","五星 | 三人以下","住宿人数限制条件"]
         * attr2 : {"床型":"1张2.1米大床","无烟":" 可","可带小孩":" 可","有线宽带":" 可","无线宽带":" 可"}
         */

        private Attr2Bean attr2;
        /**
         * Code that picks entries by position depends on the order in which the strings were
         * delivered. The sample has five entries, so reading index 4 works on that sample, but a
         * shorter list throws IndexOutOfBoundsException unless the size is checked first.
         */
        private List<String> attr1;

        public Attr2Bean getAttr2() {
            return attr2;
        }

        public void setAttr2(Attr2Bean attr2) {
            this.attr2 = attr2;
        }

        public List<String> getAttr1() {
            return attr1;
        }

        public void setAttr1(List<String> attr1) {
            this.attr1 = attr1;
        }

        /**
         * The five field identifiers are exactly the five keys of attr2 in the sample above. A
         * name-based mapper therefore fills only keys with these exact spellings; a missing key
         * leaves its field null, and any extra key has no field to land in.
         */
        public static class Attr2Bean implements Serializable {
            private String 床型;
            private String 无烟;
            private String 可带小孩;
            private String 有线宽带;
            private String 无线宽带;

            public String get床型() {
                return 床型;
            }

            public void set床型(String 床型) {
                this.床型 = 床型;
            }

            public String get无烟() {
                return 无烟;
            }

            public void set无烟(String 无烟) {
                this.无烟 = 无烟;
            }

            public String get可带小孩() {
                return 可带小孩;
            }

            public void set可带小孩(String 可带小孩) {
                this.可带小孩 = 可带小孩;
            }

            public String get有线宽带() {
                return 有线宽带;
            }

            public void set有线宽带(String 有线宽带) {
                this.有线宽带 = 有线宽带;
            }

            public String get无线宽带() {
                return 无线宽带;
            }

            public void set无线宽带(String 无线宽带) {
                this.无线宽带 = 无线宽带;
            }
        }
    }

    /**
     * Pairs a label name with an icon value. The sample lists only LabelName, so LabelIcon may be
     * null and needs a check before use.
     */
    public static class HotelLabelsBean implements Serializable {
        /**
         * LabelName : 标签1
         */

        private String LabelIcon;
        private String LabelName;

        public String getLabelName() {
            return LabelName;
        }

        public void setLabelName(String LabelName) {
            this.LabelName = LabelName;
        }

        public String getLabelIcon() {
            return LabelIcon;
        }

        public void setLabelIcon(String LabelIcon) {
            this.LabelIcon = LabelIcon;
        }
    }
}
