/*
 * Models a two-level tree of places. The top object carries a type id, a name and a Child1 list;
 * each Child1Bean carries its own Child2 list of leaf entries. The boolean index and select flags
 * are not in the sample data. They start false and change only through their setters, so a
 * selection made on one object is not reflected in any other. Nothing checks Depth or ParentId
 * against the tree's actual structure.
 */
package ixterex.zhanyun.com.ixterex.model;

import java.util.List;

public class ModelHotelLocationPlace{

    private int LocationPlaceTypeID;
    private String T_Name;
    /**
     * A primitive boolean, false until setIndex(true) is called.
     */
    private boolean index;
    private List<Child1Bean> Child1;

    public boolean isIndex() {
        return index;
    }

    public void setIndex(boolean index) {
        this.index = index;
    }

    public String getT_Name() {
        return T_Name;
    }

    /**
     * The parameter name t_Name differs in case from the field T_Name, so the assignment needs no
     * "this." and still writes the field. The same holds for setLocationPlaceTypeID.
     */
    public void setT_Name(String t_Name) {
        T_Name = t_Name;
    }

    public int getLocationPlaceTypeID() {
        return LocationPlaceTypeID;
    }

    public void setLocationPlaceTypeID(int locationPlaceTypeID) {
        LocationPlaceTypeID = locationPlaceTypeID;
    }

    public List<Child1Bean> getChild1() {
        return Child1;
    }

    public void setChild1(List<Child1Bean> Child1) {
        this.Child1 = Child1;
    }

    public static class Child1Bean {
        /**
         * L_Name : 北京
         * LocationPlaceID : 1568
         * Depth : 0
         * Child2 : [{"L_Name":"北京","LocationPlaceID":1568,"ParentId":"1567","Depth":1}]
         */

        private String L_Name;
        private int LocationPlaceID;
        /**
         * The sample gives depth 0 at this level and 1 in Child2. These are stored values only;
         * nothing keeps them in step with the actual nesting.
         */
        private int Depth;
        /**
         * Starts false. Each Child1Bean and each Child2Bean keeps its own select flag, so setting
         * one does not clear the others.
         */
        private boolean select;
        private List<Child2Bean> Child2;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getL_Name() {
            return L_Name;
        }

        public void setL_Name(String L_Name) {
            this.L_Name = L_Name;
        }

        public int getLocationPlaceID() {
            return LocationPlaceID;
        }

        public void setLocationPlaceID(int LocationPlaceID) {
            this.LocationPlaceID = LocationPlaceID;
        }

        public int getDepth() {
            return Depth;
        }

        public void setDepth(int Depth) {
            this.Depth = Depth;
        }

        public List<Child2Bean> getChild2() {
            return Child2;
        }

        public void setChild2(List<Child2Bean> Child2) {
            this.Child2 = Child2;
        }

        public static class Child2Bean {
            /**
             * L_Name : 北京
             * LocationPlaceID : 1568
             * ParentId : 1567
             * Depth : 1
             */

            private String L_Name;
            private int LocationPlaceID;
            /**
             * ParentId is a String while LocationPlaceID is an int. Matching a child to a parent
             * therefore needs a conversion, for example Integer.parseInt("1567") == 1567, and a
             * null or non-numeric ParentId makes parseInt throw.
             */
            private String ParentId;
            private int Depth;
            private boolean select;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getL_Name() {
                return L_Name;
            }

            public void setL_Name(String L_Name) {
                this.L_Name = L_Name;
            }

            public int getLocationPlaceID() {
                return LocationPlaceID;
            }

            public void setLocationPlaceID(int LocationPlaceID) {
                this.LocationPlaceID = LocationPlaceID;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String ParentId) {
                this.ParentId = ParentId;
            }

            public int getDepth() {
                return Depth;
            }

            public void setDepth(int Depth) {
                this.Depth = Depth;
            }
        }
    }
}
