// Stand-in for the BeeCloud payment SDK: payment channel names (given back untranslated).
package cn.beecloud.entity;

public class BCReqParams {

    public static class BCChannelTypes {

        public static String getTranslatedChannelName(String channel) {
            return channel;
        }
    }
}
