/*
 * The lucky-draw home index: notices, the items with their piece counts, the activity's remaining
 * seconds, the sign-in and newcomer flags with their delays, the bind state and the ad scene ids.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LuckDrawIndexBean {
    public List<String> notice_tips;
    public List<Item> item_list;
    /** Seconds left until the activity ends. */
    public long activity_time;
    /** "0" until signed in today, "0" until the newcomer gift was fetched. */
    public String is_sign;
    public String is_new;
    /** "1" once WeChat is bound. */
    public String bind_stats;
    public int sign_delay_time;
    public int new_delay_time;

    public String sceneIdPatchBonusSignVideo;
    public String sceneIdPatchBonusSignFull;
    public String sceneIdPatchBonusSignBeforePic;
    public String sceneIdPatchBonusSignAfterPic;
    public String sceneIdPatchBonusFirstVideo;
    public String sceneIdPatchBonusFirstClose;
    public String sceneIdPatchBonusFirstBeforePic;
    public String sceneIdPatchBonusFirstAfterPic;
    public String sceneIdPatchBonusAllVideo;
    public String sceneIdPatchBonusAllPic;
    public String sceneIdPatchBonusOneVideo;
    public String sceneIdPatchBonusOnePic;
    public String sceneIdPatchBonusWithdrawBeforeVideo;

    /**
     * One prize to collect: its remaining stock, image, title, price and the count held of each
     * piece. Travels to the pieces pages in a Bundle.
     */
    public static class Item implements Parcelable {
        public int item_id;
        public String title;
        public String money;
        public int number;
        public String url;
        public int[] patch_list;

        public Item() {
        }

        protected Item(Parcel in) {
            item_id = in.readInt();
            title = in.readString();
            money = in.readString();
            number = in.readInt();
            url = in.readString();
            patch_list = in.createIntArray();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(item_id);
            dest.writeString(title);
            dest.writeString(money);
            dest.writeInt(number);
            dest.writeString(url);
            dest.writeIntArray(patch_list);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
