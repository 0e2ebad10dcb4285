/*
 * Holds the Chat-module method names for deleting, remarking, viewing and adding friends.
 */
package ixterex.zhanyun.com.ixterex.common;

public interface ConnectUrl_Chat {
    String method_usercenter_friendrelationDel = "Chat.FriendRelationDel";//好友关系删除
    String getMethod_usercenter_updataremark = "Chat.UpdataRemark";//好友备注
    String method_usercenter_traveluserinfo = "Chat.TravelUserInfo";//好友资料
    String method_userCenter_FriendRelationAdd = "Chat.FriendRelationAdd";//好友添加
}
