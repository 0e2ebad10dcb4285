// Stand-in for the app's backend server (the real one can't be had).
// The RPC methods answered so far, one line each; the handlers sit in one class per area.
package backend;

import com.google.gson.JsonElement;

import java.util.Map;

final class Methods {

    private Methods() {
    }

    static void register(Dispatcher d, Store store) {
        // start
        d.add("APP.AppInstall", p -> Reply.ok(Map.of("Deviceid", store.addDevice(p))));
        d.add("Common.GetAdvertisement", p -> advertisement(store));

        // account
        d.add("User.GetVerificationCode", p -> Account.verificationCode(store, p));
        d.add("Common.GetVerificationCode", p -> Account.verificationCode(store, p));
        d.add("User.Register.Register", p -> Account.register(store, p));
        d.add("Common.ResetPassword", p -> Account.resetPassword(store, p));
        d.add("User.Login.Login", p -> Account.login(store, p));
        d.add("User.Login.OAuthLogin", p -> Account.weixinLogin(store, p));
        d.add("User.Login.OAuthLoginForQQ", p -> Account.qqLogin(store, p));

        // home and hotel search (Hotels)
        d.add("Common.IndexInfo", p -> Hotels.indexInfo(store, p));
        d.add("Hotel.IndexPicture", p -> Hotels.indexPicture(store, p));
        d.add("Hotel.QueryHotel", p -> Hotels.queryHotel(store, p));
        d.add("Hotel.Screening", p -> Hotels.screening(store, p));
        d.add("Hotel.LocationPlace", p -> Hotels.locationPlace(store, p));

        // hotel details (HotelDetails)
        d.add("Hotel.Detail", p -> HotelDetails.detail(store, p));
        d.add("Hotel.Detail.RoomInfoList", p -> HotelDetails.roomInfoList(store, p));
        d.add("Hotel.Collection.AddOrCancel", p -> HotelDetails.addOrCancel(store, p));
        d.add("Hotel.HotelShare", p -> HotelDetails.share(store, p));
        d.add("Hotel.HotelCommentList", p -> HotelDetails.commentList(store, p));
        d.add("Hotel.Hootprint", p -> HotelDetails.hootprint(store, p));

        // booking and payment (Booking)
        d.add("Hotel.bookDetail", p -> Booking.bookDetail(store, p));
        d.add("Hotel.GetRoomInfo", p -> Booking.roomInfo(store, p));
        d.add("Hotel.GetMembershipCardList", p -> Booking.membershipCards(store, p));
        d.add("Hotel.GetCouponList", p -> Booking.coupons(store, p));
        d.add("Hotel.GetCashCouponList", p -> Booking.cashCoupons(store, p));
        d.add("Hotel.InsertcOrder", p -> Booking.insertOrder(store, p));
        d.add("Pay.AliSign", p -> Booking.aliSign(store, p));
        d.add("Pay.ShopOrderWxPay", p -> Booking.shopOrderWxPay(store, p));
        d.add("Pay.BanlacePay", p -> Booking.balancePay(store, p));

        // orders and reviews (Orders)
        d.add("Hotel.MyOrder", p -> Orders.myOrder(store, p));
        d.add("Order.OrderPay", p -> Orders.orderPay(store, p));
        d.add("Hotel.DeleteOrderV2", p -> Orders.deleteOrder(store, p));
        d.add("Hotel.OrderDetails", p -> Orders.orderDetails(store, p));
        d.add("Hotel.CheckInComment", p -> Orders.checkInComment(store, p));
        d.add("Hotel.GetEvaluateInfo", p -> Orders.evaluateInfo(store, p));
        d.add(Dispatcher.HOTEL, "Hotel.EvaluateOperation", p -> Orders.evaluate(store, p));

        // me (Me)
        d.add("User.Info.UserInfo", p -> Me.userInfo(store, p));
        d.add("User.Info.UploadAvatar", p -> Me.uploadAvatar(store, p));
        d.add("User.Info.UpdateUser", p -> Me.updateUser(store, p));
        d.add("Common.MatchingVerificationCode", p -> Me.matchingVerificationCode(store, p));
        d.add("User.Address.Addresslist", p -> Me.addressList(store, p));
        d.add("User.Address.SaveAddress", p -> Me.saveAddress(store, p));
        d.add("User.Address.DelShippAddress", p -> Me.deleteAddress(store, p));
        d.add("User.InvoiceManage", p -> Me.invoiceManage(store, p));
        d.add("User.InvoiceDetails", p -> Me.invoiceDetails(store, p));
        d.add("User.InvoiceAction", p -> Me.invoiceAction(store, p));
        d.add("DownloadLink", p -> Me.downloadLink(store, p));

        // wallet (Wallet)
        d.add("User.GetUserCenterInfomation", p -> Wallet.userCenter(store, p));
        d.add("Hotel.PayBalanceDetails", p -> Wallet.balanceDetails(store, p));
        d.add("Hotel.GetRechargeInfo", p -> Wallet.rechargeInfo(store));
        d.add("Hotel.RechargeOperation", p -> Wallet.rechargeOperation(store, p));
        d.add("Hotel.MembershipCard.List", p -> Wallet.cards(store, p));
        d.add("Hotel.MembershipCard.Date", p -> Wallet.brands(store));
        d.add("Hotel.MembershipCard.Add", p -> Wallet.addCard(store, p));
        d.add("Hotel.MembershipCard.Remove", p -> Wallet.removeCard(store, p));
        d.add("Hotel.PersonalCenterCoupons", p -> Wallet.personalCoupons(store, p));
        d.add("Hotel.GetCashCouponInfo", p -> Wallet.cashCouponInfo(store, p));
        d.add("Hotel.GetPointInfo", p -> Wallet.pointInfo(store, p));
        d.add("User.Info.GetPersonalDetails", p -> Wallet.pointDetails(store, p));

        // perks and services (Perks)
        d.add("Hotel.GetSignInformation", p -> Perks.signInformation(store, p));
        d.add("Hotel.SignInToGetPoints", p -> Perks.signIn(store, p));
        d.add("Lottery.GetLotteryInfoList", p -> Perks.lotteryInfo(store, p));
        d.add("Lottery.WinLotteryManage", p -> Perks.winLottery(store, p));
        d.add("User.Distribution.BaseData", p -> Perks.distributionBase(store, p));
        d.add("User.Distribution.DistributionDetail", p -> Perks.distributionDetail(store, p));
        d.add("User.Distribution.SearchDis", p -> Perks.searchDis(store, p));
        d.add("Hotel.Collection.MyFavorList", p -> Perks.favorites(store, p));
        d.add("User.CheckMyService", p -> Perks.checkMyService(store, p));
        d.add("User.GetHotelInfoByCheckIn", p -> Perks.hotelsByCheckIn(store, p));
        d.add("User.GetMyServiceInfo", p -> Perks.serviceInfo(store, p));
        d.add("User.SubmitApplication", p -> Perks.submitApplication(store, p));
        d.add("Hotel.Feedback", p -> Perks.feedback(store, p));

        // wiki (Wiki)
        d.add("Knowledge.Encyclopedia", p -> Wiki.encyclopedia(store));
        d.add("Knowledge.WikiList", p -> Wiki.list(store, p));
        d.add("Knowledge.Details", p -> Wiki.details(store, p));
        d.add("Knowledge.Collection", p -> Wiki.collection(store, p));
        d.add("Knowledge.WikiComments", p -> Wiki.comments(store, p));
        d.add("Knowledge.PublishComment", p -> Wiki.publishComment(store, p));
        d.add("Knowledge.ContentClass", p -> Wiki.contentClasses(store));
        d.add("Knowledge.PublishWiki", p -> Wiki.publish(store, p));

        // circle (Circle)
        d.add("Album.Free_CircleList", p -> Circle.list(store, p));
        d.add("Album.Free_CircleDetails", p -> Circle.details(store, p));
        d.add("Album.Free_DetailComment", p -> Circle.comments(store, p));
        d.add(Dispatcher.MOMENTS, "Hotel.EvaluateOperation", p -> Circle.comment(store, p));
        d.add("Album.PublishedContent", p -> Circle.publish(store, p));

        // friends and chat (Friends)
        d.add("Chat.TravelUserInfo", p -> Friends.travelUserInfo(store, p));
        d.add("Chat.FriendRelationAdd", p -> Friends.friendRelationAdd(store, p));
        d.add("Chat.FriendRelationDel", p -> Friends.friendRelationDel(store, p));
        d.add("Chat.UpdataRemark", p -> Friends.updataRemark(store, p));
        d.add("Chat.SearchTravelUser", p -> Friends.searchTravelUser(store, p));

        // web mall, settings, app update (Mall)
    }

    private static Reply advertisement(Store store) {
        JsonElement ad = store.seed("advertisement");
        return ad == null ? Reply.of(2, "暂无广告") : Reply.ok(ad);
    }
}
