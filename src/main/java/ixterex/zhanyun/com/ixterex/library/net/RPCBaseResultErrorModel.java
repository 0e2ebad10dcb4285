/*
 * Serializable holder for a nested result, Error, SubCode and SubMsg structure, with a getter and
 * setter at each level.
 */
package ixterex.zhanyun.com.ixterex.library.net;

import java.io.Serializable;

public class RPCBaseResultErrorModel implements Serializable {

    private RPCBaseResultErrorModel2 result;

    public RPCBaseResultErrorModel2 getResult() {
        return result;
    }

    public void setResult(RPCBaseResultErrorModel2 result) {
        this.result = result;
    }

    /**
     * Inner, non-static classes: each instance belongs to an instance of its enclosing class.
     */
    public class RPCBaseResultErrorModel2{

        private Error Error;

        public Error getError() {
            return Error;
        }

        public void setError(Error error) {
            Error = error;
        }

        public class Error {

            /**
             * SubCode is an int, so it reads as 0 when never set.
             */
            private int SubCode;
            private String SubMsg;

            public String getSubMsg() {
                return SubMsg;
            }

            public void setSubMsg(String subMsg) {
                SubMsg = subMsg;
            }

            public int getSubCode() {
                return SubCode;
            }

            public void setSubCode(int subCode) {
                SubCode = subCode;
            }
        }
    }
}
