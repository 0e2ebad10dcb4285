/*
 * Models a filter panel. Each ModelHotelScreening is one named group (L_Name) holding a list of
 * options, and both the group and each option carry a selection flag the UI can toggle. Each
 * option records its own isMultipleChoice, but nothing here enforces it, so clearing sibling
 * selections in single-choice mode is left to the caller.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

//筛选
public class ModelHotelScreening {
    private String L_Name;
    private List<LListBean> L_List;
    /**
     * The explicit false matches the Java default, so a new group is unselected until
     * setSelect(true) is called.
     */
    private boolean isSelect=false;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getL_Name() {
        return L_Name;
    }

    public void setL_Name(String L_Name) {
        this.L_Name = L_Name;
    }

    public List<LListBean> getL_List() {
        return L_List;
    }

    public void setL_List(List<LListBean> L_List) {
        this.L_List = L_List;
    }

    /**
     * An option is identified by C_Id and labelled by C_Name. Its select flag starts false and
     * changes only through setSelect.
     */
    public static class LListBean {
        private String C_Name;
        private String C_Id;
        /**
         * false 单选按钮
         * true 多选
         */
        private boolean isMultipleChoice;
        private boolean select;

        public boolean isMultipleChoice() {
            return isMultipleChoice;
        }

        public void setMultipleChoice(boolean multipleChoice) {
            isMultipleChoice = multipleChoice;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getC_Name() {
            return C_Name;
        }

        public void setC_Name(String C_Name) {
            this.C_Name = C_Name;
        }

        public String getC_Id() {
            return C_Id;
        }

        public void setC_Id(String C_Id) {
            this.C_Id = C_Id;
        }
    }
}
