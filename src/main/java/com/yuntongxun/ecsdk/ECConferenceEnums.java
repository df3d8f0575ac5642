/*
 * Groups the conference enums as static nested types of one holder class. Some constants carry an
 * integer code that a private constructor sets: ECAccountVersion and ECControlMediaAction keep it
 * in a public field named price, and ECRecordAction keeps it in a private field named value. These
 * three enums return the code through getValue(). The two notification-type enums store a private
 * code without a getter, and the other enums are ordinal-only sets.
 */
package com.yuntongxun.ecsdk;

public class ECConferenceEnums
{
  public static enum ECAccountType
  {
    ECAccountType_PhoneNumber,  ECAccountType_AppNumber;
    
    private ECAccountType() {}
  }
  
  public static enum ECAccountVersion
  {
    /**
     * The codes are not contiguous, so read them with getValue() rather than from ordinal(). For
     * example, ThirdSip has ordinal 3 but code 12, and UnKnow uses -1.
     */
    ECAccountVersion_UnKnow(-1),  ECAccountVersion_ThirdCisco(8),  ECAccountVersion_ThirdPolycom(9),  ECAccountVersion_ThirdSip(12);
    
    /**
     * This field is public and not final, so it can be read or assigned directly, and getValue()
     * returns whatever it holds at that moment.
     */
    public int price;
    
    private ECAccountVersion(int paramInt) {
      price = paramInt;
    }
    



    public final int getValue()
    {
      return price;
    }
  }
  

  public static enum ECConferenceDeleteNotificationType
  {
    /**
     * The codes run from 60 to 65 in declaration order, so for every constant here the code equals
     * ordinal + 60.
     */
    ECCONTROL_DELCONF_BYUSER(60),  ECCONTROL_DELCONF_BYIDLECONF(61),  ECCONTROL_DELCONF_BYEXCEEDLIMIT(62),  ECCONTROL_DELCONF_BYCONFLICTINCONFROOMERROR(63),  ECCONTROL_DELCONF_BYCONFLICTINCONFROOMPRIVATE(64),  ECCONTROL_DELCONF_BYCONFLICTINCONFROOMORGPUB(65);
    
    private int value;
    

    private ECConferenceDeleteNotificationType(int paramInt) {
      value = paramInt;
    }
  }
  




  public static enum ECConferenceNotificationType
  {
    /**
     * The codes skip from 6 to 17 and then to 22, so ordinal and code differ after Invite. For
     * example, Update has ordinal 6 but code 17.
     */
    ECConferenceNotificationType_Delete(1),  ECConferenceNotificationType_Join(2),  ECConferenceNotificationType_Quit(3),  ECConferenceNotificationType_KickOut(4),  ECConferenceNotificationType_MemberInfo(5),  ECConferenceNotificationType_Invite(6),  ECConferenceNotificationType_Update(17),  ECConferenceNotificationType_MediaControl(22);
    
    private int value;
    

    private ECConferenceNotificationType(int paramInt) {
      value = paramInt;
    }
  }
  




  public static enum ECConferenceSourceType
  {
    ECConferenceSourceType_Video,  ECConferenceSourceType_Screen;
    
    private ECConferenceSourceType() {}
  }
  
  public static enum ECConferenceType
  {
    ECConferenceType_Temporary,  ECConferenceType_Permanent,  ECConferenceType_Reservation;
    
    private ECConferenceType() {}
  }
  
  public static enum ECConferenceVoiceMode
  {
    ECConferenceVoiceMode_OnlyBackground,  ECConferenceVoiceMode_All,  ECConferenceVoiceMode_None,  ECConferenceVoiceMode_OnlyPrompt;
    
    private ECConferenceVoiceMode() {}
  }
  
  public static enum ECConfAbstractType
  {
    ECConfAbstractType_Private,  ECConfAbstractType_Public;
    
    private ECConfAbstractType() {}
  }
  
  public static enum ECControlMediaAction
  {
    /**
     * The early entries come in close/open pairs where open equals close plus one, such as
     * CloseListen 0 / OpenListen 1 and CloseScreen 22 / OpenScreen 23, while MoreChange uses -1.
     * Constants after MemberQuit switch to an ECControlAction_ prefix but still belong to this
     * enum and carry their code the same way.
     */
    ECControlMediaAction_MoreChange(-1),  ECControlMediaAction_CloseListen(0),  ECControlMediaAction_OpenListen(1),  ECControlMediaAction_CloseSpeak(2),  ECControlMediaAction_OpenSpeak(3),  ECControlMediaAction_CloseLookVideo(10),  ECControlMediaAction_OpenLookVideo(11),  ECControlMediaAction_StopPublish(12),  ECControlMediaAction_PublishVideo(13),  ECControlMediaAction_CloseLookScreen(20),  ECControlMediaAction_OpenLookScreen(21),  ECControlMediaAction_CloseScreen(22),  ECControlMediaAction_OpenScreen(23),  ECControlMediaAction_SetRole(50),  ECControlMediaAction_UserInfo(51),  ECControlMediaAction_MultiMediaRemove(66),  ECControlMediaAction_MemberQuit(67),  ECControlAction_ConfLiveStart(69),  ECControlAction_ConfLiveStop(70),  ECControlAction_ConfLiveSwitch(71),  ECControlAction_ConfLiveGetPlayUrl(72),  ECControlAction_ConfFileChanged(75),  ECControlAction_ConfAbstractChanged(76),  ECControlAction_ApplyPublishVoiceByModerator(77),  ECControlAction_AcceptPublishVoiceByModerator(78),  ECControlAction_RejectPublishVoiceByModerator(79),  ECControlAction_StopPublishVoiceByModerator(80),  ECControlAction_ApplyPublishVoiceBySelf(81),  ECControlAction_AcceptPublishVoiceBySelf(82),  ECControlAction_RejectPublishVoiceBySelf(83),  ECControlAction_StopPublishVoiceBySelf(84);
    
    public int price;
    
    private ECControlMediaAction(int paramInt) {
      price = paramInt;
    }
    



    public final int getValue()
    {
      return price;
    }
  }
  

  public static enum ECRecordAction
  {
    /**
     * Each start/stop pair differs by one, with the start code even and the stop code odd. The
     * tens digit groups the pairs: 0 for sound, 10 for camera video, 20 for screen video, 30 for
     * Wbss and 40 for all. Most constants reuse the ECControlMediaAction_ prefix.
     */
    ECRecordAction_RecordSound(0),  ECRecordAction_StopSound(1),  ECControlMediaAction_RecordCameraVideo(10),  ECControlMediaAction_StopCameraVideo(11),  ECControlMediaAction_RecordScreenVideo(20),  ECControlMediaAction_StopScreenVideo(21),  ECControlMediaAction_RecordWbss(30),  ECControlMediaAction_StopWbss(31),  ECControlMediaAction_RecordAll(40),  ECControlMediaAction_StopAll(41);
    
    private int value;
    
    private ECRecordAction(int paramInt) {
      value = paramInt;
    }
    



    public final int getValue()
    {
      return value;
    }
  }
  

  public static enum ECSearchType
  {
    SELF,  JOINED,  ABOUT;
    
    private ECSearchType() {}
  }
}
