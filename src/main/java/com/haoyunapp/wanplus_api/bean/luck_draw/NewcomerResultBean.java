/*
 * The pieces won from the newcomer gift, plus the flow ad scene id the newcomer screen sets
 * before passing it to the reward screen in an Intent.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewcomerResultBean implements Parcelable {
    public List<PatchBonusBean> patch_list;
    public String flowSceneId;

    public NewcomerResultBean() {
    }

    protected NewcomerResultBean(Parcel in) {
        patch_list = in.createTypedArrayList(PatchBonusBean.CREATOR);
        flowSceneId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(patch_list);
        dest.writeString(flowSceneId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewcomerResultBean> CREATOR = new Creator<NewcomerResultBean>() {
        @Override
        public NewcomerResultBean createFromParcel(Parcel in) {
            return new NewcomerResultBean(in);
        }

        @Override
        public NewcomerResultBean[] newArray(int size) {
            return new NewcomerResultBean[size];
        }
    };
}
