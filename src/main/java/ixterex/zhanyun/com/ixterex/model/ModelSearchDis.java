/*
 * Holds one entry of a distribution downline search: a head image, a nickname and a nested rank
 * object that carries only the rank name. All fields are plain properties with no checks or
 * defaults.
 */
package ixterex.zhanyun.com.ixterex.model;

/**
 * 分销下级查询（User.Distribution.SearchDis 返回）
 */
public class ModelSearchDis {

    private String HeadImage;  // 相对路径
    private String NickName;
    /**
     * A nested object rather than a flat string, so callers reach the name through getRank(),
     * which is null until set.
     */
    private RankBean Rank;

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public RankBean getRank() {
        return Rank;
    }

    public void setRank(RankBean Rank) {
        this.Rank = Rank;
    }

    public static class RankBean {

        private String RankName;  // 等级名称

        public String getRankName() {
            return RankName;
        }

        public void setRankName(String RankName) {
            this.RankName = RankName;
        }
    }
}
