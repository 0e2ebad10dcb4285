/*
 * Builds a SOAP SendMessage envelope that carries a code value to a phone number and posts it as
 * soon as an instance is created. The constructor fills soapEnvelope, escaping both inserted
 * values, then calls postAsynHttp. That method sends the envelope on a new OkHttpClient through
 * OkHttp's async queue. The outcome is only logged; nothing is returned or reported to the caller.
 */
package ixterex.zhanyun.com.ixterex.library.net;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpSOAP {

    OkHttpClient mOkHttpClient;
    /**
     * Set once by the constructor; calling postAsynHttp again resends the same envelope.
     */
    String soapEnvelope;

    /**
     * Creating an instance sends the request. A null code or phoneNumber stays null through
     * escapeXml, and string concatenation writes it as the text null.
     */
    public OkhttpSOAP(String phoneNumber,String code){
        soapEnvelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<soap:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" +
                "  <soap:Header>\n" +
                "    <CredentialSoapHeader xmlns=\"http://tempuri.org/\">\n" +
                "      <UserID></UserID>\n" +
                "      <PassWord></PassWord>\n" +
                "    </CredentialSoapHeader>\n" +
                "  </soap:Header>\n" +
                "  <soap:Body>\n" +
                "    <SendMessage xmlns=\"http://tempuri.org/\">\n" +
                "      <strOpt>示例旅行</strOpt>\n" +
                "      <extend>888</extend>\n" +
                "      <SmsFreeSignName>示例旅行</SmsFreeSignName>\n" +
                "      <SmsParam>\n" +
                "        <MsgPara>\n" +
                "          <ParaName>hotelname</ParaName>\n" +
                "          <ParaValue>示例旅行</ParaValue>\n" +
                "        </MsgPara>\n" +
                "        <MsgPara>\n" +
                "          <ParaName>code</ParaName>\n" +
                "          <ParaValue>"+escapeXml(code)+"</ParaValue>\n" +
                "        </MsgPara>\n" +
                "      </SmsParam>\n" +
                "      <RecNum>"+escapeXml(phoneNumber)+"</RecNum>\n" +
                "      <SmsTemplateCode>SMS_TEMPLATE_CODE</SmsTemplateCode>\n" +
                "    </SendMessage>\n" +
                "  </soap:Body>\n" +
                "</soap:Envelope>";

        postAsynHttp();
    }

    /**
     * 转义插入 XML 的文本, null 原样返回
     */
    private static String escapeXml(String value) {
        // TextUtils.htmlEncode escapes markup characters, so a code such as a<b is sent as a&lt;b
        // and cannot change the envelope's structure.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

    public void postAsynHttp() {
        // A new client is made on each call and kept in mOkHttpClient.
        mOkHttpClient = new OkHttpClient();
        RequestBody body = RequestBody.create(MediaType.parse("text/xml;charset=UTF-8"), soapEnvelope);
        Request request = new Request.Builder()
                .url("http://203.0.113.10:8081/WebMessage.asmx?op=SendMessage")
                .post(body)
                .build();
        Call call = mOkHttpClient.newCall(request);
        // enqueue returns at once; both callbacks run on an OkHttp background thread, not the
        // caller's.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("失败", "SMS request failed", e);

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check so error responses are logged with
                // their text; string() also closes the body.
                String result = response.body().string();
                if (response.isSuccessful()) {
                    Log.e("成功",result);
                } else {
                    Log.e("失败", response.code() + " " + result);
                }
            }
        });
    }


}
