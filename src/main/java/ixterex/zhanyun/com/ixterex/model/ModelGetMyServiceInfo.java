/*
 * Holds three lists of hotel service items: drinks, borrowed items and add-on purchases. Each item
 * class has the same five fields, an id, a title, a unit, a unit price and a quantity the client
 * sets. The three classes are separate types with no shared parent, so code that handles all of
 * them needs one path per type.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

/**
 * 酒店服务项（User.GetMyServiceInfo 返回）：酒水、借用、加购
 */
public class ModelGetMyServiceInfo {

    /**
     * Each list is null until set. The getters return the stored list itself, so changing a
     * returned list changes this object.
     */
    private List<WineBean> Wine;  // 酒水
    private List<BorrowBean> Borrow;  // 借用物品
    private List<AddItemsBean> AddItems;  // 加购物品

    public List<WineBean> getWine() {
        return Wine;
    }

    public void setWine(List<WineBean> Wine) {
        this.Wine = Wine;
    }

    public List<BorrowBean> getBorrow() {
        return Borrow;
    }

    public void setBorrow(List<BorrowBean> Borrow) {
        this.Borrow = Borrow;
    }

    public List<AddItemsBean> getAddItems() {
        return AddItems;
    }

    public void setAddItems(List<AddItemsBean> AddItems) {
        this.AddItems = AddItems;
    }

    public static class WineBean {

        /**
         * Identifies the item; reads 0 until set.
         */
        private int Aid;  // 服务项 id
        private String Title;
        private String Unt;  // 单位
        /**
         * An int, so unit prices are whole numbers.
         */
        private int Price;  // 单价
        /**
         * 0 in a new instance, since int fields default to 0; the setter stores any int, negatives
         * included.
         */
        private int Numbera;  // 客户端选择的数量

        public int getAid() {
            return Aid;
        }

        public void setAid(int Aid) {
            this.Aid = Aid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUnt() {
            return Unt;
        }

        public void setUnt(String Unt) {
            this.Unt = Unt;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getNumbera() {
            return Numbera;
        }

        public void setNumbera(int Numbera) {
            this.Numbera = Numbera;
        }
    }

    /**
     * Same fields and accessors as WineBean, declared as a separate type.
     */
    public static class BorrowBean {

        private int Aid;  // 服务项 id
        private String Title;
        private String Unt;  // 单位
        private int Price;  // 单价
        private int Numbera;  // 客户端选择的数量

        public int getAid() {
            return Aid;
        }

        public void setAid(int Aid) {
            this.Aid = Aid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUnt() {
            return Unt;
        }

        public void setUnt(String Unt) {
            this.Unt = Unt;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getNumbera() {
            return Numbera;
        }

        public void setNumbera(int Numbera) {
            this.Numbera = Numbera;
        }
    }

    /**
     * Same fields and accessors as WineBean and BorrowBean, declared as a third separate type.
     */
    public static class AddItemsBean {

        private int Aid;  // 服务项 id
        private String Title;
        private String Unt;  // 单位
        private int Price;  // 单价
        private int Numbera;  // 客户端选择的数量

        public int getAid() {
            return Aid;
        }

        public void setAid(int Aid) {
            this.Aid = Aid;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getUnt() {
            return Unt;
        }

        public void setUnt(String Unt) {
            this.Unt = Unt;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public int getNumbera() {
            return Numbera;
        }

        public void setNumbera(int Numbera) {
            this.Numbera = Numbera;
        }
    }
}
