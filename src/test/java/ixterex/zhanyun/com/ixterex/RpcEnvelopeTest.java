/*
 * Drives NetSendToolRPC against the test backend and checks how each reply reaches the listener.
 * Each test first registers handlers on the backend dispatcher under method names, and only then
 * calls them. The call helper posts to FINAL_HOTEL_URL and waits until a callback fills its three
 * slots. Success tests decode the message as RPCBaseResultModelT<StartModel> to read the object,
 * the SubMsg, the list and the next-page flag. Failure tests compare the message and the isMessage
 * flag for each SubCode, and for a method nobody registered.
 */
package ixterex.zhanyun.com.ixterex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import backend.Reply;
import ixterex.zhanyun.com.ixterex.common.ConnectUrl;
import ixterex.zhanyun.com.ixterex.host.AppHost;
import ixterex.zhanyun.com.ixterex.library.net.NetSendToolRPC;
import ixterex.zhanyun.com.ixterex.library.net.RPCBaseResultModelT;
import ixterex.zhanyun.com.ixterex.library.net.ZYKeyValue;
import ixterex.zhanyun.com.ixterex.library.untit.JSONUtil;
import ixterex.zhanyun.com.ixterex.model.StartModel;

/** What every screen rests on: NetSendToolRPC's reading of the reply envelope and its SubCodes. */
@RunWith(RobolectricTestRunner.class)
public class RpcEnvelopeTest {

    /** What the listener heard: "ok" or "fail", the message and the isMessage flag. */
    private String[] call(String method, List<ZYKeyValue> params) throws Exception {
        // Slot 0 holds "ok" or "fail", slot 1 the message and slot 2 isMessage as text. An array
        // is used so the anonymous listener can write into a local the method later returns.
        final String[] heard = new String[3];
        new NetSendToolRPC(new NetSendToolRPC.OnNetReturnListener() {
            @Override
            public void onFailure(long netTag, String message, int errorCode, boolean isMessage) {
                heard[0] = "fail";
                heard[1] = message;
                heard[2] = String.valueOf(isMessage);
            }

            // onFinish is left empty, so a call counts as answered only when onSuccess or
            // onFailure runs.
            @Override
            public void onFinish(long netTag) {
            }

            @Override
            public void onSuccess(long netTag, String message, boolean isMessage) {
                heard[0] = "ok";
                heard[1] = message;
                heard[2] = String.valueOf(isMessage);
            }
        }).sendPostRequest(ConnectUrl.FINAL_HOTEL_URL, params, method);
        // waitFor polls until slot 0 is set. It gives false after 10 seconds, so a call that never
        // answers fails the test rather than hanging it.
        assertTrue(new AppHost().waitFor(10, () -> heard[0] != null));
        return heard;
    }

    @Test
    public void successRepliesCarryTheirObjectOrPageAndParams() throws Exception {
        // Test.Echo answers SubCode 1, message "done", and an object whose RedirectUrl is the
        // "text" parameter sent. Test.Page answers a two-row page with its next flag true.
        AppHost.backend().dispatcher()
                .add("Test.Echo", p -> Reply.of(1, "done").obj(Collections.singletonMap("RedirectUrl", p.get("text"))))
                .add("Test.Page", p -> Reply.page(Arrays.asList(Collections.singletonMap("Imageurl", "a"),
                        Collections.singletonMap("Imageurl", "b")), true));

        // A newline and Chinese text check that a parameter comes back unchanged through the
        // request and the reply.
        String[] echo = call("Test.Echo", Arrays.asList(new ZYKeyValue("text", "两行\n文字")));
        assertEquals("ok", echo[0]);
        // A single-object reply arrives with isMessage true, while the page reply below arrives
        // with false.
        assertEquals("true", echo[2]);
        RPCBaseResultModelT<StartModel> one = JSONUtil.fromJson(echo[1], new TypeToken<RPCBaseResultModelT<StartModel>>() {
        });
        assertEquals("两行\n文字", one.getResult().getObj().getRedirectUrl());
        assertEquals("done", one.getResult().getError().getSubMsg());
        // Double quotes and backslashes check that the JSON escaping holds both ways.
        String quoted = "存在\"D:\\new\"里";
        RPCBaseResultModelT<StartModel> echoed = JSONUtil.fromJson(call("Test.Echo", Arrays.asList(new ZYKeyValue("text", quoted)))[1],
                new TypeToken<RPCBaseResultModelT<StartModel>>() {
                });
        assertEquals(quoted, echoed.getResult().getObj().getRedirectUrl());

        // A null parameter list still makes a valid call.
        String[] page = call("Test.Page", null);
        assertEquals("false", page[2]);
        RPCBaseResultModelT<StartModel> list = JSONUtil.fromJson(page[1], new TypeToken<RPCBaseResultModelT<StartModel>>() {
        });
        assertEquals(2, list.getResult().getList().size());
        assertEquals("b", list.getResult().getList().get(1).getImageurl());
        assertTrue(list.getResult().getProperty().isNext());
    }

    @Test
    public void failuresReachTheListenerWithTheirMessage() throws Exception {
        // Maps each SubCode to the isMessage flag expected with it. Codes -1 and 3 give true and
        // code 2 gives false. HashMap order does not matter, since each code gets its own method
        // name.
        Map<Integer, Boolean> shown = new java.util.HashMap<>();
        shown.put(-1, true);
        shown.put(2, false);
        shown.put(3, true);
        for (Map.Entry<Integer, Boolean> code : shown.entrySet()) {
            // The handler captures its own entry, so each Test.FailN method answers with its own
            // code and "错误N" message.
            AppHost.backend().dispatcher().add("Test.Fail" + code.getKey(), p -> Reply.of(code.getKey(), "错误" + code.getKey()));
            String[] heard = call("Test.Fail" + code.getKey(), null);
            assertEquals("fail", heard[0]);
            assertEquals("错误" + code.getKey(), heard[1]);
            assertEquals(String.valueOf(code.getValue()), heard[2]);
        }
        // A method name the dispatcher lacks still reaches onFailure, with isMessage true and the
        // name inside the message.
        String[] unknown = call("Test.NoSuchMethod", null);
        assertEquals("fail", unknown[0]);
        assertTrue(unknown[1].contains("Test.NoSuchMethod"));
        assertEquals("true", unknown[2]);
    }
}
