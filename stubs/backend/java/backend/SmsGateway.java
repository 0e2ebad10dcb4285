// Stand-in for the SMS gateway (a SOAP service at a fixed address in library/net/OkhttpSOAP, which
// can't be had). The app posts SendMessage there; this keeps each message in the "sms" table and
// prints it (phone and code) in the log, where a person reads the code.
package backend;

import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SmsGateway {

    private static final Pattern PHONE = Pattern.compile("<RecNum>([^<]*)</RecNum>");
    private static final Pattern CODE = Pattern.compile(
            "<ParaName>code</ParaName>\\s*<ParaValue>([^<]*)</ParaValue>");

    private SmsGateway() {
    }

    /** Takes one SOAP SendMessage envelope and answers with its SOAP result (0 = sent). */
    static String send(Store store, String envelope) {
        Matcher phone = PHONE.matcher(envelope);
        Matcher code = CODE.matcher(envelope);
        int result;
        if (phone.find() && code.find() && !phone.group(1).trim().isEmpty()) {
            JsonObject sms = Store.obj("Phone", phone.group(1).trim(), "Code", code.group(1).trim(),
                    "Time", System.currentTimeMillis());
            store.insert("sms", "SmsId", sms);
            System.out.println("[sms] to " + Store.str(sms, "Phone") + ": 验证码 " + Store.str(sms, "Code"));
            result = 0;
        } else {
            System.out.println("[sms] refused: no phone or code in the message");
            result = -1;
        }
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<SendMessageResponse xmlns=\"http://tempuri.org/\"><SendMessageResult>" + result
                + "</SendMessageResult></SendMessageResponse></soap:Body></soap:Envelope>";
    }

    /** The last code sent to a phone, or null. */
    public static String lastCode(Store store, String phone) {
        String code = null;
        for (JsonObject sms : store.rows("sms", r -> phone.equals(Store.str(r, "Phone")))) {
            code = Store.str(sms, "Code");
        }
        return code;
    }
}
