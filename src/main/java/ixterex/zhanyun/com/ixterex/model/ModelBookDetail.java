/*
 * Holds the details of one room as flat fields: name, area range, quantity, bed and child
 * settings, smoking and window flags, network strings, a description and two loosely typed values.
 * It is a plain holder, and every setter stores its argument as is while no getter derives
 * anything.
 */
package ixterex.zhanyun.com.ixterex.model;

public class ModelBookDetail {

    private String roomName;
    private String areaRange;
    private int roomQuantity;
    /**
     * Typed as Object, so any value can be stored here, and callers must check the runtime type
     * before casting.
     */
    private Object person;
    /**
     * The int fields from here down to window default to 0 until set, so an unset value can't be
     * told apart from an explicit zero.
     */
    private int addBed;
    private int addBedFee;
    private int children;
    private int noSmoking;
    private int window;
    /**
     * Kept as Strings, unlike the int flags above, so their format is whatever the caller
     * supplies.
     */
    private String hasBroadNet;
    private String hasWirelessBroadnet;
    private String roomDesc;
    /**
     * Also typed as Object, with the same need to check the type before casting as person.
     */
    private Object SpecialInstructions;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getAreaRange() {
        return areaRange;
    }

    public void setAreaRange(String areaRange) {
        this.areaRange = areaRange;
    }

    public int getRoomQuantity() {
        return roomQuantity;
    }

    public void setRoomQuantity(int roomQuantity) {
        this.roomQuantity = roomQuantity;
    }

    public Object getPerson() {
        return person;
    }

    public void setPerson(Object person) {
        this.person = person;
    }

    public int getAddBed() {
        return addBed;
    }

    public void setAddBed(int addBed) {
        this.addBed = addBed;
    }

    public int getAddBedFee() {
        return addBedFee;
    }

    public void setAddBedFee(int addBedFee) {
        this.addBedFee = addBedFee;
    }

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }

    public int getNoSmoking() {
        return noSmoking;
    }

    public void setNoSmoking(int noSmoking) {
        this.noSmoking = noSmoking;
    }

    public int getWindow() {
        return window;
    }

    public void setWindow(int window) {
        this.window = window;
    }

    public String getHasBroadNet() {
        return hasBroadNet;
    }

    public void setHasBroadNet(String hasBroadNet) {
        this.hasBroadNet = hasBroadNet;
    }

    public String getHasWirelessBroadnet() {
        return hasWirelessBroadnet;
    }

    public void setHasWirelessBroadnet(String hasWirelessBroadnet) {
        this.hasWirelessBroadnet = hasWirelessBroadnet;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public Object getSpecialInstructions() {
        return SpecialInstructions;
    }

    public void setSpecialInstructions(Object SpecialInstructions) {
        this.SpecialInstructions = SpecialInstructions;
    }
}
