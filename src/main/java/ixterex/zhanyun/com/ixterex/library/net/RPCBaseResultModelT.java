/*
 * A generic response wrapper whose result uses one payload type T both for the single Obj and for
 * the elements of List. It has getters only.
 */
package ixterex.zhanyun.com.ixterex.library.net;

import java.io.Serializable;
import java.util.List;

/**
 * RPC 返回结果：result 中含业务状态 Error、单个对象 Obj、列表 List 与分页属性 Property
 */
public class RPCBaseResultModelT<T> implements Serializable {

    private Result<T> result;

    public Result<T> getResult() {
        return result;
    }

    public static class Result<T> implements Serializable {
        /**
         * Reuses the status type nested in RPCBaseResultErrorModel rather than defining its own.
         */
        private RPCBaseResultErrorModel.RPCBaseResultErrorModel2.Error Error;
        private T Obj;
        private List<T> List;
        private Property Property;

        public RPCBaseResultErrorModel.RPCBaseResultErrorModel2.Error getError() {
            return Error;
        }

        public T getObj() {
            return Obj;
        }

        public List<T> getList() {
            return List;
        }

        public Property getProperty() {
            return Property;
        }
    }

    public static class Property implements Serializable {
        /**
         * Reads false unless the data set it, since boolean fields default to false.
         */
        private boolean Next;

        public boolean isNext() {
            return Next;
        }
    }
}
