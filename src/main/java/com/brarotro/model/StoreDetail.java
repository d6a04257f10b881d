/*
 * Carries a shop-detail response: envelope values plus a list of ContentEntity records with
 * contact, address, counts and a list of ChildsEntity category entries. ContentEntity and
 * ChildsEntity implement Parcelable, so a record can pass through an Android Parcel. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through each CREATOR,
 * reads them back in that same order. ContentEntity writes its children with writeTypedList and
 * reads them back through ChildsEntity.CREATOR. The outer StoreDetail is not Parcelable, so only
 * individual records can be parcelled.
 */
package com.brarotro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 厂家店铺详细bean
 */
public class StoreDetail {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    private List<ContentEntity> Content;

    public void setReturnNo(String ReturnNo) {
        this.ReturnNo = ReturnNo;
    }

    public void setReturnInfo(String ReturnInfo) {
        this.ReturnInfo = ReturnInfo;
    }

    public void setTimeLine(String TimeLine) {
        this.TimeLine = TimeLine;
    }

    public void setSecure(int Secure) {
        this.Secure = Secure;
    }

    public void setContent(List<ContentEntity> Content) {
        this.Content = Content;
    }

    public String getReturnNo() {
        return ReturnNo;
    }

    public String getReturnInfo() {
        return ReturnInfo;
    }

    public String getTimeLine() {
        return TimeLine;
    }

    public int getSecure() {
        return Secure;
    }

    public List<ContentEntity> getContent() {
        return Content;
    }

    public static class ContentEntity implements Parcelable {

        private int Id;
        private String ShopName;
        private String MainShop;
        private String Logo;
        private String Tel;
        private String ServerScope;
        private String Address;
        /**
         * AppraisalNum and TransNum are primitive ints, so an unset value reads as 0 rather than
         * null and survives the parcel round trip as 0.
         */
        private int AppraisalNum;
        private int TransNum;
        /**
         * May be null: writeTypedList then writes a length of -1, and createTypedArrayList turns
         * that back into null rather than an empty list.
         */
        private List<ChildsEntity> Childs;

        public void setId(int Id) {
            this.Id = Id;
        }

        public void setShopName(String ShopName) {
            this.ShopName = ShopName;
        }

        public void setMainShop(String MainShop) {
            this.MainShop = MainShop;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public void setTel(String Tel) {
            this.Tel = Tel;
        }

        public void setServerScope(String ServerScope) {
            this.ServerScope = ServerScope;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public void setChilds(List<ChildsEntity> Childs) {
            this.Childs = Childs;
        }

        public void setAppraisalNum(int appraisalNum) {
            AppraisalNum = appraisalNum;
        }

        public void setTransNum(int transNum) {
            TransNum = transNum;
        }

        public int getId() {
            return Id;
        }

        public String getShopName() {
            return ShopName;
        }

        public String getMainShop() {
            return MainShop;
        }

        public String getLogo() {
            return Logo;
        }

        public String getTel() {
            return Tel;
        }

        public String getServerScope() {
            return ServerScope;
        }

        public String getAddress() {
            return Address;
        }

        public List<ChildsEntity> getChilds() {
            return Childs;
        }

        public int getAppraisalNum() {
            return AppraisalNum;
        }

        public int getTransNum() {
            return TransNum;
        }

        /**
         * Parcels as an int followed by a nullable string; a null Category is written and read
         * back as null.
         */
        public static class ChildsEntity implements Parcelable {

            private int Id;
            private String Category;

            public void setId(int Id) {
                this.Id = Id;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public int getId() {
                return Id;
            }

            public String getCategory() {
                return Category;
            }

            @Override
            public int describeContents() {
                // Returns 0 because no field holds a file descriptor.
                return 0;
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.Id);
                dest.writeString(this.Category);
            }
            /**
             * Public no-argument constructor lets code outside the parcel path build a child and
             * fill it through the setters.
             */
            public ChildsEntity() {
            }
            /**
             * Reads Id then Category, the order writeToParcel writes them; swapping either side
             * would shift every later read in the enclosing ContentEntity parcel.
             */
            protected ChildsEntity(Parcel in) {
                this.Id = in.readInt();
                this.Category = in.readString();
            }
            /**
             * Used by createTypedArrayList in the ContentEntity Parcel constructor to rebuild each
             * child in turn.
             */
            public static final Parcelable.Creator<ChildsEntity> CREATOR = new Parcelable.Creator<ChildsEntity>() {
                @Override
                public ChildsEntity createFromParcel(Parcel source) {
                    return new ChildsEntity(source);
                }
                @Override
                public ChildsEntity[] newArray(int size) {
                    return new ChildsEntity[size];
                }
            };
        }

        @Override
        public int describeContents() {
            return 0;
        }

        // Field order must match the Parcel constructor below
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Id);
            dest.writeString(this.ShopName);
            dest.writeString(this.MainShop);
            dest.writeString(this.Logo);
            dest.writeString(this.Tel);
            dest.writeString(this.ServerScope);
            dest.writeString(this.Address);
            dest.writeInt(this.AppraisalNum);
            dest.writeInt(this.TransNum);
            dest.writeTypedList(this.Childs);
        }

        /**
         * The only constructor ContentEntity declares, so Java supplies no default one, and code
         * outside this package and its subclasses gets records from CREATOR. Example: a parcel
         * written with Id 7, a null ShopName and two children is read back field by field into a
         * record with Id 7, a null ShopName and a two-element list.
         */
        protected ContentEntity(Parcel in) {
            this.Id = in.readInt();
            this.ShopName = in.readString();
            this.MainShop = in.readString();
            this.Logo = in.readString();
            this.Tel = in.readString();
            this.ServerScope = in.readString();
            this.Address = in.readString();
            this.AppraisalNum = in.readInt();
            this.TransNum = in.readInt();
            // Stays last to mirror writeTypedList being the final write; the resulting list is a
            // new ArrayList, not the instance that was written.
            this.Childs = in.createTypedArrayList(ChildsEntity.CREATOR);
        }

        public static final Parcelable.Creator<ContentEntity> CREATOR = new Parcelable.Creator<ContentEntity>() {
            @Override
            public ContentEntity createFromParcel(Parcel source) {
                return new ContentEntity(source);
            }

            @Override
            public ContentEntity[] newArray(int size) {
                return new ContentEntity[size];
            }
        };
    }
}
