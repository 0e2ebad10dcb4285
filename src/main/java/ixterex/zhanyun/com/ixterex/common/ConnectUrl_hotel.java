/*
 * Holds method-name strings of the form "Module.Action" for the hotel, payment, album, knowledge
 * and related requests. The part before the first dot names the server module, such as Common,
 * User, Hotel, Pay, Order, Album, Knowledge or Chat. Because ConnectUrl extends this interface,
 * every name here is reachable as ConnectUrl.method_... .
 */
package ixterex.zhanyun.com.ixterex.common;

public interface ConnectUrl_hotel {
    //首页信息
    String method_hotel_indexinfo="Common.IndexInfo";
    //获取验证码
    String method_common_getcode="Common.GetVerificationCode";

    /**
     * Same Common module as the code request above.
     */
    String method_common_matchingcode="Common.MatchingVerificationCode";

    //获取验证码
    String method_hotel_getverificationcode="User.GetVerificationCode";
    //查询酒店
    String method_hotel_queryhotel="Hotel.QueryHotel";
    //筛选
    String method_hotel_screening="Hotel.Screening";
    //酒店详细
    String method_hotel_detail="Hotel.Detail";
    //房间列表
    String method_hotel_detaillist="Hotel.Detail.RoomInfoList";
    //房间信息
    String method_hotel_getroominfo="Hotel.GetRoomInfo";
    //我的订单
    String method_hotel_myorder="Hotel.MyOrder";
    //订单详情
    String method_hotel_orderdetails="Hotel.OrderDetails";

    //领取代金券积分信息
    String method_hotel_personalcentercoupons="Hotel.PersonalCenterCoupons";
    /**
     * Uses the V2 form of the delete action.
     */
    String method_hotel_deleteoreder="Hotel.DeleteOrderV2";

    String method_hotel_rechargeoperation="Hotel.RechargeOperation";
    String method_member_add="Hotel.MembershipCard.Add";



    //已挂失线下
    String method_membershipcard_list="Hotel.MembershipCard.List";
    //申请此卡
    String method_member_add_date="Hotel.MembershipCard.Date";
    /**
     * Same MembershipCard group as the list, add and date names above, whose values also share the
     * "Hotel.MembershipCard." prefix.
     */
    String method_membershipcard_remove="Hotel.MembershipCard.Remove";
    //领取优惠券
    String method_hotel_getcashcouponlist="Hotel.GetCashCouponList";
    //首页图片
    String method_hotel_indexpricture="Hotel.IndexPicture";
    //酒店分享
    String method_hotel_share="Hotel.HotelShare";
    //酒店收藏
    String method_collection_addfav="Hotel.Collection.AddOrCancel";
    //关注酒店
    String method_collection_myfacorlist="Hotel.Collection.MyFavorList";

    /**
     * Payment and order names use the Pay and Order modules instead of Hotel.
     */
    String pay_alisign="Pay.AliSign";
    //商城
    String pay_shop_order_my_balance="Pay.BanlacePay";
    String pay_shop_order_wxpay="Pay.ShopOrderWxPay";
    String order_order_pay="Order.OrderPay";

    /**
     * Common module, like the index info and verification code names.
     */
    String method_hotel_getadvertisement="Common.GetAdvertisement";
    //签到送积分
    String method_hotel_signintogetpoints="Hotel.SignInToGetPoints";
    String method_hotel_getsigninformation="Hotel.GetSignInformation";
    /**
     * Has the same value as method_hotel_evaluateoperation below, so either constant sends the
     * same request.
     */
    String method_circle_evaluateoperation="Hotel.EvaluateOperation";
    /**
     * These three values belong to the Album module even though they sit among the hotel names.
     */
    String method_circledetailcomment="Album.Free_DetailComment";
    String method_ircle="Album.Free_CircleList";

    String method_ircledetails="Album.Free_CircleDetails";
    String method_hotel_comment="Hotel.HotelCommentList";
    String method_hotel_Hootprint="Hotel.Hootprint";
    String method_getmembershipcard="Hotel.GetMembershipCardList";
    String method_getcashcouponinfo="Hotel.GetCashCouponInfo";
    /**
     * The Knowledge names here and below share the "Knowledge." prefix.
     */
    String knowledge_wikilist="Knowledge.WikiComments";
    String knowledge_collection="Knowledge.Collection";
    String knowledge_details="Knowledge.Details";
    String method_hotel_getpoininfo="Hotel.GetPointInfo";
    String method_hotel_feedback="Hotel.Feedback";
    String method_hotel_getevaluateinfo="Hotel.GetEvaluateInfo";

    /**
     * Same string as method_circle_evaluateoperation.
     */
    String method_hotel_evaluateoperation="Hotel.EvaluateOperation";

    String knowledge_publishwiki="Knowledge.PublishWiki";
    String knowledge_publishcomment="Knowledge.PublishComment";
    String method_hotel_locationplace="Hotel.LocationPlace";

    String knowledge_contentclass="Knowledge.ContentClass";

    /**
     * The only value here without a "Module." prefix.
     */
    String downloadlink="DownloadLink";
    String WikiList="Knowledge.WikiList";
    String knowledge_encyclopedia="Knowledge.Encyclopedia";
    /**
     * Hotel booking, recharge and coupon names.
     */
    String mothod_hotel_insertcorder="Hotel.InsertcOrder";
    String method_hotel_bookdetail="Hotel.bookDetail";
    String method_hotel_getrechargeinfo="Hotel.GetRechargeInfo";
    String method_hotel_getcoupons="Hotel.GetCoupons";
    //线下、线上、优惠券
    String method_hotel_getcouponlist="Hotel.GetCouponList";
    String method_hotel_bill="Hotel.PayBalanceDetails";

    /**
     * A User-module name and a Chat-module name kept at the end of the hotel list.
     */
    String method_GetUserCenterInfomation="User.GetUserCenterInfomation";
    String method_cha_searchtraveluser="Chat.SearchTravelUser";
}
