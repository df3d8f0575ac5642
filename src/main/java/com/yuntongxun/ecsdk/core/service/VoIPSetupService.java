/*
 * Defines a Binder remote-call contract for a VoIP engine and both ends of it: a service-side Stub
 * that unpacks incoming Parcels and calls the abstract methods, and a client-side Proxy that packs
 * each call into a Parcel and sends it through an IBinder. Each of the 53 methods is bound to one
 * transaction code from 1 to 53, and the Proxy's write order, the Stub's read order and that code
 * must agree, or values land in the wrong parameters. Every request begins with the interface
 * descriptor token, which the Stub checks before reading arguments. Every reply begins with a
 * no-exception header, which the Proxy consumes before reading any result. Booleans travel as
 * ints, and nullable Parcelables travel behind a 1/0 presence flag.
 */
package com.yuntongxun.ecsdk.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.yuntongxun.ecsdk.CallStatisticsInfo;
import com.yuntongxun.ecsdk.CameraInfo;
import com.yuntongxun.ecsdk.NetworkStatistic;
import com.yuntongxun.ecsdk.VoIPCallUserInfo;

/**
 * Every method declares RemoteException because a call may go through Proxy to another process.
 * Extending Stub gives an implementation the onTransact dispatch that routes incoming calls to
 * these methods.
 */
