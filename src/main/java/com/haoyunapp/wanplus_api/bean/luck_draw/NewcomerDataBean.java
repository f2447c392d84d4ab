/*
 * What the newcomer gift popup needs from the index: its ad scene ids and the auto-receive delay
 * in seconds. Travels to the popup in an Intent.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * null
 */
public class NewcomerDataBean implements Parcelable {
    public String newcomerVideoSceneId;
    public String newcomerCloseFullSceneId;
    public String newcomerFlowSceneId;
    public String newcomerCompleteFlowSceneId;
    /**
     * The only int field; it goes into the parcel last, after the four scene id strings.
     */
    public int delay_time;

    public NewcomerDataBean(String newcomerVideoSceneId, String newcomerCloseFullSceneId,
                            String newcomerFlowSceneId, String newcomerCompleteFlowSceneId, int delay_time) {
        this.newcomerVideoSceneId = newcomerVideoSceneId;
        this.newcomerCloseFullSceneId = newcomerCloseFullSceneId;
        this.newcomerFlowSceneId = newcomerFlowSceneId;
        this.newcomerCompleteFlowSceneId = newcomerCompleteFlowSceneId;
        this.delay_time = delay_time;
    }

    /**
     * Reads back in exactly the order writeToParcel writes: four strings in field order, then the
     * int. Moving a read or a write on one side alone would shift the ids into the wrong fields.
     */
    protected NewcomerDataBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null scene id survives the trip, because readString returns null for what writeString
        // wrote as null.
        dest.writeString(newcomerVideoSceneId);
        dest.writeString(newcomerCloseFullSceneId);
        dest.writeString(newcomerFlowSceneId);
        dest.writeString(newcomerCompleteFlowSceneId);
        dest.writeInt(delay_time);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags.
        return 0;
    }

    /**
     * Android looks this field up by name when the bean is taken out of the Intent, so it must
     * stay a public static final CREATOR.
     */
    public static final Creator<NewcomerDataBean> CREATOR = new Creator<NewcomerDataBean>() {
        @Override
        public NewcomerDataBean createFromParcel(Parcel in) {
            return new NewcomerDataBean(in);
        }

        @Override
        public NewcomerDataBean[] newArray(int size) {
            return new NewcomerDataBean[size];
        }
    };
}
