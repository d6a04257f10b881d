/*
 * Holds ReturnNo, ReturnInfo, TimeLine and Secure with a list of ContentEntity records, each
 * carrying nineteen String fields for contacts, pickup contacts, order status and number, amount,
 * times, merchant, service personnel and remark. Both the outer class and ContentEntity implement
 * Parcelable, so a whole OrderDetail, list included, can pass through a Parcel. writeToParcel
 * writes the four scalar fields and hands each list item to ContentEntity.writeToParcel through
 * writeTypedList. The Parcel constructor reverses this, calling ContentEntity.CREATOR for each
 * element. At both levels the writer and reader must keep the same field order.
 */
package com.brarotro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderDetail implements Parcelable {

    private String ReturnNo;
    private String ReturnInfo;
    private String TimeLine;
    private int Secure;
    /**
     * The list is parcelled with writeTypedList, so its elements must be ContentEntity instances.
     * A null list is written as a size of -1 and read back as null.
     */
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

    /**
     * Each record is parcelled on its own and also nested inside OrderDetail's list.
     */
    public static class ContentEntity implements Parcelable {

        /**
         * Every field, including the amount and the times, is a String and is written and read
         * with writeString/readString. Values therefore survive a round trip exactly as they were
         * set, with nulls preserved.
         */
        private String Id;
        private String LinkName;
        private String LinkTel;
        private String LinkArea;
        private String PickUpLinkName;
        private String PickUpLinkTel;
        private String PickUpLinkArea;
        private String OrderStatus;
        private String OrderNumber;
        private String TotalAmount;
        private String ServiceType;
        private String CreateTime;
        private String ServiceTime;
        private String DealTime;
        private String MerchantName;
        private String MerchantTel;
        private String ServicePersonnel;
        private String ServicePersonnelTel;
        private String Remark;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setLinkName(String LinkName) {
            this.LinkName = LinkName;
        }

        public void setLinkTel(String LinkTel) {
            this.LinkTel = LinkTel;
        }

        public void setLinkArea(String LinkArea) {
            this.LinkArea = LinkArea;
        }

        public void setPickUpLinkName(String PickUpLinkName) {
            this.PickUpLinkName = PickUpLinkName;
        }

        public void setPickUpLinkTel(String PickUpLinkTel) {
            this.PickUpLinkTel = PickUpLinkTel;
        }

        public void setPickUpLinkArea(String PickUpLinkArea) {
            this.PickUpLinkArea = PickUpLinkArea;
        }

        public void setOrderStatus(String OrderStatus) {
            this.OrderStatus = OrderStatus;
        }

        public void setOrderNumber(String OrderNumber) {
            this.OrderNumber = OrderNumber;
        }

        public void setTotalAmount(String TotalAmount) {
            this.TotalAmount = TotalAmount;
        }

        public void setServiceType(String ServiceType) {
            this.ServiceType = ServiceType;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setServiceTime(String ServiceTime) {
            this.ServiceTime = ServiceTime;
        }

        public void setDealTime(String DealTime) {
            this.DealTime = DealTime;
        }

        public void setMerchantName(String MerchantName) {
            this.MerchantName = MerchantName;
        }

        public void setMerchantTel(String MerchantTel) {
            this.MerchantTel = MerchantTel;
        }

        public void setServicePersonnel(String ServicePersonnel) {
            this.ServicePersonnel = ServicePersonnel;
        }

        public void setServicePersonnelTel(String ServicePersonnelTel) {
            this.ServicePersonnelTel = ServicePersonnelTel;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getId() {
            return Id;
        }

        public String getLinkName() {
            return LinkName;
        }

        public String getLinkTel() {
            return LinkTel;
        }

        public String getLinkArea() {
            return LinkArea;
        }

        public String getPickUpLinkName() {
            return PickUpLinkName;
        }

        public String getPickUpLinkTel() {
            return PickUpLinkTel;
        }

        public String getPickUpLinkArea() {
            return PickUpLinkArea;
        }

        public String getOrderStatus() {
            return OrderStatus;
        }

        public String getOrderNumber() {
            return OrderNumber;
        }

        public String getTotalAmount() {
            return TotalAmount;
        }

        public String getServiceType() {
            return ServiceType;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getServiceTime() {
            return ServiceTime;
        }

        public String getDealTime() {
            return DealTime;
        }

        public String getMerchantName() {
            return MerchantName;
        }

        public String getMerchantTel() {
            return MerchantTel;
        }

        public String getServicePersonnel() {
            return ServicePersonnel;
        }

        public String getServicePersonnelTel() {
            return ServicePersonnelTel;
        }

        public String getRemark() {
            return Remark;
        }

        /**
         * A no-argument constructor for building a record with setters. It is needed because the
         * Parcel constructor suppresses the default one.
         */
        public ContentEntity() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all nineteen fields in declaration order. The Parcel constructor below reads
            // them back positionally. If the LinkTel write were dropped, for example, LinkTel
            // would receive the LinkArea value, LinkArea the PickUpLinkName value, and every later
            // field its neighbour's value.
            dest.writeString(this.Id);
            dest.writeString(this.LinkName);
            dest.writeString(this.LinkTel);
            dest.writeString(this.LinkArea);
            dest.writeString(this.PickUpLinkName);
            dest.writeString(this.PickUpLinkTel);
            dest.writeString(this.PickUpLinkArea);
            dest.writeString(this.OrderStatus);
            dest.writeString(this.OrderNumber);
            dest.writeString(this.TotalAmount);
            dest.writeString(this.ServiceType);
            dest.writeString(this.CreateTime);
            dest.writeString(this.ServiceTime);
            dest.writeString(this.DealTime);
            dest.writeString(this.MerchantName);
            dest.writeString(this.MerchantTel);
            dest.writeString(this.ServicePersonnel);
            dest.writeString(this.ServicePersonnelTel);
            dest.writeString(this.Remark);
        }

        /**
         * Must read the nineteen strings in the same order writeToParcel wrote them, because reads
         * are positional and unchecked.
         */
        protected ContentEntity(Parcel in) {
            this.Id = in.readString();
            this.LinkName = in.readString();
            this.LinkTel = in.readString();
            this.LinkArea = in.readString();
            this.PickUpLinkName = in.readString();
            this.PickUpLinkTel = in.readString();
            this.PickUpLinkArea = in.readString();
            this.OrderStatus = in.readString();
            this.OrderNumber = in.readString();
            this.TotalAmount = in.readString();
            this.ServiceType = in.readString();
            this.CreateTime = in.readString();
            this.ServiceTime = in.readString();
            this.DealTime = in.readString();
            this.MerchantName = in.readString();
            this.MerchantTel = in.readString();
            this.ServicePersonnel = in.readString();
            this.ServicePersonnelTel = in.readString();
            this.Remark = in.readString();
        }

        /**
         * The framework uses this CREATOR for a single record. OrderDetail's Parcel constructor
         * also uses it for every element of the list.
         */
        public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
            @Override
            public ContentEntity createFromParcel(Parcel source) {
                return new ContentEntity(source);
            }

            @Override
            public ContentEntity[] newArray(int size) {
                // Allocates an array whose slots all start as null.
                return new ContentEntity[size];
            }
        };
    }

    /**
     * Returns 0 because neither this class nor ContentEntity writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes three strings, then one int, then the typed list. The Parcel constructor below
        // reads in exactly this order. Secure must be read with readInt at the same position,
        // since the reader is given no field names to check against.
        dest.writeString(this.ReturnNo);
        dest.writeString(this.ReturnInfo);
        dest.writeString(this.TimeLine);
        dest.writeInt(this.Secure);
        // For a non-null list, writeTypedList writes the size and then a per-element marker
        // followed by that element's own writeToParcel output. A null element therefore comes back
        // as null.
        dest.writeTypedList(this.Content);
    }

    /**
     * A no-argument constructor for building an instance with setters, since the Parcel
     * constructor suppresses the default one.
     */
    public OrderDetail() {
    }

    protected OrderDetail(Parcel in) {
        this.ReturnNo = in.readString();
        this.ReturnInfo = in.readString();
        this.TimeLine = in.readString();
        this.Secure = in.readInt();
        // Reads the size written by writeTypedList and builds a new ArrayList, calling
        // ContentEntity.CREATOR for each element. A size of -1 yields null, so a null list stays
        // null and an empty list comes back empty.
        this.Content = in.createTypedArrayList(ContentEntity.CREATOR);
    }

    /**
     * Android looks up a static field named CREATOR when reading an OrderDetail back from a
     * Parcel, so it must keep this name.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel source) {
            return new OrderDetail(source);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };
}
