/*
 * Holds the common outer fields with a list of ContentEntity entries, each with an id, a name, an
 * Alphabet string and Recomend. All four are plain Strings set and read without validation, so any
 * of them may be null.
 */
package com.brarotro.model;

import java.util.List;

public class Province {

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

    public static class ContentEntity {

        private String Id;
        private String Name;
        /**
         * A plain String with no check on length or case. Nothing in this class groups or sorts
         * entries by it.
         */
        private String Alphabet;
        /**
         * Stored as text. Nothing here turns it into a boolean, so it holds whatever string it was
         * given.
         */
        private String Recomend;//是否热门城市

        public String getRecomend() {
            return Recomend;
        }

        /**
         * The parameter is lowercase recomend. The assignment works without this. only because the
         * field name differs in case.
         */
        public void setRecomend(String recomend) {
            Recomend = recomend;
        }

        public void setId(String Id) {
            this.Id = Id;
        }

        public void setName(String Name) {
            this.Name = Name;
        }

        public void setAlphabet(String Alphabet) {
            this.Alphabet = Alphabet;
        }

        public String getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }

        public String getAlphabet() {
            return Alphabet;
        }
    }
}
