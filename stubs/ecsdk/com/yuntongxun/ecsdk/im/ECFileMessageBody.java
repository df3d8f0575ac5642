/* Stand-in for the IM SDK's file body, the base of image and voice bodies (see README, stubs/ecsdk):
   localUrl is the file on this device, remoteUrl where the relay keeps the sent copy. */
package com.yuntongxun.ecsdk.im;

import android.os.Parcel;

import com.yuntongxun.ecsdk.ECMessageBody;

public abstract class ECFileMessageBody extends ECMessageBody {

    private String fileName;
    private String fileExt;
    private String localUrl;
    private String remoteUrl;

    ECFileMessageBody() {
    }

    ECFileMessageBody(Parcel in) {
        fileName = in.readString();
        fileExt = in.readString();
        localUrl = in.readString();
        remoteUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(fileExt);
        dest.writeString(localUrl);
        dest.writeString(remoteUrl);
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileExt(String fileExt) {
        this.fileExt = fileExt;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
