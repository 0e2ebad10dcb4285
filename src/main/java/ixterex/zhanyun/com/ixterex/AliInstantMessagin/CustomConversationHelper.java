/*
 * Builds a custom conversation entry for the IM conversation list and hands it to the conversation
 * service. The service updates the entry with the same identity, or creates it if none exists.
 * Each call replaces the shared static model with a fresh one.
 */
package ixterex.zhanyun.com.ixterex.AliInstantMessagin;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWCustomConversationUpdateModel;

import java.util.Date;

public class CustomConversationHelper {
    /**
     * Only updateCustomConversation writes this field, so it holds the model from the latest call.
     */
    private static YWCustomConversationUpdateModel updateModel;

    /**
     * 更新或创建自定义会话
     * @param identity 自定义会话唯一标识
     * @param content 自定义会话列表展示的内容
     */
    public static void updateCustomConversation(String identity, String content) {
        updateModel = new YWCustomConversationUpdateModel();
        updateModel.setIdentity(identity);

        updateModel.setContent(content);
        // The latest time is the current wall-clock time in milliseconds, so every call stamps the
        // entry as just updated.
        updateModel.setLastestTime(new Date().getTime());
        updateModel.setSubType(1);
        //设置自定义会话扩展字段
        updateModel.setExtraData("extraData");
        updateModel.setExtraData1("extraData_1");
        updateModel.setExtraData2("extraData_2");
        // This needs AliInitHelper to have set up its IM kit, which App starts only in the main,
        // non-TCMS process.
        IYWConversationService conversationService = AliInitHelper.getInstance().getIMKit().getConversationService();

        YWConversation conversall = conversationService.getCustomConversationByConversationId(identity);
        if (conversall != null) {
            conversall.getUnreadCount();
        }

        /**自定义会话，如果已存在则更新该会话，如果不存在则创建一个新会话*/
        conversationService.updateOrCreateCustomConversation(updateModel);

    }
}
