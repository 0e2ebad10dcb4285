/*
 * A response envelope read only through getters: the private fields have no setters, so they keep
 * whatever the instance was filled with. error carries a code and a message, and result reuses the
 * nested type from RPCBaseResultErrorModel.
 */
package ixterex.zhanyun.com.ixterex.library.net;

import java.io.Serializable;

/**
 * RPC 返回的外层结构：error 为接口级错误，result.Error 为业务状态
 */
public class RPCBaseModel implements Serializable {

    private ErrorModel error;
    private RPCBaseResultErrorModel.RPCBaseResultErrorModel2 result;

    public ErrorModel getError() {
        return error;
    }

    public RPCBaseResultErrorModel.RPCBaseResultErrorModel2 getResult() {
        return result;
    }

    public class ErrorModel {
        private int code;
        private String message;

        public int getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
