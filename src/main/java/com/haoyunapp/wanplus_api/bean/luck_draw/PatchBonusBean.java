/*
 * One piece won: the item it belongs to, its image, title and message. The screen that shows it
 * sets the flow ad scene id before passing it on in an Intent.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

import android.os.Parcel;
import android.os.Parcelable;

public class PatchBonusBean implements Parcelable {
    public int item_id;
    public String title;
    public String url;
    public String bonus_msg;
    public String sceneIdPatchBonusAfterClose;

    public PatchBonusBean() {
    }

    protected PatchBonusBean(Parcel in) {
        item_id = in.readInt();
        title = in.readString();
        url = in.readString();
        bonus_msg = in.readString();
        sceneIdPatchBonusAfterClose = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(item_id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(bonus_msg);
        dest.writeString(sceneIdPatchBonusAfterClose);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PatchBonusBean> CREATOR = new Creator<PatchBonusBean>() {
        @Override
        public PatchBonusBean createFromParcel(Parcel in) {
            return new PatchBonusBean(in);
        }

        @Override
        public PatchBonusBean[] newArray(int size) {
            return new PatchBonusBean[size];
        }
    };
}
