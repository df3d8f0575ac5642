/*
 * Declares a cross-process callback contract over Android Binder, together with both halves of its
 * transport. A caller gets an implementation through Stub.asInterface. That method returns the
 * local object when the binder lives in the same process, and otherwise wraps the binder in a
 * Proxy. Each Proxy method writes the interface token and its arguments into a Parcel, sends them
 * synchronously under a fixed transaction code, and rethrows any exception the receiver wrote into
 * the reply. On the receiving side, Stub.onTransact checks the token, reads the arguments back in
 * the same order and calls the matching abstract method that a concrete subclass supplies. The
 * code numbers and the argument order are the only things the two sides share, so both must change
 * together.
 */
package com.yuntongxun.ecsdk.core.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method returns void and declares RemoteException because a call through a Proxy can fail
 * in transport. A local implementation reached through asInterface is called directly and is not
 * wrapped in any transport.
 */
public abstract interface ShareMeetingRPCCallback
  extends IInterface
{
  /**
   * Travels as transaction code 32 with the wire layout int, int, string. Proxy.invokeCode32
   * writes the fields and case 32 in onTransact reads them in that order, so reordering the
   * parameters without changing both sides would silently swap the two ints.
   */
  public abstract void invokeCode32(int first, int second, String text)
    throws RemoteException;
  
  /**
   * The number in each method name equals the transaction code that both Proxy and onTransact use
   * for it, so invokeCode33 travels as code 33 with the same int, int, string layout.
   */
  public abstract void invokeCode33(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Code 34. Both ints travel as 32-bit values and neither side checks their range, so zero and
   * negative values pass through unchanged.
   */
  public abstract void invokeCode34(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Code 35. The text may arrive null or empty, because neither the Proxy nor onTransact inspects
   * it before the implementation sees it.
   */
  public abstract void invokeCode35(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode36(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode37(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode38(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Codes 32 to 39 form a contiguous run of three-field calls, each read by the receiver with the
   * sequence readInt, readInt, readString.
   */
  public abstract void invokeCode39(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Declaration order here does not follow code order and has no effect on the wire. Only the
   * numeric code passed to transact and matched in onTransact ties a call to its handler.
   */
  public abstract void invokeCode6(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Code 40 has the widest layout: int, string, int, string, int. For example, invokeCode40(7,
   * "a", 8, "b", 9) puts 7, "a", 8, "b", 9 after the token, and case 40 reads readInt, readString,
   * readInt, readString, readInt to get the same five values back.
   */
  public abstract void invokeCode40(int first, String firstText, int second, String secondText, int third)
    throws RemoteException;
  
  /**
   * Code 29 carries a single string after the token. A null text is written and read back as null
   * by Parcel's string encoding.
   */
  public abstract void invokeCode29(String text)
    throws RemoteException;
  
  /**
   * Code 27 puts the string before the int, the reverse of most calls here, so its reader in
   * onTransact calls readString first.
   */
  public abstract void invokeCode27(String text, int value)
    throws RemoteException;
  
  /**
   * Code 28 is string, int, int, and the two ints arrive in the order given: first, then second.
   */
  public abstract void invokeCode28(String text, int first, int second)
    throws RemoteException;
  
  /**
   * Code 3 is the only call that carries a long. It is written with writeLong and read with
   * readLong; reading it as an int would leave the rest of the parcel misaligned.
   */
  public abstract void invokeCode3(String text, long value)
    throws RemoteException;
  
  /**
   * Code 21 sends the boolean as an int, 1 for true and 0 for false, and the receiver treats any
   * nonzero int as true.
   */
  public abstract void invokeCode21(boolean flag, String text)
    throws RemoteException;
  
  /**
   * invokeCode7 and the int, int, string declarations that follow differ only in their code. A
   * further call of this shape needs an unused code, a case in onTransact and a Proxy method that
   * writes the same sequence.
   */
  public abstract void invokeCode7(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Code 1 is the lowest code in use; the codes run from 1 up to 40 with no gaps.
   */
  public abstract void invokeCode1(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode2(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode4(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode5(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode8(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode9(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode10(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode11(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode12(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode13(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode14(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode15(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode16(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode17(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode18(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode19(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode20(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Code 22 resumes the three-field layout directly after the boolean call at 21.
   */
  public abstract void invokeCode22(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode23(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode24(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode25(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode26(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Codes 30 and 31 resume the int, int, string layout after the three string-led calls, 27 to 29.
   */
  public abstract void invokeCode30(int first, int second, String text)
    throws RemoteException;
  
  public abstract void invokeCode31(int first, int second, String text)
    throws RemoteException;
  
  /**
   * Receiving half of the contract. A concrete subclass implements the abstract invokeCode
   * methods, and Binder routes incoming transactions for this object into onTransact below. For
   * calls from another process, transactions run on threads of the Binder pool and several can run
   * at once, so an implementation whose methods share state must guard it.
   */
  public static abstract class Stub
    extends Binder
    implements ShareMeetingRPCCallback
  {
    /**
     * attachInterface records this object under the descriptor so that a later queryLocalInterface
     * with the same string returns this object. That lookup is what lets asInterface skip the
     * Proxy when caller and implementation share a process.
     */
    public Stub()
    {
      attachInterface(this, "com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
    }
    
    /**
     * Returns null for a null binder. When the binder answers queryLocalInterface with an object
     * of this type, that object is returned as is. Otherwise a new Proxy is wrapped around the
     * binder, and every call then goes through transact.
     */
    public static ShareMeetingRPCCallback asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      // This string must be identical to the one passed to attachInterface and written as the
      // interface token; any difference makes the local lookup return nothing.
      IInterface localInterface = binder.queryLocalInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
      // The instanceof check sends a local object of some other type, registered under this
      // descriptor, down the Proxy path instead of casting it.
      if ((localInterface != null) && ((localInterface instanceof ShareMeetingRPCCallback))) {
        // On this path calls are plain Java method calls: no parcel is built, argument objects are
        // passed as the same references, and exceptions reach the caller directly.
        return (ShareMeetingRPCCallback)localInterface;
      }
      return new Proxy(binder);
    }
    
    /**
     * A Stub is itself the Binder, so it hands itself out, whereas a Proxy returns the remote
     * binder it wraps.
     */
    @Override
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Runs once per incoming transaction. The code picks the method, data holds the token and
     * arguments in the order the Proxy wrote them, and reply receives the header that the Proxy's
     * readException expects. Returning true reports that the code was handled.
     */
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      switch (code)
      {
      default: 
        // Codes not listed here go to Binder's own handling, which returns false for codes it does
        // not know, so an unknown code never reaches an implementation method.
        return super.onTransact(code, data, reply, flags);
      // 1598968902 is the platform's IBinder.INTERFACE_TRANSACTION code. The answer is the
      // descriptor itself, written without any token check, so a peer can learn which interface
      // this binder serves.
      case 1598968902: 
        reply.writeString("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        return true;
      case 1: 
        // enforceInterface reads the token the Proxy wrote first and throws SecurityException if
        // it does not equal the descriptor, so a parcel built for another interface is rejected
        // before any argument is read.
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        // Java evaluates arguments left to right, so the two readInt calls consume first and then
        // second before readString runs, matching the Proxy's writes.
        invokeCode1(data.readInt(), data.readInt(), data.readString());
        // Reached only if invokeCode1 returns normally. If it throws, no header is written here
        // and the exception leaves onTransact.
        reply.writeNoException();
        return true;
      // Every numbered case follows the same three steps: check the token, read the arguments in
      // write order, then write the no-exception header. Changing one case's reads without its
      // Proxy's writes shifts every later field.
      case 2: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode2(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 3: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        // Code 3 reads a string and then an eight-byte long, the reverse of the int-first layout
        // its neighbours use.
        invokeCode3(data.readString(), data.readLong());
        reply.writeNoException();
        return true;
      case 4: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode4(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 5: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode5(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 6: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode6(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 7: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode7(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 8: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode8(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 9: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode9(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 10: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode10(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 11: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode11(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 12: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode12(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 13: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode13(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 14: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode14(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 15: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode15(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 16: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode16(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 17: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode17(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 18: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode18(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 19: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode19(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 20: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode20(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 21: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        // The boolean is rebuilt from an int: readInt() != 0 maps 1 to true, 0 to false, and any
        // other nonzero value also to true.
        invokeCode21(data.readInt() != 0, data.readString());
        reply.writeNoException();
        return true;
      case 22: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode22(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 23: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode23(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 24: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode24(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 25: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode25(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 26: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode26(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 27: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        // Code 27 reads the string before the int because Proxy.invokeCode27 writes text first.
        invokeCode27(data.readString(), data.readInt());
        reply.writeNoException();
        return true;
      case 28: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        // Code 28 reads string, int, int, and first and second keep their order.
        invokeCode28(data.readString(), data.readInt(), data.readInt());
        reply.writeNoException();
        return true;
      case 29: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        // Code 29 has only a string to read, and a null written by the Proxy comes back as null.
        invokeCode29(data.readString());
        reply.writeNoException();
        return true;
      case 30: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode30(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 31: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode31(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 32: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode32(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 33: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode33(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 34: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode34(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 35: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode35(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 36: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode36(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 37: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode37(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 38: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode38(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 39: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        invokeCode39(data.readInt(), data.readInt(), data.readString());
        reply.writeNoException();
        return true;
      case 40: 
        data.enforceInterface("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
        // The five reads are evaluated left to right, so the values land in parameter order (int,
        // string, int, string, int), exactly as Proxy.invokeCode40 wrote them.
        invokeCode40(data.readInt(), data.readString(), data.readInt(), data.readString(), data.readInt());
        reply.writeNoException();
        // Code 40 is the highest case, so a transaction with a larger code falls to the default
        // branch.
        return true;
      }
    }
    
    /**
     * Sending half, used when asInterface finds no local object of this type. It keeps no state
     * beyond the binder and turns each method call into one transact on it.
     */
    private static final class Proxy
      implements ShareMeetingRPCCallback
    {
      /**
       * The target binder that every call goes through; it is assigned only in the constructor.
       */
      private IBinder remote;
      
      Proxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      @Override
      public final IBinder asBinder()
      {
        // Returns the wrapped binder rather than the Proxy, so the callback can be passed on in
        // another Binder call and still reach the same implementation.
        return this.remote;
      }
      
      /**
       * Writes the token, then first, second and text, and sends code 1 with flags 0. Flags 0
       * makes the call synchronous: this thread waits until the receiver's onTransact returns.
       */
      @Override
      public final void invokeCode1(int first, int second, String text)
        throws RemoteException
      {
        // Both parcels come from the platform pool and go back in the finally block, whether
        // transact succeeds or throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          // The token must be written before any argument, because the receiver's enforceInterface
          // reads it first.
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          // transact can throw RemoteException, for example when the receiving process has died;
          // the finally block still recycles both parcels.
          this.remote.transact(1, data, reply, 0);
          // readException rethrows an exception the receiver wrote into the reply. After
          // writeNoException on the other side, it returns without throwing.
          reply.readException();
          return;
        }
        finally
        {
          // reply is released before data. Each is recycled once, and neither may be touched
          // afterwards.
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode2(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(2, data, reply, 0);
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
       * Writes text and then the long value. writeLong takes eight bytes, matching readLong in
       * case 3.
       */
      @Override
      public final void invokeCode3(String text, long value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeString(text);
          data.writeLong(value);
          this.remote.transact(3, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode4(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(4, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode5(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(5, data, reply, 0);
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
       * Same int, int, string layout as code 1, sent under code 6.
       */
      @Override
      public final void invokeCode6(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(6, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode7(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(7, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode8(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(8, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode9(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(9, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode10(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          // The literal 10 must match case 10 in onTransact; pointing it at another code would run
          // a different handler with these same arguments.
          this.remote.transact(10, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode11(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(11, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode12(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(12, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode13(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(13, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode14(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(14, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode15(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(15, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode16(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(16, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode17(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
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
      
      @Override
      public final void invokeCode18(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(18, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode19(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(19, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode20(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(20, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode21(boolean flag, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          // Encodes the boolean as 1 or 0 because the receiver rebuilds it with readInt() != 0.
          data.writeInt(flag ? 1 : 0);
          data.writeString(text);
          this.remote.transact(21, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode22(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(22, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode23(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(23, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode24(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(24, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode25(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(25, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode26(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(26, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode27(String text, int value)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          // String first, then the int, to match case 27, which calls readString before readInt.
          data.writeString(text);
          data.writeInt(value);
          this.remote.transact(27, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode28(String text, int first, int second)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          // Text goes first, ahead of the two ints, mirroring the readString, readInt, readInt
          // sequence in case 28.
          data.writeString(text);
          data.writeInt(first);
          data.writeInt(second);
          this.remote.transact(28, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode29(String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          // writeString accepts a null text, and it arrives as null at invokeCode29 on the other
          // side.
          data.writeString(text);
          this.remote.transact(29, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode30(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(30, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode31(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(31, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode32(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          // Code 32 opens the run 32 to 39 that closes the list of three-field calls; each of
          // these Proxy methods differs from invokeCode1 only in this number.
          this.remote.transact(32, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode33(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(33, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode34(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(34, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode35(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(35, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode36(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(36, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode37(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(37, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode38(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          this.remote.transact(38, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode39(int first, int second, String text)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          data.writeInt(first);
          data.writeInt(second);
          data.writeString(text);
          // Code 39 is the last three-field call; the final call, 40, carries five fields.
          this.remote.transact(39, data, reply, 0);
          reply.readException();
          return;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      @Override
      public final void invokeCode40(int first, String firstText, int second, String secondText, int third)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.yuntongxun.ecsdk.core.service.IShareMeetingRPCCallback");
          // The fields alternate int and string. Parcel stores these values without type tags, so
          // the reader depends on this exact sequence to recover them.
          data.writeInt(first);
          data.writeString(firstText);
          data.writeInt(second);
          data.writeString(secondText);
          data.writeInt(third);
          // Sent as code 40 with flags 0, so this call also blocks until the receiver has run
          // invokeCode40 and written its reply header.
          this.remote.transact(40, data, reply, 0);
          reply.readException();
          return;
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
