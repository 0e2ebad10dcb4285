/*
 * Holds the method names for login, registration, profile, address, invoice, lottery, distribution
 * and friend requests. They follow the same "Module.Action" form as the other ConnectUrl
 * interfaces. Most values use the User module, but some use Common, Lottery, Chat or Hotel.
 */
package ixterex.zhanyun.com.ixterex.common;

public interface ConnectUrl_user {

    //登录
    String method_user_login_login="User.Login.Login";

    //第三方登录
    String method_user_login_oauthlogin="User.Login.OAuthLogin";
    //QQ登录
    String method_user_login_tencent="User.Login.OAuthLoginForQQ";
    //注册
    String method_user_register_Register="User.Register.Register";

    /**
     * Common module, not User.
     */
    String method_common_reset_password="Common.ResetPassword";
    //上传头像
    String method_info_uploadavatar="User.Info.UploadAvatar";
    //个人信息
    String method_user_info_usetinfo="User.Info.UserInfo";
    //地址显示
    String method_user_info_delelist="User.Address.DelShippAddress";
    /**
     * The address delete, list and save values share the "User.Address." prefix.
     */
    String method_user_info_addlist="User.Address.Addresslist";
    String method_user_info_savelist="User.Address.SaveAddress";
    //个人信息
    String method_user_info_getpersonaldetails="User.Info.GetPersonalDetails";
    //修改个人信息
    String method_user_info_updateuser="User.Info.UpdateUser";
    //发票
    String method_user_invoicedetails="User.InvoiceDetails";
    /**
     * Invoice details, manage and action are three separate User actions.
     */
    String method_user_invoicemanage="User.InvoiceManage";
    String method_user_invoiceaction="User.InvoiceAction";
    //抽奖
    String method_lottery_winlotterymanage="Lottery.WinLotteryManage";
    //中奖记录
    String method_lottery_getlotteryinfoList="Lottery.GetLotteryInfoList";
    /**
     * The Distribution values share the "User.Distribution." prefix.
     */
    String method_user_Distribution="User.Distribution.BaseData";
    /**
     * Same value as method_userCenter_FriendRelationAdd in ConnectUrl_Chat.
     */
    String method_chat_addfriendRelation="Chat.FriendRelationAdd";
    //邀请码查看推荐人
    String method_user_SearchDis="User.Distribution.SearchDis";

    //好友列表
    String method_chat_friendlist="Chat.FriendList";
    //我的推广
    String method_user_DistributionDetail="User.Distribution.DistributionDetail";
    String method_user_gethotelinfobycheckin="User.GetHotelInfoByCheckIn";
    String method_user_submitapplication="User.SubmitApplication";
    /**
     * A Hotel-module value grouped with the user check-in and service names.
     */
    String method_hotel_checkincomment="Hotel.CheckInComment";
    String method_user_checkmyservice="User.CheckMyService";
    String method_user_getmyserviceinfo="User.GetMyServiceInfo";
}
