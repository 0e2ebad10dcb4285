/*
 * Holds one entry of the shipping address list: its id, the district it belongs to, who receives
 * it and their phone, the area text and street detail, and the default flag. All fields are plain
 * properties with no checks.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 收货地址（User.Address.Addresslist 返回）
 */
public class ModuleAddresslist {

    /**
     * Primitive ints default to 0, so an entry never given an id or region reads 0 for both.
     */
    private int Id;
    private int RegionId;  // 区县 id
    private String Name;  // 收货人
    private String Phone;
    private String AddressArea;  // 省市区
    private String AreaDetail;  // 详细地址
    /**
     * A primitive boolean, so an entry whose flag was never set reads as not default.
     */
    private boolean HasDefault;  // 是否默认地址

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public int getRegionId() {
        return RegionId;
    }

    public void setRegionId(int RegionId) {
        this.RegionId = RegionId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getAddressArea() {
        return AddressArea;
    }

    public void setAddressArea(String AddressArea) {
        this.AddressArea = AddressArea;
    }

    public String getAreaDetail() {
        return AreaDetail;
    }

    public void setAreaDetail(String AreaDetail) {
        this.AreaDetail = AreaDetail;
    }

    public boolean isHasDefault() {
        return HasDefault;
    }

    public void setHasDefault(boolean HasDefault) {
        this.HasDefault = HasDefault;
    }
}
