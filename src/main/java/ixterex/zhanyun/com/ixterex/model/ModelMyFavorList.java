/*
 * Stores one favorite entry, which can describe a hotel (HotelExtInfoId, HotelCode, HotelName,
 * Telephone, Address) or a product (TargetId, Title, Description, ProductName), along with a
 * FavoriteId, creation date and thumbnail. The class does not record which kind an entry is. A
 * caller must tell them apart by which fields are filled, because the unused ones stay null or 0.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelMyFavorList {
    /**
     * FavoriteId is held apart from HotelExtInfoId and TargetId, and nothing here checks that they
     * belong together.
     */
    private int FavoriteId;
    /**
     * A date kept as text; sorting favorites by it requires parsing by the caller.
     */
    private String CreatedDate;
    private int HotelExtInfoId;
    private String HotelCode;
    private String HotelName;
    private String Telephone;
    /**
     * A single image string; there is only this one thumbnail field.
     */
    private String Thumb0;
    private String Address;
    private String TargetId;//商品ID
    private String Title;
    private String Description;
    private String ProductName;

    public int getFavoriteId() {
        return FavoriteId;
    }

    public void setFavoriteId(int favoriteId) {
        FavoriteId = favoriteId;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    public void setCreatedDate(String createdDate) {
        CreatedDate = createdDate;
    }

    public int getHotelExtInfoId() {
        return HotelExtInfoId;
    }

    public void setHotelExtInfoId(int hotelExtInfoId) {
        HotelExtInfoId = hotelExtInfoId;
    }

    public String getHotelCode() {
        return HotelCode;
    }

    public void setHotelCode(String hotelCode) {
        HotelCode = hotelCode;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String hotelName) {
        HotelName = hotelName;
    }

    public String getTelephone() {
        return Telephone;
    }

    public void setTelephone(String telephone) {
        Telephone = telephone;
    }

    public String getThumb0() {
        return Thumb0;
    }

    public void setThumb0(String thumb0) {
        Thumb0 = thumb0;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getTargetId() {
        return TargetId;
    }

    public void setTargetId(String targetId) {
        TargetId = targetId;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }
}
