/*
 * What the sign-in popup needs from the index: its ad scene ids and the auto-sign delay in
 * seconds. Travels to the popup in an Intent.
 */
package com.haoyunapp.wanplus_api.bean.luck_draw;

import android.os.Parcel;
import android.os.Parcelable;

public class SignDataBean implements Parcelable {
    public String signVideoSceneId;
    public String signCloseFullSceneId;
    public String signFlowSceneId;
    public String signCompleteFlowSceneId;
    /**
     * Read and written after the four scene ids, as the parcel's last value.
     */
    public int delay_time;

    public SignDataBean(String signVideoSceneId, String signCloseFullSceneId,
                        String signFlowSceneId, String signCompleteFlowSceneId, int delay_time) {
        this.signVideoSceneId = signVideoSceneId;
        this.signCloseFullSceneId = signCloseFullSceneId;
        this.signFlowSceneId = signFlowSceneId;
        this.signCompleteFlowSceneId = signCompleteFlowSceneId;
        this.delay_time = delay_time;
    }

    /**
     * Relies on the constructor's argument order matching the write order: four scene ids, then
     * delay_time. Both sides must change together, or values land in the wrong fields.
     */
    protected SignDataBean(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, and the matching readString hands null back, so an absent
        // scene id stays absent.
        dest.writeString(signVideoSceneId);
        dest.writeString(signCloseFullSceneId);
        dest.writeString(signFlowSceneId);
        dest.writeString(signCompleteFlowSceneId);
        dest.writeInt(delay_time);
    }

    @Override
    public int describeContents() {
        // Nothing here needs special parcel handling, so the flags are zero.
        return 0;
    }

    /**
     * The platform finds this field under this exact name when the Intent's extra is unparcelled.
     */
    public static final Creator<SignDataBean> CREATOR = new Creator<SignDataBean>() {
        @Override
        public SignDataBean createFromParcel(Parcel in) {
            return new SignDataBean(in);
        }

        @Override
        public SignDataBean[] newArray(int size) {
            return new SignDataBean[size];
        }
    };
}
