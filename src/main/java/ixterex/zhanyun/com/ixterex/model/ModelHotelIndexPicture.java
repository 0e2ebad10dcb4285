/*
 * Wraps a single list of carousel entries, each holding an image value, a redirect value as text
 * and a redirect type as an int. ShufflingPictureBean has the same three members as
 * ModelHotelIndexInfo.ShufflingFigureBean but is a separate type. Neither can be assigned to the
 * other, so converting means copying each field across.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelHotelIndexPicture {

    private List<ShufflingPictureBean> ShufflingPicture;

    public List<ShufflingPictureBean> getShufflingPicture() {
        return ShufflingPicture;
    }

    public void setShufflingPicture(List<ShufflingPictureBean> ShufflingPicture) {
        this.ShufflingPicture = ShufflingPicture;
    }

    /**
     * RedirectType is an int that reads 0 when unset, and RedirectUrl stays null when unset.
     */
    public static class ShufflingPictureBean {

        private String Imageurl;
        private String RedirectUrl;
        private int RedirectType;

        public String getImageurl() {
            return Imageurl;
        }

        public void setImageurl(String Imageurl) {
            this.Imageurl = Imageurl;
        }

        public String getRedirectUrl() {
            return RedirectUrl;
        }

        public void setRedirectUrl(String RedirectUrl) {
            this.RedirectUrl = RedirectUrl;
        }

        public int getRedirectType() {
            return RedirectType;
        }

        public void setRedirectType(int RedirectType) {
            this.RedirectType = RedirectType;
        }
    }
}
