// Stand-in for the app's backend server (the real one can't be had).
// One RPC answer: Error.SubCode/SubMsg plus optional Obj, List and Property.Next.
package backend;

import java.util.List;

public final class Reply {
    public final int subCode;
    public final String subMsg;
    Object obj;
    List<?> list;
    boolean next;

    public Reply(int subCode, String subMsg) {
        this.subCode = subCode;
        this.subMsg = subMsg == null ? "" : subMsg;
    }

    /** SubCode 0 (silent success) with an Obj. */
    public static Reply ok(Object obj) {
        return new Reply(0, "").obj(obj);
    }

    /** SubCode 0 with a page of List and Property.Next. */
    public static Reply page(List<?> list, boolean next) {
        return new Reply(0, "").list(list, next);
    }

    /**
     * SubCode 0 with the page of all that the request asks for (pageIndex or pageindex, 1-based,
     * and pageSize; no page asked = all), and whether more follow. A page past the end is empty.
     */
    public static Reply paged(List<?> all, java.util.Map<String, Object> p) {
        int size = Params.num(p, "pageSize", 0);
        if (size <= 0) {
            return page(all, false);
        }
        int index = Math.max(1, Params.num(p, "pageIndex", Params.num(p, "pageindex", 1)));
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        return page(new java.util.ArrayList<>(all.subList(from, to)), to < all.size());
    }

    /** Any SubCode (-1..3) with a message and nothing else. */
    public static Reply of(int subCode, String subMsg) {
        return new Reply(subCode, subMsg);
    }

    public Reply obj(Object obj) {
        this.obj = obj;
        return this;
    }

    public Reply list(List<?> list, boolean next) {
        this.list = list;
        this.next = next;
        return this;
    }
}