public abstract interface VoIPSetupService
  extends IInterface
{
  public abstract int checkCodec(int size, int proto)
    throws RemoteException;

  public abstract int checkPermission(String permission, String field)
    throws RemoteException;

  /**
   * Sent as eleven untagged values in exactly this parameter order under code 52. Reordering
   * parameters here without changing both the Proxy writes and the Stub reads would shift values
   * silently, since strings and ints carry no names on the wire.
   */
  public abstract int configureCall(String recvNumber, String recvAppId, int type, String callerCodec, int width, int height, String callerNumber, String callerAppId, int size, int proto, int bitrate)
    throws RemoteException;

  public abstract int deleteAccount(String account)
    throws RemoteException;

  public abstract int getAccountState(String account)
    throws RemoteException;

  /**
   * Overloaded with getCallInfo(String). This form uses code 38 and returns a Parcelable that can
   * arrive as null. The one-argument form uses code 19 and returns a string.
   */
  public abstract CallStatisticsInfo getCallInfo(String callId, boolean detail)
    throws RemoteException;

  public abstract String getCallInfo(String key)
    throws RemoteException;

  public abstract int getCallState()
    throws RemoteException;

  /**
   * The array travels as a typed array, so a null array on the service side reaches the Proxy
   * caller as null, not as an empty array.
   */
  public abstract CameraInfo[] getCameraList()
    throws RemoteException;

  public abstract String getConfig(String key)
    throws RemoteException;

  public abstract String getDeviceId()
    throws RemoteException;

  public abstract String getDeviceInfo(boolean audioInfo, boolean videoInfo)
    throws RemoteException;

  public abstract int getDuration()
    throws RemoteException;

  public abstract String getLastError()
    throws RemoteException;

  public abstract NetworkStatistic getNetworkStatistic(String account)
    throws RemoteException;

  public abstract int getNetworkType()
    throws RemoteException;

  public abstract String getParameter(int type, String key, String value)
    throws RemoteException;

  public abstract int getRecordState()
    throws RemoteException;

  public abstract String getSessionId()
    throws RemoteException;

  public abstract String getVersion()
    throws RemoteException;

  public abstract boolean hasPermission(String permission)
    throws RemoteException;

  public abstract boolean isConnected()
    throws RemoteException;

  public abstract boolean isRunning()
    throws RemoteException;

  public abstract boolean isSupported(String mimeType)
    throws RemoteException;

  public abstract void joinConference(boolean isPrivate, String number, String password)
    throws RemoteException;

  public abstract String queryString(String first, String second, String third)
    throws RemoteException;

  public abstract int removeUser(String user)
    throws RemoteException;

  /**
   * Carries no arguments and no result, but the caller still blocks until the service side
   * returns, because the Proxy sends a synchronous transaction.
   */
  public abstract void release()
    throws RemoteException;

  public abstract int selectCamera(int index)
    throws RemoteException;

  public abstract void sendMessage(boolean isPrivate, String id, String content)
    throws RemoteException;

  public abstract int setAccountOption(String field, boolean enabled, String value)
    throws RemoteException;

  public abstract int setAudioFlags(boolean firstFlag, boolean secondFlag)
    throws RemoteException;

  public abstract int setAutoReconnect(boolean enabled)
    throws RemoteException;

  public abstract int setBitrate(int codec, int value)
    throws RemoteException;

  public abstract int setCameraRotation(int rotation)
    throws RemoteException;

  public abstract int setDestination(String object, String destination)
    throws RemoteException;

  public abstract int setEnabled(boolean enabled)
    throws RemoteException;

  public abstract int setFloatParam(String key, float value)
    throws RemoteException;

  public abstract int setLevel(String key, float level)
    throws RemoteException;

  public abstract void setLogEnabled(String key, boolean enabled)
    throws RemoteException;

  public abstract int setMediaOption(String key, boolean enabled, int first, int second)
    throws RemoteException;

  public abstract void setMode(int mode)
    throws RemoteException;

  public abstract int setNetworkOption(String key, boolean enabled, int value)
    throws RemoteException;

  public abstract void setResolution(int width, int height)
    throws RemoteException;

  public abstract int setSpeakerOn(boolean on)
    throws RemoteException;

  public abstract void setStreamParams(int first, int second, int third, String key, boolean enabled, float value)
    throws RemoteException;

  public abstract int setStringParam(String key, String value)
    throws RemoteException;

  /**
   * A null userInfo is accepted: the Proxy sends a 0 flag in place of the object, and the Stub
   * passes null through to the implementation.
   */
  public abstract void setUserInfo(VoIPCallUserInfo userInfo)
    throws RemoteException;

  public abstract void setVideoEnabled(boolean enabled)
    throws RemoteException;

  /**
   * On the wire this is int, int, float, int under code 48. Only that order ties the Proxy to the
   * Stub case.
   */
  public abstract int setVideoQuality(int id, int width, float fps, int bitrate)
    throws RemoteException;

  public abstract void setVolume(float volume)
    throws RemoteException;

  public abstract int startRecording(boolean enabled, String path, int type, String extra)
    throws RemoteException;

  public abstract int unregisterAccount(String account)
    throws RemoteException;

  /**
   * Service-side half. As a Binder it receives transactions, and onTransact decodes each one by
   * its code and forwards it to the abstract method that a subclass implements.
   */
  public static abstract class Stub extends Binder
    implements VoIPSetupService
  {
    /**
     * Named codes exist only for 31 through 53. Codes 1 through 30 appear as bare literals in
     * onTransact and in Proxy, and Proxy also passes most named codes as literals, so renumbering
     * any call means editing both places by hand.
     */
    static final int TRANSACTION_checkCodec = 49;
    static final int TRANSACTION_checkPermission = 43;
    static final int TRANSACTION_configureCall = 52;
    static final int TRANSACTION_getCallInfo = 38;
    static final int TRANSACTION_getConfig = 34;
    static final int TRANSACTION_getDeviceId = 45;
    static final int TRANSACTION_getDeviceInfo = 40;
    static final int TRANSACTION_getDuration = 53;
    static final int TRANSACTION_getNetworkStatistic = 39;
    static final int TRANSACTION_getRecordState = 42;
    static final int TRANSACTION_hasPermission = 33;
    static final int TRANSACTION_isSupported = 37;
    static final int TRANSACTION_selectCamera = 47;
    static final int TRANSACTION_sendMessage = 31;
    static final int TRANSACTION_setAccountOption = 32;
    static final int TRANSACTION_setBitrate = 50;
    static final int TRANSACTION_setCameraRotation = 51;
    static final int TRANSACTION_setDestination = 44;
    static final int TRANSACTION_setLogEnabled = 36;
    static final int TRANSACTION_setMode = 35;
    static final int TRANSACTION_setNetworkOption = 46;
    static final int TRANSACTION_setVideoEnabled = 41;
    static final int TRANSACTION_setVideoQuality = 48;

    /**
     * attachInterface records this object under the descriptor string. That record is what lets
     * queryLocalInterface in asInterface find this object directly when the caller and the service
     * share a process.
     */
    public Stub()
    {
      // The descriptor must equal the token Proxy writes with writeInterfaceToken and every case
      // checks with enforceInterface.
      attachInterface(this, "com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
    }

    /**
     * Converts a raw IBinder into this interface. A null binder gives null. A local Stub comes
     * back as itself, so calls are plain method calls with no Parcels. Any other binder is wrapped
     * in a new Proxy that marshals every call.
     */
    public static VoIPSetupService asInterface(IBinder binder)
    {
      if (binder == null)
        return null;
      IInterface iin = binder.queryLocalInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
      // The instanceof test means a local object registered under the same descriptor but not
      // implementing this interface is not returned; the binder is wrapped in a Proxy instead.
      if ((iin != null) && ((iin instanceof VoIPSetupService)))
        return (VoIPSetupService)iin;
      return new Proxy(binder);
    }

    public IBinder asBinder()
    {
      // The Stub is its own binder, so handing this object out gives remote callers a binder whose
      // transactions arrive in onTransact.
      return this;
    }

    /**
     * Each case follows the same steps: check the token, read the arguments in the order Proxy
     * wrote them, call the implementation, write the no-exception header, then write any result.
     * Returning true tells the Binder layer that the code was handled and the reply is complete.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default:
        // Codes this switch does not list, including any above 53, go to Binder.onTransact, which
        // handles the platform's own system codes and returns false for the rest.
        return super.onTransact(code, data, reply, flags);
      // INTERFACE_TRANSACTION: answer with the interface descriptor
      case 1598968902:
        // No enforceInterface here: a caller sends this code to learn the descriptor, so it has no
        // token to check yet.
        reply.writeString("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        return true;
      case 1:
        // enforceInterface reads the token Proxy wrote first and throws SecurityException on a
        // mismatch. A Parcel meant for another interface is therefore never read as arguments.
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Booleans arrive as ints, and any nonzero value counts as true. The Proxy's 1 and 0 map
        // to true and false.
        boolean enabled_setEnabled = false;
        if (data.readInt() != 0)
          enabled_setEnabled = true;
        int res_setEnabled = setEnabled(enabled_setEnabled);
        // writeNoException must come before the result. Proxy calls readException first, which
        // consumes this header, and only then calls readInt.
        reply.writeNoException();
        reply.writeInt(res_setEnabled);
        return true;
      case 2:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        boolean enabled_setAutoReconnect = false;
        if (data.readInt() != 0)
          enabled_setAutoReconnect = true;
        int res_setAutoReconnect = setAutoReconnect(enabled_setAutoReconnect);
        reply.writeNoException();
        reply.writeInt(res_setAutoReconnect);
        return true;
      case 3:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // The float is read with readFloat to match Proxy.setVolume's writeFloat. Reading it as an
        // int would reinterpret the same four bytes.
        float volume = data.readFloat();
        setVolume(volume);
        reply.writeNoException();
        return true;
      case 4:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Read order is string, int flag, int, int, matching Proxy.setMediaOption, which sends
        // code 4.
        String key_setMediaOption = data.readString();
        boolean enabled_setMediaOption = false;
        if (data.readInt() != 0)
          enabled_setMediaOption = true;
        int first_setMediaOption = data.readInt();
        int second_setMediaOption = data.readInt();
        int res_setMediaOption = setMediaOption(key_setMediaOption, enabled_setMediaOption, first_setMediaOption, second_setMediaOption);
        reply.writeNoException();
        reply.writeInt(res_setMediaOption);
        return true;
      case 5:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Two separate ints in order. For example, Proxy.setAudioFlags(true, false) sends 1 then
        // 0, which become true and false here.
        boolean first_setAudioFlags = data.readInt() != 0;
        boolean second_setAudioFlags = data.readInt() != 0;
        int res_setAudioFlags = setAudioFlags(first_setAudioFlags, second_setAudioFlags);
        reply.writeNoException();
        reply.writeInt(res_setAudioFlags);
        return true;
      case 6:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String key_setFloatParam = data.readString();
        float value_setFloatParam = data.readFloat();
        int res_setFloatParam = setFloatParam(key_setFloatParam, value_setFloatParam);
        reply.writeNoException();
        reply.writeInt(res_setFloatParam);
        return true;
      case 7:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String key_setLevel = data.readString();
        float level = data.readFloat();
        int res_setLevel = setLevel(key_setLevel, level);
        reply.writeNoException();
        reply.writeInt(res_setLevel);
        return true;
      case 8:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        boolean on = false;
        if (data.readInt() != 0)
          on = true;
        int res_setSpeakerOn = setSpeakerOn(on);
        reply.writeNoException();
        reply.writeInt(res_setSpeakerOn);
        return true;
      case 9:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Three strings in order. Each may be null, because writeString(null) writes a null marker
        // that readString turns back into null.
        String first_queryString = data.readString();
        String second_queryString = data.readString();
        String third_queryString = data.readString();
        String res_queryString = queryString(first_queryString, second_queryString, third_queryString);
        reply.writeNoException();
        reply.writeString(res_queryString);
        return true;
      case 10:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // An int comes first, then two strings. Proxy.getParameter writes the same three values in
        // the same order under code 10.
        int type_getParameter = data.readInt();
        String key_getParameter = data.readString();
        String value_getParameter = data.readString();
        String res_getParameter = getParameter(type_getParameter, key_getParameter, value_getParameter);
        reply.writeNoException();
        reply.writeString(res_getParameter);
        return true;
      case 11:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Only the token precedes the call. The returned string, possibly null, follows the
        // no-exception header in the reply.
        String sessionId = getSessionId();
        reply.writeNoException();
        reply.writeString(sessionId);
        return true;
      case 12:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // This call returns nothing, yet it still writes the no-exception header so that
        // Proxy.setResolution's readException has a header to consume.
        int width_setResolution = data.readInt();
        int height_setResolution = data.readInt();
        setResolution(width_setResolution, height_setResolution);
        reply.writeNoException();
        return true;
      case 13:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        boolean running = isRunning();
        reply.writeNoException();
        // Boolean results go back as 1 or 0. Proxy.isRunning turns any nonzero int into true.
        reply.writeInt(running ? 1 : 0);
        return true;
      case 14:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        boolean connected = isConnected();
        reply.writeNoException();
        reply.writeInt(connected ? 1 : 0);
        return true;
      case 15:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Wire order is int flag, string, int, string, which is the order Proxy.startRecording
        // writes under code 15.
        boolean enabled_startRecording = false;
        if (data.readInt() != 0)
          enabled_startRecording = true;
        String path_startRecording = data.readString();
        int type_startRecording = data.readInt();
        String extra_startRecording = data.readString();
        int res_startRecording = startRecording(enabled_startRecording, path_startRecording, type_startRecording, extra_startRecording);
        reply.writeNoException();
        reply.writeInt(res_startRecording);
        return true;
      case 16:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String lastError = getLastError();
        reply.writeNoException();
        reply.writeString(lastError);
        return true;
      case 17:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Nothing is read after the token and nothing is written after the header. The caller's
        // synchronous transact returns only once this implementation call finishes.
        release();
        reply.writeNoException();
        return true;
      case 18:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String version = getVersion();
        reply.writeNoException();
        reply.writeString(version);
        return true;
      case 19:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String key_getCallInfo = data.readString();
        String res_getCallInfo = getCallInfo(key_getCallInfo);
        reply.writeNoException();
        reply.writeString(res_getCallInfo);
        return true;
      case 20:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        CameraInfo[] cameraInfos = getCameraList();
        reply.writeNoException();
        // Flag 1 is Parcelable.PARCELABLE_WRITE_RETURN_VALUE, marking the elements as a return
        // value. A null array is written with length -1, and createTypedArray in Proxy reads that
        // back as null.
        reply.writeTypedArray(cameraInfos, 1);
        return true;
      case 21:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String key_setStringParam = data.readString();
        String value_setStringParam = data.readString();
        int res_setStringParam = setStringParam(key_setStringParam, value_setStringParam);
        reply.writeNoException();
        reply.writeInt(res_setStringParam);
        return true;
      case 22:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // unregisterAccount (22) and deleteAccount (23) share this layout of one string in and one
        // int out, so only the code decides which implementation runs.
        String account_unregisterAccount = data.readString();
        int res_unregisterAccount = unregisterAccount(account_unregisterAccount);
        reply.writeNoException();
        reply.writeInt(res_unregisterAccount);
        return true;
      case 23:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String account_deleteAccount = data.readString();
        int res_deleteAccount = deleteAccount(account_deleteAccount);
        reply.writeNoException();
        reply.writeInt(res_deleteAccount);
        return true;
      case 24:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        int networkType = getNetworkType();
        reply.writeNoException();
        reply.writeInt(networkType);
        return true;
      case 25:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String account_getAccountState = data.readString();
        int res_getAccountState = getAccountState(account_getAccountState);
        reply.writeNoException();
        reply.writeInt(res_getAccountState);
        return true;
      case 26:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        int callState = getCallState();
        reply.writeNoException();
        reply.writeInt(callState);
        return true;
      case 27:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Six values in the order int, int, int, string, int flag, float. This matches
        // Proxy.setStreamParams under code 27; a skipped read would shift every later value.
        int first_setStreamParams = data.readInt();
        int second_setStreamParams = data.readInt();
        int third_setStreamParams = data.readInt();
        String key_setStreamParams = data.readString();
        boolean enabled_setStreamParams = data.readInt() != 0;
        float value_setStreamParams = data.readFloat();
        setStreamParams(first_setStreamParams, second_setStreamParams, third_setStreamParams, key_setStreamParams, enabled_setStreamParams, value_setStreamParams);
        reply.writeNoException();
        return true;
      case 28:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String user = data.readString();
        int res_removeUser = removeUser(user);
        reply.writeNoException();
        reply.writeInt(res_removeUser);
        return true;
      case 29:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        VoIPCallUserInfo userInfo;
        // The leading int is a presence flag written by Proxy.setUserInfo. A 1 means
        // VoIPCallUserInfo.CREATOR rebuilds the object from the bytes that follow; a 0 means null,
        // with nothing following.
        if (data.readInt() != 0)
          userInfo = VoIPCallUserInfo.CREATOR.createFromParcel(data);
        else
          userInfo = null;
        setUserInfo(userInfo);
        reply.writeNoException();
        return true;
      case 30:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // The flag comes first, then two strings, matching Proxy.joinConference under code 30.
        boolean isPrivate_joinConference = data.readInt() != 0;
        String number = data.readString();
        String password = data.readString();
        joinConference(isPrivate_joinConference, number, password);
        reply.writeNoException();
        return true;
      // From here on the cases use the named constants. Each constant must still equal the number
      // the matching Proxy method passes; here Proxy.sendMessage passes TRANSACTION_sendMessage,
      // which is 31.
      case TRANSACTION_sendMessage:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        boolean isPrivate = data.readInt() != 0;
        String id = data.readString();
        String content = data.readString();
        sendMessage(isPrivate, id, content);
        reply.writeNoException();
        return true;
      case TRANSACTION_setAccountOption:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String field = data.readString();
        // Read order string, int flag, string matches Proxy.setAccountOption, which writes field,
        // the 1/0 form of enabled, then value.
        boolean enabled = data.readInt() != 0;
        String value = data.readString();
        int res = setAccountOption(field, enabled, value);
        reply.writeNoException();
        reply.writeInt(res);
        return true;
      case TRANSACTION_hasPermission:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String field_hasPermission = data.readString();
        boolean res_hasPermission = hasPermission(field_hasPermission);
        reply.writeNoException();
        // The boolean goes back as 1 or 0 and becomes the Proxy's return value through a nonzero
        // test.
        reply.writeInt(res_hasPermission ? 1 : 0);
        return true;
      case TRANSACTION_getConfig:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String field_getConfig = data.readString();
        String res_getConfig = getConfig(field_getConfig);
        reply.writeNoException();
        reply.writeString(res_getConfig);
        return true;
      // A single int follows the token. Proxy.setMode passes the literal 35, which equals
      // TRANSACTION_setMode.
      case TRANSACTION_setMode:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        int mode = data.readInt();
        setMode(mode);
        reply.writeNoException();
        return true;
      case TRANSACTION_setLogEnabled:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String field_setLogEnabled = data.readString();
        boolean enabled_setLogEnabled = data.readInt() != 0;
        setLogEnabled(field_setLogEnabled, enabled_setLogEnabled);
        reply.writeNoException();
        return true;
      case TRANSACTION_isSupported:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String mimeType = data.readString();
        boolean res_isSupported = isSupported(mimeType);
        reply.writeNoException();
        reply.writeInt(res_isSupported ? 1 : 0);
        return true;
      // This case is separate from case 19 although it calls a method with the same name. The
      // string and boolean arguments make Java pick the two-argument getCallInfo.
      case TRANSACTION_getCallInfo:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String callId = data.readString();
        boolean detail = data.readInt() != 0;
        CallStatisticsInfo info = getCallInfo(callId, detail);
        reply.writeNoException();
        // A nullable result is framed with a presence flag: either 1 followed by the object's
        // fields, or a lone 0. Proxy.getCallInfo reads this flag to choose between CREATOR and
        // null.
        if (info != null) {
          reply.writeInt(1);
          // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE, telling writeToParcel that the object is a
          // return value rather than an argument.
          info.writeToParcel(reply, 1);
        } else {
          reply.writeInt(0);
        }
        return true;
      case TRANSACTION_getNetworkStatistic:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String account = data.readString();
        NetworkStatistic stats = getNetworkStatistic(account);
        reply.writeNoException();
        // Same framing as the call-statistics case. If getNetworkStatistic returns null, the reply
        // holds only the header and a 0, and Proxy.getNetworkStatistic returns null.
        if (stats != null) {
          reply.writeInt(1);
          stats.writeToParcel(reply, 1);
        } else {
          reply.writeInt(0);
        }
        return true;
      case TRANSACTION_getDeviceInfo:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        boolean audioInfo = data.readInt() != 0;
        boolean videoInfo = data.readInt() != 0;
        // Two flag ints are read in the order audioInfo then videoInfo. For example, (false, true)
        // arrives as 0, 1.
        String info_getDeviceInfo = getDeviceInfo(audioInfo, videoInfo);
        reply.writeNoException();
        reply.writeString(info_getDeviceInfo);
        return true;
      case TRANSACTION_setVideoEnabled:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        boolean enabled_setVideoEnabled = data.readInt() != 0;
        setVideoEnabled(enabled_setVideoEnabled);
        reply.writeNoException();
        return true;
      case TRANSACTION_getRecordState:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        int res_getRecordState = getRecordState();
        reply.writeNoException();
        reply.writeInt(res_getRecordState);
        return true;
      case TRANSACTION_checkPermission:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Two strings are read in order, and the int result follows the header.
        // Proxy.checkPermission sends the literal 43, which equals TRANSACTION_checkPermission.
        String permission = data.readString();
        String field_checkPermission = data.readString();
        int res_checkPermission = checkPermission(permission, field_checkPermission);
        reply.writeNoException();
        reply.writeInt(res_checkPermission);
        return true;
      case TRANSACTION_setDestination:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String object = data.readString();
        String destination = data.readString();
        int res_setDestination = setDestination(object, destination);
        reply.writeNoException();
        reply.writeInt(res_setDestination);
        return true;
      case TRANSACTION_getDeviceId:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        String info_getDeviceId = getDeviceId();
        reply.writeNoException();
        reply.writeString(info_getDeviceId);
        return true;
      case TRANSACTION_setNetworkOption:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Wire layout is string, int flag, int, written by Proxy.setNetworkOption under code 46 in
        // that same order.
        String field_setNetworkOption = data.readString();
        boolean enabled_setNetworkOption = data.readInt() != 0;
        int value_setNetworkOption = data.readInt();
        int res_setNetworkOption = setNetworkOption(field_setNetworkOption, enabled_setNetworkOption, value_setNetworkOption);
        reply.writeNoException();
        reply.writeInt(res_setNetworkOption);
        return true;
      case TRANSACTION_selectCamera:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // One int in, one int out under code 47.
        int param_selectCamera = data.readInt();
        int res_selectCamera = selectCamera(param_selectCamera);
        reply.writeNoException();
        reply.writeInt(res_selectCamera);
        return true;
      case TRANSACTION_setVideoQuality:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // The order int, int, float, int must match Proxy.setVideoQuality exactly. The float sits
        // third, so moving it would corrupt both of its neighbours.
        int width_setVideoQuality = data.readInt();
        int height_setVideoQuality = data.readInt();
        float fps_setVideoQuality = data.readFloat();
        int bitrate_setVideoQuality = data.readInt();
        int res_setVideoQuality = setVideoQuality(width_setVideoQuality, height_setVideoQuality, fps_setVideoQuality, bitrate_setVideoQuality);
        reply.writeNoException();
        reply.writeInt(res_setVideoQuality);
        return true;
      case TRANSACTION_checkCodec:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Two ints in parameter order under code 49, written by Proxy.checkCodec.
        int size_checkCodec = data.readInt();
        int proto_checkCodec = data.readInt();
        int res_checkCodec = checkCodec(size_checkCodec, proto_checkCodec);
        reply.writeNoException();
        reply.writeInt(res_checkCodec);
        return true;
      case TRANSACTION_setBitrate:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Two ints are read in order and passed straight through. Proxy.setBitrate sends the
        // literal 50.
        int codec_setBitrate = data.readInt();
        int value_setBitrate = data.readInt();
        int res_setBitrate = setBitrate(codec_setBitrate, value_setBitrate);
        reply.writeNoException();
        reply.writeInt(res_setBitrate);
        return true;
      case TRANSACTION_setCameraRotation:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        int param_setCameraRotation = data.readInt();
        int res_setCameraRotation = setCameraRotation(param_setCameraRotation);
        reply.writeNoException();
        reply.writeInt(res_setCameraRotation);
        return true;
      case TRANSACTION_configureCall:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Eleven values in the order string, string, int, string, int, int, string, string, int,
        // int, int, mirroring Proxy.configureCall one write per read. One missing or extra read
        // here would shift every later value.
        String recvNumber = data.readString();
        String recvAppId = data.readString();
        int type = data.readInt();
        String callerCodec = data.readString();
        int width_configureCall = data.readInt();
        int height_configureCall = data.readInt();
        String callerNumber = data.readString();
        String callerAppId = data.readString();
        int size_configureCall = data.readInt();
        int proto_configureCall = data.readInt();
        int bitrate_configureCall = data.readInt();
        int res_configureCall = configureCall(recvNumber, recvAppId, type, callerCodec, width_configureCall, height_configureCall, callerNumber, callerAppId, size_configureCall, proto_configureCall, bitrate_configureCall);
        reply.writeNoException();
        reply.writeInt(res_configureCall);
        return true;
      case TRANSACTION_getDuration:
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
        // Code 53 is the highest this switch handles. Any code above it falls to the default
        // branch.
        int res_getDuration = getDuration();
        reply.writeNoException();
        reply.writeInt(res_getDuration);
        return true;
      }
    }

    /**
     * Client-side half, chosen by asInterface when the binder lives in another process. Each
     * method packs its arguments into a fresh Parcel, sends it synchronously under its transaction
     * code and unpacks the reply. Its only state is the binder.
     */
    private static final class Proxy
      implements VoIPSetupService
    {
      /**
       * This binder is the target of every transact call and the value asBinder returns. It is set
       * once, in the constructor.
       */
      private IBinder remote;

      Proxy(IBinder remote)
      {
        this.remote = remote;
      }

      /**
       * Every Proxy method follows this shape: obtain two Parcels, write the token and the
       * arguments, transact, call readException, read the result, and recycle both Parcels in
       * finally. The integer passed to transact must equal this method's case in onTransact; here
       * it is 48.
       */
      public final int setVideoQuality(int id, int width, float fps, int bitrate) throws RemoteException {
        // Both Parcels come from the platform pool and are returned in the finally block,
        // including when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // The token is written first because the Stub's enforceInterface reads it before any
            // argument.
            data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
            data.writeInt(id);
            data.writeInt(width);
            data.writeFloat(fps);
            data.writeInt(bitrate);
            // Flags 0 makes the call synchronous: the thread blocks until onTransact on the other
            // side returns and the reply is filled. A dead remote process surfaces here as a
            // RemoteException.
            this.remote.transact(48, data, reply, 0);
            // readException rethrows any exception the Stub side recorded in the reply. Otherwise
            // it consumes the no-exception header, so the following readInt sees the result.
            reply.readException();
            int result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
      }
      /**
       * Code 6 carries a string and then a float. The Stub reads them with readString and
       * readFloat in that order.
       */
      public final int setFloatParam(String key, float value) throws RemoteException {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(key);
              data.writeFloat(value);
              this.remote.transact(6, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
          } finally {
              reply.recycle();
              data.recycle();
          }
      }

      /**
       * Code 21 carries two strings in order. Either may be null, and it comes back as null on the
       * Stub side.
       */
      public final int setStringParam(String key, String value) throws RemoteException {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(key);
              data.writeString(value);
              this.remote.transact(21, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
          } finally {
              reply.recycle();
              data.recycle();
          }
      }
          /**
           * All eleven values are written in declaration order under code 52. The Stub's
           * configureCall case reads them back in exactly this order.
           */
          public final int configureCall(String recvNumber, String recvAppId, int type, String callerCodec,
          int width, int height, String callerNumber, String callerAppId, int size, int proto, int bitrate)
                  throws RemoteException {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          try {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(recvNumber);
              data.writeString(recvAppId);
              data.writeInt(type);
              data.writeString(callerCodec);
              data.writeInt(width);
              data.writeInt(height);
              data.writeString(callerNumber);
              data.writeString(callerAppId);
              data.writeInt(size);
              data.writeInt(proto);
              data.writeInt(bitrate);
              this.remote.transact(52, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
          } finally {
              reply.recycle();
              data.recycle();
          }
      }

        /**
         * Writes a string, a boolean as 1/0 and an int under code 46. The
         * TRANSACTION_setNetworkOption case reads these in the same order as field, enabled and
         * value.
         */
        public final int setNetworkOption(String recvNumber, boolean type, int recvAppId) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
                data.writeString(recvNumber);
                data.writeInt(type ? 1 : 0);
                data.writeInt(recvAppId);
                this.remote.transact(46, data, reply, 0);
                reply.readException();
                int result = reply.readInt();
                return result;
            } finally {
                reply.recycle();
                data.recycle();
            }
        }

		/**
		 * Code 4 carries a string, a 1/0 flag, then two ints, and returns one int from the reply.
		 */
		public final int setMediaOption(String key,
                boolean enabled, int first, int second)
				throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeString(key);
				data.writeInt(enabled ? 1 : 0);
				data.writeInt(first);
				data.writeInt(second);
				this.remote.transact(4, data, reply, 0);
				reply.readException();
				int result = reply.readInt();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 32 carries a string, a 1/0 flag and a string. The flag sits between the two
		 * strings, as case TRANSACTION_setAccountOption expects.
		 */
		public final int setAccountOption(String field,
                boolean enabled, String value) throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeString(field);
				data.writeInt(enabled ? 1 : 0);
				data.writeString(value);
				this.remote.transact(32, data, reply, 0);
				reply.readException();
				int result = reply.readInt();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 1 is the lowest transaction code. A single 1/0 int follows the token.
		 */
		public final int setEnabled(boolean enabled)
				throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(enabled ? 1 : 0);
				this.remote.transact(1, data, reply, 0);
				reply.readException();
				int result = reply.readInt();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 15 carries a flag, a string, an int and a string. The Stub rebuilds the flag with a
		 * nonzero test.
		 */
		public final int startRecording(boolean enabled,
				String path, int type, String extra)
				throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(enabled ? 1 : 0);
				data.writeString(path);
				data.writeInt(type);
				data.writeString(extra);
				this.remote.transact(15, data, reply, 0);
				reply.readException();
				int result = reply.readInt();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		public final int setAudioFlags(boolean firstFlag, boolean secondFlag) throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			// secondValue starts at 1 and drops to 0 only when secondFlag is false, so the int
			// sent equals the (flag ? 1 : 0) form used for firstFlag.
			int secondValue = 1;
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(firstFlag ? 1 : 0);

				if (!secondFlag)
					secondValue = 0;
				data.writeInt(secondValue);
				this.remote.transact(5, data, reply, 0);
				reply.readException();
				int result = reply.readInt();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Only the token is sent. The reply string may be null if the service returns null.
		 */
		public final String getVersion() throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				this.remote.transact(18, data, reply, 0);
				reply.readException();
				String result = reply.readString();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 10: an int comes first, then two strings, and a string comes back.
		 */
		public final String getParameter(int type, String key,
				String value) throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(type);
				data.writeString(key);
				data.writeString(value);
				this.remote.transact(10, data, reply, 0);
				reply.readException();
				String result = reply.readString();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 38 sends a string and a 1/0 flag. The reply holds a presence flag before any object
		 * bytes.
		 */
		public final CallStatisticsInfo getCallInfo(String callId, boolean detail) throws RemoteException {
          Parcel data = Parcel.obtain();
          Parcel reply = Parcel.obtain();
          CallStatisticsInfo callStatisticsInfo;
          try
          {
            data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
            data.writeString(callId);
            data.writeInt(detail ? 1 : 0);
            this.remote.transact(38, data, reply, 0);
            reply.readException();
            // A 0 flag from the Stub means the service returned null, so no object bytes follow
            // and CREATOR must not be called.
            if (reply.readInt() != 0)
              callStatisticsInfo = (CallStatisticsInfo)CallStatisticsInfo.CREATOR.createFromParcel(reply);
            else
              callStatisticsInfo = null;
            return callStatisticsInfo;
          }
          finally
          {
            reply.recycle();
            data.recycle();
          }
        }


		/**
		 * This call has no result, but readException still runs, so an exception recorded on the
		 * service side reaches the caller. It passes the named constant rather than a literal.
		 */
		public final void sendMessage(boolean isPrivate, String id, String content) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(isPrivate ? 1 : 0);
				data.writeString(id);
				data.writeString(content);
				this.remote.transact(TRANSACTION_sendMessage, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 19, separate from the two-argument overload's code 38. One string goes out and one
		 * string comes back.
		 */
		public final String getCallInfo(String key)
				throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeString(key);
				this.remote.transact(19, data, reply, 0);
				reply.readException();
				String result = reply.readString();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 9: three strings go out in parameter order and one string comes back.
		 */
		public final String queryString(String first, String second, String third)
				throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeString(first);
				data.writeString(second);
				data.writeString(third);
				this.remote.transact(9, data, reply, 0);
				reply.readException();
				String result = reply.readString();
				return result;
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 3 carries a single float. Nothing is read after readException because the method
		 * returns nothing.
		 */
		public final void setVolume(float volume) throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeFloat(volume);
				this.remote.transact(3, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 35 carries one int and returns nothing.
		 */
		public final void setMode(int mode) throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(mode);
				this.remote.transact(35, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 12 carries width then height. Swapping these two writes would swap the Stub's
		 * values, since both are plain ints.
		 */
		public final void setResolution(int width, int height) throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(width);
				data.writeInt(height);
				this.remote.transact(12, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 27 carries three ints, a string, a 1/0 flag and a float. This is the longest layout
		 * among the methods that return nothing.
		 */
		public final void setStreamParams(int first, int second,
                int third, String key, boolean enabled, float value)
				throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(first);
				data.writeInt(second);
				data.writeInt(third);
				data.writeString(key);
				data.writeInt(enabled ? 1 : 0);
				data.writeFloat(value);
				this.remote.transact(27, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		public final void setUserInfo(VoIPCallUserInfo userInfo)
				throws RemoteException {

			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				// The presence flag mirrors case 29 in onTransact. writeToParcel gets flags 0
				// because the object is an argument here, not a return value.
				if (userInfo != null) {
					data.writeInt(1);
					userInfo.writeToParcel(data, 0);
				} else {
					data.writeInt(0);
				}

				this.remote.transact(29, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * This method passes the named constant TRANSACTION_setLogEnabled (36) rather than a
		 * literal. A string and a 1/0 flag follow the token.
		 */
		public final void setLogEnabled(String key, boolean enabled) throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeString(key);
				data.writeInt(enabled ? 1 : 0);
				this.remote.transact(TRANSACTION_setLogEnabled, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

		/**
		 * Code 30 carries a flag and two strings. The password string is written into the Parcel
		 * as is.
		 */
		public final void joinConference(boolean isPrivate, String number, String password)
                throws RemoteException {
			Parcel data = Parcel.obtain();
			Parcel reply = Parcel.obtain();
			try {
				data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
				data.writeInt(isPrivate ? 1 : 0);
				data.writeString(number);
				data.writeString(password);
				this.remote.transact(30, data, reply, 0);
				reply.readException();
			} finally {
				reply.recycle();
				data.recycle();
			}
		}

          /**
           * asBinder returns the wrapped binder, not this object, so passing this Proxy into
           * another call hands over the original remote binder.
           */
          public IBinder asBinder()
          {
            return this.remote;
          }

          /**
           * Code 47: one int goes out and one int comes back, matching case
           * TRANSACTION_selectCamera.
           */
          public final int selectCamera(int videoEnabled)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(videoEnabled);
              this.remote.transact(47, data, reply, 0);

              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 49: two ints go out in parameter order and one int comes back.
           */
          public final int checkCodec(int videoEnabled, int serialNumber)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(videoEnabled);
              data.writeInt(serialNumber);
              this.remote.transact(49, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 22. deleteAccount below has an identical layout with code 23, so these two
           * literals are the only thing that keeps the two operations apart.
           */
          public final int unregisterAccount(String account)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(account);
              this.remote.transact(22, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 23: one string goes out and one int comes back.
           */
          public final int deleteAccount(String account)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(account);
              this.remote.transact(23, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 7 carries a string and a float and returns an int, the same layout as
           * setFloatParam under code 6.
           */
          public final int setLevel(String key, float level)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(key);
              data.writeFloat(level);
              this.remote.transact(7, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 43: two strings go out in parameter order and one int comes back.
           */
          public final int checkPermission(String permission, String field)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(permission);
              data.writeString(field);
              this.remote.transact(43, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 2: a single 1/0 int goes out and an int result comes back.
           */
          public final int setAutoReconnect(boolean enabled)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(enabled ? 1 : 0);
              this.remote.transact(2, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 41 carries one flag. The explicit return still runs the finally block, so both
           * Parcels are recycled.
           */
          public final void setVideoEnabled(boolean enabled)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(enabled ? 1 : 0);
              this.remote.transact(41, data, reply, 0);
              reply.readException();
              return;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 33: one string goes out and a boolean comes back as an int.
           */
          public final boolean hasPermission(String permission)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(permission);
              this.remote.transact(33, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              // Any nonzero int counts as true. The Stub writes 1 or 0, so a reply of 1 gives
              // true.
              if (result != 0)
                return true;
              return false;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 25: one string goes out and one int comes back.
           */
          public final int getAccountState(String account)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(account);
              this.remote.transact(25, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 24 sends only the token and reads a single int.
           */
          public final int getNetworkType()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(24, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 39. The same presence-flag framing as getCallInfo(String, boolean) decides
           * between rebuilding the object through CREATOR and returning null.
           */
          public final NetworkStatistic getNetworkStatistic(String account)
            throws RemoteException
          {
            NetworkStatistic networkStatistic;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(account);
              this.remote.transact(39, data, reply, 0);
              reply.readException();
              if (reply.readInt() != 0)
                networkStatistic = (NetworkStatistic)NetworkStatistic.CREATOR.createFromParcel(reply);
              else
                networkStatistic = null;
              return networkStatistic;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 40 writes audioInfo then videoInfo as 1/0 ints. For example, (true, false) sends
           * 1, 0.
           */
          public final String getDeviceInfo(boolean audioInfo, boolean videoInfo)
                  throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(audioInfo ? 1 : 0);
              data.writeInt(videoInfo ? 1 : 0);
              this.remote.transact(40, data, reply, 0);
              reply.readException();
              String result = reply.readString();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 11 sends only the token. The reply string may be null.
           */
          public final String getSessionId()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(11, data, reply, 0);
              reply.readException();
              String result = reply.readString();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 26 sends only the token and reads a single int.
           */
          public final int getCallState()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(26, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 20 sends only the token. The reply carries a typed array written with
           * writeTypedArray.
           */
          public final CameraInfo[] getCameraList()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(20, data, reply, 0);
              reply.readException();
              // createTypedArray reads the length the Stub wrote and rebuilds each element through
              // CREATOR. A length of -1 gives null rather than an empty array.
              CameraInfo[] cameraInfos = (CameraInfo[])reply.createTypedArray(CameraInfo.CREATOR);
              return cameraInfos;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 16 sends only the token. The reply string may be null.
           */
          public final String getLastError()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(16, data, reply, 0);
              reply.readException();
              String result = reply.readString();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 34: one string goes out and one string comes back.
           */
          public final String getConfig(String key)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(key);
              this.remote.transact(34, data, reply, 0);
              reply.readException();
              String result = reply.readString();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 28: one string goes out and one int comes back.
           */
          public final int removeUser(String user)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(user);
              this.remote.transact(28, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 45 sends only the token and returns the reply's string.
           */
          public final String getDeviceId()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(45, data, reply, 0);
              reply.readException();
              String result = reply.readString();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 44: two strings go out in parameter order and one int comes back.
           */
          public final int setDestination(String object, String destination)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(object);
              data.writeString(destination);
              this.remote.transact(44, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 8: a single 1/0 int goes out. The Stub reads it with a nonzero test.
           */
          public final int setSpeakerOn(boolean on)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(on ? 1 : 0);
              this.remote.transact(8, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 42 sends only the token and reads a single int.
           */
          public final int getRecordState()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(42, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 14 returns a boolean sent as an int. Any nonzero reply gives true.
           */
          public final boolean isConnected()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(14, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              if (result != 0)
                return true;
              return false;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 13, the neighbour of isConnected's 14, with the same boolean-as-int reply.
           */
          public final boolean isRunning()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(13, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              if (result != 0)
                return true;
              return false;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 37 sends one string and returns a boolean decoded from an int.
           */
          public final boolean isSupported(String mimeType)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeString(mimeType);
              this.remote.transact(37, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              if (result != 0)
                return true;
              return false;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

          /**
           * Code 17 carries only the token, and no result is read. The call still blocks until the
           * service side returns.
           */
          public final void release()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(17, data, reply, 0);
              reply.readException();
              return;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }
          /**
           * Code 50: two ints go out in parameter order and one int comes back.
           */
          public final int setBitrate(int codec, int value)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(codec);
              data.writeInt(value);
              this.remote.transact(50, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }
          /**
           * Code 51: one int goes out and one int comes back.
           */
          public final int setCameraRotation(int rotation)
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              data.writeInt(rotation);
              this.remote.transact(51, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }
          /**
           * Code 53, the highest code, sends only the token and reads a single int.
           */
          public final int getDuration()
            throws RemoteException
          {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try
            {
              data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IVoIPSetupService");
              this.remote.transact(53, data, reply, 0);
              reply.readException();
              int result = reply.readInt();
              return result;
            }
            finally
            {
              reply.recycle();
              data.recycle();
            }
          }

    }
  }
}
