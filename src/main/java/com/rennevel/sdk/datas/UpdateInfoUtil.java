/*
 * Holds app update information: version, description, a url, a repair message and a repair flag,
 * with getters and setters around private fields.
 */
package com.rennevel.sdk.datas;

public class UpdateInfoUtil {

    public static class UpdateInfo {
        private String version,
                des,
                uploadurl,
                repairmsg;
        /**
         * An integer flag that getIsrepair returns unchanged; its values are not interpreted here.
         */
        private int isrepair;
        /**
         * Package-private, unlike the other fields, so classes in this package can set it directly
         * as well as through setState.
         */
        boolean state;

        public String getVersion() {
            return version;
        }

        public String getDes() {
            return des;
        }

        public String getUploadurl() {
            return uploadurl;
        }

        public String getRepairmsg() {
            return repairmsg;
        }

        public int getIsrepair() {
            return isrepair;
        }

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setIsrepair(int isrepair) {
            this.isrepair = isrepair;
        }

        public void setRepairmsg(String repairmsg) {
            this.repairmsg = repairmsg;
        }

        public void setUploadurl(String uploadurl) {
            this.uploadurl = uploadurl;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
