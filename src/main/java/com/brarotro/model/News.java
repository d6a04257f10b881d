/*
 * Holds the common ReturnNo, ReturnInfo, TimeLine and Secure fields with a list of ContentEntity
 * items, each carrying nine String fields such as title, author and body text. Only ContentEntity
 * implements Parcelable, so a single item can go into a Bundle or Intent but the outer News object
 * cannot. writeToParcel writes an item, and CREATOR rebuilds it through the Parcel constructor.
 * Those two must handle the fields in the same order.
 */
package com.brarotro.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class News {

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

    /**
     * The field declaration order differs from the parcel order, which starts Id, ImageUrl, Title.
     * Only the parcel order matters for the round trip.
     */
    public static class ContentEntity implements Parcelable {

        private String Title;
        private String ImageUrl;
        private String Id;
        private String Author;
        private String CreateTime;
        /**
         * This Content is a single String and is separate from the outer News.Content list of the
         * same name.
         */
        private String Content;
        private String Attachment;
        private String ReadNum;
        private String Recommend;

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setImageUrl(String ImageUrl) {
            this.ImageUrl = ImageUrl;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public void setAuthor(String Author) {
            this.Author = Author;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public void setAttachment(String Attachment) {
            this.Attachment = Attachment;
        }

        public void setReadNum(String ReadNum) {
            this.ReadNum = ReadNum;
        }

        public void setRecommend(String Recommend) {
            this.Recommend = Recommend;
        }

        public String getId() {
            return Id;
        }

        public String getImageUrl() {
            return ImageUrl;
        }

        public String getTitle() {
            return Title;
        }

        public String getAuthor() {
            return Author;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getContent() {
            return Content;
        }

        public String getAttachment() {
            return Attachment;
        }

        public String getReadNum() {
            return ReadNum;
        }

        public String getRecommend() {
            return Recommend;
        }

        /**
         * A public no-argument constructor for building an item field by field. Declaring the
         * Parcel constructor removes Java's default one, so this one has to be written out.
         */
        public ContentEntity() {
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written, only Strings.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes nine strings in a fixed order: Id, ImageUrl, Title, Author, CreateTime,
            // Content, Attachment, ReadNum, Recommend. writeString accepts null, and the reader
            // gets null back. A new field must be added at the same position here and in the
            // Parcel constructor. flags is not used.
            dest.writeString(this.Id);
            dest.writeString(this.ImageUrl);
            dest.writeString(this.Title);
            dest.writeString(this.Author);
            dest.writeString(this.CreateTime);
            dest.writeString(this.Content);
            dest.writeString(this.Attachment);
            dest.writeString(this.ReadNum);
            dest.writeString(this.Recommend);
        }

        /**
         * Reads the strings back in exactly the order they were written. Parcel values carry no
         * names, so swapping two reads would silently put, for example, the Title text into
         * ImageUrl.
         */
        protected ContentEntity(Parcel in) {
            this.Id = in.readString();
            this.ImageUrl = in.readString();
            this.Title = in.readString();
            this.Author = in.readString();
            this.CreateTime = in.readString();
            this.Content = in.readString();
            this.Attachment = in.readString();
            this.ReadNum = in.readString();
            this.Recommend = in.readString();
        }

        /**
         * Android looks up a static field named CREATOR to unparcel this type, so renaming it
         * breaks reading items back.
         */
        public static final Creator<ContentEntity> CREATOR = new Creator<ContentEntity>() {
            @Override
            public ContentEntity createFromParcel(Parcel source) {
                return new ContentEntity(source);
            }

            @Override
            public ContentEntity[] newArray(int size) {
                // Only allocates the array, so every slot starts as null.
                return new ContentEntity[size];
            }
        };
    }
}
