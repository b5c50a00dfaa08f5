/*
 * Models stored messages: MsgEntry is one message whose raw content string can be parsed into a
 * MsgContent subtype, while MsgEnter, NewsContent, MsgPmessage and Content are plain field holders
 * for message categories and posts. Each MsgContent subclass parses its JSON in the constructor
 * through convertData, so a newly built object is already filled. A parse failure only prints a
 * stack trace and leaves the remaining fields null or zero.
 */
package com.rennevel.sdk.datas;

import org.json.JSONObject;

public class MsgEntryUtil {

    public static class MsgEntry {
        public String
                id,//数据库id
                phoneno,//接收此消息的手机号
                msgtype,//类型
                msgsubtype,//子类型
                content,//内容
                sdate;//时间
        public int
                state;//是否已读（0=未读，1=已读）

        /**
         * Parsed form of content, set by whoever builds the entry; nothing in this class fills it.
         */
        public MsgContent data;
    }

    public static abstract class MsgContent {

        /**
         * Runs the subclass's convertData before the subclass constructor body. This works only
         * because the subclass fields have no initializers: an initializer such as = null would
         * run afterwards and wipe the parsed value.
         */
        public MsgContent(String content) {
            convertData(content);
        }

        public abstract void convertData(String content);
    }

    public static class MsgSystem extends MsgContent {

        public String
                msgtype,//类型
                msgsubtype,//子类型
                phoneno,//接收此消息的手机号
                message,//消息内容
                modifytime;//时间

        public MsgSystem(String content) {
            super(content);
        }

        /**
         * Reads each key with getString, which throws when the key is missing, and the catch stops
         * parsing there. Keys read earlier keep their values and later ones stay null, e.g. a
         * missing phoneno leaves phoneno, message and modifytime null.
         */
        @Override
        public void convertData(String content) {
            try {
                JSONObject jsonObj = new JSONObject(content);
                msgtype = jsonObj.getString("msgtype");
                msgsubtype = jsonObj.getString("msgsubtype");
                phoneno = jsonObj.getString("phoneno");
                message = jsonObj.getString("message");
                modifytime = jsonObj.getString("modifytime");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class MsgEnter {
        public String
                typename,
                typecode,
                images;
        public int havenew;
        public NewsContent newscontent;
    }

    public static class NewsContent {
        public String
                senddate,//"发布时间""modifytime": "2014-12-15 11:24:29"
                desc;//描述""
    }

    public static class MsgPmessage {
        public String
                typecode,
                id,
                url,
                            title,//": "每周6台智慧金额寻宝记获奖编号"
                            subtitle,//": "获奖编"
                            senddate,//: "2015-01-25 00:00:00",
                            desc;//": "恭喜编号809003获哈弗H6免费"
        public String[] images;
        public Content[] map;
        public int state;//: 0,
        public int syncstate;//: 0
    }

    /**
     * A single key/value pair; MsgPmessage.map holds these as an array.
     */
    public static class Content
    {
        public String key, value;
    }

    public static class MsgPay extends MsgContent {
        public String
                fee,
                vno,//车牌号
                pid,//停车点id
                pname,//停车点名称
                time,//出停车场时间
                ts;
        public int type;

        public MsgPay(String content) {
            super(content);
        }

        /**
         * type is read last, with getInt, so a failure on any earlier key leaves it 0, along with
         * null strings from the failing key onward.
         */
        @Override
        public void convertData(String content) {
            try {
                JSONObject jsonObj = new JSONObject(content);
                fee = jsonObj.getString("fee");
                vno = jsonObj.getString("vno");
                pid = jsonObj.getString("pid");
                pname = jsonObj.getString("pname");
                time = jsonObj.getString("time");
                ts = jsonObj.getString("ts");
                type = jsonObj.getInt("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class MsgAccess extends MsgContent {
        public String//入场、出场消息的共有字段
                vno,//车牌号
                pid,//停车点id
                pname,//停车点名称
                aid;//入场设备id
        public String//入场消息独有字段
                message,//消息主体
                image,//入场抓拍图片
                entr,//入场口
                entertime;//入场时间
        public String ts;//出场

        public MsgAccess(String content) {
            super(content);
        }

        @Override
        public void convertData(String content) {
            // Entry-only fields are optional and stay null when absent.
            try {
                JSONObject jsonObj = new JSONObject(content);
                // The order matters: a missing vno, pid, pname or aid aborts before image, entr
                // and entertime are read, while a missing ts fails last and leaves every other
                // field set.
                message = jsonObj.optString("message", null);
                vno = jsonObj.getString("vno");
                pid = jsonObj.getString("pid");
                pname = jsonObj.getString("pname");
                aid = jsonObj.getString("aid");
                image = jsonObj.optString("image", null);
                entr = jsonObj.optString("entr", null);
                entertime = jsonObj.optString("entertime", null);
                ts = jsonObj.getString("ts");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
