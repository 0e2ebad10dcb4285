/*
 * Holds one room type's data: a RoomTypeDetailsBean, a RoomTypeID and RoomName, a sold-out flag, a
 * Ratea double and three string lists for Thumbs, RoomProperties and RoomLabels.
 * RoomTypeDetailsBean nests an Attr2Bean of six strings beside an attr1 string list. The outer
 * class and both nested classes implement Serializable, and every field is a String, a primitive,
 * a List or one of these classes, so the whole tree can be serialized as long as the List
 * instances stored are themselves serializable.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.io.Serializable;
import java.util.List;

public class ModelHetlDetailList implements Serializable {

    private RoomTypeDetailsBean RoomTypeDetails;
    private String RoomTypeID;
    private String RoomName;
    /**
     * Backed by two accessor pairs, isSoldOut/setSoldOut and isIsSoldOut/setIsSoldOut, which read
     * and write this same field, so each pair sees the other's writes.
     */
    private boolean IsSoldOut;
    private double Ratea;
    /**
     * These lists are null until set, and their getters return the stored references.
     */
    private List<String> Thumbs;
    private List<String> RoomProperties;
    private List<String> RoomLabels;

    public RoomTypeDetailsBean getRoomTypeDetails() {
        return RoomTypeDetails;
    }

    public void setRoomTypeDetails(RoomTypeDetailsBean RoomTypeDetails) {
        this.RoomTypeDetails = RoomTypeDetails;
    }

    public boolean isSoldOut() {
        return IsSoldOut;
    }

    public void setSoldOut(boolean SoldOut) {
        IsSoldOut = SoldOut;
    }

    public String getRoomTypeID() {
        return RoomTypeID;
    }

    public void setRoomTypeID(String RoomTypeID) {
        this.RoomTypeID = RoomTypeID;
    }

    public String getRoomName() {
        return RoomName;
    }

    public void setRoomName(String RoomName) {
        this.RoomName = RoomName;
    }

    public boolean isIsSoldOut() {
        return IsSoldOut;
    }

    public void setIsSoldOut(boolean IsSoldOut) {
        this.IsSoldOut = IsSoldOut;
    }

    public double getRatea() {
        return Ratea;
    }

    public void setRatea(double Ratea) {
        this.Ratea = Ratea;
    }

    public List<String> getThumbs() {
        return Thumbs;
    }

    public void setThumbs(List<String> Thumbs) {
        this.Thumbs = Thumbs;
    }

    public List<String> getRoomProperties() {
        return RoomProperties;
    }

    public void setRoomProperties(List<String> RoomProperties) {
        this.RoomProperties = RoomProperties;
    }

    public List<String> getRoomLabels() {
        return RoomLabels;
    }

    public void setRoomLabels(List<String> RoomLabels) {
        this.RoomLabels = RoomLabels;
    }

    public static class RoomTypeDetailsBean implements Serializable {

        /**
         * attr2 holds named attributes as fixed fields while attr1 is an open string list, and
         * both are null until set.
         */
        private Attr2Bean attr2;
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
         * Field and accessor names use non-ASCII identifiers, which Java permits, so renaming a
         * field here also means renaming its getter and setter to match.
         */
        public static class Attr2Bean implements Serializable {

            private String 楼层;
            private String 床型;
            private String 无烟;
            private String 可带小孩;
            private String 有线宽带;
            private String 无线宽带;

            public String get楼层() {
                return 楼层;
            }

            public void set楼层(String 楼层) {
                this.楼层 = 楼层;
            }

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
}
