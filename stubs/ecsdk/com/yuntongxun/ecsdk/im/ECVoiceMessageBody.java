/* Stand-in for the IM SDK's voice body (see README, stubs/ecsdk): a recorded file and its length in
   seconds. */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import java.io.File;

public class ECVoiceMessageBody extends ECFileMessageBody {

    private final int duration;

    public ECVoiceMessageBody(File file, int duration) {
        String name = file.getName();
        setFileName(name);
        setFileExt(name.substring(name.lastIndexOf('.') + 1));
        setLocalUrl(file.getAbsolutePath());
        this.duration = duration;
    }

    private ECVoiceMessageBody(Parcel in) {
        super(in);
        duration = in.readInt();
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(duration);
    }

    public static final Creator<ECVoiceMessageBody> CREATOR = new Creator<ECVoiceMessageBody>() {
        @Override
        public ECVoiceMessageBody createFromParcel(Parcel in) {
            return new ECVoiceMessageBody(in);
        }

        @Override
        public ECVoiceMessageBody[] newArray(int size) {
            return new ECVoiceMessageBody[size];
        }
    };
}
